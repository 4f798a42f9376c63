package app.feedback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The built-in feedback type names, shown when the server's type list cannot be loaded. Listed
 * as the type grid shows them: the server's types 1 and up first, "other" (type 0) last.
 */
public final class FeedbackTypes {

    public static final List<String> items = new ArrayList<>(Arrays.asList(
            "功能异常", "体验问题", "地图数据", "轨迹记录", "功能建议", "其他"));

    private FeedbackTypes() {
    }
}
