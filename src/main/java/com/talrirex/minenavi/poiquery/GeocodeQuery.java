/*
 * Holds a forward-geocoding request as a mutable pair of location name and city, with getters,
 * setters and a field-by-field equality check.
 */
package com.talrirex.minenavi.poiquery;

public class GeocodeQuery {

    protected String locationName = null;
    protected String city = null;
	/**
	 * geocode query
	 * @param locationName in {@link GeocodeQuery}
	 * @param city in {@link GeocodeQuery}
	 */
    public GeocodeQuery(String locationName, String city) {
        this.locationName = locationName;
        this.city = city;
    }

    /**
     * Takes a GeocodeQuery rather than an Object, so calls made through an Object reference still
     * use Object.equals. It throws NullPointerException when obj, obj.city or obj.locationName is
     * null.
     */
    public boolean equals(GeocodeQuery obj) {
        if(obj.city.equals(city) && obj.locationName.equals(locationName)) {
            return true;
        }
        return false;
    }
    
    public String getCity() {
    return city;
}

    public String getLocationName() {
        return locationName;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }
	
}
