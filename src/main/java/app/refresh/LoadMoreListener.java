/*
 * Single-method callback that receives the RefreshPanel when onLoadMore is invoked.
 */
package app.refresh;

import refresh.RefreshPanel;

public interface LoadMoreListener {

    void onLoadMore(RefreshPanel refreshLayout);
}
