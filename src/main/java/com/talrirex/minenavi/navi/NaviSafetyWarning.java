/*
 * Relays safety-warning updates from a native object to registered listeners. The constructor
 * creates one inner listener and passes it to nativeAlloc, keeping the returned handle. Each
 * native callback is forwarded with its int value to a snapshot of the listener list. release
 * frees the native object once, and finalize calls it as a fallback.
 */
package com.talrirex.minenavi.navi;

import java.util.ArrayList;
import java.util.List;

class NaviSafetyWarning {

    private long   mHandle = 0;
    private List<Listener> mListeners = new ArrayList<>();
    private OnInnerListener mOnInnerListener;

    public NaviSafetyWarning() {
        mOnInnerListener = new OnInnerListener() {
            @Override
            public void onSafetyWarningUpdate(int cpp) {
                // Copying the list lets a listener remove itself inside its own callback.
                for (Listener listener : new ArrayList<>(mListeners)) {
                    listener.onSafetyWarningUpdate(cpp);
                }
            }
        };

        if(mHandle == 0) {
            mHandle = nativeAlloc(mOnInnerListener);
        }
    }

    public void addListener(Listener listener) {
        mListeners.add(listener);
    }

    @Override
    public void finalize() throws Throwable {
        super.finalize();
        this.release();
    }

    public void release(){
        if(mHandle != 0){
            // Clearing the handle before nativeRelease makes a second call do nothing, such as one
            // from finalize after an explicit release.
            long oldHandle = mHandle;
            mHandle = 0;
            nativeRelease(oldHandle);
        }
    }

    public void removeListener(Listener listener) {
        mListeners.remove(listener);
    }

    private static native long  nativeAlloc(OnInnerListener onInnerListener);
    private static native void  nativeRelease(long handle);

    public interface Listener {
        void onSafetyWarningUpdate(int cpp);
    }

    public static interface OnInnerListener {
        public void onSafetyWarningUpdate(int cpp);
    }

    public static class SafetyWarningLevel
    {
        public static final int WarningLevel_none = 0;
        public static final int WarningLevel_slight = 1;
        public static final int WarningLevel_median = 2;
        public static final int WarningLevel_critical = 3;
        public static final int WarningLevel_collsion = 4;
        public static final int WarningLevel_max = 5;
    }
}
