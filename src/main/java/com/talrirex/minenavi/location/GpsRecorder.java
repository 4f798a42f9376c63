/*
 * Appends raw locations to a CSV file, with all state held in static fields shared by every
 * caller. open creates the file under the native root directory with a timestamped name and writes
 * the header row. write adds one line per MineLocation in the same column order as that header,
 * and close releases the stream. Both write and close log and return if open has not succeeded
 * first.
 */
package com.talrirex.minenavi.location;

import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviConfig;
import com.talrirex.minenavi.mapdal.NativeEnv;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

class GpsRecorder {
    private static final String TAG = "[GpsRecorder]";
    private static final String SUFFIX = ".orig";
    private static final String FORMAT = "time,longitude,latitude,hasAltitude,altitude,hasSpeed,speed,hasBearing,bearing,hasAccuracy,accuracy\n";

    /**
     * Non-null, together with mOutputStream, only between a successful open and close; open checks
     * mFile alone to decide whether a file is already in use.
     */
    private static File mFile = null;
    private static FileOutputStream mOutputStream = null;

    static public void close() {
        if (null == mFile || null == mOutputStream) {
            if (MineNaviConfig.DEBUG)
                Logger.e(1, TAG, "[close] -> Make sure the file has been prepared!");
            return;
        }
        try {
            mOutputStream.close();
        } catch (IOException e) {
            if (MineNaviConfig.DEBUG)
                e.printStackTrace();
        }
        // Both references are cleared even when closing threw, so the next open starts a new file.
        mFile = null;
        mOutputStream = null;
    }

    static public void open() {
        if (null == mFile) {
            // The millisecond timestamp gives successive recording sessions distinct file names.
            mFile = new File(NativeEnv.getRootDirectory() + "/mapbar_" + System.currentTimeMillis() + SUFFIX);
            try {
                mOutputStream = new FileOutputStream(mFile);
                mOutputStream.write(FORMAT.getBytes());
            } catch (IOException e) {
                // If the stream could not be created, clearing mFile lets a later open try again;
                // if only the header write failed, the file and stream are kept and later writes
                // still go to them.
                if (null == mOutputStream)
                    mFile = null;
                if (MineNaviConfig.DEBUG)
                    e.printStackTrace();
            }
        }
    }

    static public void write(MineLocation location) {
        if (null == location)
            return;
        if (null == mFile) {
            if (MineNaviConfig.DEBUG)
                Logger.e(1, TAG, "[write] -> Make sure the file has been prepared!");
            return;
        }
        if (null == mOutputStream) {
            if (MineNaviConfig.DEBUG)
                Logger.e(1, TAG, "FileOutputStream is NULL!");
            return;
        }

        StringBuffer sb = new StringBuffer();
        sb.append(location.getTime()).append(",");
        sb.append(location.getLongitude()).append(",");
        sb.append(location.getLatitude()).append(",");
        sb.append(location.hasAltitude()).append(",");
        sb.append(location.getAltitude()).append(",");
        sb.append(location.hasSpeed()).append(",");
        sb.append(location.getSpeed()).append(",");
        sb.append(location.hasBearing()).append(",");
        sb.append(location.getBearing()).append(",");
        sb.append(location.hasAccuracy()).append(",");
        sb.append(location.getAccuracy()).append("\n");

        try {
            mOutputStream.write(sb.toString().getBytes());
            // Flushing after every row keeps already-written fixes on disk even if close is never
            // called.
            mOutputStream.flush();
        } catch (IOException e) {
            if (MineNaviConfig.DEBUG)
                e.printStackTrace();
        }
    }
}
