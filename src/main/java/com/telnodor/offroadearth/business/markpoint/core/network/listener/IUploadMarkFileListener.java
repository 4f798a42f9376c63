/*
 * Callback pair for a mark file upload. Success hands back the file's MarkFileInfoData; failure
 * passes a message through onUploadFiled.
 */
package com.telnodor.offroadearth.business.markpoint.core.network.listener;

import com.telnodor.offroadearth.business.markpoint.inter.data.MarkFileInfoData;

public interface IUploadMarkFileListener {
    void onUploadSuccess(MarkFileInfoData markFileInfoData);
    void onUploadFiled(String msg);
}
