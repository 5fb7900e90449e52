/*
 * Feeds a ViewPager one fit-centred image page per drawable id. getCount gives the list size,
 * instantiateItem builds and attaches an ImageView and returns it as the page key, and destroyItem
 * detaches that same view.
 */
package app.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * Guide pages: one image per drawable id.
 */
public class GuidePagerAdapter extends PagerAdapter {

    public final Context context;
    public final List<Integer> drawableIds;

    public GuidePagerAdapter(Context context, List<Integer> drawableIds) {
        this.context = context;
        this.drawableIds = drawableIds;
    }

    @Override
    public int getCount() {
        return drawableIds.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page key is the ImageView itself, so a plain identity check matches a view to its
        // page.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        image.setImageResource(drawableIds.get(position));
        // The view is attached here, before it is returned, and destroyItem later removes the same
        // object.
        container.addView(image);
        return image;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
