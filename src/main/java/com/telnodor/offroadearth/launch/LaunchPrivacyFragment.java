/*
 * Non-cancelable dialog fragment that shows privacy text from a string resource and turns its
 * user-agreement and privacy-policy phrases into tappable spans. It wires the agree and disagree
 * controls to PrivacyChoiceListener instances with codes 0 and 1. The view fields are assigned in
 * onCreateView and stay null before that.
 */
package com.telnodor.offroadearth.launch;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.telnodor.offroadearth.R;


import app.launch.ConfirmDialogListener;
import app.launch.PrivacyChoiceListener;
import app.launch.PrivacyLinkSpan;

public class LaunchPrivacyFragment extends DialogFragment {

    public TextView contentText;
    public LinearLayout agreeLayout;
    public TextView disagreeText;
    public ConfirmDialogListener privacyCallback;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Applies a dialog theme taken from the upgrade module's R class rather than the app's
        // own.
        setStyle(DialogFragment.STYLE_NORMAL, com.telnodor.offroadearth.business.upgrade.core.R.style.PicturePreviewDialogFragmentTheme);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        // Back presses and outside touches do not dismiss this dialog.
        setCancelable(false);
        View view = inflater.inflate(R.layout.fragment_launch_privacy, group, false);

        contentText = view.findViewById(R.id.tv_launch_privacy_content);
        agreeLayout = view.findViewById(R.id.ll_launch_privacy_agree);
        disagreeText = view.findViewById(R.id.tv_launch_privacy_disagree);

        String privacyText = getString(R.string.title_privacy_policy);
        // Both phrases must appear in the resource string; otherwise indexOf returns -1 and
        // setSpan rejects the negative start.
        final int userAgreementIndex = privacyText.indexOf("《用户服务协议》");
        final int privacyPolicyIndex = privacyText.indexOf("《隐私政策》");

        SpannableString spannable = new SpannableString(privacyText);
        // Each span end adds the phrase's length including its brackets: 8 chars for the agreement
        // and 6 for the policy, so a start of 10 gives the range 10 to 18. 0x21 is
        // Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge stays outside the
        // link.
        spannable.setSpan(new PrivacyLinkSpan(this, 0), userAgreementIndex, (userAgreementIndex + 8), 0x21);
        spannable.setSpan(new PrivacyLinkSpan(this, 1), privacyPolicyIndex, (privacyPolicyIndex + 6), 0x21);
        contentText.setText(spannable);
        // LinkMovementMethod makes the clickable spans respond to taps, and the transparent
        // highlight hides the tint shown while a link is pressed.
        contentText.setMovementMethod(LinkMovementMethod.getInstance());
        contentText.setHighlightColor(Color.TRANSPARENT);
        agreeLayout.setOnClickListener(new PrivacyChoiceListener(this, 0));
        disagreeText.setOnClickListener(new PrivacyChoiceListener(this, 1));
        return view;
    }

}
