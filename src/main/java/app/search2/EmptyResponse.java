/*
 * Response with no content. Passing null leaves success false and both message and data null.
 */
package app.search2;

public final class EmptyResponse extends BaseResponse {

    protected EmptyResponse() {
        super(null);
    }
}
