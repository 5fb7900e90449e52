package app.storage;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The listener reads the real wall clock, so clicks far apart are made by moving lastClickTime
 * back, as if the time had passed.
 */
@RunWith(RobolectricTestRunner.class)
public class MultiClickListenerTest {

    int fired;

    MultiClickListener listener(int requiredClicks) {
        return new MultiClickListener(requiredClicks) {
            @Override
            public void onMultiClick(View v) {
                fired++;
            }
        };
    }

    @Test
    public void doubleClickFiresOnlyWithinTheWindow() {
        View view = new View(RuntimeEnvironment.getApplication());
        MultiClickListener listener = listener(2);

        listener.onClick(view);
        assertEquals(0, fired);
        listener.onClick(view);
        assertEquals(1, fired);
        // a third quick click starts a new count instead of firing again; a fourth fires
        listener.onClick(view);
        assertEquals(1, fired);
        listener.onClick(view);
        assertEquals(2, fired);

        // clicks 700 ms apart never fire
        listener.onClick(view);
        listener.lastClickTime -= 700;
        listener.onClick(view);
        listener.lastClickTime -= 700;
        listener.onClick(view);
        assertEquals(2, fired);
        // but the slow click starts a new pair with the next quick one
        listener.onClick(view);
        assertEquals(3, fired);
    }

    @Test
    public void singleClickFiresOnEveryClick() {
        View view = new View(RuntimeEnvironment.getApplication());
        MultiClickListener listener = listener(1);
        listener.onClick(view);
        listener.onClick(view);
        listener.onClick(view);
        assertEquals(3, fired);
    }
}
