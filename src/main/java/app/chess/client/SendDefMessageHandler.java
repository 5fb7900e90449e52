/*
 * Forwards its event text unchanged to the server as requestSendDefMessage=<text>, through the
 * owner's client on a new thread.
 */
package app.chess.client;

import app.event.StringEvent;

public class SendDefMessageHandler extends StringEvent {
    public final ConnectionHolder owner;

    public SendDefMessageHandler(ConnectionHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onString(String str) {
        this.owner.client.sendMessage("requestSendDefMessage", str);

    }
}
