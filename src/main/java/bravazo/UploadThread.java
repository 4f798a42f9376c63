package bravazo;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import com.tencent.bugly.proguard.ag;
import com.tencent.bugly.proguard.al;
import com.tencent.bugly.proguard.ap;
import com.tencent.bugly.proguard.as;
import com.tencent.bugly.proguard.at;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import app.AppConfig;
import app.account3.CallbackRelay;
import app.folder.handlers.PermissionConfirmListener;
import org.json.JSONObject;

/**
 * type selects the job. With 0, target must be a Context and the pending GUID flow logs are
 * written. With any other value, target must be an at instance. A wrong type throws
 * ClassCastException.
 */
public final class UploadThread extends Thread {

    public final int type;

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
                // flowLogs is the static list that GuidManager.addFlowLog fills, read here without
                // locking. It is nulled only after a successful write, so the next addFlowLog
                // starts a fresh list.
                if (GuidManager.flowLogs != null && GuidManager.flowLogs.size() > 0) {
                    JSONObject json = new JSONObject();
                    try {
                        for (int i = 0; i < GuidManager.flowLogs.size(); i++) {
                            FlowLogInfo detail = (FlowLogInfo) GuidManager.flowLogs.get(i);
                            CallbackRelay fieldMap = detail.guidInfo;
                            PermissionConfirmListener hashInfo = detail.verifyInfo;
                            JSONObject flowJson = new JSONObject();
                            flowJson.put("time", detail.time);
                            // Nulls become "", so every entry carries the same keys whether or not
                            // its data was set.
                            flowJson.put("guidCreateInfo", detail.guidCreateInfo == null ? "" : detail.guidCreateInfo);
                            JSONObject guidInfoJson = new JSONObject();
                            if (fieldMap == null) {
                                guidInfoJson.put("guid", "");
                                guidInfoJson.put("marparSign", "");
                                guidInfoJson.put("callerId", "");
                            } else {
                                guidInfoJson.put("guid", fieldMap.primary == null ? "" : (String) fieldMap.primary);
                                guidInfoJson.put("marparSign", fieldMap.secondary == null ? "" : (String) fieldMap.secondary);
                                guidInfoJson.put("callerId", fieldMap.tertiary == null ? "" : (String) fieldMap.tertiary);
                            }

                            flowJson.put("guidInfo", guidInfoJson);
                            if (hashInfo != null) {
                                JSONObject hashJson = new JSONObject();
                                hashJson.put("marparSign", hashInfo.target == null ? "" : (String) hashInfo.target);
                                hashJson.put("isMarparSign", hashInfo.enabled);
                                flowJson.put("verifyInfo", hashJson);
                            }

                            json.put(detail.flowName, flowJson);
                        }

                        String toSend = json.toString();
                        int logLevel = LogConfig.logLevel;
                        // Look up the name of the current process
                        String processName = "";
                        // Any exception before the clear below is caught by the outer catch.
                        // flowLogs is then kept and written again, with newer entries, by the next
                        // type-0 run.
                        Context context = (Context) target;
                        if (context != null) {
                            try {
                                int pid = android.os.Process.myPid();
                                ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
                                // processName stays "" if no running process matches this pid or
                                // the lookup throws.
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
                        // The line starts with the process name, OS SDK, target SDK and save time
                        // in milliseconds, then the JSON of all entries.
                        AppConfig.writeLog((Context) target, "v1.4.14_pack:" + processName + "_osv:" + Build.VERSION.SDK + "_targetsdk:" + ((Context) target).getApplicationInfo().targetSdkVersion + "_svaeTime:" + System.currentTimeMillis() + "_" + toSend, true);
                        GuidManager.flowLogs.clear();
                        GuidManager.flowLogs = null;
                    } catch (Exception e) {
                        int logLevel = LogConfig.logLevel;
                    }
                }

                return;
            }
            default: {
                at releaseInfo = (at) target;
                if (!ap.a(at.b(releaseInfo), "local_crash_lock")) {
                    al.c("Failed to lock file for uploading local crash.");
                    return;
                }

                ag slaManager = ag.a_2.a();
                List localSlaData = ag.a();
                if (localSlaData != null && !localSlaData.isEmpty()) {
                    al.c("sla load local data list size:%s", localSlaData.size());
                    Iterator it = localSlaData.iterator();
                    ArrayList expireData = new ArrayList();

                    // Drop local SLA entries older than seven days
                    while (it.hasNext()) {
                        ag.b_2 slaData = (ag.b_2) it.next();
                        // 604800000 ms = 7 × 24 × 3600 × 1000, seven days. Only entries strictly
                        // older than ap.b() minus that are dropped.
                        boolean isExpire = slaData.b < ap.b() - 604800000L;
                        if (isExpire) {
                            al.c("sla local data is expired:%s", slaData.c);
                            expireData.add(slaData);
                            // Removing through the iterator shrinks localSlaData itself. Expired
                            // entries go to ag.d, and only the remaining ones reach slaManager.b.
                            it.remove();
                        }
                    }

                    ag.d(expireData);
                    slaManager.b(localSlaData);
                } else {
                    al.c("sla local data is null");
                }

                List localCrashes = as.a();
                if (localCrashes != null && localCrashes.size() > 0) {
                    al.c("Size of crash list: %s", localCrashes.size());
                    int maxCrashCount = localCrashes.size();
                    // Keep only the last 20 crashes after sorting
                    if ((long) maxCrashCount > 20L) {
                        ArrayList tmpCrashList = new ArrayList();
                        Collections.sort(localCrashes);

                        for (int it1 = 0; (long) it1 < 20L; ++it1) {
                            tmpCrashList.add(localCrashes.get(maxCrashCount - 1 - it1));
                        }

                        localCrashes = tmpCrashList;
                    }

                    releaseInfo.s.a(localCrashes, 0L, false, false, false);
                } else {
                    al.c("no crash need to be uploaded at this start");
                }

                // Reached only when ap.a succeeded and nothing above threw. It uses the same name,
                // "local_crash_lock".
                ap.b(at.b(releaseInfo), "local_crash_lock");
            }
        }

    }
}
