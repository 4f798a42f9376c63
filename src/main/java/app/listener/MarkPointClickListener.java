/*
 * Click handler for the add-mark dialog: action 0 opens the type picker, and every other action
 * dismisses the dialog.
 */
package app.listener;

import android.os.Bundle;
import android.view.View;

import com.telnodor.offroadearth.business.markpoint.core.view.AddMarkPointDialogFragment;
import com.telnodor.offroadearth.business.markpoint.core.view.SelectDialogFragment;

public final class MarkPointClickListener implements View.OnClickListener {
    public final AddMarkPointDialogFragment fragment;
    public final int action;

    public MarkPointClickListener(AddMarkPointDialogFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        switch (this.action) {
            case 0 -> {
                // 打开类型选择弹窗
                SelectDialogFragment selectDialogFragment = new SelectDialogFragment();
                Bundle bundle = new Bundle();

                // The picker gets the full type list under the key "list" and starts with
                // selectedType as its selected position.
                bundle.putParcelableArrayList("list", fragment.typeList);
                selectDialogFragment.setArguments(bundle);
                selectDialogFragment.selectedPosition = fragment.selectedType;
                selectDialogFragment.show(fragment.getChildFragmentManager(), "select_dialog_fragment");
                // show() only schedules the fragment transaction, so the listener is set before
                // the picker is created. Picks go back to this dialog fragment.
                selectDialogFragment.listener = fragment;
            }
            case 1 -> {
                fragment.dismiss();
            }
            default -> {
                // 关闭当前fragment
                fragment.dismiss();
            }
        }
    }
}
