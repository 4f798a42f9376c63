// Part of the stand-in for EasyPhotos (photo picker library, not served by any registry): the
// headless fragment that runs one picker or camera request.
package com.huantansheng.easyphotos.builder;

import android.app.Activity;
import android.app.Fragment;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.huantansheng.easyphotos.setting.AlbumSetting;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Starts ACTION_GET_CONTENT (image/*) or ACTION_IMAGE_CAPTURE for its activity. Picked content is
 * copied into the app's files dir ("photos/") so each Photo has a file path; the copy runs on a
 * worker thread and the callback is called on the main thread. The fragment removes itself after
 * one result.
 */
public class PhotoResultFragment extends Fragment {

    static final String TAG = "photo_result_";

    private static final int REQUEST_ALBUM = 0x5101;
    private static final int REQUEST_CAMERA = 0x5102;

    AlbumBuilder builder;
    SelectCallback callback;
    private File cameraFile;
    private Uri cameraUri;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept over a configuration change so the result still reaches the callback.
        setRetainInstance(true);
        if (callback == null || builder == null) {
            // Rebuilt by the system without a request: nothing to answer.
            removeSelf();
            return;
        }
        if (savedInstanceState != null) {
            return;
        }
        try {
            if (builder.camera) {
                startCamera();
            } else {
                startAlbum();
            }
        } catch (RuntimeException | IOException e) {
            // No picker or camera app, or the output file could not be made.
            finishWithCancel();
        }
    }

    /**
     * The pick goes to whatever app answers ACTION_GET_CONTENT, unlike EasyPhotos, which opens its
     * own album screen. The system picker sets no limit when EXTRA_ALLOW_MULTIPLE is on, so more
     * than maxCount items can come back; finishWithPhotos trims them afterwards.
     */
    private void startAlbum() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if (AlbumSetting.maxCount > 1) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        startActivityForResult(intent, REQUEST_ALBUM);
    }

    private void startCamera() throws IOException {
        File dir = photoDir(getActivity());
        cameraFile = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        if (!cameraFile.createNewFile() && !cameraFile.exists()) {
            throw new IOException("cannot create " + cameraFile);
        }
        String authority = AlbumSetting.fileProviderAuthority;
        cameraUri = TextUtils.isEmpty(authority) ? Uri.fromFile(cameraFile)
                : FileProvider.getUriForFile(getActivity(), authority, cameraFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        if (requestCode != REQUEST_ALBUM && requestCode != REQUEST_CAMERA) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            if (cameraFile != null && cameraFile.length() == 0) {
                cameraFile.delete();
            }
            finishWithCancel();
            return;
        }
        if (requestCode == REQUEST_CAMERA) {
            if (cameraFile == null || cameraFile.length() == 0) {
                if (cameraFile != null) {
                    cameraFile.delete();
                }
                finishWithCancel();
                return;
            }
            ArrayList<Photo> photos = new ArrayList<>();
            photos.add(new Photo(cameraFile.getName(), cameraUri, cameraFile.getAbsolutePath(), "image/jpeg"));
            finishWithPhotos(photos);
            return;
        }
        final ArrayList<Uri> uris = new ArrayList<>();
        if (data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    if (clip.getItemAt(i).getUri() != null) {
                        uris.add(clip.getItemAt(i).getUri());
                    }
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
        }
        if (uris.isEmpty()) {
            finishWithCancel();
            return;
        }
        final Context context = getActivity().getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ArrayList<Photo> picked = new ArrayList<>();
                for (Uri uri : uris) {
                    try {
                        picked.add(toPhoto(context, uri));
                    } catch (IOException | RuntimeException e) {
                        // An unreadable item is left out of the result.
                    }
                }
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (picked.isEmpty()) {
                            finishWithCancel();
                        } else {
                            finishWithPhotos(picked);
                        }
                    }
                });
            }
        }, "photo-copy").start();
    }

    private void finishWithPhotos(ArrayList<Photo> picked) {
        ArrayList<Photo> result = new ArrayList<>();
        if (!builder.camera) {
            result.addAll(builder.selectedPhotos);
        }
        result.addAll(picked);
        // The oldest entries go first, whereas EasyPhotos' own album stops the user at the limit.
        // For example, with maxCount 3, two photos already selected and two new picks give [old2,
        // new1, new2].
        int max = Math.max(1, AlbumSetting.maxCount);
        while (result.size() > max) {
            result.remove(0);
        }
        for (Photo photo : result) {
            photo.selected = true;
        }
        SelectCallback target = callback;
        removeSelf();
        target.onResult(result, false);
    }

    private void finishWithCancel() {
        SelectCallback target = callback;
        removeSelf();
        if (target != null) {
            target.onCancel();
        }
    }

    private void removeSelf() {
        callback = null;
        if (getFragmentManager() != null) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }

    private static File photoDir(Context context) throws IOException {
        File dir = new File(context.getFilesDir(), "photos");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        return dir;
    }

    /**
     * Reads name and type from the resolver and copies the bytes to a local file (a file:// uri is
     * used in place).
     */
    private static Photo toPhoto(Context context, Uri uri) throws IOException {
        ContentResolver resolver = context.getContentResolver();
        String type = resolver.getType(uri);
        if ("file".equals(uri.getScheme())) {
            File file = new File(uri.getPath());
            if (type == null) {
                type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(file.getName()));
            }
            return new Photo(file.getName(), uri, file.getAbsolutePath(), type);
        }
        String name = null;
        try (Cursor cursor = resolver.query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                name = cursor.getString(0);
            }
        } catch (RuntimeException e) {
            // Some providers answer no queries; the uri's last segment names the file then.
        }
        if (TextUtils.isEmpty(name)) {
            name = uri.getLastPathSegment() != null ? new File(uri.getLastPathSegment()).getName() : "photo";
        }
        if (type == null) {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(name));
        }
        File target = new File(photoDir(context), System.currentTimeMillis() + "_" + name.replace('/', '_'));
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(target)) {
            if (in == null) {
                throw new IOException("no content for " + uri);
            }
            byte[] buffer = new byte[16 * 1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            target.delete();
            throw e;
        }
        return new Photo(name, uri, target.getAbsolutePath(), type);
    }
}
