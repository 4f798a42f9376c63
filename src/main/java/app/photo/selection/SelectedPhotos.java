/*
 * Keeps a process-wide list of the photos the user picked, shared through static members. Each
 * added photo is marked selected and appended, including duplicates.
 */
package app.photo.selection;

import com.huantansheng.easyphotos.models.album.entity.Photo;

import app.state.AppState;

import java.util.ArrayList;

public abstract class SelectedPhotos {

    public static ArrayList selectedPhotos = new ArrayList();

    public static void addPhoto(Photo photo){
        if(selectedPhotos.isEmpty()){
            photo.selected = true;
            selectedPhotos.add(photo);
            return;
        }
        int retryCount = AppState.retryCount;
        photo.selected = true;
        selectedPhotos.add(photo);
    }

    public static int getCount(){
        return SelectedPhotos.selectedPhotos.size();
    }

    public static boolean isSelectionEmpty(){
        return SelectedPhotos.selectedPhotos.isEmpty();
    }

    /**
     * The entry is cast to Photo. num must be between 0 and getCount() - 1.
     */
    public static String getPhotoPath(int num){
        return ((Photo) SelectedPhotos.selectedPhotos.get(num)).path;
    }
}
