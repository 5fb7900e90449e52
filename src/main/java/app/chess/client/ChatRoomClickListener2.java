/*
 * Click listener that shows one fixed bottom toast through the MainActivity given at construction
 * on each click.
 */
package app.chess.client;

import android.view.View;

import com.beldavel.game.reversi.MainActivity;

public class ChatRoomClickListener2 implements View.OnClickListener {

    public final MainActivity activity;

    public ChatRoomClickListener2(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showBottomToast("聊天室讨论功能，等待实现");
    }
}
