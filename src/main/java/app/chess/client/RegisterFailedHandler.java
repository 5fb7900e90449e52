/*
 * Reports a failed registration by toasting the server's reason, then disconnects the client.
 */
package app.chess.client;

import app.event.StringEvent;

public class RegisterFailedHandler extends StringEvent {

    public final ConnectionHolder context;

    public RegisterFailedHandler(ConnectionHolder context) {
        this.context = context;
    }

    @Override
    public void onString(String data) {
        context.activity.showBottomToast("注册失败：" + data);
        context.client.disconnect();
    }
}
