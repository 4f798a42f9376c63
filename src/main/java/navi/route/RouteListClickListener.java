/*
 * Routes taps on the route list screen by a type fixed at construction: back, sort, clear search,
 * and search for any other value. Back notifies the optional routeListListener and closes the
 * fragment, and sort opens a RouteOperateSelectView anchored to the order layout. Clear and search
 * both re-filter the list through RouteListFragment.filterRoutes.
 */
package navi.route;

import android.content.Context;
import android.view.View;

import com.telnodor.offroadearth.business.navi.core.view.RouteListFragment;
import com.telnodor.offroadearth.business.navi.core.view.RouteOperateSelectView;
import com.telnodor.offroadearth.business.navi.core.view.RouteOrderSelectListener;
import com.lxj.xpopup.core.PopupInfo;
import app.stat.RouteStatManager;

/**
 * 路线列表点击监听器
 */
public final class RouteListClickListener implements View.OnClickListener {

    public final int type; // 操作类型
    public final RouteListFragment fragment;

    public RouteListClickListener(RouteListFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0: // 返回按钮
                returnButtonClick();
                break;

            case 1: // 排序按钮
                sortButtonClick();
                break;

            case 2: // 清除搜索按钮
                clearButtonClick();
                break;

            default: // 搜索按钮
                searchButtonClick();
                break;
        }
    }

    /**
     * 返回按钮点击处理
     */
    private void returnButtonClick() {
        if (fragment.routeListListener != null) {
            // The page-back callback is optional; the fragment closes whether or not one is set.
            fragment.routeListListener.onPageBack();
        }
        fragment.closeFragment();
    }

    /**
     * 排序按钮点击处理
     */
    private void sortButtonClick() {
        Context context = fragment.getContext();
        // A detached fragment has no context, so no sort popup is built.
        if (context == null) return;
        // The current sortMode is passed in, and the user's choice returns through a
        // RouteOrderSelectListener bound to this fragment.
        RouteOperateSelectView sortSelectView = new RouteOperateSelectView(context, fragment.sortMode);
        sortSelectView.setListener(new RouteOrderSelectListener(fragment));
        PopupInfo popupInfo = new PopupInfo();
        popupInfo.d = true;
        popupInfo.f = fragment.orderLayout;
        sortSelectView.popupInfo = popupInfo;
        sortSelectView.show();
    }

    /**
     * 清除搜索按钮点击处理，列表滚动中不处理
     */
    private void clearButtonClick() {
        // pendingFlag is true while RouteListScrollListener sees the list not idle, so clear taps
        // during a drag or fling are ignored.
        if (!fragment.pendingFlag) {
            fragment.searchEdit.setText("");
            RouteListFragment.filterRoutes(fragment, "");
        }
    }

    /**
     * 搜索按钮点击处理
     */
    private void searchButtonClick() {
        // The edit's current text is used as is; an empty text goes through the same filter call
        // that clear uses.
        RouteListFragment.filterRoutes(fragment, fragment.searchEdit.getText().toString());
        RouteStatManager.getInstance().reportAction("listSearch");
    }
}
