// Stands in for the worker thread of the com.mapbar.android.location device location SDK's cell
// provider (not served by any registry): message 1 asks the provider for a fix, then the next one
// is sent after the provider's interval while it runs.
package com.mapbar.android.location;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class FavorItemClickListener extends Thread {

    public static final int MSG_LOCATE = 1;

    public volatile Handler handler;

    private final CreateTimeAscClickListener provider;

    public FavorItemClickListener(CreateTimeAscClickListener provider) {
        super("cell-location");
        this.provider = provider;
        setDaemon(true);
    }

    @Override
    public void run() {
        Looper.prepare();
        handler = new Handler(Looper.myLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what != MSG_LOCATE || !provider.running) {
                    return;
                }
                provider.locate();
                removeMessages(MSG_LOCATE);
                sendEmptyMessageDelayed(MSG_LOCATE, provider.getInterval());
            }
        };
        handler.sendEmptyMessage(MSG_LOCATE);
        Looper.loop();
    }
}
