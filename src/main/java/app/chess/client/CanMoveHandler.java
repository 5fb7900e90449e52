/*
 * On a can-move event, ignores the event text, plays sound 0 and sets the owner's activity board
 * movable.
 */
package app.chess.client;

import app.event.StringEvent;
import app.reversi.draw.SoundPlayer;

public class CanMoveHandler extends StringEvent {
    public final ConnectionHolder owner;

    public CanMoveHandler(ConnectionHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onString(String str) {
        SoundPlayer.playSound(0);
        owner.activity.setBoardMovable(true);
    }
}
