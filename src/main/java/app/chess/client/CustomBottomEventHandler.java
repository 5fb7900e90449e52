/*
 * String handler that forwards its value unchanged to the server as a requestCustomBottomEvent
 * message through the holder's shared client.
 */
package app.chess.client;

import app.event.StringEvent;

public class CustomBottomEventHandler extends StringEvent {
    public final ConnectionHolder owner;
    @Override
    public void onString(String value) {
        owner.client.sendMessage("requestCustomBottomEvent", value);
    }

    public CustomBottomEventHandler(ConnectionHolder owner) {
        this.owner = owner;
    }
}
