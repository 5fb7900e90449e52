/*
 * Handles a successful registration. It moves to the login layer with the new id filled in and
 * saves the address and id. Unless repeat registration is allowed, it hides the register button.
 * It then shows a dialog whose "login now" button fires a "连接服务器登录" object event with the id and
 * app version.
 */
package app.chess.client;

import app.base.AppUtils;
import app.event.EventBus;
import app.event.StringEvent;
import app.storage.ThrottleUtil;
import app.ui.CustomDialog;

import com.beldavel.game.chinabingchess.R;
import com.beldavel.game.reversi.MainApplication;

public class RegisterSuccessHandler extends StringEvent {

    public final ConnectionHolder context;

    public RegisterSuccessHandler(ConnectionHolder context) {
        this.context = context;
    }

    @Override
    public void onString(String result) {
        String server = context.activity.getViewText(R.id.edt_address).toString();
        // The payload is "id&message"; "42&Welcome" gives id "42" and message "Welcome", and fewer
        // than two fields throws.
        String id = result.split("&")[0];
        String message = result.split("&")[1];
        context.activity.showLayer(R.id.lay_login);
        context.activity.setText(R.id.edt_account, id);
        if (!MainApplication.allowRepeatRegister) {
            context.activity.hideView(R.id.btn_regi);
        }
        // 保存账号信息（注册之后保存）
        AppUtils.putString("SP_SAVED_ADDRESS", server);
        AppUtils.putString("SP_SAVED_IDCODE", id);
        CustomDialog dialog = new CustomDialog(context.activity);
        dialog.setTitleText("注册成功！");
        dialog.setContent(message);
        dialog.setRightButton("立即登录", (v, btn) -> {
            // The dialog is dismissed before the throttle check, so it closes even when the login
            // event is dropped.
            v.dismiss();
            // Presses within 200 ms of the last allowed one under key "ljdl" are ignored, so a
            // double tap fires the event once.
            if (ThrottleUtil.isAllowed("ljdl", 200L)) {
                EventBus.triggerObject("连接服务器登录", id + "@" + AppUtils.getVersionName(context.activity));
            }
        });
        dialog.setLeftButton("关闭", DismissDialogListener.instance);
        dialog.show();
    }
}
