/*
 * Bottom sheet that offers four ways to add an offline area, plus a dismiss row. onCreate looks up
 * the five rows in popup_offline_select_operation and gives each its own click listener. Each of
 * the four option listeners is given the popup itself, which holds the OnOfflineAddSelectListener
 * set through setOfflineSelectListener. Because that field is only stored here and not read in
 * onCreate, it can be set before or after the popup is shown.
 */
package com.telnodor.offroadearth.business.offline.core.view;

import android.content.Context;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import app.ui.popup.PopupClickListener;
import com.telnodor.offroadearth.business.offline.core.R;
import com.lxj.xpopup.core.BottomPopupView;

public class OfflineMapSelectPopup extends BottomPopupView {

    public LinearLayout rectangleButton;

    public LinearLayout polygonButton;

    public LinearLayout routeButton;

    public LinearLayout districtButton;

    public LinearLayout dismissButton;

    /**
     * Receiver of the chosen option; null until setOfflineSelectListener is called.
     */
    public OnOfflineAddSelectListener listener;

    public OfflineMapSelectPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_offline_select_operation;
    }

    @Override
    public final void onCreate() {
        // The row fields stay null until onCreate runs, so nothing may touch them before the popup
        // has been built.
        rectangleButton = findViewById(R.id.ll_offline_select_oper_rectangle);
        polygonButton = findViewById(R.id.ll_offline_select_oper_polygon);
        routeButton = findViewById(R.id.ll_offline_select_oper_route);
        districtButton = findViewById(R.id.ll_offline_select_oper_district);
        dismissButton = findViewById(R.id.ll_offline_select_oper_dismiss);

        rectangleButton.setOnClickListener(new SelectPopupOptionOneListener(this));
        polygonButton.setOnClickListener(new SelectPopupOptionTwoListener(this));
        routeButton.setOnClickListener(new SelectPopupOptionThreeListener(this));
        districtButton.setOnClickListener(new SelectPopupOptionFourListener(this));
        // The dismiss row uses the shared PopupClickListener with tag 4 rather than a dedicated
        // class like the four options.
        dismissButton.setOnClickListener(new PopupClickListener(this, 4));
    }

    public void setOfflineSelectListener(OnOfflineAddSelectListener listener) {
        this.listener = listener;
    }

    public interface OnOfflineAddSelectListener {
        /**
         * which is an int chosen by the option listener that fired; its values are set in those
         * listener classes.
         */
        void onSelected(int which);
    }

}
