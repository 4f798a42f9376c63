/*
 * Translates one database result into a call on IFolderListener, choosing the branch by the code
 * given at construction. Codes 3, 5 and 7 carry a success value (rename count, update count,
 * inserted row id) that is cast but unused before success(). Codes 0, 1, 2, 4 and 6, and any other
 * code, treat the value as a Throwable and pass it to failure(). A null listener drops the result
 * without a call.
 */
package app.folder;

import io.reactivex.rxjava3.functions.Consumer;

import com.telnodor.offroadearth.business.folder.inter.listener.IFolderListener;

public final class FolderResultConsumer implements Consumer {

    /**
     * The code must match the type of value delivered: a success code on an error path would fail
     * its Integer or Long cast with a ClassCastException.
     */
    public final int code;
    public final IFolderListener listener;


    public FolderResultConsumer(IFolderListener listener, int value) {
        this.code = value;
        this.listener = listener;
    }

    @Override
    public void accept(Object obj) {

        switch (this.code) {
            case 0:
                // 清空数据
                Throwable e = (Throwable) obj;
                if (listener != null) {
                    listener.failure(e);
                }
                break;
            case 1:
                // 删除
                Throwable deleteError = (Throwable) obj;
                if (listener != null) {
                    listener.failure(deleteError);
                }
                break;
            case 2:
                // 批量删除
                Throwable deleteListError = (Throwable) obj;
                if (listener != null) {
                    listener.failure(deleteListError);
                }
                break;
            case 3:
                // 修改文件名
                Integer renamedCount = (Integer) obj;
                if (listener != null) {
                    listener.success();
                }
                break;
            case 4:
                // 修改文件名
                Throwable renameError = (Throwable) obj;
                if (listener != null) {
                    listener.failure(renameError);
                }
                break;
            case 5:
                // 更新
                Integer i = (Integer) obj;

                if (listener != null) {
                    listener.success();
                }
                break;
            case 6:
                // 更新
                Throwable updateError = (Throwable) obj;
                if (listener != null) {
                    listener.failure(updateError);
                }
                break;
            case 7:
                // 新建
                Long id = (Long) obj;
                if (listener != null) {
                    listener.success();
                }
                break;
            // Code 8, the insert failure, lands here along with any unlisted code.
            default:
                // 新建
                Throwable insertError = (Throwable) obj;
                if (listener != null) {
                    listener.failure(insertError);
                }
                break;
        }
    }

}
