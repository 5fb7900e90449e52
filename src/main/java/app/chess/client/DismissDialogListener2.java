/*
 * Stateless singleton button listener that dismisses the clicked dialog; LogoutClickHandler uses
 * it for the logout dialog's cancel button.
 */
package app.chess.client;

import android.view.View;

import app.ui.CustomDialog;

public final class DismissDialogListener2 implements CustomDialog.OnButtonClickListener {
    public static final DismissDialogListener2 instance = new DismissDialogListener2();

    @Override
    public final void onClick(CustomDialog customDialog, View v) {
        customDialog.dismiss();
    }

    private DismissDialogListener2() {}
}
