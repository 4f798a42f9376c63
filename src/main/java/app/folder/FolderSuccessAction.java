/*
 * Completion callback for the deletes in FolderManagerImpl: every code calls success() on a
 * non-null listener, so the code (0 clear, 1 delete, other batch delete) only labels the branch.
 */
package app.folder;

import io.reactivex.rxjava3.functions.Action;

import com.telnodor.offroadearth.business.folder.inter.listener.IFolderListener;

public final class FolderSuccessAction implements Action {

    public final int code;

    public final IFolderListener listener;

    public FolderSuccessAction(IFolderListener listener, int value) {
        this.code = value;
        this.listener = listener;
    }

    @Override
    public void run() {
        switch (this.code) {
            case 0:
                // 清空数据
                if (listener != null) {
                    listener.success();
                }
                break;
            case 1:
                // 删除
                if (listener != null) {
                    listener.success();
                }
                break;
            // Code 2 from deleteList lands in this default branch.
            default:
                // 批量删除
                if (listener != null) {
                    listener.success();
                }
                break;
        }
    }
}
