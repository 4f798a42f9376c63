/*
 * Refreshes a TabbarFragment's breadcrumb adapter g through the static
 * PathSelectHelper.notifyAdapters with mode 2, the tab-bar counterpart of the mode 1 file list
 * refresh.
 */
package app.pathselect;

import com.molihuan.pathselector.fragment.impl.TabbarFragment;

import app.filepicker.PathSelectHelper;
import crypto.CoordinateUtils;
import listener.ExtendedPlaybackListener;

public final class TabbarRefreshTask extends CoordinateUtils {
    public final TabbarFragment fragment;

    public TabbarRefreshTask(TabbarFragment tabbarFragment) {
        this.fragment = tabbarFragment;
    }

    @Override
    public final void refresh(ExtendedPlaybackListener listener) {
        TabbarFragment tabbarFragment = this.fragment;
        tabbarFragment.i.getClass();
        PathSelectHelper.notifyAdapters(null, tabbarFragment.g, 2);
    }
}
