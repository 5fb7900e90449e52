/*
 * On its action event, writes requestLoginPlayerList=OK to the server through the owner's client,
 * which sends on a new thread.
 */
package app.chess.client;

import app.event.ActionEvent;

public class LoginPlayerListHandler extends ActionEvent {
    public final ConnectionHolder owner;

    public LoginPlayerListHandler(ConnectionHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onAction() {
        this.owner.client.sendMessage("requestLoginPlayerList", "OK");
    }
}
