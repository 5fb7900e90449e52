package app.chess.client;

import app.config.StyleConfig;
import app.event.StringEvent;

import com.beldavel.game.reversi.MainActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RoomListHandler extends StringEvent {
    public final ConnectionHolder owner;

    @Override
    public void onString(String value) {
        List<StyleConfig> list01 = new ArrayList<StyleConfig>();
        String[] items01 = value.split(";");
        for(String a : items01) {
            String[] items02 = a.split("&");
            String roomnumber = items02[0];
            String officeraction = items02[1];
            String gametype = items02[2];
            String gameresult = items02[3];
            String sharetask = items02[4];
            String shareuid = items02[5];
            String sharenickname = items02[6];
            String shareport = items02[7];
            String playingstate = items02[8];
            String remark = items02[9];
            StyleConfig info = new StyleConfig(roomnumber, officeraction, gametype, gameresult, sharetask, shareuid, sharenickname, shareport, playingstate, remark);
            list01.add(info);
        }
        MainActivity context01 = owner.activity;
        Collections.sort(list01, MainActivity::compareRooms);
        context01.roomList = list01;
        context01.filterRoomListByMode();
    }

    public RoomListHandler(ConnectionHolder owner) {
        this.owner = owner;
    }
}
