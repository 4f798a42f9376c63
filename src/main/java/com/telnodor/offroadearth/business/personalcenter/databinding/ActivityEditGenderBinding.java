/*
 * Gives typed access to the gender edit layout: a RadioGroup, a SwitchCompat and the included edit
 * toolbar. bind searches the root's descendants for each id in turn, throws a NullPointerException
 * naming the first one not found, and wraps the toolbar view in IncludeCommonToolbarEditBinding.
 * inflate creates the layout without a parent and passes its root to bind.
 */
package com.telnodor.offroadearth.business.personalcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnodor.offroadearth.business.personalcenter.R;

/**
 * View binding of activity_edit_gender.
 */
public final class ActivityEditGenderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RadioGroup rgSex;

  @NonNull
  public final SwitchCompat switchSex;

  /**
   * This is a nested binding of the included edit toolbar, not a Toolbar view; the views inside
   * the toolbar are reached through it.
   */
  @NonNull
  public final IncludeCommonToolbarEditBinding toolbar;

  private ActivityEditGenderBinding(@NonNull RelativeLayout rootView, @NonNull RadioGroup rgSex,
      @NonNull SwitchCompat switchSex, @NonNull IncludeCommonToolbarEditBinding toolbar) {
    this.rootView = rootView;
    this.rgSex = rgSex;
    this.switchSex = switchSex;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditGenderBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_edit_gender, null, false));
  }

  @NonNull
  public static ActivityEditGenderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rg_sex;
      RadioGroup rgSex = ViewBindings.findChildViewById(rootView, id);
      if (rgSex == null) {
        break missingId;
      }
      id = R.id.switch_sex;
      SwitchCompat switchSex = ViewBindings.findChildViewById(rootView, id);
      if (switchSex == null) {
        break missingId;
      }
      id = R.id.toolbar;
      // Found as a plain View and passed on to IncludeCommonToolbarEditBinding.bind below.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The root is cast to RelativeLayout, so a layout with another root type fails with
      // ClassCastException.
      return new ActivityEditGenderBinding((RelativeLayout) rootView, rgSex, switchSex,
          IncludeCommonToolbarEditBinding.bind(toolbar));
    }
    // Reached only after a break, with id set to the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
