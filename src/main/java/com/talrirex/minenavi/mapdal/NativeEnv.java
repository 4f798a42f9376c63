/*
 * Connects the Android app to a native navigation engine through static methods. init must be
 * called once on the main thread: it loads the native library, prepares folders and assets under
 * the app path, registers a network receiver, builds a main-thread Handler and then calls
 * nativeInit, setting mInited true only at the end. Many public methods check mInited and then
 * forward to a native method. Work from other threads reaches the main thread as Handler messages
 * whose what codes are the constants below, and native auth results return to the caller's
 * callback the same way. cleanup clears mInited first, then unregisters the receiver and tears
 * down the helpers and the native side.
 */
package com.talrirex.minenavi.mapdal;

import static com.talrirex.minenavi.mapdal.MineNaviConfig.DEBUG;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.pm.ServiceInfo;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Debug;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.talrirex.minenavi.tts.TTSManager;
import com.talrirex.minenavi.util.OkHttp3Utils;
import com.talrirex.minenavi.util.UnzipUtil;

import bravazo.GuidManager;

import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;

/**
 * 地图引擎公共工具类
 */
public final class NativeEnv {
    /**
     * 资源目录
     */
    public static final String ASSETS_NAVICORE = "navicore";
    /**
     * 文件名后缀
     */
    private static final String PNG_SUFFIX = ".png";
    /**
     * getResFile tries this second suffix when a name without a suffix has no .png asset; the trim
     * there removes exactly four characters, the length of PNG_SUFFIX.
     */
    private static final String OGG_SUFFIX = ".ogg";
    private static final String TAG = "[NativeEnv]";
    /**
     * Handler Message类型
     */
    private static final int NATIVE_TIMER_PUMP = 1;
    /**
     * Each what value here selects one case in mHandler.handleMessage; any value not handled there
     * falls to the default case, which throws.
     */
    private static final int NATIVE_MAIN_THREAD_PUMP = 2;
    private static final int NATIVE_DEVICE_ID = 3;
    private static final int NATIVE_DEVICE_ID_MAC = 4;
    private static final int NATIVE_DEVICE_ID_MAC_CHANGED = 5;
    private static final int NATIVE_SDK_AUTH_CALLBACK = 6;
    private static final int NATIVE_DATA_AUTH_CALLBACK = 7;
    private static final int JAVA_MAIN_THREAD_PUMP = 8;
    /**
     * The timer and main-thread pump cases of handleMessage hold this monitor, as do resizeScreen
     * and recreateGlContext, so those native calls never overlap; it is public, so other classes
     * can hold it too.
     */
    @Internal
    public static final Object SyncObject = new Object();
    //私有数据路径
    private static final String PRIVATE_DATA_PREFIX_ENDWITH_SLASH = "/data/data/";
    /**
     * 输出内存使用信息的时间间隔
     */
    private static final int MEMORY_DUMPER_INTERVAL = 2000;
    /**
     * SDK鉴权服务地址
     */
    private static String mSdkAuthServerUrlBase;
    /**
     * Set only through setSdkAuthServerUrlBase and setSdkAuthTimeServerUrlBase.
     */
    private static String mSdkAuthTimeServerUrlBase;
    /**
     * Stays true after cleanup, so a later init skips loadNativeLibrary and reuses the library
     * already loaded.
     */
    private static volatile boolean mLibraryLoaded = false;

    /**
     * 定时器消息泵执行计数
     */
    private static volatile int mIsInTimerPump = 0;
    /**
     * 消息循环执行计数
     */
    private static volatile int mIsInRunMessageLoop = 0;
    /**
     * OpenGl版本
     */
    private static int mGLVersion = 2;
    /**
     * Set true as the last step of init and false as the first step of cleanup; handleMessage, the
     * auth callbacks and many public methods read it before touching mHandler, mParams or native
     * state, and volatile lets other threads see the change.
     */
    private static volatile boolean mInited = false;
    /**
     * 实例-上下文
     */
    private static Context mContext;
    /**
     * 实例-主线程
     */
    private static Handler mHandler;
    /**
     * 实例-非UI线程
     */
    private static Handler mTaskHandler;
    /**
     * MineNavi当前保存的参数
     */
    private static NativeEnvParams mParams;
    /**
     * 主线程ID
     */
    private static long mMainThreadId;
    /**
     * 资源文件偏移量
     */
    private static long mPluginOffset;
    /**
     * Holds the default handler that was in place before enableCatchUncaughtException installed
     * the crash writer; when non-null, the writer is installed, chains to this handler and is
     * replaced by it on disable.
     */
    private static volatile Thread.UncaughtExceptionHandler mUncaughtExceptionHandler = null;
    /**
     * 网络状态监视器
     */
    private static BroadcastReceiver mConnectionChangedReceiver;
    /**
     * Fetched in init and read by availableNetwork, both from the receiver and from
     * getNetworkStatus(); before init it is null, and getNetwork then reports unknown.
     */
    private static ConnectivityManager mConnectivityManager;
    /**
     * 设备变更计数
     */
    private static volatile int mDeviceIdNumber = 0;

    /**
     * MineNavi-SDK鉴权回调类
     */
    private static AuthCallback mAuthCallback = new AuthCallback() {
        @Override
        public void onDataAuthComplete(int status) {
            // The status is not handed to the caller here; it is posted in arg1 to mHandler, so
            // handleMessage delivers it unchanged to mParams.callback on the main thread.
            if (mInited) {
                Message message = mHandler.obtainMessage();
                message.what = NATIVE_DATA_AUTH_CALLBACK;
                message.arg1 = status;
                message.sendToTarget();
            } else {
                if (DEBUG) Logger.e(TAG, "[onDataAuthComplete] Has been cleanuped!");
            }
        }

        @Override
        public void onSdkAuthComplete(int status) {
            // Routed like the data result, with NATIVE_SDK_AUTH_CALLBACK so handleMessage calls
            // onSdkAuthComplete; after cleanup mInited is false and the result is dropped with a
            // log.
            if (mInited) {
                Message message = mHandler.obtainMessage();
                message.what = NATIVE_SDK_AUTH_CALLBACK;
                message.arg1 = status;
                message.sendToTarget();
            } else {
                if (DEBUG) Logger.e(TAG, "[onSdkAuthComplete] Has been cleanuped!");
            }
        }
    };

    /**
     * 崩溃处理
     */
    private static NativeRuntimeExceptionHandler mExceptionHandler = new NativeRuntimeExceptionHandler() {
        // Native fatal errors are turned into an app-wide broadcast with action
        // "com.talrirex.minenavi.navicore.FatalException" and the text in the "message" extra.
        @Override
        public void onException(String message) {
            Intent intent = new Intent();
            intent.setAction("com.talrirex.minenavi.navicore.FatalException");
            intent.putExtra("message", message);
            if (DEBUG) Logger.e(TAG, "[NATIVE FATAL ERROR] message: " + message);
            // Uses the application context stored by init; init passes this handler to nativeInit
            // only after mContext is assigned.
            mContext.sendBroadcast(intent);
            if (DEBUG) Logger.e(TAG, "NAVICORE_FATAL_EXECPTION");
        }
    };
    private static long mTotalGetResTime = 0;
    private static long mTotalGetSuccessTime = 0;
    private static long mTotalGetFailureTime = 0;
    /**
     * 输出内存使用信息
     */
    private static volatile Thread mMemoryDumperThread;
    /**
     * 是否停止 -- 输出内存使用信息
     */
    private static volatile boolean mStopMemoryDumperThread;
    private static ActivityManager mActivityManager;
    /**
     * Holds one pid, this process, because getProcessMemoryInfo takes an array; the dumper reads
     * only outs[0].
     */
    private static int[] mPids;

    /**
     * 触发一次定时器消息泵
     */
    private static void exhaustMessage() {
        // Only queues NATIVE_TIMER_PUMP; nativeRun happens later on the main thread in
        // handleMessage, and nothing is queued while mHandler is null, before init or after
        // cleanup.
        if (mHandler != null) {
            mHandler.sendEmptyMessage(NATIVE_TIMER_PUMP);
        }
    }

    /**
     * Native崩溃处理
     */
    private static void onNativeCrashed() {
        if (DEBUG) Logger.e(TAG, "Crash Handle");
        // The exception is created and printed but not thrown, so it leaves a Java stack trace in
        // the log and execution continues.
        new RuntimeException("Crashed here (Native trace should follow after the Java trace)").printStackTrace();
    }

    /**
     * 将函数调用切换到主线程
     */
    private static int runFunctionInMainThread(long[] args) {
        if (mInited) {
            // On the main thread the native function runs directly, without taking SyncObject.
            // From any other thread a RunFunctionInMainThread carries args to the
            // NATIVE_MAIN_THREAD_PUMP case, and this method returns whatever sendToMainThread
            // returns. Before init the result is -1.
            if (Thread.currentThread().getId() == mMainThreadId) {
                return nativeRunFunctionInMainThread(args);
            } else {
                return new RunFunctionInMainThread().sendToMainThread(args);
            }
        } else {
            if (DEBUG) Logger.e(TAG, "[runFunctionInMainThread] -> Uninitialized!");
            return -1;
        }
    }

