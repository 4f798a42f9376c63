/*
 * Java face of a native license checker: the work happens in static native methods, and the public
 * methods wrap them in debug logging. One instance is shared through SingletonHolder, and a static
 * mInited flag controls the checker calls. initChecker must succeed once before checkProvince,
 * checkBaseData, getCameraRight, getProvinceNumber, getProvinceAdminCode and checkCamera reach
 * native code; until then they return 1, 0 or null. cleanupChecker clears the flag again.
 * activateMobile, getLicenseHeader, getDeviceId and getDeviceModel call native code whether or not
 * the flag is set.
 */
package com.talrirex.minenavi.navi;

import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviConfig;
import com.talrirex.minenavi.util.MineNaviUtil;

class License {
    private static final String TAG = "[License]";
    /**
     * Static, so there is one flag for the whole process: initChecker sets it and cleanupChecker
     * clears it.
     */
    private static boolean mInited = false;

    public class RightType {
        public static final int invalid = 0x00;
        public static final int use = 0x01;
        public static final int update = 0x02;
    }

    /**
     * The only code returned from Java here is general, which initChecker returns when the checker
     * is already initialized.
     */
    public class Error {
        public static final int none = 0;
        public static final int general = 100;
        public static final int baseDataExpired = 102;
        public static final int baseDataVendorMismatch = 101;
        public static final int ioError = 103;
        public static final int deviceAuthError = 104;
        public static final int baseDataReadError = 105;
        public static final int comeraDataReadError = 106;
        public static final int cameraDataVendorMismathc = 107;
        public static final int cameraDataExpired = 108;
        public static final int cameraDataAuthError = 109;
        public static final int baseDataAuthError = 110;
        public static final int licenseFileError = 111;
        public static final int deviceIdReadError = 112;
        public static final int cameraGuidMismatch = 113;
        public static final int appNameError = 114;
        public static final int expired = 115;

    }

    /**
     * Apart from ready and allDoNotUseIt, each value is a single bit (1, 2, 4, 8, 16), so several
     * states can be ORed into one int.
     */
    public class NaviDataState {
        public static final int ready = -1;//数据未初始化
        public static final int exist = 1;//地图数据存在
        public static final int valid = 2;//地图数据有效
        public static final int vendorAuthorized = 4;//地图供应商已授权
        public static final int versionAuthorized = 8;//地图版本已授权
        public static final int districtAuthorized = 16;//当前区域已授权
        public static final int allDoNotUseIt = 31;//所有标志位的组合，请勿使用
    }

    /**
     * These have native bodies reached through JNI; each public wrapper below calls one of them.
     */
    private native static boolean nativeActivateMobile(String activisionCode);

    private native static void nativeInit(String id, int type, String model);

    private native static String nativeGetLicenseHeader();

    private native static int nativeCheckerInit();

    private native static int nativeCheckerCheckBaseData();

    private native static void nativeCheckerCleanup();

    private native static int nativeCheckerCheckProvince(int adminCode);

    private native static LicenseRight nativeCheckerGetCameraRight();

    private native static int nativeCheckerGetProvinceNumber();

    private native static int nativeCheckerGetProvinceAdminCode(int index);

    private native static int nativeCheckerCheckCamera();

    private native static String nativeGetDeviceId();

    private native static String nativeGetDeviceModel();


    /**
     * The instance is created when SingletonHolder is first initialized, which the JVM does only
     * once.
     */
    public static License getInstance() {
        return SingletonHolder.instance;
    }

    public boolean activateMobile(String activationCode) {
        if(MineNaviConfig.DEBUG) {
            Logger.i(4, TAG, "[activateMobile] -> deprecated");
        }
        // Deprecated in the debug log, but the call still goes to native code and does not check
        // mInited.
        return nativeActivateMobile(activationCode);
    }

    /**
     * 初始化授权检查
     *
     * @param deviceId         设备ID，格式为 XX-XXXXXX-XXXXXX 时按类型3处理，否则按类型1处理
     * @param deviceCodeModule 设备型号
     * @return 初始化结果
     */
    public int initChecker(String deviceId, String deviceCodeModule) {
        // The flag is set before native init runs, so it stays true even if nativeCheckerInit
        // reports an error. A second call then returns Error.general until cleanupChecker is
        // called.
        if (!mInited) {
            mInited = true;
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[initChecker] -> Checker has initialized somewhere!");
            }
            return (Error.general);
        }

