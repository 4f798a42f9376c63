package app.ui.dialog;

import android.view.View;

import com.telnodor.offroadearth.basic.ui.view.UniversalDeleteDialog;

/**
 * 删除弹窗点击事件监听器
 */
public final class DeleteDialogClickListener implements View.OnClickListener {

    /**
     * 关联的弹窗对象
     */
    public final UniversalDeleteDialog dialog;

    /**
     * 绑定的点击行为
     *
     * <ul>
     *   <li>0：取消，关闭弹窗并触发 {@code onCancel()}</li>
     *   <li>其他：确认，关闭弹窗并触发 {@code onConfirm()}</li>
     * </ul>
     */
    public final int action;

    /**
     * 构造函数
     *
     * @param dialog       关联的删除弹窗对象
     * @param action       点击行为标识（0=取消，其他=确认）
     */
    public DeleteDialogClickListener(UniversalDeleteDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    /**
     * 点击事件处理，根据行为标识执行对应操作：
     * <ul>
     *   <li>取消：关闭弹窗，触发 {@code onCancel()}</li>
     *   <li>确认：关闭弹窗，触发 {@code onConfirm()}</li>
     * </ul>
     *
     * @param view 被点击的视图控件
     */
    @Override
    public void onClick(View view) {
        // Only 0 cancels. Every other value, including negatives, confirms.
        switch (action) {
            case 0:
                // 取消操作：关闭弹窗，触发 onCancel 回调
                dialog.dismiss();
                DeleteDialogCallback callback0 = dialog.callback;
                // The callback may be null. In that case the click only closes the dialog.
                if (callback0 != null) {
                    callback0.onCancel();
                }
                break;

            default:
                // 确认操作：关闭弹窗，触发 onConfirm 回调
                dialog.dismiss();
                DeleteDialogCallback callback1 = dialog.callback;
                if (callback1 != null) {
                    callback1.onConfirm();
                }
                break;
        }
    }
}
