/*
 * Click listener made for one bound row that keeps its adapter, holder, item and adapter position,
 * and hands each click to the adapter's listener.
 */
package app.storage;

import android.view.View;

public class ItemClickListener implements View.OnClickListener {

    public final ListAdapter adapter;

    public final ListAdapter.ItemViewHolder holder;

    public final Object item;

    public final int position;

    public ItemClickListener(ListAdapter adapter, ListAdapter.ItemViewHolder holder, Object item, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The listener is read at click time, so a listener set after binding still receives the
        // click.
        adapter.listener.onItemClick(holder, item, position);
    }
}
