package app.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

/**
 * ThrottleUtil reads the real wall clock (Robolectric does not redirect System.currentTimeMillis
 * here), so earlier calls are placed in time through lastCallTimes.
 */
public class ThrottleUtilTest {

    @Before
    public void clearTimes() {
        ThrottleUtil.lastCallTimes.clear();
    }

    @Test
    public void callsWithinTheIntervalAreThrottledAndKeepTheOldTime() {
        long before = System.currentTimeMillis();
        assertFalse(ThrottleUtil.isThrottled("a", 1000));
        assertTrue(ThrottleUtil.lastCallTimes.get("a") >= before);

        // last accepted call 400 ms ago: throttled, and the accepted time stays
        long accepted = System.currentTimeMillis() - 400;
        ThrottleUtil.lastCallTimes.put("a", accepted);
        assertTrue(ThrottleUtil.isThrottled("a", 1000));
        assertEquals(accepted, (long) ThrottleUtil.lastCallTimes.get("a"));
        // other identifiers are independent
        assertFalse(ThrottleUtil.isThrottled("b", 1000));

        // once the interval has passed the call is allowed and becomes the new accepted time
        accepted = System.currentTimeMillis() - 1100;
        ThrottleUtil.lastCallTimes.put("a", accepted);
        assertFalse(ThrottleUtil.isThrottled("a", 1000));
        assertTrue(ThrottleUtil.lastCallTimes.get("a") >= accepted + 1100);
        ThrottleUtil.lastCallTimes.put("a", ThrottleUtil.lastCallTimes.get("a") - 10);
        assertTrue(ThrottleUtil.isThrottled("a", 1000));

        // a last time in the future (gap of 0 or less) passes and resets the time
        long future = System.currentTimeMillis() + 5000;
        ThrottleUtil.lastCallTimes.put("a", future);
        assertFalse(ThrottleUtil.isThrottled("a", 1000));
        assertTrue(ThrottleUtil.lastCallTimes.get("a") < future);
    }

    @Test
    public void isAllowedIsTheNegation() {
        assertTrue(ThrottleUtil.isAllowed("c", 1000));
        ThrottleUtil.lastCallTimes.put("c", System.currentTimeMillis() - 300);
        assertFalse(ThrottleUtil.isAllowed("c", 1000));
        ThrottleUtil.lastCallTimes.put("c", System.currentTimeMillis() - 300);
        assertTrue(ThrottleUtil.isAllowed("c", 200));
    }
}
