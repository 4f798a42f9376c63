package storage;

import app.account2.AccountHolder;
import app.account2.AccountUtils;

/**
 * The account values (token, user name, login flag) are kept in the one "account" store,
 * AccountHolder.ACCOUNT; this names that same store.
 */
public final class StorageHolder {

    public static final AccountUtils store = AccountHolder.ACCOUNT;

    private StorageHolder() {
    }
}
