package com.baidu.location;

/**
 * Stand-in for Baidu location's LocationClientOption. The stand-in client reports the same fix
 * whatever the options, so they are not kept.
 */
public class LocationClientOption {

    public enum LocationMode {
        Hight_Accuracy
    }

    public void setOpenGps(boolean openGps) {
    }

    public void setLocationMode(LocationMode locationMode) {
    }

    public void setCoorType(String coorType) {
    }
}
