/*
 * Text view used as a folder tab. It shows bold, centered text with 20dp horizontal and 3dp
 * vertical padding on a selector background. Its text switches between white and dark gray as the
 * selected state changes.
 */
package com.telnodor.offroadearth.business.folder.core.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.telnodor.offroadearth.business.folder.core.R;

public class FolderTab extends AppCompatTextView {

    public FolderTab(Context context) {
        super(context);
        setTypeface(null, Typeface.BOLD);
        int dp20 = getResources().getDimensionPixelOffset(R.dimen.dp_20);
        int dp3 = getResources().getDimensionPixelOffset(R.dimen.dp_3);
        setPadding(dp20, dp3, dp20, dp3);
        setBackgroundResource(R.drawable.selector_folder_tab_bg);
        setGravity(Gravity.CENTER);
    }

    @Override
    public void setSelected(boolean selected) {
        // super runs first so the selector background takes the new state along with the text
        // colour.
        super.setSelected(selected);
        if (selected) {
            setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            setTextColor(Color.parseColor("#333333"));
        }
    }
}
