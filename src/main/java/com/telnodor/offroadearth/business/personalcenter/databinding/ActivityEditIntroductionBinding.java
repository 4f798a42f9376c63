/*
 * Gives typed access to the introduction edit layout: an EditText, a TextView and the included
 * edit toolbar. inflate builds the view tree with no parent and passes it to bind. bind checks the
 * three ids in order, throws a NullPointerException naming the first one not found, and otherwise
 * returns a binding whose root is the RelativeLayout.
 */
package com.telnodor.offroadearth.business.personalcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnodor.offroadearth.business.personalcenter.R;

/**
 * View binding of activity_edit_introduction.
 */
public final class ActivityEditIntroductionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etIntroduction;

  @NonNull
  public final IncludeCommonToolbarEditBinding toolbar;

  @NonNull
  public final TextView tvIntroductionTextNumber;

  private ActivityEditIntroductionBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etIntroduction, @NonNull IncludeCommonToolbarEditBinding toolbar,
      @NonNull TextView tvIntroductionTextNumber) {
    this.rootView = rootView;
    this.etIntroduction = etIntroduction;
    this.toolbar = toolbar;
    this.tvIntroductionTextNumber = tvIntroductionTextNumber;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditIntroductionBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_edit_introduction, null, false));
  }

  @NonNull
  public static ActivityEditIntroductionBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the view that was not found.
    missingId: {
      id = R.id.et_introduction;
      EditText etIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (etIntroduction == null) {
        break missingId;
      }
      id = R.id.toolbar;
      // Kept as a plain View until every lookup has passed; only then is it wrapped by
      // IncludeCommonToolbarEditBinding.bind.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.tv_introduction_text_number;
      TextView tvIntroductionTextNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroductionTextNumber == null) {
        break missingId;
      }
      // The root is cast to RelativeLayout; a root of another type fails with ClassCastException.
      return new ActivityEditIntroductionBinding((RelativeLayout) rootView, etIntroduction,
          IncludeCommonToolbarEditBinding.bind(toolbar), tvIntroductionTextNumber);
    }
    // Reached only through a break; a full set of views returns from inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
