/*
 * Reacts to a failed attempt to become a player by showing the received text after a failure label
 * and then locking the board.
 */
package app.chess.client;

import app.event.StringEvent;

public class BeChessPlayerFailedHandler extends StringEvent {
    public final ConnectionHolder owner;

    public BeChessPlayerFailedHandler(ConnectionHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onString(String str) {
        // Shows the server reason, then disables board moves.
        owner.activity.showBottomToast("失败：" + str);
        owner.activity.setBoardMovable(false);
    }
}
