/*
 * String handler that forwards its value unchanged to the server as a requestEnterRoom message
 * through the holder's client.
 */
package app.chess.client;

import app.event.StringEvent;

public class EnterRoomHandler extends StringEvent {
    public final ConnectionHolder owner;

    @Override
    public void onString(String value) {
        owner.client.sendMessage("requestEnterRoom", value);
    }

    public EnterRoomHandler(ConnectionHolder owner) {
        this.owner = owner;
    }
}
