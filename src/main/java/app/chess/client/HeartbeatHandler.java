/*
 * Runs one heartbeat round. It registers a DualEvent under 心跳响应, sends keepLive=Ok, and 3000 ms
 * later fires that key with false. SocketClient fires the same key with true when the server
 * answers keepLive. One callback restores the saved login on a posted Handler task, and the other
 * restarts the heartbeat through ConnectionHolder.startHeartbeat.
 */
package app.chess.client;

import android.os.Handler;

import app.event.ActionEvent;
import app.event.DualEvent;
import app.event.EventBus;

import com.beldavel.game.reversi.MainActivity;

public class HeartbeatHandler extends ActionEvent {
    public final ConnectionHolder owner;

    public HeartbeatHandler(ConnectionHolder owner) {
        this.owner = owner;
    }

    // 启动心跳
    @Override
    public void onAction() {
        //注册心跳响应的监听
        EventBus.register("心跳响应", new DualEvent(1) {
            @Override
            public void onFirst() {
                // 断线恢复
                MainActivity activity = owner.activity;
                new Handler().post(() -> activity.restoreSavedLogin());
            }

            @Override
            public void onSecond() {
                // 重新启动循环心跳
                ConnectionHolder.startHeartbeat(owner);
            }
        });
        // 正常呼吸
        owner.client.sendMessage("keepLive", "Ok");

        // 倒数3秒检测心跳 进行断线恢复
        new Handler().postDelayed(() -> {
            EventBus.triggerFlag("心跳响应", false);
        }, 3000);

    }
}
