/*
 * Click handler for the mark list's controls, chosen by action. 0 goes back, 1 opens the sort
 * picker, 2 clears the search and any other value runs the search. The clear path rebuilds
 * displayList from allList and copies it into the adapter's own list. This is the same sequence
 * MarkListRefreshTask uses.
 */
package app.listener;

import android.content.Context;
import android.view.View;

import com.telnodor.offroadearth.business.markpoint.core.adapter.MarkListAdapter;
import com.telnodor.offroadearth.business.markpoint.core.view.MarkListFragment;
import com.telnodor.offroadearth.business.markpoint.core.view.MarkOrderSelectView;
import com.telnodor.offroadearth.business.markpoint.core.view.MarkOrderSortListener;
import com.telnodor.offroadearth.business.markpoint.inter.listener.IMarkListListener;
import com.lxj.xpopup.core.PopupInfo;

import app.markpoint.MarkPointStatManager;

import java.util.ArrayList;

public final class MarkListClickListener implements View.OnClickListener {
    public final MarkListFragment fragment;
    public final int action;

    public MarkListClickListener(MarkListFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        switch (this.action) {
            case 0 -> {
                IMarkListListener listener = this.fragment.markListListener;
                // The back listener is optional; the fragment closes whether or not one is set.
                if (listener != null) {
                    listener.onPageBack();
                }
                this.fragment.closeFragment();
            }
            case 1 -> {
                // 展示排序选择弹窗
                Context context = fragment.getContext();
                // getContext() is null once the fragment is detached, and then no popup is shown.
                if (context != null) {
                    // The picker receives the current listMode, and its choice goes to a
                    // MarkOrderSortListener bound to this fragment.
                    MarkOrderSelectView markOrderSelectView = new MarkOrderSelectView(context, this.fragment.listMode);
                    markOrderSelectView.setListener(new MarkOrderSortListener(this.fragment));
                    PopupInfo popupInfo = new PopupInfo();
                    popupInfo.d = true;
                    // The popup info, which carries orderView, is attached before show() is
                    // called.
                    popupInfo.f = fragment.orderView;
                    markOrderSelectView.popupInfo = popupInfo;
                    markOrderSelectView.show();
                }
            }
            case 2 -> {
                // Does nothing while loadingFlag is set.
                if (!this.fragment.loadingFlag) {
                    this.fragment.searchInput.setText("");

                    // 清除搜索，显示所有数据
                    this.fragment.displayList = new ArrayList<>();
                    fragment.displayList.addAll(this.fragment.allList);
                    MarkListAdapter adapter = this.fragment.adapter;
                    ArrayList markPoints = adapter.markPoints;
                    markPoints.clear();
                    markPoints.addAll(this.fragment.displayList);
                    this.fragment.adapter.notifyDataSetChanged();
                    this.fragment.updateEmptyView();
                }
            }
            default -> {
                String searchText = this.fragment.searchInput.getText().toString();
                MarkListFragment.filterByName(this.fragment, searchText);
                MarkPointStatManager.getInstance().sendEvent("listSearch");
            }
        }
    }
}
