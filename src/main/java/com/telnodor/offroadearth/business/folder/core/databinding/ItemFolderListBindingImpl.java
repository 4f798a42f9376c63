/*
 * Binds a FolderItemEntity to one folder list row and tracks what changed in the bit set
 * dirtyFlags. setItem and the three observable callbacks only set bits and request a rebind.
 * executeBindings later takes and clears those bits and refreshes only the view groups whose masks
 * match. During each bind it re-registers item.multiCheck, item.observableVisible and
 * item.multiCheckEnabled under local ids 0-2, which routes their later changes back through
 * onFieldChange. The item type decides the icon and whether the name and time or the type icon
 * show, and multiCheckEnabled switches between the checkbox and the visibility toggle.
 */
package com.telnodor.offroadearth.business.folder.core.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.telnodor.offroadearth.business.folder.core.R;

import app.callback2.CallbackAdapter;
import app.ui.popup.PopupClickListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.data.FolderItemEntity;

public class ItemFolderListBindingImpl extends ItemFolderListBinding {

    /**
     * Created on the first bind that has an item and reused afterwards; each such bind points its
     * target at the current item before setting it as the visibility toggle's click listener.
     */
    public PopupClickListener clickHandler;

    /**
     * Attached to the checkbox as its inverse-binding listener, which reports checked changes the
     * user makes; it is installed only when bit 0x10 is set.
     */
    public final CallbackAdapter checkListener;

    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it with 0x10
     * before any bind; every later update happens under this object's lock.
     */
    public long dirtyFlags = -1L;
    /**
     * Extra view at binding index 6 that only this subclass holds; it is visible only for type 0
     * rows.
     */
    public final ImageView typeIconView;

