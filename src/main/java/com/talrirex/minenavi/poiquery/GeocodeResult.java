/*
 * Pairs a GeocodeQuery with the list of GeocodeAddress matches found for it. Both values can be
 * replaced later through the setters.
 */
package com.talrirex.minenavi.poiquery;

import java.util.List;

public class GeocodeResult {

	protected GeocodeQuery geocodeQuery = null;
	protected List<GeocodeAddress> geocodeAddressList = null;
	/**
	 * geocode result
	 * @param geocodeQuery in {@link GeocodeResult}
	 * @param glist in {@link GeocodeAddress}
	 */
	public GeocodeResult(GeocodeQuery geocodeQuery, List<GeocodeAddress> glist) {
		this.geocodeQuery = geocodeQuery;
		this.geocodeAddressList = glist;
	}


	public List<GeocodeAddress> getGeocodeAddressList() {
		return geocodeAddressList;
	}


	public GeocodeQuery getGeocodeQuery() {
		return geocodeQuery;
	}


	public void setGeocodeAddressList(List<GeocodeAddress> mGeocodeAddressList) {
		this.geocodeAddressList = mGeocodeAddressList;
	}


	public void setGeocodeQuery(GeocodeQuery mGeocodeQuery) {
		this.geocodeQuery = mGeocodeQuery;
	}
}
