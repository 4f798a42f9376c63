/*
 * Background thread that, for type 0, turns the pending GuidManager flow logs into one JSON object
 * keyed by flow name. It writes that object through GuidStorage.writeLog behind a header naming
 * the process, OS version, target SDK and save time. Only the entries it serialized are then
 * removed from the shared list. Any other type throws.
 */
package bravazo;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;



import app.account3.CallbackRelay;
import app.folder.handlers.PermissionConfirmListener;
import org.json.JSONObject;

public final class UploadThread extends Thread {

    /**
     * Selects the work done in run; only 0 is handled.
     */
    public final int type;

    /**
     * Cast to Context in run and used both for the process-name lookup and for writeLog.
     */
    public final Object target;

    public UploadThread(Object input, int type) {
        this.type = type;
        target = input;
    }

    @Override
    public void run() {
        switch (type) {
            case 0: {
                super.run();
                // Nothing is written when no logs are pending, for example after an earlier thread
                // has drained the list.
                if (GuidManager.flowLogs != null && GuidManager.flowLogs.size() > 0) {
                    JSONObject json = new JSONObject();
                    try {
                        // count is taken once, so entries appended during serialization stay in
                        // the list for a later upload.
                        int count = GuidManager.flowLogs.size();
                        for (int i = 0; i < count; i++) {
                            FlowLogInfo detail = (FlowLogInfo) GuidManager.flowLogs.get(i);
                            CallbackRelay fieldMap = detail.guidInfo;
                            PermissionConfirmListener hashInfo = detail.verifyInfo;
                            JSONObject flowJson = new JSONObject();
                            flowJson.put("time", detail.time);
                            flowJson.put("guidCreateInfo", detail.guidCreateInfo == null ? "" : detail.guidCreateInfo);
                            JSONObject guidInfoJson = new JSONObject();
                            // Null parts become empty strings, so every entry carries the same
                            // three guidInfo keys.
                            if (fieldMap == null) {
                                guidInfoJson.put("guid", "");
                                guidInfoJson.put("marparSign", "");
                                guidInfoJson.put("callerId", "");
                            } else {
                                guidInfoJson.put("guid", fieldMap.data == null ? "" : (String) fieldMap.data);
                                guidInfoJson.put("marparSign", fieldMap.extra == null ? "" : (String) fieldMap.extra);
                                guidInfoJson.put("callerId", fieldMap.owner == null ? "" : (String) fieldMap.owner);
                            }

                            flowJson.put("guidInfo", guidInfoJson);
                            // verifyInfo appears only for entries created by verifyGuid.
                            if (hashInfo != null) {
                                JSONObject hashJson = new JSONObject();
                                hashJson.put("marparSign", hashInfo.fragment == null ? "" : (String) hashInfo.fragment);
                                hashJson.put("isMarparSign", hashInfo.alwaysShow);
                                flowJson.put("verifyInfo", hashJson);
                            }

                            // Because put replaces by key, two logs with the same name, such as
                            // repeated "new" steps, keep only the last in the JSON.
                            json.put(detail.flowName, flowJson);
                        }

                        String toSend = json.toString();
                        int logLevel = LogConfig.logLevel;
                        // Look up the name of the current process
                        String processName = "";
                        Context context = (Context) target;
                        if (context != null) {
                            try {
                                int pid = android.os.Process.myPid();
                                // Scans the running processes for this pid; if none matches or the
                                // lookup throws, the name stays empty.
                                ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
                                for (ActivityManager.RunningAppProcessInfo appProcess : activityManager.getRunningAppProcesses()) {
                                    if (appProcess.pid == pid) {
                                        processName = appProcess.processName;
                                        break;
                                    }
                                }
                            } catch (Exception e) {
                                logLevel = LogConfig.logLevel;
                            }
                        }
                        GuidStorage.writeLog((Context) target, "v1.4.14_pack:" + processName + "_osv:" + Build.VERSION.SDK + "_targetsdk:" + ((Context) target).getApplicationInfo().targetSdkVersion + "_svaeTime:" + System.currentTimeMillis() + "_" + toSend, true);
                        // Clears exactly the serialized prefix, then drops the list if nothing
                        // newer arrived, so addFlowLog creates a new one.
                        GuidManager.flowLogs.subList(0, count).clear();
                        if (GuidManager.flowLogs.isEmpty()) {
                            GuidManager.flowLogs = null;
                        }
                    } catch (Exception e) {
                        int logLevel = LogConfig.logLevel;
                    }
                }

                return;
            }
            default: {
                // Bugly's own local crash upload: the served crashreport keeps it to itself.
                throw new UnsupportedOperationException("Bugly internal: not part of the served crashreport API");
            }
        }

    }
}
