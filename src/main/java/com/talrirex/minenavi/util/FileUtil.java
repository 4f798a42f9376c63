/*
 * Path helpers over an Android Context. One returns a cache directory that prefers external
 * storage; the other reads key=value asset files into a map.
 */
package com.talrirex.minenavi.util;

import android.content.Context;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;

/**
 * 文件路径工具
 */
public class FileUtil {
    /**
     * 应用缓存目录: 外部存储可用时取外部缓存目录, 否则取内部缓存目录。
     */
    public static String getCachePath(Context context) {
        File dir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            dir = context.getExternalCacheDir();
        }
        // getExternalCacheDir can return null even while storage reports mounted, so the internal
        // cache directory is the fallback in both cases.
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return dir.getAbsolutePath();
    }

    /**
     * 读取assets下的 key=value 配置文件; 文件不存在时返回 null。
     */
    public static HashMap<String, Object> loadFileFromAsset(Context context, String fileName) {
        HashMap<String, Object> map = new HashMap<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(fileName), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                int index = line.indexOf('=');
                // index > 0 skips lines with no '=' and lines with an empty key. Lines whose
                // trimmed text starts with # are comments. Only the first '=' splits a line, so "
                // port = 80 " gives "port" and "80", and "a=b=c" gives "a" and "b=c". A later
                // duplicate key overwrites the earlier one.
                if (index > 0 && !line.trim().startsWith("#")) {
                    map.put(line.substring(0, index).trim(), line.substring(index + 1).trim());
                }
            }
        } catch (IOException e) {
            // Any read error, a missing file included, discards what was read so far and returns
            // null. Callers must therefore check for null, not for an empty map.
            return null;
        }
        return map;
    }
}
