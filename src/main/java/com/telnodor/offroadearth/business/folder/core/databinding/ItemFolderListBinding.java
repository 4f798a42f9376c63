/*
 * Abstract data-binding base for one folder list row. It keeps the row's six views and the bound
 * FolderItemEntity, and leaves pushing item values into those views to a subclass through setItem.
 * inflate is the entry point that builds a concrete binding for the item_folder_list layout.
 */
package com.telnodor.offroadearth.business.folder.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.telnodor.offroadearth.business.folder.core.R;

import app.data.FolderItemEntity;

public abstract class ItemFolderListBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    /**
     * Row data last passed to setItem; the subclass reads it each time it binds.
     */
    public FolderItemEntity item;

    public final ImageView iconView;
    public final CheckBox checkBox;
    public final TextView nameView;
    public final TextView remarkView;
    public final ImageView visibilityToggle;
    public final TextView timeView;

    static {
        DEFAULT_VALUE = 0;
    }

    public ItemFolderListBinding(Object _bindingComponent, View _root, TextView nameView, TextView timeView, ImageView iconView, CheckBox checkBox, TextView remarkView, ImageView visibilityToggle) {
        // The 3 is the number of observable fields this binding can register for change callbacks;
        // the subclass uses local ids 0 to 2.
        super(_bindingComponent, _root, 3);
        this.nameView = nameView;
        this.timeView = timeView;
        this.iconView = iconView;
        this.checkBox = checkBox;
        this.remarkView = remarkView;
        this.visibilityToggle = visibilityToggle;
    }

    /**
     * Implemented by ItemFolderListBindingImpl, which stores the item and schedules a rebind
     * instead of touching views directly.
     */
    public abstract void setItem(FolderItemEntity item);

    /**
     * The concrete binding instance comes from the data binding library's mapping for
     * R.layout.item_folder_list.
     */
    public static ItemFolderListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_folder_list, root, attachToRoot, null);
    }

}
