package ipc;

import android.os.Handler;
import android.os.Looper;

/**
 * The Handler is bound to the looper passed in, which need not be the main looper. coreId is
 * ignored.
 */
public class MainHandler extends Handler {

    // 构造函数，用于创建一个指定 Looper 的 Handler
    public MainHandler(Looper looper, int coreId) {
        // 调用父类的构造函数，传入 looper
        super(looper);
        Looper.getMainLooper();
    }

    // 构造函数，用于创建一个指定 Looper 和接口的 Handler
    public MainHandler(Looper mainLooper, Callback callback, int coreId) {
        // 调用父类的构造函数，传入 looper 和接口
        super(mainLooper, callback);
        Looper.getMainLooper();
    }
}
