/*
 * Deletes one mark point and reports the outcome to an optional listener. With action 0 it removes
 * the current user's row from the local database and then drops the matching folder entry. Any
 * other action hands the work to the manager's own delete method.
 */
package app.dispatch;

import app.AppConfig;

import com.telnodor.offroadearth.business.folder.inter.FolderManager;
import com.telnodor.offroadearth.business.markpoint.core.db.dao.MarkPointDao;
import com.telnodor.offroadearth.business.markpoint.inter.listener.IDeleteMarkPointListener;

public final class DeleteMarkPointTask implements Runnable {

    public final String dataId;
    public final IDeleteMarkPointListener listener;

    public final MarkPointLocalManager manager;
    // 0 deletes locally, anything else goes through the manager's delete flow
    public final int action;
    public DeleteMarkPointTask(MarkPointLocalManager manager, String dataId, IDeleteMarkPointListener listener,int action) {
        this.action=action;
        this.manager=manager;
        this.dataId = dataId;
        this.listener = listener;
    }

    @Override
    public void run() {
        switch (action){
            case 0:
                // The DAO is read from the manager when the task runs. If it is null, the listener
                // gets a failure and nothing is deleted.
                MarkPointDao markPointDao = manager.markPointDao;
                if (markPointDao == null) {
                    if (listener != null) {
                        listener.onFailed("db error");
                    }
                }  else {
                    // The delete is scoped to the current account's user name as well as dataId.
                    // The returned row count decides the outcome: 0 rows means failure, and 1 or
                    // more means success.
                    int delLocalCount=markPointDao.deleteMarkPointByDataIdAndUser(manager.accountManager.getCurrentUserName(), dataId);
                    if(delLocalCount>0){
                        FolderManager folderManager = manager.folderManager;
                        if(null!=folderManager){
                            // The folder entry is removed only after at least one row was deleted,
                            // so a failed delete leaves the folders untouched.
                            folderManager.delete(AppConfig.context, dataId, 1, null);
                        }

                        if (listener!=null){
                            listener.onSuccess();
                        }
                    }else{
                        if (listener!=null){
                            listener.onFailed("cancel failed from local");
                        }
                    }
                }
                break;
            // The listener is passed through unchanged, so the manager's delete flow reports the
            // result itself.
            default:manager.deleteMarkPoint(dataId,listener);
        }
    }
}
