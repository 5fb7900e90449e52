/*
 * String handler that forwards its value unchanged to the server as a requestNotifications message
 * through the holder's shared client.
 */
package app.chess.client;

import app.event.StringEvent;

public class NotificationsHandler extends StringEvent {
    public final ConnectionHolder owner;

    @Override
    public void onString(String value) {
        owner.client.sendMessage("requestNotifications", value);
    }

    public NotificationsHandler(ConnectionHolder owner) {
        this.owner = owner;
    }
}
