/*
 * Extends the AppCompat edit field so that each text change is regrouped as 3, 4 and remaining
 * characters, separated by single spaces, with the cursor moved to match.
 */
package com.telnodor.offroadearth.business.personcenter.view.login;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class AccountTxtView extends AppCompatEditText {

    public AccountTxtView(Context context) {
        super(context);
    }

    public AccountTxtView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AccountTxtView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // Formats the input as "xxx xxxx xxxx", keeping the cursor in place
    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s != null && s.length() != 0) {
            StringBuilder ret = new StringBuilder();

            // Spaces are dropped except at input positions 3 and 8, and a space goes before the
            // 4th and 9th kept character, so 12345678901 becomes 123 4567 8901.
            for(int i = 0; i < s.length(); ++i) {
                if (i != 3 && i != 8 && s.charAt(i) == ' ') {
                    continue;
                }

                ret.append(s.charAt(i));
                if ((ret.length() == 4 || ret.length() == 9) && ret.charAt(ret.length() - 1) != ' ') {
                    ret.insert(ret.length() - 1, ' ');
                }
            }

            if (!ret.toString().equals(s.toString())) {
                // The cursor lands one past the change. For example, typing 4 after 123 gives
                // start 3 with a space there, so the cursor jumps to 5, past the space. A
                // one-character delete steps back instead.
                int index = start + 1;
                if (start < ret.length() && ret.charAt(start) == ' ') {
                    if (before == 0) {
                        ++index;
                    } else {
                        --index;
                    }
                } else if (before == 1) {
                    --index;
                }

                // setText fires onTextChanged again, and that pass finds the text already grouped.
                this.setText(ret.toString());
                this.setSelection(Math.min(index, ret.length()));
            } else if (s.subSequence(s.length() - 1, s.length()).toString().equals(String.valueOf(' '))) {
                ret.deleteCharAt(s.subSequence(0, s.length() - 1).length());
                this.setText(ret.toString());
                this.setSelection(ret.length());
            }

        }
    }
}
