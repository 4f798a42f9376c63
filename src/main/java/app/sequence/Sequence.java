/*
 * Abstract type exposing the constant START, fixed at zero.
 */
package app.sequence;

import java.util.concurrent.atomic.AtomicLong;

public abstract class Sequence {
    public static final int START = 0;

    static {
        new AtomicLong(0L);
    }
}
