/*
 * Action that asks the server to seat this client as chess player 2 by sending
 * requestBeChessPlayer with payload "2".
 */
package app.chess.client;

import app.event.ActionEvent;

public class BeSecondChessPlayerAction extends ActionEvent {
    public final ConnectionHolder owner;
    @Override
    public void onAction() {
        owner.client.sendMessage("requestBeChessPlayer", "2");
    }

    public BeSecondChessPlayerAction(ConnectionHolder owner) {
        this.owner = owner;
    }
}
