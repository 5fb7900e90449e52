/*
 * On click, shows the guide-switcher layer and gives its ViewPager a new adapter holding a single
 * judging-rules image. Each click rebuilds the pager from scratch.
 */
package app.chess.client;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.widget.GuidePagerAdapter;

import com.beldavel.game.chinabingchess.R;
import com.beldavel.game.reversi.MainActivity;

import java.util.Arrays;
import java.util.List;

public class JudgeGuideClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public JudgeGuideClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showLayer(R.id.lay_guide_switcher);
        ViewPager switcher = (ViewPager) activity.findCachedView(R.id.guide_switcher);
        // With one image, the pager has exactly one page and no swiping.
        List<Integer> drawableIds = Arrays.asList(R.drawable.img_panding_1);
        switcher.setAdapter(new GuidePagerAdapter(activity.activity, drawableIds));
    }

}
