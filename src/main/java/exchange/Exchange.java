/*
 * Describes one HTTP request and response exchange over a connection, with methods to write
 * request headers and body, flush, read the response headers, report the content length, open the
 * response body, and cancel.
 */
package exchange;

import bodyio.BodySink;
import bodyio.BodySource;

import okhttp3.internal.connection.l_2;
import okhttp3.l0_2;
import okhttp3.q0_2;
import okhttp3.r0_2;

public interface Exchange {

    l_2 getConnection();

    BodySink createRequestBody(l0_2 request, long chunkLength);

    void flushBuffer();

    void flushRequest();

    void writeRequestHeaders(l0_2 request);

    q0_2 readResponseHeaders(boolean expectContinue);

    long reportedContentLength(r0_2 response);

    BodySource openResponseBody(r0_2 response);

    void cancel();
}
