/*
 * Bottom sheet that asks for a folder name, used for both creating and renaming. onCreate limits
 * the input, wires the clear, back and confirm buttons, fills the input from folderInfo and
 * chooses the title from isRename, so setRename and folderInfo must be set before it runs. The
 * result leaves through INewFolderListener, which the folder list's new-folder and rename
 * listeners implement. dismiss clears the text and hides the clear button so the next opening
 * starts empty.
 */
package com.telnodor.offroadearth.business.folder.core.view;

import android.content.Context;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.telnodor.offroadearth.biz.account.inter.AccountManager;
import com.telnodor.offroadearth.business.folder.core.R;
import com.telnodor.offroadearth.business.folder.core.db.FolderDatabase;
import com.telnodor.offroadearth.business.folder.core.db.IFolderDao;
import com.lxj.xpopup.core.BottomPopupView;

import app.data.FolderItemEntity;
import app.feedback.InputWatcher;
import app.filter.SpecialCharFilter;
import app.folder.handlers.NewFolderClickHandler;
import app.registry.InstanceCache;

public class NewFolderPopup extends BottomPopupView {

    public boolean isRename = false;
    public static final int DEFAULT_TYPE = 0;
    /**
     * Both are fetched once, at construction; folderDao comes from FolderDatabase.getInstance for
     * this popup's context.
     */
    public final AccountManager accountManager;
    public final IFolderDao folderDao;
    public EditText nameInput;
    public ImageView clearButton;
    /**
     * When non-null, its title prefills the input.
     */
    public FolderItemEntity folderInfo;
    public INewFolderListener listener;

    public NewFolderPopup(@NonNull Context context) {
        super(context);
        this.accountManager = InstanceCache.get(AccountManager.class);
        this.folderDao = FolderDatabase.getInstance(getContext()).getFolderDao();
    }

    public void setRename(boolean rename) {
        isRename = rename;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_new_folder;
    }

    @Override
    public final void onCreate() {
        nameInput = (EditText) findViewById(R.id.et_popup_new_folder_input);
        // Names pass through SpecialCharFilter and are capped at 50 characters by LengthFilter;
        // for example, pasting 60 characters into an empty field keeps the first 50.
        nameInput.setFilters(new InputFilter[]{
                new SpecialCharFilter(),
                new InputFilter.LengthFilter(50),
        });
        clearButton = (ImageView) findViewById(R.id.iv_popup_new_folder_input_clear);
        clearButton.setOnClickListener(new NewFolderClickHandler(this, 0));

        nameInput.addTextChangedListener(new InputWatcher(this, 2));


        View backButton = findViewById(R.id.ll_popup_new_folder_back);
        backButton.setOnClickListener(new NewFolderClickHandler(this, 1));

        View confirmButton = findViewById(R.id.tv_popup_new_folder_finish);
        confirmButton.setOnClickListener(new androidx.navigation.DialogClickListener(this, 4
        ));

        // Runs after the watcher is attached, so prefilled text is reported to InputWatcher as a
        // change.
        if (folderInfo != null) {
            nameInput.setText(folderInfo.title);
        }

        TextView titleView = findViewById(R.id.tv_popup_new_folder_title);
        if (isRename) {
            titleView.setText(getResources().getString(R.string.popup_folder_new_title_rename));
        } else {
            titleView.setText(getResources().getString(R.string.popup_folder_new_title_create));
        }
    }


    public interface INewFolderListener {
        void save(String folderName);

        void update(FolderItemEntity folder);
    }

    @Override
    public final void dismiss() {
        // Clearing here makes a reused popup open with an empty field and a hidden clear button;
        // the text change also reaches InputWatcher.
        this.nameInput.setText("");
        this.clearButton.setVisibility(View.INVISIBLE);
        super.dismiss();
    }
}
