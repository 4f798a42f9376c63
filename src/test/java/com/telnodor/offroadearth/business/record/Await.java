/*
 * Polls a condition while draining the Robolectric main looper, where the replies arrive, so their
 * callbacks can run. result waits this way for a future and then joins it. Each poll idles the
 * looper and sleeps 10 ms, and the wait fails with an AssertionError after 15 seconds.
 */
package com.telnodor.offroadearth.business.record;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.CompletableFuture;
import java.util.function.BooleanSupplier;

/** Waits for the app's background work: its HTTP replies come back through the main looper. */
final class Await {
    private Await() {
    }

    static <T> T result(CompletableFuture<T> future) {
        until(future::isDone);
        return future.join();
    }

    static void until(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One more idle after the condition holds runs work posted along with the completion,
        // before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
