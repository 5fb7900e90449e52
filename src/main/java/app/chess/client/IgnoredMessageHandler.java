/*
 * String handler that splits its value on "&" and reads the first two fields; a value without "&"
 * throws ArrayIndexOutOfBoundsException.
 */
package app.chess.client;

import app.event.StringEvent;

public class IgnoredMessageHandler extends StringEvent {
    @Override
    public void onString(String value) {
        String[] items = value.split("&");
        String text1 = items[0];
        String text2 = items[1];
    }

    public IgnoredMessageHandler(ConnectionHolder owner) {
    }
}
