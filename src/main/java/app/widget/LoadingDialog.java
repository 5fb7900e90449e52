/*
 * Keeps at most one untitled dialog showing "连接中" in a static field. show replaces any earlier
 * dialog, and hide dismisses and clears it.
 */
package app.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

/**
 * The one loading dialog shown while the client connects. Both members are static.
 */
public class LoadingDialog {

    public static Dialog dialog;

    public static void show(Context context) {
        // Dismissing the earlier dialog first means repeated calls never leave one on screen
        // without a reference.
        hide();
        TextView text = new TextView(context);
        text.setText("连接中");
        text.setPadding(48, 48, 48, 48);
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The user cannot dismiss it; it goes away only through hide.
        dialog.setCancelable(false);
        dialog.setContentView(text);
        dialog.show();
    }

    public static void hide() {
        if (dialog != null) {
            dialog.dismiss();
            // Clearing the field makes a second hide do nothing.
            dialog = null;
        }
    }
}
