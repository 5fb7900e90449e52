/*
 * Click listener that shows one fixed bottom toast through the MainActivity it was built with on
 * each click, and does nothing more.
 */
package app.chess.client;

import android.view.View;

import com.beldavel.game.reversi.MainActivity;

public class AvatarEditClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public AvatarEditClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showBottomToast("头像修改功能等待实现！");
    }
}
