package com.telnodor.offroadearth.business.record.core.util;

import com.telnodor.offroadearth.basic.utils.KeyValueStore;

/**
 * Process-wide key-value store for record settings, backed by the store named "record".
 */
public class RecordSpWrapper extends KeyValueStore {
    private static String SP_NAME = "record";

    /**
     * Holder idiom: INSTANCE is created when Holder is first used, that is on the first
     * getInstance call, and JVM class initialisation makes that creation happen once even across
     * threads.
     */
    public static final class Holder {
        private static final RecordSpWrapper INSTANCE = new RecordSpWrapper();

        private Holder() {}
    }

    /**
     * The private constructor together with the holder means only one instance exists.
     */
    private RecordSpWrapper() {
        super(SP_NAME);
    }

    public static RecordSpWrapper getInstance() {
        return RecordSpWrapper.Holder.INSTANCE;
    }
}
