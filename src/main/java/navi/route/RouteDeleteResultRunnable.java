/*
 * Applies a route-delete outcome: type 0 toasts success, reloads the fragment's route list and
 * clears the deleted route's id from the SearchManager's folder data, while any other type only
 * toasts failure.
 */
package navi.route;

import com.telnodor.offroadearth.business.navi.core.view.RouteListFragment;
import com.telnodor.offroadearth.business.search.inter.SearchManager;
import app.registry.InstanceCache;

/**
 * 路线删除结果 Runnable
 */
public final class RouteDeleteResultRunnable implements Runnable {
    public final int type; // 0=成功, 其他=失败
    public final RouteDeleteListenerImpl deleteListener;

    public RouteDeleteResultRunnable(RouteDeleteListenerImpl deleteListener, int type) {
        this.type = type;
        this.deleteListener = deleteListener;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0: // 删除成功
                deleteListener.fragment.showMiddleToast("删除路线成功");
                // The list reloads before the search data is cleared; the SearchManager is looked
                // up in InstanceCache and receives the route id with code 3.
                RouteListFragment.reloadRoutes(deleteListener.fragment);

                (InstanceCache.get(SearchManager.class)).
                        clearFolderData(deleteListener.route.id, 3);
                break;

            default: // 删除失败
                deleteListener.fragment.showMiddleToast("删除路线失败");
                break;
        }
    }
}
