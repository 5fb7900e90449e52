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
        if(!owner.activity.isLayerVisible(R.id.lay_register)) {
            owner.activity.showLayer(R.id.lay_login);
        }
        {
            for(CustomDialog a_dialog : new ArrayList<>(CustomDialog.openDialogs)) {
                a_dialog.dismiss();
            }
            CustomDialog.openDialogs.clear();
        }
        {
            for(AskInputDialog a_dialog1 : new ArrayList<>(AskInputDialog.openDialogs)) {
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
