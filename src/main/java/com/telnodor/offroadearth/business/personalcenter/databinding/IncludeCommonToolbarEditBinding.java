/*
 * Binds a toolbar layout to typed fields: the root Toolbar and three TextViews for the left
 * action, the right action and the title. The static bind method looks up each child by id under
 * the given root. It builds the binding only when all three are found; otherwise it throws a
 * NullPointerException naming the resource of the first id that is missing. getRoot hands back the
 * Toolbar.
 */
package com.telnodor.offroadearth.business.personalcenter.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnodor.offroadearth.business.personalcenter.R;

public final class IncludeCommonToolbarEditBinding implements ViewBinding {
  @NonNull
  public final Toolbar rootToolbar;

  @NonNull
  public final TextView tvLeftAction;

  @NonNull
  public final TextView tvRightAction;

  @NonNull
  public final TextView tvTitle;

  public IncludeCommonToolbarEditBinding(@NonNull Toolbar rootToolbar,
      @NonNull TextView tvLeftAction, @NonNull TextView tvRightAction,
      @NonNull TextView tvTitle) {
    this.rootToolbar = rootToolbar;
    this.tvLeftAction = tvLeftAction;
    this.tvRightAction = tvRightAction;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootToolbar;
  }

  @NonNull
  public static IncludeCommonToolbarEditBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before checking the result, so breaking out of this labeled block
    // leaves the id of the first missing child in id for the error message.
    missingId: {
      id = R.id.tv_left_action;
      TextView tvLeftAction = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftAction == null) {
        break missingId;
      }

      id = R.id.tv_right_action;
      TextView tvRightAction = ViewBindings.findChildViewById(rootView, id);
      if (tvRightAction == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView must itself be a Toolbar; otherwise the cast throws ClassCastException.
      return new IncludeCommonToolbarEditBinding((Toolbar) rootView, tvLeftAction, tvRightAction,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
