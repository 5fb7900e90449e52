/*
 * On click, only shows a toast saying that match mode is not yet available.
 */
package app.chess.client;

import android.view.View;

import com.beldavel.game.reversi.MainActivity;

public class MatchModeClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public MatchModeClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showBottomToast("比赛模式，等待实现");
    }
}
