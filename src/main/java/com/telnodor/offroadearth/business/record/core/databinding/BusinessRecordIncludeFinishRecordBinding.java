/*
 * Binds the business_record_include_finish_record layout, whose root is a LinearLayout with one
 * title TextView. inflate() creates the views and bind() resolves the title by id, returning the
 * binding or throwing a NullPointerException that names the missing id.
 */
package com.telnodor.offroadearth.business.record.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnodor.offroadearth.business.record.core.R;

public final class BusinessRecordIncludeFinishRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  private BusinessRecordIncludeFinishRecordBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusinessRecordIncludeFinishRecordBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the detached root is returned through bind().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusinessRecordIncludeFinishRecordBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.business_record_include_finish_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusinessRecordIncludeFinishRecordBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id below.
    int id;
    missingId: {
      id = R.id.tv_title;
      // The lookup's result type comes from the assignment, so a view with this id that is not a
      // TextView fails with ClassCastException rather than the missing-view error.
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, unlike the RelativeLayout roots of the dialog
      // bindings.
      return new BusinessRecordIncludeFinishRecordBinding((LinearLayout) rootView, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
