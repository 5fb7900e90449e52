package app.chess.client;

import app.event.StringEvent;

public class LeaveRoomHandler extends StringEvent  {
    public final ConnectionHolder owner;

    public LeaveRoomHandler(ConnectionHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onString(String str) {
        // Leaving only disables board moves; the string is not used.
        owner.activity.setBoardMovable(false);
    }
}
