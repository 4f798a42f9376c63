/*
 * Keeps the registered listeners for distance and text changes in the order they were added.
 * Registration skips null and any listener already present, so each one appears at most once.
 */
package com.talrirex.minenavi.navi;

import java.util.ArrayList;
import java.util.List;

/**
 * 诱导文字生成器: 把到下一动作的距离和新的诱导文字通知给监听者。
 */
public class GuidanceTextGenerator {
    /**
     * There are two callbacks: one gets the distance as an int, the other gets a new GuidanceText
     * object.
     */
    public interface GuidanceTextGeneratorChangedListener {
        void onDistanceChanged(int distance);

        void onTextChanged(GuidanceText guidanceText);
    }

    private final List<GuidanceTextGeneratorChangedListener> mListeners = new ArrayList<>();

    public void addListener(GuidanceTextGeneratorChangedListener listener) {
        // contains compares with equals, so a listener equal to one already registered is not
        // added a second time.
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeListener(GuidanceTextGeneratorChangedListener listener) {
        mListeners.remove(listener);
    }
}
