/*
 * Builds one analytics record for JSON. buildEventData stamps the environment, time, client
 * version, type and user ids, then picks a StatisticEvent shape from the data type. The private
 * constructor leaves buildEventData as the only way to create an instance from outside. account
 * and device are fixed values written into every record. The millisecond event time is transient,
 * so only the seconds value dtime is serialized.
 */
package com.prinolor.newsreader.domain;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Calendar;

public class StatisticData implements Serializable{
    /**
     * These data type keys are the cases of the switch in buildEventData. Any other type string
     * leaves event null.
     */
    public static final String AD = "ad";
    public static final String BOTTOM = "bottom";
    public static final String CHANNEL = "channel";
    public static final String COLUMN = "column";
    public static final String INTERACTION = "interaction";
    public static final String OVERALL = "overall";
    public static final String PUSH = "push";
    public static final String WIDGET = "widget";
    @SerializedName("account")
    private final String account = "micropub";
    @SerializedName("device")
    private final int device = 1;
    @SerializedName("env")
    private int env = 1; //0 for production, benchmark environment 1
    @SerializedName("dtime")
    private long dtime;

    private transient long eventTimeInMills;
    @SerializedName("ver")
    private String ver;
    @SerializedName("type")
    private String type;
    @SerializedName("event")
    private StatisticEvent event;

    @SerializedName("uid")
    private long uId;
    @SerializedName("udid")
    private String udid;

    public static StatisticData buildEventData(boolean releaseMode, long uid, String udid, String clientVersion, String dataType, String name, Long id, Long pid, Integer ptype) {
        StatisticData statisticData = new StatisticData();
        statisticData.env = (releaseMode ? 0 : 1);
        statisticData.eventTimeInMills = Calendar.getInstance().getTimeInMillis();
        // Integer division drops the sub-second part, so 1234567 ms becomes 1234 s.
        statisticData.dtime = statisticData.eventTimeInMills / 1000L;
        statisticData.ver = clientVersion;
        statisticData.type = dataType;
        statisticData.uId = uid;
        statisticData.udid = udid;
        // A switch on a String throws NullPointerException when dataType is null. An unknown type
        // matches no case, and event stays null.
        switch (dataType){
            case OVERALL: {
                // The overall type ignores name, id, pid and ptype and uses the fixed event with
                // id 1 and an empty name.
                statisticData.event = StatisticEvent.build();
                break;
            }
            case WIDGET:
            case PUSH:
            case INTERACTION: {
                // Widget, push and interaction events carry name, pid and ptype; id stays null.
                statisticData.event = StatisticEvent.build(name, pid, ptype);
                break;
            }
            case COLUMN:
            case CHANNEL:
            case AD: {
                // Column, channel and ad events carry name and id; pid and ptype stay null.
                statisticData.event = StatisticEvent.build(name, id);
                break;
            }
            case BOTTOM: {
                // Bottom events carry only the name.
                statisticData.event = StatisticEvent.build(name);
                break;
            }

        }
        return statisticData;
    }

    private StatisticData() {

    }

    /**
     * Returns the full-precision time that dtime was derived from. After deserialization it reads
     * 0, because the field is transient.
     */
    public long getEventTimeInMills(){
        return eventTimeInMills;
    }
}
