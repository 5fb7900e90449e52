/*
 * Stateless button listener that dismisses the dialog whose button was clicked; the private
 * constructor leaves instance as the only object.
 */
package app.chess.client;

import android.view.View;

import app.ui.CustomDialog;

public final class DismissDialogListener implements CustomDialog.OnButtonClickListener {
    public static final DismissDialogListener instance = new DismissDialogListener();

    @Override
    public final void onClick(CustomDialog customDialog, View v) {
        customDialog.dismiss();
    }

    private DismissDialogListener() {}
}
