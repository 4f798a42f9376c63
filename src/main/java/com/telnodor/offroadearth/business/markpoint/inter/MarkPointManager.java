/*
 * Declares the mark point operations callers rely on. Two are synchronous lookups: the type list
 * and a category name for an index. The rest return nothing and take a listener for their outcome;
 * they cover edit or add, init, list, detail and two kinds of delete by markId.
 */
package com.telnodor.offroadearth.business.markpoint.inter;

import com.telnodor.offroadearth.business.markpoint.inter.data.MarkPointData;
import com.telnodor.offroadearth.business.markpoint.inter.data.SelectTypeBean;
import com.telnodor.offroadearth.business.markpoint.inter.listener.IDeleteMarkPointListener;
import com.telnodor.offroadearth.business.markpoint.inter.listener.IDeleteUserMarkListener;
import com.telnodor.offroadearth.business.markpoint.inter.listener.IGetMarkPointDetailInfoListener;
import com.telnodor.offroadearth.business.markpoint.inter.listener.IGetMarkPointInfoListener;
import com.telnodor.offroadearth.business.markpoint.inter.listener.IGetUserMarkPointListListener;
import com.telnodor.offroadearth.business.markpoint.inter.listener.IMarkPointEditListener;

import java.util.ArrayList;

public interface MarkPointManager {

    /**
     * 获取标记点类型列表
     */
    public ArrayList<SelectTypeBean> getMarkPointType();

    /**
     * Takes and returns nothing, so any effect lies in the implementation.
     */
    void onStatMarkEarthClick();

    /**
     * 根据标记点类型索引获取名称
     */
    String getMarkPointCategory(int index);

    /**
     * 编辑或者新增标记点
     */
    public void editMarkPointData(MarkPointData markPointData, IMarkPointEditListener listener);

    /**
     * Also returns nothing and takes a listener, but an IGetMarkPointInfoListener, unlike the
     * IGetUserMarkPointListListener that getMarkPointList takes.
     */
    void initMarkPointData(IGetMarkPointInfoListener listener);

    /**
     * 获取标记点列表
     */
    void getMarkPointList(IGetUserMarkPointListListener listener);

    /**
     * 获取标记点详情
     */
    void getMarkPointDetail(String markId, IGetMarkPointDetailInfoListener listener);

    /**
     * 删除用户标记
     */
    void deleteUserMarkPointData(String markId, IDeleteUserMarkListener listener);
    /**
     * 删除标记点
     */
    void deleteMarkPoint(String markId, IDeleteMarkPointListener listener);

}
