/*
 * Refreshes a FileShowFragment's file list adapter j after its data changes, picking the path
 * helper by path kind. Helper o is used for a URI path as judged by AppConfig.isUriPath, and
 * helper n otherwise. Both routes end in the same static notifyAdapters call with mode 1 and no
 * second adapter.
 */
package app.pathselect;

import com.molihuan.pathselector.adapter.FileListAdapter;
import com.molihuan.pathselector.fragment.impl.FileShowFragment;

import app.AppConfig;
import app.filepicker.PathSelectHelper;
import crypto.CoordinateUtils;
import listener.ExtendedPlaybackListener;

public final class FileShowRefresh extends CoordinateUtils {
    public final FileShowFragment fragment;
    public final String path;

    public FileShowRefresh(FileShowFragment fragment, String path) {
        this.fragment = fragment;
        this.path = path;
    }

    @Override
    public final void refresh(ExtendedPlaybackListener listener) {
        boolean useUri = AppConfig.isUriPath(this.path);
        FileShowFragment fileShowFragment = this.fragment;
        if (useUri) {
            PathSelectHelper pathSelectHelper = fileShowFragment.o;
            FileListAdapter fileListAdapter = fileShowFragment.j;
            // getClass() does nothing here except throw NullPointerException if helper o is null,
            // so a missing helper fails before the adapter call.
            pathSelectHelper.getClass();
            PathSelectHelper.notifyAdapters(fileListAdapter, null, 1);
        } else {
            PathSelectHelper pathSelectHelper2 = fileShowFragment.n;
            FileListAdapter fileListAdapter2 = fileShowFragment.j;
            pathSelectHelper2.getClass();
            PathSelectHelper.notifyAdapters(fileListAdapter2, null, 1);
        }
    }
}
