package app.chess.client;

import app.event.ActionEvent;
import app.ui.AskInputDialog;
import app.ui.CustomDialog;

import com.beldavel.game.chinabingchess.R;

public class ReturnToLoginAction extends ActionEvent {
    public final ConnectionHolder owner;
    @Override
    public void onAction() {
        if(!owner.activity.isLayerVisible(R.id.lay_register)) {
            owner.activity.showLayer(R.id.lay_login);
        }
        {
            for(CustomDialog a_dialog : CustomDialog.openDialogs) {
                a_dialog.dismiss();
            }
            CustomDialog.openDialogs.clear();
        }
        {
            for(AskInputDialog a_dialog1 : AskInputDialog.openDialogs) {
                a_dialog1.dismiss();
            }
            AskInputDialog.openDialogs.clear();
        }
        owner.client.disconnect();
    }

    public ReturnToLoginAction(ConnectionHolder owner) {
        this.owner = owner;
    }
}
