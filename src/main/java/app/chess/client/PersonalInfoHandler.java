/*
 * Shows the server's personal-info text in a dialog after applying tag markup to it. The dialog
 * has three buttons, bound to MainActivity's coin-log, game-stats and dismiss handlers.
 */
package app.chess.client;

import android.view.View;
import android.widget.TextView;

import app.event.StringEvent;
import app.storage.TagTextFormatter;
import app.ui.CustomDialog;

import com.beldavel.game.chinabingchess.R;
import com.beldavel.game.reversi.MainActivity;

public class PersonalInfoHandler extends StringEvent {

    public final ConnectionHolder context;

    public PersonalInfoHandler(ConnectionHolder context) {
        this.context = context;
    }

    @Override
    public void onString(String s) {
        CustomDialog dialog = new CustomDialog(context.activity);
        dialog.setTitleText("个人信息");
        // The content view must be made visible explicitly before markup is applied to it.
        TextView contentObj = dialog.findViewById(R.id.tv_cfm_content);
        contentObj.setVisibility(View.VISIBLE);
        new TagTextFormatter().applyMarkup(contentObj, s);
        // Each button takes a static method reference with the same (dialog, button) shape as the
        // lambdas used elsewhere.
        dialog.setLeftButton("代币流水", MainActivity::showCoinLog);
        dialog.setMiddleButton("对弈统计", MainActivity::showGameStats);
        dialog.setRightButton("关闭", MainActivity::dismissDialog);
        dialog.show();
    }

}
