package com.prinolor.newsreader.util;

import java.math.BigDecimal;

/**
 * 百度坐标系（BD-09）与国测局坐标系（GCJ-02，火星坐标系）之间的转换。
 * 百度坐标系是在国测局坐标系的基础上再次进行了偏移。
 */
public class CoordinateTransform {
    /**
     * Fixed factor shared by both conversions.
     */
    private static double X_PI = 52.35987755982988;

    /**
     * 从百度转化国测局计算方式：
     {
         x = bd_lon - 0.0065;
         y = bd_lat - 0.006;
         z = sqrt(x * x + y * y) - 0.00002 * sin(y * x_pi);
         theta = atan2(y, x) - 0.000003 * cos(x * x_pi);
         gg_lon = z * cos(theta);
         gg_lat = z * sin(theta);
     }
     */
    static LngLat bd09ToGcj02(LngLat lngLat){
        double x = lngLat.getLongitude() - 0.0065, y = lngLat.getLatitude() - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
        double gg_lng = z * Math.cos(theta);
        double gg_lat = z * Math.sin(theta);
        // The output is rounded to six decimals, so a round trip through both methods can differ
        // in the last places.
        return new LngLat(roundTo6(6, gg_lng),roundTo6(6, gg_lat));
    }

    /**
     * 从国测局转化百度计算方式：
     {
         x = gg_lon;
         y = gg_lat;
         z = sqrt(x * x + y * y) + 0.00002 * sin(y * x_pi);
         theta = atan2(y, x) + 0.000003 * cos(x * x_pi);
         bd_lon = z * cos(theta) + 0.0065;
         bd_lat = z * sin(theta) + 0.006;
     }

     */
    public static LngLat gcj02ToBd09(LngLat lngLat){
        double gg_lng = lngLat.getLongitude(), gg_lat = lngLat.getLatitude();
        double z = Math.sqrt(gg_lng * gg_lng + gg_lat * gg_lat) + 0.00002 * Math.sin(gg_lat * X_PI);
        double theta = Math.atan2(gg_lat, gg_lng) + 0.000003 * Math.cos(gg_lng * X_PI);
        double bd_lng = z * Math.cos(theta) + 0.0065;
        double bd_lat = z * Math.sin(theta) + 0.006;
        return new LngLat(roundTo6(6, bd_lng),roundTo6(6, bd_lat));
    }

    /**
     * Always rounds to six decimals, half up, using the exact binary value of num. For example,
     * 116.4039746 becomes 116.403975.
     */
    static double roundTo6(int precision, double num) {
        BigDecimal bd = new BigDecimal(num);
        return bd.setScale(6,BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
