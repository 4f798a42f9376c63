/*
 * Supplies logLevel, a constant 0 set once by the static initializer when the class first loads;
 * the GUID classes copy it into locals at their logging points.
 */
package bravazo;

import android.os.Environment;

import java.text.SimpleDateFormat;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class LogConfig {
    public static final int logLevel;

    static {
        logLevel = 0;
        StringBuilder sb = new StringBuilder();
        sb.append(Environment.getExternalStorageDirectory().getAbsolutePath()).append("/guid/log");
        new SimpleDateFormat("yyyyMMddHH");
        LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<>();
        new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, queue);
        new SimpleDateFormat("MM-dd HH:mm:ss.SSS");
    }
}