        // The type is 3 only for three '-' separated parts of lengths 2, 6 and 6. "12-34-56" has
        // three parts of the wrong lengths and gets type 1. A null deviceId skips the test, gets
        // type 1, and is still passed to nativeInit.
        int type = 1;
        if (deviceId != null) {
            String sub[] = deviceId.split("-");
            if (sub.length == 3) {
                if ((sub[0].length() == 2) && (sub[1].length() == 6)
                        && (sub[2].length() == 6)) {
                    type = 3;
                }
            }
        }
        nativeInit(deviceId, type, deviceCodeModule);
        int result = nativeCheckerInit();
        if (MineNaviConfig.DEBUG) {
            Logger.i(4, TAG, "[initChecker] -> deviceId = " + deviceId + ", model = "
                    + deviceCodeModule + ", result = " + result);
        }
        return result;
    }

    public void cleanupChecker() {
        // Cleanup runs only after a successful initChecker call. The flag is cleared before native
        // cleanup, so a second call just logs and returns.
        if (mInited) {
            mInited = false;
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[cleanupCheck] -> Checker uninitialized!");
            }
            return;
        }
        if (MineNaviConfig.DEBUG) {
            Logger.i(4, TAG, "[cleanupChecker]");
        }
        nativeCheckerCleanup();
    }

    public String getLicenseHeader() {
        String header = nativeGetLicenseHeader();
        if (MineNaviConfig.DEBUG) {
            Logger.i(4, TAG, "[getLicenseHeader] -> header = " + header);
        }
        return header;
    }

    public String getDeviceId() {
        String deviceId = nativeGetDeviceId();
        if (MineNaviConfig.DEBUG) {
            Logger.i(4, TAG, "[getDeviceId] -> deviceId = " + deviceId);
        }

        return deviceId;
    }

    public String getDeviceModel() {
        String model = nativeGetDeviceModel();
        if (MineNaviConfig.DEBUG) {
            Logger.i(4, TAG, "[getDeviceModel] -> deviceModel = " + model);
        }
        return model;
    }

    public int checkProvince(int provId) {
        if (!mInited) {
            if(MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[checkProvince] -> Checker uninitialized!");
            }
            // Returns 1 without calling native code when the checker is not initialized.
            return 1;
        }
        int result = nativeCheckerCheckProvince(provId);
        if(MineNaviConfig.DEBUG) {
            Logger.i(4, TAG, "[checkProvince] -> adminCode = " + provId + ", result state = " + result);
        }
        return result;
    }

    public int checkBaseData() {
        if (!mInited) {
            if(MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[checkBaseData] -> Checker uninitialized!");
            }
            return 1;
        }

        int result;
        // When the base data state is 1, the native check is skipped and districtAuthorized (16)
        // is returned directly.
        if( 1 == MineNaviUtil.getBaseDataState() )
        {
            result = License.NaviDataState.districtAuthorized;
        } else {
            result = nativeCheckerCheckBaseData();
        }
        if(MineNaviConfig.DEBUG) {
            Logger.i(4, TAG, "[checkBaseData] -> result state = " + result);
        }
        return result;
    }

    public LicenseRight getCameraRight() {
        if (!mInited) {
            if(MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[getCameraRight] -> Checker uninitialized!");
            }
            // Returns null when the checker is not initialized, so callers must check for null
            // before reading the right.
            return null;
        }
        if(MineNaviConfig.DEBUG) {
            Logger.i(4, TAG, "[getCameraRight]");
        }
        return nativeCheckerGetCameraRight();
    }

    public int getProvinceNumber() {
        if (!mInited) {
            if(MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[getProvinceNumber] -> Checker uninitialized!");
            }
            // Returns 0 instead of a native count when the checker is not initialized.
            return (0);
        }
        int number = nativeCheckerGetProvinceNumber();
        if(MineNaviConfig.DEBUG) {
            Logger.i(4, TAG, "[getProvinceNumber] -> number = " + number);
        }
        return number;
    }

    public int getProvinceAdminCode(int index) {
        if (!mInited) {
            if(MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[getProvinceAdminCode] -> Checker uninitialized!");
            }
            // Returns 0 instead of an admin code when the checker is not initialized.
            return 0;
        }
        int provinceCode = nativeCheckerGetProvinceAdminCode(index);
        if(MineNaviConfig.DEBUG) {
            Logger.i(4, TAG, "[getProvinceAdminCode] -> adminCode = " + provinceCode);
        }
        return provinceCode;
    }

    public int checkCamera() {
        if (!mInited) {
            if(MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[checkCamera] -> Checker uninitialized!");
            }
            // Returns 1 without calling native code when the checker is not initialized.
            return 1;
        }

        int result = nativeCheckerCheckCamera();
        if(MineNaviConfig.DEBUG) {
            Logger.i(4, TAG, "[checkCamera] -> result state = " + result);
        }
        return result;
    }

    /**
     * Private, so getInstance is the only way to get an instance.
     */
    private License() {
    }

    public static class SingletonHolder {
        public static final License instance = new License();

        private SingletonHolder() {
        }
    }
}
