/*
 * Shows the privacy policy text in a consent dialog that cannot be cancelled. The privacy policy
 * and user agreement titles inside the text get a TypeInitHandler span and a green colour. Agree
 * and disagree report to callback and then close the dialog.
 */
package com.telnodor.offroadearth.launch

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment

import com.telnodor.offroadearth.R
import com.telnodor.offroadearth.business.record.core.R as CoreR
import com.telnodor.offroadearth.databinding.PrivacyDialogFragmentBinding

import privacy.ItemClickHandler
import privacy.TypeInitHandler

class PrivacyDialogFragment: DialogFragment() {
    var callback: ItemClickHandler? = null
    private lateinit var binding: PrivacyDialogFragmentBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, CoreR.style.PicturePreviewDialogFragmentTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // With cancelling off, only agreeing or disagreeing closes the dialog.
        setCancelable(false)
        binding = PrivacyDialogFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val content =  getString(R.string.title_privacy_policy)
        val spannableString =  SpannableStringBuilder(content).apply {
            // The range runs from the opening two characters to the closing pair plus 2. If "《隐"
            // is at 5, then "策》" is at 9, giving 5 to 11 and covering all six title characters.
            // The string resource must contain both markers, because a missing one makes indexOf
            // return -1 and setSpan throws.
            setSpan(
                TypeInitHandler(this@PrivacyDialogFragment, "《隐私政策》"),
                content.indexOf("《隐"),
                content.indexOf("策》") + 2,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
            // This colours exactly the same range as the handler span.
            setSpan(
                ForegroundColorSpan(Color.parseColor("#23BA84")),
                content.indexOf("《隐"),
                content.indexOf("策》") + 2,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
            // The same +2 rule applies to the eight-character agreement title.
            setSpan(
                TypeInitHandler(this@PrivacyDialogFragment, "《用户服务协议》"),
                content.indexOf("《用"),
                content.indexOf("议》") + 2,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
            setSpan(
                ForegroundColorSpan(Color.parseColor("#23BA84")),
                content.indexOf("《用"),
                content.indexOf("议》") + 2,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
        }
        binding.tvContent.apply {
            text = spannableString
            // LinkMovementMethod passes touches on the text on to clickable spans, which would get
            // no taps without it.
            movementMethod = LinkMovementMethod.getInstance()
        }
        // If callback is null, either choice only dismisses the dialog.
        binding.layoutAgree.setOnClickListener {
            callback?.onAgree()
            dismiss()
        }
        binding.tvDisagree.setOnClickListener {
            callback?.onDisagree()
            dismiss()
        }
    }

    val userAgreementUrl = "https://portal.example/static/html/user_agreement.html"
    val privacyPolicyUrl = "https://portal.example/static/html/privacy_policy.html"
}
