/*
 * Posts the owning folder item on the "Folder_Item_Multi_Check" channel whenever its multi-check
 * state changes.
 */
package app.data;

import androidx.databinding.Observable;

import app.AppConfig;

public final class MultiCheckObserver extends Observable.OnPropertyChangedCallback {
  public final FolderItemEntity item;
  @Override
  public void onPropertyChanged(Observable sender, int propertyId) {
    // propertyId is ignored, so any change notification posts the item.
    AppConfig.getChannel("Folder_Item_Multi_Check").post(item);
  }
  public MultiCheckObserver(FolderItemEntity folderItemEntity) {

    item = folderItemEntity;
  }
}
