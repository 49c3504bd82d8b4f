// Stand-in for the Baidu location SDK, not the real one: it hands on to Android's LocationManager.
package com.baidu.location;

/**
 * The settings of a LocationClient. The coordinate type, scan span, GPS and address settings take
 * effect; the rest have none.
 */
public class LocationClientOption {

    public enum LocationMode {
        Hight_Accuracy
    }

    private String coorType = "gcj02";
    private int scanSpan;
    private boolean isNeedAddress;
    private boolean openGps;

    /**
     * The mode is ignored here, unlike Baidu's SDK, where it picks the sources used; in this stub
     * only setOpenGps chooses GPS over the network provider.
     */
    public void setLocationMode(LocationMode mode) {
    }

    /**
     * "bd09ll" gives Baidu coordinates; anything else gives gcj02.
     */
    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public String getCoorType() {
        return coorType;
    }

    /**
     * Milliseconds between fixes.
     */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public int getScanSpan() {
        return scanSpan;
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }

    public boolean isNeedAddress() {
        return isNeedAddress;
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public boolean isOpenGps() {
        return openGps;
    }

    public void setLocationNotify(boolean locationNotify) {
    }

    public void setIsNeedLocationDescribe(boolean isNeedLocationDescribe) {
    }

    public void setIsNeedLocationPoiList(boolean isNeedLocationPoiList) {
    }

    public void setIgnoreKillProcess(boolean ignoreKillProcess) {
    }

    public void SetIgnoreCacheException(boolean ignoreCacheException) {
    }

    public void setEnableSimulateGps(boolean enableSimulateGps) {
    }
}
