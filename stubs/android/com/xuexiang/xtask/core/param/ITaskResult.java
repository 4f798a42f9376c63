// Stands in for the XTask library (com.xuexiang.xtask), which no registry here serves.
// Written from the path selector's calls: a chain of steps run in order, the callback on the main thread.
package com.xuexiang.xtask.core.param;

/** What a finished chain hands to its callback. */
public interface ITaskResult {
}
