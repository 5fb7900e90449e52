/*
 * RecyclerView adapter that inflates the same layoutId for every row and binds items through the
 * overridable onBindItem hook. getItemCount adds the header views to the item count, and
 * onBindViewHolder subtracts that count to find the item index. Each bind attaches a new
 * ItemClickListener that routes clicks to the public listener field.
 */
package app.storage;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ListAdapter<T> extends RecyclerView.Adapter<ListAdapter.ItemViewHolder> {
    public List<T> items;
    public List<View> headerViews;
    public OnItemClickListener<T> listener;
    public int layoutId;

    public ListAdapter(List<T> items, int layoutId) {
        this.items = items;
        this.layoutId = layoutId;
        this.headerViews = new ArrayList<>();
    }

    /**
     * Empty hook for subclasses. position is the adapter position, and index is the position
     * within items.
     */
    public void onBindItem(final ItemViewHolder itemViewHolder, final int position, final T item, final int index){

    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // Worked example: with 2 header views, adapter position 5 maps to items index 3.
        int index = position - headerViews.size();
        T item = items.get(index);
        onBindItem(holder, position, item, index);
        // A new listener is created on every bind, so a recycled holder never keeps a click target
        // from an older item.
        holder.itemView.setOnClickListener(new ItemClickListener(this, holder, item, position));
    }

    @Override
    public final int getItemCount() {
        return items.size() + headerViews.size();
    }

    public interface OnItemClickListener<T> {
        void onItemClick(ItemViewHolder itemViewHolder, T item, int position);
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        public SparseArray<View> views = new SparseArray<>();

        public ItemViewHolder(View itemView) {
            super(itemView);
        }
        /**
         * The first lookup of an id calls findViewById, and later calls reuse the cached view. The
         * cast to the caller's type is unchecked.
         */
        public <T extends View> T findView(int viewId) {
            View view = views.get(viewId);
            if (view == null) {
                view = itemView.findViewById(viewId);
                views.put(viewId, view);
            }
            return (T) view;
        }
    }
}
