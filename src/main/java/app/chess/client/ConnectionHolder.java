package app.chess.client;

import a.b.k.s;

import android.os.Handler;

import app.storage.ThrottleUtil;

import com.beldavel.game.reversi.MainActivity;

public class ConnectionHolder {
    public SocketClient client;
    public MainActivity activity;
    public Handler handler;
    public Runnable heartbeatTask;

    public static void startHeartbeat(ConnectionHolder owner01) {
        if(ThrottleUtil.isAllowed("startHeartbeat", 30000)) {
            owner01.heartbeatTask = HeartbeatRequestRunnable.instance;
            owner01.handler.postDelayed(owner01.heartbeatTask, 1000 * 30);
        }
        else
            s.c("重复发送心跳");
    }
}
