/*
 * Action that returns to login: shows the login layer unless registration is open, dismisses each
 * tracked CustomDialog and AskInputDialog, and then disconnects the socket client.
 */
package app.chess.client;

import app.event.ActionEvent;
import app.ui.AskInputDialog;
import app.ui.CustomDialog;

import com.beldavel.game.chinabingchess.R;

import java.util.ArrayList;

public class ReturnToLoginAction extends ActionEvent {
    public final ConnectionHolder owner;
    @Override
    public void onAction() {
        // When the register layer is visible, no layer change is made, so registration stays on
        // screen.
        if(!owner.activity.isLayerVisible(R.id.lay_register)) {
            owner.activity.showLayer(R.id.lay_login);
        }
        {
            // Looping over a copy keeps iteration valid even if dismiss modifies openDialogs; the
            // shared list is then cleared.
            for(CustomDialog dialog : new ArrayList<>(CustomDialog.openDialogs)) {
                dialog.dismiss();
            }
            CustomDialog.openDialogs.clear();
        }
        {
            for(AskInputDialog askInputDialog : new ArrayList<>(AskInputDialog.openDialogs)) {
                askInputDialog.dismiss();
            }
            AskInputDialog.openDialogs.clear();
        }
        // Disconnect comes last, after the UI is already back at login with no dialogs left open.
        owner.client.disconnect();
    }

    public ReturnToLoginAction(ConnectionHolder owner) {
        this.owner = owner;
    }
}
