package app.event;

/**
 * 倒数事件 CountdownEvent，记录事件剩余的执行次数
 */
public abstract class CountdownEvent {
    // 事件剩余的执行次数。-1 表示不限次数，为 0 时事件不再执行
    public int remaining = -1;

    // 判断事件的执行次数是否已用完
    public boolean isExhausted() {
        return remaining == 0;
    }

    // 更新剩余的执行次数：仅在大于0时减一
    public void decrement() {
        // -1 stays -1, so the event never runs out; 0 stays 0.
        if (remaining > 0)
            remaining--;
    }
}
