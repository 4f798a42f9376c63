/*
 * Imports a track file chosen by the user by first copying it into the app's private import folder
 * and then handing the copy to the local record manager. The manager reports back through an
 * upload listener. Checks run in a fixed order: context, network, then the source file's
 * existence. Each check that fails reports a message to the caller's listener and stops. The
 * private copy is deleted whether the upload succeeds or fails, so the folder only holds files for
 * imports still in progress.
 */
package com.telnodor.offroadearth.business.record.core.util;

import android.content.Context;
import android.util.Log;

import app.AppConfig;

import com.telnodor.offroadearth.basic.utils.NetworkUtils;
import com.telnodor.offroadearth.business.record.core.manage.RecordLocalManager;
import com.telnodor.offroadearth.business.record.inter.data.ImportRecordData;
import com.telnodor.offroadearth.business.record.inter.listener.IRecordImportListener;
import com.telnodor.offroadearth.business.record.inter.listener.IUploadImportRecordListener;

import fileutil.FileUtils;

import java.io.File;

public class RecordImportUtils {

    private static final String TAG = "RecordImportUtils";
    private static final boolean DEBUG = AppConfig.DEBUG;
    /**
     * Appended to the parent of the app's files directory, so the copy lives beside files/ in the
     * app's data directory.
     */
    private static final String RECORD_FILE_IMPORT_DIR = "/record/import/";

    /**
     * The listener may be null, and then every outcome is silent; on success it receives the JSON
     * string passed back by the upload callback.
     */
    public static void importRecordFile(Context context, String filePath, final IRecordImportListener listener) {
        if (context == null) {
            if (listener != null) {
                listener.onFailed("轨迹导入失败");
            }
            return;
        }

        // Connectivity is checked against the global application context rather than the passed
        // context.
        boolean networkAvailable = NetworkUtils.isNetworkConnected(AppConfig.appContext);
        if (!networkAvailable) { // 判断网络
            if (listener != null) {
                listener.onFailed("当前无网络，请您稍后重试");
            }
            return;
        }

        final File recordSource = new File(filePath);
        if (!recordSource.exists()) {
            if (listener != null) {
                listener.onFailed("导入轨迹文件错误");
            }
            return;
        }

        String appRecordCacheDir = AppConfig.appContext.getFilesDir().getParent() + RECORD_FILE_IMPORT_DIR;
        File cacheDir = new File(appRecordCacheDir);
        // A failure to create the folder is only logged in debug builds; the copy result below
        // then decides whether the import goes ahead.
        if (!cacheDir.exists()) {
            try {
                cacheDir.mkdirs();
            } catch (Exception e) {
                if (DEBUG) {
                    e.printStackTrace();
                }
            }
        }

        // The destination keeps the source's file name.
        boolean copyResult = FileUtils.copyFile(recordSource, new File(appRecordCacheDir, recordSource.getName()));
        final File copyFile = new File(appRecordCacheDir, recordSource.getName());
        // Both the copy call's result and the file's presence on disk must hold before the import
        // starts.
        if (copyFile.exists() && copyResult) {
            if (DEBUG) {
                Log.d(TAG, "path: " + copyFile.getPath() + ", name: " + copyFile.getName());
            }

            // The import record is named after the original file but points at the private copy.
            ImportRecordData importRecordData = new ImportRecordData(recordSource.getName(), copyFile);
            importRecordData.setDesc("导入数据:" + recordSource.getName());
            RecordLocalManager.getInstance().importRecordData(importRecordData, new IUploadImportRecordListener() {
                @Override
                public void onUploadSuccess(String jsonData) {
                    if (copyFile.exists()) {
                        copyFile.delete();
                    }

                    if (listener != null) {
                        listener.onSuccess(jsonData);
                    }
                }

                @Override
                public void onUploadFailed(String responseBody) {
                    if (DEBUG) {
                        Log.d(TAG, "upload import record resp body: " + responseBody);
                    }

                    if (copyFile.exists()) {
                        copyFile.delete();
                    }

                    if (listener != null) {
                        listener.onFailed("导入轨迹失败");
                    }
                }
            });
        } else {
            if (listener != null) {
                listener.onFailed("导入轨迹文件失败");
            }
        }
    }
}
