/*
 * Request body that saves an entity as a user layer; the business type is fixed when the object is
 * constructed.
 */
package com.telnodor.offroadearth.business.record.core.network.request;

public class SaveRecordLayerReq {
    private String entityId;
    private String bizType;

    public SaveRecordLayerReq(String entityId){
        this.entityId = entityId;
        // Always TRACE; no constructor parameter or setter can change it.
        this.bizType = "TRACE";
    }

    public String getBizType() {
        return bizType;
    }

    public String getEntityId() {
        return entityId;
    }
}
