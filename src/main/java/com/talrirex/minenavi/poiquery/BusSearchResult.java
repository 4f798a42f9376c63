/*
 * Holds one bus line returned by the bus search. Gson fills the protected fields by matching JSON
 * keys to field names, and the getters expose them read-only. Each line carries its list of stops.
 */
package com.talrirex.minenavi.poiquery;

import java.io.Serializable;
import java.util.List;

public class BusSearchResult implements Serializable {
    protected String company;
    protected String direction;
    protected String etime;
    protected String name;
    protected String shapes;
    protected int state;
    protected String stime;
    protected List<BusStops> stops;


    public String getCompany() {
        return company;
    }

    public String getDirection() {
        return direction;
    }

    public String getEtime() {
        return etime;
    }

    public String getName() {
        return name;
    }

    public String getShapes() {
        return shapes;
    }

    public int getState() {
        return state;
    }

    public String getStime() {
        return stime;
    }

    public List<BusStops> getStops() {
        return stops;
    }


    /**
     * One stop on a line; pos keeps the raw string from the response.
     */
    public static class BusStops implements Serializable{
        protected String name;
        protected String pos;

        public String getName() {
            return name;
        }

        public String getPos() {
            return pos;
        }
    }


}
