/*
 * Holds the SDK's process-wide configuration in static fields and runs startup. Callers set
 * options through the static setters and then call one of the initialize overloads. Each overload
 * records the context, work path and listener, restarts the optional log thread and enters
 * authCheck. authCheck either proceeds directly (online mode) or reads license.json from the work
 * path and checks it through GetLocalKey by device ID, storage serial, expiry date or device plus
 * date. Passing checks lead to init, which configures NativeEnv and then NaviSession from the
 * static fields and reports through InitListener, while clean releases these again.
 */
package com.talrirex.minenavi;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.talrirex.minenavi.location.GpsTracker;
import com.talrirex.minenavi.mapdal.BaseUrl;
import com.talrirex.minenavi.mapdal.CoordType;
import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviConfig;
import com.talrirex.minenavi.mapdal.NativeEnv;
import com.talrirex.minenavi.mapdal.NativeEnvParams;
import com.talrirex.minenavi.mapdal.WorldManager;
import com.talrirex.minenavi.navi.NaviSession;
import com.talrirex.minenavi.navi.NaviSessionParams;
import com.talrirex.minenavi.util.Base64Util;
import com.talrirex.minenavi.util.FileUtil;
import com.talrirex.minenavi.util.LogUtil;
import com.talrirex.minenavi.util.Tools;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;

/**
 * SDK初始化类
 */
public class SDKInitializer {
    /**
     * 域名和端口
     */
    private static String mServerHost = "navi.example/service/lbs";
    /**
     * 协议名
     */
    private static String mServerScheme ="https";
    /**
     * 授权Key
     */
    private static String mKey;
    /**
     * Context
     */
    private static Context mContext;
    /**
     * Work directory. license.json is read from it, it seeds NativeEnvParams, and it is the
     * default log path. It is null after clean().
     */
    private static String mAppPath;
    /**
     * 坐标系类型
     */
    private static CoordType mCoordType = CoordType.GCJ02;
    /**
     * 卫星定位坐标类型
     */
    private static CoordType mSatelliteCoordType = CoordType.GCJ02;


    /**
     * 是否加载wmts图层
     */
    private static boolean mWmts = false;

    /**
     * 是否使用MineNavi的GPS(默认true)
     */
    private static boolean mUseMineNaviGPS = true;

    /**
     * 是否启用eta自动纠正服务日志
     */
    private static boolean mEnableEtaLog = false;

    /**
     * 是否在偏航时自动重返路线
     */
    private static boolean mAutoReroute = true;

    /**
     * 是否启用语音引导
     */
    private static boolean mVoiceFeedback = true;

    /**
     * 是否发送debug log
     */
    private static boolean mDebug = false;

    /**
     * NativeEnv的autoTurn参数
     */
    private static boolean mAutoTurn = false;

    /**
     * 是否使用模拟定位
     */
    private static boolean mUseSimLocation = false;

    /**
     * 是否使用离线授权
     */
    private static boolean mIsOffLineAuth = false;

    /**
     * 数据预加载设置
     */
    private static int mDataPreference = 3;

    /**
     * 是否将SDK输出日志写入文件
     */
    private static boolean mOutputlog = false;

    /**
     * 日志文件目录地址
     */
    private static String mLogPath;

    /**
     * 模拟工具IP
     */
    private static String mIp;
    /**
     * 主题url类型
     */
    private static int mStyleUrlType = 0;
    /**
     * 放大图url类型
     */
    private static int mExpandViewUrlType = 1;

    /**
     * 离线授权数据
     */
    private static String mOfflineLicense = "";


    /**
     * Set by each initialize overload before authCheck, which calls it on the failure and success
     * paths, so a null listener would throw there.
     */
    private static InitListener mInitListener;
    private static final String VERSION_NAME = "3.5.0";

    /**
     * Current log writer thread, or null; stopLogThread flags the old one to exit before a new one
     * is started.
     */
    private static LogThread mLogThread;

