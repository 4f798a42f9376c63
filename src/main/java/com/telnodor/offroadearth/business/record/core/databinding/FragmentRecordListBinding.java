/*
 * Binds the fragment_record_list layout and exposes its views as final fields: a LinearLayout root
 * holding a search EditText, six LinearLayout containers, a SmartRefreshLayout and a RecyclerView.
 * inflate builds the tree and hands its root to bind. bind looks up the nine views in a fixed
 * order and calls the private constructor only when all are present. The first id not found is
 * turned into its resource name and thrown in a NullPointerException, so a partial layout never
 * yields an instance.
 */
package com.telnodor.offroadearth.business.record.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnodor.offroadearth.business.record.core.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * A view Binding object can inflate xml layout file into a view.
 */
public final class FragmentRecordListBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills it by casting the given root to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etRecordListSearch;

  @NonNull
  public final LinearLayout llRecordListBack;

  @NonNull
  public final LinearLayout llRecordListEmpty;

  @NonNull
  public final LinearLayout llRecordListOrder;

  @NonNull
  public final LinearLayout llRecordListSearch;

  @NonNull
  public final LinearLayout llRecordListSearchClose;

  @NonNull
  public final LinearLayout llRecordListSearchIcon;

  /**
   * Its type comes from the SmartRefreshLayout library, so a view of another class under this id
   * would fail the typed assignment in bind with ClassCastException.
   */
  @NonNull
  public final SmartRefreshLayout refreshRecordListRecycler;

  @NonNull
  public final RecyclerView rvRecordListRecycler;

  /**
   * Private; bind is its only caller and passes views already checked non-null.
   */
  private FragmentRecordListBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etRecordListSearch, @NonNull LinearLayout llRecordListBack,
      @NonNull LinearLayout llRecordListEmpty, @NonNull LinearLayout llRecordListOrder,
      @NonNull LinearLayout llRecordListSearch, @NonNull LinearLayout llRecordListSearchClose,
      @NonNull LinearLayout llRecordListSearchIcon,
      @NonNull SmartRefreshLayout refreshRecordListRecycler,
      @NonNull RecyclerView rvRecordListRecycler) {
    this.rootView = rootView;
    this.etRecordListSearch = etRecordListSearch;
    this.llRecordListBack = llRecordListBack;
    this.llRecordListEmpty = llRecordListEmpty;
    this.llRecordListOrder = llRecordListOrder;
    this.llRecordListSearch = llRecordListSearch;
    this.llRecordListSearchClose = llRecordListSearchClose;
    this.llRecordListSearchIcon = llRecordListSearchIcon;
    this.refreshRecordListRecycler = refreshRecordListRecycler;
    this.rvRecordListRecycler = rvRecordListRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecordListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are not resolved, and the view is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps root as the inflated view rather than parent; attaching happens on
    // the next lines.
    View root = inflater.inflate(R.layout.fragment_record_list, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecordListBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Order matters only for the message. If both ll_record_list_empty and rv_record_list_recycler
    // are missing, the break at the empty container fires first, and only its id is reported.
    missingId: {
      id = R.id.et_record_list_search;
      EditText etRecordListSearch = ViewBindings.findChildViewById(rootView, id);
      if (etRecordListSearch == null) {
        break missingId;
      }

      id = R.id.ll_record_list_back;
      LinearLayout llRecordListBack = ViewBindings.findChildViewById(rootView, id);
      if (llRecordListBack == null) {
        break missingId;
      }

      id = R.id.ll_record_list_empty;
      LinearLayout llRecordListEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llRecordListEmpty == null) {
        break missingId;
      }

      id = R.id.ll_record_list_order;
      LinearLayout llRecordListOrder = ViewBindings.findChildViewById(rootView, id);
      if (llRecordListOrder == null) {
        break missingId;
      }

      id = R.id.ll_record_list_search;
      LinearLayout llRecordListSearch = ViewBindings.findChildViewById(rootView, id);
      if (llRecordListSearch == null) {
        break missingId;
      }

      id = R.id.ll_record_list_search_close;
      LinearLayout llRecordListSearchClose = ViewBindings.findChildViewById(rootView, id);
      if (llRecordListSearchClose == null) {
        break missingId;
      }

      id = R.id.ll_record_list_search_icon;
      LinearLayout llRecordListSearchIcon = ViewBindings.findChildViewById(rootView, id);
      if (llRecordListSearchIcon == null) {
        break missingId;
      }

      id = R.id.refresh_record_list_recycler;
      // The refresh layout and the RecyclerView are both searched from rootView, so the
      // RecyclerView is found whether or not it sits inside the refresh layout.
      SmartRefreshLayout refreshRecordListRecycler = ViewBindings.findChildViewById(rootView, id);
      if (refreshRecordListRecycler == null) {
        break missingId;
      }

      id = R.id.rv_record_list_recycler;
      RecyclerView rvRecordListRecycler = ViewBindings.findChildViewById(rootView, id);
      if (rvRecordListRecycler == null) {
        break missingId;
      }

      // The root cast runs only after all nine lookups pass, so a wrong root type surfaces as
      // ClassCastException rather than the missing-view message.
      return new FragmentRecordListBinding((LinearLayout) rootView, etRecordListSearch,
          llRecordListBack, llRecordListEmpty, llRecordListOrder, llRecordListSearch,
          llRecordListSearchClose, llRecordListSearchIcon, refreshRecordListRecycler,
          rvRecordListRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
