/*
 * Action that asks the server to seat this client as chess player 1 by sending
 * requestBeChessPlayer with payload "1".
 */
package app.chess.client;

import app.event.ActionEvent;

public class BeFirstChessPlayerAction extends ActionEvent {
    public final ConnectionHolder owner;
    @Override
    public void onAction() {
        owner.client.sendMessage("requestBeChessPlayer", "1");
    }

    public BeFirstChessPlayerAction(ConnectionHolder owner) {
        this.owner = owner;
    }
}
