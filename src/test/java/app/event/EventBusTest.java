/*
 * Robolectric tests of EventBus dispatch. Each test clears the static subscriber map, registers
 * anonymous events under string tags, triggers them and then runs the main looper, because
 * callbacks are posted rather than run inline. The tests cover how the remaining count limits runs
 * and removes events, how a trigger reaches only events of its own kind and tag, and how the
 * subscriber map is keyed by class.
 */
package app.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EventBusTest {

    final List<String> log = new ArrayList<>();

    @Before
    public void clearSubscribers() {
        // subscribers is static, so without clearing it, events registered by an earlier test
        // would still fire.
        EventBus.subscribers.clear();
    }

    void idle() {
        // Runs every callback the triggers posted to the main looper; assertions made before this
        // see none of them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    ActionEvent action(String name, int remaining) {
        ActionEvent event = new ActionEvent() {
            @Override
            public void onAction() {
                log.add(name);
            }
        };
        event.remaining = remaining;
        return event;
    }

    @Test
    public void remainingCountDecidesHowOftenAnEventRuns() {
        // Trace: the first trigger runs all four and drops once and zero. The second runs
        // unlimited and twice, then drops twice. That leaves only the unlimited event under the
        // tag.
        EventBus.register("tag", action("unlimited", -1));
        EventBus.register("tag", action("once", 1));
        EventBus.register("tag", action("zero", 0));
        EventBus.register("tag", action("twice", 2));

        EventBus.triggerAction("tag");
        // callbacks are posted, nothing runs before the looper does
        assertTrue(log.isEmpty());
        idle();
        assertEquals(List.of("unlimited", "once", "zero", "twice"), log);

        log.clear();
        EventBus.triggerAction("tag");
        idle();
        assertEquals(List.of("unlimited", "twice"), log);

        log.clear();
        // Two triggers before one idle still run the event twice, once per trigger.
        EventBus.triggerAction("tag");
        EventBus.triggerAction("tag");
        idle();
        assertEquals(List.of("unlimited", "unlimited"), log);
        assertEquals(1, EventBus.subscribers.get(ActionEvent.class).get("tag").size());
    }

    static DualEvent dual(List<Object> got, int remaining) {
        return new DualEvent(remaining) {
            @Override
            public void onFirst() {
                got.add("first");
            }

            @Override
            public void onSecond() {
                got.add("second");
            }
        };
    }

    @Test
    public void eachTriggerReachesOnlyItsOwnKindAndTag() {
        List<Object> got = new ArrayList<>();
        EventBus.register("s", new StringEvent() {
            @Override
            public void onString(String string) {
                got.add("string:" + string);
            }
        });
        EventBus.register("o", new ObjectEvent() {
            @Override
            public void handle(Object object) {
                got.add(object);
            }
        });
        EventBus.register("d", dual(got, -1));

        EventBus.triggerString("s", "hello");
        EventBus.triggerObject("o", 42);
        // true reaches onSecond and false reaches onFirst, which is why "second" comes before
        // "first" in the expected list.
        EventBus.triggerFlag("d", true);
        EventBus.triggerFlag("d", false);
        idle();
        assertEquals(List.of("string:hello", 42, "second", "first"), got);

        got.clear();
        // tags with no subscriber, and kinds with no subscriber at all, do nothing
        EventBus.triggerString("o", "x");
        EventBus.triggerObject("s", "x");
        EventBus.triggerFlag("s", true);
        EventBus.triggerString("nobody", "x");
        EventBus.triggerAction("s");
        idle();
        assertTrue(got.isEmpty());

        // a single-run StringEvent and DualEvent are removed after one trigger
        EventBus.register("s1", new StringEvent(1) {
            @Override
            public void onString(String string) {
                got.add(string);
            }
        });
        // A DualEvent made with 0 also runs once: the false trigger calls onFirst, and the later
        // true trigger finds it removed.
        EventBus.register("d1", dual(got, 0));
        EventBus.triggerString("s1", "a");
        EventBus.triggerFlag("d1", false);
        idle();
        EventBus.triggerString("s1", "b");
        EventBus.triggerFlag("d1", true);
        idle();
        assertEquals(List.of("a", "first"), got);
    }

    abstract static class NamedAction extends ActionEvent {
    }

    @Test
    public void eventsAreKeyedByTheirDirectSuperclass() {
        NamedAction indirect = new NamedAction() {
            @Override
            public void onAction() {
                log.add("indirect");
            }
        };
        // NamedAction sits between ActionEvent and the anonymous class, so the event is stored
        // under NamedAction, and triggerAction does not reach it.
        EventBus.register("tag", indirect);
        EventBus.register("tag", new CountdownEvent() {
        });
        EventBus.triggerAction("tag");
        idle();
        assertTrue(log.isEmpty());
        // The CountdownEvent registration adds neither a CountdownEvent key nor an ActionEvent
        // key.
        assertTrue(EventBus.subscribers.containsKey(NamedAction.class));
        assertFalse(EventBus.subscribers.containsKey(CountdownEvent.class));
        assertFalse(EventBus.subscribers.containsKey(ActionEvent.class));
    }
}
