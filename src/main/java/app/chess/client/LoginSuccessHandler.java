/*
 * Completes a successful login. It saves the address and account currently typed in the fields,
 * switches to the home layer, toasts the server's result and starts the connection heartbeat.
 */
package app.chess.client;

import app.base.AppUtils;
import app.event.StringEvent;

import com.beldavel.game.chinabingchess.R;

public class LoginSuccessHandler extends StringEvent {

    public final ConnectionHolder context;

    public LoginSuccessHandler(ConnectionHolder context) {
        this.context = context;
    }

    @Override
    public void onString(String result) {
        // The values saved are read from the input fields, not from the server's reply, so edits
        // made after sending are what get saved.
        String server = context.activity.getViewText(R.id.edt_address).toString();
        String user = context.activity.getViewText(R.id.edt_account).toString();
        // 保存账号信息（登陆之后保存）
        AppUtils.putString("SP_SAVED_ADDRESS", server);
        AppUtils.putString("SP_SAVED_IDCODE", user);
        context.activity.showLayer(R.id.lay_home);
        context.activity.showBottomToast(result + "登陆成功");
        // The heartbeat starts only here, after the home layer is showing and the credentials have
        // been saved.
        ConnectionHolder.startHeartbeat(context);
    }
}
