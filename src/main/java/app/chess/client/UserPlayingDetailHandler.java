/*
 * On its action event, writes requestUserPlayingDetail=OK to the server through the owner's
 * client, which sends on a new thread.
 */
package app.chess.client;

import app.event.ActionEvent;

public class UserPlayingDetailHandler extends ActionEvent {
    public final ConnectionHolder owner;

    public UserPlayingDetailHandler(ConnectionHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onAction() {
        this.owner.client.sendMessage("requestUserPlayingDetail", "OK");
    }
}
