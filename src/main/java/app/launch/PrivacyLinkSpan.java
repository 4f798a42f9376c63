/*
 * Clickable text span in the launch privacy dialog that opens either the service agreement screen
 * or the privacy policy screen. It draws its link text in a fixed color without an underline.
 */
package app.launch;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.telnodor.offroadearth.business.personcenter.view.about.PrivacyPolicyActivity;
import com.telnodor.offroadearth.business.personcenter.view.about.ServiceProtocolActivity;
import com.telnodor.offroadearth.launch.LaunchPrivacyFragment;

public final class PrivacyLinkSpan extends ClickableSpan {
  public final LaunchPrivacyFragment fragment;
  // 0: service agreement link, any other value: privacy policy link
  public final int mode;
  @Override
  public void onClick(View widget) {
    switch (mode) {
      case 0:
        // Uses the fragment's host activity as the Intent context, so the fragment must be
        // attached when the link is tapped.
        fragment.startActivity(new Intent(fragment.getActivity(), ServiceProtocolActivity.class));
        break;
      default:
        fragment.startActivity(new Intent(fragment.getActivity(), PrivacyPolicyActivity.class));
        break;
    }
  }

  @Override
  public void updateDrawState(TextPaint ds) {
    // super sets the default link color and underline first; the two calls after it override both.
    super.updateDrawState(ds);
    ds.setColor(Color.parseColor("#23BA84"));
    ds.setUnderlineText(false);
  }
  public PrivacyLinkSpan(LaunchPrivacyFragment fragment, int mode) {

    this.mode = mode;
    this.fragment = fragment;
  }
}
