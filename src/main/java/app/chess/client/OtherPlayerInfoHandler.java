/*
 * Forwards its event text unchanged to the server as requestOtherPlayerInfo=<text>, through the
 * owner's client on a new thread.
 */
package app.chess.client;

import app.event.StringEvent;

public class OtherPlayerInfoHandler extends StringEvent {
    public final ConnectionHolder owner;

    public OtherPlayerInfoHandler(ConnectionHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onString(String str) {
        this.owner.client.sendMessage("requestOtherPlayerInfo", str);
    }
}
