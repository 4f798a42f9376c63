package com.telnodor.offroadearth.business.search.core.network.api;

/**
 * Search service created by SearchNetwork; the app makes no call on it.
 */
public interface SearchAPI {
}
