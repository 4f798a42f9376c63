/*
 * A ViewBinding holding no views, whose getRoot returns null on every call.
 */
package com.telnodor.offroadearth.business.personalcenter.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class FragmentPersonalCenterBinding implements ViewBinding {
  @Override
  public View getRoot() {
    return null;
  }

}
