/*
 * Bottom popup of actions on a favorite point. It has a dismiss row handled by PopupClickListener
 * with code 14 and a delete row handled by FavorOperatePopupClickListener, both built with this
 * popup. The owner registers an OnOperateClickListener through the setter to take an int operation
 * code.
 */
package com.telnodor.offroadearth.business.search.core.view;

import android.content.Context;
import android.widget.LinearLayout;

import com.telnodor.offroadearth.business.search.core.R;
import com.lxj.xpopup.core.BottomPopupView;

import app.ui.popup.PopupClickListener;

// 收藏点操作弹窗
public class FavorOperatePopup extends BottomPopupView {
    public LinearLayout deleteLayout;
    public OnOperateClickListener operateClickListener;

    public FavorOperatePopup(Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.layout_favor_list_operation;
    }

    @Override
    public final void onCreate() {
        // The views exist only once onCreate runs, so deleteLayout is null until then.
        deleteLayout = findViewById(R.id.ll_favor_oper_delete);
        // 关闭、取消操作
        ((LinearLayout) findViewById(R.id.ll_favor_oper_dismiss)).setOnClickListener(new PopupClickListener(this, 14));
        // 删除
        deleteLayout.setOnClickListener(new FavorOperatePopupClickListener(this));
    }

    public interface OnOperateClickListener {
        void onClick(int operation);
    }
    public void setOnOperateClickListener(OnOperateClickListener listener) {
        operateClickListener = listener;
    }
}
