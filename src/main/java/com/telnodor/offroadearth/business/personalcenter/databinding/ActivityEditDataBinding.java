/*
 * Gives typed access to the profile screen layout: an image view, the included toolbar and five
 * text views. inflate creates the view tree with no parent and hands its root to bind. bind finds
 * every child by id, stops at the first id not found and throws a NullPointerException naming it,
 * and otherwise wraps the included toolbar in its own IncludeCommonToolbarBinding before building
 * the binding.
 */
package com.telnodor.offroadearth.business.personalcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnodor.offroadearth.business.personalcenter.R;

/**
 * View binding of activity_edit_data.
 */
public final class ActivityEditDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivProfile;

  /**
   * Nested binding for the included toolbar, built by IncludeCommonToolbarBinding.bind from the
   * view found under R.id.toolbar.
   */
  @NonNull
  public final IncludeCommonToolbarBinding toolbar;

  @NonNull
  public final TextView tvBirthdayData;

  @NonNull
  public final TextView tvIdData;

  @NonNull
  public final TextView tvIntroductionData;

  @NonNull
  public final TextView tvNameData;

  @NonNull
  public final TextView tvSexData;

  private ActivityEditDataBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivProfile,
      @NonNull IncludeCommonToolbarBinding toolbar, @NonNull TextView tvBirthdayData,
      @NonNull TextView tvIdData, @NonNull TextView tvIntroductionData,
      @NonNull TextView tvNameData, @NonNull TextView tvSexData) {
    this.rootView = rootView;
    this.ivProfile = ivProfile;
    this.toolbar = toolbar;
    this.tvBirthdayData = tvBirthdayData;
    this.tvIdData = tvIdData;
    this.tvIntroductionData = tvIntroductionData;
    this.tvNameData = tvNameData;
    this.tvSexData = tvSexData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditDataBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned root is not attached to any parent.
    return bind(inflater.inflate(R.layout.activity_edit_data, null, false));
  }

  @NonNull
  public static ActivityEditDataBinding bind(@NonNull View rootView) {
    int id;
    // Each step records the id before searching, so a break leaves id on the first view not found,
    // and the order of the lookups decides which id is reported.
    missingId: {
      id = R.id.iv_profile;
      ImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }
      id = R.id.toolbar;
      // Looked up as a plain View because only its presence is checked here; the cast to Toolbar
      // and the title lookup happen in IncludeCommonToolbarBinding.bind.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.tv_birthday_data;
      TextView tvBirthdayData = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthdayData == null) {
        break missingId;
      }
      id = R.id.tv_id_data;
      TextView tvIdData = ViewBindings.findChildViewById(rootView, id);
      if (tvIdData == null) {
        break missingId;
      }
      id = R.id.tv_introduction_data;
      TextView tvIntroductionData = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroductionData == null) {
        break missingId;
      }
      id = R.id.tv_name_data;
      TextView tvNameData = ViewBindings.findChildViewById(rootView, id);
      if (tvNameData == null) {
        break missingId;
      }
      id = R.id.tv_sex_data;
      TextView tvSexData = ViewBindings.findChildViewById(rootView, id);
      if (tvSexData == null) {
        break missingId;
      }
      // The root is cast to LinearLayout, so a layout with any other root type fails here with
      // ClassCastException.
      return new ActivityEditDataBinding((LinearLayout) rootView, ivProfile,
          IncludeCommonToolbarBinding.bind(toolbar), tvBirthdayData, tvIdData, tvIntroductionData,
          tvNameData, tvSexData);
    }
    // Reached only through a break, with id holding the id of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
