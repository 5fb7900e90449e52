/*
 * Builds a logout confirmation dialog, gated by ThrottleUtil.isAllowed with key tcdl and 200 ms.
 * Confirming runs the logout steps, and cancelling only dismisses the dialog.
 */
package app.chess.client;

import app.event.ActionEvent;
import app.storage.ThrottleUtil;
import app.ui.CustomDialog;

import com.beldavel.game.chinabingchess.R;

public class LogoutClickHandler extends ActionEvent {
    public final ConnectionHolder owner;

    public LogoutClickHandler(ConnectionHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onAction() {
        if (ThrottleUtil.isAllowed("tcdl",200)) {
            CustomDialog customDialog = new CustomDialog(owner.activity);
            customDialog.setTitleText("退出登录？");
            //添加点击事件
            customDialog.setRightButton("确定", (dialog1, button) -> {
                dialog1.dismiss();
                // Removing the heartbeat task drops any pending run of it from the owner's
                // handler. Then the login layer is shown, and requestLogout=Ok is sent last.
                owner.handler.removeCallbacks(owner.heartbeatTask);

                //UI展示
                owner.activity.showLayer(R.id.lay_login);
                owner.client.sendMessage("requestLogout", "Ok");
            });
            customDialog.setLeftButton("取消", DismissDialogListener2.instance);
            customDialog.show();
        }
    }
}