    /**
     * With online auth, init runs at once. Otherwise readFile fills mOfflineLicense and its
     * AuthType selects the check: 0 starts without checks, 1 matches the device ID, 2 the storage
     * serial, 3 compares today with the "time" date, and 4 needs a device match before the date
     * check. A missing field or malformed JSON raises JSONException and is reported as a parse
     * failure.
     */
    private static void authCheck() {
        //在线授权
        if (!mIsOffLineAuth) {
            init();
            return;
        }
        //离线授权
        readFile();
        if (!Tools.isStringValid(mOfflineLicense)) {
            mInitListener.onInitFailed("离线授权文件错误");
            return;
        }
        try {
            JSONObject baseObject = new JSONObject(mOfflineLicense);
            int authType = Integer.parseInt(baseObject.getString("AuthType"));
            switch (authType) {
                case 0://永久授权
                    init();
                    break;
                case 1://设备ID
                    comparisonPhone();
                    break;
                case 2://SD卡
                    comparisonSD();
                    break;
                case 3://时间
                    String time = baseObject.getString("time");
                    comparisonTime(time);
                    break;
                case 4://设备+时间
                    String mtime = baseObject.getString("time");
                    // The device is checked first, so an unmatched device fails without the date
                    // being examined.
                    if (new GetLocalKey().comparisonPhone()) {
                        comparisonTime(mtime);
                    } else {
                        mInitListener.onInitFailed("离线授权验证设备ID失败");
                    }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            mInitListener.onInitFailed("离线授权文件解析错误");
        }
    }

    /**
     * DEBUG is copied first because initNativeEnv picks the log level from it, and the session is
     * created only after NativeEnv and WorldManager have been initialized. initNaviSession wraps
     * any failure in IllegalStateException, which becomes onInitFailed, so onInitSuccess is
     * reached only when both steps returned.
     */
    private static void init() {
        MineNaviConfig.DEBUG = mDebug;
        initNativeEnv();
        try {
            initNaviSession();
        } catch (IllegalStateException e) {
            mInitListener.onInitFailed("导航初始化失败");
            return;
        }
        mInitListener.onInitSuccess();
    }


    /**
     * A separator is added unless mAppPath already ends in one, with backslashes counted as
     * slashes for the test, so "/cache/" and "/cache" both give "/cache/license.json". Lines are
     * trimmed and joined without newlines into one string before decoding into mOfflineLicense.
     */
    private static void readFile() {
        StringBuilder data = new StringBuilder();
        File file;
        if (mAppPath.replaceAll("\\\\", "/").endsWith("/")) {
            file = new File(mAppPath + "license.json");
        } else {
            file = new File(mAppPath + "/" + "license.json");
        }
        FileReader reader = null;
        BufferedReader br = null;
        try {
            reader = new FileReader(file);
            br = new BufferedReader(reader);
            StringBuffer sb = new StringBuffer();
            String line;
            while ((line = br.readLine()) != null) {
                sb.append(line.trim());
            }
            data.append(sb.toString());
        } catch (IOException e) {
            e.printStackTrace();
            // A read error discards partial content, so an empty string is decoded rather than
            // part of the file.
            data.delete(0, data.length());
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
                if (br != null) {
                    br.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        try {
            // If decoding throws, mOfflineLicense keeps its previous value.
            mOfflineLicense = Base64Util.decodeWord(data.toString());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }


    /**
     * The API key from the manifest meta-data overwrites mKey whenever present, so it wins over
     * setApiKey. The key is then added as an appKey parameter to requests matching the pattern
     * http*.
     */
    private static void initNativeEnv() {
        NativeEnvParams envParams = new NativeEnvParams(mContext, mAppPath);
        envParams.coordType = mCoordType;
        envParams.autoTurn = mAutoTurn;
        NativeEnv.init(mContext, envParams);
        NativeEnv.setServerHost(mServerHost);
        NativeEnv.setServerScheme(mServerScheme);

        try {
            ApplicationInfo applicationInfo = mContext.getPackageManager().getApplicationInfo(mContext.getPackageName(), PackageManager.GET_META_DATA);
            Object key = null;
            try {
                // metaData can be null when the manifest declares none; the exception is swallowed
                // and mKey keeps whatever it held before.
                key = applicationInfo.metaData.get("com.talrirex.minenavi.apikey");
            } catch (Exception ignored) {
            }
            if (key != null) {
                mKey = key.toString();
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // With no key from either source, no global parameter is added.
        if (!TextUtils.isEmpty(mKey)) {
            NativeEnv.setGlobalParamsForPattern("http*", "appKey=" + mKey);
        }
        NativeEnv.setMonitorUrl(BaseUrl.MonitorUrl);
        WorldManager.getInstance().init();

        // Debug mode raises native logging to the trivial level; otherwise only essential info is
        // logged.
        if (MineNaviConfig.DEBUG) {
            NativeEnv.setLogLevel(NativeEnv.LogLevel.trivial);
            Logger.setPackage(63);
        } else {
            NativeEnv.setLogLevel(NativeEnv.LogLevel.essentialInfo);
        }
    }


    /**
     * Simulated location forces the built-in GPS off whatever mUseMineNaviGPS says. The other
     * flags are copied as they are, and mDebug also turns on the debug GPS mode. Any exception
     * from NaviSession init is rethrown as IllegalStateException for init to catch.
     */
    private static void initNaviSession() {
        // init NaviSession
        NaviSessionParams params = new NaviSessionParams();
        if (isUseSimLocation()) {
            params.useMineNaviGPS = false;
        } else {
            params.useMineNaviGPS = mUseMineNaviGPS;
        }
        params.enableEtaLog = mEnableEtaLog;
        params.autoReroute = mAutoReroute;
        params.voiceFeedback = mVoiceFeedback;
        params.debugGPSMode = mDebug;
        try {
            NaviSession.getInstance().init(mContext.getApplicationContext(), params);
        } catch (Exception e) {
            e.printStackTrace();
            throw new IllegalStateException(e);
        }
    }

    /**
     * 使用应用缓存目录作为工作路径初始化
     */
    public static void initialize(Context aContext, InitListener aInitListener) {
        mContext = aContext;
        mAppPath = FileUtil.getCachePath(aContext) + "/";
        mInitListener = aInitListener;
        // Signals any previous log thread to exit before a new one may be started.
        stopLogThread();
        if (mOutputlog) {
            // Without an explicit setLogPath the log goes to the work path, and that value stays
            // for later initializations.
            if (TextUtils.isEmpty(mLogPath)) {
                mLogPath = mAppPath;
            }
            mLogThread = new LogThread();
            mLogThread.start();
        }
        authCheck();
    }

    /**
     * 设置增量更新工作路径
     *
     * @param workPath 增量更新工作路径，建议在使用导航过程中不要改变。
     */
    public static void initialize(Context aContext, String workPath, InitListener aInitListener) {
        // Same sequence as the cache-path overload but uses workPath verbatim; readFile adds the
        // separator if it is missing.
        mContext = aContext;
        mAppPath = workPath;
        mInitListener = aInitListener;
        stopLogThread();
        if (mOutputlog) {
            if (TextUtils.isEmpty(mLogPath)) {
                mLogPath = mAppPath;
            }
            mLogThread = new LogThread();
            mLogThread.start();
        }
        authCheck();
    }

    /**
     * 使用应用缓存目录作为工作路径初始化
     *
     * @param aUseMineNaviGPS 是否使用mine内置定位引擎
     */
    public static void initialize(Context aContext, boolean aUseMineNaviGPS, InitListener aInitListener) {
        mContext = aContext;
        mAppPath = FileUtil.getCachePath(aContext) + "/";
        // Overwrites the global GPS choice, so it also applies to later initializations that don't
        // pass it.
        mUseMineNaviGPS = aUseMineNaviGPS;
        mInitListener = aInitListener;
        stopLogThread();
        if (mOutputlog) {
            if (TextUtils.isEmpty(mLogPath)) {
                mLogPath = mAppPath;
            }
            mLogThread = new LogThread();
            mLogThread.start();
        }
        authCheck();
    }

    /**
     * 设置增量更新工作路径
     *
     * @param workPath        增量更新工作路径，建议在使用导航过程中不要改变。
     * @param aUseMineNaviGPS 是否使用mine内置定位引擎
     */
    public static void initialize(Context aContext, String workPath, boolean aUseMineNaviGPS,
            InitListener aInitListener) {
        mContext = aContext;
        mAppPath = workPath;
        // Like the other overload with this flag, it changes the stored setting that later
        // initializations also use.
        mUseMineNaviGPS = aUseMineNaviGPS;
        mInitListener = aInitListener;
        stopLogThread();
        if (mOutputlog) {
            if (TextUtils.isEmpty(mLogPath)) {
                mLogPath = mAppPath;
            }
            mLogThread = new LogThread();
            mLogThread.start();
        }
        authCheck();
    }


    /**
     * Only stored here and read back through getSimToolIp.
     */
    public static void setSimToolIp(String ip) {
        mIp = ip;
    }

    public static String getSimToolIp() {
        return mIp;
    }

    /**
     * 设置密钥
     */
    public static void setApiKey(String key) {
        // A key found in the manifest meta-data replaces this value during init.
        mKey = key;
    }

    public static String getApiKey() {
        return mKey;
    }

    /**
     * 设置请求服务器协议
     * https或http
     */
    public static void setServerScheme(String aScheme) {
        // Read only by initNativeEnv, so a change after initialize reaches NativeEnv only at the
        // next initialization.
        mServerScheme = aScheme;
    }

    public static String getServerScheme() {
        return mServerScheme;
    }

    /**
     * 设置请求的服务器主机地址及端口号
     */
    public static void setServerHost(String aHost) {
        // Same as the scheme: copied into NativeEnv only during initialization.
        mServerHost = aHost;
    }

    public static String getServerHost() {
        return mServerHost;
    }

    public static String getAppPath() {
        return mAppPath;
    }

    public static Context getContext() {
        return mContext;
    }

    public static boolean isEnableEtaLog() {
        return mEnableEtaLog;
    }

    public static boolean isAutoReroute() {
        return mAutoReroute;
    }

    public static boolean isVoiceFeedback() {
        return mVoiceFeedback;
    }

    public static boolean isDebug() {
        return mDebug;
    }


    public static boolean isUseSimLocation() {
        return mUseSimLocation;
    }

    /**
     * Must be set before initialize, because initNaviSession reads it to turn off the built-in
     * GPS.
     */
    public static void setUseSimLocation(boolean useSimLocation) {
        mUseSimLocation = useSimLocation;
    }

    public static int getDataPreference() {
        return mDataPreference;
    }

    /**
     * 数据预加载设置
     */
    public static void setDataPreference(int aDataPreference) {
        mDataPreference = aDataPreference;
    }

    /**
     * 是否启用纹理图层
     *
     * @return 是否启用
     */
    public static boolean isWmtsEnabled() {
        return mWmts;
    }

    /**
     * 是否启用纹理图层
     *
     * @param aEnabled 是否启用
     */
    public static void enableWmts(boolean aEnabled) {
        mWmts = aEnabled;
    }

    public static CoordType getCoordType() {
        return mCoordType;
    }

    /**
     * 设置坐标系类型
     *
     * @param coordType 原生坐标类型
     */
    public static void setCoordType(CoordType coordType) {
        // Copied into NativeEnvParams during initialization, so it must be set first.
        mCoordType = coordType;
    }

    /**
     * 获取卫星定位的坐标类型
     */
    public static CoordType getSatelliteCoordType() {
        return mSatelliteCoordType;
    }

    /**
     * 设置卫星定位的坐标类型
     */
    public static void setSatelliteCoordType(CoordType aCoordType) {
        mSatelliteCoordType = aCoordType;
    }

    /**
     * 是否使用mine内置定位引擎
     */
    public static boolean isUseMineNaviGPS() {
        return mUseMineNaviGPS;
    }

    /**
     * 是否使用mine内置定位引擎
     *
     * @param aUseMineNaviGPS 默认true
     */
    public static void useMineNaviGPS(boolean aUseMineNaviGPS) {
        // Ignored while simulated location is on; see initNaviSession.
        mUseMineNaviGPS = aUseMineNaviGPS;
    }

    /**
     * 是否启用eta自动纠正服务日志
     *
     * @param enableEtaLog true表示启用日志，默认false
     */
    public static void enableEtaLog(boolean enableEtaLog) {
        mEnableEtaLog = enableEtaLog;
    }

    /**
     * 导航过程中是否自动偏航重计算，默认true
     *
     * @param autoReroute true表示自动偏航重计算
     */
    public static void autoReroute(boolean autoReroute) {
        mAutoReroute = autoReroute;
    }

    /**
     * 是否启用语音报道
     *
     * @param voiceFeedback true表示启用语音播报，默认true
     */
    public static void voiceFeedback(boolean voiceFeedback) {
        mVoiceFeedback = voiceFeedback;
    }

    /**
     * 是否开启调试模式，主要是打印定位debug信息
     *
     * @param debug true为开启
     */
    public static void debug(boolean debug) {
        // At init it also sets MineNaviConfig.DEBUG, which selects the native log level and the
        // debug GPS mode.
        mDebug = debug;
    }

    /**
     * 设置NativeEnv的autoTurn参数
     */
    public static void setAutoTurn(boolean boo) {
        // Passed to NativeEnvParams at init.
        mAutoTurn = boo;
    }

    /**
     * 输出log
     *
     * @param isSave true是输出，false不输出（默认）
     */
    public static void outputLog(boolean isSave) {
        // Checked only when initialize runs; turning it on later starts no thread.
        mOutputlog = isSave;
    }

    /**
     * 设置日志文件目录
     * 注意：outputLog()设为true有效
     *
     * @param path 默认是应用的内置存储地址
     */
    public static void setLogPath(String path) {
        // If left empty, the first initialize with logging on fills it with the work path.
        mLogPath = path;
    }


    /**
     * 获取sdk版本
     */
    public static String getVersionName() {
        return VERSION_NAME;
    }

    public static int getStyleUrlType() {
        return mStyleUrlType;
    }

    /**
     * 主题url
     *
     * @param type 风格
     * @param url  包含参数{z}{x}{y}{k}
     */
    public static void setStyleUrl(int type, String url) {
        // Null or empty URLs are ignored and leave both the URL and the type unchanged.
        if (!TextUtils.isEmpty(url)) {
            BaseUrl.StyleUrl = url;
            mStyleUrlType = type;
        }
    }

    /**
     * 搜索url
     */
    public static void setSearchUrl(String url) {
        // Like the other URL setters, writes the shared BaseUrl field directly and ignores null or
        // empty input.
        if (!TextUtils.isEmpty(url)) {
            BaseUrl.SearchUrl = url;
        }
    }

    /**
     * 逆地址解析url
     */
    public static void setInverseUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            BaseUrl.InverseUrl = url;
        }
    }

    /**
     * 交通状态url
     */
    public static void setRouteTmcUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            BaseUrl.RouteTmcUrl = url;
        }
    }

    /**
     * 路径规划url
     */
    public static void setRouteingUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            BaseUrl.RouteingUrl = url;
        }
    }

