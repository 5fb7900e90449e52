/*
 * Text watcher that undoes any edit leaving text the pattern does not fully match, restoring the
 * copy taken in beforeTextChanged.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import java.util.regex.Pattern;

public class RegexTextWatcher implements TextWatcher {

    public String previousText;
    public final String pattern;
    public final TextView textView;

    public RegexTextWatcher(AskInputDialog dialog, String pattern, TextView textView) {
        this.pattern = pattern;
        this.textView = textView;
    }

    @Override
    public void afterTextChanged(Editable s) {
        String whole = s.toString();
        // Pattern.matches needs the whole text to match. With "[0-9]+", clearing the last digit is
        // undone, since the empty string fails the pattern.
        if (!Pattern.matches(pattern, whole)) {
            // Detaching the watcher first keeps the replace call from running this watcher again.
            textView.removeTextChangedListener(this);
            s.replace(0, s.length(), previousText);
            textView.addTextChangedListener(this);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        previousText = s.toString();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
