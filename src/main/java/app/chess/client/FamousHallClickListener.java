/*
 * Click listener that triggers the EventBus action "显示名人堂" (show hall of fame) and only then
 * switches the main activity to the lay_friend layer.
 */
package app.chess.client;

import android.view.View;

import app.event.EventBus;

import com.beldavel.game.chinabingchess.R;
import com.beldavel.game.reversi.MainActivity;

public class FamousHallClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public FamousHallClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventBus.triggerAction("显示名人堂");
        activity.showLayer(R.id.lay_friend);
    }
}
