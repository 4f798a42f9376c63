/*
 * Keeps one process-wide GUID in static state and decides, on first request, where it comes from.
 * getGuid lazily calls initWithUniqueId, which derives the GUID from a unique id when there is one
 * and otherwise falls back to init. init and loadGuid read stored copies, check each with
 * verifyGuid, and generate a fresh value when none passes. Each decision appends a FlowLogInfo to
 * flowLogs, and the paths that settle a GUID start an UploadThread that writes those logs out and
 * drains the list.
 */
package bravazo;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.util.ArrayList;

import app.account3.CallbackRelay;
import app.folder.handlers.PermissionConfirmListener;
import app.search.RecordDetailListener;

/**
 * Static holder of the current GUID. In guidInfo, data is the guid, extra the marparSign and
 * owner the callerId, matching the keys UploadThread writes.
 */
public abstract class GuidManager {

    /**
     * Volatile so the unlocked null check in getGuid sees a value published by another thread.
     */
    public static volatile CallbackRelay guidInfo;

    /**
     * Set by generateGuid to the hashed input, the creation time in milliseconds and the formatted
     * GUID, joined by underscores. Later flow logs and the config owner reuse the value from the
     * most recent call.
     */
    public static String createInfo;

    /**
     * Cleared by initWithUniqueId on Android 9 (API 28) and later, which makes init skip the
     * process check and go straight to loadGuid.
     */
    public static boolean enabled = true;

    public static RecordDetailListener config;

    /**
     * Created lazily with capacity 5 by addFlowLog and reset to null by UploadThread once every
     * entry has been written.
     */
    public static ArrayList flowLogs;

    /**
     * Hashes raw, the nano time and a random double, upper-cases the digest and splits it with
     * dashes as 8-4-4-4 and the rest. The digest needs at least 20 characters or substring throws;
     * a 32-character digest gives a 36-character GUID.
     */
    public static String generateGuid(String raw) {
        int logLevel = LogConfig.logLevel;
        StringBuilder sb = new StringBuilder();
        sb.append(raw).append(":");
        sb.append(Long.toString((System.nanoTime()))).append(":");
        sb.append(Double.toString(Math.random()));
        String pack = sb.toString();
        String valueStr = GuidStorage.hash(pack).toUpperCase();
        String guid = sb.delete(0, sb.length()).append(valueStr.substring(0, 8)).append("-").append(valueStr.substring(8, 12)).append("-").append(valueStr.substring(12, 16)).append("-").append(valueStr.substring(16, 20)).append("-").append(valueStr.substring(20)).toString();
        createInfo = pack + "_" + System.currentTimeMillis() + "_" + guid;
        return guid;
    }

    /**
     * Chooses between keeping the stored GUID and generating a new one from the saved config, then
     * writes a fresh config recording the current process, GUID and owner.
     */
    public static synchronized void init(Context context) {
        int logLevel = LogConfig.logLevel;
        if (!enabled) {
            loadGuid(context);
        } else {
            String process = GuidStorage.getProcessName(context);
            // Stays false when centerOnUpdate is off, so the stored copies are loaded without any
            // process comparison.
            boolean needGenNew = false;
            RecordDetailListener newConfig = new RecordDetailListener(1);
            newConfig.checkKey = process;
            config = GuidStorage.loadConfig(context);
            // A new GUID is needed when the stored config belongs to another process
            if (config.centerOnUpdate) {
                String curProcess = GuidStorage.getProcessName(context);
                // The old GUID is kept only when the stored process name is non-empty and equal to
                // this process's name.
                if (!TextUtils.isEmpty(config.checkKey) && curProcess.equals(config.checkKey)) {
                    needGenNew = false;
                } else {
                    needGenNew = true;
                }
            }

            if (needGenNew) {
                String guidStr = generateGuid(GuidStorage.getDeviceId(context));
                guidInfo = new CallbackRelay(guidStr, (String) null, (String) null);
                addFlowLog(guidInfo, null, createInfo, "check_fail_new");
                GuidStorage.saveGuid(context, guidInfo);
                (new UploadThread(context, 0)).start();
                newConfig.guid = guidStr;
                newConfig.owner = createInfo;
            } else {
                loadGuid(context);
                // The loaded GUID is copied into the new config only when its data is non-empty.
                if (guidInfo != null && !TextUtils.isEmpty((String) guidInfo.data)) {
                    newConfig.guid = (String) guidInfo.data;
                }

                // Keeps the owner from the old config while that config is active; otherwise it
                // uses the creation info from this process's latest generateGuid, if there was
                // one.
                if (config != null && config.centerOnUpdate && !TextUtils.isEmpty((String) config.owner)) {
                    newConfig.owner = (String) config.owner;
                } else if (!TextUtils.isEmpty(createInfo)) {
                    newConfig.owner = createInfo;
                }
            }

            // Saved on both branches, so the stored checkKey names the process that last ran init.
            GuidStorage.saveConfig(context, newConfig);
        }
    }

