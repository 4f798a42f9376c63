package com.telnodor.offroadearth.testing;

import com.telnodor.offroadearth.R;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.URI;

import stubserver.ReplacementServer;

/**
 * Starts the replacement server on the port that the app's one server setting (R.string.server_base_url) names,
 * so the app's own calls reach it. Start it in @Before and stop it in @After: tests run one after another.
 */
public final class TestServer {

    private TestServer() {
    }

    public static ReplacementServer start() throws IOException {
        String base = RuntimeEnvironment.getApplication().getString(R.string.server_base_url);
        int port = URI.create(base).getPort();
        // Another build on this machine may hold the port for a moment: wait for it rather than fail.
        for (int attempt = 0; ; attempt++) {
            try {
                return ReplacementServer.start(port);
            } catch (java.net.BindException e) {
                if (attempt >= 600) {
                    throw e;
                }
                try {
                    Thread.sleep(200);
                } catch (InterruptedException interrupted) {
                    Thread.currentThread().interrupt();
                    throw e;
                }
            }
        }
    }
}
