package app.chess.client;

import app.event.StringEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PresetMessageHandler extends StringEvent {
    public final ConnectionHolder owner;
    @Override
    public void onString(String value) {
        if(value.equals("-1"))
            owner.activity.showMessageDialog("没有预设消息");
        else {
            String[] items01 = value.split(";");
            List<String> messages = new ArrayList<>(Arrays.asList(items01));
        }
    }

    public PresetMessageHandler(ConnectionHolder owner) {
        this.owner = owner;
    }
}
