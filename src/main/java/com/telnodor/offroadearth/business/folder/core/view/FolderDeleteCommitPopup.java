/*
 * Centered confirmation dialog shown before folder items are deleted. onCreate looks up the title,
 * message, confirm and cancel views, attaches a DeleteCommitClickListener to the two buttons, and
 * fills in the text from items. One item produces a message naming its kind and title; anything
 * else produces a batch-delete message. items is read in onCreate, so it has to be assigned before
 * onCreate runs.
 */
package com.telnodor.offroadearth.business.folder.core.view;

import com.telnodor.offroadearth.business.folder.core.R;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;

import java.util.List;

import app.data.FolderItemEntity;
import app.folder.handlers.DeleteCommitClickListener;

public class FolderDeleteCommitPopup extends CenterPopupView {
    /**
     * Raw list whose elements are cast to FolderItemEntity; a null or empty list falls through to
     * the batch-delete text.
     */
    public List items;
    public IOnDeleteClickListener deleteListener;

    public TextView titleView;
    public TextView contentView;
    public TextView commitView;
    public TextView cancelView;

    public static final int NONE = 0;

    public FolderDeleteCommitPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_folder_delete_item;
    }

    /**
     * 初始化组件
     */
    @Override
    public final void onCreate() {
        // The views must be looked up first, because the listeners and the text code below both
        // dereference them.
        initViewComponent();
        initOperateEvents();

        // 单条查询时 加载对应内容
        if (items != null && items.size() == 1) {
            FolderItemEntity item = (FolderItemEntity) items.get(0);

            if (items != null) {
                titleView.setText("删除");
                int type = item.type;
                // 类型 0 为文件夹，其余类型显示条目名称
                if (type == 0) {
                    titleView.append("文件夹");
                    contentView.setText("该操作会删除文件夹下所有内容\n确定要删除此文件夹吗？");
                } else {
                    switch (type) {
                        case 1:
                            contentView.setText("标记点");
                            break;

                        case 2:
                            contentView.setText("收藏点");
                            break;

                        case 3:
                            contentView.setText("规划");
                            break;

                        case 4:
                            contentView.setText("轨迹");
                            break;
                    }
                    // A type outside 0 to 4 matches no case, so the quoted title is appended to
                    // whatever text the content view already holds.
                    contentView.append(String.format(
                            "\"%s\"\n确定删除？", item.title));
                }
            }
        }

        // 多选删除
        else {
            titleView.setText("批量删除");
            contentView.setText("该操作会删除所选的所有内容\n确定要删除吗？");
        }
    }

    /**
     * 初始化组件view
     */
    private void initViewComponent() {
        titleView = (TextView) findViewById(R.id.tv_popup_folder_delete_title);
        contentView = (TextView) findViewById(R.id.tv_popup_folder_delete_content);
        commitView = (TextView) findViewById(R.id.tv_popup_folder_delete_commit);
        cancelView = (TextView) findViewById(R.id.tv_popup_folder_delete_cancel);
    }

    /**
     * 初始化组件事件
     */
    private void initOperateEvents() {
        // Both buttons share one listener class, and the second argument (0 for confirm, 1 for
        // cancel) tells it which button was pressed.
        commitView.setOnClickListener(new DeleteCommitClickListener(this, 0));
        cancelView.setOnClickListener(new DeleteCommitClickListener(this, 1));    }

    /**
     * 删除点击事件监听器
     */
    public interface IOnDeleteClickListener {
        void delete(List<FolderItemEntity> list);
    }
}
