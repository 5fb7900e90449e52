/*
 * On its action event, writes requestUserAmountFlow=OK to the server through the owner's client,
 * which sends on a new thread.
 */
package app.chess.client;

import app.event.ActionEvent;

public class UserAmountFlowHandler extends ActionEvent {
    public final ConnectionHolder owner;

    public UserAmountFlowHandler(ConnectionHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onAction() {
        this.owner.client.sendMessage("requestUserAmountFlow", "OK");
    }
}
