/*
 * Checks under Robolectric that LengthLimitWatcher keeps an EditText to a weight of at most eight.
 * Letters and digits weigh one each and Chinese characters weigh two. Any edit that goes over the
 * limit, or brings in a symbol or space, is undone to the text before it.
 */
package app.storage;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LengthLimitWatcherTest {

    EditText edit;

    @Before
    public void setUp() {
        edit = new EditText(RuntimeEnvironment.getApplication());
        edit.addTextChangedListener(new LengthLimitWatcher(edit));
    }

    String type(String more) {
        edit.getText().append(more);
        return edit.getText().toString();
    }

    @Test
    public void weighsLettersAndDigitsOneAndChineseTwoUpToEight() {
        edit.setText("abc12345");
        assertEquals("abc12345", edit.getText().toString());
        // "abc12345" already weighs 8, so one more digit would make 9 and is refused.
        assertEquals("abc12345", type("6"));

        edit.setText("");
        assertEquals("中文", type("中文"));
        assertEquals("中文中文", type("中文"));
        // Chinese weighs 2 even though it is also a letter: 4 x 2 + 1 = 9
        assertEquals("中文中文", type("a"));

        edit.setText("中文a1");
        // 中文a1 weighs 2 + 2 + 1 + 1 = 6, and b2 brings it to exactly 8, which is allowed; 文 would
        // then make 10.
        assertEquals("中文a1b2", type("b2"));
        assertEquals("中文a1b2", type("文"));
        // three Chinese characters and three digits weigh 9 and are rejected as a whole
        edit.setText("中");
        assertEquals("中", type("文字123"));
        // Dropping one digit gives 2 + 4 + 2 = 8, right at the limit, so it stands.
        assertEquals("中文字12", type("文字12"));
    }

    @Test
    public void symbolsAndSpacesRestoreThePreviousText() {
        edit.setText("ab");
        assertEquals("ab1", type("1"));
        assertEquals("ab1", type(" "));
        assertEquals("ab1", type("_"));
        assertEquals("ab1", type("#"));
        // A full-width comma counts as a symbol too.
        assertEquals("ab1", type("，"));
        edit.setText("a b");
        // A setText containing a space is undone as well, back to the last accepted "ab1".
        assertEquals("ab1", edit.getText().toString());
    }
}
