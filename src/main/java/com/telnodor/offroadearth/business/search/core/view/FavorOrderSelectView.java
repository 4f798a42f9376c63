/*
 * Popup attached to a view for choosing one of four favorite-point sort orders. The current order,
 * fixed at construction, decides in onCreate which single check icon is visible. Each row gets its
 * own listener class built with this view, and IFavorOrderPopupListener carries the chosen order
 * as an int to the owner stored by setListener.
 */
package com.telnodor.offroadearth.business.search.core.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.telnodor.offroadearth.business.search.core.R;
import com.lxj.xpopup.core.AttachPopupView;

// 收藏点排序方式选择框
public class FavorOrderSelectView extends AttachPopupView {
    public LinearLayout nameAscLayout;// 名称顺序排序
    public LinearLayout nameDescLayout;   // 名称倒序排序
    public LinearLayout createTimeAscLayout;  // 创建时间顺序排序
    public LinearLayout createTimeDescLayout; // 创建时间倒序排序

    public ImageView nameAscImage;// 排序图标
    public ImageView nameDescImage;
    public ImageView createTimeAscImage;
    public ImageView createTimeDescImage;
    // 监听器
    public IFavorOrderPopupListener orderListener;
    // 当前排序方式
    public final int orderType;

    /**
     * orderType is final, so showing a different current order needs a new popup. Values other
     * than 1, 2 and 3 all mark creation time descending; for example, 0 and 4 give the same
     * result.
     */
    public FavorOrderSelectView(Context context, int orderType) {
        super(context);
        this.orderType = orderType;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_favor_order_select;
    }

    @Override
    public final void onCreate() {
        // 初始化控件
        nameAscLayout = findViewById(R.id.ll_favor_order_name_asc);
        nameDescLayout = findViewById(R.id.ll_favor_order_name_desc);
        createTimeAscLayout = findViewById(R.id.ll_favor_order_create_time_asc);
        createTimeDescLayout = findViewById(R.id.ll_favor_order_create_time_desc);
        nameAscImage = findViewById(R.id.iv_favor_order_name_asc);
        nameDescImage = findViewById(R.id.iv_favor_order_name_desc);
        createTimeAscImage = findViewById(R.id.iv_favor_order_create_time_asc);
        createTimeDescImage = findViewById(R.id.iv_favor_order_create_time_desc);

        // 处理默认排序图标的显示：根据 orderType 显示对应的排序图标，其余隐藏
        if (orderType == 1) {
            // 名称升序：显示升序图标，隐藏其余图标
            nameAscImage.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps each hidden icon's space, so row contents stay in
            // place whichever order is current.
            nameDescImage.setVisibility(View.INVISIBLE);
            createTimeAscImage.setVisibility(View.INVISIBLE);
            createTimeDescImage.setVisibility(View.INVISIBLE);
        } else if (orderType == 2) {
            // 名称降序：显示降序图标
            nameDescImage.setVisibility(View.VISIBLE);
            nameAscImage.setVisibility(View.INVISIBLE);
            createTimeAscImage.setVisibility(View.INVISIBLE);
            createTimeDescImage.setVisibility(View.INVISIBLE);
        } else if (orderType == 3) {
            // 创建时间升序
            createTimeAscImage.setVisibility(View.VISIBLE);
            nameDescImage.setVisibility(View.INVISIBLE);
            nameAscImage.setVisibility(View.INVISIBLE);
            createTimeDescImage.setVisibility(View.INVISIBLE);
        } else {
            // 创建时间降序
            createTimeDescImage.setVisibility(View.VISIBLE);
            nameDescImage.setVisibility(View.INVISIBLE);
            nameAscImage.setVisibility(View.INVISIBLE);
            createTimeAscImage.setVisibility(View.INVISIBLE);
        }
        // 添加点击事件
        nameAscLayout.setOnClickListener(new FavorOrderSelectFirstListener(this));
        // Each row has its own listener class built only with this view, so the order a row stands
        // for is fixed by its class, not by a parameter.
        nameDescLayout.setOnClickListener(new FavorOrderSelectSecondListener(this));

        createTimeAscLayout.setOnClickListener(new FavorOrderSelectThirdListener(this));
        createTimeDescLayout.setOnClickListener(new FavorOrderSelectFourthListener(this));
    }

    /**
     * Until this is called, orderListener stays null.
     */
    public void setListener(IFavorOrderPopupListener orderListener) {
        this.orderListener = orderListener;
    }

    /**
     * Implemented by the owner to receive the chosen order as an int.
     */
    public interface IFavorOrderPopupListener {
        void onSelectItem(int orderType);
    }
}
