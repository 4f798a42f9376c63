/*
 * Callback that receives a boolean flag together with a list of record layer data.
 */
package com.telnodor.offroadearth.business.record.inter.listener;

import com.telnodor.offroadearth.business.record.inter.data.RecordLayerData;

import java.util.ArrayList;

/**
 * 获取轨迹记录图层的监听器
 */
public interface IGetRecordLayerListener {

    void onGetRecordLayerList(boolean flag, ArrayList<RecordLayerData> layerList);
}
