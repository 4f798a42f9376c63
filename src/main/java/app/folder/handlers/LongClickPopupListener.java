/*
 * One click listener class serves every button of the long-press popup, with caseId telling which
 * button it is. Cases 0 to 3 each pass a fixed option code to handleOption, and any other caseId
 * only dismisses the popup.
 */
package app.folder.handlers;

import android.view.View;

import com.telnodor.offroadearth.business.folder.core.view.FolderLongClickPopup;

/**
 * 长按弹窗各按钮的点击回调：0-3 分别交给弹窗处理对应选项（31、33、34、32），其余关闭弹窗。
 */
public final class LongClickPopupListener implements View.OnClickListener {

    public final FolderLongClickPopup popup;
    /**
     * The codes are not in numeric order: case 1 sends 33 and case 3 sends 32.
     */
    public final int caseId;

    public LongClickPopupListener(FolderLongClickPopup popup, int caseId) {
        this.popup = popup;
        this.caseId = caseId;
    }

    @Override
    public void onClick(View v) {
        switch (caseId) {
            case 0: {
                int index = FolderLongClickPopup.defaultIndex;
                this.popup.handleOption(31);
                break;
            }
            case 1: {
                int index = FolderLongClickPopup.defaultIndex;
                this.popup.handleOption(33);
                break;
            }
            case 2: {
                int index = FolderLongClickPopup.defaultIndex;
                this.popup.handleOption(34);
                break;
            }
            case 3: {
                int index = FolderLongClickPopup.defaultIndex;
                this.popup.handleOption(32);
                break;
            }
            default: {
                int index = FolderLongClickPopup.defaultIndex;
                // Dismissing is the fallback for every caseId outside 0 to 3.
                this.popup.dismiss();
            }
        }
    }
}
