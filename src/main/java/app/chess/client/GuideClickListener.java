/*
 * On click, switches the activity to the guide layer; it holds no state beyond the activity
 * reference.
 */
package app.chess.client;

import android.view.View;

import com.beldavel.game.chinabingchess.R;
import com.beldavel.game.reversi.MainActivity;

public class GuideClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public GuideClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showLayer(R.id.lay_guide);
    }

}
