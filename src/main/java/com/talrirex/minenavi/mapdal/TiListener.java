/*
 * Base class for traffic-update callbacks: its constructor registers the new object with native
 * code and keeps the returned handle, which TiUpdater uses to attach or detach it. onTiUpdate
 * receives a TiEvent code.
 */
package com.talrirex.minenavi.mapdal;

/**
 * 交通信息更新监听器
 * 要获得交通信息更新的回调，用这个类派生出新类，其中实现onTiUpdate接收回调，
 * 再用TiUpdater.addListener以TiListener的派生类为参数添加监听器。
 */
public abstract class TiListener {

    private final static String TAG = "[TiListener]";
    /**
     * Native handle for this listener, obtained once during construction and passed by TiUpdater
     * to native add and remove calls.
     */
    private long pointer = 0;

    public TiListener() {
        if (MineNaviConfig.DEBUG) {
            Logger.e(TAG, "[TiListener]<init>");
        }
        pointer = nativeCreateListener(this);
    }

    private static native long nativeCreateListener(TiListener listener);

    public long getPointer() {
        return pointer;
    }

    /**
     * 交通信息更新事件
     * @param code 事件
     */
    public abstract void onTiUpdate(int code);

    /**
     * 交通信息更新事件
     */
    public final static class TiEvent {
        /**
         * 更新成功
         */
        public final static int updated = 0;
        /**
         * 更新失败
         */
        public final static int updateFailed = 1;
    }

}
