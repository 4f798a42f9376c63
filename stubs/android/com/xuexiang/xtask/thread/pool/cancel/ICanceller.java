// Stands in for the XTask library (com.xuexiang.xtask), which no registry here serves.
// Written from the path selector's calls: a chain of steps run in order, the callback on the main thread.
package com.xuexiang.xtask.thread.pool.cancel;

/** Something that was started and can be cancelled. */
public interface ICanceller {
    void cancel();
}
