/*
 * Connects the native TTS engine to an Android audio player through one static facade. init
 * registers an InternalEventHandler with the native side, and the native side calls it to play
 * sounds and speech text. Each of those calls goes to a client TTSPlayerListener if one is set, or
 * else to the TTSPlayer singleton, and is skipped while native force stop is on. Stream events
 * from the player pass through an internal listener to the client's listener, and the end of a
 * stream parks the calling thread on mTTSObject until notifyTTSThread releases it. Most methods
 * need init first and only log when it has not run; cleanup clears that state so init can run
 * again.
 */
package com.talrirex.minenavi.tts;

import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;

import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviConfig;
import com.talrirex.minenavi.mapdal.NativeEnv;

public final class TTSManager {

    private final static String TAG = "[TTSManger]";

    public class ErrorType {
        public static final int none = 0;                   // 无异常
        public static final int fileError = 1;              // 文件路径异常
        public static final int isPlaying = 2;              // 正在播放
        public static final int initError = 3;              // 未初始化
        public static final int otherError = 4;             // 其他错误
    }

    private static final int TTS_SUCCESS = 0;
    /**
     * Holds the current voice role. init and resetRole set it to the same default description, and
     * setRole replaces it only after the native side has switched.
     */
    private static TTSRoleDescription mTtsRoleDescription;
    /**
     * When non-null, this listener takes every playback callback in place of TTSPlayer.
     * mAttemptPlayerListener holds a listener that was set while speech was still playing, until
     * the handler swaps it in.
     */
    private static TTSPlayerListener mPlayerListener;
    private static TTSPlayerListener mAttemptPlayerListener;
    private static TTSTextChangeListener mTextChangeListener;
    private static TTSStreamDataChangeListener mTTSStreamDataChangeListener;
    /**
     * Both delays are in milliseconds because they go straight to Thread.sleep; zero or a negative
     * value means no pause.
     */
    private static long mDelayedDurationBeforePlayTTS;
    private static long mDelayedDurationAfterPlayTTS;
    private static Handler mHandler;

    /**
     * Lock and wait/notify monitor shared by onFinish and notifyTTSThread; mIsBlockTTSThread is
     * read and written only while holding it.
     */
    public static Object mTTSObject = new Object();
    private static boolean mIsBlockTTSThread;
    /**
     * Set last in init and cleared first in cleanup; guarded methods only log in debug builds when
     * it is false.
     */
    private static boolean mInited;

