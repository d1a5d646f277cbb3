package com.baidu.location;

/**
 * Stand-in for Baidu location's LocationClientOption. The stand-in client reports the same fix
 * whatever the options, so they are only kept.
 */
public class LocationClientOption {

    public enum LocationMode {
        Hight_Accuracy
    }

    private boolean openGps;
    private LocationMode locationMode;
    private String coorType;

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setLocationMode(LocationMode locationMode) {
        this.locationMode = locationMode;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }
}
