package com.telnodor.offroadearth.business.search.core.network.listener;

import java.util.ArrayList;

public interface IGetFavorPointListNetworkListener {
    /**
     * favorPoints are the kept favourites, cancelledIds the ids the server has cancelled since.
     */
    void onGetSuccess(ArrayList favorPoints, ArrayList cancelledIds);

    void onGetFailed(String message);
}
