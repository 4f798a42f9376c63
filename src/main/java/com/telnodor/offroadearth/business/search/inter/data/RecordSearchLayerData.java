/*
 * Record layer entry, type 100, linking a name to a record id and a layer id; both ids are set
 * after construction and start null.
 */
package com.telnodor.offroadearth.business.search.inter.data;

public class RecordSearchLayerData extends BaseSearchLayerData {
    private String mRecordId;
    private String mLayerId;
    private boolean selected;

    public RecordSearchLayerData(String name) {
        super(100, name);
    }

    public String getLayerId() {
        return mLayerId;
    }

    public String getRecordId() {
        return mRecordId;
    }

    public void setLayerId(String layerId) {
        mLayerId = layerId;
    }

    public void setRecordId(String recordId) {
        mRecordId = recordId;
    }
}