    /**
     * 运行监控url
     */
    public static void setMonitorUrl(String url) {
        // NativeEnv sees the new value only at the next initialize, because initNativeEnv copies
        // BaseUrl.MonitorUrl then.
        if (!TextUtils.isEmpty(url)) {
            BaseUrl.MonitorUrl = url;
        }
    }

    /**
     * 增量更新数据url
     */
    public static void setDataStoreUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            BaseUrl.DataStoreUrl = url;
        }
    }

    /**
     * 公交url
     */
    public static void setRouteBusUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            BaseUrl.RouteBusUrl = url;
        }
    }

    /**
     * 货车url
     */
    public static void setTruckUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            BaseUrl.TruckUrl = url;
        }
    }

    /**
     * 放大图url
     *
     * @param type 风格
     * @param url  包含参数{z}{x}{y}{k}
     */
    public static void setExpandViewUrl(int type, String url) {
        if (!TextUtils.isEmpty(url)) {
            BaseUrl.ExpandViewUrl = url;
            mExpandViewUrlType = type;
        }
    }

    /**
     * 日志输出
     */
    public static class LogThread extends Thread {
        /**
         * volatile so the flag set by stopLogThread on another thread is seen by the loop.
         */
        public volatile boolean exit = false;

        private LogThread() {
        }

        @Override
        public void run() {
            // Calls LogUtil.outputLog with the current mLogPath over and over until exit is set;
            // an empty path skips the call but the loop keeps going.
            while (!exit) {
                if (!TextUtils.isEmpty(mLogPath)) {
                    LogUtil.outputLog(mLogPath);
                }
            }
        }
    }

    /**
     * Only signals the thread and does not wait for it to finish; the reference is dropped at
     * once.
     */
    private static void stopLogThread() {
        if (mLogThread != null) {
            mLogThread.exit = true;
            mLogThread = null;
        }
    }

    /**
     * After this, getContext and getAppPath return null until the next initialize.
     */
    public static void clean() {
        stopLogThread();
        GpsTracker.getInstance().cleanup();
        NaviSession.getInstance().cleanup();
        WorldManager.getInstance().cleanup();
        NativeEnv.cleanup();
        mContext = null;
        mAppPath = null;

    }

    /**
     * sdk初始化监听器
     */
    public interface InitListener {
        void onInitSuccess();

        void onInitFailed(String errorInfo);
    }


    /**
     * A fresh GetLocalKey per call, so its result flag and cached preferences start anew.
     */
    private static void comparisonPhone() {
        if (new GetLocalKey().comparisonPhone()) {
            init();
        } else {
            mInitListener.onInitFailed("离线授权验证设备ID失败");
        }
    }

    private static void comparisonSD() {
        // 0 means matched, -1 no matching serial and -2 no readable serial, the only values
        // GetLocalKey.comparisonSD returns.
        int sdKeyFlag = new GetLocalKey().comparisonSD();
        if (sdKeyFlag == 0) {
            init();
        } else if (sdKeyFlag == -1) {
            mInitListener.onInitFailed("不支持的SD授权码，离线授权失败");
        } else if (sdKeyFlag == -2) {
            mInitListener.onInitFailed("获取不到SD卡信息，离线授权失败");
        }
    }

    /**
     * Parses dealTime as yyyy-MM-dd, which gives midnight at the start of that day in the default
     * time zone, and fails once the current moment is later. With "2030-01-31", any time after
     * 2030-01-31 00:00:00 fails, so the named day itself counts as expired.
     */
    private static void comparisonTime(String dealTime) {
        Date newDate = new Date();
        Date date = null;
        SimpleDateFormat simpleFormatter = new SimpleDateFormat("yyyy-MM-dd");
        try {
            date = simpleFormatter.parse(dealTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (newDate.compareTo(date) > 0) {
            mInitListener.onInitFailed("授权日期截止");
        } else {
            init();
        }
    }

    /**
     * 本地存储设备信息
     */
    public static class GetLocalKey {
        /**
         * Created lazily by getString or putString from the "config" preferences file.
         */
        private SharedPreferences mSharedPreferences;
        /**
         * Stays false unless a license entry matches; comparisonPhone returns it.
         */
        private boolean result = false;

        private GetLocalKey() {
        }

        /**
         * Re-parses mOfflineLicense and picks the array by AuthType: device_key for 1 and 4,
         * SD_key for 2. It returns null when the array is empty or parsing fails, so callers check
         * for null. Other types leave no valid key, and the resulting exception also gives null.
         */
        public List<String> getList() {
            List<String> contentList = null;
            try {
                JSONObject baseObject = new JSONObject(mOfflineLicense);
                int authType = Integer.parseInt(baseObject.getString("AuthType"));
                String key = "";
                switch (authType) {
                    case 1:
                    case 4:
                        key = "device_key";
                        break;
                    case 2:
                        key = "SD_key";
                        break;
                }
                final JSONArray licenseArray = baseObject.getJSONArray(key);
                if (licenseArray.length() > 0) {
                    contentList = new ArrayList<>();
                    for (int i = 0; i < licenseArray.length(); i++) {
                        // Each element is cast to String, so the array must hold strings.
                        String testInfo = (String) licenseArray.get(i);
                        contentList.add(testInfo);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return contentList;
        }

        /**
         * 设备授权验证
         */
        private boolean comparisonPhone() {
            // The device ID is cached in preferences under navicore_sdk_device_id, so later checks
            // reuse the stored value instead of asking Tools.getPhoneID again. Exceptions are
            // printed and the current result is returned.
            try {
                String phoneId = getString(mContext, "navicore_sdk_device_id", "");
                if (TextUtils.isEmpty(phoneId)) {
                    phoneId = Tools.getPhoneID(mContext);
                    putString(mContext, "navicore_sdk_device_id", phoneId);
                }
                if (TextUtils.isEmpty(phoneId)) {
                    return true;
                }
                List<String> licenseList = getList();
                if (licenseList != null && licenseList.size() > 0) {
                    for (String p : licenseList) {
                        if (phoneId.equals(p)) {
                            result = true;
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        /**
         * SD卡授权验证
         */
        private int comparisonSD() {
            // An empty serial returns -2 before the license is read; otherwise the serial is
            // compared against the SD_key entries.
            String sdNumber = Tools.getSdcardSerial();
            if (sdNumber.isEmpty()) {
                return -2;
            }
            List<String> sdkeyList = getList();
            if (sdkeyList != null && sdkeyList.size() > 0) {
                for (String p : sdkeyList) {
                    if (sdNumber.equals(p)) {
                        return 0;
                    }
                }
            }
            return -1;
        }


        /**
         * The context parameter shadows the outer static mContext; both callers pass mContext
         * itself.
         */
        private String getString(final Context mContext, String key, String defaultValue) {
            if (mSharedPreferences == null) {
                mSharedPreferences = mContext.getSharedPreferences("config", Context.MODE_PRIVATE);
            }
            return mSharedPreferences.getString(key, defaultValue);
        }

        private void putString(final Context mContext, String key, String value) {
            if (mSharedPreferences == null) {
                mSharedPreferences = mContext.getSharedPreferences("config", Context.MODE_PRIVATE);
            }
            SharedPreferences.Editor personal = mSharedPreferences.edit();
            // apply writes to disk asynchronously, while the in-memory preferences hold the new ID
            // at once.
            personal.putString(key, value).apply();
        }
    }
}
