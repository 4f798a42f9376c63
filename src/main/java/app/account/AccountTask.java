/*
 * Runs one account or file job, chosen by type, on whichever thread executes it. Types 0 to 3
 * build a UserAPI call on the manager's client and enqueue it, with a NetworkCallback wrapping the
 * listener to receive the result. Any other type extracts a zip archive and reports the outcome to
 * an unzip listener. The Object fields are cast per type, so each caller must pair the type with
 * matching manager, data and listener classes, or run throws ClassCastException.
 */
package app.account;

import android.text.TextUtils;

import com.telnodor.offroadearth.biz.account.inter.data.LoginOffData;
import com.telnodor.offroadearth.biz.account.inter.data.LoginOutData;
import com.telnodor.offroadearth.biz.account.inter.data.UpdateUserNameData;
import com.telnodor.offroadearth.biz.account.inter.listener.IUpdateUserAvatarListener;
import com.telnodor.offroadearth.biz.account.inter.listener.IUserLogOffListener;
import com.telnodor.offroadearth.biz.account.inter.listener.IUserLoginOutListener;
import com.telnodor.offroadearth.biz.account.inter.listener.IUserNameUpdateListener;
import com.telnodor.offroadearth.business.offline.core.listener.IUnzipOfflineMapListener;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import app.AppConfig;

public final class AccountTask implements Runnable {
    public final int type;
    public final Object manager;
    public final String input;
    public final Object data;
    public final Object listener;

    /**
     * What the fields mean depends on type. For 0 to 3, input is the first request argument (the
     * Authorization header value for type 0) and data is the request payload. For other types,
     * input is the zip path and data is the output directory path.
     */
    public AccountTask(int type, Object manager, Object data, Object listener, String input) {
        this.type = type;
        this.manager = manager;
        this.input = input;
        this.data = data;
        this.listener = listener;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0: {
                AccountNetworkManager avatarManager = (AccountNetworkManager) manager;
                File file = (File) data;
                IUpdateUserAvatarListener avatarListener = (IUpdateUserAvatarListener) listener;
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Authorization", input);
                MultipartBody.Builder builder = new MultipartBody.Builder();
                RequestBody fileBody = RequestBody.create(MediaType.parse("image/*"), file);
                builder.addFormDataPart("file", file.getName(), fileBody);
                builder.setType(MultipartBody.FORM);
                MultipartBody body = builder.build();
                // The code given to NetworkCallback is not this task's type: 0 uses 5, 1 uses 1, 2
                // uses 3, and 3 uses 4.
                avatarManager.userApi.updateUserAvatar(headers, body).enqueue(new NetworkCallback(5, avatarManager, avatarListener));
                break;
            }
            case 1: {
                AccountNetworkManager logOutManager = (AccountNetworkManager) manager;
                logOutManager.userApi.loginOut(input, (LoginOutData) data).enqueue(new NetworkCallback(1, logOutManager,
                        (IUserLoginOutListener) listener));
                break;
            }
            case 2: {
                AccountNetworkManager logOffManager = (AccountNetworkManager) manager;
                logOffManager.userApi.logOffUser(input, (LoginOffData) data).enqueue(new NetworkCallback(3, logOffManager,
                        (IUserLogOffListener) listener));
                break;
            }
            case 3: {
                AccountNetworkManager nameManager = (AccountNetworkManager) manager;
                nameManager.userApi.updateUserName(input, (UpdateUserNameData) data).enqueue(new NetworkCallback(4, nameManager,
                        (IUserNameUpdateListener) listener));
                break;
            }
            default: {
                String outPutPath = (String) data;
                boolean zipDebug = AppConfig.DEBUG;
                boolean isSuccess = false;
                // If either path is empty, or the archive is missing or not a regular file,
                // nothing is extracted and the listener still receives false.
                if (!TextUtils.isEmpty(input) && !TextUtils.isEmpty(outPutPath)) {
                    File zipFile = new File(input);
                    if (zipFile.exists() && zipFile.isFile()) {
                        File outputDir = new File(outPutPath);
                        // mkdirs creates every missing directory in the chain; its result is not
                        // checked, so a failure shows up later when an output file cannot be
                        // opened and the catch runs.
                        if (!outputDir.exists()) {
                            outputDir.mkdirs();
                        }
                        FileInputStream fileStream = null;
                        ZipInputStream zipStream = null;
                        try {
                            fileStream = new FileInputStream(zipFile);
                            zipStream = new ZipInputStream(fileStream);
                            // The canonical root ends with a separator so that a sibling such as
                            // /data/maps2 does not pass the prefix test for /data/maps.
                            String outputRoot = outputDir.getCanonicalPath() + File.separator;
                            for (ZipEntry entry = zipStream.getNextEntry(); entry != null; entry = zipStream.getNextEntry()) {
                                // Entry names are joined onto the path as given: for output
                                // /data/maps and entry ../x.txt, the canonical form is
                                // /data/x.txt, which fails the prefix check below.
                                String entryPath = outPutPath + File.separator + entry.getName();
                                File entryFile = new File(entryPath);
                                // entries that would end up outside the output directory are skipped
                                if (!entryFile.getCanonicalPath().startsWith(outputRoot)) {
                                    zipStream.closeEntry();
                                    continue;
                                }
                                // Parent directories are created even for file entries, because an
                                // archive need not list a directory entry before the files inside
                                // it.
                                if (!entryFile.getParentFile().exists()) {
                                    entryFile.getParentFile().mkdirs();
                                }
                                if (!entry.isDirectory()) {
                                    FileOutputStream fileOut = new FileOutputStream(entryPath);
                                    BufferedOutputStream out = new BufferedOutputStream(fileOut, 1024);
                                    byte[] buffer = new byte[4096];
                                    while (true) {
                                        // read returns -1 at the end of the current entry, not of
                                        // the whole archive, so each output file receives only its
                                        // own entry's bytes.
                                        int read = zipStream.read(buffer);
                                        if (read == -1) {
                                            break;
                                        }
                                        out.write(buffer, 0, read);
                                    }
                                    AppConfig.closeQuietly(out);
                                } else {
                                    new File(entryPath).mkdirs();
                                }
                                // closeEntry moves past any unread data so that getNextEntry
                                // starts at the next entry header.
                                zipStream.closeEntry();
                            }
                            // Reached only when every entry was handled without an exception.
                            // Skipped entries do not clear the flag, while any thrown exception
                            // leaves it false.
                            isSuccess = true;
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            AppConfig.closeQuietly(fileStream);
                            AppConfig.closeQuietly(zipStream);
                        }
                    }
                }
                // The callback fires on every path through this branch, including invalid input,
                // and receives the output path as given; a null listener is skipped.
                IUnzipOfflineMapListener listener = (IUnzipOfflineMapListener) this.listener;
                if (listener != null) {
                    listener.onUnzipFinish(isSuccess, outPutPath);
                }
                break;
            }
        }
    }
}
