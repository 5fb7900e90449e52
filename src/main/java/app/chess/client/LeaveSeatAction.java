/*
 * Action that, when fired, sends the server a requestLeaveSeat message with payload "OK" through
 * the holder's shared client.
 */
package app.chess.client;

import app.event.ActionEvent;

public class LeaveSeatAction extends ActionEvent {
    public final ConnectionHolder owner;
    @Override
    public void onAction() {
        owner.client.sendMessage("requestLeaveSeat", "OK");
    }

    public LeaveSeatAction(ConnectionHolder owner) {
        this.owner = owner;
    }
}
