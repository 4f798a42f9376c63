/*
 * compress reads the whole source into memory and writes it to a timestamped .jpg, in
 * compressFilePath or, when that is empty, the context's cache directory. A source larger than
 * maxLength KB is first decoded at a power-of-two sample size so its longer side is at most 1280
 * px, then re-encoded as JPEG at quality 60. handleMessage runs on the main looper and turns the
 * worker's messages into an upload, a failure report or a loading dialog. With no picker, every
 * message is dropped.
 */
package com.telnodor.offroadearth.basic.utils.compress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import app.AppConfig;
import app.io.CompressSource;
import app.io.EditDataModel;
import app.personcenter.edit.EditDataCallback;

/**
 * Shrinks a picked photo before it is uploaded as the avatar. compress runs on a worker thread
 * (TwoArgTaskRunnable type 1), which reports on the handler: message 1 when work starts, 0 with
 * the compressed file, 2 with the IOException. On the main thread a compressed file is uploaded
 * through the account manager, whose result reaches the picker (EditDataCallback).
 */
public final class ImageCompressor {

    /** Longest side of the written image, in pixels. */
    private static final int MAX_SIDE = 1280;

    /**
     * The model's file list, kept as a raw ArrayList.
     */
    public final ArrayList files;
    public final EditDataCallback picker;
    /** Sources of at most this many KB are written unchanged. */
    public final int maxLength;
    public final String compressFilePath;
    public final Handler handler;

    public ImageCompressor(EditDataModel model) {
        this.files = model.files;
        this.picker = model.picker;
        this.maxLength = model.maxLength;
        this.compressFilePath = model.compressFilePath;
        this.handler = new Handler(Looper.getMainLooper(), this::handleMessage);
    }

    public File compress(Context context, CompressSource source) throws IOException {
        // The whole source is held in memory, so a large photo costs its full size here.
        byte[] bytes = readAll(source.openStream());
        String dir = TextUtils.isEmpty(compressFilePath) ? context.getCacheDir().getAbsolutePath() : compressFilePath;
        new File(dir).mkdirs();
        // The name is the current time in milliseconds, so two calls in the same millisecond write
        // the same file.
        File target = new File(dir, System.currentTimeMillis() + ".jpg");
        byte[] out = bytes;
        // maxLength is in KB: with 200, sources over 204800 bytes are re-encoded, and smaller ones
        // are written byte for byte, whatever they contain. The long multiply keeps a large
        // maxLength from overflowing int.
        if (bytes.length > maxLength * 1024L) {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            // This first pass reads only the dimensions, without allocating pixels.
            BitmapFactory.decodeByteArray(bytes, 0, bytes.length, bounds);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            // The sample size doubles until the longer side fits, using integer division. For
            // 4000x3000, 4000 and 2000 are too large and 1000 fits, so inSampleSize is 4 and the
            // bitmap is about 1000x750.
            while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > MAX_SIDE) {
                options.inSampleSize *= 2;
            }
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
            // Data that cannot be decoded fails here, before the target file is opened.
            if (bitmap == null) {
                throw new IOException("not an image");
            }
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, buffer);
            // Recycled right after encoding to free the pixel memory, since only the JPEG bytes
            // are kept.
            bitmap.recycle();
            out = buffer.toByteArray();
        }
        FileOutputStream stream = new FileOutputStream(target);
        try {
            stream.write(out);
        } finally {
            // The stream is closed even when write throws; the IOException still reaches the
            // caller.
            AppConfig.closeQuietly(stream);
        }
        return target;
    }

    private static byte[] readAll(InputStream input) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        AppConfig.copyStream(input, buffer);
        return buffer.toByteArray();
    }

    private boolean handleMessage(Message message) {
        // With no picker there is nothing to upload for or report to, so the message is just
        // consumed.
        if (picker == null) {
            return true;
        }
        switch (message.what) {
            case 0:
                // 上传压缩后的头像
                picker.activity.accountManager.updateUserAvatar((File) message.obj, picker);
                break;
            case 2:
                // String.valueOf gives "null" when obj is null, so the failure callback always
                // gets a string.
                picker.onUploadFiled(String.valueOf(message.obj));
                break;
            default:
                // Message 1, and any other unknown what, shows the save loading dialog.
                AppConfig.showLoading(picker.activity, picker.activity.getString(
                        com.telnodor.offroadearth.business.personalcenter.R.string.edit_data_tv_save_loading));
                break;
        }
        return true;
    }
}
