/*
 * Shows a bottom toast made of a fixed failure prefix directly followed by the event's text, with
 * no separator.
 */
package app.chess.client;

import app.event.StringEvent;

public class EnterRoomFailHandler extends StringEvent {
    public final ConnectionHolder owner;

    public EnterRoomFailHandler(ConnectionHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onString(String str) {
        owner.activity.showBottomToast("进入房间失败" + str);
    }
}
