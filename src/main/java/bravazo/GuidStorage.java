package bravazo;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

import org.json.JSONObject;

import app.account3.CallbackRelay;
import app.search.RecordDetailListener;

/**
 * Where GuidManager keeps the GUID and its check info: the system settings entry, a file in the
 * app's files folder, a file in external storage and the app's preferences, each holding
 * {guid, marparSign, callerId} as JSON. marparSign is hash(guid + callerId + secret), which
 * GuidManager.verifyGuid checks on reading; the secret is made once per install and kept in the
 * preferences. Also the process name, device id and the GUID flow log file.
 */
public final class GuidStorage {
    private static final String PREFS = "guid_prefs";
    private static final String KEY_GUID = "com_mapbar_android_guid";
    private static final String KEY_SECRET = "guid_secret";
    private static final String KEY_CONFIG = "guid_check_info";
    private static final String GUID_FILE = "guid.cache";

    private GuidStorage() {
    }

    // The application context of the last call that passed one; getSecret() reads through it.
    private static Context appContext;

    private static SharedPreferences prefs(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** MD5 of the text as 32 lower-case hex digits. */
    public static String hash(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(32);
            for (byte b : digest) {
                sb.append(String.format(Locale.US, "%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Valid once any other member has been given a context (GuidManager always reads first). */
    public static synchronized String getSecret() {
        SharedPreferences sp = appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String secret = sp.getString(KEY_SECRET, null);
        if (secret == null) {
            secret = UUID.randomUUID().toString();
            sp.edit().putString(KEY_SECRET, secret).apply();
        }
        return secret;
    }

    /** The name of the process this code runs in, or "" when no running process matches. */
    public static String getProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager != null && activityManager.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo appProcess : activityManager.getRunningAppProcesses()) {
                if (appProcess.pid == pid) {
                    return appProcess.processName;
                }
            }
        }
        return "";
    }

    /** The device's Android id, "" when it has none; the raw input a new GUID is hashed from. */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** The stable per-device id used on API 28 and above; "" sends GuidManager to its init path. */
    public static String getUniqueId(Context context) {
        return getDeviceId(context);
    }

    /** The stored check info; isExist (centerOnUpdate) is false when none was saved. */
    public static RecordDetailListener loadConfig(Context context) {
        RecordDetailListener config = new RecordDetailListener(1);
        String stored = prefs(context).getString(KEY_CONFIG, null);
        if (stored != null) {
            try {
                JSONObject json = new JSONObject(stored);
                config.checkKey = json.optString("checkKey");
                config.guid = json.optString("guid");
                config.owner = json.optString("guidCreateInfo");
                config.centerOnUpdate = true;
            } catch (Exception e) {
                // an unreadable entry counts as none
            }
        }
        return config;
    }

    public static void saveConfig(Context context, RecordDetailListener config) {
        try {
            JSONObject json = new JSONObject();
            json.put("checkKey", config.checkKey == null ? "" : config.checkKey);
            json.put("guid", config.guid == null ? "" : config.guid);
            json.put("guidCreateInfo", config.owner == null ? "" : config.owner);
            prefs(context).edit().putString(KEY_CONFIG, json.toString()).apply();
        } catch (Exception e) {
            // nothing stored
        }
    }

    private static String toJson(Context context, CallbackRelay guidInfo) throws Exception {
        String guid = (String) guidInfo.data;
        String callerId = guidInfo.owner == null ? "" : (String) guidInfo.owner;
        JSONObject json = new JSONObject();
        json.put("guid", guid);
        prefs(context);
        json.put("marparSign", hash(guid + callerId + getSecret()));
        json.put("callerId", callerId);
        return json.toString();
    }

    private static CallbackRelay fromJson(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(text);
            String guid = json.optString("guid");
            if (TextUtils.isEmpty(guid)) {
                return null;
            }
            return new CallbackRelay(guid, json.optString("marparSign"), json.optString("callerId"));
        } catch (Exception e) {
            return null;
        }
    }

    /** Writes the GUID, signed, to every store that accepts it; a store that refuses is skipped. */
    public static void saveGuid(Context context, CallbackRelay guidInfo) {
        if (guidInfo == null || guidInfo.data == null) {
            return;
        }
        String text;
        try {
            text = toJson(context, guidInfo);
        } catch (Exception e) {
            return;
        }
        try {
            Settings.System.putString(context.getContentResolver(), KEY_GUID, text);
        } catch (Exception e) {
            // writing system settings needs a permission the app may not hold
        }
        writeFile(new File(context.getFilesDir(), GUID_FILE), text);
        writeFile(externalFile(GUID_FILE), text);
        prefs(context).edit().putString(KEY_GUID, text).apply();
    }

    public static CallbackRelay readGuidFromSettings(Context context, String key) {
        prefs(context);
        try {
            return fromJson(Settings.System.getString(context.getContentResolver(), key));
        } catch (Exception e) {
            return null;
        }
    }

    public static CallbackRelay readGuidFromInternal(Context context, String fileName) {
        prefs(context);
        return fromJson(readFile(new File(context.getFilesDir(), fileName)));
    }

    public static CallbackRelay readGuidFromExternal(Context context, String fileName) {
        prefs(context);
        return fromJson(readFile(externalFile(fileName)));
    }

    public static CallbackRelay readGuidFromSharedPrefs(Context context) {
        return fromJson(prefs(context).getString(KEY_GUID, null));
    }

    /** Appends one time-stamped line to this hour's file under guid/log in external storage. */
    public static void writeLog(Context context, String text, boolean append) {
        File dir = externalFile("log");
        Date now = new Date();
        File file = new File(dir, new SimpleDateFormat("yyyyMMddHH", Locale.US).format(now) + ".txt");
        String line = new SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.US).format(now) + " " + text + "\n";
        try {
            dir.mkdirs();
            try (FileOutputStream out = new FileOutputStream(file, append)) {
                out.write(line.getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            // external storage not writable: the line is dropped
        }
    }

    private static File externalFile(String name) {
        return new File(new File(Environment.getExternalStorageDirectory(), "guid"), name);
    }

    private static void writeFile(File file, String text) {
        try {
            File parent = file.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            // store not writable: skipped
        }
    }

    private static String readFile(File file) {
        try {
            return file.isFile() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : null;
        } catch (Exception e) {
            return null;
        }
    }
}
