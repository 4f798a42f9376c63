/*
 * Shows the outcome of removing a favourite point on the favourite list screen, with action 0
 * taking the success path and any other value the failure path. Both paths show a toast on the
 * fragment held by the FavorDeleteListener and close the fragment's operation popup if one is
 * open. Only the success path reloads the favourite list and clears cached folder data for the
 * removed favourite's id.
 */
package app.search.ui;

import io.reactivex.rxjava3.functions.Action;

import com.telnodor.offroadearth.business.search.core.view.FavorListFragment;
import com.telnodor.offroadearth.business.search.inter.SearchManager;
import com.lxj.xpopup.core.BottomPopupView;

import app.registry.InstanceCache;
import app.search.FavorPointManager;

public final class FavorCancelTask implements Runnable {

    public final FavorDeleteListener params;
    public final int action;

    public FavorCancelTask(FavorDeleteListener params, int action) {
        this.action = action;
        this.params = params;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0: {
                FavorDeleteListener o = this.params;
                o.fragment.showMiddleToast("取消收藏点成功");
                FavorListFragment fragment = o.fragment;
                // The reloaded list goes to a FavorListLoadListener bound to the same fragment,
                // and the folder data for the removed favorId is cleared next.
                FavorPointManager.getInstance().getFavorPointList(new FavorListLoadListener(fragment));
                (InstanceCache.get(SearchManager.class)).clearFolderData(o.favorPoint.getFavorId(), 2);
                BottomPopupView popup = fragment.operatePopup;
                // operatePopup is null when no operation popup was opened, so dismiss is only
                // called when one exists.
                if (popup != null) {
                    popup.dismiss();
                }
                return;
            }
            default: {
                FavorDeleteListener o = this.params;
                o.fragment.showMiddleToast("取消收藏点失败");
                if (o.fragment.operatePopup != null) {
                    o.fragment.operatePopup.dismiss();
                }
            }
        }
    }

}