    /**
     * Entries are only appended here; UploadThread reads them in order and removes those it has
     * written.
     */
    public static void addFlowLog(CallbackRelay guidInfo, PermissionConfirmListener hashInfo, String guidCreateInfo, String flowName) {
        FlowLogInfo info = new FlowLogInfo();
        info.time = String.valueOf(System.currentTimeMillis());
        info.flowName = flowName;
        info.guidInfo = guidInfo;
        info.verifyInfo = hashInfo;
        info.guidCreateInfo = guidCreateInfo;
        int logLevel = LogConfig.logLevel;
        if (flowLogs == null) {
            flowLogs = new ArrayList(5);
        }

        flowLogs.add(info);
    }

    /**
     * The stored signature is valid when extra equals hash(guid + callerId + secret), where a
     * null callerId counts as "". Every check, passing or failing, adds a flow log named by
     * checkKey.
     */
    public static boolean verifyGuid(CallbackRelay guidInfo, String checkKey) {
        if (guidInfo == null) {
            return false;
        } else {
            String guid = (String) guidInfo.data;
            String callerId = guidInfo.owner == null ? "" : (String) guidInfo.owner;
            String hashStr = GuidStorage.hash(guid + callerId + GuidStorage.getSecret());
            String marparSign = (String) guidInfo.extra;
            boolean isMarparSign = marparSign.equals(hashStr);
            int logLevel = LogConfig.logLevel;
            PermissionConfirmListener hashInfo = new PermissionConfirmListener();
            // The log stores the expected signature next to the outcome, while the stored extra
            // travels in guidInfo, so a failed check shows both values.
            hashInfo.fragment = hashStr;
            hashInfo.alwaysShow = isMarparSign;
            addFlowLog(guidInfo, hashInfo, null, checkKey);
            return isMarparSign;
        }
    }

    /**
     * Unlike generateGuid, no time or random input is mixed in, so the same id always gives the
     * same GUID. Any exception, such as a digest shorter than 20 characters, yields an empty
     * string.
     */
    public static String formatGuid(String guid) {
        try {
            int logLevel = LogConfig.logLevel;
            String hashStr = GuidStorage.hash(guid).toUpperCase();
            String newGuid = hashStr.substring(0, 8) + "-" + hashStr.substring(8, 12) + "-" + hashStr.substring(12, 16) + "-" + hashStr.substring(16, 20) + "-" + hashStr.substring(20);
            return newGuid;
        } catch (Exception e) {
            int logLevel = LogConfig.logLevel;
            return "";
        }
    }

