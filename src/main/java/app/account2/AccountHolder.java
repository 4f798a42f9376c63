/*
 * Holds one shared AccountUtils instance as a static constant.
 */
package app.account2;

/**
 * <pre>
 *     des：账号存储对象
 * </pre>
 */
public abstract class AccountHolder {

    public final static AccountUtils ACCOUNT = new AccountUtils();
}
