/*
 * Sends one profile field update on whichever thread runs it. Type 0 sends gender, 1 sends
 * description, and any other value sends birthday, each as a single-entry map keyed by the field
 * name with the string value. The call's outcome goes to a UserInfoCallback of the same kind.
 */
package app.account;

import com.telnodor.offroadearth.biz.account.inter.listener.IUpdateUserInfoListener;

import java.util.HashMap;

import app.account3.UpdateUserInfoRelay;

public final class UserInfoUpdateTask implements Runnable {

    public final int type;
    public final AccountNetworkManager manager;
    public final String userId;
    public final String value;
    public final IUpdateUserInfoListener listener;

    /**
     * The relay is stored as an IUpdateUserInfoListener, so UpdateUserInfoRelay must implement
     * that interface for this to compile.
     */
    public UserInfoUpdateTask(AccountNetworkManager manager, String userId, String value, UpdateUserInfoRelay listener, int type) {
        this.type = type;
        this.manager = manager;
        this.userId = userId;
        this.value = value;
        this.listener = listener;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0: {
                HashMap<String, Object> map = new HashMap<>();
                map.put("gender", value);
                manager.userApi.updateUserGender(userId, map).enqueue(new UserInfoCallback(listener, 0));
                break;
            }
            case 1: {
                HashMap<String, Object> map = new HashMap<>();
                map.put("description", value);
                manager.userApi.updateUserDescription(userId, map).enqueue(new UserInfoCallback(listener, 1));
                break;
            }
            default: {
                HashMap<String, Object> map = new HashMap<>();
                map.put("birthday", value);
                // Callback type 2 lands in UserInfoCallback's default branch, which uses the
                // birthday wording.
                manager.userApi.updateUserBirthday(userId, map).enqueue(new UserInfoCallback(listener, 2));
                break;
            }
        }
    }
}
