/*
 * Holds state for the edit-data screen: the activity as context, a file list, a length limit, and
 * slots for a compressed file path and two helpers.
 */
package app.io;

import android.content.Context;

import app.personcenter.edit.EditDataCallback;
import com.telnodor.offroadearth.business.personcenter.view.userinfo.EditDataActivity;

import java.util.ArrayList;

public final class EditDataModel {
    public final ArrayList files;
    public final Context context;
    public int maxLength;
    public String compressFilePath;
    /**
     * picker and threadStrategy stay null until assigned.
     */
    public EditDataCallback picker;
    public androidx.constraintlayout.core.state.FolderLogConsumer threadStrategy;
    {
        // The instance initializer runs before the constructor body, so maxLength starts at 100
        // for every instance.
        maxLength = 100;
    }

    public EditDataModel(EditDataActivity messageDialogActivity) {

        this.context = messageDialogActivity;
        files = new ArrayList();
    }
}
