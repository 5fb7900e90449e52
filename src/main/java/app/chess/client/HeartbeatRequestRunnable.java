/*
 * Stateless singleton Runnable that fires the 心跳请求 action on the event bus each time it runs.
 */
package app.chess.client;

import app.event.EventBus;

public final class HeartbeatRequestRunnable implements Runnable {
    public static final HeartbeatRequestRunnable instance = new HeartbeatRequestRunnable();

    @Override
    public final void run() {
        EventBus.triggerAction("心跳请求");
    }

    private HeartbeatRequestRunnable() {}
}
