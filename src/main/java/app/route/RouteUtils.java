/*
 * Imports a route file for navigation by checking the context, network availability and that the
 * source file exists, then copying the file into an import directory under the app's data folder.
 * After a successful copy it queues a BackgroundTask on NaviLocalManager's executor, with a
 * CallbackDispatcher wrapping the listener, and returns at once; the outcome arrives later through
 * that dispatcher. Each early failure calls the listener's onFailed with a fixed message and
 * returns without throwing. A null listener makes those failures silent.
 */
package app.route;

import android.content.Context;
import android.util.Log;

import app.AppConfig;
import app.account3.CallbackRelay;
import app.callback.CallbackDispatcher;
import app.task.BackgroundTask;
import app.task.NaviLocalManager;

import com.telnodor.offroadearth.basic.utils.NetworkUtils;
import com.telnodor.offroadearth.business.navi.inter.listener.IRouteImportListener;

import fileutil.FileUtils;

import java.io.File;

public abstract class RouteUtils {
    public static final boolean DEBUG = AppConfig.debug;

    public static void importRoute(Context context, String filePath, IRouteImportListener iRouteImportListener) {
        boolean isConnected;

        if (context == null) {
            if (iRouteImportListener != null) {
                iRouteImportListener.onFailed("\u8def\u7ebf\u5bfc\u5165\u5931\u8d25");
                return;
            }
            return;
        }
        // Network state is read from the application context; the passed context only takes part
        // in the null check above.
        if (!NetworkUtils.isNetworkAvailable(AppConfig.application)) {
            isConnected = false;
        } else {
            isConnected = true;
        }
        if (!isConnected) {
            if (iRouteImportListener != null) {
                iRouteImportListener.onFailed("\u5f53\u524d\u65e0\u7f51\u7edc\uff0c\u8bf7\u60a8\u7a0d\u540e\u91cd\u8bd5");
                return;
            }
            return;
        }
        File route_File = new File(filePath);
        if (!route_File.exists()) {
            if (iRouteImportListener != null) {
                iRouteImportListener.onFailed("\u5bfc\u5165\u8def\u7ebf\u6587\u4ef6\u9519\u8bef");
                return;
            }
            return;
        }
        // The import folder is a sibling of the files directory: if getFilesDir() is
        // "/data/data/pkg/files", path becomes "/data/data/pkg/route/import/".
        String path = AppConfig.application.getFilesDir().getParent() + "/route/import/";
        File file2 = new File(path);
        // A failed mkdirs is only logged in debug builds; if the directory still does not exist,
        // the copied file cannot exist either, so control reaches the final onFailed branch.
        if (!file2.exists()) {
            try {
                file2.mkdirs();
            } catch (Exception e) {
                if (DEBUG) {
                    e.printStackTrace();
                }
            }
        }
        String name = route_File.getName();
        // Copy the route file into the app's import directory before handing it to the background task
        boolean copied = FileUtils.copyFile(route_File, new File(path, name));
        file2 = new File(path, name);
        // Both the copy result and the existence of the target must hold before any background
        // work is queued.
        if (file2.exists() && copied) {
            if (DEBUG) {
                Log.d("RouteUtils", "path: " + file2.getPath() + ", name: " + file2.getName());
            }
            // The relay carries the original file name but the copied file, so the background work
            // reads the copy in the import folder, not the caller's source file.
            CallbackRelay callbackRelay = new CallbackRelay(route_File.getName(), file2);
            callbackRelay.owner = "导入数据:" + route_File.getName();

            NaviLocalManager naviLocalManager = NaviLocalManager.getInstance();
            naviLocalManager.executor.execute(new BackgroundTask(naviLocalManager, callbackRelay, 0, new CallbackDispatcher(28, file2, iRouteImportListener)));
            return;
        }
        // Reached when the copy reports failure or the copied file is missing.
        if (iRouteImportListener != null) {
            iRouteImportListener.onFailed("\u5bfc\u5165\u8def\u7ebf\u6587\u4ef6\u5931\u8d25");
        }
    }
}
