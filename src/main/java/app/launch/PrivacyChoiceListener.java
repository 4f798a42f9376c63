/*
 * Click handler for the two buttons of the launch privacy dialog. Mode 0 reports agreement and any
 * other mode asks the app to exit; in both cases the callback is optional and the dialog is
 * dismissed afterwards.
 */
package app.launch;

import android.view.View;

import com.telnodor.offroadearth.launch.LaunchPrivacyFragment;

public final class PrivacyChoiceListener implements View.OnClickListener {
  public final LaunchPrivacyFragment fragment;
  // 0: first dialog button, any other value: second dialog button
  public final int mode;

  @Override
  public void onClick(View v) {
    switch (mode) {
      case 0:
        LaunchPrivacyFragment currentFragment = fragment;
        // A missing callback only skips the notice; dismiss still runs.
        if (currentFragment.privacyCallback != null) {
          currentFragment.privacyCallback.onAgree();
        }
        currentFragment.dismiss();
        break;
      default:
        LaunchPrivacyFragment thisFragment = fragment;
        if (thisFragment.privacyCallback != null) {
          thisFragment.privacyCallback.exitApp();
        }
        thisFragment.dismiss();
        break;
    }
  }
  public PrivacyChoiceListener(LaunchPrivacyFragment fragment,int mode) {

    this.mode = mode;
    this.fragment = fragment;
  }
}
