package app.event;

/**
 * 这是一个无其他依赖参数的事件，其代码会在重写的方法{@link #onAction}中执行。
 * 可通过{@link #remaining}限制其执行次数。
 */
public abstract class ActionEvent extends CountdownEvent {
    // 仅在事件被触发时调用
    public abstract void onAction();
}
