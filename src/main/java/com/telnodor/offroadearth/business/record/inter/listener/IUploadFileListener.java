/*
 * Callback for uploading a media file, giving its RecordMediaFileData on success or a failure
 * message.
 */
package com.telnodor.offroadearth.business.record.inter.listener;

import com.telnodor.offroadearth.business.record.inter.data.RecordMediaFileData;

/**
 * 上传文件的监听器
 */
public interface IUploadFileListener {

    void onSuccess(RecordMediaFileData mediaFileData);

    void onFailed(String msg);
}
