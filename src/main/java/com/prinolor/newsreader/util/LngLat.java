/*
 * Holds a mutable longitude/latitude pair as doubles, both 0.0 when built with the no-argument
 * constructor.
 */
package com.prinolor.newsreader.util;

public class LngLat {
    private double longitude;
    private double latitude;
    public LngLat(){

    }
    public double getLatitude() {
        return latitude;
    }
    public double getLongitude() {
        return longitude;
    }
    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }
    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
    @Override
    public String toString() {
        // The label for the latitude value is spelled "lantitude" in the text.
        return "LngLat{" +
                "longitude=" + longitude +
                ", lantitude=" + latitude +
                '}';
    }
    /**
     * Longitude comes first here, the reverse of the usual latitude/longitude order, so swapped
     * arguments compile without error.
     */
    public LngLat(double longitude, double latitude){
        this.longitude = longitude;
        this.latitude = latitude;
    }
}
