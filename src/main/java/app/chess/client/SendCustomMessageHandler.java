/*
 * Forwards a custom message string unchanged to the server as requestSendCustomMessage.
 */
package app.chess.client;

import app.event.StringEvent;

public class SendCustomMessageHandler extends StringEvent {
    public final ConnectionHolder context;

    public SendCustomMessageHandler(ConnectionHolder context) {
        this.context = context;
    }

    @Override
    public void onString(String s) {
        context.client.sendMessage("requestSendCustomMessage", s);
    }
}
