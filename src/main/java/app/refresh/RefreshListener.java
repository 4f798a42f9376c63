/*
 * Single-method callback that receives the RefreshPanel when onRefresh is invoked.
 */
package app.refresh;

import refresh.RefreshPanel;

public interface RefreshListener {

    void onRefresh(RefreshPanel refreshLayout);
}
