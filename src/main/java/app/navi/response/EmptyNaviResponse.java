/*
 * A reply with no body: code stays -1, so isSuccess is false.
 */
package app.navi.response;

/**
 * 空返回
 */
public final class EmptyNaviResponse extends BaseNaviResponse {

    protected EmptyNaviResponse() {
        super(null);
    }
}
