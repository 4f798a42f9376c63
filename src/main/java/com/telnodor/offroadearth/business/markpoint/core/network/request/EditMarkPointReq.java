/*
 * Request body for editing a mark point. It copies the id, category, description and name out of a
 * MarkPointData, in the shape of the class comment's JSON sample.
 */
package com.telnodor.offroadearth.business.markpoint.core.network.request;

import com.telnodor.offroadearth.business.markpoint.inter.data.MarkPointData;

/**
 * {"category":0,"description":"描述","markerId":"65E34DBD0",
 * "name":"打点名称"}
 */
public class EditMarkPointReq {
    private String markerId;
    private int category;
    private String description;
    private String name;
    public EditMarkPointReq(MarkPointData markPointData) {
        // A null source leaves every field at its default: null strings and category 0.
        if (markPointData == null) {
            return;
        }
        this.markerId = markPointData.getMarkId();
        this.category = markPointData.getCategory();
        this.description = markPointData.getDescription();
        this.name = markPointData.getMarkerName();
    }
}
