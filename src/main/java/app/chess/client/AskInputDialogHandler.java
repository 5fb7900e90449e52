/*
 * Builds and shows an input-prompt dialog from a single '&'-separated server payload that holds
 * all seven settings for the dialog.
 */
package app.chess.client;

import app.event.StringEvent;
import app.ui.AskInputDialog;

public class AskInputDialogHandler extends StringEvent {

    public final ConnectionHolder context;

    public AskInputDialogHandler(ConnectionHolder context) {
        this.context = context;
    }

    @Override
    public void onString(String s) {
        // The field order is id, title, hint, confirm text, cancel text, hint flag and hint text;
        // fewer than seven fields throws. The flag is true only for "true", in any case.
        String[] stringArray = s.split("&");
        String id = stringArray[0];
        String title = stringArray[1];
        String hint = stringArray[2];
        String confirmButtonText = stringArray[3];
        String cancelButtonText = stringArray[4];
        boolean showInvalidCodeHint = Boolean.parseBoolean(stringArray[5]);
        String invalidCodeHint = stringArray[6];
        new AskInputDialog(context.activity, id, title, hint, confirmButtonText, cancelButtonText, showInvalidCodeHint, invalidCodeHint).show();
    }
}
