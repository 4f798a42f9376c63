/*
 * Implements ViewBinding, and its getRoot returns null, so callers receive no root view.
 */
package com.telnodor.offroadearth.business.personalcenter.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ItemFeedbackTypeBinding implements ViewBinding {
  @Override
  public final View getRoot() { return null; }
}
