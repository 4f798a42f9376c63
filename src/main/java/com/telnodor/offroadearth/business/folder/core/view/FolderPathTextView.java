/*
 * Text view for one path segment, drawn in gray at 16sp. Each String passed to setText is shown
 * followed by a spaced slash, so consecutive segments read as a path.
 */
package com.telnodor.offroadearth.business.folder.core.view;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

public class FolderPathTextView extends AppCompatTextView {

    public FolderPathTextView(@NonNull Context context) {
        super(context);

        this.setTextColor(Color.parseColor("#ACACAC"));
        this.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
    }

    /**
     * Overloads TextView's setText(CharSequence) and does not override it, so only calls whose
     * argument is statically a String get the suffix. For example setText("Maps") shows "Maps  /
     * ".
     */
    public void setText(String text) {
        super.setText(text + "  /  ");
    }
}
