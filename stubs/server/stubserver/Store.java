/*
 * Replacement server (stands in for the app's own servers; not the real ones): the in-memory state
 * shared by the handlers: users and their tokens, uploaded files, the version clock and the
 * per-user versioned collections that the app syncs with startTime/dataVersion.
 */
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Consumer;

final class Store {
    static final String TOKEN_HEAD = "Bearer ";

    static final class User {
        String id, username, name, password, phone, email = "", description = "", birthday = "", avatar = "";
        int gender = -1;
    }

    static final class StoredFile {
        String id, key, name, type, owner;
        byte[] data;
    }

    String baseUrl = "http://127.0.0.1/";
    final Map<String, User> users = new ConcurrentHashMap<>();
    final Map<String, String> tokens = new ConcurrentHashMap<>();   // access token -> username
    final Map<String, String> refresh = new ConcurrentHashMap<>();  // refresh token -> username
    final Map<String, StoredFile> files = new ConcurrentHashMap<>(); // by key
    final List<Consumer<String>> onUserRemoved = new ArrayList<>();
    private final AtomicLong ids = new AtomicLong(100000);
    private long clock;

    String newId() {
        return String.valueOf(ids.incrementAndGet());
    }

    /** Strictly increasing, close to the wall clock, so it serves as dataVersion and updateTime. */
    synchronized long nextVersion() {
        clock = Math.max(clock + 1, System.currentTimeMillis());
        return clock;
    }

    /** The user whose token the Authorization header carries ("Bearer x" or "x"), else null. */
    User userOf(Req r) {
        String auth = r.header("Authorization");
        if (auth == null || auth.isEmpty()) return null;
        String token = auth.startsWith(TOKEN_HEAD) ? auth.substring(TOKEN_HEAD.length()) : auth;
        String name = tokens.get(token.trim());
        return name == null ? null : users.get(name);
    }

    /** The caller's user; without a valid token it answers 401 in the envelope and gives null. */
    User require(Req r) throws java.io.IOException {
        User u = userOf(r);
        if (u == null) r.reply(Reply.error(401, "登录已失效，请重新登录"));
        return u;
    }

    JsonObject issueTokens(User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        String re = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u.username);
        refresh.put(re, u.username);
        return Reply.obj("token", token, "tokenHead", TOKEN_HEAD, "refreshToken", re);
    }

    void removeUser(String username) {
        users.remove(username);
        tokens.values().removeIf(username::equals);
        refresh.values().removeIf(username::equals);
        files.values().removeIf(f -> username.equals(f.owner));
        for (Consumer<String> c : onUserRemoved) c.accept(username);
    }

    StoredFile putFile(String owner, String name, String type, byte[] data) {
        StoredFile f = new StoredFile();
        f.id = newId();
        f.key = UUID.randomUUID().toString().replace("-", "");
        f.name = name == null || name.isEmpty() ? f.id : name.replaceAll("[/\\\\]", "_");
        f.type = type == null ? "application/octet-stream" : type;
        f.owner = owner;
        f.data = data;
        files.put(f.key, f);
        return f;
    }

    /** Full URL of a stored file (avatar, APK). */
    String fileUrl(StoredFile f) {
        return baseUrl + "files/" + f.key + "/" + f.name;
    }

    /** The app prefixes "https://" to remote photo paths, so photo paths are host/path. */
    String filePath(StoredFile f) {
        return fileUrl(f).replaceFirst("^https?://", "");
    }

    /** The reply fields every upload parser of the app reads. */
    JsonObject fileJson(StoredFile f) {
        return Reply.obj("fileId", f.id, "fileKey", f.key, "originName", f.name, "name", f.name,
                "filePath", filePath(f), "fileSize", f.data.length, "mediaType", 1);
    }

    /**
     * A per-user collection of JSON items with a status field: items change with a new updateTime,
     * deletions stay as tombstones with the dead status, so since(startTime) tells a client both.
     */
    final class Items {
        final String idKey;
        final int live, dead;
        private final Map<String, Map<String, JsonObject>> byUser = new HashMap<>();

        Items(String idKey, int live, int dead) {
            this.idKey = idKey;
            this.live = live;
            this.dead = dead;
            onUserRemoved.add(this::drop);
        }

        synchronized JsonObject get(String user, String id) {
            JsonObject o = id == null ? null : byUser.getOrDefault(user, Map.of()).get(id);
            return o != null && o.get("status").getAsInt() == live ? o : null;
        }

        /** Stores (or replaces) an item; a new one gets an id and createTime. */
        synchronized JsonObject put(String user, JsonObject o) {
            long v = nextVersion();
            if (!o.has(idKey)) o.addProperty(idKey, newId());
            if (!o.has("createTime")) o.addProperty("createTime", v);
            o.addProperty("status", live);
            o.addProperty("updateTime", v);
            byUser.computeIfAbsent(user, k -> new LinkedHashMap<>()).put(o.get(idKey).getAsString(), o);
            return o;
        }

        synchronized boolean delete(String user, String id) {
            JsonObject o = get(user, id);
            if (o == null) return false;
            o.addProperty("status", dead);
            o.addProperty("updateTime", nextVersion());
            return true;
        }

        synchronized List<JsonObject> since(String user, long startTime) {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : byUser.getOrDefault(user, Map.of()).values()) {
                if (o.get("updateTime").getAsLong() > startTime) out.add(o.deepCopy());
            }
            return out;
        }

        synchronized List<JsonObject> live(String user) {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : byUser.getOrDefault(user, Map.of()).values()) {
                if (o.get("status").getAsInt() == live) out.add(o);
            }
            return out;
        }

        synchronized long version(String user) {
            long v = 0;
            for (JsonObject o : byUser.getOrDefault(user, Map.of()).values()) v = Math.max(v, o.get("updateTime").getAsLong());
            return v;
        }

        /** {dataVersion, result: {records: [...]}} as the list parsers read it. */
        JsonObject page(String user, long startTime) {
            return Reply.obj("dataVersion", version(user), "result", Reply.obj("records", since(user, startTime)));
        }

        synchronized void drop(String user) {
            byUser.remove(user);
        }
    }
}
