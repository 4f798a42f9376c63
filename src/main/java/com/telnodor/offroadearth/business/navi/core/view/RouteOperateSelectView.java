/*
 * Attaches a small popup to the route list that offers four sort orders and an import entry. The
 * constructor stores the current order code. onCreate looks up the rows and their check icons from
 * the layout given by getImplLayoutId, shows the icon for that code, hides the other three and
 * gives each row a click listener built around this view. The caller's choice handler is kept in
 * listener, which is set through setListener.
 */
package com.telnodor.offroadearth.business.navi.core.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.telnodor.offroadearth.business.navi.core.R;
import com.lxj.xpopup.core.AttachPopupView;

public class RouteOperateSelectView extends AttachPopupView {
    public LinearLayout orderNameDescLayout;
    public LinearLayout orderNameAscLayout;

    public ImageView orderNameAscIcon;
    public ImageView orderNameDescIcon;

    public LinearLayout createTimeDescLayout;
    public LinearLayout createTimeAscLayout;

    public ImageView createTimeAscIcon;
    public ImageView createTimeDescIcon;

    public TextView importButton;
    /**
     * The order code is fixed at construction: 1 marks name ascending, 2 name descending, 3 create
     * time ascending, and any other value create time descending.
     */
    public final int orderType;
    /**
     * This stays null until setListener is called, and this class only stores it.
     */
    public IRouteOrderPopupListener listener;

    public RouteOperateSelectView(@NonNull Context context, int currentOrderType) {
        super(context);
        this.orderType = currentOrderType;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_route_operate_select;
    }

    @Override
    public final void onCreate() {
        //支持的操作选项
        this.importButton = findViewById(R.id.tv_route_operate_import);
        this.orderNameAscLayout = findViewById(R.id.ll_route_operate_order_name_asc);
        this.orderNameDescLayout = findViewById(R.id.ll_route_operate_order_name_desc);
        this.createTimeAscLayout = findViewById(R.id.ll_route_operate_order_create_time_asc);
        this.createTimeDescLayout = findViewById(R.id.ll_route_operate_order_create_time_desc);

        //操作选项右侧标志
        this.orderNameAscIcon = findViewById(R.id.iv_route_operate_order_name_asc);
        this.orderNameDescIcon = findViewById(R.id.iv_route_operate_order_name_desc);
        this.createTimeAscIcon = findViewById(R.id.iv_route_operate_order_create_time_asc);
        this.createTimeDescIcon = findViewById(R.id.iv_route_operate_order_create_time_desc);

        //初始化选项枚举顺序
        if (this.orderType == 1) {
            // INVISIBLE rather than GONE keeps each icon's space, so the rows stay aligned
            // whichever one is marked. Every branch sets all four icons, so exactly one is
            // visible. For example, an orderType of 0 or 4 falls to the last branch and marks
            // create time descending.
            this.orderNameAscIcon.setVisibility(View.VISIBLE);
            this.orderNameDescIcon.setVisibility(View.INVISIBLE);
            this.createTimeAscIcon.setVisibility(View.INVISIBLE);
            this.createTimeDescIcon.setVisibility(View.INVISIBLE);
        } else if (this.orderType == 2) {
            this.orderNameDescIcon.setVisibility(View.VISIBLE);
            this.orderNameAscIcon.setVisibility(View.INVISIBLE);
            this.createTimeAscIcon.setVisibility(View.INVISIBLE);
            this.createTimeDescIcon.setVisibility(View.INVISIBLE);
        } else if (this.orderType == 3) {
            this.createTimeAscIcon.setVisibility(View.VISIBLE);
            this.orderNameDescIcon.setVisibility(View.INVISIBLE);
            this.orderNameAscIcon.setVisibility(View.INVISIBLE);
            this.createTimeDescIcon.setVisibility(View.INVISIBLE);
        } else {
            this.createTimeDescIcon.setVisibility(View.VISIBLE);
            this.orderNameDescIcon.setVisibility(View.INVISIBLE);
            this.orderNameAscIcon.setVisibility(View.INVISIBLE);
            this.createTimeAscIcon.setVisibility(View.INVISIBLE);
        }

        // Each row gets its own listener class wrapping this view, and the import button is wired
        // the same way.
        this.orderNameAscLayout.setOnClickListener(new RouteSelectOptionOneListener(this));
        this.orderNameDescLayout.setOnClickListener(new RouteSelectOptionTwoListener(this));
        this.createTimeAscLayout.setOnClickListener(new RouteSelectOptionThreeListener(this));
        this.createTimeDescLayout.setOnClickListener(new RouteSelectOptionFourListener(this));
        this.importButton.setOnClickListener(new RouteSelectOptionElevenListener(this));

    }

    /**
     * RouteOrderSelectListener implements this; it treats option 11 as import and any other code
     * as a sort mode.
     */
    public interface IRouteOrderPopupListener {
        void onSelectItem(int option);
    }

    public void setListener(IRouteOrderPopupListener listener) {
        this.listener = listener;
    }

}
