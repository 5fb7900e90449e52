/*
 * Forwards its event text unchanged to the server as requestPokePlayer=<text>, through the owner's
 * client on a new thread.
 */
package app.chess.client;

import app.event.StringEvent;

public class PokePlayerHandler extends StringEvent {
    public final ConnectionHolder owner;

    public PokePlayerHandler(ConnectionHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onString(String str) {
        this.owner.client.sendMessage("requestPokePlayer", str);
    }
}
