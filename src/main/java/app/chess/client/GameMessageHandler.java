/*
 * String handler that shows each received value in a message dialog on the holder's main activity.
 */
package app.chess.client;

import app.event.StringEvent;

public class GameMessageHandler extends StringEvent {
    public final ConnectionHolder owner;

    @Override
    public void onString(String value) {
        owner.activity.showMessageDialog(value);
    }

    public GameMessageHandler(ConnectionHolder owner) {
        this.owner = owner;
    }
}
