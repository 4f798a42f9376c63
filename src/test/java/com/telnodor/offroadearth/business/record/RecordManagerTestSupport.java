/*
 * Saves a record through the given manager and blocks until its listener answers. It returns the
 * new record id, or "failed:" plus the message. RecordListFragmentTest uses it to seed records.
 */
package com.telnodor.offroadearth.business.record;

import com.telnodor.offroadearth.business.record.inter.RecordManager;
import com.telnodor.offroadearth.business.record.inter.data.RecordData;
import com.telnodor.offroadearth.business.record.inter.listener.ISaveRecordListener;

import java.util.concurrent.CompletableFuture;

/** Saves a record through RecordManager and waits for the answer. */
public final class RecordManagerTestSupport {
    private RecordManagerTestSupport() {
    }

    public static String save(RecordManager manager, RecordData data) {
        CompletableFuture<String> saved = new CompletableFuture<>();
        // Whichever callback fires completes the future, and Await.result drains the main looper,
        // where the reply arrives.
        manager.saveRecord(data, new ISaveRecordListener() {
            @Override
            public void onFailed(String msg) {
                saved.complete("failed:" + msg);
            }

            @Override
            public void onSuccess(String recordId) {
                saved.complete(recordId);
            }
        });
        return Await.result(saved);
    }
}
