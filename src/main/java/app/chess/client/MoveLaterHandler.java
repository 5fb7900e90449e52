/*
 * String handler that forwards its value unchanged to the server as a requestMoveLater message
 * through the holder's client.
 */
package app.chess.client;

import app.event.StringEvent;

public class MoveLaterHandler extends StringEvent {
    public final ConnectionHolder owner;
    @Override
    public void onString(String value) {
        owner.client.sendMessage("requestMoveLater", value);
    }

    public MoveLaterHandler(ConnectionHolder owner) {
        this.owner = owner;
    }
}
