/*
 * Starts a verification code request for userId on whichever thread runs it. Type 0 calls
 * getVerificationCode and any other value calls getVerifyCodeByRegister; the reply goes to a
 * VerificationCodeCallback of type 0 or 1 wrapping the given listener.
 */
package app.account;

import com.telnodor.offroadearth.biz.account.inter.listener.IGetVerificationCode;

public final class VerificationCodeTask implements Runnable {

    public final int type;
    public final AccountNetworkManager manager;
    public final String userId;
    public final IGetVerificationCode listener;

    /**
     * The listener must be a VerificationCodeCallback, which run then wraps again.
     */
    public VerificationCodeTask(AccountNetworkManager manager, String userId, VerificationCodeCallback listener, int type) {
        this.type = type;
        this.manager = manager;
        this.userId = userId;
        this.listener = listener;
    }

    @Override
    public final void run() {
        switch (type){
            case 0:
                manager.userApi.getVerificationCode(userId).enqueue(new VerificationCodeCallback(listener, 0));
                break;
            default:
                manager.userApi.getVerifyCodeByRegister(userId).enqueue(new VerificationCodeCallback(listener, 1));
                break;
        }
    }
}
