// Stands in for the XTask library (com.xuexiang.xtask), which no registry here serves.
// Written from the path selector's calls: a chain of steps run in order, the callback on the main thread.
package com.xuexiang.xtask.core.step.impl;

import com.xuexiang.xtask.core.ITaskChainCallback;
import com.xuexiang.xtask.core.ITaskChainEngine;
import com.xuexiang.xtask.core.param.ITaskResult;

/** A chain callback that does nothing unless overridden. */
public class TaskChainCallbackAdapter implements ITaskChainCallback {
    @Override
    public void onTaskChainCompleted(ITaskChainEngine engine, ITaskResult result) {
    }
}
