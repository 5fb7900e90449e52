/*
 * On click, selects game mode 0, filters the room list and opens the hall layer.
 */
package app.chess.client;

import android.view.View;

import com.beldavel.game.chinabingchess.R;
import com.beldavel.game.reversi.MainActivity;

public class ModeZeroHallClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public ModeZeroHallClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Assigned before filterRoomListByMode runs, so any read of gameMode in that call sees 0.
        activity.gameMode = (byte) 0;
        activity.filterRoomListByMode();
        activity.showLayer(R.id.lay_hall);
    }
}
