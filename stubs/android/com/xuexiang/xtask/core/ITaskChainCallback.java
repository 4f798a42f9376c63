// Stands in for the XTask library (com.xuexiang.xtask), which no registry here serves.
// Written from the path selector's calls: a chain of steps run in order, the callback on the main thread.
package com.xuexiang.xtask.core;

import com.xuexiang.xtask.core.param.ITaskResult;

/** Told on the main thread when every step of a chain has run. */
public interface ITaskChainCallback {
    void onTaskChainCompleted(ITaskChainEngine engine, ITaskResult result);
}
