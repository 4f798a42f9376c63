/*
 * Compound search box that inflates its layout into itself and attaches listeners to the search
 * button, the cancel button and the input's editor actions. Each listener is given this view, and
 * the public fields let those listeners reach the input and the buttons.
 */
package com.telnodor.offroadearth.business.search.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.telnodor.offroadearth.business.search.core.R;

import searchui.SearchClickListener;

public class SearchView extends LinearLayout {
    public EditText searchInput;
    public LinearLayout searchAction;
    public LinearLayout cancelAction;

    public SearchView(Context context) {
        super(context, null);
    }

    public SearchView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as the root attaches the inflated views as children of this layout, which
        // is why the findViewById calls below can find them.
        layoutInflater.inflate(R.layout.layout_search_box, this);

        searchAction = findViewById(R.id.ll_map_search_action);
        searchInput = findViewById(R.id.et_map_search_input);
        cancelAction = findViewById(R.id.ll_map_search_cancel);

        // Search and cancel share one listener class, told apart by the codes 0 and 1.
        searchAction.setOnClickListener(new SearchClickListener(this, 0));
        cancelAction.setOnClickListener(new SearchClickListener(this, 1));
        searchInput.setOnEditorActionListener(new viewlisteners.EditorActionListener(this, 6));
    }
}
