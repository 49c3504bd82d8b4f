// Stand-in for the Baidu location SDK, not the real one: it hands on to Android's LocationManager.
package com.baidu.location;

public class BDLocation {

    private double latitude;
    private double longitude;
    private double altitude;
    private float radius;
    private String city;

    public BDLocation() {
    }

    BDLocation(BDLocation other) {
        latitude = other.latitude;
        longitude = other.longitude;
        altitude = other.altitude;
        radius = other.radius;
        city = other.city;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getAltitude() {
        return altitude;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    /**
     * Accuracy in metres.
     */
    public float getRadius() {
        return radius;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    /**
     * The city of the fix, or null when it is not known.
     */
    public String getCity() {
        return city;
    }

    void setCity(String city) {
        this.city = city;
    }
}
