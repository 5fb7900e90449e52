/*
 * EventBus.triggerObject calls handle with its object, consuming one remaining count.
 */
package app.event;

/**
 * 此事件为对象事件，它可携带一个对象并进入处理；由{@link EventBus#triggerObject(String, Object)}触发
 */
public abstract class ObjectEvent extends CountdownEvent {
    public abstract void handle(Object object);
}
