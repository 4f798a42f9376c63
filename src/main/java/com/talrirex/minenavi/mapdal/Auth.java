/*
 * Java front end to a native license and data-permission service, kept as a single lazily created
 * instance. init must run first: it requires NativeEnv to be initialized, classifies the device id
 * format, calls nativeInit once and sets a static flag. Nearly every other method checks that
 * flag, enforces the main thread and then delegates to a native call. When the flag is unset it
 * returns a fixed fallback instead, such as false, an empty array, noPermission, otherError, null
 * or an empty string. enable and isEnabled skip the flag check, and cleanup clears the flag before
 * releasing native state.
 */
package com.talrirex.minenavi.mapdal;

import android.text.TextUtils;


final class Auth
{
    private static final String TAG = "[Auth]";
    
    /**
     * Bit flags for enable that combine with OR, so all is 1 | 2 | 4 = 7; any nonzero mask is
     * logged as auth being disabled.
     */
    public class AuthDisable
    {
        public static final int none = 0;
        public static final int skipDeviceId = 1;
        public static final int skipAppName = 2;
        public static final int other = 4;
        public static final int all = skipDeviceId | skipAppName | other;
    }

    /**
     * The Java-side fallbacks use only noPermission and otherError; every other value returned
     * comes from the native calls.
     */
    public class Error
    {
        public static final int none = 0;
        public static final int deviceIdReaderError = 1;
        public static final int licenseIoError = 2;
        public static final int licenseFormatError = 3;
        public static final int licenseMissing = 4;
        public static final int licenseIncompatible = 5;
        public static final int licenseDeviceIdMismatch = 6;
        public static final int expired = 7;
        public static final int noPermission = 8;
        public static final int otherError = 9;
        public static final int dataVersionLimit = 10;
        public static final int datatimeMismatch = 11;
    }

    /**
     * Non-static inner class, so each instance is created through the Auth instance, as
     * getLimitations does; version is the object the native call filled in.
     */
    public class Limitations
    {
        public NaviDataVersion version;

        public Limitations(NaviDataVersion version)
        {
            this.version = version;
        }
    }

    /**
     * Expiry record for one data id; set rebuilds expiredTime from the six date and time parts,
     * and getDataInfo passes a caller-owned instance to native code as an output argument.
     */
    public static class DataInfo
    {
        public String id;
        public DateTime expiredTime;

        public DataInfo(String id, short year, short month, short day, short hour, short minute, short second)
        {
            set(id, year, month, day, hour, minute, second);
        }

        public void set(String id, short year, short month, short day, short hour, short minute, short second)
        {
            this.id = id;
            this.expiredTime = new DateTime(year, month, day, hour, minute, second);
        }

        @Override
        public String toString()
        {
            return "DataInfo [id=" + id + ", expiredTime=" + expiredTime + "]";
        }
    }

    /**
     * Callback handed to native code through setListener; SUCC and FAILED are the values defined
     * for code.
     */
    public interface Listener
    {
        public static final int SUCC = 0;
        public static final int FAILED = 1;

        public void onCompletion(int code, int error);
    }

    /**
     * Holder idiom: the JVM creates instance only when getInstance first touches this class, and
     * class initialization runs once, so with the private constructor only one Auth is built.
     */
    public static class SingletonHolder
    {
        public static final Auth instance = new Auth();

        private SingletonHolder()
        {
        }
    }

    public static Auth getInstance()
    {
        return SingletonHolder.instance;
    }

    /**
     * Static even though Auth is a singleton, so the flag is shared process-wide; init sets it and
     * cleanup clears it.
     */
    private static boolean mInited = false;

    // Every id must look like "xxxxxx-xx-xxxxxx" (6-2-6 characters)
    private boolean checkSDCardIdUniformity(String[] ids)
    {
        // An empty array passes; an id with extra or missing dashes fails because split must yield
        // exactly three parts.
        for (int i = 0; i < ids.length; i++) {
            String[] parts = ids[i].split("-");
            if (parts.length != 3 || parts[0].length() != 6 || parts[1].length() != 2 || parts[2].length() != 6) {
                return false;
            }
        }
        return true;
    }

    public boolean isInited()
    {
        return mInited;
    }

