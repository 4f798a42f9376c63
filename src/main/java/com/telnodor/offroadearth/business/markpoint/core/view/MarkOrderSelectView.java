/*
 * Attached popup that offers four sort orders for the mark list. It marks the current order, given
 * as sortType, by showing one check icon and hiding the other three. Each row gets a click
 * listener that reports that row's code to IMarkOrderPopupListener: name ascending 1, name
 * descending 2, creation time ascending 3, creation time descending 4. The reported codes match
 * the sortType codes, so passing a selection back in as sortType marks the same row.
 */
package com.telnodor.offroadearth.business.markpoint.core.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.telnodor.offroadearth.business.markpoint.core.R;
import com.lxj.xpopup.core.AttachPopupView;

public class MarkOrderSelectView extends AttachPopupView {

    /**
     * Fixed at construction and read only in onCreate, so a popup always shows the order it was
     * created with.
     */
    public final int sortType;
    public ImageView nameDescIcon;
    public ImageView nameAscIcon;
    public ImageView createTimeAscIcon;
    public ImageView createTimeDescIcon;
    /**
     * The row click listeners read this at click time; while it is null, taps neither report a
     * code nor dismiss the popup.
     */
    public IMarkOrderPopupListener listener;

    public interface IMarkOrderPopupListener {
        /**
         * index is one of the four row codes, 1 to 4.
         */
        void onSelectItem(int index);
    }

    /**
     * @param sortType 1 名称升序，2 名称降序，3 创建时间升序，其他为创建时间降序
     */
    public MarkOrderSelectView(Context context, int sortType) {
        super(context);
        this.sortType = sortType;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_mark_order_select;
    }

    public LinearLayout nameAscLayout;
    public LinearLayout nameDescLayout;
    public LinearLayout createTimeAscLayout;
    public LinearLayout createTimeDescLayout;

    @Override
    public final void onCreate() {
        nameAscLayout = findViewById(R.id.ll_mark_order_name_asc);
        nameDescLayout = findViewById(R.id.ll_mark_order_name_desc);
        createTimeAscLayout = findViewById(R.id.ll_mark_order_create_time_asc);
        createTimeDescLayout = findViewById(R.id.ll_mark_order_create_time_desc);

        nameAscIcon = findViewById(R.id.iv_mark_order_name_asc);
        nameDescIcon = findViewById(R.id.iv_mark_order_name_desc);
        createTimeAscIcon = findViewById(R.id.iv_mark_order_create_time_asc);
        createTimeDescIcon = findViewById(R.id.iv_mark_order_create_time_desc);

        if (sortType == 1) {
            nameAscIcon.setVisibility(View.VISIBLE);
            nameDescIcon.setVisibility(View.INVISIBLE);
            createTimeAscIcon.setVisibility(View.INVISIBLE);
            createTimeDescIcon.setVisibility(View.INVISIBLE);
        } else if (sortType == 2) {
            nameDescIcon.setVisibility(View.VISIBLE);
            nameAscIcon.setVisibility(View.INVISIBLE);
            createTimeAscIcon.setVisibility(View.INVISIBLE);
            createTimeDescIcon.setVisibility(View.INVISIBLE);
        } else if (sortType == 3) {
            createTimeAscIcon.setVisibility(View.VISIBLE);
            nameDescIcon.setVisibility(View.INVISIBLE);
            nameAscIcon.setVisibility(View.INVISIBLE);
            createTimeDescIcon.setVisibility(View.INVISIBLE);
        } else {
            createTimeDescIcon.setVisibility(View.VISIBLE);
            nameDescIcon.setVisibility(View.INVISIBLE);
            nameAscIcon.setVisibility(View.INVISIBLE);
            createTimeAscIcon.setVisibility(View.INVISIBLE);
        }

        // Each row listener holds this view so it can read listener and call dismiss.
        nameAscLayout.setOnClickListener(new OrderNameAscClickListener(this));
        nameDescLayout.setOnClickListener(new OrderNameDescClickListener(this));
        createTimeAscLayout.setOnClickListener(new OrderCreateTimeAscClickListener(this));
        createTimeDescLayout.setOnClickListener(new OrderCreateTimeDescClickListener(this));
    }

    /**
     * Can be called after the popup is built, since the click listeners look up the field only
     * when a row is tapped.
     */
    public void setListener(IMarkOrderPopupListener listener) {
        this.listener = listener;
    }

}
