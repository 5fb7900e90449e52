/*
 * String handler that forwards its value unchanged to the server as a requestChessRule message
 * through the holder's client.
 */
package app.chess.client;

import app.event.StringEvent;

public class ChessRuleHandler extends StringEvent {
    public final ConnectionHolder owner;
    @Override
    public void onString(String value) {
        owner.client.sendMessage("requestChessRule", value);
    }

    public ChessRuleHandler(ConnectionHolder owner) {
        this.owner = owner;
    }
}
