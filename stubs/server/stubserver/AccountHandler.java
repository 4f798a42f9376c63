/*
 * Replacement server (stands in for the app's account server; not the real one): the paths of
 * UserAPI (biz.account.impl.network.api). SMS codes are generated per phone and written to the
 * server log, as the SMS would deliver them; the send call answers with a request token that the
 * login/register call sends back together with the code.
 */
package stubserver;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class AccountHandler {
    private static final long SMS_VALID_MS = 5 * 60 * 1000;
    private final Store store;
    private final Map<String, String[]> sms = new ConcurrentHashMap<>(); // phone -> {token, code, sentAt}
    private final SecureRandom random = new SecureRandom();

    AccountHandler(Store store) {
        this.store = store;
    }

    void register(Map<String, Endpoint> routes) {
        routes.put("GET /user/sendSignUpSms", r -> r.reply(sendCode(r.param("phoneNumber"), true)));
        routes.put("GET /user/sendLoginSms", r -> r.reply(sendCode(r.param("phoneNumber"), false)));
        routes.put("POST /user/signUp", r -> r.reply(signUp(r.json())));
        routes.put("POST /user/user/loginBySms", this::loginBySms);
        routes.put("POST /user/user/loginByUsernameAndPassword", this::loginByPassword);
        routes.put("GET /user/user/currentUser", r -> withUser(r, u -> Reply.ok(info(u))));
        routes.put("POST /user/user/editAvatar", this::editAvatar);
        routes.put("POST /user/user/rename", r -> withUser(r, u -> {
            String name = Reply.str(r.json(), "newName");
            if (name == null || name.trim().isEmpty() || name.length() > 20) return Reply.fail(400, "昵称不合法");
            u.name = name.trim();
            return Reply.ok(u.name);
        }));
        routes.put("POST /user/user/editGender", r -> withUser(r, u -> {
            int g = (int) Reply.num(r.json(), "gender");
            if (!r.json().has("gender") || g < 0 || g > 2) return Reply.fail(400, "性别不合法");
            u.gender = g;
            return Reply.ok(String.valueOf(g));
        }));
        routes.put("POST /user/user/editDescription", r -> withUser(r, u -> {
            String d = Reply.str(r.json(), "description");
            if (d == null || d.length() > 100) return Reply.fail(400, "简介不合法");
            u.description = d;
            return Reply.ok(d);
        }));
        routes.put("POST /user/user/editBirthday", r -> withUser(r, u -> {
            String b = Reply.str(r.json(), "birthday");
            if (b == null || !b.matches("\\d{4}-\\d{1,2}-\\d{1,2}.*")) return Reply.fail(400, "生日格式错误");
            u.birthday = b;
            return Reply.ok(b);
        }));
        routes.put("POST /user/user/loginOut", r -> withUser(r, u -> {
            String auth = r.header("Authorization");
            store.tokens.remove(auth.startsWith(Store.TOKEN_HEAD) ? auth.substring(Store.TOKEN_HEAD.length()) : auth);
            String re = Reply.str(r.json(), "reToken");
            if (re != null) store.refresh.remove(re);
            return Reply.ok("");
        }));
        routes.put("POST /user/user/logoff", r -> withUser(r, u -> {
            store.removeUser(u.username);
            ReplacementServer.log("account " + u.username + " deleted");
            return Reply.ok("");
        }));
    }

    /** The last code sent to a phone, as its SMS inbox would show it (for tests); null if none. */
    public String smsCodeFor(String phone) {
        String[] s = sms.get(phone);
        return s == null ? null : s[1];
    }

    private JsonObject sendCode(String phone, boolean signUp) {
        if (phone == null || !phone.matches("^1[0-9]{10}$")) return Reply.fail(400, "手机号格式错误");
        boolean known = byPhone(phone) != null;
        if (signUp && known) return Reply.fail(400, "手机号已存在");
        if (!signUp && !known) return Reply.fail(400, "手机号未注册");
        String token = UUID.randomUUID().toString().replace("-", "");
        String code = String.format("%06d", random.nextInt(1_000_000));
        sms.put(phone, new String[]{token, code, String.valueOf(System.currentTimeMillis())});
        // No SMS is sent from here: the six-digit code only goes to the server log, so a client or
        // test reads it from the log or through smsCodeFor, and the stored token, code and send
        // time stay in memory until checkCode uses them up.
        ReplacementServer.log("SMS to " + phone + ": verification code " + code + " (valid 5 min)");
        return Reply.ok(token);
    }

    /** Checks and uses up the code sent to a phone under the given request token. */
    private boolean checkCode(String phone, String token, String code) {
        String[] s = phone == null ? null : sms.get(phone);
        if (s == null || !s[0].equals(token) || !s[1].equals(code)
                || System.currentTimeMillis() - Long.parseLong(s[2]) > SMS_VALID_MS) return false;
        sms.remove(phone);
        return true;
    }

    private JsonObject signUp(JsonObject b) {
        String username = Reply.str(b, "username"), password = Reply.str(b, "password"), phone = Reply.str(b, "phoneNumber");
        if (username == null || username.trim().isEmpty()) return Reply.fail(400, "用户名不能为空");
        if (password == null || password.isEmpty() || !password.equals(Reply.str(b, "confirmPassword"))) return Reply.fail(400, "密码不一致");
        if (store.users.containsKey(username)) return Reply.fail(400, "用户名已注册");
        if (byPhone(phone) != null) return Reply.fail(400, "手机号已存在");
        if (!checkCode(phone, Reply.str(b, "token"), Reply.str(b, "credential"))) return Reply.fail(400, "验证码错误或已失效");
        Store.User u = new Store.User();
        u.id = store.newId();
        u.username = username;
        u.name = Reply.str(b, "name") == null ? username : Reply.str(b, "name");
        u.password = password;
        u.phone = phone;
        store.users.put(username, u);
        ReplacementServer.log("account " + username + " registered");
        return Reply.ok(u.id);
    }

    private void loginBySms(Req r) throws Exception {
        JsonObject b = r.json();
        String phone = Reply.str(b, "phoneNumber");
        Store.User u = byPhone(phone);
        if (u == null) {
            r.reply(Reply.fail(400, "手机号未注册"));
        } else if (!checkCode(phone, Reply.str(b, "token"), Reply.str(b, "credential"))) {
            r.reply(Reply.fail(400, "验证码错误或已失效"));
        } else {
            r.reply(Reply.ok(store.issueTokens(u)));
        }
    }

    private void loginByPassword(Req r) throws Exception {
        JsonObject b = r.json();
        String name = Reply.str(b, "userName") != null ? Reply.str(b, "userName") : Reply.str(b, "username");
        Store.User u = name == null ? null : store.users.containsKey(name) ? store.users.get(name) : byPhone(name);
        if (u == null || !u.password.equals(Reply.str(b, "password"))) {
            r.reply(Reply.fail(400, "用户名或密码错误"));
        } else {
            r.reply(Reply.ok(store.issueTokens(u)));
        }
    }

    private void editAvatar(Req r) throws Exception {
        withUser(r, u -> {
            Part p = r.parts().get("file");
            if (p == null || p.data.length == 0) return Reply.fail(400, "文件为空");
            Store.StoredFile f = store.putFile(u.username, p.fileName, p.type == null || p.type.contains("*") ? "image/jpeg" : p.type, p.data);
            u.avatar = store.fileUrl(f);
            JsonObject data = store.fileJson(f);
            data.addProperty("filePath", u.avatar);
            return Reply.ok(data);
        });
    }

    private JsonObject info(Store.User u) {
        return Reply.obj("id", u.id, "username", u.username, "name", u.name, "email", u.email,
                "phoneNumber", u.phone, "gender", u.gender, "birthday", u.birthday,
                "description", u.description, "avatar", u.avatar);
    }

    private Store.User byPhone(String phone) {
        if (phone == null) return null;
        for (Store.User u : store.users.values()) if (phone.equals(u.phone)) return u;
        return null;
    }

    interface UserCall {
        JsonObject run(Store.User u) throws Exception;
    }

    private void withUser(Req r, UserCall call) throws Exception {
        Store.User u = store.userOf(r);
        r.reply(u == null ? Reply.fail(401, "登录已失效，请重新登录") : call.run(u));
    }
}
