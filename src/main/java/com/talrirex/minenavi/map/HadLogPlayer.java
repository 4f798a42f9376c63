/*
 * Controls a native player for HAD log files. The constructor allocates a handle; start takes a
 * file path, and pause, resume, stop, speed and repeat settings act on that playback. Each method
 * checks and uses mHandle inside NativeEnv.SyncObject, so a release on another thread cannot free
 * the handle between the check and the native call. release zeroes the handle first, which turns
 * later calls into no-ops that return false or 0, and finalize reuses release.
 */
package com.talrirex.minenavi.map;

import com.talrirex.minenavi.mapdal.NativeEnv;

class HadLogPlayer {
    /**
     * 0 after release; each method tests it only while holding the lock.
     */
    private long mHandle = 0;

    public HadLogPlayer(){
        synchronized (NativeEnv.SyncObject) {
            mHandle = nativeAlloc();
        }
    }

    @Override
    public void finalize() throws Throwable {
        super.finalize();
        this.release();
    }

    /**
     * Returns false once released, the same answer as a player that is not paused.
     */
    public boolean isPaused(){
        synchronized (NativeEnv.SyncObject) {
            if (mHandle != 0) {
                return nativeIsPaused(mHandle);
            }
        }
        return false;
    }

    public boolean isPlaying(){
        synchronized (NativeEnv.SyncObject) {
            if (mHandle != 0) {
                return nativeIsPlaying(mHandle);
            }
        }
        return false;
    }

    public void pause(){
        synchronized (NativeEnv.SyncObject) {
            if (mHandle != 0) {
                nativePause(mHandle);
            }
        }
    }

    /**
     * A second call finds 0 and does nothing, so an explicit release followed by finalize frees
     * the native player once.
     */
    public void release(){
        synchronized (NativeEnv.SyncObject) {
            if (mHandle != 0) {
                long handle = mHandle;
                mHandle = 0;
                nativeRelease(handle);
            }
        }
    }

    public void resume(){
        synchronized (NativeEnv.SyncObject) {
            if (mHandle != 0) {
                nativeResume(mHandle);
            }
        }
    }

    public void setEnableRepeatPlaying(boolean enable){
        synchronized (NativeEnv.SyncObject) {
            if (mHandle != 0) {
                nativeEnableRepeatPlaying(mHandle, enable);
            }
        }
    }

    public void setSpeed(double speed){
        synchronized (NativeEnv.SyncObject) {
            if (mHandle != 0) {
                nativeSetSpeed(mHandle, speed);
            }
        }
    }

    /**
     * Returns 0 after release, so the last speed set cannot be read back at that point.
     */
    public double speed(){
        synchronized (NativeEnv.SyncObject) {
            if (mHandle != 0) {
                return nativeSpeed(mHandle);
            }
        }
        return 0;
    }

    /**
     * filePath is passed unchanged. After release the call is dropped without any error.
     */
    public void start(String filePath){
        synchronized (NativeEnv.SyncObject) {
            if (mHandle != 0) {
                nativeStart(mHandle,filePath);
            }
        }
    }

    public void stop(){
        synchronized (NativeEnv.SyncObject) {
            if (mHandle != 0) {
                nativeStop(mHandle);
            }
        }
    }

    private static native long   nativeAlloc();
    private static native void   nativeRelease(long handle);
    private static native void   nativeStart(long handle, String filePath);
    private static native void   nativePause(long handle);
    private static native void   nativeResume(long handle);
    private static native void   nativeStop(long handle);
    private static native void   nativeEnableRepeatPlaying(long handle, boolean enable);
    private static native void   nativeSetSpeed(long handle, double speed);
    private static native double nativeSpeed(long handle);
    private static native boolean nativeIsPlaying(long handle);
    private static native boolean nativeIsPaused(long handle);
}
