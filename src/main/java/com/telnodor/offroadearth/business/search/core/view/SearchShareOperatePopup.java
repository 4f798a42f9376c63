/*
 * Bottom popup with two share targets. onCreate binds both rows from the layout returned by
 * getImplLayoutId and gives each row its own listener holding this popup. shareClickListener, set
 * through setOnShareClickListener, receives an int share type. The rows exist only after onCreate
 * has run.
 */
package com.telnodor.offroadearth.business.search.core.view;

import android.content.Context;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.telnodor.offroadearth.business.search.core.R;
import com.lxj.xpopup.core.BottomPopupView;

public class SearchShareOperatePopup extends BottomPopupView {

    public LinearLayout wechatFriendLayout;
    public LinearLayout wechatMomentsLayout;

    public long lastClickTime;
    /**
     * Stays null unless setOnShareClickListener is called.
     */
    public OnShareOperateClickListener shareClickListener;

    public SearchShareOperatePopup(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_search_share_operate;
    }

    @Override
    public final void onCreate() {
        //初始化子view

        wechatFriendLayout = findViewById(R.id.ll_search_share_popup_wechat_friend);
        wechatMomentsLayout = findViewById(R.id.ll_search_share_popup_wechat_moments);

        //设置点击事件

        wechatFriendLayout.setOnClickListener(new SearchShareOperateFirstClickListener(this));

        wechatMomentsLayout.setOnClickListener(new SearchShareOperateSecondClickListener(this));

    }

    public void setOnShareClickListener(OnShareOperateClickListener clickListener) {
        this.shareClickListener = clickListener;
    }

    public interface OnShareOperateClickListener {
        /**
         * The int tells the chosen share target apart from the other.
         */
        void onClick(int shareType);
    }
}
