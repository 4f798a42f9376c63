/*
 * Wraps the native license check behind a lazily created singleton. Each query first checks
 * NativeEnv.isInited() and, until native code is ready, returns a placeholder instead: an all-zero
 * DateTime, 0 permissions, "Uninitialized!" or an empty string. enable and isEnable reach native
 * code only when MineNaviConfig.DEBUG is set, while the server URL setters are gated on native
 * initialization instead. errorCodeToString and permissionsToString turn the numeric results into
 * text for logs and messages.
 */
package com.talrirex.minenavi.mapdal;

/**
 * SDK 鉴权
 */
class SdkAuth {

    private final static String TAG = "[SdkAuth]";
    /**
     * Reported by isInited and separate from NativeEnv.isInited(), which is the check the
     * native-backed methods rely on; it starts false and nothing in this class changes it.
     */
    private static boolean mInited = false;

    /**
     * Private, so the only instance is the one built by SingletonHolder.
     */
    private SdkAuth() {
    }

    /**
     * The holder class is initialised on the first call, and the JVM runs that initialisation
     * once, so every caller gets the same instance.
     */
    public static SdkAuth getInstance() {
        return SingletonHolder.instance;
    }

    private native static void nativeEnable(boolean enable);

    private native static boolean nativeIsEnable();

    private native static void nativeSetServerUrlBase(String urlBase);

    private native static void nativeSetTimeServerUrlBase(String urlBase);

    private native static int nativeGetPermissions();

    private native static DateTime nativeGetExpiredTime();

    private native static DateTime nativeGetUpdateTime();

    /**
     * 开关启用或禁用许可验证
     *
     * @param enable : 是否启用
     */
    @Internal
    public void enable(boolean enable) {
        // Outside debug builds the request is only logged, and the native switch keeps whatever
        // state it had.
        if (MineNaviConfig.DEBUG) {
            nativeEnable(enable);
        } else {
            Logger.w(TAG, "[enable] Use a debug API in release mode!");
        }
    }

