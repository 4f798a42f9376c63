/*
 * Hands a function to the main thread and blocks the calling thread until the receiving side
 * reports back, then returns the stored return value. The call is wrapped in an android Message
 * whose payload array also carries this instance, so the receiver can call setReturnValue, set
 * mNotified to true and notify on this object. mInJava, fixed at construction, chooses between the
 * Java dispatch path and the native one in NativeEnv. Nothing here resets mNotified to false after
 * it becomes true, so each instance serves a single round trip.
 */
package com.talrirex.minenavi.mapdal;

import android.os.Message;

/**
 * 将函数交给主线程执行，并阻塞等待其返回值
 * */
final class RunFunctionInMainThread
{

    private static final String TAG = "[RunFunctionInMainThread]";

    /**
     * Only the constructors write this here; the waiting loops end only after the receiver sets it
     * to true, and volatile makes that write visible to the blocked thread.
     */
    protected volatile boolean mNotified = false;

    /**
     * Written through setReturnValue by the receiving side before it signals, and read after the
     * wait ends; stays 0 if the receiver never sets it.
     */
    private int mReturnValue = 0;

    /**
     * Set only through the one-argument constructor; the no-argument constructor leaves it false,
     * so sendToMainThread(Object, Object) takes the native branch.
     */
    private boolean mInJava = false;

    public RunFunctionInMainThread() {
        mNotified = false;
        mReturnValue = 0;
        mInJava = false;
    }

    public int getReturnValue() {
        return mReturnValue;
    }

    /**
     * Returns only after mNotified is true, so a receiver that never signals blocks the caller
     * indefinitely.
     */
    public int sendToMainThread(Object obj, Object object) {
        if (MineNaviConfig.DEBUG) {
            Logger.d(TAG, "Before RunFunctionInMainThread.sendToMainThread(obj)");
        }
        if (mInJava) {
            // java message
            Message message = Message.obtain();
            // Payload layout the Java-side receiver reads: index 0 and 1 are the caller's
            // arguments, index 2 is this instance for the reply.
            Object[] objInJava = new Object[3];
            objInJava[0] = obj;
            objInJava[1] = object;
            objInJava[2] = this;
            message.obj = objInJava;
            NativeEnv.sendRunInMainThreadMessageInJava(message);
            synchronized (this) {
                // Re-checks the flag after every wake-up; an interrupt is recorded and waiting
                // continues, so the call returns only once the flag is set, with the interrupt
                // status restored afterwards.
                boolean interrupted = false;
                while(!mNotified) {
                    try {
                        this.wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        interrupted = true;
                    }
                }
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
            }
        } else {
            // native message
            sendToMainThread((long [])obj);
        }
        if (MineNaviConfig.DEBUG) {
            Logger.d(TAG, "After RunFunctionInMainThread.sendToMainThread(obj)");
        }
        return mReturnValue;
    }

    public void setReturnValue(int i) {
        mReturnValue = i;
    }

    /**
     * 构造函数
     * @param isInJava :是否是java消息，false表示使用native消息
     * */
    public RunFunctionInMainThread(final boolean isInJava) {
        mNotified = false;
        mReturnValue = 0;
        mInJava = isInJava;
    }

    /**
     * Posts the long[] with this instance as a two-element payload through the native dispatcher,
     * then waits with the same flag-and-monitor protocol.
     */
    public int sendToMainThread(long[] obj) {
        if (MineNaviConfig.DEBUG) {
            Logger.d(TAG, "Before RunFunctionInMainThread.sendToMainThread");
        }
        Message message = Message.obtain();
        Object[] objInJava = new Object[2];
        objInJava[0] = obj;
        objInJava[1] = this;
        message.obj = objInJava;
        NativeEnv.sendRunInMainThreadMessage(message);
        // wait() needs this monitor held, and looping on the flag covers both spurious wake-ups
        // and a signal that arrived before the wait began.
        synchronized (this) {
            boolean interrupted = false;
            while(!mNotified) {
                try {
                    this.wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    interrupted = true;
                }
            }
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
        if (MineNaviConfig.DEBUG) {
            Logger.d(TAG, "After RunFunctionInMainThread.sendToMainThread");
        }
        return mReturnValue;
    }
}
