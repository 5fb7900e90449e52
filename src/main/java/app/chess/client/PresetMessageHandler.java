/*
 * Handles a preset-message list: "-1" shows a "no preset messages" dialog; any other value opens a
 * list dialog, and the chosen entry is passed on through EventBus.
 */
package app.chess.client;

import android.app.AlertDialog;

import app.event.EventBus;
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
            // Entries are separated by ";". For example, "hi;bye" lists two items, and picking the
            // second triggers EventBus string "发送预设消息" with "bye".
            String[] items = value.split(";");
            List<String> messages = new ArrayList<>(Arrays.asList(items));
            // 选择一条预设消息发送
            new AlertDialog.Builder(owner.activity).setTitle("发送预设消息")
                    .setItems(items, (dialog, which) -> EventBus.triggerString("发送预设消息", messages.get(which))).show();
        }
    }

    public PresetMessageHandler(ConnectionHolder owner) {
        this.owner = owner;
    }
}
