/*
 * Builds data-binding objects for the single layout item_folder_list. The layout id is mapped to a
 * local code, the root view's tag is checked, and an ItemFolderListBindingImpl is created.
 * Tag-to-layout and id-to-name lookups are delegated to LayoutIdMap and BindingIdKeys.
 * collectDependencies adds the androidx base-adapters mapper so it is consulted as well.
 */
package com.telnodor.offroadearth.business.folder.core;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telnodor.offroadearth.business.folder.core.databinding.ItemFolderListBindingImpl;

import java.util.ArrayList;
import java.util.List;

import app.folder.BindingIdKeys;
import app.folder.LayoutIdMap;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ITEMFOLDERLIST = 1;

  /**
   * SparseIntArray.get returns 0 for missing keys, so a code of 0 means the layout does not belong
   * to this mapper.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_folder_list, LAYOUT_ITEMFOLDERLIST);
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The generated binding depends on the layout tag to identify which layout variant was
      // inflated.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ITEMFOLDERLIST: {
          // Only this exact tag is accepted; any other tag for this layout throws.
          if ("layout/item_folder_list_0".equals(tag)) {
            return new ItemFolderListBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_folder_list is invalid. Received: " + tag);
        }
      }
    }
    // Null means this mapper does not handle the layout id.
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Even for a known layout with a valid tag, this overload returns null, because no multi-root
    // layout is handled here.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public final int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // An unknown tag yields 0, the same "not handled" value used above.
    Integer tmpVal = (Integer) LayoutIdMap.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public final String convertBrIdToString(int localId) {
    return (String) BindingIdKeys.keyNames.get(localId);
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // This adds the base-adapters mapper as a dependency, so its bindings are resolved alongside
    // this one's.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
