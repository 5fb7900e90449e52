package app.event;

/**
 * 此事件包含两项操作代码，由{@link EventBus#triggerFlag(String, boolean)}传入的布尔值决定执行其中哪一项。
 */
public abstract class DualEvent extends CountdownEvent {

    // 无参数构造函数，默认的 remaining 值为 -1（可执行任意次数）
    public DualEvent() {
    }

    // 带参数构造函数，可设置事件的剩余执行次数
    public DualEvent(int remaining) {
        // With EventBus, -1 runs without limit, while 0 and 1 both allow a single run.
        this.remaining = remaining;
    }

    //  第一项代码
    public abstract void onFirst();

    // 第二项代码
    public abstract void onSecond();
}
