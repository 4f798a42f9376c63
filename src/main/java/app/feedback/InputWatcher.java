/*
 * Reacts to text edits on several screens. The kind code chosen at construction decides which
 * owner class is cast to and which widgets are updated. onTextChanged serves kinds 0 and 3 to 6,
 * plus any code outside 0 to 6, while kinds 1 and 2 act in afterTextChanged. Each branch casts the
 * owner without checking, so the code must match the owner's actual class or a ClassCastException
 * is thrown.
 */
package app.feedback;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import app.AppConfig;

import com.telnodor.offroadearth.biz.feedback.core.R;
import com.telnodor.offroadearth.biz.feedback.core.view.FeedbackActivity;
import com.telnodor.offroadearth.business.folder.core.view.FolderListFragment;
import com.telnodor.offroadearth.business.folder.core.view.NewFolderPopup;
import com.telnodor.offroadearth.business.offline.core.view.OfflineMapEarthFragment;
import com.telnodor.offroadearth.business.personcenter.view.userinfo.DescEditPopup;
import com.telnodor.offroadearth.business.personcenter.view.userinfo.EditDescActivity;
import com.telnodor.offroadearth.business.personcenter.view.userinfo.EditNameActivity;
import com.telnodor.offroadearth.business.search.core.view.SearchFragment;

import java.util.regex.Pattern;

public final class InputWatcher implements TextWatcher {
    
    /**
     * Kinds are 0 for the feedback description counter, 1 for folder search, 2 for the new folder
     * popup, 3 for the offline map search box, 4 for the description popup counter, 5 for the
     * introduction counter and 6 for the name filter. Any other value in onTextChanged means the
     * search fragment.
     */
    public final int kind;
    public final LifecycleOwner owner;
    
    public InputWatcher(
            LifecycleOwner owner,
            int kind
    ) {
        this.kind = kind;
        this.owner = owner;
    }
    
    @Override public final void onTextChanged( CharSequence s, int start, int before, int count ) {
        switch( kind ) {
            case 0: {
                FeedbackActivity activity = ((FeedbackActivity) owner);
                // The counter is rebuilt from the whole text length on every change, not from the
                // count of changed characters.
                activity.descNumberText.setText( activity.getString(R.string.feedback_describe_text_number, s.length() ) );
            } break;
            // These codes are listed so they skip the default branch, which would cast their
            // owners to SearchFragment.
            case 1:
            case 2:
                break;
            case 3:
                // The clear and go buttons appear together only while there is text. When the text
                // is empty, GONE removes them from the layout.
                if (TextUtils.isEmpty(s)) {
                    ((OfflineMapEarthFragment) owner).searchClearButton.setVisibility(View.GONE);
                    ((OfflineMapEarthFragment) owner).gotoButton.setVisibility(View.GONE);
                } else {
                    ((OfflineMapEarthFragment) owner).searchClearButton.setVisibility(View.VISIBLE);
                    ((OfflineMapEarthFragment) owner).gotoButton.setVisibility(View.VISIBLE);
                }
                break;
            case 4:
                DescEditPopup activity = ((DescEditPopup) owner);
                int descNumber = 0;
                // Null or empty text counts as 0. The number is put in front of a fixed suffix
                // string, so "hello" shows 5 followed by that text.
                if (s!=null && s.length() > 0){
                    descNumber = s.length();
                }
                activity.numberText.setText(descNumber + activity.getContext().getString(com.telnodor.offroadearth.business.personalcenter.R.string.popup_edit_user_desc_input_text_number));
                break;
            case 5:
                EditDescActivity descActivity = ((EditDescActivity) owner);
                descActivity.binding.tvIntroductionTextNumber.setText( descActivity.getString(com.telnodor.offroadearth.business.personalcenter.R.string.edit_introduction_tv_name_number, s.length() ) );
                break;
            case 6:
                EditNameActivity nameActivity = ((EditNameActivity) owner);
                String editable = nameActivity.binding.etName.getText().toString();
                // keep only letters, digits and CJK characters
                String filtered = Pattern.compile("[^a-zA-Z0-9\\u4e00-\\u9fa5]").matcher(editable).replaceAll("");
                // The text is written back only when something was removed, because setText runs
                // this watcher again and the nested call then finds nothing to change. For
                // example, "ab_c!" is rewritten as "abc".
                if (!editable.equals(filtered)) {
                    nameActivity.binding.etName.setText(filtered);
                }
                // Text over 11 characters only triggers a toast; the text itself is not cut.
                if (nameActivity.binding.etName.getText().length()>11) {
                    AppConfig.showToast(nameActivity, nameActivity.getResources().getString(com.telnodor.offroadearth.business.personalcenter.R.string.popup_edit_user_name_max_len_fail));
                }
                nameActivity.binding.tvNameTextNumber.setText( nameActivity.getString(com.telnodor.offroadearth.business.personalcenter.R.string.edit_name_tv_name_number, s.length() ) );
                break;
            default:
                if (TextUtils.isEmpty(s)) {
                    ((SearchFragment) owner).inputClearLayout.setVisibility(View.GONE);
                } else {
                    ((SearchFragment) owner).inputClearLayout.setVisibility(View.VISIBLE);
                }
                break;
        }
    }
    
    @Override public final void beforeTextChanged( CharSequence s, int start, int count, int after ) {}
    
    @Override public final void afterTextChanged( Editable s ) {
        switch( kind ) {
            case 1:
                // Non-empty text runs a search on every change. Clearing the field reloads the
                // full list instead.
                if (s.length()>0){
                    ((FolderListFragment) owner).searchClearIcon.setVisibility(View.VISIBLE);
                    ((FolderListFragment) owner).searchItems(true);
                } else {
                    ((FolderListFragment) owner).searchClearIcon.setVisibility(View.INVISIBLE);
                    ((FolderListFragment) owner).loadItemList();
                }
                break;
            case 2:
                // INVISIBLE keeps the clear button's space in the layout, unlike the GONE used for
                // kinds 3 and above.
                if (s.length()>0){
                    ((NewFolderPopup) owner).clearButton.setVisibility(View.VISIBLE);
                } else {
                    ((NewFolderPopup) owner).clearButton.setVisibility(View.INVISIBLE);
                }
                break;
            default:
                break;
        }
    }
}
