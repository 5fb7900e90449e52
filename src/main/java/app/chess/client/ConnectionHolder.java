/*
 * Shared connection state that the event handlers reach through their owner field: socket client,
 * main activity, Android handler and the heartbeat task that startHeartbeat schedules.
 */
package app.chess.client;

import android.os.Handler;

import app.base.AppUtils;
import app.storage.ThrottleUtil;

import com.beldavel.game.reversi.MainActivity;

public class ConnectionHolder {
    public SocketClient client;
    public MainActivity activity;
    public Handler handler;
    public Runnable heartbeatTask;

    public static void startHeartbeat(ConnectionHolder holder) {
        if(ThrottleUtil.isAllowed("startHeartbeat", 30000)) {
            holder.heartbeatTask = HeartbeatRequestRunnable.instance;
            // handler must already be set; the first heartbeat runs 30 seconds (1000 * 30 ms)
            // after the call.
            holder.handler.postDelayed(holder.heartbeatTask, 1000 * 30);
        }
        else
            AppUtils.log("重复发送心跳");
    }
}
