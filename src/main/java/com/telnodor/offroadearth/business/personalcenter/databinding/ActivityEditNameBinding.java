/*
 * Holds the name edit layout's root, an EditText, a TextView and the included edit toolbar
 * binding. There is no inflate or bind method, so instances come only from the public constructor,
 * which stores the four references as given.
 */
package com.telnodor.offroadearth.business.personalcenter.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of activity_edit_name (EditNameActivity looks its views up itself).
 */
public final class ActivityEditNameBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etName;

  @NonNull
  public final IncludeCommonToolbarEditBinding toolbar;

  @NonNull
  public final TextView tvNameTextNumber;

  public ActivityEditNameBinding(@NonNull RelativeLayout rootView, @NonNull EditText etName,
      @NonNull IncludeCommonToolbarEditBinding toolbar, @NonNull TextView tvNameTextNumber) {
    this.rootView = rootView;
    this.etName = etName;
    this.toolbar = toolbar;
    this.tvNameTextNumber = tvNameTextNumber;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
