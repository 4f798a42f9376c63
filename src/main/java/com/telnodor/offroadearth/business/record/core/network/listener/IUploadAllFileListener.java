/*
 * Callback for uploading a batch of files: onFinished returns a RecordPointData list, and onCancel
 * signals cancellation with no data.
 */
package com.telnodor.offroadearth.business.record.core.network.listener;

import com.telnodor.offroadearth.business.record.inter.data.RecordPointData;

import java.util.ArrayList;

public interface IUploadAllFileListener {

    void onFinished(ArrayList<RecordPointData> recordPointList);

    void onCancel();
}
