/*
 * Click listener that re-triggers the same "显示名人堂" EventBus action as the hall-of-fame button,
 * then shows a bottom toast saying friend info was refreshed.
 */
package app.chess.client;

import android.view.View;

import app.event.EventBus;

import com.beldavel.game.reversi.MainActivity;

public class FriendRefreshClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public FriendRefreshClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventBus.triggerAction("显示名人堂");
        activity.showBottomToast("棋友信息刷新成功！");
    }
}