    /**
     * 启用或禁用内存使用信息的输出，仅debug模式有效
     *
     * @param enable 是否启用
     */
    @Internal
    public static void enableDumpMemoryUsage(boolean enable) {
        if (DEBUG) {
            if (mInited) {
                if (enable) {
                    // The flag is cleared before the null check, so enabling after a disable
                    // starts a fresh thread; the old thread is no longer mMemoryDumperThread and
                    // leaves its loop.
                    mStopMemoryDumperThread = false;
                    if (mMemoryDumperThread == null) {
                        mPids = new int[]{android.os.Process.myPid()};
                        mActivityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
                        mMemoryDumperThread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // The identity check also stops a thread that a later enable has
                                // replaced. Each pass logs three lines, then sleeps
                                // MEMORY_DUMPER_INTERVAL, 2000 ms.
                                while (!mStopMemoryDumperThread && Thread.currentThread() == mMemoryDumperThread) {
                                    Debug.MemoryInfo[] outs = mActivityManager.getProcessMemoryInfo(mPids);
                                    Debug.MemoryInfo out = outs[0];
                                    // Pss and dirty figures from Debug.MemoryInfo are in
                                    // kilobytes; the native heap figures two lines down are in
                                    // bytes, as the tags say.
                                    Logger.d(TAG, "[MemoryInfo] [Native] [KB] Pss: " + out.nativePss + ", PrivateDirty: " + out.nativePrivateDirty + ", SharedDirty: " + out.nativeSharedDirty);
                                    Logger.d(TAG, "[MemoryInfo] [Dalvik] [KB] Pss: " + out.dalvikPss + ", PrivateDirty: " + out.dalvikPrivateDirty + ", SharedDirty: " + out.dalvikSharedDirty);
                                    Logger.d(TAG, "[MemoryInfo] [Native] [B] HeapSize: " + Debug.getNativeHeapSize() + ", AllocateSize: " + Debug.getNativeHeapAllocatedSize());
                                    try {
                                        Thread.sleep(MEMORY_DUMPER_INTERVAL);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        });
                        mMemoryDumperThread.setName("MemoryDumper");
                        mMemoryDumperThread.start();
                    } else {
                        Logger.w(TAG, "Memory dumper has been started!");
                    }
                } else {
                    // Stopping is cooperative: the thread sees the flag or the null field after
                    // its current sleep, up to two seconds later, and then ends.
                    mStopMemoryDumperThread = true;
                    mMemoryDumperThread = null;
                }
            } else {
                Logger.e(TAG, "[enableDumpMemoryUsage] -> Uninitialized!");
            }
        } else {
            Logger.w(TAG, "[enableDumpMemoryUsage] -> It is only effective in debug mode!");
        }
    }

    /**
     * 是否保存GPS日志
     *
     * @param enable 是否保存
     */
    public static void enableSaveGpsLog(boolean enable) {
        // Whether the GPS log is kept is recorded only as the presence of the marker file
        // i_need_gps_log under appPath. mParams must already be set by init. A failure to create
        // the file is only printed.
        File gpsKeyFile = new File(mParams.appPath.concat("/").concat("i_need_gps_log"));
        if (enable) {
            if (gpsKeyFile.exists() == false) {
                try {
                    gpsKeyFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else {
            if (gpsKeyFile.exists()) {
                gpsKeyFile.delete();
            }
        }
    }

    /**
     * 启用或禁用未捕获异常的记录，异常堆栈保存在crash目录下
     *
     * @param enable 是否启用
     */
    public static synchronized void enableCatchUncaughtException(boolean enable) {
        if (enable) {
            if (mUncaughtExceptionHandler == null) {
                // Remembers the current default handler so the crash writer can pass each
                // exception on to it and disabling can put it back.
                mUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
                Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                    @Override
                    public void uncaughtException(Thread thread, Throwable ex) {
                        // Writes each uncaught exception's stack trace to crash/<current
                        // millis>.crash under the root directory, creating the folder if needed,
                        // then hands the same exception to the previous handler so normal crash
                        // handling still runs.
                        String crashPath = NativeEnv.getRootDirectory() + "/crash";
                        File crashDir = new File(crashPath);
                        if (!crashDir.exists()) {
                            crashDir.mkdir();
                        }
                        String crashFile = crashPath + "/" + System.currentTimeMillis() + ".crash";
                        try {
                            PrintWriter writer = new PrintWriter(crashFile);
                            ex.printStackTrace(writer);
                            writer.close();
                        } catch (FileNotFoundException e) {
                            if (DEBUG) e.printStackTrace();
                        }
                        if (mUncaughtExceptionHandler != null) {
                            mUncaughtExceptionHandler.uncaughtException(thread, ex);
                        }
                    }
                });
            } else {
                if (DEBUG) Logger.d(TAG, "[enableCatchUncaughtException] -> has enabled");
            }
        } else {
            if (mUncaughtExceptionHandler != null) {
                // Restores the saved handler and clears the field, which also marks the feature as
                // off for the next enable.
                Thread.setDefaultUncaughtExceptionHandler(mUncaughtExceptionHandler);
                mUncaughtExceptionHandler = null;
            } else {
                if (DEBUG) Logger.d(TAG, "[enableCatchUncaughtException] -> has disabled");
            }
        }
    }

    /**
     * 权限检测
     */
    private static void checkPermissions() {
        if (DEBUG) {
            // The checks run only in debug builds; the first missing permission throws
            // SecurityException out of init, before any app folder is created.
            checkPermisstion("android.permission.WRITE_EXTERNAL_STORAGE");

            checkPermisstion(Manifest.permission.INTERNET);

            checkPermisstion(Manifest.permission.ACCESS_NETWORK_STATE);

            checkPermisstion(Manifest.permission.ACCESS_WIFI_STATE);
        }
    }

    /**
     * 检测权限，未授予时抛出SecurityException
     *
     * @param permission 权限名
     */
    public static void checkPermisstion(String permission) {
        // Reads mContext, so init must have stored the application context; the method returns
        // normally only when the permission is granted.
        int permissionCheck = mContext.checkCallingOrSelfPermission(permission);
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            throw new SecurityException("need Permission " + permission);
        }
    }

