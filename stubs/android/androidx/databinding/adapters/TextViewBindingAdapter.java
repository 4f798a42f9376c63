// Stands in for androidx.databinding.adapters.TextViewBindingAdapter (data binding adapters, not
// served by Maven Central).
package androidx.databinding.adapters;

import android.text.TextUtils;
import android.widget.TextView;

/**
 * Binding adapter for android:text.
 */
public class TextViewBindingAdapter {

    /**
     * Sets the text unless the view already shows the same characters, so an unchanged bind keeps
     * the cursor and selection.
     */
    public static void setText(TextView view, CharSequence text) {
        CharSequence oldText = view.getText();
        boolean bothEmpty = TextUtils.isEmpty(text) && TextUtils.isEmpty(oldText);
        if (bothEmpty || (text != null && oldText != null && TextUtils.equals(text.toString(), oldText.toString()))) {
            return;
        }
        view.setText(text);
    }
}
