/*
 * Bottom popup with two share targets that report index 0 or 1 to an optional listener. A single
 * timestamp debounces both rows, so a tap within one second of the last accepted tap on either row
 * is ignored.
 */
package com.telnodor.offroadearth.business.toolbox.core.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.telnodor.offroadearth.business.toolbox.core.R;
import com.lxj.xpopup.core.BottomPopupView;

public class ToolboxShareOperatePopup extends BottomPopupView {

    private LinearLayout mLLWechatFriend;
    private LinearLayout mLlWechatMoments;

    /**
     * One timestamp for both rows, so a fast tap on the second row right after the first is
     * dropped too. It starts at 0, so the first tap always passes.
     */
    private long mLastClickTime;

    private static final long CLICK_TIME_THRESHOLD = 1000L;


    public ToolboxShareOperatePopup(@NonNull Context context) {
        super(context);
    }

    @Override
    public void onCreate() {
        initView();
        initClickListener();
    }

    private void initView() {
        mLLWechatFriend = findViewById(R.id.ll_toolbox_share_popup_wechat_friend);
        mLlWechatMoments = findViewById(R.id.ll_toolbox_share_popup_wechat_moments);
    }

    private void initClickListener() {
        mLLWechatFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long curTime = System.currentTimeMillis();
                // Example: a tap accepted at t=5000 ms means a tap at 5600 gives 600 < 1000 and is
                // ignored, while a tap at 6000 gives 1000 and is accepted. Rejected taps do not
                // move the timestamp.
                if (curTime - mLastClickTime < CLICK_TIME_THRESHOLD) {
                    return;
                }
                mLastClickTime = curTime;
                if (mShareClickListener != null) {
                    // The first row reports index 0.
                    mShareClickListener.onClick(0);
                }
            }
        });

        mLlWechatMoments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long curTime = System.currentTimeMillis();
                if (curTime - mLastClickTime < CLICK_TIME_THRESHOLD) {
                    return;
                }
                mLastClickTime = curTime;
                if (mShareClickListener != null) {
                    // The second row reports index 1. The debounce window counts even when no
                    // listener is set.
                    mShareClickListener.onClick(1);
                }
            }
        });
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_toolbox_share_operate;
    }

    /**
     * May stay null. In that case accepted taps only update the debounce timestamp.
     */
    private OnShareOperateClickListener mShareClickListener;

    public void setOnShareClickListener(OnShareOperateClickListener listener) {
        mShareClickListener = listener;
    }

    public interface OnShareOperateClickListener {
        void onClick(int index);
    }
}
