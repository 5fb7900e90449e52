/*
 * Checks under Robolectric that a CharFilterWatcher on an EditText undoes any edit that brings in
 * whitespace or a symbol outside its allowed set. An undone edit leaves the text as it was just
 * before that edit, and type() returns the text left once the watcher has run.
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
public class CharFilterWatcherTest {

    EditText edit;

    @Before
    public void setUp() {
        edit = new EditText(RuntimeEnvironment.getApplication());
        // The watcher gets the same EditText it listens to, so it can put back that field's text
        // when an edit is refused.
        edit.addTextChangedListener(new CharFilterWatcher(edit));
    }

    String type(String more) {
        edit.getText().append(more);
        return edit.getText().toString();
    }

    @Test
    public void rejectsWhitespaceForbiddenAndUnlistedSymbols() {
        edit.setText("ab中1");
        // ASCII and full-width whitespace sit beside plain and full-width symbols, and each is
        // appended alone to "ab中1".
        String[] rejected = {" ", "\t", "\n", "\u3000", "&", "|", "$", "￥", "\\", "#", "_", "'", "`"};
        for (String c : rejected) {
            assertEquals("typed " + c, "ab中1", type(c));
        }
        // a rejected paste restores the text before it, not an earlier one
        assertEquals("ab中1x", type("x"));
        // "y z" is refused as a whole because of its space, even though y and z pass alone.
        assertEquals("ab中1x", type("y z"));
        edit.setText("no&no");
        // setText passes through the watcher too, so "no&no" is undone to the last accepted text.
        assertEquals("ab中1x", edit.getText().toString());
    }

    @Test
    public void keepsListedSymbolsAndChecksPastARightQuote() {
        String listed = "~!?@%^*+-=()[]{}<>,./:;\"！？，、。：；（）【】｛｝《》“”";
        edit.setText("");
        assertEquals(listed, type(listed));

        // characters after a right double quote are checked too
        assertEquals(listed, type("#&"));
    }
}
