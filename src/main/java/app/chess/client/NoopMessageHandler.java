/*
 * String handler whose onString does nothing; its constructor takes the holder and ignores it.
 */
package app.chess.client;

import app.event.StringEvent;

public class NoopMessageHandler extends StringEvent {
    @Override
    public void onString(String value) {

    }

    public NoopMessageHandler(ConnectionHolder owner) {
    }
}
