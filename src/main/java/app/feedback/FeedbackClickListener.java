/*
 * Handles taps on the feedback screen, with the action code picked per button at construction.
 * Codes 0 and 2 close the activity and 1 does nothing. Any other code validates the form fields
 * read from the activity, rejects bad input with a toast, and passes a FeedbackData to the
 * activity's FeedbackManager with a UiResultListener built on the activity and code 3.
 */
package app.feedback;

import android.text.TextUtils;
import android.view.View;

import app.AppConfig;

import com.telnodor.offroadearth.basic.utils.NetworkUtils;
import com.telnodor.offroadearth.biz.feedback.core.R;
import com.telnodor.offroadearth.biz.feedback.core.view.FeedbackActivity;
import com.telnodor.offroadearth.biz.feedback.inter.FeedbackManager;
import com.telnodor.offroadearth.biz.feedback.inter.data.FeedbackData;

import java.util.regex.Pattern;

public final class FeedbackClickListener implements View.OnClickListener {
    
    public final int action;
    public final FeedbackActivity activity;
    
    public FeedbackClickListener(
            FeedbackActivity activity,
            int action
    ) {
        this.action = action;
        this.activity = activity;
    }
    
    @Override public final void onClick( View v ) {
        switch( action ) {
            case 0: {
                activity.finish();
            } break;
            case 1:
                break;
            case 2: {
                activity.finish();
            } break;
            default: {
                // Taps within 200 ms of the last accepted one are dropped, so a tap 150 ms later
                // returns here. The time is stored before the later checks, so an attempt that
                // fails on network or input still restarts the window.
                long curTime = System.currentTimeMillis();
                if( (curTime - activity.lastBackTime) < 200 ) {
                    return;
                }
                activity.lastBackTime = curTime;
                if( !NetworkUtils.isNetworkAvailable( AppConfig.appContext ) ) {
                    AppConfig.showToast( activity, activity.getResources().getString( R.string.feedback_fail_network_toast ) );
                    return;
                }
                String desc = activity.descEditText.getText().toString();
                // The description is the only required field. An empty one stops submission with a
                // toast.
                if( TextUtils.isEmpty( desc ) ) {
                    AppConfig.showToast( activity, activity.getResources().getString( R.string.feedback_desc_null_toast ) );
                    return;
                }
                String phone = activity.phoneEditText.getText().toString();
                String email = activity.emailEditText.getText().toString();
                // check phone and email
                if (!TextUtils.isEmpty(phone) ) {
                    // The phone is optional, but when given it must be at least 11 characters. For
                    // example, "12345" gets the length toast.
                    if (phone.length() < 11) {
                        AppConfig.showToast( activity, activity.getResources().getString(R.string.feedback_phone_invalid_len_toast));
                        return;
                    } else if (TextUtils.isEmpty(phone) || !phone.matches("^1[0-9]{10}$")) {
                        AppConfig.showToast( activity, activity.getResources().getString(R.string.feedback_phone_invalid_toast));
                        return;
                    }
                }
                if (!TextUtils.isEmpty(email)) {
                    if (TextUtils.isEmpty(email) || !Pattern.compile("^$|^[a-zA-Z0-9_+&*-]+(?:\\.[a-zA-Z0-9_+&*-]+)*@(?:[a-zA-Z0-9-]+\\.)+[a-zA-Z]{2,7}$").matcher(email).matches()) {
                        AppConfig.showToast( activity, activity.getResources().getString(R.string.feedback_email_invalid_toast));
                        return;
                    }
                }
                // build info
                int selectedType =  activity.selectedType;
                // A selectedType equal to the type list size is sent as 0. With six listed types,
                // a stored 6 becomes 0.
                if (selectedType == activity.typeList.size()) {
                    selectedType = 0;
                }
                FeedbackData feedbackData = new FeedbackData( desc, selectedType );
                if ( !TextUtils.isEmpty(phone) ) {
                    feedbackData.setPhone(phone);
                }
                if ( !TextUtils.isEmpty(email) ) {
                    feedbackData.setEmail(email);
                }
                // feedback
                FeedbackManager manager = activity.feedbackManager;
                // Without a manager the tap ends quietly, with no request and no toast.
                if (manager != null) {
                    manager.createFeedback(feedbackData, new com.google.android.gms.common.UiResultListener(activity, 3));
                }
            } break;
        }
    }
}
