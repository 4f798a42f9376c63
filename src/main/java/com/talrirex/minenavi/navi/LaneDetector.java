/*
 * Keeps the listeners for lane events and defines LaneIconId, the atlas coordinates of one lane's
 * upper and lower icons. Registration ignores null and duplicates, and removing a listener that
 * was never added changes nothing.
 */
package com.talrirex.minenavi.navi;

import java.util.ArrayList;
import java.util.List;

/**
 * 车道检测: 导航中本地引擎给出前方路口的车道图标, 经 OnLaneDetectorListener 通知
 * (事件 1 携带 LaneIconId[])。
 */
public class LaneDetector {
    public interface OnLaneDetectorListener {
        void onLaneDetectorEvent(int eventId, Object object);
    }

    /**
     * 一个车道的图标: 上、下两层图标在图集中的坐标; 上层为 (0,0) 时只有下层。
     */
    public static class LaneIconId {
        public int upperX;
        public int upperY;
        public int lowerX;
        public int lowerY;
    }

    private final List<OnLaneDetectorListener> mListeners = new ArrayList<>();

    public void addListener(OnLaneDetectorListener listener) {
        // Because of this check, each listener is stored at most once.
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeListener(OnLaneDetectorListener listener) {
        // List.remove drops only the first equal element. Since add never stores duplicates, that
        // element is the only one.
        mListeners.remove(listener);
    }
}
