/*
 * Starts PathSelectActivity for a result, reading the request code and context from the
 * PathSelectConfig held in the inherited listener field. The selection then comes back through the
 * activity result rather than through a fragment or dialog.
 */
package pathselect;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import app.torvotia.BasePathSelectListener;

import com.molihuan.pathselector.activity.impl.PathSelectActivity;
import com.molihuan.pathselector.dialog.AbstractFragmentDialog;
import com.molihuan.pathselector.fragment.impl.PathSelectFragment;

import pathconfig.PathSelectConfig;

/**
 * 通过 PathSelectActivity 完成路径选择流程，不返回 Fragment 和 Dialog
 */
public final class PathSelectLauncher extends BasePathSelectListener {

    public PathSelectLauncher() {
        super(0);
    }

    @Override
    public PathSelectFragment getFragment() {
        // The listener must be a PathSelectConfig, or this cast throws.
        PathSelectConfig config = (PathSelectConfig) listener;
        Integer requestCode = config.requestCode;
        // The request code is checked before the context, so a missing code throws even when there
        // is no context.
        if (requestCode == null) {
            throw new NullPointerException("requestCode is a null object reference and you must set it");
        }
        Context context = config.context;
        // A null context returns null without starting anything.
        if (context == null) return null;

        Intent intent = new Intent(context, PathSelectActivity.class);
        // A context that is neither a FragmentActivity nor an Activity makes the cast throw
        // ClassCastException.
        if (context instanceof FragmentActivity) {
            ((FragmentActivity) context).startActivityForResult(intent, requestCode.intValue());
        } else {
            ((Activity) context).startActivityForResult(intent, requestCode.intValue());
        }

        // The chosen path arrives through the activity's onActivityResult under requestCode, not
        // through this return value.
        return null;
    }

    @Override
    public AbstractFragmentDialog getDialog() {
        return null;
    }

}
