/*
 * A KeyValueStore subclass whose only constructor passes the fixed name "account" to its parent.
 */
package app.account2;

import com.telnodor.offroadearth.basic.utils.KeyValueStore;

/**
 * <pre>
 *     des：登录账号的属性工具类
 * </pre>
 */
public final class AccountUtils extends KeyValueStore {

    public AccountUtils() {
        super("account");
    }
}
