/*
 * Receives the photos picked in the album and routes them by mode. Mode 0 replaces the photo list
 * of a PhotoAdapter target, mode 1 appends to it, and any other mode treats the target as an
 * EditDataActivity and compresses each picked image. For compression, each photo gets its own
 * EditDataModel with an output folder under the app's files, and its sources are queued on
 * AsyncTask's serial executor.
 */
package app.markpoint2;

import android.os.AsyncTask;
import android.util.Log;

import androidx.constraintlayout.core.state.FolderLogConsumer;

import com.blankj.molihuan.utilcode.util.TwoArgTaskRunnable;
import com.telnodor.offroadearth.basic.utils.compress.ImageCompressor;
import com.telnodor.offroadearth.business.markpoint.core.adapter.PhotoAdapter;
import com.telnodor.offroadearth.business.personcenter.view.userinfo.EditDataActivity;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import app.io.CompressSource;
import app.io.EditDataModel;
import app.io.FileStreamReader;
import app.personcenter.edit.EditDataCallback;
import com.huantansheng.easyphotos.callback.SelectCallback;

public final class PhotoResultCallback extends SelectCallback {

    /**
     * Selects the branch in onResult; target must be a PhotoAdapter for 0 and 1 and an
     * EditDataActivity otherwise, or the casts there throw ClassCastException.
     */
    public final int mode;

    public final Object target;

    public PhotoResultCallback(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onResult(ArrayList photos, boolean isOriginal) {
        switch (mode) {
            case 0: {
                if (PhotoAdapter.debug) {
                    for (Photo photo : (ArrayList<Photo>) photos) {
                        Log.e("photo", "uri = " + photo.uri);
                        Log.e("photo", "type = " + photo.type);
                        Log.e("photo", "path = " + photo.path);
                        Log.e("photo", "name = " + photo.name);
                    }
                }
                PhotoAdapter adapter = (PhotoAdapter) target;
                // Clearing first makes the adapter show exactly the new selection instead of
                // adding to the old one.
                adapter.photos.clear();
                adapter.photos.addAll((ArrayList<Photo>) photos);
                adapter.notifyDataSetChanged();
                break;
            }
            case 1: {
                if (PhotoAdapter.debug) {
                    for (Photo photo : (ArrayList<Photo>) photos) {
                        Log.e("photo", "uri = " + photo.uri);
                        Log.e("photo", "type = " + photo.type);
                        Log.e("photo", "path = " + photo.path);
                        Log.e("photo", "name = " + photo.name);
                    }
                }
                PhotoAdapter adapter = (PhotoAdapter) target;
                // Keeps the photos already shown and adds the new ones after them.
                adapter.photos.addAll(photos);
                adapter.notifyDataSetChanged();
                break;
            }
            default:
                for (Photo photo : (ArrayList<Photo>) photos) {
                    // A new model and compressor are built per photo, so each image gets its own
                    // compression job writing into the same folder.
                    EditDataActivity activity = (EditDataActivity) target;
                    String path = photo.path;
                    EditDataModel model = new EditDataModel(activity);
                    model.files.add(new FileStreamReader(path));
                    model.maxLength = 100;
                    File externalDir = activity.getApplicationContext().getExternalFilesDir("OffRoadEarth");
                    // Without external storage the compress folder goes under the internal files dir.
                    String compressDir = (externalDir != null ? externalDir : activity.getFilesDir()) + "/compress/";
                    // The folder is created before compression; the mkdirs result is ignored
                    // because it is also false when the folder already exists.
                    new File(compressDir).mkdirs();
                    model.compressFilePath = compressDir;
                    model.threadStrategy = new FolderLogConsumer(24);
                    model.picker = new EditDataCallback(activity);
                    ImageCompressor compressor = new ImageCompressor(model);
                    ArrayList files = compressor.files;
                    EditDataCallback picker = compressor.picker;
                    // 没有待压缩的图片时记录错误
                    if (files == null || files.size() == 0 && picker != null) {
                        Throwable error = new NullPointerException("image file cannot be null");
                        if (EditDataActivity.debug) {
                            Log.e("EditDataActivity", "onError = " + error.toString());
                        }
                    }
                    // 逐个串行提交压缩任务
                    Iterator iterator = files.iterator();
                    while (iterator.hasNext()) {
                        CompressSource source = (CompressSource) iterator.next();
                        // SERIAL_EXECUTOR runs one task at a time in submission order across the
                        // process, so these compressions happen one after another.
                        AsyncTask.SERIAL_EXECUTOR.execute(new TwoArgTaskRunnable(compressor, model.context, 1, source));
                        // Each source is removed right after being queued, leaving
                        // compressor.files empty once the loop ends.
                        iterator.remove();
                    }
                }
                break;
        }
    }

    @Override
    public final void onCancel() {

    }
}
