/*
 * Forwards gyroscope samples and mounting settings to native code. Samples pass only after init
 * and before cleanup. A sample that arrives off the main thread goes straight to nativeCallback. A
 * sample on the main thread is posted to a lazily started looper thread, whose handler makes the
 * same call. SYNC, mDaemonThread and mHandler form a handshake between that thread and cleanup,
 * which waits for the handler, posts an exit message and joins the thread. setInfomation is not
 * gated by init.
 */
package com.talrirex.minenavi.mapdal;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class GyroscopeManager
{
    private static final String TAG = "[GyroscopeManager]";

    private native static void nativeCallback(boolean dirSwitch, int deltaTime, int temperature, double speed, double gyroOutX, double gyroOutY, double gyroOutZ);
    private native static void nativeSetInfomation(int installDegree, double reckonTime, boolean reckonAlongGpsDirection);

    /**
     * Mounting settings, copied field by field to nativeSetInfomation. Unlike the other two
     * fields, reckonAlongGpsDirection is package-private.
     */
    public static class GyroscopeInformation
    {
        public int installDegree;
        public double reckonTime;
        boolean reckonAlongGpsDirection;

        public GyroscopeInformation(int installDegree, double reckonTime, boolean reckonAlongGpsDirection)
        {
            this.installDegree = installDegree;
            this.reckonTime = reckonTime;
            this.reckonAlongGpsDirection = reckonAlongGpsDirection;
        }

        public String toString()
        {
            return "GyroscopeInformation [installDegree=" +
                   installDegree + ", reckonTime=" +
                   reckonTime + ", reckonAlongGpsDirection=" +
                   reckonAlongGpsDirection + "]";
        }
    }

    /**
     * One sensor sample. onDataChanged either passes its fields to native code at once or carries
     * the object as a Message payload to the daemon thread.
     */
    public static class GyroscopeData
    {
        public boolean dirSwitch;
        public int deltaTime;
        public int temperature;
        public double speed;

        public double gyroOutX;
        public double gyroOutY;
        public double gyroOutZ;

        public GyroscopeData(boolean dirSwitch, int deltaTime, int temperature, double speed,
                             double gyroOutX, double gyroOutY, double gyroOutZ)
        {
            this.dirSwitch = dirSwitch;
            this.deltaTime = deltaTime;
            this.temperature = temperature;
            this.speed = speed;

            this.gyroOutX = gyroOutX;
            this.gyroOutY = gyroOutY;
            this.gyroOutZ = gyroOutZ;
        }

        public String toString()
        {
            return "GyroscopeData [dirSwitch=" +
                    dirSwitch + ", deltaTime=" +
                    deltaTime + ", temperature=" +
                    temperature + ", speed=" +
                    speed +", gyroOutX=" +
                    gyroOutX + ", gyroOutY=" +
                    gyroOutY + ", gyroOutZ=" +
                    gyroOutZ + "]";
        }
    }

    /**
     * Guards creation of mDaemonThread and signals when the daemon has published mHandler.
     */
    private static final Object SYNC = new Object();
    private static Handler mHandler;
    private static Thread mDaemonThread;
    /**
     * Volatile so that cleanup's write is seen by onDataChanged on other threads.
     */
    private static volatile boolean mInited = false;

    public static void init() {
        if (!mInited) {
            if (MineNaviConfig.DEBUG) {
                Logger.d(TAG, "[init]");
            }

            mInited = true;
        }
    }

    public static void cleanup() {
        if (mInited) {
            if (MineNaviConfig.DEBUG) {
                Logger.d(TAG, "[cleanup] before");
            }

            // Cleared first so that onDataChanged stops forwarding and posting while the thread is
            // torn down.
            mInited = false;

            synchronized (SYNC) {
                // The daemon thread assigns mHandler in run(); wait for it so the exit message is
                // not lost.
                while (mDaemonThread != null && mHandler == null) {
                    try {
                        SYNC.wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        // An interrupt abandons the wait, and the exit message is then sent only
                        // if the handler already exists.
                        break;
                    }
                }
            }

            if (mHandler != null) {
                // Queued behind any updates already posted, which the handler processes first.
                mHandler.sendEmptyMessage(MESSAGE_EXIT);
            }

            if (mDaemonThread != null) {
                try {
                    mDaemonThread.join();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                // Cleared so that a later onDataChanged after a new init starts a fresh thread.
                mDaemonThread = null;
            }

            if (MineNaviConfig.DEBUG) {
                Logger.d(TAG, "[cleanup] after");
            }
        }
    }

    public static void setInfomation(GyroscopeInformation information) {
        if (information != null) {
            nativeSetInfomation(information.installDegree, information.reckonTime, information.reckonAlongGpsDirection);
        }
    }

    public static void onDataChanged(GyroscopeData data) {
        if (mInited) {
            // Off the main thread, the sample is handed to native code synchronously on the
            // caller's thread.
            if (Thread.currentThread().getId() != NativeEnv.getMainThreadId()) {
                nativeCallback(data.dirSwitch, data.deltaTime, data.temperature, data.speed,
                               data.gyroOutX, data.gyroOutY, data.gyroOutZ);
            }
            else {
                if (mDaemonThread == null) {
                    startDaemonThread();
                }

                // The new thread sets mHandler asynchronously, so samples that arrive before then
                // are dropped rather than queued.
                if (mHandler != null) {
                    Message msg = mHandler.obtainMessage();
                    msg.what = MESSAGE_UPDATE;
                    msg.obj = data;
                    mHandler.sendMessage(msg);
                }
            }
        }
    }

    public static void startDaemonThread() {
        synchronized (SYNC) {
            if (mDaemonThread == null) {
                if (MineNaviConfig.DEBUG) {
                    Logger.d(TAG, "[startDaemonThread] before");
                }

                // Reset so that cleanup waits for this thread's handler, not one left by an
                // earlier thread.
                mHandler = null;
                mDaemonThread = new DaemonThread();
                mDaemonThread.start();

                if (MineNaviConfig.DEBUG) {
                    Logger.d(TAG, "[startDaemonThread] after");
                }
            }
        }
    }

    /**
     * Message.what codes understood by the daemon's handler.
     */
    private final static int MESSAGE_UPDATE = 0;
    private final static int MESSAGE_EXIT = 1;
    public static class DaemonThread extends Thread {
        private DaemonThread() {
        }

        @SuppressLint("HandlerLeak")
        public void run() {
            if (MineNaviConfig.DEBUG) {
                Logger.d(TAG, "start run thread");
            }

            // Must precede new Handler(), whose no-argument constructor binds to the current
            // thread's Looper and throws without one.
            Looper.prepare();
            mHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    switch (msg.what) {
                        case MESSAGE_UPDATE: {
                            // The payload is the GyroscopeData posted by onDataChanged.
                            GyroscopeData data = ((GyroscopeData)msg.obj);
                            nativeCallback(data.dirSwitch, data.deltaTime, data.temperature, data.speed,
                                           data.gyroOutX, data.gyroOutY, data.gyroOutZ);

                            break;
                        }
                        case MESSAGE_EXIT: {
                            if (MineNaviConfig.DEBUG) {
                                Logger.d(TAG, "exit loop");
                            }
                            // Ends Looper.loop below, letting run() return so that cleanup's join
                            // completes.
                            Looper.myLooper().quit();
                            break;
                        }
                    }
                }
            };
            synchronized (SYNC) {
                // Wakes cleanup if it is waiting for mHandler.
                SYNC.notifyAll();
            }

            Looper.loop();

            if (MineNaviConfig.DEBUG) {
                Logger.d(TAG, "after run thread");
            }
        }
    }
}
