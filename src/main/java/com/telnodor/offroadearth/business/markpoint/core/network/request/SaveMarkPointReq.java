/*
 * Builds the request body for saving a mark point from a MarkPointData. It copies the category,
 * description, marker name and location name. It turns the file list into a JSON array of media
 * entries and the longitude and latitude into a GeoJSON-style Point object.
 */
package com.telnodor.offroadearth.business.markpoint.core.network.request;

import com.telnodor.offroadearth.business.markpoint.inter.data.MarkFileInfoData;
import com.telnodor.offroadearth.business.markpoint.inter.data.MarkPointData;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;

public class SaveMarkPointReq {
    private int category;
    private String description;
    private String markersName;
    private String locationName;
    private JsonArray mediaFiles;
    private JsonObject points;

    public SaveMarkPointReq(MarkPointData markPointData) {
        // With null input every field stays unset, including points.
        if (markPointData == null) {
            return;
        }
        category = markPointData.getCategory();
        description = markPointData.getDescription();
        markersName = markPointData.getMarkerName();
        locationName = markPointData.getLocationName();
        ArrayList<MarkFileInfoData> pictureList = markPointData.getFileList();
        // mediaFiles stays null, not an empty array, when the point has no files. Null entries
        // inside a non-empty list are skipped, so the array can be shorter than the list.
        if (pictureList != null && pictureList.size() > 0) {
            mediaFiles = new JsonArray();
            for (MarkFileInfoData pictureBean : pictureList) {
                if (pictureBean == null) {
                    continue;
                }
                JsonObject object = new JsonObject();
                object.addProperty("fileKey", pictureBean.getFileKey());
                object.addProperty("filePath", pictureBean.getFilePath());
                object.addProperty("fileSize", pictureBean.getFileSize());
                object.addProperty("mediaType", pictureBean.getMediaType());
                object.addProperty("name", pictureBean.getName());
                object.addProperty("originName", pictureBean.getOriginName());
                mediaFiles.add(object);
            }
        }
        points = new JsonObject();
        points.addProperty("type", "Point");
        JsonArray coordinateArray = new JsonArray();
        // GeoJSON order puts longitude first, then latitude. A point at lat 30, lon 120 becomes
        // coordinates [120, 30].
        coordinateArray.add(markPointData.getLon());
        coordinateArray.add(markPointData.getLat());
        points.add("coordinates", coordinateArray);
    }

}
