package app.ui.dialog;

/**
 * 删除弹窗回调接口
 */
public interface DeleteDialogCallback {

    /**
     * 点击取消按钮时触发
     */
    void onCancel();

    /**
     * 点击确认按钮时触发
     */
    void onConfirm();
}
