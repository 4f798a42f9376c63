/*
 * Replacement server (stands in for the app's feedback server; not the real one): the paths of
 * FeedbackAPI (biz.feedback.core.network.api). Work orders are kept in memory and logged.
 */
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class FeedbackHandler {
    /** The server's work-order categories; key 0 is "other", which the app lists last. */
    private static final String[] CATEGORIES = {"其他", "功能异常", "体验问题", "地图数据", "功能建议"};
    private final Store store;
    final List<JsonObject> orders = new ArrayList<>();

    FeedbackHandler(Store store) {
        this.store = store;
    }

    void register(Map<String, Endpoint> routes) {
        routes.put("GET /user/workOrder/getAllWorkOrdersCategory", r -> {
            if (badToken(r)) return;
            JsonObject types = new JsonObject();
            for (int i = 0; i < CATEGORIES.length; i++) types.addProperty(String.valueOf(i), CATEGORIES[i]);
            r.reply(Reply.ok(types));
        });
        routes.put("POST /user/workOrder/create", r -> {
            if (badToken(r)) return;
            JsonObject b = r.json();
            String describe = Reply.str(b, "describe");
            int type = (int) Reply.num(b, "workType");
            if (describe == null || describe.trim().isEmpty()) {
                r.reply(Reply.fail(400, "问题描述不能为空"));
            } else if (type < 0 || type >= CATEGORIES.length) {
                r.reply(Reply.fail(400, "反馈类型不存在"));
            } else {
                Store.User u = store.userOf(r);
                b.addProperty("id", store.newId());
                b.addProperty("userName", u == null ? "" : u.username);
                b.addProperty("createTime", System.currentTimeMillis());
                synchronized (orders) {
                    orders.add(b);
                }
                ReplacementServer.log("work order " + b.get("id").getAsString() + " [" + CATEGORIES[type] + "] " + describe);
                r.reply(Reply.ok(b.get("id").getAsString()));
            }
        });
    }

    /** Feedback may be sent as a guest, but a token that is sent must be valid. */
    private boolean badToken(Req r) throws java.io.IOException {
        String auth = r.header("Authorization");
        if (auth == null || auth.trim().isEmpty() || auth.trim().equals(Store.TOKEN_HEAD.trim())) return false;
        return store.require(r) == null;
    }
}
