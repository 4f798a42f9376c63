/*
 * Bridges a path-selector item click to the import popup's listener. It takes the path of the
 * first non-null selected file, sends it to record or route import according to importType, and
 * then closes the selector.
 */
package com.telnodor.offroadearth.business.folder.core.view;

import android.view.View;
import android.widget.TextView;

import com.molihuan.pathselector.entity.FileBean;
import com.molihuan.pathselector.entity.FontBean;
import com.molihuan.pathselector.fragment.BasePathSelectFragment;

import java.util.Iterator;
import java.util.List;

public final class FolderImportPathClickListener extends com.molihuan.pathselector.listener.CommonItemListener {
    public final int importType;
    public final FolderImportOperatePopup popup;

    public FolderImportPathClickListener(FolderImportOperatePopup popup, FontBean fontBean, int importType) {
        super(fontBean);
        this.popup = popup;
        this.importType = importType;
    }

    public boolean onClick(View v, TextView pathTextView, List<FileBean> list, String path, BasePathSelectFragment fragment) {

        // Stays empty when the list holds no non-null entry, which sends the import listener down
        // its nothing-selected branch.
        String selectedFilePath = "";
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            FileBean file = (FileBean) iterator.next();
            if (file != null) {
                selectedFilePath = file.getPath();
                break;
            }
        }
        FolderImportOperatePopup.OnInvokeImportListener importListener = this.popup.importListener;
        if (importListener != null) {
            // 41 imports a record file, 42 a route file
            if (importType == 41) {
                importListener.invokeImportRecord(selectedFilePath);
            } else if (importType == 42) {
                importListener.invokeImportRoute(selectedFilePath);
            }
        }
        // The selector closes even when no import listener is set or importType matches neither
        // case.
        fragment.close();
        return false;
    }
}
