/*
 * Shares a ThumbnailInfo image through the WeChat OpenSDK. It tags the item with a time-based
 * label. On Android 10 (Q) and later it also writes the thumbnail as a JPEG into the public
 * Pictures share folder through MediaStore, so the request can carry a file path. When that path
 * is not available, the bitmap itself is sent, recompressed to fit 512000 bytes. The request goes
 * through the ShareService set as the CallbackAdapter singleton's target, which is also cast to
 * the WxApiState that holds the API; nothing is sent when no target is set.
 */
package app.share;

import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.telnodor.offroadearth.MainActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;

import app.AppConfig;
import app.callback2.CallbackAdapter;
import common.DebugFlag;
import app.media.ThumbnailInfo;
import app.record.ShareService;
import app.wechat.WxApiState;

public final class ShareHelper {

  public static void share(final MainActivity activity, final ThumbnailInfo param) {
    // Creates the shared CallbackAdapter lazily with a double check; the re-check inside
    // synchronized stops two threads from each creating one.
    if (CallbackAdapter.instance == null) {
      synchronized (CallbackAdapter.class) {
        if (CallbackAdapter.instance == null) {
          CallbackAdapter.instance = new CallbackAdapter();
        }
      }
    }
    final CallbackAdapter callbackAdapter = CallbackAdapter.instance;
    // The key is used as the label, the file name and the transaction prefix: wx_share_123 names
    // the file wx_share_123.jpg.
    final String key = "wx_share_" + System.currentTimeMillis();
    param.label = key;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      // save thumbnail
      boolean saved = false;
      Bitmap thumbnail = param.thumbnail;
      // getExternalFilesDir生成app专属的外部存储文件目录
      File externalDir = activity.getExternalFilesDir(
          Environment.DIRECTORY_PICTURES);
      if (externalDir != null) {
        File dir = new File(externalDir, "OffRoadEarth/share/");
        if (!dir.exists()) {
          dir.mkdirs();
        }
      }
      // 首先插入一行数据表示我们要插入一张图片，此时返回的uri指向了这条数据
      ContentValues values = new ContentValues();
      values.put(MediaStore.MediaColumns.DISPLAY_NAME, key + ".jpg");
      values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
      // 该照片的相对存储路径
      values.put(MediaStore.MediaColumns.RELATIVE_PATH,
          Environment.DIRECTORY_PICTURES + "/OffRoadEarth/share");
      ContentResolver resolver = activity.getContentResolver();
      // insert returns null when the row can't be created; then nothing is written and saved stays
      // false.
      Uri insertUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
      try {
        if (insertUri != null) {
          OutputStream outputStream = resolver.openOutputStream(insertUri);
          if (outputStream != null) {
            try {
              // Writes the JPEG at quality 100. The stream is closed in finally even when compress
              // throws, and saved becomes true only after the close succeeds; any exception is
              // caught below.
              thumbnail.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            } finally {
              outputStream.close();
            }
            saved = true;
          }
        }
      } catch (Exception e) {
        if (DebugFlag.DEBUG) {
          e.printStackTrace();
        }
      }
      if (saved) {
        // This path is relative to the public Pictures directory, matching RELATIVE_PATH above;
        // the share step later puts that directory in front of it.
        param.path = "/OffRoadEarth/share/" + key + ".jpg";
      }
    }
    // Without a ShareService target the image may already be saved, but no request is sent.
    ShareService shareService = (ShareService) callbackAdapter.target;
    if (shareService != null) {
      String label = param.label;
      int scene = param.index;
      Bitmap thumbnail = param.thumbnail;
      String path = param.path;
      Application application = AppConfig.application;
      WxApiState wxApi = (WxApiState) shareService;
      // The API is created and registered once for each WxApiState and reused on later shares.
      if (!wxApi.registered) {
        (wxApi.api = WXAPIFactory.createWXAPI(application, "YOUR_WECHAT_APP_ID", true)).registerApp("YOUR_WECHAT_APP_ID");
        wxApi.registered = true;
      }
      String imagePath;
      if (!TextUtils.isEmpty(path)) {
        imagePath = param.path;
      } else {
        imagePath = null;
      }
      // share by file path when the image was saved to the public pictures folder
      WXImageObject imageObject;
      // Builds the absolute file location from the public Pictures directory and the stored
      // relative path, and only on Q or later.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !TextUtils.isEmpty(imagePath)) {
        String fullPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
            .getAbsolutePath() + imagePath;
        imageObject = new WXImageObject();
        imageObject.setImagePath(fullPath);
      } else {
        imageObject = null;
      }
      if (imageObject == null) {
        // lower the JPEG quality until the data is at most 512000 bytes
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        thumbnail.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
        int quality = 80;
        // Compresses first at 100, then while the JPEG is over 512000 bytes retries at 80, 70, 60
        // and so on. If 100 gives 700 KB and 80 gives 450 KB, the loop stops after one retry.
        while (outputStream.toByteArray().length > 512000L) {
          outputStream.reset();
          thumbnail.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
          quality -= 10;
        }
        // Decodes the compressed bytes back into a bitmap, so the image object carries the
        // reduced-quality version.
        Bitmap bitmap = BitmapFactory.decodeStream(new ByteArrayInputStream(outputStream.toByteArray()), null, null);
        imageObject = new WXImageObject(bitmap);
      }
      WXMediaMessage message = new WXMediaMessage();
      message.mediaObject = imageObject;
      SendMessageToWX.Req req = new SendMessageToWX.Req();
      // Adding the current time keeps each transaction string distinct, even for the same label.
      req.transaction = label + "_" + System.currentTimeMillis();
      String title = param.key;
      if (!TextUtils.isEmpty(title)) {
        message.title = title;
      }
      if (!TextUtils.isEmpty(label)) {
        message.description = label;
      }
      req.message = message;
      // Only index 0 or 1 is copied into the scene; any other value leaves req.scene at the Req
      // object's default.
      if (scene == 0) {
        req.scene = 0;
      } else if (scene == 1) {
        req.scene = 1;
      }
      req.userOpenId = "YOUR_WECHAT_APP_ID";
      // The thumbnail is recycled before sending, after both the file save and the byte
      // compression have used it, so callers must not use param.thumbnail afterwards.
      if (thumbnail != null) {
        thumbnail.recycle();
      }
      wxApi.api.sendReq(req);
    }
  }
}
