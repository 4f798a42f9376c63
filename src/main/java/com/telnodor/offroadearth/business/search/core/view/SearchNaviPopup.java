/*
 * Bottom popup with two navigation choice rows and a dismiss row; onCreate binds the three rows of
 * its layout to click listeners, and callers register an OnNaviSelectListener, which has one
 * method per choice, through setNaviSelectListener.
 */
package com.telnodor.offroadearth.business.search.core.view;

import android.content.Context;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import app.ui.popup.PopupClickListener;

import com.telnodor.offroadearth.business.search.core.R;
import com.lxj.xpopup.core.BottomPopupView;

public class SearchNaviPopup extends BottomPopupView {
    public LinearLayout thirdBdLayout;
    public LinearLayout thirdGdLayout;
    public LinearLayout dismissLayout;

    /**
     * Null until setNaviSelectListener is called.
     */
    public OnNaviSelectListener naviSelectListener;

    public SearchNaviPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_search_navi_type;
    }

    @Override
    public final void onCreate() {
        // Rows are looked up in the layout named by getImplLayoutId.
        thirdBdLayout = findViewById(R.id.ll_search_navi_third_bd);
        thirdGdLayout = findViewById(R.id.ll_search_navi_third_gd);
        dismissLayout = findViewById(R.id.ll_search_navi_dismiss);

        thirdBdLayout.setOnClickListener(new SearchNaviBaiduClickListener(this));
        thirdGdLayout.setOnClickListener(new SearchNaviGaodeClickListener(this));
        dismissLayout.setOnClickListener(new PopupClickListener(this, 15));
    }

    public void setNaviSelectListener(OnNaviSelectListener listener) {
        this.naviSelectListener = listener;
    }

    public interface OnNaviSelectListener {
        void onSelectThirdBd();
        void onSelectThirdGd();
    }
}
