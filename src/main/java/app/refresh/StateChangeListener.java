/*
 * Callback that receives a RefreshPanel together with the old and new RefreshState of a
 * transition.
 */
package app.refresh;

import com.scwang.smart.refresh.layout.constant.RefreshState;

import refresh.RefreshPanel;

public interface StateChangeListener {

    void onStateChanged(RefreshPanel refreshLayout, RefreshState oldState, RefreshState newState);
}
