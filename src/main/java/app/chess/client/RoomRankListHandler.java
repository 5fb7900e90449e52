/*
 * On its action event, writes requestRoomRankList=OK to the server through the owner's client,
 * which sends on a new thread.
 */
package app.chess.client;

import app.event.ActionEvent;

public class RoomRankListHandler extends ActionEvent {
    public final ConnectionHolder owner;

    public RoomRankListHandler(ConnectionHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onAction() {
        this.owner.client.sendMessage("requestRoomRankList", "OK");
    }
}
