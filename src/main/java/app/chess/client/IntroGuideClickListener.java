/*
 * On click, shows the guide-switcher layer and fills its ViewPager with the three intro images in
 * fixed order. Each click installs a new adapter, so the pager is rebuilt from the first image.
 */
package app.chess.client;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.widget.GuidePagerAdapter;

import com.beldavel.game.chinabingchess.R;
import com.beldavel.game.reversi.MainActivity;

import java.util.Arrays;
import java.util.List;

public class IntroGuideClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public IntroGuideClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showLayer(R.id.lay_guide_switcher);
        // The cast assumes guide_switcher is a ViewPager; the cached lookup must return non-null
        // or setAdapter throws.
        ViewPager switcher = (ViewPager) activity.findCachedView(R.id.guide_switcher);
        List<Integer> drawableIds = Arrays.asList(R.drawable.img_jianjie_1, R.drawable.img_jianjie_2, R.drawable.img_jianjie_3);
        switcher.setAdapter(new GuidePagerAdapter(activity.activity, drawableIds));
    }

}
