// Stands in for the XTask library (com.xuexiang.xtask), which no registry here serves.
// Written from the path selector's calls: a chain of steps run in order, the callback on the main thread.
package com.xuexiang.xtask.core.step;

/** One step of a chain: its work, and whether that work runs on a background thread. */
public interface ITaskStep {
    void doTask() throws Exception;

    boolean isInBackground();
}
