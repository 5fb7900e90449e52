/*
 * Re-broadcasts the received branch string on the event bus under the "获取缓存标记" name.
 */
package app.chess.client;

import app.event.EventBus;
import app.event.StringEvent;

public class CacheSignContentHandler extends StringEvent {

    public CacheSignContentHandler(ConnectionHolder ignoredContext) {
    }

    @Override
    public void onString(String branch) {
        EventBus.triggerString("获取缓存标记", branch);
    }

}
