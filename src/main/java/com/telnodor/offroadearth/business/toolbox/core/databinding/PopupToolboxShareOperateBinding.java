/*
 * Binds the share popup layout, a LinearLayout root holding two LinearLayout option rows, to typed
 * references. inflate loads the layout resource and passes its root to bind. bind finds both rows
 * by id and builds the holder, or throws a NullPointerException naming the first id it cannot
 * find. Callers reach the rows through the two public final fields and the root through getRoot.
 */
package com.telnodor.offroadearth.business.toolbox.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnodor.offroadearth.business.toolbox.core.R;

public final class PopupToolboxShareOperateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llToolboxSharePopupWechatFriend;

  @NonNull
  public final LinearLayout llToolboxSharePopupWechatMoments;

  private PopupToolboxShareOperateBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llToolboxSharePopupWechatFriend,
      @NonNull LinearLayout llToolboxSharePopupWechatMoments) {
    this.rootView = rootView;
    this.llToolboxSharePopupWechatFriend = llToolboxSharePopupWechatFriend;
    this.llToolboxSharePopupWechatMoments = llToolboxSharePopupWechatMoments;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupToolboxShareOperateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupToolboxShareOperateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so root is the popup's own LinearLayout, not the parent. When
    // attachToParent is true, the view is added to the parent afterwards.
    View root = inflater.inflate(R.layout.popup_toolbox_share_operate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupToolboxShareOperateBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ll_toolbox_share_popup_wechat_friend;
      LinearLayout llToolboxSharePopupWechatFriend = ViewBindings.findChildViewById(rootView, id);
      if (llToolboxSharePopupWechatFriend == null) {
        break missingId;
      }

      // This line runs only after the first row was found. If this second lookup fails, id already
      // holds this row's id, so the error names this row and not the first.
      id = R.id.ll_toolbox_share_popup_wechat_moments;
      LinearLayout llToolboxSharePopupWechatMoments = ViewBindings.findChildViewById(rootView, id);
      if (llToolboxSharePopupWechatMoments == null) {
        break missingId;
      }

      return new PopupToolboxShareOperateBinding((LinearLayout) rootView,
          llToolboxSharePopupWechatFriend, llToolboxSharePopupWechatMoments);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
