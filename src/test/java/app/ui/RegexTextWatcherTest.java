/*
 * Checks under Robolectric that a RegexTextWatcher with the pattern [0-9]{0,4} undoes any edit
 * whose resulting text doesn't fully match. The edits tried are appends, an insert at the start,
 * setText and clear.
 */
package app.ui;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RegexTextWatcherTest {

    @Test
    public void anEditThatBreaksThePatternRestoresThePreviousText() {
        EditText edit = new EditText(RuntimeEnvironment.getApplication());
        // The EditText passed last is the field whose text is put back after a refused edit.
        edit.addTextChangedListener(new RegexTextWatcher(null, "[0-9]{0,4}", edit));

        edit.setText("12");
        assertEquals("12", edit.getText().toString());
        edit.getText().append("a");
        assertEquals("12", edit.getText().toString());
        edit.getText().append("3");
        assertEquals("123", edit.getText().toString());
        // the whole text must match, so a fifth digit is refused
        edit.getText().append("45");
        assertEquals("123", edit.getText().toString());
        // An insert at the front is checked the same way as an append.
        edit.getText().insert(0, "x");
        assertEquals("123", edit.getText().toString());
        edit.setText("9999");
        assertEquals("9999", edit.getText().toString());
        // Clearing leaves an empty string, which {0,4} allows, so it stands.
        edit.getText().clear();
        assertEquals("", edit.getText().toString());
    }
}
