/*
 * Keeps one shared record state in a static field that starts at RECORD_STATE_DEFAULT (0).
 * setState accepts any int, not only the two constants.
 */
package com.telnodor.offroadearth.business.record.inter.data;

public class RecordState {

    public static final int RECORD_STATE_DEFAULT = 0;
    public static final int RECORD_STATE_RUNNING = 1;

    private static int sState;

    public static int getState() {
        return sState;
    }

    public static void resetState() {
        RecordState.sState = RECORD_STATE_DEFAULT;
    }

    public static void setState(int state) {
        RecordState.sState = state;
    }
}
