/*
 * Implements ViewBinding with no fields or bind method; getRoot always returns null.
 */
package com.telnodor.offroadearth.business.personalcenter.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class LayoutLoginPwdBinding implements ViewBinding {
  @Override
  public View getRoot() {
    return null;
  }

}
