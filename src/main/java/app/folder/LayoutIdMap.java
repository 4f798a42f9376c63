/*
 * Looks up a layout resource id by its data binding tag string; only the folder list row is
 * registered.
 */
package app.folder;

import java.util.HashMap;

/**
 * 页面获取到对应的layout  比如:
 * 如调用LayoutIdMap.layoutIds.get("layout/item_folder_list_0"); 是返回: R.layout.item_folder_list
 */
public abstract class LayoutIdMap {

    public static final HashMap layoutIds = new HashMap(1);

    static {
        layoutIds.put("layout/item_folder_list_0", com.telnodor.offroadearth.business.folder.core.R.layout.item_folder_list);

    }

}