    /**
     * 将错误码转成字符串
     */
    public String errorCodeToString(int errorCode) {
        // Each ErrorCode constant maps to one fixed message, any other value gives "Unknown
        // Error", and before native initialization every code yields "Uninitialized!".
        if (NativeEnv.isInited()) {
            StringBuilder sb = new StringBuilder();
            switch (errorCode) {
                case ErrorCode.none:
                    sb.append("None");
                    break;
                case ErrorCode.keyIsMismatch:
                    sb.append("Key is mismatch");
                    break;
                case ErrorCode.netWorkIsUnavailable:
                    sb.append("Network is unavaliable");
                    break;
                case ErrorCode.expired:
                    sb.append("License is expired");
                    break;
                case ErrorCode.keyIsInvalid:
                    sb.append("Key is invalid");
                    break;
                case ErrorCode.noPermission:
                    sb.append("No permission");
                    break;
                case ErrorCode.licenseMissing:
                    sb.append("License is missing");
                    break;
                case ErrorCode.deviceIdReaderError:
                    sb.append("Error on reading device ID");
                    break;
                case ErrorCode.licenseIoError:
                    sb.append("Error on reading/writing license");
                    break;
                case ErrorCode.licenseFormatError:
                    sb.append("The format of license is error");
                    break;
                case ErrorCode.licenseDeviceIdMismatch:
                    sb.append("Device ID is mismatch");
                    break;
                case ErrorCode.otherError:
                    sb.append("Other error");
                    break;
                case ErrorCode.networkContentError:
                    sb.append("Content from internet is error");
                    break;
                case ErrorCode.keyUpLimit:
                    sb.append("Activation limit reached");
                    break;
                default:
                    sb.append("Unknown Error");
                    break;
            }
            if (MineNaviConfig.DEBUG) {
                Logger.d(1, TAG, "[errorCodeToString] -> errorCode = " + errorCode + ", string is " + sb.toString());
            }
            return sb.toString();
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[errorCodeToString] -> NativeEnv is Uninitialized!");
            }
            return "Uninitialized!";
        }
    }

    /**
     * 获取许可的过期时间
     *
     * @return : 过期时间
     */
    public DateTime getExpiredTime() {
        if (NativeEnv.isInited()) {
            DateTime _time = nativeGetExpiredTime();
            if (MineNaviConfig.DEBUG) {
                Logger.d(1, TAG, "[getExpiredTime] -> expired time is " + _time.toString());
            }
            return _time;
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[getExpiredTime] -> NativeEnv is Uninitialized!");
            }
            // Placeholder all-zero DateTime returned while native code is not initialised.
            return new DateTime((short) 0, (short) 0, (short) 0, (short) 0, (short) 0, (short) 0);
        }
    }

    /**
     * 获取服务的权限
     */
    public int getPermissions() {
        if (NativeEnv.isInited()) {
            int permissions = nativeGetPermissions();
            if (MineNaviConfig.DEBUG) {
                Logger.d(1, TAG, "[getPermissions] -> permission = " + permissions);
            }
            return permissions;
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[getPermission] -> NativeEnv is Uninitialized!");
            }
            // Uninitialised state reports no permission bits, the same value a license granting
            // nothing would give.
            return 0;
        }

    }

    /**
     * 获取SDK鉴权服务器更新数据的时间
     */
    public DateTime getUpdateTime() {
        if (NativeEnv.isInited()) {
            DateTime _time = nativeGetUpdateTime();
            if (MineNaviConfig.DEBUG) {
                Logger.d(1, TAG, "[getUpdateTime] -> time is " + _time.toString());
            }
            return _time;
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[getUpdateTime] -> NativeEnv is Uninitialized!");
            }
            // Same all-zero placeholder as getExpiredTime when native code is not ready.
            return new DateTime((short) 0, (short) 0, (short) 0, (short) 0, (short) 0, (short) 0);
        }
    }

    /**
     * 检查许可验证是否启用
     */
    @Internal
    public boolean isEnable() {
        // In release builds native code is not asked at all, and the check is always reported as
        // enabled.
        if (MineNaviConfig.DEBUG) {
            return nativeIsEnable();
        } else {
            Logger.w(TAG, "[isEnable] Use a debug API in release mode!");
            return true;
        }
    }

    /**
     * 检测SDK鉴权是否已经初始化
     *
     * @return : 是否初始化
     */
    public boolean isInited() {
        return mInited;
    }

    /**
     * 将权限数据转成对应的字符串
     */
    public String permissionsToString(int perm) {
        // Names are appended in a fixed order, not by bit value; for example perm = 13 (8 + 4 + 1)
        // builds "LocationServices,Navigation,Map," and the trailing comma is then trimmed.
        if (NativeEnv.isInited()) {
            StringBuilder sb = new StringBuilder();
            if ((perm & Permission.location) == Permission.location) {
                sb.append("LocationServices,");
            }
            if ((perm & Permission.navi) == Permission.navi) {
                sb.append("Navigation,");
            }
            if ((perm & Permission.map) == Permission.map) {
                sb.append("Map,");
            }
            if ((perm & Permission.poiquery) == Permission.poiquery) {
                sb.append("POIQuery,");
            }
            if ((perm & Permission.bus) == Permission.bus) {
                // Appended without a comma, so the trimming step below only matters when bus is
                // absent.
                sb.append("BusQuery");
            }
            // Every name is longer than one character, so a length of 1 or less means nothing
            // matched, for example perm = 0 or perm = 32; that gives "No Permissions".
            if (sb.length() > 1) {
                if (sb.charAt(sb.length() - 1) == ',') {
                    sb.setLength(sb.length() - 1);
                }
            } else {
                sb.append("No Permissions");
            }
            if (MineNaviConfig.DEBUG) {
                Logger.d(1, TAG, "[permissionsToString] -> permission = " + perm + ", string is " + sb.toString());
            }
            return sb.toString();
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[permissionsToString] -> NativeEnv is Uninitialized!");
            }
            return "";
        }
    }

    /**
     * 为调试设置SDK鉴权服务器的地址
     */
    @Internal
    public void setServerUrlBase(String urlBase) {
        // The URL is forwarded only once native code is initialised; before that, only a warning
        // is logged.
        if (NativeEnv.isInited()) {
            Logger.w(TAG, "[setServerUrlBase] url is " + urlBase);
            nativeSetServerUrlBase(urlBase);
        } else {
            Logger.w(TAG, "[setServerUrlBase] Use a debug API in release mode!");
        }
    }

    /**
     * 为调试设置SDK鉴权服务器时间服务的地址
     */
    @Internal
    public void setTimeServerUrlBase(String urlBase) {
        // Same gating as setServerUrlBase, but for the time-service address.
        if (NativeEnv.isInited()) {
            Logger.w(TAG, "[setTimeServerUrlBase] url is " + urlBase);
            nativeSetTimeServerUrlBase(urlBase);
        } else {
            Logger.w(TAG, "[setTimeServerUrlBase] Use a debug API in release mode!");
        }
    }

    /**
     * Holder idiom: the instance is created only when this class is first touched, inside
     * getInstance.
     */
    public static class SingletonHolder {
        public static final SdkAuth instance = new SdkAuth();

        private SingletonHolder() {
        }
    }

    /**
     * SDK 权限
     */
    public class Permission {
        public final static int bus = 16; // 公交查询
        public final static int location = 8; // 定位服务
        public final static int navi = 4; // 导航
        public final static int poiquery = 2; // POI查询
        public final static int map = 1; // 地图浏览和绘制
    }

    /**
     * 错误码
     */
    public class ErrorCode {
        public final static int deviceIdReaderError = 306; // 无法读取本机的设备ID
        public final static int expired = 302; // 过期
        public final static int keyIsInvalid = 303; // key无效
        public final static int keyIsMismatch = 201;// key不匹配
        public final static int keyUpLimit = 402; // 到达激活次数上限
        public final static int licenseDeviceIdMismatch = 309; // 授权文件中的设备ID不匹配
        public final static int licenseFormatError = 308; // 授权文件格式有误
        public final static int licenseIoError = 307; // 读写授权文件失败
        public final static int licenseMissing = 305; // 缺失授权文件
        public final static int netWorkIsUnavailable = 301; // 网络异常
        public final static int networkContentError = 401; // 服务器返回的数据有错误
        public final static int noPermission = 304; // 权限不匹配
        public final static int none = 0; // 无错误
        public final static int otherError = 400;// 其他错误
    }
}
