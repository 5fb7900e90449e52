/*
 * Reports a failed login by toasting the server's reason, then drops the connection so the next
 * attempt starts fresh.
 */
package app.chess.client;

import app.event.StringEvent;

public class LoginFailedHandler extends StringEvent {

    public final ConnectionHolder context;

    public LoginFailedHandler(ConnectionHolder context) {
        this.context = context;
    }

    @Override
    public void onString(String result) {
        context.activity.showBottomToast("登录失败：" + result);
        context.client.disconnect();
    }

}
