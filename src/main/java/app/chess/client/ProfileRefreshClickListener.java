/*
 * Click listener that shows one fixed bottom toast through the MainActivity given at construction
 * on each click.
 */
package app.chess.client;

import android.view.View;

import com.beldavel.game.reversi.MainActivity;

public class ProfileRefreshClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public ProfileRefreshClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showBottomToast("个人信息刷新成功！");
    }
}
