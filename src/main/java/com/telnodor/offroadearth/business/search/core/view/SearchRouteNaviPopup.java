/*
 * Bottom popup offering navigation to a route's start point or end point, or dismissal. onCreate
 * binds the three rows from the layout returned by getImplLayoutId and attaches their listeners,
 * so the rows exist only once onCreate has run. The start and end listeners receive this popup,
 * and naviSelectListener is the callback interface declared for those two choices.
 */
package com.telnodor.offroadearth.business.search.core.view;

import android.content.Context;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import app.ui.popup.PopupClickListener;

import com.telnodor.offroadearth.business.search.core.R;
import com.lxj.xpopup.core.BottomPopupView;

public class SearchRouteNaviPopup extends BottomPopupView {

    public LinearLayout toStartLayout;
    public LinearLayout toEndLayout;
    public LinearLayout dismissLayout;

    /**
     * Stays null unless setRouteNaviSelectListener is called.
     */
    public OnRouteNaviSelectListener naviSelectListener;


    public SearchRouteNaviPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_search_route_navi_type;
    }

    @Override
    public final void onCreate() {
        //初始化子view
        toStartLayout = findViewById(R.id.ll_search_route_navi_to_start);
        toEndLayout = findViewById(R.id.ll_search_route_navi_to_end);
        dismissLayout = findViewById(R.id.ll_search_route_navi_dismiss);

        //设置点击事件
        toStartLayout.setOnClickListener(new SearchRouteNaviStartClickListener(this));

        toEndLayout.setOnClickListener(new SearchRouteNaviEndClickListener(this));

        dismissLayout.setOnClickListener(new PopupClickListener(this, 16));
    }

    public void setRouteNaviSelectListener(OnRouteNaviSelectListener listener) {
        this.naviSelectListener = listener;
    }

    public interface OnRouteNaviSelectListener {
        /**
         * 导航至起点
         */
        void onSelectToStart();

        /**
         * 导航至终点
         */
        void onSelectToEnd();
    }
}
