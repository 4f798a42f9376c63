/*
 * Response for a route edit, which hands the raw data string to BaseNaviResponse.
 */
package com.telnodor.offroadearth.business.navi.core.network.request;

import app.navi.response.BaseNaviResponse;

public class EditRouteResp extends BaseNaviResponse {
    public EditRouteResp(String data) {
        super(data);
    }
}
