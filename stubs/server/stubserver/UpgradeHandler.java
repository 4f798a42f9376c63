/*
 * Replacement server (stands in for the app's upgrade server; not the real one): the path of
 * UpgradeAPI (business.upgrade.core.network.api). It answers from the releases published on it
 * (none at start), and serves their APKs.
 */
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class UpgradeHandler {
    private static final class Release {
        String os, versionName, downloadUrl;
        int versionCode;
        boolean force;
        List<String> notes;
        long size;
    }

    private final Store store;
    private final List<Release> releases = new ArrayList<>();

    UpgradeHandler(Store store) {
        this.store = store;
    }

    void register(Map<String, Endpoint> routes) {
        routes.put("GET /user/sw/api/versions/checkUpdate", r -> {
            String os = r.param("os");
            long current = r.longParam("currentVersionCode");
            if (os == null) {
                r.reply(Reply.fail(400, "缺少参数 os"));
                return;
            }
            Release latest = null;
            boolean force = false;
            synchronized (releases) {
                for (Release x : releases) {
                    if (!x.os.equals(os) || x.versionCode <= current) continue;
                    force |= x.force;
                    if (latest == null || x.versionCode > latest.versionCode) latest = x;
                }
            }
            JsonObject data = latest == null
                    ? Reply.obj("adviceUpdate", false, "forceUpdate", false, "market", false)
                    : Reply.obj("adviceUpdate", true, "forceUpdate", force, "market", false,
                    "latestVersionName", latest.versionName, "updateTitle", "发现新版本 " + latest.versionName,
                    "downloadUrl", latest.downloadUrl, "apkSize", latest.size, "updateDescription", latest.notes);
            r.reply(Reply.ok(data));
        });
    }

    /** Publishes a release for an os ("1" = Android); its APK is then served by this server. */
    public void publish(String os, int versionCode, String versionName, boolean force, List<String> notes, byte[] apk) {
        Release x = new Release();
        x.os = os;
        x.versionCode = versionCode;
        x.versionName = versionName;
        x.force = force;
        x.notes = new ArrayList<>(notes);
        Store.StoredFile f = store.putFile(null, "offRoadEarth-" + versionName + ".apk", "application/vnd.android.package-archive", apk);
        x.downloadUrl = store.fileUrl(f);
        x.size = apk.length;
        synchronized (releases) {
            releases.add(x);
        }
    }
}