    public synchronized static void loadGuid(Context context) {
        // Each missing or unverified read falls through to the next source, and each verification
        // adds a flow log named after its source.
        guidInfo = GuidStorage.readGuidFromSettings(context, "com_mapbar_android_guid");
        int logLevel = LogConfig.logLevel;
        // Try each stored copy in turn, then the backup copies, and finally create a new GUID
        if (guidInfo == null || !verifyGuid(guidInfo, "setting")) {
            guidInfo = GuidStorage.readGuidFromInternal(context, "guid.cache");
            if (guidInfo == null || !verifyGuid(guidInfo, "in_sdcard")) {
                guidInfo = GuidStorage.readGuidFromExternal(context, "guid.cache");
                if (guidInfo == null || !verifyGuid(guidInfo, "out_sdcard")) {
                    guidInfo = GuidStorage.readGuidFromSharedPrefs(context);
                    if (guidInfo == null || !verifyGuid(guidInfo, "sharedpreferences")) {
                        // Backup copies are accepted without verifyGuid; the first non-null one
                        // wins.
                        CallbackRelay guidInfoCopy = GuidStorage.readGuidFromSettings(context, "com_mapbar_android_guid_new");
                        if (guidInfoCopy == null) {
                            guidInfoCopy = GuidStorage.readGuidFromInternal(context, "new_guid.cache");
                            if (guidInfoCopy == null) {
                                guidInfoCopy = GuidStorage.readGuidFromExternal(context, "new_guid.cache");
                                if (guidInfoCopy == null) {
                                    guidInfoCopy = GuidStorage.readGuidFromSharedPrefs(context);
                                }
                            }
                        }

                        // A new GUID, with null signature and owner, is generated only when no
                        // primary copy verifies and every backup read is null.
                        if (guidInfoCopy == null) {
                            String guid = generateGuid(GuidStorage.getDeviceId(context));
                            guidInfo = new CallbackRelay(guid, (String) null, (String) null);
                            addFlowLog(guidInfo, null, createInfo, "new");
                        } else {
                            guidInfo = guidInfoCopy;
                            addFlowLog(guidInfoCopy, null, createInfo, "new_guidcopy2guid");
                        }
                    }
                }
            }
        }

        // Whichever value was chosen is saved back through saveGuid before the logs are uploaded.
        GuidStorage.saveGuid(context, guidInfo);
        (new UploadThread(context, 0)).start();
    }

    /**
     * With a unique id, the GUID is derived deterministically and is not saved through
     * GuidStorage; without one, init runs with enabled already cleared on Android 9 and later. Any
     * exception is swallowed, which can leave guidInfo null for getGuid to handle.
     */
    public synchronized static void initWithUniqueId(Context context) {
        try {
            int logLevel = LogConfig.logLevel;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                enabled = false;
            }

            String uniqueId = GuidStorage.getUniqueId(context);
            if (TextUtils.isEmpty(uniqueId)) {
                init(context);
                return;
            }

            // If formatting fails, the GUID becomes an empty string and is still used.
            String guid = formatGuid(uniqueId);
            guidInfo = new CallbackRelay(guid, (String) null, (String) null);
            addFlowLog(guidInfo, null, null, "adapterUniqueID");
            (new UploadThread(context, 0)).start();
        } catch (Exception e) {
            int logLevel = LogConfig.logLevel;
            return;
        }

    }

    /**
     * Initialization receives the application context, and the double-checked lock runs
     * initWithUniqueId while guidInfo is null. If it is still null afterwards, loadGuid runs, and
     * as a last step a fresh GUID is generated, logged, saved and uploaded.
     */
    public static String getGuid(Context context) {
        int logLevel = LogConfig.logLevel;
        Context applicationContext = context.getApplicationContext();
        if (guidInfo == null) {
            synchronized (GuidManager.class) {
                if (guidInfo == null) {
                    initWithUniqueId(applicationContext);
                }
            }
        }

        if (guidInfo != null) {
            return (String) guidInfo.data;
        } else {
            loadGuid(applicationContext);
            if (guidInfo != null) {
                return (String) guidInfo.data;
            } else {
                String guid = generateGuid(GuidStorage.getDeviceId(context));
                guidInfo = new CallbackRelay(guid, (String) null, (String) null);
                addFlowLog(guidInfo, null, createInfo, "new");
                GuidStorage.saveGuid(context, guidInfo);
                (new UploadThread(context, 0)).start();
                return guid;
            }
        }
    }
}