    /**
     * Passes player stream events on to the listener set by setTTSPcmDataChangeListener. With none
     * set, every event returns at once, including onFinish, which then does not block.
     */
    private static TTSStreamDataChangeListener mInternalTTSStreamDataChangeListener = new TTSStreamDataChangeListener() {

        @Override
        public void onStart() {
            if (mTTSStreamDataChangeListener != null) {
                mTTSStreamDataChangeListener.onStart();
            }
        }

        @Override
        public void onNewData(byte[] bytes) {
            if (mTTSStreamDataChangeListener != null) {
                mTTSStreamDataChangeListener.onNewData(bytes);
            }
        }

        @Override
        public void onFinish() {
            if (mTTSStreamDataChangeListener != null) {
                // The flag is raised before the client's onFinish runs, so a notifyTTSThread made
                // during or right after that call clears it. Raising it afterwards could park this
                // thread with no notify left to wake it.
                synchronized(mTTSObject) {
                    mIsBlockTTSThread = true;
                }
                mTTSStreamDataChangeListener.onFinish();
                // Blocks the TTS thread until notifyTTSThread() releases it
                synchronized(mTTSObject) {
                    // Looping on the flag covers spurious wakeups. An interrupt is only printed
                    // and the wait starts again, so clearing the flag is the only way out.
                    while(mIsBlockTTSThread) {
                        try {
                            mTTSObject.wait();
                        } catch(InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    };

    /**
     * Handed to nativeInit. Its methods run on whatever thread the native side calls from, and
     * each one sends its work to mPlayerListener when set, otherwise to the TTSPlayer singleton.
     */
    private static InternalEventHandler mInternalEventHandler = new InternalEventHandler() {

        @Override
        public int onPlaySoundInBackground(String path) {
            // Returns 0 without playing while force stop is on; otherwise returns whatever the
            // chosen player returns for the path.
            if (TTSManager.isForceStop()) {
                if (MineNaviConfig.DEBUG) {
                    Logger.d(1, "[onPlaySoundInBackground] force stop");
                }
                return 0;
            } else {
                return mPlayerListener != null ? mPlayerListener.onPlaySoundInBackground(path) : TTSPlayer.getInstance().playSoundInBackground(path);
            }
        }

        @Override
        public void onPlaySound(String str) {
            if (TTSManager.isForceStop()) {
                if (MineNaviConfig.DEBUG) {
                    Logger.d(1, "[onPlaySound] force stop");
                }
            } else {
                if (mPlayerListener != null) {
                    mPlayerListener.onPlaySound(str);
                } else {
                    TTSPlayer.getInstance().playSound(str);
                }
            }
        }

        @Override
        public void onPlayTTSText(String str) {
            // The pause before speaking happens even if force stop then skips the text. For
            // example, before 300 and after 200 hold this thread about 500 ms plus playback time
            // for spoken text, but only 300 ms for skipped text.
            if(mDelayedDurationBeforePlayTTS > 0L) {
                try {
                    Thread.sleep(mDelayedDurationBeforePlayTTS);
                } catch (InterruptedException e) {
                    if (MineNaviConfig.DEBUG) {
                        e.printStackTrace();
                    }
                }
            }

            if (TTSManager.isForceStop()) {
                if (MineNaviConfig.DEBUG) {
                    Logger.d(1, "[onPlayTTSText] force stop");
                }
            } else {
                // The text listener hears the text before playback is started, and only when the
                // text is not force-stopped.
                if (mTextChangeListener != null) {
                    mTextChangeListener.onTTSTextChange(str);
                }

                if (mPlayerListener != null) {
                    mPlayerListener.onPlayTTSText(str);
                } else {
                    TTSPlayer.getInstance().playTTSText(str);
                }

                if(mDelayedDurationAfterPlayTTS > 0L) {
                    try {
                        Thread.sleep(mDelayedDurationAfterPlayTTS);
                    } catch (InterruptedException e) {
                        if (MineNaviConfig.DEBUG) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }

        @Override
        public void onForceStop() {
            // Unlike the other callbacks this one does not check isForceStop, so the stop always
            // reaches the active player.
            if (mPlayerListener != null) {
                mPlayerListener.onForceStop();
            } else {
                TTSPlayer.getInstance().forceStop();
            }
        }
    };

    public TTSManager() {
    }

    public static void appendContentToTTSText(String text) {
        if (mInited) {
            TTSPlayer.getInstance().appendContentToTTSText(text);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[appendContentToTTSText] -> Uninitialized");
            }
        }
    }

    /**
     * mInited is cleared and any thread parked in onFinish is released before the native side and
     * the player are torn down. After this, guarded methods only log and isForceStop returns
     * false.
     */
    public static void cleanup() {
        if (mInited) {
            mInited = false;
            notifyTTSThread();
            TTSManager.nativeCleanup();
            TTSPlayer.getInstance().cleanup();
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[cleanup] -> Uninitialized!");
            }
        }
    }

    /**
     * Not gated by mInited. Every call, whether it enables or disables callbacks, also releases a
     * thread parked in onFinish.
     */
    public static void enableCallbackTTSStream(boolean enable) {
        TTSPlayer.getInstance().enableCallbackTTSStream(enable);
        notifyTTSThread();
    }

    public static void enableRequestAudioFocus(boolean enable) {
        if (mInited) {
            TTSPlayer.getInstance().enableRequestAudioFocus(enable);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[enableRequestAudioFocus] -> Uninitialized");
            }
        }
    }

    /**
     * Returns null when uninitialized, unlike enumTTSRoles, which returns an empty array.
     */
    public static TTSRoleDescription getRole() {
        if (mInited) {
            return mTtsRoleDescription;
        } else {
            if(MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[getRole] -> Uninitialized!");
            }
            return null;
        }
    }

    /**
     * The native role is switched first and the Java description afterwards. A null role throws
     * NullPointerException at getFileName.
     */
    public static void setRole(TTSRoleDescription role) {
        if (mInited) {
            TTSManager.nativeSetTTSRoleByFileName(role.getFileName());

            synchronized(mTtsRoleDescription) {
                mTtsRoleDescription = role;
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[setRole] -> Uninitialized");
            }
        }


    }

    public static void resetRole() {
        if (mInited) {
            // A null file name is passed to the native side, and the description becomes the same
            // default that init creates.
            TTSManager.nativeSetTTSRoleByFileName(null);

            synchronized(mTtsRoleDescription) {
                mTtsRoleDescription = new TTSRoleDescription(1, "默认", null, 0);
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[resetRole] -> Uninitialized");
            }
        }
    }

    public static void forceAbandonAudioFocus() {
        if (mInited) {
            TTSPlayer.getInstance().abandonAllAudioFocus();
        } else {
            if(MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[forceAbandonAudioFocus] -> Uninitialized");
            }
        }
    }

    /**
     * These volume, strategy and pause/resume wrappers skip the mInited check and go straight to
     * the TTSPlayer singleton.
     */
    public static void getPlayerVolume(float[] volumes) {
        TTSPlayer.getInstance().getPlayerVolume(volumes);
    }

    public static void setPlayerVolume(float leftVolume, float rightVolume) {
        TTSPlayer.getInstance().setPlayerVolume(leftVolume, rightVolume);
    }

    public static int getSoundPlayingStrategy() {
        return TTSPlayer.getInstance().getSoundPlayingStrategy();
    }

    public static void setSoundPlayingStrategy(int strategy) {
        TTSPlayer.getInstance().setSoundPlayingStrategy(strategy);
    }

    public static int getStreamVolume() {
        return TTSPlayer.getInstance().getStreamVolume();
    }

    public static void setStreamVolume(int volume) {
        TTSPlayer.getInstance().setStreamVolume(volume);
    }

    /**
     * Always returns fixed values: 16000 Hz, 16 bits per sample and one channel. One second of
     * stream data therefore comes to 16000 × 2 × 1 = 32000 bytes.
     */
    public static TTSStreamHeaderInfo getTTSStreamHeaderInfo() {
        return new TTSStreamHeaderInfo(16000, 16, 1);
    }

    /**
     * Same result as getStreamVolume; setVolume likewise matches setStreamVolume.
     */
    public static int getVolume() {
        return TTSPlayer.getInstance().getStreamVolume();
    }

    /**
     * A second call while already initialized only logs. After cleanup, a new call builds a fresh
     * handler and registers again.
     */
    public static void init(AudioManager audioManager, int streamType) {
        if(!mInited) {
            // Runs native callbacks on the main thread and applies a pending listener
            mHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    // The pending listener is installed before nativeCallback, so callbacks
                    // triggered by that native work already see it.
                    if (mAttemptPlayerListener != null) {
                        mPlayerListener = mAttemptPlayerListener;
                        mAttemptPlayerListener = null;
                    }

                    TTSManager.nativeCallback();
                }
            };
            // The default role is set before nativeInit, so getRole never returns null once
            // mInited is true.
            mTtsRoleDescription = new TTSRoleDescription(1, "默认", null, 0);
            TTSManager.nativeInit(mInternalEventHandler);
            TTSPlayer.getInstance().init(audioManager, streamType);
            TTSPlayer.getInstance().setTTSStreamDataChangeListener(mInternalTTSStreamDataChangeListener);
            // Set only after the native side, the player and the stream listener are in place, so
            // guarded calls made during setup still see an uninitialized state.
            mInited = true;
        } else {
            if(MineNaviConfig.DEBUG) {
                Logger.e(TAG, "TTS has been initialized somewhere!");
            }
        }
    }

    public static boolean isCallbackTTSStreamEnabled() {
        return TTSPlayer.getInstance().isCallbackTTSStreamEnabled();
    }

    /**
     * Returns false when uninitialized.
     */
    public static boolean isForceStop() {
        if (mInited) {
            return TTSManager.nativeIsForceStop();
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[isForceStop] -> Uninitialized");
            }
        }
        return false;
    }

    public static boolean isMediaPlaying() {
        return TTSPlayer.getInstance().isMediaPlaying();
    }

    /**
     * Has an effect only with the default player. With a client listener set it logs a warning and
     * does nothing.
     */
    private static void notifyAudioThread(boolean notify) {
        if (mInited) {
            if (mPlayerListener == null) {
                TTSPlayer.getInstance().notifyAudioThread(notify);
            } else {
                if (MineNaviConfig.DEBUG) {
                    Logger.w(TAG, "Don't use the default player!");
                }
            }

        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[notifyAudioThread] -> Uninitialized!");
            }
        }
    }

    /**
     * Does nothing when no thread is blocked, and the call is not remembered: it cannot
     * pre-release an onFinish that raises the flag later.
     */
    public static void notifyTTSThread() {
        synchronized(mTTSObject) {
            if(mIsBlockTTSThread) {
                mIsBlockTTSThread = false;
                mTTSObject.notifyAll();
            }
        }
    }

    public static void pausePlay() {
        TTSPlayer.getInstance().pausePlay();
    }

    public static void resumePlay() {
        TTSPlayer.getInstance().resumePlay();
    }

    private static native void nativeCallback();

    private static native void nativeCleanup();

    private static native TTSRoleDescription[] nativeEnumTTSRoles();

    private static native void nativeInit(TTSManager.InternalEventHandler handler);

    private static native boolean nativeIsForceStop();

    private static native void nativePlayTTSText(String text);

    private static native void nativeSetInternalListener(TTSManager.InternalEventHandler handler);

    private static native void nativeSetTTSRoleByFileName(String fileName);

    /**
     * Posts an empty message 0. The handler ignores the message contents, so each message means
     * one listener swap check and one nativeCallback on the thread that ran init.
     */
    private static void sendMessageToMainThread() {
        if (mInited) {
            Handler handler = mHandler;
            if (handler != null) {
                handler.sendEmptyMessage(0);
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[sendMessageToMainThread] -> Uninitialized!");
            }
        }
    }

    public static void setDelayedAbandonAudioFocusTime(long time) {
        TTSPlayer.getInstance().setDelayedAbandonAudioFocusTime(time);
    }

    /**
     * Not gated by mInited; the new value applies from the next onPlayTTSText.
     */
    public static void setDelayedDurationAfterPlayTTS(long duration) {
        mDelayedDurationAfterPlayTTS = duration;
    }

    public static void setDelayedDurationBeforePlayTTS(long duration) {
        mDelayedDurationBeforePlayTTS = duration;
    }

    public static void setDurationHint(int durationHint) {
        if (mInited) {
            TTSPlayer.getInstance().setDurationHint(durationHint);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[setDurationHint] -> Uninitialized");
            }
        }

    }

