package app.stat;

import android.content.Context;

import com.telnodor.offroadearth.service.stat.inter.StatManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.Map;

import app.AppConfig;

/**
 * Statistics through the Umeng analytics SDK. preInit may run before the user agrees to the
 * privacy terms; init starts collection and is only called after agreement.
 */
public final class StatManagerImpl implements StatManager {

    public static final String APP_KEY = "UMENG_APP_KEY";
    public static final String CHANNEL = "official";

    @Override
    public void preInit() {
        UMConfigure.preInit(AppConfig.application, APP_KEY, CHANNEL);
    }

    @Override
    public void init() {
        UMConfigure.init(AppConfig.application, APP_KEY, CHANNEL, UMConfigure.DEVICE_TYPE_PHONE, "");
    }

    @Override
    public void enablePageCollectionAuto(boolean enable) {
        MobclickAgent.setPageCollectionMode(enable ? MobclickAgent.PageMode.AUTO : MobclickAgent.PageMode.MANUAL);
    }

    @Override
    public void processKillProcess(Context context) {
        MobclickAgent.onKillProcess(context);
    }

    @Override
    public void onEvent(Context context, String eventId, Map<String, Object> map) {
        MobclickAgent.onEventObject(context, eventId, map);
    }
}
