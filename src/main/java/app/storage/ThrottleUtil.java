package app.storage;

import java.util.HashMap;
import java.util.Map;

/**
 * 通过指定时间间隔对频繁执行的操作进行限制，防止重复执行；在这期间，忽略内容
 */
public class ThrottleUtil {
    // 记录最近的触发时间
    public static Map<String, Long> lastCallTimes = new HashMap<>();

    /**
     * 判断某个操作是否被限制触发
     *
     * @param identifier 操作的标识符
     * @param interval 时间间隔（单位：毫秒）
     * @return {@code true} 此操作被限制触发；{@code false} 此操作允许触发
     */
    public static boolean isThrottled(String identifier, long interval) {
        // An unseen identifier starts at 0, so its first call sees a very large gap and is
        // allowed.
        if (lastCallTimes.get(identifier) == null) lastCallTimes.put(identifier, 0L);
        // 仅当上次执行到此刻的间隔经过了设定的时间间隔，该操作才允许执行
        long now = System.currentTimeMillis();
        long space = now - lastCallTimes.get(identifier);
        // A gap of 0 or less also passes and resets the time. Throttled calls keep the old time:
        // with interval 1000, calls at 1000, 1500 and 2100 are allowed, throttled, allowed.
        if (0<space&&space < interval) {
            return true;
        }
        lastCallTimes.put(identifier, now);
        return false;
    }

    /**
     * 判断某个操作是否允许触发
     *
     * @param identifier 操作的标识符
     * @param interval 时间间隔（单位：毫秒）
     * @return {@code true} 此操作允许触发；{@code false} 此操作被限制触发
     */
    public static boolean isAllowed(String identifier, long interval) {
        return !isThrottled(identifier, interval);
    }

}
