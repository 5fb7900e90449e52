/*
 * Reverts any edit that leaves a refused character in the watched TextView. beforeTextChanged
 * snapshots the text before each change; afterTextChanged scans the result and, at the first
 * failing character, puts the whole snapshot back. Allowed are CJK ideographs U+4E00 to U+9FA5,
 * letters and digits of any script, the listed ASCII and full-width punctuation, and curly double
 * quotes. Whitespace and anything unlisted, such as #, _ or ', is refused.
 */
package app.storage;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

public class CharFilterWatcher implements TextWatcher {

    public final TextView textView;
    /**
     * Holds the text as it was before the latest edit; afterTextChanged restores exactly this.
     */
    public String previousText;

    public CharFilterWatcher(TextView textView) {
        this.textView = textView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        previousText = s.toString();
    } @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
    @Override public void afterTextChanged(Editable s) {
        char[] chars = s.toString().toCharArray();
        boolean containsIllegalCharacter = false;
        for (char c : chars) {
            // The check is all-or-nothing: one refused character anywhere reverts the whole edit,
            // so typing a space into ab restores ab.
            if (Character.isWhitespace(c)
                    || c == '&'
                    || c == '|'
                    || c == '$'
                    || c == '￥'
                    || c == '\\'
                    || c == ' '
                    || c == '\t'
                    || c == '\n'
            ) {
                containsIllegalCharacter = true;
                break;
            } else if(
                             String.valueOf(c).matches("[\\u4e00-\\u9fa5]")
                             || Character.isLetter(c)
                             || Character.isDigit(c)
                             || c == '~' || c == '!' || c == '?' || c == '@' || c == '%' || c == '^' || c == '*' || c == '+' || c == '-' || c == '=' || c == '(' || c == ')' || c == '[' || c == ']' || c == '{' || c == '}' || c == '<' || c == '>' || c == ',' || c == '.' || c == '/' || c == ':' || c == ';' || c == '"'
                             || c == '！' || c == '？' || c == '，' || c == '、' || c == '。' || c == '：' || c == '；'
                             || c == '（' || c == '）' || c == '【' || c == '】' || c == '｛' || c == '｝' || c == '《' || c == '》'
                             || c == '“'
            ) {
            continue;
            } else if (c == '”') {
                // 右双引号与左双引号一样允许，其后的字符照常检查
                continue;
            } else {
                containsIllegalCharacter = true;
                break;
            }
        }

        if (containsIllegalCharacter) {
            // Detached during replace so the restore does not re-enter this watcher and run
            // beforeTextChanged and afterTextChanged again on the restored text.
            textView.removeTextChangedListener(this);
            s.replace(0, s.length(), previousText);
            textView.addTextChangedListener(this);
        }
    }
}
