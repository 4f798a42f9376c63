/*
 * Callback for syncing track records, passing a boolean result flag and a list of short record
 * data.
 */
package com.telnodor.offroadearth.business.record.inter.listener;

import com.telnodor.offroadearth.business.record.inter.data.RecordShortData;

import java.util.ArrayList;

/**
 * 同步轨迹记录的监听器
 */
public interface ISyncRecordListener {

    void onResult(boolean flag, ArrayList<RecordShortData> recordList);
}
