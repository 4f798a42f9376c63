/*
 * Holds an IWXAPI handle together with its registration flag.
 */
package app.wechat;

import com.tencent.mm.opensdk.openapi.IWXAPI;

import app.record.ShareService;

public final class WxApiState implements ShareService {
    public IWXAPI api;
    public boolean registered;
}