    public static void setFocusLossStrategy(int strategy) {
        TTSPlayer.getInstance().setFocusLossStrategy(strategy);
    }

    /**
     * Must be called on the main thread. If playback has completed, the listener is installed at
     * once; otherwise it waits in mAttemptPlayerListener for the next handler message, and a later
     * call before then replaces the waiting one.
     */
    public static void setListener(TTSPlayerListener listener) {
        NativeEnv.enforceMainThread();
        if (TTSPlayer.getInstance().isTTSPlayingCompleted()) {
            mPlayerListener = listener;
        } else {
            mAttemptPlayerListener = listener;
        }
    }

    public static void setOnAudioFocusChangeListener(AudioManager.OnAudioFocusChangeListener listener) {
        TTSPlayer.getInstance().setOnAudioFocusChangeListener(listener);
    }

    /**
     * Not gated by mInited. Passing null stops the forwarding and also stops onFinish from
     * blocking.
     */
    public static void setTTSPcmDataChangeListener(TTSStreamDataChangeListener listener) {
        mTTSStreamDataChangeListener = listener;
    }

    /**
     * Before init the listener is discarded, not stored for later.
     */
    public static void setTTSTextChangeListener(TTSTextChangeListener listener) {
        if(mInited) {
            mTextChangeListener = listener;
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.d(TAG, "[setTTSTextChangeListener] -> Uninitialized");
            }
        }
    }

    public static void setVolume(int volume) {
        TTSPlayer.getInstance().setStreamVolume(volume);
    }

    /**
     * The empty array returned when uninitialized lets callers iterate without a null check.
     */
    public static TTSRoleDescription[] enumTTSRoles() {
        if (mInited) {
            return TTSManager.nativeEnumTTSRoles();
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[enumTTSRoles] -> Uninitialized!");
            }
            return new TTSRoleDescription[0];
        }
    }

    /**
     * Native-facing contract with the same four methods as TTSPlayerListener, so each native call
     * maps one to one onto the client listener or TTSPlayer.
     */
    public interface InternalEventHandler {

        void onForceStop();

        int onPlaySoundInBackground(String path);

        void onPlaySound(String path);

        void onPlayTTSText(String text);
    }

    public interface TTSPlayerListener {

        void onForceStop();

        int onPlaySoundInBackground(String path);

        void onPlaySound(String path);

        void onPlayTTSText(String text);
    }

    /**
     * onFinish runs on the stream thread, which then stays blocked until notifyTTSThread is
     * called.
     */
    public interface TTSStreamDataChangeListener {

        void onFinish();

        void onNewData(byte[] data);

        void onStart();
    }

    public interface TTSTextChangeListener {

        void onTTSTextChange(String text);
    }

    public static class FocusLossStrategy {

        public static final int stopVoice = 0;
        public static final int weakerVoice = 1;

        public FocusLossStrategy() {
        }
    }

    public static class SoundPlayingStrategy {

        public static final int normal = 1;
        public static final int useSpeakerWhenBluetoothConnected = 2;

        public SoundPlayingStrategy() {
        }
    }

    /**
     * The fields are public and mutable, so each call to getTTSStreamHeaderInfo returns a new
     * instance.
     */
    public static class TTSStreamHeaderInfo {

        public int bitsPerSample;
        public int numChannels;
        public int sampleRate;

        public TTSStreamHeaderInfo(int sampleRate, int bitsPerSample, int numChannels) {
            this.sampleRate = sampleRate;
            this.bitsPerSample = bitsPerSample;
            this.numChannels = numChannels;
        }
    }
}
