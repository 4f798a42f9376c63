/*
 * Replays a recorded track. load parses a comma-separated file into MineLocation fixes, then posts
 * mStep to the main-thread handler. Each step hands one fix to GpsTracker and schedules the next
 * one, with the delay scaled by the speed setting. pause stops or restarts the chain, and stop
 * discards the whole track. Every method should run on the main thread, because mStep reads the
 * shared index and list there without locking.
 */
package com.talrirex.minenavi.navi;

import android.os.Handler;
import android.os.Looper;

import com.talrirex.minenavi.location.GpsTracker;
import com.talrirex.minenavi.location.MineLocation;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * GPS调试: 回放 GpsRecorder 记录的轨迹文件, 按记录间隔 (可调速度) 逐点送入 GpsTracker。
 */
public class GpsDebugger {
    /**
     * At this speed, fixes are replayed exactly one second apart.
     */
    private static final int DEFAULT_KPH = 60;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<MineLocation> mLocations = new ArrayList<>();
    private int mIndex;
    private int mKph = DEFAULT_KPH;
    private boolean mPaused;

    private final Runnable mStep = new Runnable() {
        @Override
        public void run() {
            // A paused or finished step returns without posting itself again, so the chain stops
            // until pause or load starts it.
            if (mPaused || mIndex >= mLocations.size()) {
                return;
            }
            MineLocation location = mLocations.get(mIndex++);
            // The recorded time is not parsed. Each fix is stamped with the current time instead.
            location.time = System.currentTimeMillis();
            GpsTracker.getInstance().putLocation(location);
            // The delay is 1000 * 60 / kph ms: 60 gives 1000 ms, 120 gives 500 ms and 30 gives
            // 2000 ms. Any kph below 1 counts as 1, which gives 60000 ms.
            mHandler.postDelayed(this, 1000L * DEFAULT_KPH / Math.max(1, mKph));
        }
    };

    /**
     * 读入轨迹文件并开始回放; 文件无法读取或无有效记录时返回 false。
     */
    public boolean load(String filename) {
        // Calling stop first removes any pending step and the previous track, so a new load never
        // mixes two files.
        stop();
        try (BufferedReader reader = new BufferedReader(new FileReader(filename))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Column 0 is not read. Columns 1 and 2 hold longitude and latitude, and columns 3
                // to 10 hold flag and value pairs. Lines with fewer than 11 fields are skipped.
                // Boolean.parseBoolean never throws, and any text other than true gives false.
                String[] v = line.split(",");
                if (v.length < 11) {
                    continue;
                }
                try {
                    MineLocation location = new MineLocation();
                    location.longitude = Double.parseDouble(v[1]);
                    location.latitude = Double.parseDouble(v[2]);
                    location.hasAltitude = Boolean.parseBoolean(v[3]);
                    location.altitude = Double.parseDouble(v[4]);
                    location.hasSpeed = Boolean.parseBoolean(v[5]);
                    location.speed = Float.parseFloat(v[6]);
                    location.hasBearing = Boolean.parseBoolean(v[7]);
                    location.bearing = Float.parseFloat(v[8]);
                    location.hasAccuracy = Boolean.parseBoolean(v[9]);
                    location.accuracy = Float.parseFloat(v[10]);
                    location.provider = "gps";
                    mLocations.add(location);
                } catch (NumberFormatException e) {
                    // the header line and broken records are skipped
                }
            }
        } catch (IOException e) {
            return false;
        }
        if (mLocations.isEmpty()) {
            return false;
        }
        // Playback starts on the next main-looper pass, from the first record.
        mHandler.post(mStep);
        return true;
    }

    public void setSpeed(int kph) {
        // The new speed applies when the next step is scheduled; the delay already pending is
        // unchanged.
        mKph = kph;
    }

    /**
     * 暂停与继续交替切换
     */
    public void pause() {
        // Resuming removes any pending step before posting one, so only one chain runs, and it
        // continues from the current index.
        mPaused = !mPaused;
        if (!mPaused) {
            mHandler.removeCallbacks(mStep);
            mHandler.post(mStep);
        }
    }

    public void stop() {
        mHandler.removeCallbacks(mStep);
        mLocations.clear();
        mIndex = 0;
        mPaused = false;
    }
}
