/*
 * Keeps one row's inflated binding so FolderListAdapter can reuse it through the row view's tag.
 */
package app.folder;

import com.telnodor.offroadearth.business.folder.core.databinding.ItemFolderListBinding;

public final class FolderItemHolder {

    public final ItemFolderListBinding binding;

    public FolderItemHolder(ItemFolderListBinding itemFolderListBinding) {
        super();
        this.binding = itemFolderListBinding;

    }
}
