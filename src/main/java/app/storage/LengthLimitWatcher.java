package app.storage;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

/**
 * Keeps only letters and digits, with a total weight of at most 8.
 */
public class LengthLimitWatcher implements TextWatcher {

    public final TextView textView;
    public String previousText;

    public LengthLimitWatcher(TextView textView) {
        this.textView = textView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        previousText = s.toString(); // save previous text
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // do nothing
    }

    @Override
    public void afterTextChanged(Editable s) {
        char[] chars = s.toString().toCharArray();
        int length = 0;
        boolean containsIllegalCharacter = false;
        for (char c : chars) {
            // Checked before isLetter, which also accepts these characters, so each counts 2
            // rather than 1.
            if (String.valueOf(c).matches("[\\u4e00-\\u9fa5]")) {
                // A Chinese character contributes 2 to the length
                length += 2;
            } else if (Character.isLetter(c) || Character.isDigit(c)) {
                length += 1;
            } else {
                // Any other character is not allowed
                containsIllegalCharacter = true;
                break;
            }
        }

        // Any symbol or space, or a weight over 8, restores the previous text; e.g. three Chinese
        // characters and three digits weigh 9.
        if (containsIllegalCharacter || length > 8) {
            textView.removeTextChangedListener(this); // remove listener to prevent infinite loop
            s.replace(0, s.length(), previousText); // revert to previous text
            textView.addTextChangedListener(this); // add listener again
        }
    }


}
