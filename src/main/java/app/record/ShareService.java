package app.record;

/**
 * Key of the share service in InstanceCache: app.wechat.WxApiState is registered under it, and
 * ShareHelper and CallbackAdapter look it up by this interface.
 */
public interface ShareService {
}
