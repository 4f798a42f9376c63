/*
 * Callback that receives the short-form record list returned by a record search.
 */
package com.telnodor.offroadearth.business.record.inter.listener;

import com.telnodor.offroadearth.business.record.inter.data.RecordShortData;

import java.util.List;

public interface ISearchRecordListListener {

    void onGetRecordList(List<RecordShortData> recordDataList);

}
