/*
 * Shows a message with two buttons in a dialog that the back key and outside taps cannot close.
 * newInstance stores the text and optional button labels in the fragment arguments, and onCreate
 * reads them back into fields. onViewCreated applies them to the inflated layout and wires each
 * button to the DialogListener. The caller must pass that listener through setDialogListener
 * before a tap for it to be notified.
 */
package com.telnodor.offroadearth.business.record.core.view.fragment

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.telnodor.offroadearth.business.record.core.R

class ToastDialogFragment : DialogFragment() {

    private var mContent: String? = null
    private var cancelBtn: String? = null
    private var okBtn: String? = null
    interface DialogListener {
        /**完成*/
        fun onFinish()
        /**继续修缮**/
        fun onContinue()
    }

    companion object {
        private const val ARG_PARAM_CONTENT = "content"
        private const val ARG_PARAM_CANCEL = "cancel_btn"
        private const val ARG_PARAM_OK = "ok_btn"

        /**
         * A null cancel or ok label is stored as null, so that button keeps the label set in the
         * layout.
         */
        fun newInstance(content:String, cancel:String? = null, ok: String? = null): ToastDialogFragment {
            return ToastDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM_CONTENT, content)
                    putString(ARG_PARAM_CANCEL, cancel)
                    putString(ARG_PARAM_OK, ok)
                }
            }
        }
    }

    private var mListener: DialogListener? = null

    fun setDialogListener(listener: DialogListener?) {
        this.mListener = listener
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set here because setStyle only takes effect if it is called before
        // the dialog is created.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.PicturePreviewDialogFragmentTheme)
        // requireArguments throws if the fragment was built without arguments, so instances must
        // come from newInstance.
        mContent = requireArguments().getString(ARG_PARAM_CONTENT);
        cancelBtn = requireArguments().getString(ARG_PARAM_CANCEL);
        okBtn = requireArguments().getString(ARG_PARAM_OK);
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // From Android P on, the dialog window may draw into the display cutout on the short
        // screen edges.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            dialog!!.window!!.apply {
                val lp = attributes
                lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                attributes = lp
            }
        }
        // Only the two buttons close the dialog, since back presses and outside touches no longer
        // dismiss it.
        setCancelable(false)
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.business_record_dialog_fragment_toast, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Button labels are replaced only when a value was passed, so the layout defaults stay
        // otherwise.
        cancelBtn?.let {
            view.findViewById<TextView>(R.id.tv_finish)!!.setText(it)
        }
        okBtn?.let {
            view.findViewById<TextView>(R.id.tv_continue)!!.setText(it)
        }
        view.findViewById<TextView>(R.id.tv_content)!!.text = mContent;
        // With no listener set, a tap only closes the dialog.
        view.findViewById<TextView>(R.id.tv_finish)!!.setOnClickListener {
            // The listener runs before dismiss, while the fragment is still attached.
            mListener?.onFinish()
            dismiss()
        }
        view.findViewById<TextView>(R.id.tv_continue)!!.setOnClickListener {
            mListener?.onContinue()
            dismiss()
        }
    }
}
