/*
 * Keeps a character-count label in step with a text field in the add-mark dialog. On each text
 * change it formats the field's current length into the label. It uses the name counter string
 * when action is 0 and the description counter string otherwise.
 */
package app.listener;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.telnodor.offroadearth.business.markpoint.core.R;
import com.telnodor.offroadearth.business.markpoint.core.view.AddMarkPointDialogFragment;

public final class CharCountWatcher implements TextWatcher{
    public final AddMarkPointDialogFragment fragment;
    public final TextView textView;
    /**
     * 0 selects the name counter string; any other value selects the description counter string.
     * Typing "abc" makes the label show 3.
     */
    public final int action;

    public CharCountWatcher(AddMarkPointDialogFragment fragment, TextView textView, int action) {
        this.action = action;
        this.fragment = fragment;
        this.textView = textView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // 更新字符计数
        switch (this.action) {
            case 0 -> this.textView.setText(this.fragment.getString(R.string.business_add_mark_point_tv_name_text_number, s.length()));
            default -> this.textView.setText(this.fragment.getString(R.string.business_add_mark_point_tv_describe_text_number, s.length()));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
