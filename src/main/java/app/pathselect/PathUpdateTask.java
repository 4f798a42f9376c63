/*
 * Rebuilds the data behind a path-selector fragment for the given path, writing the result back
 * into the fragment's own fields. Mode 0 treats the fragment as a FileShowFragment: it fetches the
 * file list through helper o for a URI path or helper n otherwise, then sorts it with
 * FileSortComparator under the fragment's sort rules. Any other mode treats it as a TabbarFragment
 * and refills list h with one breadcrumb entry per directory in the path. The fragment's real type
 * must match the mode, or the cast throws ClassCastException.
 */
package app.pathselect;

import com.molihuan.pathselector.entity.TabbarFileBean;
import com.molihuan.pathselector.fragment.AbstractFragment;
import com.molihuan.pathselector.fragment.impl.FileShowFragment;
import com.molihuan.pathselector.fragment.impl.TabbarFragment;
import com.molihuan.pathselector.utils.MConstants;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.AppConfig;
import app.filepicker.FileSortComparator;
import app.filepicker.PathSelectHelper;
import app.torvotia.BasePathSelectListener;

public final class PathUpdateTask extends BasePathSelectListener {
    public final int mode;
    public final AbstractFragment fragment;
    public final String path;

    public PathUpdateTask(AbstractFragment fragment, String path, int mode) {
        super(1);
        this.mode = mode;
        this.fragment = fragment;
        this.path = path;
    }

    @Override
    public final void dismissDialog() {
        int taskMode = this.mode;
        AbstractFragment abstractFragment = this.fragment;
        String str = this.path;
        switch (taskMode) {
            case 0:
                if (AppConfig.isUriPath(str)) {
                    FileShowFragment fileShowFragment = (FileShowFragment) abstractFragment;
                    // The current list i goes in with fields d and l; the returned list is stored
                    // in i at once and again after the in-place sort.
                    List fileList = fileShowFragment.o.getFileList(fileShowFragment.d, str, fileShowFragment.i, fileShowFragment.l);
                    fileShowFragment.i = fileList;
                    PathSelectHelper pathSelectHelper = fileShowFragment.o;
                    MConstants.SortRules sortRules = fileShowFragment.c.e;
                    pathSelectHelper.getClass();
                    Collections.sort((List) fileList, new FileSortComparator(sortRules));
                    fileShowFragment.i = fileList;
                    return;
                }
                FileShowFragment fileShowFragment2 = (FileShowFragment) abstractFragment;
                List fileList2 = fileShowFragment2.n.getFileList(fileShowFragment2.d, str, fileShowFragment2.i, fileShowFragment2.l);
                fileShowFragment2.i = fileList2;
                PathSelectHelper pathSelectHelper2 = fileShowFragment2.n;
                MConstants.SortRules sortRules2 = fileShowFragment2.c.e;
                pathSelectHelper2.getClass();
                Collections.sort((List) fileList2, new FileSortComparator(sortRules2));
                fileShowFragment2.i = fileList2;
                return;
            default:
                TabbarFragment tabbarFragment = (TabbarFragment) abstractFragment;
                tabbarFragment.i.getClass();
                List list = tabbarFragment.h;
                // A null h is replaced by a new empty list, which is stored back into h at the
                // end.
                if (list == null) {
                    list = new ArrayList();
                }
                // Entries are removed from the last index down, which empties the existing list
                // object so it is reused rather than replaced.
                if (list.size() != 0) {
                    int size = list.size();
                    while (true) {
                        size--;
                        if (size < 0) {
                            break;
                        }
                        list.remove(size);
                    }
                }
                // Example for "/storage/emulated/0" with separator "/": split gives ["",
                // "storage", "emulated", "0"], and index 0, the empty text before the leading
                // separator, is skipped by both loops.
                String[] split = str.split(File.separator);
                if (split.length != 0) {
                    StringBuilder sb = new StringBuilder();
                    // Turn each path segment into the full path up to that segment
                    for (int i = 1; i < split.length; i++) {
                        // After this loop the example holds "/storage", "/storage/emulated" and
                        // "/storage/emulated/0" at indexes 1 to 3.
                        sb.append(File.separator + split[i]);
                        split[i] = sb.toString();
                    }
                    for (int j = 1; j < split.length; j++) {
                        TabbarFileBean tabbarFileBean = new TabbarFileBean().setPath(split[j]);
                        String segmentPath = split[j];
                        String name = "";
                        if (!AppConfig.isBlank(segmentPath)) {
                            // The name is the text after the last separator, so the example's
                            // entries are named "storage", "emulated" and "0"; a blank path gives
                            // an empty name.
                            int lastIndexOf = segmentPath.lastIndexOf(File.separator);
                            if (lastIndexOf != -1) {
                                name = segmentPath.substring(lastIndexOf + 1);
                            } else {
                                name = segmentPath;
                            }
                        }
                        // Every breadcrumb is marked as a plain file path, not a URI, whatever
                        // kind of path was given.
                        list.add(tabbarFileBean.setName(name).setUseUri(Boolean.FALSE));
                    }
                }
                tabbarFragment.h = list;
                return;
        }
    }
}
