/*
 * Handles the confirm click of the file picker. It takes the path of the first non-null selected
 * file, passes it to the popup's import listener and then closes the picker.
 */
package com.telnodor.offroadearth.business.navi.core.view;

import android.view.View;
import android.widget.TextView;

import com.molihuan.pathselector.entity.FileBean;
import com.molihuan.pathselector.entity.FontBean;
import com.molihuan.pathselector.fragment.BasePathSelectFragment;
import com.molihuan.pathselector.listener.CommonItemListener;

import java.util.List;

public final class RouteImportPathCallback extends CommonItemListener {
    public final RouteImportOperatePopup popup;

    public RouteImportPathCallback(RouteImportOperatePopup popup, FontBean fontBean) {
        super(fontBean);
        this.popup = popup;
    }

    @Override
    public final boolean onClick(View v, TextView textView, List selectedFiles, String selectedPath, BasePathSelectFragment pathSelectFragment) {
        List list = selectedFiles;
        // This stays empty when nothing, or only nulls, were selected, and RouteImportListener
        // treats the empty string as no route chosen.
        String result = "";

        for(FileBean selectedFile : (List<FileBean>) list) {
            if (selectedFile != null) {
                result = selectedFile.getPath();
                break;
            }
        }

        if (this.popup.importListener != null) {
            this.popup.importListener.invokeImportRoute(result);
        }

        // The picker closes even when no import listener is set, so the chosen path is simply
        // dropped in that case.
        pathSelectFragment.close();
        return false;
    }
}
