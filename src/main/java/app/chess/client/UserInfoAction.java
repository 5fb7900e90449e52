/*
 * Action that, when fired, sends the server a requestUserInfo message with payload "OK" through
 * the holder's shared client.
 */
package app.chess.client;

import app.event.ActionEvent;

public class UserInfoAction extends ActionEvent {
    public final ConnectionHolder owner;
    @Override
    public void onAction() {
        owner.client.sendMessage("requestUserInfo", "OK");
    }

    public UserInfoAction(ConnectionHolder owner) {
        this.owner = owner;
    }
}
