package app.http.pair;

import okhttp3.l0_2;
import okhttp3.r0_2;

/**
 * 请求响应对
 */
public final class RequestResponsePair {

    /**
     * 请求对象
     */
    public final l0_2 request;

    /**
     * 响应对象
     */
    public final r0_2 response;

    /**
     * 构造函数
     *
     * @param request  请求对象
     * @param response 响应对象
     */
    public RequestResponsePair(l0_2 request, r0_2 response) {
        // Both fields are final, so a pair cannot change once it is built.
        this.request = request;
        this.response = response;
    }
}
