/*
 * Runs commands by posting them to a Handler on the main looper. Mode 1 builds a plain Handler and
 * any other mode a MainHandler, and execute posts the same way in both.
 */
package app.tasks;

import android.os.Handler;
import android.os.Looper;

import ipc.MainHandler;

import java.util.concurrent.Executor;

public final class MainThreadExecutor implements Executor {
    public final int mode;
    public final Handler handler;

    public MainThreadExecutor(int mode) {
        this.mode = mode;
        if (mode != 1) {
            this.handler = new MainHandler(Looper.getMainLooper(), 2);
        } else {
            this.handler = new Handler(Looper.getMainLooper());
        }
    }

    @Override
    public final void execute(Runnable command) {
        switch (mode) {
            case 0: {
                this.handler.post(command);
                return;
            }
            default: {
                this.handler.post(command);
                return;
            }
        }
    }
}
