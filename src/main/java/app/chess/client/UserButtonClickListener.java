/*
 * Click listener that ignores which view was clicked and switches the main activity to the
 * lay_user layer through showLayer.
 */
package app.chess.client;

import android.view.View;

import com.beldavel.game.chinabingchess.R;
import com.beldavel.game.reversi.MainActivity;

public class UserButtonClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public UserButtonClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showLayer(R.id.lay_user);
    }
}