    public ItemFolderListBindingImpl(View _root, DataBindingComponent bindingComponent) {
        // mapBindings walks the row's view tree and collects 8 views into an array indexed as the
        // private constructor expects.
        this(_root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, _root, 8, null, null));
    }

    private ItemFolderListBindingImpl(View _root, DataBindingComponent bindingComponent, Object[] bindings) {
        // The array order is fixed: 0 root LinearLayout, 1 visibility toggle, 2 icon, 3 remark, 4
        // name, 5 time, 6 type icon, 7 checkbox; the super call reorders these into
        // ItemFolderListBinding's parameter order.
        super(bindingComponent, _root, (TextView) bindings[4], (TextView) bindings[5], (ImageView) bindings[2], (CheckBox) bindings[7], (TextView) bindings[3], (ImageView) bindings[1]);
        this.checkListener = new CallbackAdapter(this, 4);


        // view binding
        this.nameView.setTag(null);
        this.timeView.setTag(null);
        this.iconView.setTag(null);
        LinearLayout linearLayout = (LinearLayout) bindings[0];
        linearLayout.setTag(null);
        this.typeIconView = (ImageView) bindings[6];
        this.typeIconView.setTag(null);
        this.checkBox.setTag(null);
        this.remarkView.setTag(null);
        this.visibilityToggle.setTag(null);

        // setRootTag links the root view back to this binding, and invalidateAll then schedules
        // the first full bind.
        setRootTag(_root);
        invalidateAll();
    }

    /**
     * Sets only bit 0x8 and requests a rebind, so the views change later in executeBindings, not
     * here; notifyPropertyChanged(1) reports the same id that setVariable accepts.
     */
    @Override
    public final void setItem(FolderItemEntity item) {
        this.item = item;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }



    /**
     * localFieldId is the id given to updateRegistration in executeBindings: 0 for
     * item.multiCheck, 1 for item.observableVisible, 2 for item.multiCheckEnabled. Only fieldId 0,
     * the whole-object change that ObservableBoolean.set reports, marks a bit, and returning true
     * makes the library schedule a rebind.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            case 1 :
                return onVisibleChanged(fieldId);
            case 2 :
                return onMultiCheckChanged(fieldId);
        }
        return false;
    }
    /**
     * Bit 0x2 makes the next bind redraw only the visible/invisible toggle image.
     */
    public final boolean onVisibleChanged(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Handles local id 2, registered for item.multiCheckEnabled; bit 0x4 makes the next bind redo
     * the visibility of the checkbox and the toggle.
     */
    public final boolean onMultiCheckChanged(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only variable id 1, the item; any other id returns false and changes nothing, and a
     * value for id 1 that is not a FolderItemEntity throws ClassCastException.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setItem((FolderItemEntity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * True while any bit set by setItem, a field change or invalidateAll has not yet been consumed
     * by executeBindings.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Replaces the flags with 0x10 rather than adding it; every mask in executeBindings includes
     * 0x10, so all view groups refresh and the checkbox listener is reattached.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the flags under the lock lets changes that arrive during this bind
        // set new bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        FolderItemEntity item = this.item;
        String itemTitle = null;
        PopupClickListener itemClickHandler = null;
        int itemType = 0;
        long itemCreateTime = 0L;
        boolean itemChecked = false;
        boolean itemVisible = false;
        int checkBoxVisibility = 0;
        int visibilityToggleVisibility = 0;
        String itemContent = null;
        int nameViewVisibility = 0;
        int itemSubType = 0;
        int typeIconViewVisibility = 0;

        // 0x1f is any of the five tracked bits; 0x18 means item replaced (0x8) or full refresh
        // (0x10), and 0x19, 0x1a and 0x1c each add one observable's bit to that.
        if ((dirtyFlags & 0x1fL) != 0L) {

                if ((dirtyFlags & 0x18L) != 0L) {
                        // With a null item these locals keep their defaults: null texts, type 0,
                        // subtype 0 and time 0, and itemClickHandler stays null.
                        if (item != null) {
                            // read item.title
                            itemTitle = item.title;
                            itemClickHandler = this.clickHandler;
                            if (itemClickHandler == null) {
                                itemClickHandler = new PopupClickListener();
                                this.clickHandler = itemClickHandler;
                            }
                            itemClickHandler.target = item;
                            // read item.content
                            itemContent = item.content;
                            // read item.type
                            itemType = item.type;
                            // read item.subType
                            itemSubType = item.subType;
                            // read item.createTime
                            itemCreateTime = item.createTime;
                        }

                        // A null item also gives type 0, so an empty row renders as a folder: type
                        // icon visible, name and time hidden, folder icon shown.
                        boolean itemTypeIsFolder = itemType == 0;
                        if (itemTypeIsFolder) {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x400L;
                        }
                        else {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x200L;
                        }

                        // read item.type == 0 ? View.VISIBLE : View.GONE
                        typeIconViewVisibility = itemTypeIsFolder ? View.VISIBLE : View.GONE;
                        // read item.type == 0 ? View.GONE : View.VISIBLE
                        nameViewVisibility = itemTypeIsFolder ? View.GONE : View.VISIBLE;
                }

                if ((dirtyFlags & 0x19L) != 0L) {
                        ObservableBoolean itemCheckedObservable = null;
                        if (item != null) {
                            // read item.checked
                            itemCheckedObservable = item.multiCheck;
                        }
                        // Registering under local id 0 subscribes this binding to the observable
                        // and drops any earlier one at that id; a null argument only unsubscribes,
                        // so a replaced item stops driving this row.
                        updateRegistration(0, itemCheckedObservable);
                        if (itemCheckedObservable != null) {
                            itemChecked = itemCheckedObservable.get();
                        }
                }

                if ((dirtyFlags & 0x1aL) != 0L) {
                        ObservableBoolean itemVisibleObservable = null;
                        if (item != null) {
                            // read item.visible
                            itemVisibleObservable = item.observableVisible;
                        }
                        // Registered at local id 1, so a later flip of observableVisible comes
                        // back through onVisibleChanged.
                        updateRegistration(1, itemVisibleObservable);
                        if (itemVisibleObservable != null) {
                            itemVisible = itemVisibleObservable.get();
                        }
                }

                if ((dirtyFlags & 0x1cL) != 0L) {
                        ObservableBoolean itemMultiCheckObservable = null;
                        if (item != null) {
                            // read item.multiCheck
                            itemMultiCheckObservable = item.multiCheckEnabled;
                        }
                        // Local id 2 ties multiCheckEnabled to onMultiCheckChanged; with a null
                        // observable, multi-check counts as off, so the toggle shows and the
                        // checkbox hides.
                        updateRegistration(2, itemMultiCheckObservable);
                        boolean itemMultiCheck = false;
                        if (itemMultiCheckObservable != null) {
                            itemMultiCheck = itemMultiCheckObservable.get();
                        }

                        if (itemMultiCheck) {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x1000L;
                        }
                        else {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x800L;
                        }

                        // read item.multiCheck ? View.GONE : View.VISIBLE
                        visibilityToggleVisibility = itemMultiCheck ? View.GONE : View.VISIBLE;
                        // read item.multiCheck ? View.VISIBLE : View.GONE
                        checkBoxVisibility = itemMultiCheck ? View.VISIBLE : View.GONE;
                }
        }

        // Text, visibility, time, icon, remark and click handler change only when the item was
        // replaced or everything was invalidated, never on an observable flip alone.
        if ((dirtyFlags & 0x18L) != 0L) {

            // nameView shows item.content, while remarkView below shows item.title.
            TextViewBindingAdapter.setText(this.nameView, itemContent);
            this.nameView.setVisibility(nameViewVisibility);
            // timeView shares nameView's visibility, so both disappear for type 0 rows.
            this.timeView.setVisibility(nameViewVisibility);
            // createTime is read as epoch milliseconds and formatted in the device's default time
            // zone; for example 0 in a UTC zone gives "1970-01-01 00:00:00". A new formatter is
            // built on each bind.
            this.timeView.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(itemCreateTime)));

                // Types 0, 2 and 3 set a rounded background plus a foreground image; types 1 and 4
                // clear the image and use only a background. Any other type leaves the icon as the
                // previous bind left it.
                if (itemType == 0) {
                    this.iconView.setBackgroundResource(R.drawable.bg_ec_round_10);
                    this.iconView.setImageResource(R.mipmap.icon_folder_list_folder);
                }
                else if (itemType == 1) {
                    // Clearing the image first stops a folder, collection-point or route image
                    // from a reused row from covering the mark background.
                    this.iconView.setImageBitmap(null);
                        // Mark subtypes 1 to 12 follow the same order as FolderSelectTypeAdapter's
                        // icons at positions 0 to 11; 0 or anything above 12 gets the default mark
                        // icon.
                        if (itemSubType == 1) {
                            this.iconView.setBackgroundResource(R.mipmap.ic_mark_list_start);
                        }
                        else if (itemSubType == 2) {
                            this.iconView.setBackgroundResource(R.mipmap.ic_mark_list_end);
                        }
                        else if (itemSubType == 3) {
                            this.iconView.setBackgroundResource(R.mipmap.ic_mark_list_landscape);
                        }
                        else if (itemSubType == 4) {
                            this.iconView.setBackgroundResource(R.mipmap.ic_mark_list_camp);
                        }
                        else if (itemSubType == 5) {
                            this.iconView.setBackgroundResource(R.mipmap.ic_mark_list_rest);
                        }
                        else if (itemSubType == 6) {
                            this.iconView.setBackgroundResource(R.mipmap.ic_mark_list_dangerous);
                        }
                        else if (itemSubType == 7) {
                            this.iconView.setBackgroundResource(R.mipmap.ic_mark_list_road_sign);
                        }
                        else if (itemSubType == 8) {
                            this.iconView.setBackgroundResource(R.mipmap.ic_mark_list_fish);
                        }
                        else if (itemSubType == 9) {
                            this.iconView.setBackgroundResource(R.mipmap.ic_mark_list_park);
                        }
                        else if (itemSubType == 10) {
                            this.iconView.setBackgroundResource(R.mipmap.ic_mark_list_water);
                        }
                        else if (itemSubType == 11) {
                            this.iconView.setBackgroundResource(R.mipmap.ic_mark_list_camera);
                        }
                        else if (itemSubType == 12) {
                            this.iconView.setBackgroundResource(R.mipmap.ic_mark_list_love);
                        }
                        else {
                            this.iconView.setBackgroundResource(R.mipmap.ic_mark_list_default);
                        }
                }
                else if (itemType == 2) {
                    this.iconView.setBackgroundResource(R.drawable.bg_ec_round_10);
                    this.iconView.setImageResource(R.mipmap.icon_folder_list_collection_point);
                }
                else if (itemType == 3) {
                    this.iconView.setBackgroundResource(R.drawable.bg_ec_round_10);
                    this.iconView.setImageResource(R.mipmap.icon_folder_list_route);
                }
                else if (itemType == 4) {
                    this.iconView.setImageBitmap(null);
                        // Record subtypes 1 to 9 follow FolderRecordTypeAdapter's positions 1 to 9
                        // in the same order, and any other value gets the default record icon.
                        if (itemSubType == 1) {
                            this.iconView.setBackgroundResource(R.mipmap.ic_item_record_hiking);
                        }
                        else if (itemSubType == 2) {
                            this.iconView.setBackgroundResource(R.mipmap.ic_item_record_cycling);
                        }
                        else if (itemSubType == 3) {
                            this.iconView.setBackgroundResource(R.mipmap.ic_item_record_driving);
                        }
                        else if (itemSubType == 4) {
                            this.iconView.setBackgroundResource(R.mipmap.ic_item_record_running);
                        }
                        else if (itemSubType == 5) {
                            this.iconView.setBackgroundResource(R.mipmap.ic_item_record_motor);
                        }
                        else if (itemSubType == 6) {
                            this.iconView.setBackgroundResource(R.mipmap.ic_item_record_transport);
                        }
                        else if (itemSubType == 7) {
                            this.iconView.setBackgroundResource(R.mipmap.ic_item_record_boat);
                        }
                        else if (itemSubType == 8) {
                            this.iconView.setBackgroundResource(R.mipmap.ic_item_record_skiing);
                        }
                        else if (itemSubType == 9) {
                            this.iconView.setBackgroundResource(R.mipmap.ic_item_record_flight);
                        }
                        else {
                            this.iconView.setBackgroundResource(R.mipmap.ic_item_record_default);
                        }
                }

            this.typeIconView.setVisibility(typeIconViewVisibility);
            TextViewBindingAdapter.setText(this.remarkView, itemTitle);
            // With a null item this sets a null listener, so the toggle stops reacting to clicks.
            this.visibilityToggle.setOnClickListener(itemClickHandler);
        }
        if ((dirtyFlags & 0x19L) != 0L) {
            // Also runs when only item.multiCheck changed, so flipping that observable updates
            // just the checkbox state.
            CompoundButtonBindingAdapter.setChecked(this.checkBox, itemChecked);
        }
        if ((dirtyFlags & 0x1cL) != 0L) {
            // The two are mutually exclusive: with multi-check enabled the checkbox shows and the
            // toggle hides, otherwise the reverse.
            this.checkBox.setVisibility(checkBoxVisibility);
            this.visibilityToggle.setVisibility(visibilityToggleVisibility);
        }
        if ((dirtyFlags & 0x10L) != 0L) {
            // Installed only on full invalidation, so replacing the item keeps the existing
            // listener without reattaching it.
            CompoundButtonBindingAdapter.setListeners(this.checkBox, null, checkListener);
        }
        if ((dirtyFlags & 0x1aL) != 0L) {
            // Chooses the visible or invisible icon from item.observableVisible; with no item or
            // no observable it shows the invisible icon.
            this.visibilityToggle.setImageResource(itemVisible ? R.mipmap.icon_folder_list_visible : R.mipmap.icon_folder_list_invisible);
        }
    }
    /* flag mapping
        flag 0 (0x1L): item.checked
        flag 1 (0x2L): item.visible
        flag 2 (0x4L): item.multiCheck
        flag 3 (0x8L): item
        flag 4 (0x10L): all bindings
        flags 5 - 12 (0x20L - 0x1000L): branches of item.type == 0 and item.multiCheck
    flag mapping end*/
}
