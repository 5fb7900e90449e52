/*
 * Shows a server-sent announcement in a dialog whose body text is run through tag markup. The
 * payload is the announcement name and its content, joined by '&'. The dialog's middle button
 * passes that name to MainActivity.appendSavedItem.
 */
package app.chess.client;

import android.view.View;
import android.widget.TextView;

import app.event.StringEvent;
import app.storage.TagTextFormatter;
import app.ui.CustomDialog;

import com.beldavel.game.chinabingchess.R;
import com.beldavel.game.reversi.MainActivity;

public class AnnouncementDialogHandler extends StringEvent {

    public final ConnectionHolder context;

    public AnnouncementDialogHandler(ConnectionHolder context) {
        this.context = context;
    }

    @Override
    public void onString(String s) {
        // The payload needs at least two '&'-separated fields or indexing throws; "n1&Hello&x"
        // gives name "n1" and content "Hello", so any '&' inside the content cuts it short.
        String[] stringArray = s.split("&");
        String name = stringArray[0];
        String content = stringArray[1];
        CustomDialog dialog = new CustomDialog(context.activity);
        dialog.setTitleText("公告");
        TextView contentObj = dialog.findViewById(R.id.tv_cfm_content);
        contentObj.setVisibility(View.VISIBLE);
        new TagTextFormatter().applyMarkup(contentObj, content);
        dialog.setMiddleButton("已阅", (v, btn) -> {
            MainActivity.appendSavedItem(name, v, btn);
        });
        dialog.show();
    }

}
