/*
 * Wraps an included toolbar view and the title TextView inside it. bind is the only way to build
 * one: it finds the title by id, throws a NullPointerException naming tv_title if it is absent,
 * and casts the passed view to Toolbar.
 */
package com.telnodor.offroadearth.business.personalcenter.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnodor.offroadearth.business.personalcenter.R;

/**
 * View binding of include_common_toolbar: the toolbar itself and its title.
 */
public final class IncludeCommonToolbarBinding implements ViewBinding {
  /**
   * The root of this binding, returned by getRoot.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvTitle;

  private IncludeCommonToolbarBinding(@NonNull Toolbar toolbar, @NonNull TextView tvTitle) {
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return toolbar;
  }

  @NonNull
  public static IncludeCommonToolbarBinding bind(@NonNull View rootView) {
    // Only the title is searched for; the toolbar is not looked up, because it is the passed view
    // itself.
    int id = R.id.tv_title;
    TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
    if (tvTitle == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The passed view must be the Toolbar itself; any other type fails with ClassCastException,
    // after the title lookup has already succeeded.
    return new IncludeCommonToolbarBinding((Toolbar) rootView, tvTitle);
  }
}
