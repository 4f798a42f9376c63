package com.telnodor.offroadearth.business.record.core.network.listener;

import com.telnodor.offroadearth.business.record.inter.data.RecordMediaFileData;

/**
 * Description: 上传文件的回调
 */
public interface IUploadFileNetworkListener {

    /**
     * 上传成功
     *
     * @param fileData 上传后的文件信息
     */
    void onSuccess(RecordMediaFileData fileData);

    /**
     * 上传失败
     * @param errorCode 错误码
     * @param msg 错误原因描述
     */
    void onFailure(int errorCode, String msg);
}
