/*
 * Shows a ToastDialogFragment built from three strings, with the caller's listener attached. The
 * two overloads, one for BaseActivity and one for FragmentActivity, run the same steps.
 */
package com.telnodor.offroadearth.business.record.core.util

import androidx.fragment.app.FragmentActivity
import com.telnodor.offroadearth.basic.ui.BaseActivity
import com.telnodor.offroadearth.business.record.core.view.fragment.ToastDialogFragment

object DialogUtils {

    /**
     * 显示提示信息弹窗
     */
    fun showIsReallyStopDialog(
        strs: Array<String>,
        activity: BaseActivity,
        listener: ToastDialogFragment.DialogListener
    ) {
        // strs needs at least three entries, passed in order 0, 1, 2; a shorter array throws
        // ArrayIndexOutOfBoundsException.
        val dialogFragment =
            ToastDialogFragment.newInstance(strs[0], strs[1], strs[2])
        // The listener is set before show, and both overloads use the same fixed tag.
        dialogFragment.setDialogListener(listener)
        dialogFragment.show(activity.supportFragmentManager, "ToastDialogFragment")
    }

    /**
     * 显示提示信息弹窗
     */
    fun showIsReallyStopDialog(
        strs: Array<String>,
        activity: FragmentActivity,
        listener: ToastDialogFragment.DialogListener
    ) {
        val dialogFragment =
            ToastDialogFragment.newInstance(strs[0], strs[1], strs[2])
        dialogFragment.setDialogListener(listener)
        dialogFragment.show(activity.supportFragmentManager, "ToastDialogFragment")
    }
}
