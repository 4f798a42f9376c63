/*
 * Finishes the folder-id update that follows a successful import: mode 0 is the success callback
 * and mode 1 the error callback, and both reload the fragment's item list.
 */
package app.folder.handlers;

import io.reactivex.rxjava3.functions.Consumer;


public final class ImportResultConsumer implements Consumer<Object> {

    public final int mode;
    public final ImportResultRunnable owner;

    public ImportResultConsumer(ImportResultRunnable owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    /**
     * The emitted result is not read; owner.owner is the ImportCallback that holds the fragment.
     */
    @Override
    public void accept(Object result) {
        switch (mode) {
            case 0:
                // 更新成功
                owner.owner.fragment.loadItemList();
                return;
            default:
                // 更新失败
                owner.owner.fragment.loadItemList();
                return;
        }
    }

}
