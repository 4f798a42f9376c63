/*
 * Shared base for building file picker entries: subclasses fill item lists through listItems,
 * while static helpers refresh adapters and reset check boxes. The constructor copies the API
 * helper and settings from the global AppDefaults configuration, so that configuration must exist
 * before any helper is built. buildParentItems keeps a single back entry at the head of a reusable
 * list.
 */
package app.filepicker;

import com.google.android.gms.common.api.c_2;
import com.molihuan.pathselector.adapter.FileListAdapter;
import com.molihuan.pathselector.adapter.TabbarListAdapter;
import com.molihuan.pathselector.entity.FileBean;
import com.molihuan.pathselector.fragment.BasePathSelectFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.AppConfig;
import app.config.SelectorConfig;
import app.defaults.AppDefaults;
import app.settings.SelectorSettings;

public abstract class PathSelectHelper {
    public final SelectorSettings settings;
    public final c_2 apiHelper;

    public PathSelectHelper() {
        SelectorConfig appSettings = AppDefaults.instance.config;
        this.apiHelper = appSettings.apiHelper;
        this.settings = appSettings.settings;
    }

    public static void notifyAdapters(FileListAdapter fileListAdapter, TabbarListAdapter tabbarListAdapter, int method) {
        // Mode 1 refreshes the file list, 2 the tab bar, and 3 both, but only when both adapters
        // are present; any other mode throws IllegalArgumentException.
        switch (method) {
            case 1:
                if (fileListAdapter == null) {
                } else {
                    fileListAdapter.notifyDataSetChanged();
                }
                break;
            case 2:
                if (tabbarListAdapter == null) {
                } else {
                    tabbarListAdapter.notifyDataSetChanged();
                }
                break;
            case 3:
                if (fileListAdapter != null && tabbarListAdapter != null) {
                    fileListAdapter.notifyDataSetChanged();
                    tabbarListAdapter.notifyDataSetChanged();
                }
                break;
            default:
                throw new IllegalArgumentException("Parameter does not conform to a predefined value");
        }
    }

    public static void clearBoxChecks(List fileList) {
        // Unchecks entries in list order, stops at the first one with a null path, and leaves the
        // back entry untouched.
        for (int i = 0; i < fileList.size(); ++i) {
            FileBean bean = (FileBean) fileList.get(i);
            if (bean.getPath() == null) {
                break;
            }
            if (bean.getSize() != -5411L) {
                bean.setBoxChecked(false);
            }
        }
    }

    public abstract List listItems(BasePathSelectFragment fragment, String path, List fileList, List tabbarList);

    public final List buildParentItems(String currentPath, List resultById) {
        if (resultById == null) {
            resultById = new ArrayList();
        }

        String backPath;
        // The back path drops the last segment, so "/a/b/c" becomes "/a/b"; an empty path, or one
        // without a separator, gives an empty string.
        if (!AppConfig.isEmpty(currentPath) && currentPath.lastIndexOf(File.separator) != -1) {
            backPath = currentPath.substring(0, currentPath.lastIndexOf(File.separator));
        } else {
            backPath = "";
        }

        if (resultById.size() == 0) {
            // -5411 marks the "back" item
            FileBean backBean = new FileBean(backPath, "...", -5411L);
            backBean.setFileIcoType(c_2.h(true, "This is back filebean item"));
            resultById.add(backBean);
        } else {
            ((FileBean) resultById.get(0)).setPath(backPath);

            // Element 0 is taken to be the back entry and pointed at the new path; the rest are
            // removed from the end down to index 1 so remaining indices never shift, leaving a
            // one-item list.
            for (int i = resultById.size() - 1; i >= 1; --i) {
                resultById.remove(i);
            }
        }

        return resultById;
    }
}
