package app.input;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Lets only letters (of any script) and spaces into a name field; other typed or pasted
 * characters are dropped.
 */
public class NameInputFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = new StringBuilder(end - start);
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (Character.isLetter(c) || Character.isSpaceChar(c)) {
                kept.append(c);
            }
        }
        // null keeps the source as it is.
        return kept.length() == end - start ? null : kept;
    }
}
