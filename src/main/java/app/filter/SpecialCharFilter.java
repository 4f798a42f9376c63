/*
 * Input filter that rejects any typed or pasted text containing a character other than ASCII
 * letters, digits or the two CJK ideograph ranges.
 */
package app.filter;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

public final class SpecialCharFilter implements InputFilter {
    public final Pattern pattern = Pattern.compile("[^a-zA-Z0-9\\u4E00-\\u9FFF\\u3400-\\u4DBF]");

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // The whole source is scanned, not just start..end; returning "" drops the entire
        // insertion, and null keeps it unchanged.
        return pattern.matcher(source).find() ? "" : null;
    }
}
