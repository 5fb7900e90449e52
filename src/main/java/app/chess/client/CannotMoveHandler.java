/*
 * On a cannot-move event, ignores the event text and sets the owner's activity board not movable.
 */
package app.chess.client;

import app.event.StringEvent;

public class CannotMoveHandler extends StringEvent  {
    public final ConnectionHolder owner;

    public CannotMoveHandler(ConnectionHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onString(String str) {
        owner.activity.setBoardMovable(false);
    }
}
