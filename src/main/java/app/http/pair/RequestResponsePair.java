package app.http.pair;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 请求响应对
 */
public final class RequestResponsePair {

    /**
     * 请求对象
     */
    public final Request request;

    /**
     * 响应对象
     */
    public final Response response;

    /**
     * 构造函数
     *
     * @param request  请求对象
     * @param response 响应对象
     */
    public RequestResponsePair(Request request, Response response) {
        // Both fields are final, so a pair cannot change once it is built.
        this.request = request;
        this.response = response;
    }
}
