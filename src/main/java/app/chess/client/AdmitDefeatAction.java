/*
 * Action that, when fired, sends the server a requestAdmitDefeat message with payload "OK" through
 * the holder's shared client.
 */
package app.chess.client;

import app.event.ActionEvent;

public class AdmitDefeatAction extends ActionEvent {
    public final ConnectionHolder owner;
    @Override
    public void onAction() {
        owner.client.sendMessage("requestAdmitDefeat", "OK");
    }

    public AdmitDefeatAction(ConnectionHolder owner) {
        this.owner = owner;
    }
}
