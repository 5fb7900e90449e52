/*
 * On its action event, writes requestDefMessageList=OK to the server through the owner's client,
 * which sends on a new thread.
 */
package app.chess.client;

import app.event.ActionEvent;

public class DefMessageListHandler extends ActionEvent {
    public final ConnectionHolder owner;

    public DefMessageListHandler(ConnectionHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onAction() {
        this.owner.client.sendMessage("requestDefMessageList", "OK");
    }
}
