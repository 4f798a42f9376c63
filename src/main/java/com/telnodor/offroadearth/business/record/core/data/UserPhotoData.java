/*
 * Pairs one Mapbox geojson Point with a list of photo entries; the list starts empty and mutable,
 * so callers can add photos before any setter runs.
 */
package com.telnodor.offroadearth.business.record.core.data;

import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.mapbox.geojson.Point;

import java.util.ArrayList;

public class UserPhotoData {
    private ArrayList<Photo> mPhotoList;
    private Point mPoint;

    public UserPhotoData(Point point) {
        this.mPoint = point;
        this.mPhotoList = new ArrayList<>();
    }

    public ArrayList<Photo> getPhotoList() {
        return mPhotoList;
    }

    public Point getPoint() {
        return mPoint;
    }

    /**
     * Swaps the whole list reference; passing null makes getPhotoList return null.
     */
    public void setPhotoList(ArrayList<Photo> photoList) {
        this.mPhotoList = photoList;
    }

    public void setPoint(Point point) {
        this.mPoint = point;
    }
}
