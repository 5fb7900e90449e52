/*
 * String handler that forwards its value unchanged to the server as a requestCacheSignContent
 * message through the holder's client.
 */
package app.chess.client;

import app.event.StringEvent;

public class CacheSignHandler extends StringEvent {
    public final ConnectionHolder owner;
    @Override
    public void onString(String value) {
        owner.client.sendMessage("requestCacheSignContent", value);
    }

    public CacheSignHandler(ConnectionHolder owner) {
        this.owner = owner;
    }
}
