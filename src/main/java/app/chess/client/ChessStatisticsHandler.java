/*
 * String handler that forwards its value unchanged to the server as a requestChessStatistics
 * message through the holder's client.
 */
package app.chess.client;

import app.event.StringEvent;

public class ChessStatisticsHandler extends StringEvent {
    public final ConnectionHolder owner;

    @Override
    public void onString(String value) {
        owner.client.sendMessage("requestChessStatistics", value);
    }

    public ChessStatisticsHandler(ConnectionHolder owner) {
        this.owner = owner;
    }
}
