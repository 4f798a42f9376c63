/*
 * Click handler for the about screen whose behaviour is fixed at construction by an action code.
 * Code 0 closes the activity, 1 opens the privacy policy screen, and any other value opens the
 * service protocol screen. Each button gets its own instance carrying its code, and the handler
 * keeps the activity in order to start screens from it.
 */
package app.about;

import android.content.Intent;
import android.view.View;

import com.telnodor.offroadearth.business.personcenter.view.about.AboutActivity;
import com.telnodor.offroadearth.business.personcenter.view.about.PrivacyPolicyActivity;
import com.telnodor.offroadearth.business.personcenter.view.about.ServiceProtocolActivity;

public final class AboutClickListener implements View.OnClickListener {
    public final int action;
    public final AboutActivity activity;

    public AboutClickListener(AboutActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                this.activity.finish();
                return;
            case 1:
                this.activity.startActivity( new Intent(this.activity, PrivacyPolicyActivity.class));
                return;
            default:
                this.activity.startActivity( new Intent(this.activity, ServiceProtocolActivity.class));
        }
    }
}
