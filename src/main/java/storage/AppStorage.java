package storage;

import app.account2.AccountHolder;
import app.account2.AccountUtils;

/**
 * The login tokens go to the one "account" store, AccountHolder.ACCOUNT; this names that same
 * store.
 */
public final class AppStorage {

    public static final AccountUtils store = AccountHolder.ACCOUNT;

    private AppStorage() {
    }
}
