/*
 * String handler that shows a bottom toast of the value followed by "上线" (online); for example,
 * "abc" shows "abc上线".
 */
package app.chess.client;

import app.event.StringEvent;

public class OnlineNoticeHandler extends StringEvent {
    public final ConnectionHolder owner;

    @Override
    public void onString(String value) {
        owner.activity.showBottomToast(value + "上线");
    }

    public OnlineNoticeHandler(ConnectionHolder owner) {
        this.owner = owner;
    }
}
