package app.wechat;

import com.tencent.mm.opensdk.openapi.IWXAPI;

import app.record.RecordManagerKey;

/**
 * Holds the IWXAPI handle with a registration flag; both start unset.
 */
public final class WxApiState implements RecordManagerKey {
    public IWXAPI api;
    public boolean registered;
}
