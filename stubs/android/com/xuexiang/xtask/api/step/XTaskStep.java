// Stands in for the XTask library (com.xuexiang.xtask), which no registry here serves.
// Written from the path selector's calls: a chain of steps run in order, the callback on the main thread.
package com.xuexiang.xtask.api.step;

import com.xuexiang.xtask.core.step.ITaskStep;
import com.xuexiang.xtask.core.step.impl.TaskCommand;

/** A step that runs a command, on a background thread unless told otherwise. */
public class XTaskStep implements ITaskStep {
    private final TaskCommand command;
    private final boolean inBackground;

    public XTaskStep(TaskCommand command, boolean inBackground) {
        this.command = command;
        this.inBackground = inBackground;
    }

    @Override
    public void doTask() throws Exception {
        command.run();
    }

    @Override
    public boolean isInBackground() {
        return inBackground;
    }
}
