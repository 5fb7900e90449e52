/*
 * Click listener that ignores which view was clicked and shows a fixed bottom toast about the chat
 * room discussion feature.
 */
package app.chess.client;

import android.view.View;

import com.beldavel.game.reversi.MainActivity;

public class ChatRoomClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public ChatRoomClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showBottomToast("聊天室讨论功能，等待实现");
    }
}
