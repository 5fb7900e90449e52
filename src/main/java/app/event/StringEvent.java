package app.event;

/**
 * 可处理字符串的事件，由{@link EventBus#triggerString(String, String)}触发并传入字符串
 */
public abstract class StringEvent extends CountdownEvent {

    // 无参数构造函数，默认的 remaining 值为 -1（可执行任意次数）
    public StringEvent() {
    }

    // 带参数构造函数，可设置事件的剩余执行次数
    public StringEvent(int remaining) {
        // Same count rules as CountdownEvent; with EventBus, 0 and 1 both allow one run.
        this.remaining = remaining;
    }
    public abstract void onString(String string);
}
