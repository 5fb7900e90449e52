/*
 * Parses the server's room list into RoomInfo objects, sorts them with MainActivity.compareRooms,
 * stores the sorted list as the activity's roomList and then calls filterRoomListByMode. Rooms are
 * separated by ";" and each room's fields by "&".
 */
package app.chess.client;

import app.config.RoomInfo;
import app.event.StringEvent;

import com.beldavel.game.reversi.MainActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RoomListHandler extends StringEvent {
    public final ConnectionHolder owner;

    @Override
    public void onString(String value) {
        List<RoomInfo> rooms = new ArrayList<RoomInfo>();
        // split drops trailing empty strings, so "r1;r2;" gives two entries, but an empty value
        // gives one entry "".
        String[] entries = value.split(";");
        for(String entry : entries) {
            // Fields are positional and each entry needs at least ten, or indexing throws
            // ArrayIndexOutOfBoundsException; an entry of "" already fails at fields[1].
            String[] fields = entry.split("&");
            String roomnumber = fields[0];
            String blackPlayer = fields[1];
            String whitePlayer = fields[2];
            String gameresult = fields[3];
            String sharetask = fields[4];
            String shareuid = fields[5];
            String sharenickname = fields[6];
            String shareport = fields[7];
            String modeName = fields[8];
            String remark = fields[9];
            RoomInfo info = new RoomInfo(roomnumber, blackPlayer, whitePlayer, gameresult, sharetask, shareuid, sharenickname, shareport, modeName, remark);
            rooms.add(info);
        }
        MainActivity activity = owner.activity;
        // Sorting happens before assignment, so the activity only ever receives the list in
        // compareRooms order.
        Collections.sort(rooms, MainActivity::compareRooms);
        activity.roomList = rooms;
        activity.filterRoomListByMode();
    }

    public RoomListHandler(ConnectionHolder owner) {
        this.owner = owner;
    }
}
