/*
 * Result of online district search: districts found, or a failure message.
 */
package com.telnodor.offroadearth.business.search.core.network.listener;

import java.util.ArrayList;

public interface IGetTdDistrictListListener {
    void onGetSuccess(ArrayList districtList);

    void onGetFailed(String message);
}
