/*
 * Request body for a route edit. routeId is taken from DataItem.title and description from
 * DataItem.path, and a null item leaves all three fields null.
 */
package com.telnodor.offroadearth.business.navi.core.network.request;

import app.model.DataItem;

public class EditRouteReq {

    private String routeId;

    private String name;

    private String description;

    public EditRouteReq(DataItem route) {
        if(route == null) {
            return;
        }
        this.routeId = route.title;
        this.name = route.name;
        this.description = route.path;
    }

}
