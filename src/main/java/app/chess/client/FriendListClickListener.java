/*
 * On click, first fires the 显示名人堂 action on the event bus so its registered handlers run, then
 * switches the activity to the friend layer.
 */
package app.chess.client;

import android.view.View;

import app.event.EventBus;

import com.beldavel.game.chinabingchess.R;
import com.beldavel.game.reversi.MainActivity;

public class FriendListClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public FriendListClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EventBus.triggerAction("显示名人堂");
        activity.showLayer(R.id.lay_friend);
    }
}
