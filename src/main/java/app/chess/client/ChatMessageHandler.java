/*
 * String handler that shows each received value as a centered toast on the holder's main activity.
 */
package app.chess.client;

import app.event.StringEvent;

public class ChatMessageHandler extends StringEvent {
    public final ConnectionHolder owner;
    @Override
    public void onString(String value) {
        owner.activity.showCenterToast(value);
    }

    public ChatMessageHandler(ConnectionHolder owner) {
        this.owner = owner;
    }
}