    public void cleanup()
    {
        if(mInited) {
            // The flag is cleared before nativeCleanup, so from here on the other methods return
            // their uninitialized fallbacks.
            mInited = false;
            nativeCleanup();
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[cleanup] -> " + "Uninitialized!");
            }
        }
    }

    public boolean dataIsAvailable(String dataId)
    {
        if(mInited) {
            NativeEnv.enforceMainThread();
            boolean available = nativeDataIsAvailable(dataId);
            if (MineNaviConfig.DEBUG) {
                Logger.d(1, TAG, "[" + "dataisAvailable]" + " -> id: "+ dataId + ", available is " + available);
            }
            return available;
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[dataIsAvailable] -> " + "Uninitialized!");
            }
            return false;
        }
    }

    /**
     * Unlike most methods this has no init check, so the disable mask is forwarded to native code
     * even before init.
     */
    public void enable(int disable)
    {
        NativeEnv.enforceMainThread();
        nativeEnable(disable);
        if (MineNaviConfig.DEBUG) {
            if(disable != 0)
            {
                Logger.e(TAG, "[enable] -> " + "Auth is disabled!");
            }
        }
    }

    public DataInfo[] getAllDataInfo()
    {
        if(mInited) {
            NativeEnv.enforceMainThread();
            DataInfo[] res = nativeGetAllDataInfo();
            if (MineNaviConfig.DEBUG) {
                Logger.d(1, TAG, "[" + "getAllDataInfo]" + " -> size = "+ res.length);
            }
            return res;
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[getAllDataInfo] -> " + "Uninitialized!");
            }
            return new DataInfo[0];
        }
    }

    /**
     * The result comes back in two parts: the returned state code and the caller-supplied out
     * object passed to native code.
     */
    public int getDataInfo(final String dataId, final Auth.DataInfo out)
    {
        if(mInited) {
            NativeEnv.enforceMainThread();
            int state = nativeGetDataInfo(dataId, out);
            if (MineNaviConfig.DEBUG) {
                Logger.d(1, "[Auth]", "[getDataInfo] -> state = " + state);
            }
            return state;
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[getDataInfo] -> " + "Uninitialized!");
            }
            return Auth.Error.noPermission;
        }
    }

    public int getDataPermissionState(String dataId)
    {
        if(mInited) {
            NativeEnv.enforceMainThread();
            int state = nativeGetDataPermissionState(dataId);
            if (MineNaviConfig.DEBUG) {
                Logger.d(1, TAG, "[" + "getDataPermissionState]" + " -> id: "+ dataId + ", state is " + state);
            }
            return state;
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[getDataState] -> " + "Uninitialized!");
            }
            return Auth.Error.noPermission;
        }
    }

    /**
     * Here the main-thread check runs before the init check, whereas the other gated methods check
     * the flag first.
     */
    public Auth.Limitations getLimitations()
    {
        NativeEnv.enforceMainThread();
        if(mInited) {
            // An empty version with a null first field and zeros is passed for the native call to
            // fill; a false result yields null, the same as when uninitialized.
            NaviDataVersion v = new NaviDataVersion(null, 0, 0, 0);
            if(nativeGetLimitDataVersion(v)) {
                return new Limitations(v);
            } else {
                return null;
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[getLimitions] -> " + "Uninitialized!");
            }
            return null;
        }
    }

    public int checkLicense()
    {
        if(mInited) {
            NativeEnv.enforceMainThread();
            int state = nativeCheckLicense();
            if (MineNaviConfig.DEBUG) {
                Logger.d(1, "[Auth]", "[checkLicense] -> state = " + state);
            }
            return state;
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[checkLicense] -> " + "Uninitialized!");
            }
            return Auth.Error.otherError;
        }
    }

    public boolean reloadLicense(String path)
    {
        if(mInited) {
            NativeEnv.enforceMainThread();
            boolean bOk = nativeReloadLicense(path);
            if (MineNaviConfig.DEBUG) {
                Logger.d(1, TAG, "[" + "reloadLicense]" + " -> path " + path + " reload "+ bOk);
            }
            return bOk;
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[reloadLicense] -> " + "Uninitialized!");
            }
            return false;
        }
    }

    public int init(String sdcard, String threadId) throws InitializationException
    {
        if(!NativeEnv.isInited()) {
            throw new InitializationException("NativeEnv is not initialized, so that Auth cann't be initialized!");
        }
        
        // Only the first call proceeds; a repeated call returns otherError without touching native
        // state.
        if (!mInited) {
            // Id type for nativeInit: 3 for a 2-6-6 dashed id such as ab-123456-cdef01, 2 for an
            // id with no dash such as 0123456789abcdef, and 1 for any other dash pattern such as
            // a-b.
            int expectedType = 1;
            if(null != sdcard) {
                String split[] = sdcard.split("-");
                if(split.length == 3 && split[0].length() == 2 && split[1].length() == 6 && split[2].length() == 6) {
                    expectedType = 3;
                } else if(split.length == 1) {
                    expectedType = 2;
                }
            }
            // Both ids are lower-cased first, so ids that differ only in letter case reach native
            // code identical.
            int code = nativeInit(sdcard.toLowerCase(), expectedType, threadId.toLowerCase());
            // The flag is set whatever code nativeInit returns, so even a failed init blocks a
            // second init until cleanup.
            mInited = true;
            return code;
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "Has initialized soemwhere!");
            }
            return Auth.Error.otherError;
        }
    }

    /**
     * Like enable, this skips the init check and queries native state directly.
     */
    public int isEnabled()
    {
        NativeEnv.enforceMainThread();
        int state = nativeIsEnabled();
        if (MineNaviConfig.DEBUG) {
            Logger.d(1, "[Auth]", "[isEnabled] -> enable = " + state);
        }
        return state;
    }

    public String getLicenseUpdateTime() {
        if (mInited) {
            NativeEnv.enforceMainThread();
            String time = nativeGetLicenseUpdateTIme();
            // A null or empty value from native code becomes an empty string, the same as the
            // uninitialized result.
            if (TextUtils.isEmpty(time)) {
                time = "";
            }
            if (MineNaviConfig.DEBUG) {
                Logger.d(1, TAG, "[getLicenseUpdateTIme] -> time = " + time);
            }
            return time;
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[getLicenseUpdateTIme] -> " + "Uninitialized!");
            }
            return "";
        }
    }

    /**
     * This and the setter and update methods below return nothing, so when uninitialized they only
     * log in debug builds and otherwise do nothing.
     */
    public void setListener(Auth.Listener l)
    {
        if(mInited) {
            NativeEnv.enforceMainThread();
            if (MineNaviConfig.DEBUG) {
                Logger.d(1, TAG, "[" + "setListener]" + " -> listener is " + l);
            }
            nativeSetListener(l);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[setListener] -> " + "Uninitialized!");
            }
        }
    }

    public void setServerUrlBase(String url)
    {
        if(mInited) {
            NativeEnv.enforceMainThread();
            if (MineNaviConfig.DEBUG) {
                Logger.d(1, "[Auth]", "[setServerUrlBase] -> url = " + url);
            }
            nativeSetServerUrlBase(url);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[setServerUrlBase] -> " + "Uninitialized!");
            }
        }
    }

    public void updateLicense()
    {
        if(mInited) {
            NativeEnv.enforceMainThread();
            if (MineNaviConfig.DEBUG) {
                Logger.d(1, TAG, "[" + "updateLicense]");
            }
            nativeUpdateLicense();
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[updateLicense] -> " + "Uninitialized!");
            }
        }
    }
    
    public void updateLicenseWithParamString(String param)
    {
        if(mInited) {
            NativeEnv.enforceMainThread();
            if (MineNaviConfig.DEBUG) {
                Logger.d(1, "[Auth]", "[updateLicenseWithParamString] -> params = " + param);
            }
            nativeUpdateLicenseWithParamString(param);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[updateLicenseWithParamString] -> " + "Uninitialized!");
            }
        }
    }

    private Auth()
    {
    }

    /**
     * The public methods above forward to these entry points after their checks.
     */
    private static native void nativeCleanup();
    private static native boolean nativeDataIsAvailable(String dataId);
    private static native void nativeEnable(int disable);
    private static native DataInfo[] nativeGetAllDataInfo();
    private static native int nativeGetDataInfo(final String dataId, final Auth.DataInfo out);
    private static native int nativeGetDataPermissionState(String dataId);
    private static native boolean nativeGetLimitDataVersion(NaviDataVersion limitation);
    private static native int nativeCheckLicense();
    private static native boolean nativeReloadLicense(String path);
    private static native int nativeInit(String deviceId, int idType, String threadId);
    private static native int nativeIsEnabled();
    private static native String nativeGetLicenseUpdateTIme();
    private static native void nativeSetListener(Auth.Listener l);
    private static native void nativeSetServerUrlBase(String url);
    private static native void nativeUpdateLicense();
    private static native void nativeUpdateLicenseWithParamString(String param);
}
