/*
 * Keeps a static registry of callback objects, grouped first by the class each event object
 * directly extends and then by a caller-chosen tag. register files an event. Each of the four
 * trigger methods looks up one fixed type and one tag, then posts one Runnable per registered
 * event to mainHandler, so the callbacks run later on that handler's thread and not inside the
 * trigger call. After a callback runs, its remaining count is decremented, and events that are
 * used up are removed from the tag's list.
 */
package app.event;

import android.os.Handler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 事件总线，使用一张哈希表（使用两级哈希表：事件类型->事件ID(程序员自定义）->事件）维护所有事件
 */
public class EventBus {

    /**
     * new Handler() with no arguments binds to the Looper of the thread that initializes EventBus;
     * every callback posted by the trigger methods runs on that thread, in posting order.
     */
    public static Handler mainHandler = new Handler();

    // 第一级Map的key实际上是某一class类型，常用类型为ActionEvent.class,ObjectEvent.class,StringEvent.class,DualEvent.class
    public static final Map<Class, Map<String, List<CountdownEvent>>> subscribers = new HashMap<>();

    /**
     * 注册一个特定的事件；事件根据类型被分类。然后，对于同类型的事件再根据事件标签被归类
     *
     * @param tag   标签
     * @param event 事件
     */
    public static void register(String tag, CountdownEvent event) {
        // Keys by the direct superclass only. An anonymous new ActionEvent(){...} lands under
        // ActionEvent.class, but an event whose class extends a subclass of ActionEvent lands
        // under that subclass, which no trigger method looks up.
        Class clazz = event.getClass().getSuperclass();

        // CountdownEvent itself declares no callback a trigger could call, so events extending it
        // directly are dropped without error.
        if (clazz.equals(CountdownEvent.class)) {
            return;
        }

        Map<String, List<CountdownEvent>> map;

        if (subscribers.containsKey(clazz))
            map = subscribers.get(clazz);
        else {
            map = new HashMap<>();
            subscribers.put(clazz, map);
        }

        List<CountdownEvent> events;
        if (map.containsKey(tag)) {
            events = map.get(tag);
        } else {
            events = new ArrayList<>();
            map.put(tag, events);
        }

        // Lists allow duplicates: registering the same object twice under one tag makes each
        // trigger post it twice.
        events.add(event);
    }

    /**
     * 通过标签触发{@link ActionEvent}类的事件
     *
     * @param tag 标签
     */
    public static void triggerAction(final String tag) {
        // A type or tag that was never registered makes the trigger do nothing.
        Map<String, List<CountdownEvent>> map = subscribers.get(ActionEvent.class);
        if (map == null)
            return;
        final List<CountdownEvent> events = map.get(tag);
        if (events == null)
            return;
        // Shared by every Runnable posted in this call; each run removes all events collected so
        // far, not only its own.
        final List<CountdownEvent> expired = new ArrayList<>();
        for (final CountdownEvent event : events) {
            // The loop only posts, so the list is not changed while it is iterated. Example: two
            // triggers before the handler runs post an event with remaining 1 twice; the first run
            // removes it and the second stops at the contains check.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // An event that an earlier callback used up and removed runs no more.
                    if (!events.contains(event)) return;
                    ((ActionEvent) event).onAction();
                    // A remaining of -1, or any other negative value, never changes, so the event
                    // runs on every trigger. With 2, the first run leaves 1 and the second leaves
                    // 0 and removes the event. An event registered with 0 still runs once and is
                    // then removed.
                    event.decrement();
                    if (event.isExhausted()) {
                        expired.add(event);
                    }
                    for (CountdownEvent countdownEvent : expired) {
                        events.remove(countdownEvent);
                    }
                }
            });
        }
    }

    /**
     * 通过标签触发 {@link ObjectEvent}类事件
     *
     * @param tag    标签
     * @param object 要处理的对象
     */
    public static void triggerObject(final String tag, final Object object) {
        // Same dispatch as triggerAction, except that every event receives the same object
        // reference.
        Map<String, List<CountdownEvent>> map = subscribers.get(ObjectEvent.class);
        if (map == null)
            return;
        final List<CountdownEvent> events = map.get(tag);
        if (events == null)
            return;
        final List<CountdownEvent> expired = new ArrayList<>();
        for (final CountdownEvent event : events) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // An event that an earlier callback used up and removed runs no more.
                    if (!events.contains(event)) return;
                    ((ObjectEvent) event).handle(object);
                    event.decrement();
                    if (event.isExhausted()) {
                        expired.add(event);
                    }
                    for (CountdownEvent countdownEvent : expired) {
                        events.remove(countdownEvent);
                    }
                }
            });
        }
    }

    /**
     * 通过标签触发 {@link StringEvent}类的事件
     *
     * @param tag  标签
     * @param data 文本数据
     */
    public static void triggerString(final String tag, final String data) {
        Map<String, List<CountdownEvent>> map = subscribers.get(StringEvent.class);
        if (map == null) {
            return;
        }
        final List<CountdownEvent> events = map.get(tag);
        if (events == null)
            return;
        final List<CountdownEvent> expired = new ArrayList<>();
        for (final CountdownEvent event : events) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // An event that an earlier callback used up and removed runs no more.
                    if (!events.contains(event)) return;
                    ((StringEvent) event).onString(data);
                    event.decrement();
                    if (event.isExhausted()) {
                        expired.add(event);
                    }
                    for (CountdownEvent countdownEvent : expired) {
                        events.remove(countdownEvent);
                    }
                }
            });
        }
    }

    /**
     * 通过标签触发 {@link DualEvent}类的事件
     *
     * @param tag  标签
     * @param flag 为 true 时执行第二项代码，否则执行第一项代码
     */
    public static void triggerFlag(final String tag, final boolean flag) {
        Map<String, List<CountdownEvent>> map = subscribers.get(DualEvent.class);
        if (map == null) {
            return;
        }
        final List<CountdownEvent> events = map.get(tag);
        if (events == null) {
            return;
        }
        final List<CountdownEvent> expired = new ArrayList<>();
        for (final CountdownEvent event : events) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // An event that an earlier callback used up and removed runs no more.
                    if (!events.contains(event)) return;
                    // flag true runs onSecond and false runs onFirst; either way one count is
                    // consumed.
                    if (flag)
                        ((DualEvent) event).onSecond();
                    else
                        ((DualEvent) event).onFirst();
                    event.decrement();
                    if (event.isExhausted()) {
                        expired.add(event);
                    }
                    for (CountdownEvent countdownEvent : expired) {
                        events.remove(countdownEvent);
                    }
                }
            });
        }
    }

}
