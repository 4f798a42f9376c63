/*
 * Builds a value key from a callback relay, the ClientSettings singleton and a tag. equals
 * compares those three fields through CoordinateUtils.equal, and hashCode returns a hash taken
 * over the same three fields, so instances can act as map or set keys.
 */
package app.connection;

import java.util.Arrays;

import app.account3.CallbackRelay;
import crypto.CoordinateUtils;
import settings.ClientSettings;

public final class ClientApiKey {

    public final CallbackRelay clientKey;
    public final com.google.android.gms.common.api.a_2 api;
    public final String tag;

    /**
     * Computed once in the constructor and returned by hashCode, so it is not recomputed per
     * lookup.
     */
    public final int hash;

    public ClientApiKey(CallbackRelay clientKey, String tag) {
        // api is not a constructor argument. It is whatever ClientSettings.INSTANCE holds at
        // construction time.
        this.api = ClientSettings.INSTANCE;
        this.clientKey = clientKey;
        this.tag = tag;
        this.hash = Arrays.hashCode(new Object[]{this.clientKey, this.api, this.tag});
    }

    @Override
    public final boolean equals(Object target) {
        if (null == target) {
            return false;
        } else if (target == this) {
            return true;
        } else if (!(target instanceof ClientApiKey)) {
            return false;
        } else {
            ClientApiKey item = (ClientApiKey) target;
            return CoordinateUtils.equal(this.clientKey, item.clientKey) && CoordinateUtils.equal(this.api, item.api) && CoordinateUtils.equal(this.tag, item.tag);
        }
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }
}
