/*
 * Defers a call to one of two static BaseLoadMoreModule methods, passing the layout manager and
 * module, so the call can be posted as a Runnable.
 */
package loadmore;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.module.BaseLoadMoreModule;

/**
 * Deferred load-more callback.
 */
public final class LoadMoreTask implements Runnable {
    public final int mode;
    public final RecyclerView.LayoutManager layoutManager;
    public final BaseLoadMoreModule loadMoreModule;

    /**
     * Module-first argument order sets mode 0, which makes run call c.
     */
    public LoadMoreTask(BaseLoadMoreModule loadMoreModule, RecyclerView.LayoutManager layoutManager) {
        mode = 0;
        this.loadMoreModule = loadMoreModule;
        this.layoutManager = layoutManager;
    }

    /**
     * Layout-manager-first order sets mode 1, and run then calls b.
     */
    public LoadMoreTask(RecyclerView.LayoutManager layoutManager, BaseLoadMoreModule loadMoreModule) {
        mode = 1;
        this.layoutManager = layoutManager;
        this.loadMoreModule = loadMoreModule;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                BaseLoadMoreModule.c(layoutManager, loadMoreModule);
                break;
            default:
                BaseLoadMoreModule.b(layoutManager, loadMoreModule);
                break;
        }
    }
}
