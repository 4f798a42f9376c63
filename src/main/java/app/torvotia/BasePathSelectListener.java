/*
 * Base for path-selection handlers that forwards each result to an optional delegate callback.
 * Subclasses supply the dialog, its dismissal and the path-select fragment.
 */
package app.torvotia;

import com.molihuan.pathselector.dialog.AbstractFragmentDialog;
import com.molihuan.pathselector.fragment.impl.PathSelectFragment;

import app.AppDefaults;
import app.selection.PathSelection;
import app.task2.ResultCallback;

public abstract class BasePathSelectListener implements ResultCallback {
  /**
   * Delegate taken from AppDefaults at construction; results are dropped while it is null.
   */
  public Object listener;

  @Override
  public final void onResult(PathSelection selection) {
    if (listener != null) {
      ((ResultCallback) listener).onResult(selection);
    }
  }

  public abstract AbstractFragmentDialog getDialog();

  public abstract void dismissDialog();

  public abstract PathSelectFragment getFragment();

  public BasePathSelectListener(int mode) {
    // mode 1 leaves the listener unset
    if (mode != 1) {
      // Reads the default callback once; later changes to AppDefaults are not seen by this
      // instance.
      listener = AppDefaults.instance.resultCallback;
    }
  }
}
