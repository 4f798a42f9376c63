/*
 * Shows an attached menu with two actions, import and create folder, and four sort choices, and
 * marks the current sort with an icon. The constructor fixes sortType. onCreate runs after the
 * popup library inflates the layout named by getImplLayoutId. It looks up every view, makes
 * exactly one of the four sort icons visible, and gives each row and action its own click-listener
 * object holding this popup. setListener stores the callback that reports a chosen action as an
 * int, and nothing in this class invokes that callback itself.
 */
package com.telnodor.offroadearth.business.folder.core.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnodor.offroadearth.business.folder.core.R;
import com.lxj.xpopup.core.AttachPopupView;

public class FolderListOperatePopup extends AttachPopupView {
    /**
     * Sort code fixed at construction. onCreate maps 1, 2 and 3 to their own icons, and any other
     * value, such as 0, 4 or -1, shows the create-time-descending icon.
     */
    public final int sortType;

    /**
     * These view fields stay null until onCreate has run, so anything reading them must wait until
     * the popup has been built.
     */
    public TextView importView, createFolderView;

    public LinearLayout nameAscLayout, nameDescLayout, createTimeAscLayout, createTimeDescLayout;
    public ImageView nameAscIcon, nameDescIcon, createTimeAscIcon, createTimeDescIcon;

    /**
     * Receives the chosen action as an int code. It stays null until setListener is called.
     */
    public IFolderOperatePopupListener listener;

    public FolderListOperatePopup(Context context,
                                  int defaultSortType) {
        super(context);
        this.sortType = defaultSortType;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_folder_list_operate;
    }

    @Override
    public final void onCreate() {
        importView = findViewById(R.id.tv_folder_list_operate_import);
        createFolderView = findViewById(R.id.tv_folder_list_operate_create_folder);
        nameAscLayout = findViewById(R.id.ll_folder_list_operate_order_name_asc);
        nameDescLayout = findViewById(R.id.ll_folder_list_operate_order_name_desc);
        createTimeAscLayout = findViewById(R.id.ll_folder_list_operate_order_create_time_asc);
        createTimeDescLayout = findViewById(R.id.ll_folder_list_operate_order_create_time_desc);
        nameAscIcon = findViewById(R.id.iv_folder_list_operate_order_name_asc);
        nameDescIcon = findViewById(R.id.iv_folder_list_operate_order_name_desc);
        createTimeAscIcon = findViewById(R.id.iv_folder_list_operate_order_create_time_asc);
        createTimeDescIcon = findViewById(R.id.iv_folder_list_operate_order_create_time_desc);

        // Every branch sets all four icons, one VISIBLE and three INVISIBLE, so the mark never
        // depends on the layout's defaults. INVISIBLE still reserves the icon's space, so the rows
        // keep their layout whichever one is marked.
        if (sortType == 1) {
            // name asc
            nameAscIcon.setVisibility(View.VISIBLE);
            nameDescIcon.setVisibility(View.INVISIBLE);
            createTimeAscIcon.setVisibility(View.INVISIBLE);
            createTimeDescIcon.setVisibility(View.INVISIBLE);
        } else if (sortType == 2) {
            // name desc
            nameDescIcon.setVisibility(View.VISIBLE);
            nameAscIcon.setVisibility(View.INVISIBLE);
            createTimeAscIcon.setVisibility(View.INVISIBLE);
            createTimeDescIcon.setVisibility(View.INVISIBLE);
        } else if (sortType == 3) {
            // create time asc
            createTimeAscIcon.setVisibility(View.VISIBLE);
            nameDescIcon.setVisibility(View.INVISIBLE);
            nameAscIcon.setVisibility(View.INVISIBLE);
            createTimeDescIcon.setVisibility(View.INVISIBLE);
        } else {
            // create time desc
            createTimeDescIcon.setVisibility(View.VISIBLE);
            nameDescIcon.setVisibility(View.INVISIBLE);
            nameAscIcon.setVisibility(View.INVISIBLE);
            createTimeAscIcon.setVisibility(View.INVISIBLE);
        }

        // Click listeners are attached only after the icons are set, and each sort row gets a
        // distinct listener class built with this popup.
        nameAscLayout.setOnClickListener(new NameAscClickListener(this));
        nameDescLayout.setOnClickListener(new NameDescClickListener(this));
        createTimeAscLayout.setOnClickListener(new CreateTimeAscClickListener(this));
        createTimeDescLayout.setOnClickListener(new CreateTimeDescClickListener(this));

        importView.setOnClickListener(new ImportClickListener(this));
        createFolderView.setOnClickListener(new CreateFolderClickListener(this));
    }

    public void setListener(IFolderOperatePopupListener listener) {
        this.listener = listener;
    }

    /**
     * Callback type held by the listener field; action is an int code chosen by whoever calls
     * onSelectItem.
     */
    public interface IFolderOperatePopupListener {
        void onSelectItem(int action);
    }
}
