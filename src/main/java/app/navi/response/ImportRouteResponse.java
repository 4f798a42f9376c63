/*
 * Adds nothing to BaseNaviResponse; the body is parsed only there.
 */
package app.navi.response;

/**
 * 导入路线文件（data/manage/uploadByFile）的返回
 */
public final class ImportRouteResponse extends BaseNaviResponse {

    public ImportRouteResponse(String body) {
        super(body);
    }
}
