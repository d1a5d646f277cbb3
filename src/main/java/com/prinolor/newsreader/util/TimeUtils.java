/*
 * Splits the span between two millisecond timestamps into an hour of the day, whole minutes, or a
 * day/hour/minute/second countdown. Every method treats stop before start as a zero span.
 */
package com.prinolor.newsreader.util;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class TimeUtils {
    /**
     * A second.
     */
    public static final long MILLIS_PER_SECOND = 1000;

    /**
     * A minute.
     */
    public static final long MILLIS_PER_MINUTE = 60 * MILLIS_PER_SECOND;

    /**
     * An hour.
     */
    public static final long MILLIS_PER_HOUR = 60 * MILLIS_PER_MINUTE;

    /**
     * A day.
     */
    public static final long MILLIS_PER_DAY = 24 * MILLIS_PER_HOUR;

    public static int getHoursOfDay(long startMillis, long stopMillis){
        if(stopMillis >= startMillis){
            // Gives the hour within the last partial day; for example, 95,400,000 ms (26.5 h) mod
            // one day leaves 9,000,000 ms, which gives 2.
            return (int) ((stopMillis - startMillis) % MILLIS_PER_DAY) / (int) MILLIS_PER_HOUR;
        }else{
            return 0;
        }
    }

    public static int getTotalMinutes(long startMillis, long stopMillis){
        if(stopMillis >= startMillis){
            // Truncates, so 119,999 ms gives 1.
            return (int) ((stopMillis - startMillis) / MILLIS_PER_MINUTE);
        }else{
            return 0;
        }
    }

    public static int getElapsedMinutes(long startMillis, long stopMillis){
        if(stopMillis >= startMillis){
            // Same computation as getTotalMinutes.
            return (int) ((stopMillis - startMillis) / MILLIS_PER_MINUTE);
        }else{
            return 0;
        }
    }

    public static String[] splitCountdown(long startMillis, long stopMillis){
        // Returned unchanged when stop is before start: zero days with zero-padded hour, minute
        // and second fields.
        String [] elapsedTime = new String[]{"0","00","00","00"};
        NumberFormat formatter = new DecimalFormat("00");
        if(stopMillis >= startMillis){
            long counter = stopMillis - startMillis;
            // Days are unpadded while the other fields use two digits; for example, 90,061,000 ms
            // gives {"1","01","01","01"}.
            elapsedTime[0] = String.valueOf(counter / MILLIS_PER_DAY);
            counter = counter % MILLIS_PER_DAY;
            elapsedTime[1] = formatter.format(counter / MILLIS_PER_HOUR);
            counter = counter % MILLIS_PER_HOUR;
            elapsedTime[2] = formatter.format(counter / MILLIS_PER_MINUTE);
            counter = counter % MILLIS_PER_MINUTE;
            elapsedTime[3] = formatter.format(counter / MILLIS_PER_SECOND);
        }
        return elapsedTime;
    }
}
