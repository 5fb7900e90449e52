/*
 * On click, shows the guide-switcher layer and loads its ViewPager with the three rules images in
 * fixed order. Each click installs a fresh adapter that starts from the first image.
 */
package app.chess.client;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.widget.GuidePagerAdapter;

import com.beldavel.game.chinabingchess.R;
import com.beldavel.game.reversi.MainActivity;

import java.util.Arrays;
import java.util.List;

public class RulesGuideClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public RulesGuideClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showLayer(R.id.lay_guide_switcher);
        ViewPager switcher = (ViewPager) activity.findCachedView(R.id.guide_switcher);
        // The list order sets the page order: images 1, 2 and 3.
        List<Integer> drawableIds = Arrays.asList(R.drawable.img_guize_1, R.drawable.img_guize_2, R.drawable.img_guize_3);
        switcher.setAdapter(new GuidePagerAdapter(activity.activity, drawableIds));
    }

}
