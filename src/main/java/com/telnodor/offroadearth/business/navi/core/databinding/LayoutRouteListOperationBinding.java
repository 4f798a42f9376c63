/*
 * Implements ViewBinding; its getRoot gives callers null rather than a view.
 */
package com.telnodor.offroadearth.business.navi.core.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class LayoutRouteListOperationBinding implements ViewBinding {

	@Override
	public final View getRoot() {
		return null;
	}
}
