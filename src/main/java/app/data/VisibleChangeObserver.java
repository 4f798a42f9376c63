/*
 * Keeps a folder item's stored visible flag in step with its observable and announces each change.
 */
package app.data;

import androidx.databinding.Observable;

import app.AppConfig;

public final  class VisibleChangeObserver extends Observable.OnPropertyChangedCallback {
  public final FolderItemEntity item;
  @Override
  public final void onPropertyChanged(Observable sender, int propertyId) {
    FolderItemEntity folderItemEntity = item;
    // Copied before posting, so receivers on "Folder_Item_Visible_Change" read the new value from
    // visible.
    folderItemEntity.visible = folderItemEntity.observableVisible.get();
    AppConfig.getChannel("Folder_Item_Visible_Change").post(folderItemEntity);
  }
  public VisibleChangeObserver(FolderItemEntity folderItemEntity) {

    item = folderItemEntity;
  }
}
