/*
 * On a room-entry success event, switches the activity to the room layer first and then shows a
 * fixed success toast; the event text is ignored.
 */
package app.chess.client;

import app.event.StringEvent;

import com.beldavel.game.chinabingchess.R;

public class EnterRoomSuccessHandler extends StringEvent {
    public final ConnectionHolder owner;

    public EnterRoomSuccessHandler(ConnectionHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onString(String str) {
        owner.activity.showLayer(R.id.lay_room);
        owner.activity.showBottomToast("进入房间成功");
    }
}
