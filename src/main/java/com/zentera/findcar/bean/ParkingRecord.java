/*
 * Holds the five text fields of a parking record for reading. There are no setters or constructor
 * arguments, so each getter returns null until something fills the fields directly.
 */
package com.zentera.findcar.bean;

/**
 * Where the car was left, as "getparkingrecord" answers it: the photo's URL, the place, the
 * floor, the spot number and a remark.
 */
public class ParkingRecord {

    private String photoUrl;
    private String location;
    private String floor;
    private String parkingNumber;
    private String remark;

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getLocation() {
        return location;
    }

    public String getFloor() {
        return floor;
    }

    public String getParkingNumber() {
        return parkingNumber;
    }

    public String getRemark() {
        return remark;
    }
}