    /**
     * 将assets中的文件复制到指定路径
     *
     * @param assetName 资源文件名
     * @param destPath  目标路径
     */
    public static void copyAssetFile2Sdcard(String assetName, String destPath) {
        AssetManager assetManager = mContext.getAssets();
        InputStream input;
        try {
            // A missing or unopenable asset returns quietly and leaves destPath untouched, so init
            // carries on without that file.
            input = assetManager.open(assetName);
        } catch (Exception e) {
            return;
        }
        FileOutputStream output = null;
        try {
            // destPath is overwritten from the start and filled in 1024-byte chunks; an error
            // during the copy is only printed.
            output = new FileOutputStream(destPath);
            byte[] buffer = new byte[1024];
            int read;
            while ((read = input.read(buffer)) != -1) {
                output.write(buffer, 0, read);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Both streams are closed in finally, the output only if it was opened, so a failure
            // to create destPath still closes the asset stream.
            try {
                if (output != null) {
                    output.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                input.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 返回缓存路径
     *
     * @return 缓存路径
     */
    public static String getRootDirectory() {
        // Returns appPath as init trimmed it, without a trailing slash: for example,
        // "/sdcard/app/" becomes "/sdcard/app", so callers add "/" themselves.
        return mParams.appPath;
    }

    /**
     * 返回上下文
     *
     * @return 上下文
     */
    public static Context getContext() {
        return mContext;
    }

    private static native void nativeBroadcastEvent(int event);

    /**
     * Argument order as init passes it: appPath, appName, dpi, packetLoc, the crash handler, the
     * files dir, the APK path, true when gyroscope information was supplied, the accelerometer and
     * car sensor flags, the image postfix flag, and 1 for GCJ02 coordinates or 0 otherwise.
     */
    private static native void nativeInit(String appDir, String packageName, int dpi, int packLocation, NativeRuntimeExceptionHandler exceptionHandler,
                                          String packagePath, String apkPath, boolean useSystemGyroscopeManager, boolean forceUseAccelerometer,
                                          boolean useCarSensor, boolean customImagePostfixWithDpi, int coordType);

    private static native void nativeRecreateGlContext();

    private static native void nativeResizeScreen(int width, int height);

    private static native void nativeRun();

    private static native int nativeRunFunctionInMainThread(long[] args);

    private static native void nativeCleanup();

    /**
     * Called from the three device-id cases of handleMessage with mAuthCallback, mParams.key as
     * deviceSN, Build.MODEL, isSDK false and the offline-only setting.
     */
    private static native void nativeLoadDeviceAuthInfo(AuthCallback authCallback, String deviceSN, String deviceModel, boolean isSDK, boolean sdkAuthOfflineOnly);

    private static native String nativeGetImagePostfix();

    /**
     * checkLogFlag uses this to turn its byte array into the name of the flag file it looks for
     * under the root directory.
     */
    private static native String nativeUnique(byte[] data);

    private static native void nativeStartLogging(String filename);

    private static native void nativeSaveSetting();

    /**
     * The connectivity receiver registered in init calls this with a NetworkStatus value.
     */
    private static native void nativeNetworkStatusChangedCallback(int networkStatus);

    private static native String nativeLoadDeviceSDCardIDs();

    private static native void nativeTest();

    private static native void nativeSetCustomEngineAllocator();

    /**
     * 获取网络状态
     *
     * @return 网络状态
     */
    private static int availableNetwork() {
        return getNetwork(mConnectivityManager);
    }

    /**
     * 获取网络状态
     *
     * @param mConnectivityManager 网络连接管理器
     * @return 网络状态
     */
    private static int getNetwork(ConnectivityManager mConnectivityManager) {
        // Starts at unknown, which is what a null manager gets. Otherwise Wi-Fi wins over mobile
        // and mobile over Ethernet, and unavailable is chosen when none is both available and
        // connected; for example, Wi-Fi and mobile both connected give wifi, 2.
        int networkStatus = NetworkStatus.unknown;
        if (mConnectivityManager != null) {
            NetworkInfo wifiNetworkInfo = mConnectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobileNetworkInfo = mConnectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            // getNetworkInfo returns null for a network type the device lacks, so each branch
            // checks for null before reading the info.
            NetworkInfo ethernetInfo = mConnectivityManager.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET);
            if (wifiNetworkInfo != null && wifiNetworkInfo.isAvailable() && wifiNetworkInfo.isConnected()) {
                if (DEBUG) Logger.d(TAG, "Current status of network is WIFI");
                networkStatus = NetworkStatus.wifi;
            } else if (mobileNetworkInfo != null && mobileNetworkInfo.isAvailable() && mobileNetworkInfo.isConnected()) {
                if (DEBUG) Logger.d(TAG, "Current status of network is MOBILE");
                networkStatus = NetworkStatus.mobile;
            } else if (ethernetInfo != null && ethernetInfo.isAvailable() && ethernetInfo.isConnected()) {
                if (DEBUG) Logger.d(TAG, "Current status of network is ETHERNET");
                networkStatus = NetworkStatus.ethernet;
            } else {
                if (DEBUG) Logger.e(TAG, "Current status of network is UNAVAILABLE");
                networkStatus = NetworkStatus.unavailable;
            }
        } else {
            if (DEBUG) Logger.e(TAG, "ConnectivityManager is null!");
        }
        return networkStatus;
    }

    /**
     * 获取网络状态
     *
     * @param context 上下文
     * @return 网络状态
     */
    public static int getNetworkStatus(Context context) {
        // Works without init because it takes its own ConnectivityManager from the given context;
        // a null context yields unknown.
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            return getNetwork(mConnectivityManager);
        } else {
            if (DEBUG) Logger.e(TAG, "[getNetworkStatus] Context is null!");
            return NetworkStatus.unknown;
        }
    }

    /**
     * 获取网络状态
     *
     * @return 网络状态
     */
    public static int getNetworkStatus() {
        // Uses the manager cached by init, so before init this returns unknown.
        return availableNetwork();
    }

    /**
     * 获取指定包名的私有数据路径，包名为空时返回当前应用的files目录
     *
     * @param packageName 包名
     * @return 私有数据路径，不存在时返回null
     */
    public static String getPrivateDataPath(String packageName) {
        String privatePath;
        if (mInited) {
            if (packageName == null) {
                // After init, a null package name means this app, whose files path is returned
                // without checking that it exists.
                return mContext.getFilesDir().getAbsolutePath();
            }
            String currentPackageName = mContext.getPackageName();
            // Builds another package's path by replacing this package's name in the files path:
            // for example, "/data/user/0/a.b/files" with target "c.d" gives
            // "/data/user/0/c.d/files". Every occurrence of the name is replaced.
            privatePath = mContext.getFilesDir().getAbsolutePath().replace(currentPackageName, packageName);
        } else {
            if (DEBUG) Logger.e(TAG, "[getPrivateDataPath] -> Uninitialized!");
            if (packageName == null) {
                return null;
            }
            if (DEBUG) Logger.w(TAG, "Use the *DEFAULT EXPERIENCE DIRECTORY* for private data path!");
            // Before init there is no context, so the path is built as /data/data/<package>/files.
            privatePath = PRIVATE_DATA_PREFIX_ENDWITH_SLASH + packageName + "/files";
        }
        // In both cases the path is returned only if it exists as seen from this process;
        // otherwise the result is null.
        if (new File(privatePath).exists()) {
            return privatePath;
        }
        if (DEBUG) Logger.e(TAG, "[getPrivateDataPath] -> The private path(" + privatePath + ") is not existent!");
        return null;
    }

    /**
     * 从assets中查找资源文件，未带后缀时先尝试.png再尝试.ogg
     *
     * @param imageName 资源名
     * @return 资源文件信息，不存在时返回null
     */
    private static MapResFile getResFile(String imageName) {
        // Looks under the navicore asset folder. A name ending in .png or .ogg is tried as given;
        // any other name is tried with .png and then with .ogg. For example, "arrow" tries
        // navicore/arrow.png and then navicore/arrow.ogg.
        StringBuilder filename = new StringBuilder(ASSETS_NAVICORE);
        filename.append("/");
        filename.append(imageName);

        MapResFile resFile = null;
        if (imageName.endsWith(PNG_SUFFIX) || imageName.endsWith(OGG_SUFFIX)) {
            resFile = openResFile(filename.toString());
        } else {
            filename.append(PNG_SUFFIX);
            resFile = openResFile(filename.toString());

            if (resFile == null) {
                // Cuts exactly the four characters of ".png" so the .ogg attempt starts from the
                // bare name.
                filename.setLength(filename.length() - 4);// remove suffix ".png"
                resFile = openResFile(filename.append(OGG_SUFFIX).toString());
            }
        }
        return resFile;
    }

    /**
     * 打开assets中的资源文件，获取其偏移量和长度
     *
     * @param filename 资源文件路径
     * @return 资源文件信息，不存在时返回null
     */
    private static MapResFile openResFile(String filename) {
        AssetManager assetManager = mContext.getAssets();
        MapResFile resFile = null;
        try {
            // Keeps only the file's place in the package: the descriptor is closed, and the result
            // holds the name, the start offset plus mPluginOffset, and the length. For example,
            // start 4096 with plugin offset 0 gives offset 4096. Any IOException from openFd,
            // including a missing asset, gives null.
            AssetFileDescriptor afd = assetManager.openFd(filename);
            resFile = new MapResFile();
            resFile.fileName = filename;
            resFile.offset = afd.getStartOffset() + mPluginOffset;
            resFile.length = afd.getLength();
            afd.close();
        } catch (IOException e) {
            if (DEBUG) Logger.d(TAG, "[getResFile] -> res file " + filename + " not exist!");
        }
        return resFile;
    }

    /**
     * 检测应用是否运行
     *
     * @param packageName 包名
     * @return 是否运行
     */
    public static boolean isApplicationRunning(String packageName) {
        // Before init this returns false instead of reaching for a null context.
        if (mInited) {
            return isApplicationRunning(mContext, packageName);
        } else {
            if (DEBUG) Logger.e(TAG, "[isApplicationRunning] -> Uninitialized!");
        }
        return false;
    }

    /**
     * 检测进程，需要权限permission.GET_TASKS
     *
     * @param context     上下文
     * @param packageName 包名
     * @return 是否运行
     */
    public static boolean isApplicationRunning(Context context, String packageName) {
        boolean isAppRunning = false;
        // Without GET_TASKS the answer is always false; with it, the app counts as running when
        // the base activity of any running task belongs to packageName.
        if (context.checkCallingOrSelfPermission(Manifest.permission.GET_TASKS) == PackageManager.PERMISSION_GRANTED) {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> recentInfoList = am.getRunningTasks(Integer.MAX_VALUE);
            for (ActivityManager.RunningTaskInfo info : recentInfoList) {
                if (packageName.equals(info.baseActivity.getPackageName())) {
                    isAppRunning = true;
                    break;
                }
            }
        } else {
            isAppRunning = false;
            if (DEBUG) Logger.w(TAG, "Permission: " + Manifest.permission.GET_TASKS + " is missing!");
        }
        return isAppRunning;
    }

    /**
     * 当前SDK是否已初始化
     *
     * @return 是否已初始化
     */
    public static boolean isInited() {
        return mInited;
    }

    /**
     * 是否处于消息循环中
     *
     * @return 是否处于消息循环中
     */
    public static boolean isInRunMessageLoop() {
        return mIsInRunMessageLoop != 0;
    }

    /**
     * 是否正在执行定时器消息泵
     *
     * @return 是否正在执行
     */
    public static boolean isInTimerPump() {
        // The timer case of handleMessage raises and lowers mIsInTimerPump around nativeRun, so
        // this is true only while that call is in progress.
        return mIsInTimerPump != 0;
    }

    /**
     * 初始化native环境，必须在主线程调用
     *
     * @param context       上下文
     * @param nativeEnvParm 参数
     */
    public static void init(Context context, NativeEnvParams nativeEnvParm) {
        // A second call while initialized does nothing; after cleanup, init runs in full again but
        // does not reload the library.
        if (!mInited) {
            if (DEBUG) {
                Logger.init();
                Logger.setLevel(15);
                Logger.setMode(1);
                Logger.d(TAG, "Begin - Initialize native evnironment");
            }
            if (!mLibraryLoaded) {
                // The library is loaded before the main-thread check, so a call from a worker
                // thread still loads it and then throws.
                loadNativeLibrary(context);
                mLibraryLoaded = true;
            }
            //主线程检测
            if (Looper.getMainLooper() != Looper.myLooper()) {
                throw new RuntimeException("NativeEnv.init() must be invoked in main thread");
            }
            // runFunctionInMainThread, runInMainThread and enforceMainThread compare thread ids
            // against this value.
            mMainThreadId = Thread.currentThread().getId();
            //初始化上下文
            mContext = context.getApplicationContext();
            //权限检测：外部读写与网络
            checkPermissions();
            //构建SDK参数
            mParams = nativeEnvParm;
            // mParams is the caller's own object, so trimming the trailing slash below also
            // changes the caller's appPath.
            mPluginOffset = nativeEnvParm.pluginOffset;
            if (mParams.appPath.endsWith("/")) {
                mParams.appPath = mParams.appPath.substring(0, mParams.appPath.length() - 1);
            }
            //添加对卫星数据的路径判断
            File satelliteDir = new File(mParams.appPath.concat("/").concat("cn"));
            // Creates <appPath>/cn and copies the satellite.nkvd asset into it on every init,
            // overwriting any earlier copy; if the asset is absent, nothing is copied.
            if (satelliteDir.exists() == false) {
                satelliteDir.mkdirs();
            }
            copyAssetFile2Sdcard("satellite.nkvd", satelliteDir.getAbsolutePath() + "/" + "satellite.nkvd");
            // end 添加对卫星数据的路径判断
            //崩溃日志目录
            File crashDir = new File(mParams.appPath.concat("/").concat("crash"));
            // The crash folder is also made here for the crash writer that
            // enableCatchUncaughtException can install.
            if (crashDir.exists() == false) {
                crashDir.mkdirs();
            }
            if (DEBUG) {
                File appDir = new File(mParams.appPath);
                // Debug builds only warn about an absent or read-only appPath; initialization
                // continues either way.
                if ((!appDir.exists()) || (!appDir.canWrite())) {
                    Logger.w(TAG, "The directory `" + mParams.appPath + "` is not existent or unwritable, the application cann't use offline data!");
                }
            }
            // begin 添加对数字证书的路径
            if (DEBUG) {
                Logger.d(TAG, "[init] copy cacert.pem to sdcard");
            }
            File appDataPath = new File(mParams.appPath.concat("/").concat("appdata"));
            if (appDataPath.exists() == false) {
                appDataPath.mkdirs();
            }
            // Copies cacert.pem from the navicore/appdata assets to <appPath>/appdata/cacert.pem,
            // overwriting any earlier copy.
            copyAssetFile2Sdcard("navicore" + "/" + "appdata" + "/" + "cacert.pem", appDataPath.getAbsolutePath() + "/" + "cacert.pem");
            if (DEBUG) {
                Logger.d(TAG, "dpi used: " + mParams.dpi);
            }
            // On every connectivity broadcast the receiver recomputes the status with
            // availableNetwork and passes it to native code, whatever changed.
            mConnectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            mConnectionChangedReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    int networkStatus = availableNetwork();
                    if (DEBUG) Logger.d(TAG, "The status of connection has changed!");
                    nativeNetworkStatusChangedCallback(networkStatus);
                }
            };
            IntentFilter connectionChangedIntentFilter = new IntentFilter();
            connectionChangedIntentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            mContext.registerReceiver(mConnectionChangedReceiver, connectionChangedIntentFilter);//注册网络数据变化事件监听器
            // initDir comes from the caller's context rather than mContext; both give this app's
            // files dir, and the value reaches nativeInit as packagePath.
            String initDir = context.getFilesDir().getAbsolutePath();
            String apkPath = null;
            try {
                PackageManager pm = context.getPackageManager();
                // If the package lookup fails, apkPath stays null and is passed to nativeInit as
                // null.
                apkPath = pm.getPackageInfo(context.getPackageName(), 0).applicationInfo.sourceDir;//得到apk运行安装包目录
            } catch (NameNotFoundException e1) {
                if (DEBUG) e1.printStackTrace();
            }
            //初始化字体
            GLFontImp.init(mContext, mParams.fontFilePath);
            //初始化Handler对象
            mHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    // The no-argument Handler binds to the current looper, which init has checked
                    // is the main one, so every case below runs on the main thread. Messages still
                    // queued after cleanup are dropped here.
                    if (!mInited) {
                        return;
                    }

                    switch (msg.what) {
                        case NATIVE_MAIN_THREAD_PUMP: { //在主线程执行native函数
                            // Params layout: params[0] holds the long[] args and params[1] the
                            // task. The native result is stored in the task, and then mNotified is
                            // set and notifyAll called while holding the task's monitor, so a
                            // thread waiting on that task wakes with the flag already set.
                            synchronized (SyncObject) {
                                Object[] params = (Object[]) msg.obj;
                                RunFunctionInMainThread task = (RunFunctionInMainThread) params[1];
                                int ret = nativeRunFunctionInMainThread((long[]) params[0]);
                                task.setReturnValue(ret);
                                synchronized (task) {
                                    task.mNotified = true;
                                    task.notifyAll();
                                }
                            }
                            break;
                        }
                        case NATIVE_DEVICE_ID: { //设备鉴权
                            // Each device-id case counts the request in mDeviceIdNumber and starts
                            // native auth with the SDK key and device model; the three codes are
                            // handled identically.
                            mDeviceIdNumber++;
                            if (DEBUG) {
                                String deviceId;
                                deviceId = "[Handler][DEVICEID]";
                                Logger.d(TAG, deviceId + " Before nativeLoadDeviceAuthInfo");
                            }

                            nativeLoadDeviceAuthInfo(mAuthCallback, mParams.key, android.os.Build.MODEL, false, mParams.sdkAuthOfflineOnly);
                            if (DEBUG) Logger.d(TAG, "[Handler][DEVICEID] After nativeLoadDeviceAuthInfo");
                            break;
                        }
                        case NATIVE_DEVICE_ID_MAC_CHANGED: { //设备鉴权
                            mDeviceIdNumber++;
                            if (DEBUG) {
                                String deviceId;
                                deviceId = "[Handler][DEVICEID]";
                                Logger.d(TAG, deviceId + " Before nativeLoadDeviceAuthInfo");
                            }

                            nativeLoadDeviceAuthInfo(mAuthCallback, mParams.key, android.os.Build.MODEL, false, mParams.sdkAuthOfflineOnly);
                            if (DEBUG) Logger.d(TAG, "[Handler][DEVICEID] After nativeLoadDeviceAuthInfo");
                            break;
                        }
                        case NATIVE_DEVICE_ID_MAC: { //设备鉴权
                            mDeviceIdNumber++;
                            if (DEBUG) {
                                String deviceId;
                                deviceId = "[Handler][DEVICEID]";
                                Logger.d(TAG, deviceId + " Before nativeLoadDeviceAuthInfo");
                            }

                            nativeLoadDeviceAuthInfo(mAuthCallback, mParams.key, android.os.Build.MODEL, false, mParams.sdkAuthOfflineOnly);
                            if (DEBUG) Logger.d(TAG, "[Handler][DEVICEID] After nativeLoadDeviceAuthInfo");
                            break;
                        }
                        case NATIVE_SDK_AUTH_CALLBACK: { //SDK鉴权
                            // The status in arg1 goes to the caller's callback on the main thread;
                            // with no callback set, it is only logged.
                            if (mParams.callback != null) {
                                mParams.callback.onSdkAuthComplete(msg.arg1);
                            } else {
                                if (DEBUG) Logger.w(TAG, "onSdkAuthComplete: callback is null!");
                            }
                            break;
                        }
                        case NATIVE_DATA_AUTH_CALLBACK: { //数据鉴权
                            if (mParams.callback != null) {
                                mParams.callback.onDataAuthComplete(msg.arg1);
                            } else {
                                if (DEBUG) Logger.w(TAG, "onDataAuthComplete: callback is null!");
                            }
                            break;
                        }
                        case NATIVE_TIMER_PUMP: { //定时器消息泵
                            // The counter changes inside the lock around nativeRun, so
                            // isInTimerPump is true only during that call.
                            synchronized (SyncObject) {
                                mIsInTimerPump++;
                                nativeRun();
                                mIsInTimerPump--;
                            }
                            break;
                        }
                        case JAVA_MAIN_THREAD_PUMP: //在主线程执行Java回调
                        {
                            synchronized (SyncObject) {
                                // Params layout: params[0] is the RunInMainThread, params[1] its
                                // argument and params[2] the waiting task. The result of onRun is
                                // stored, and waiters are woken as in the native case above.
                                Object[] params = (Object[]) msg.obj;
                                RunFunctionInMainThread task = (RunFunctionInMainThread) params[2];
                                int ret = ((RunInMainThread) params[0]).onRun(params[1]);
                                task.setReturnValue(ret);
                                synchronized (task) {
                                    task.mNotified = true;
                                    task.notifyAll();
                                }
                            }
                            break;
                        }
                        default: {
                            // The Handler runs Runnables queued by postDelayed through their
                            // callback, and they never reach handleMessage, so only an unhandled
                            // what value ends here.
                            throw new RuntimeException("Should not reach here!");
                        }
                    }
                }
            };


            // The custom engine allocator is installed only when autoTurn is true, and always
            // before nativeInit.
            if (mParams.autoTurn == true) {
                NativeEnv.nativeSetCustomEngineAllocator();
            }
            // mHandler already exists, so a timer pump requested during nativeInit is queued; it
            // runs only after init returns, because handleMessage runs on this same thread, and by
            // then mInited is true.
            NativeEnv.nativeInit(NativeEnv.mParams.appPath, NativeEnv.mParams.appName,//初始化 NativeCore
                    NativeEnv.mParams.dpi,
                    NativeEnv.mParams.packetLoc,
                    mExceptionHandler,
                    initDir, apkPath, NativeEnv.mParams.gyroscopeInformation != null, NativeEnv.mParams.useAccelerometer, NativeEnv.mParams.useCarSensor,
                    NativeEnv.mParams.customImagePostfixWithDpi, NativeEnv.mParams.coordType == CoordType.GCJ02 ? 1 : 0);
            GyroscopeManager.setInfomation(mParams.gyroscopeInformation);

            //TTS
            TTSManager.init((AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE), mParams.audioStreamType);
            //初始化User-Agent
            setDefaultUserAgent(UserAgent.getAgent(mContext));
            //打印当前版本号
            if (DEBUG) Logger.i(TAG, "current engine version " + MineNavi.getVersion());
            //OBDManager初始化
            OBDManager.getInstance().init(mContext);
            //BatteryStatus初始化
            BatteryStatusWatcher.getInstance().init(mContext);
            //初始化完成
            mInited = true;
            if (DEBUG) Logger.d(TAG, "End - Initialize native environment");
        }
    }

    /**
     * 加载native库，依次尝试系统库路径和从APK中解压
     *
     * @param context 上下文
     */
    private static void loadNativeLibrary(Context context) {
        // Makes three attempts in turn: by library name through the normal lookup, then a fixed
        // path under /system/lib, then a copy extracted from the APK's lib/armeabi folder into the
        // files dir. Only a failure of the last attempt is rethrown, as a RuntimeException.
        try {
            System.loadLibrary("mapbar_navicore");
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
            ApplicationInfo applicationInfo = context.getApplicationInfo();
            String filesDir = context.getFilesDir().toString();
            try {
                if (DEBUG) Logger.d(TAG, "[loadNativeLibrary] loadSystemSoPath = /system/lib/libmapbar_navicore.so");
                System.load("/system/lib/libmapbar_navicore.so");
            } catch (UnsatisfiedLinkError e1) {
                e1.printStackTrace();
                try {
                    String libPath = filesDir + File.separator + "libmapbar_navicore.so";
                    File libFile = new File(libPath);
                    // Any copy extracted earlier is deleted first, so the load uses the file from
                    // the current APK.
                    if (libFile.exists()) {
                        libFile.delete();
                    }
                    // An extraction error is only printed; if no file was written, System.load
                    // below throws UnsatisfiedLinkError, which becomes the RuntimeException.
                    try {
                        UnzipUtil.extractFile(applicationInfo.sourceDir, "lib/armeabi/libmapbar_navicore.so", filesDir);
                    } catch (IOException e2) {
                        e2.printStackTrace();
                    }
                    if (DEBUG) Logger.d(TAG, "[loadNativeLibrary] " + libPath + " exist " + libFile.exists() + " size = " + libFile.length());
                    System.load(libPath);
                } catch (UnsatisfiedLinkError e3) {
                    e3.printStackTrace();
                    throw new RuntimeException("load library failed", e3);
                }
            }
        }
    }


    public static boolean addGlobalHttpHeader(String field, String value) {
        // The header goes to both HTTP paths, first the OkHttp helper and then native code; the
        // return value reports only the native result.
        if (mInited) {
            if (DEBUG) Logger.d(TAG, "[addGlobalHttpHeader] key is " + field + ", value is " + value);
            OkHttp3Utils.addGlobalHttpHeader(field, value);
            return nativeAddGlobalHttpHeader(field, value);
        } else {
            Logger.d(TAG, "[addGlobalHttpHeader] UNINITALIZED!");
            return false;
        }
    }

    private static native boolean nativeAddGlobalHttpHeader(String headerField, String value);

    private static native boolean nativeAddGlobalHttpHeaders(String[] headers);


    /**
     * 获取包的状态，参考PackageServiceStatus
     *
     * @param packageName       包名
     * @param packageInfoFilter 包信息过滤器
     * @return 包的状态
     */
    public static int packageStatus(String packageName, PackageInfoFilter packageInfoFilter) {
        // Results: unknown before init, packageIsNotInstalled when the package manager does not
        // know the name, packageIsIncompatible when the filter rejects the package, and
        // packageIsValid otherwise; a null filter accepts any installed package.
        int packageStatus = PackageServiceStatus.unknown;
        if (mInited) {
            try {
                PackageManager packageManager = mContext.getPackageManager();
                PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
                packageStatus = PackageServiceStatus.packageIsValid;
                if (packageInfoFilter == null) {
                    packageStatus = PackageServiceStatus.packageIsValid;
                    if (DEBUG) Logger.w(TAG, "[packageStatus] Filter is null!");
                } else {
                    if (packageInfoFilter.isCompatible(packageInfo) == false) {
                        packageStatus = PackageServiceStatus.packageIsIncompatible;
                    }
                }
            } catch (NameNotFoundException e) {
                packageStatus = PackageServiceStatus.packageIsNotInstalled;
                if (DEBUG) e.printStackTrace();
            }
        } else {
            if (DEBUG) Logger.e(TAG, "[packageStatus] -> Uninitialized!");
        }
        return packageStatus;
    }

    /**
     * 获取服务的状态，参考PackageServiceStatus
     *
     * @param packageName       包名
     * @param packageInfoFilter 包信息过滤器
     * @param serviceName       服务名
     * @param serviceInfoFilter 服务信息过滤器
     * @return 服务的状态
     */
    public static int serviceStatus(String packageName, PackageInfoFilter packageInfoFilter, String serviceName, ServiceInfoFilter serviceInfoFilter) {
        int serviceStatus = PackageServiceStatus.unknown;
        if (mInited) {
            // The service is looked up only when the package check gives packageIsValid; any other
            // package status is returned unchanged. For example, an absent package yields
            // packageIsNotInstalled, 3, not a service code.
            serviceStatus = packageStatus(packageName, packageInfoFilter);
            if (serviceStatus == PackageServiceStatus.packageIsValid) {
                ComponentName componentName = new ComponentName(packageName, serviceName);
                PackageManager packageManager = mContext.getPackageManager();
                try {
                    ServiceInfo serviceInfo = packageManager.getServiceInfo(componentName, 0);
                    serviceStatus = PackageServiceStatus.serviceIsValid;
                    if (serviceInfoFilter != null) {
                        // A null service filter accepts any existing service as serviceIsValid.
                        if (serviceInfoFilter.isCompatile(serviceInfo) == false) {
                            serviceStatus = PackageServiceStatus.serviceIsIncompatible;
                        }
                    } else {
                        if (DEBUG) Logger.w(TAG, "[serviceStatus] ServiceInfoFilter is null!");
                    }
                } catch (NameNotFoundException e) {
                    serviceStatus = PackageServiceStatus.serviceIsNotExistent;
                    if (DEBUG) e.printStackTrace();
                }
            }
        } else {
            if (DEBUG) Logger.e(TAG, "[serviceStatus] -> Unintialized!");
        }
        return serviceStatus;
    }

    /**
     * 屏幕尺寸改变
     *
     * @param width  宽
     * @param height 高
     */
    public static void resizeScreen(int width, int height) {
        if (DEBUG) Logger.d(TAG, "[resizeScreen] width = " + width + ", height = " + height);
        if (mInited) {
            // Holds SyncObject so the resize cannot run during a timer pump or a main-thread
            // native call; before init it only logs.
            synchronized (SyncObject) {
                nativeResizeScreen(width, height);
            }
        } else {
            if (DEBUG) Logger.e(TAG, "[resizeScreen] Uninitialized!");
        }
    }

    /**
     * 重建GL上下文
     */
    public static void recreateGlContext() {
        if (DEBUG) Logger.d(TAG, "[recreateGlContext] -> before ");
        if (mInited) {
            synchronized (SyncObject) {
                // Holds the same lock as resizeScreen, so the GL context is never rebuilt while
                // nativeRun or a queued native function is running.
                nativeRecreateGlContext();
            }
        } else {
            if (DEBUG) Logger.e(TAG, "[recreateGlContext] Uninitialized!");
        }
        if (DEBUG) Logger.d(TAG, "[recreateGlContext] -> after ");
    }

    /**
     * 设置OpenGl版本
     *
     * @param version 版本号
     */
    public static void setGLVersion(int version) {
        if (DEBUG) Logger.i(TAG, "[segGLVersion] version is " + version);
        // The value is only stored and can be set before init; it stays 2 until a caller changes
        // it.
        mGLVersion = version;
    }

    /**
     * 当前OpenGl版本号
     *
     * @return 版本号
     */
    public static int getGLVersion() {
        return mGLVersion;
    }

    /**
     * 主线程ID
     *
     * @return 主线程ID
     */
    public static long getMainThreadId() {
        return mMainThreadId;
    }

    /**
     * 当前SDK初始化参数
     *
     * @return 初始化参数
     */
    public static NativeEnvParams getNativeEnvParams() {
        return mParams;
    }

    /**
     * 获取默认UserAgent
     *
     * @return UserAgent
     */
    public static String getDefaultUserAgent() {
        return NativeEnv.nativeGetDefaultUserAgent();
    }

    /**
     * 设置默认UserAgent
     *
     * @param userAgent UserAgent
     */
    public static void setDefaultUserAgent(String userAgent) {
        // init calls this after nativeInit with the string built by UserAgent.getAgent.
        NativeEnv.nativeSetDefaultUserAgent(userAgent);
    }

    private static native String nativeGetDefaultUserAgent();

    private static native void nativeSetDefaultUserAgent(String userAgent);

    /**
     * 调用native测试接口，仅debug模式有效
     */
    @Internal
    private static void test() {
        // Private, and acts only in debug builds.
        if (DEBUG) nativeTest();
    }

    /**
     * 设置Service Scheme
     *
     * @param serverScheme Scheme
     */
    public static void setServerScheme(String serverScheme) {
        if (DEBUG) Logger.d(TAG, "[setServerScheme] scheme is " + serverScheme);
        // Passed straight to native code without an init check; ServerScheme lists http and https.
        nativeSetServerScheme(serverScheme);
    }

    /**
     * 获取Service Scheme
     *
     * @return Scheme
     */
    public static String getServerScheme() {
        if (DEBUG) Logger.d(TAG, "[getServerScheme]");
        return nativeGetServerScheme();
    }

    private static native void nativeSetServerScheme(String serverScheme);

    private static native String nativeGetServerScheme();

    /**
     * 设置Service Host
     *
     * @param serverHost Host
     */
    public static void setServerHost(String serverHost) {
        if (DEBUG) Logger.d(TAG, "[setServerHost] host is " + serverHost);
        nativeSetServerHost(serverHost);
    }

    /**
     * 获取Service Host
     *
     * @return Service Host
     */
    public static String getServerHost() {
        if (DEBUG) Logger.d(TAG, "[getServerHost]");
        return nativeGetServerHost();
    }

    private static native void nativeSetServerHost(String serverHost);

    private static native String nativeGetServerHost();

    /**
     * 开始日志打印
     * 主要用于保存离线日志
     */
    public static void saveDebugLog() {
        //根据日期生成log名
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.getDefault());
        // The log folder <appPath>/log is created if needed, and the file is named after the
        // current local time as year-month-day_hour-minute-second plus .log.
        String logPath = mParams.appPath.concat("/").concat("log");
        File logFile = new File(logPath);
        if (!logFile.exists())
            logFile.mkdirs();
        logPath += "/";
        logPath += dateFormat.format(new Date(System.currentTimeMillis()));
        logPath += ".log";

        try {
            // Starts three logcat processes without waiting for any of them: one clears the
            // buffer, one queries its size, and one writes long-format output to logPath. An exec
            // error is only printed.
            Runtime.getRuntime().exec("logcat -c");
            Runtime.getRuntime().exec("logcat -g");
            Runtime.getRuntime().exec("logcat -v long tag /minenavi -f " + logPath);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存配置信息
     */
    public static void saveSetting() {
        if (DEBUG) Logger.d(TAG, "[saveSetting]");
        nativeSaveSetting();
    }

    public static void setMonitorUrl(String url) {
        if (DEBUG) Logger.d(TAG, "[setMonitorUrl] url is " + url);
        nativeSetMonitorUrl(url);
    }

    private static native void nativeSetMonitorUrl(String url);

    /**
     * 获取Url的全局参数
     *
     * @param url Url
     * @return 匹配的全局参数
     */
    public static String findGlobalParamsMatchingUrl(String url) {
        if (DEBUG) Logger.d(TAG, "[findGlobalParamsMatchingUrl] url = " + url);
        return nativeFindGlobalParamsMatchingUrl(url);
    }

    private static native String nativeFindGlobalParamsMatchingUrl(String url);

    /**
     * 广播应用事件，参考AppEventType
     *
     * @param appEventType 事件类型
     */
    public static void broadcastEvent(int appEventType) {
        if (DEBUG) Logger.d(TAG, "[broadcastEvent] appEventType = " + appEventType);
        // Values come from AppEventType; no init check is made before the native call.
        nativeBroadcastEvent(appEventType);
    }

    /**
     * 发送在主线程执行native函数的消息
     *
     * @param msg 消息
     */
    public static void sendRunInMainThreadMessage(Message msg) {
        if (mInited) {
            // Overwrites msg.what, so the caller fills only obj, which handleMessage reads as
            // {long[] args, RunFunctionInMainThread task}; before init the message is not sent.
            msg.what = NATIVE_MAIN_THREAD_PUMP;
            mHandler.sendMessage(msg);
        } else {
            if (DEBUG) Logger.e(TAG, "Handler is null!");
        }
    }

    public static void sendRunInMainThreadMessageInJava(Message msg) {
        if (mInited) {
            // obj must be {RunInMainThread, argument, RunFunctionInMainThread task}, the layout
            // the JAVA_MAIN_THREAD_PUMP case reads.
            msg.what = JAVA_MAIN_THREAD_PUMP;
            mHandler.sendMessage(msg);
        } else {
            if (DEBUG) Logger.e(TAG, "Handler is null!");
        }
    }

    private static native void nativeSetLogFilter(String logPath);

    /**
     * 设置日志过滤器
     *
     * @param logPath 过滤器
     */
    public static void setLogFilter(String logPath) {
        if (DEBUG) Logger.d(TAG, "[setLogFilter] filter is " + logPath);
        nativeSetLogFilter(logPath);
    }

    private static native void nativeSetLogLevel(int logLevel);

    /**
     * 设置日志级别，level请参考LogLevel
     *
     * @param level 日志级别
     */
    public static void setLogLevel(int level) {
        if (DEBUG) Logger.d(TAG, "[setLogLevel] level is " + level);
        // The level values are those listed in LogLevel.
        nativeSetLogLevel(level);
    }

    /**
     * 启用或禁用SDK鉴权
     *
     * @param enable 是否启用
     */
    @Internal
    private static void enableSdkAuth(boolean enable) {
        SdkAuth.getInstance().enable(enable);
    }

    /**
     * SDK鉴权是否启用
     *
     * @return 是否启用
     */
    @Internal
    private static boolean isSdkAuthEnabled() {
        return SdkAuth.getInstance().isEnable();
    }

    /**
     * 获取数据鉴权模式
     *
     * @return 鉴权模式
     */
    @Internal
    private static int getDataAuthMode() {
        return Auth.getInstance().isEnabled();
    }

    /**
     * 设置数据鉴权模式
     *
     * @param enable 鉴权模式
     */
    @Internal
    private static void setDataAuthMode(int enable) {
        Auth.getInstance().enable(enable);
    }

    /**
     * 鉴权
     *
     * @param sdkAuthServerUrlBase 鉴权服务地址
     */
    @Internal
    private static void setSdkAuthServerUrlBase(String sdkAuthServerUrlBase) {
        NativeEnv.mSdkAuthServerUrlBase = sdkAuthServerUrlBase;
    }

    /**
     * 鉴权
     *
     * @param sdkAuthTimeServerUrlBase 鉴权时间服务地址
     */
    @Internal
    private static void setSdkAuthTimeServerUrlBase(String sdkAuthTimeServerUrlBase) {
        NativeEnv.mSdkAuthTimeServerUrlBase = sdkAuthTimeServerUrlBase;
    }

    /**
     * 设置HTTP连接的监听
     *
     * @param httpConnectionListener 监听器
     */
    public static void setHttpConnectionListener(HttpConnectionListener httpConnectionListener) {
        if (DEBUG) Logger.d(TAG, "[setHttpConnectionListener]");
        nativeSetHttpConnectionListener(httpConnectionListener);
    }

    private static native void nativeSetHttpConnectionListener(HttpConnectionListener httpConnectionListener);

    /**
     * 在主线程执行回调，非主线程时发送到主线程并等待结果
     *
     * @param runInMainThread 回调
     * @param params          回调参数
     * @return 回调返回值，未初始化时返回-1
     */
    public static int runInMainThread(RunInMainThread runInMainThread, Object params) {
        if (mInited) {
            // On the main thread the callback runs at once, outside SyncObject. From another
            // thread it is queued as JAVA_MAIN_THREAD_PUMP through a RunFunctionInMainThread built
            // with true, and the caller gets what sendToMainThread returns.
            if (Thread.currentThread().getId() == mMainThreadId) {
                return runInMainThread.onRun(params);
            } else {
                return new RunFunctionInMainThread(true).sendToMainThread(runInMainThread, params);
            }
        } else {
            if (DEBUG) Logger.e(TAG, "[runInMainThread] -> Uninitialized!");
            return -1;
        }
    }

    /**
     * 在主线程延迟执行
     *
     * @param r          任务
     * @param timeMillis 延迟时间
     */
    public static void postDelayed(Runnable r, long timeMillis) {
        if (mInited) {
            // Runs r on the main thread after timeMillis; before init it is dropped rather than
            // kept for later.
            mHandler.postDelayed(r, timeMillis);
        } else {
            if (DEBUG) Logger.e(TAG, "[postDelayed] Uninitialized!");
        }
    }

    /**
     * 为匹配的Url模式设置全局参数
     *
     * @param pattern      Url模式
     * @param globalParams 全局参数
     * @return 是否成功
     */
    public static boolean setGlobalParamsForPattern(String pattern, String globalParams) {
        if (DEBUG) Logger.d(TAG, "[setGlobalParamsForPattern] pattern = " + pattern + ", params = " + globalParams);
        return nativeSetGlobalParamsForPattern(pattern, globalParams);
    }

    private static native boolean nativeSetGlobalParamsForPattern(String pattern, String globalParams);

    /**
     * 删除指定的头部参数名
     *
     * @param field 参数名
     * @return 是否成功
     */
    public static boolean removeGlobalHttpHeaderWithKey(String field) {
        if (mInited) {
            if (DEBUG) Logger.d(TAG, "[removeGlobalHttpHeaderWithKey] key is " + field);
            // Removes the header only from the native side; addGlobalHttpHeader also gave it to
            // the OkHttp helper, which this call does not touch.
            return nativeRemoveGlobalHttpHeaderWithKey(field);
        } else {
            Logger.d(TAG, "[removeGlobalHttpHeaderWithKey] UNINITALIZED!");
            return false;
        }
    }

    private static native boolean nativeRemoveGlobalHttpHeaderWithKey(String field);

    /**
     * 删除所有的头部参数名
     */
    public static void removeAllGlobalHttpHeaders() {
        if (mInited) {
            if (DEBUG) Logger.d(TAG, "[removeAllGlobalHttpHeaders]");
            nativeRemoveAllGlobalHttpHeaders();
        } else {
            Logger.d(TAG, "[removeAllGlobalHttpHeaders] UNINITALIZED!");
        }
    }

    private static native void nativeRemoveAllGlobalHttpHeaders();

    /**
     * 清理SDK数据及释放资源
     */
    public static void cleanup() {
        // The main-thread check fires only in debug builds. mInited goes false first, so handler
        // messages and auth callbacks that arrive during teardown are dropped; the helpers are
        // cleaned before nativeCleanup, and the handlers are cleared last.
        enforceMainThread();

        if (mInited) {
            mInited = false;

            if (DEBUG) Logger.d(TAG, "Begin - Cleanup native environment");
            if (mConnectionChangedReceiver != null) {
                mContext.unregisterReceiver(mConnectionChangedReceiver);
            }
            BatteryStatusWatcher.getInstance().cleanup();
            OBDManager.getInstance().cleanup();
            TTSManager.cleanup();
            // WorldManager is cleaned only if it reports being initialized.
            if (WorldManager.getInstance().isInited()) {
                WorldManager.getInstance().cleanup();
            }
            nativeCleanup();

            // With mHandler null, exhaustMessage stops queuing pumps; mLibraryLoaded stays set, so
            // a later init does not reload the library.
            mHandler = null;
            mTaskHandler = null;

            if (DEBUG) Logger.d(TAG, "End - Cleanup native environment");

            if (DEBUG) Logger.cleanup();
        }
    }

    /**
     * 检查当前线程是否为主线程，仅debug模式有效
     */
    public static void enforceMainThread() {
        if (DEBUG) {
            long currentThreadId = Thread.currentThread().getId();
            // Compares against the id stored by init; in release builds this method never throws.
            if (currentThreadId != mMainThreadId) {
                throw new RuntimeException("The function should run in main thread(" + mMainThreadId + "), current thread id is " + currentThreadId);
            }
        }
    }

    /**
     * 读取设备SD卡ID
     *
     * @return SD卡ID
     */
    public static String loadDeviceSDCardIDs() {
        return nativeLoadDeviceSDCardIDs();
    }

    /**
     * 判断Service是否正在运行
     *
     * @param service 服务名
     * @return 是否正在运行
     */
    public static boolean isServiceRunning(String service) {
        if (mInited) {
            return isServiceRunning(mContext, service);
        } else {
            if (DEBUG) Logger.d(TAG, "[isServiceRunning] -> Uninitialized");
        }
        return false;
    }

    /**
     * 判断Service是否正在运行
     *
     * @param mContext    上下文
     * @param serviceName 服务名
     * @return 是否正在运行
     */
    public static boolean isServiceRunning(Context mContext, String serviceName) {
        // Compares serviceName with the full class name of each running service, whatever package
        // it comes from; the first match returns true.
        ActivityManager manager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> services = manager.getRunningServices(Integer.MAX_VALUE);
        for (ActivityManager.RunningServiceInfo service : services) {
            if (serviceName.equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * dp -> px
     *
     * @param dp dp值
     * @return px值
     */
    public static int dp2px(float dp) {
        if (mInited) {
            // Scales by dpi/160 and truncates toward zero: for example, dpi 320 and 10 dp give 20
            // px, and dpi 240 and 3 dp give 4.5, returned as 4. Before init the result is 0.
            return (int) (mParams.dpi / 160.0F * dp);
        } else {
            if (DEBUG) Logger.e(TAG, "[dp2px] -> Uninitialized!");
            return 0;
        }
    }

    /**
     * 屏幕密度
     *
     * @return 屏幕密度
     */
    public static int getDpi() {
        if (mInited) {
            return mParams.dpi;
        } else {
            if (DEBUG) Logger.e(TAG, "[getDpi] -> Uninitialized!");
            return 0;
        }
    }

    /**
     * 获取SDK key
     *
     * @return key
     */
    private static String getKey() {
        if (mInited) {
            // The result is null both before init and when no key was given; the device-id cases
            // of handleMessage read mParams.key directly instead.
            if (mParams.key != null) {
                return mParams.key;
            } else {
                if (DEBUG) Logger.w(TAG, "Key is null!");
            }
        } else {
            if (DEBUG) Logger.e(TAG, "[getKey] -> Uninitialized!");
        }
        return null;
    }

    /**
     * 当前运行的APP名称
     *
     * @return APP名称
     */
    public static String getAppName() {
        if (mInited) {
            return mParams.appName;
        } else {
            if (DEBUG) Logger.e(TAG, "[getAppName] -> Uninitialized!");
        }
        return null;
    }

    /**
     * 设备GUID
     *
     * @return GUID
     */
    public static String getGUID() {
        try {
            // Any exception from GuidManager is printed and turned into a null result.
            return GuidManager.getGuid(mContext);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Internal
    public static String checkLogFlag(byte[] data) {
        BufferedReader reader = null;
        StringBuilder sb = null;
        String flag = null;
        if (mInited) {
            if (data != null) {
                // The flag file is named by the native result for data and sits directly under the
                // root directory.
                String id = nativeUnique(data);
                final String LOG_FILE = NativeEnv.getRootDirectory() + "/" + id;
                File file = new File(LOG_FILE);
                if (file.exists()) {
                    try {
                        sb = new StringBuilder();
                        String tmp = null;
                        reader = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
                        // Lines are joined without separators before JSON parsing.
                        while ((tmp = reader.readLine()) != null) {
                            sb.append(tmp);
                        }
                        // flag is assigned before parsing, so the raw file text is returned even
                        // when the JSON is invalid or lacks "engine". The result stays null when
                        // not initialized, when data is null, when the file is absent, or when
                        // reading fails.
                        flag = sb.toString();
                        JSONObject jo = new JSONObject(flag);
                        String engine = jo.getString("engine");
                        if (DEBUG) Logger.d(TAG, "[checkLogFlag] -> LogFlag: " + engine);

                        // The log folder is created here because the logging target passed below
                        // is log/<id>.log.
                        File logDir = new File(NativeEnv.getRootDirectory() + "/" + "log");
                        if (!logDir.exists()) {
                            logDir.mkdir();
                        }

                        //engine值是golenigne，开启jni底层日志
                        if (engine.equalsIgnoreCase("golenigne")) {
                            // Native logging starts only on a case-insensitive match with the
                            // fixed engine value; any other value is only logged.
                            final String JNI_LOG = "log/" + id + ".log";
                            nativeStartLogging(JNI_LOG);
                        } else {
                            if (DEBUG) Logger.w(TAG, "[checkLogFlag] -> LogFlag: Invalid flag!");
                        }
                    } catch (IOException e) {
                        if (DEBUG) e.printStackTrace();
                    } catch (JSONException e) {
                        if (DEBUG) e.printStackTrace();
                    } finally {
                        if (reader != null) {
                            try {
                                reader.close();
                            } catch (IOException e) {
                                if (DEBUG) e.printStackTrace();
                            }
                        }
                    }
                } else {
                    if (DEBUG) Logger.d(TAG, "[checkLogFlag] -> LogFlag is not existent!");
                }
            } else {
                if (DEBUG) Logger.d(TAG, "[checkLogFlag] -> id is null");
            }
        } else {
            if (DEBUG) Logger.e(TAG, "[checkLogFlag] -> Uninitialized!");
        }

        return flag;
    }

    /**
     * serviceStatus uses this filter; returning false marks an existing service as
     * serviceIsIncompatible.
     */
    public interface ServiceInfoFilter {
        public boolean isCompatile(ServiceInfo serviceInfo);
    }

    /**
     * packageStatus uses this filter; returning false marks an installed package as
     * packageIsIncompatible.
     */
    public interface PackageInfoFilter {
        public boolean isCompatible(PackageInfo packageInfo);
    }

    /**
     * setHttpConnectionListener hands an instance of this to native code.
     */
    public interface HttpConnectionListener {
        public int onHttpConnectionWillSendRequest(HttpRequest request);
    }

    /**
     * mExceptionHandler implements this, and init passes it to nativeInit.
     */
    public interface NativeRuntimeExceptionHandler {
        public void onException(String message);
    }

    /**
     * 鉴权回调
     */
    public interface AuthCallback {
        /**
         * mAuthCallback implements this for native auth and forwards each status through the
         * Handler; mParams.callback then receives the same calls on the main thread.
         */
        public void onSdkAuthComplete(int status);

        public void onDataAuthComplete(int status);
    }

    /**
     * Callback for runInMainThread; the int it returns becomes the return value of runInMainThread
     * on the calling thread.
     */
    public interface RunInMainThread {
        public int onRun(Object object);
    }

    /**
     * 日志级别
     */
    public static final class LogLevel {
        /**
         * 继承于默认格式
         */
        public static int inherit = 0;
        /**
         * 致命的
         */
        public static int fatal = 1;
        /**
         * 严重的
         */
        public static int critical = 3;
        /**
         * 错误
         */
        public static int error = 6;
        /**
         * 警告
         */
        public static int warning = 9;
        /**
         * 重要信息
         */
        public static int essentialInfo = 12;
        /**
         * 一般
         */
        public static int info = 15;
        /**
         * 次要
         */
        public static int trivial = 18;
    }

    /**
     * Event codes for broadcastEvent.
     */
    public class AppEventType {
        public static final int preDeactivate = 5;
        public static final int postActivate = 4;
    }

    /**
     * 地图数据 Package的位置
     */
    public class PacketLocation {
        /**
         * 在APK中
         */
        public static final int inAPK = 0;
        /**
         * 在SD卡中
         */
        public static final int inSDCard = 1;
        /**
         * 自动选择
         */
        public static final int auto = 2;
    }

    /**
     * 网络状态
     */
    public class NetworkStatus {
        /**
         * getNetwork returns these, and the connectivity receiver passes them to native code.
         * unknown means no ConnectivityManager or no context; unavailable means none of Wi-Fi,
         * mobile or Ethernet is connected.
         */
        public static final int unknown = 0;
        public static final int unavailable = 1;
        public static final int wifi = 2;
        public static final int mobile = 3;
        public static final int ethernet = 4;
    }

    /**
     * Codes 1 to 3 come from packageStatus, codes 4 to 6 from serviceStatus once the package check
     * has passed, and 0 is returned before init.
     */
    public class PackageServiceStatus {
        public static final int unknown = 0;
        public static final int packageIsValid = 1;
        public static final int packageIsIncompatible = 2;
        public static final int packageIsNotInstalled = 3;
        public static final int serviceIsValid = 4;
        public static final int serviceIsIncompatible = 5;
        public static final int serviceIsNotExistent = 6;
    }


    /**
     * Host names for setServerHost.
     */
    public class ServerHost {
        public static final String intranet = "intranet.example";
        public static final String internet = "internet.example";
        public static final String k8s = "k8s.example";
    }

    public class ServerScheme {
        public static final String http = "http";
        public static final String https = "https";
    }

    public static class UserAgent {
        private static final String TAG = "[" + UserAgent.class.getSimpleName() + "]";
        private static final String DEFAULT_VERSION = "3.5.0";
        private static final String DEFAULT_PRODUCT_NAME = "MineNavi";
        private static final String PLATFORM = "Android";
        /**
         * getAgent builds this once and then reuses it, so later calls and later changes through
         * setProductId or useAndroidId leave the cached string as it is.
         */
        private static String mUserAgent;
        private static String mIMEI = "";
        private static String mIMSI = "";
        private static String mDeviceBrand = "";
        private static String mDeviceModel = "";
        private static String mAndroidVersion = "";
        private static String mVersion = "";
        private static String mVersionCode = "";
        private static String mProductID = "";
        private static String mProductName = "";
        private static boolean mUseAndroidId;

        @SuppressLint("MissingPermission")
        public static String getAgent(Context context) {
            if (mUserAgent == null) {
                PackageManager pm = context.getPackageManager();
                String pName = context.getPackageName();
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                try {
                    PackageInfo mPInfo = pm.getPackageInfo(pName, 0);
                    ApplicationInfo applicationInfo = pm.getApplicationInfo(pName, 0);
                    mProductName = (String) pm.getApplicationLabel(applicationInfo);
                    mVersion = mPInfo.versionName;
                    mVersionCode = "" + mPInfo.versionCode;
                    // An empty or null product id falls back to the package name; a value set
                    // through setProductId before the first getAgent is kept.
                    if (mProductID == null || mProductID.length() == 0) {
                        mProductID = pName;
                    }
                } catch (NameNotFoundException e) {
                    e.printStackTrace();
                }

                // With READ_PHONE_STATE and a telephony service, useAndroidId picks the Android ID
                // for both identifier fields; otherwise Android 9 and lower use the telephony
                // device and subscriber ids, and newer versions use the GUID. Without that
                // permission or service the GUID is used, and a null GUID becomes an empty string.
                if (context.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED && tm != null) {
                    if (mUseAndroidId) {
                        mIMEI = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                        mIMSI = mIMEI;
                    } else {
                        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                            mIMEI = tm.getDeviceId();
                            mIMSI = tm.getSubscriberId();
                        } else {
                            mIMEI = NativeEnv.getGUID();
                            if (mIMEI == null) {
                                mIMEI = "";
                            }
                            mIMSI = mIMEI;
                        }
                    }
                } else {
                    mIMEI = NativeEnv.getGUID();
                    if (mIMEI == null) {
                        mIMEI = "";
                    }
                    mIMSI = mIMEI;
                }

                mDeviceBrand = Build.BRAND;
                mDeviceModel = Build.MODEL;
                mAndroidVersion = Build.VERSION.SDK;
                // The parts are joined by ";" after the fixed platform, product and version
                // prefix: device id, subscriber id, brand, model, SDK level, product id and
                // version code.
                mUserAgent = PLATFORM + "_" + DEFAULT_PRODUCT_NAME + "_" + DEFAULT_VERSION + ";" + mIMEI + ";" + mIMSI + ";" + mDeviceBrand + ";" + mDeviceModel + ";"
                        + mAndroidVersion + ";" + mProductID + ";" + mVersionCode;
                if (DEBUG) {
                    Logger.d(TAG, "User-Agent is " + mUserAgent);
                }
            }

            return mUserAgent;
        }

        /**
         * 设置产品序列号
         * 默认 -- app包名
         *
         * @param productId 产品序列号
         */
        public static void setProductId(String productId) {
            // Shows up in the string only if set before the first getAgent, which init calls.
            UserAgent.mProductID = productId;
        }

        /**
         * 是否使用AndroidID
         *
         * @param enable 是否使用
         */
        public static void useAndroidId(boolean enable) {
            // Like setProductId, this takes effect only before the first getAgent, which init
            // calls.
            mUseAndroidId = enable;
        }
    }

    public static final class Permission {
        public static final String OBD2_DATA_UPDATED = "com.talrirex.minenavi.obd.service.permission.OBD_DATA_UPDATED";

        private Permission() {
        }
    }

    public static final class Action {
        /**
         * Broadcast action names for OBD data and connection events.
         */
        public static final String OBD2_REALTIMEDATA_UPDATED = "com.talrirex.minenavi.obd.realtimedata.updated";
        public static final String OBD2_ALARMDATA_UPDATED = "com.talrirex.minenavi.obd.alarmdata.updated";
        public static final String OBD2_CONNECT_FAILED = "com.talrirex.minenavi.obd.connect.failed";
        public static final String OBD2_STARTSERVER_FAILED = "com.talrirex.minenavi.obd.startserver.failed";
    }

}
