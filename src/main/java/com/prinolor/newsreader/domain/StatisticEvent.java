/*
 * Event payload for StatisticData. Four overloaded build factories each fill a different subset of
 * id, name, pid and ptype and leave the rest null. Boxed types let an unset field stay null
 * instead of becoming zero.
 */
package com.prinolor.newsreader.domain;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StatisticEvent implements Serializable{
    @SerializedName("id")
    private Long id;
    @SerializedName("name")
    private String name;
    @SerializedName("ptype")
    private Integer pType;
    @SerializedName("pid")
    private Long pid;

    /**
     * The no-argument form sets id 1 and an empty name every time, with pid and ptype left null.
     */
    public static StatisticEvent build() {
        StatisticEvent event = new StatisticEvent();
        event.id = 1L;
        event.name = "";
        return event;
    }

    public static StatisticEvent build(String name){
        StatisticEvent event = new StatisticEvent();
        event.name = name;
        return event;
    }

    public static StatisticEvent build(String name, Long id){
        StatisticEvent event = new StatisticEvent();
        event.id = id;
        event.name = name;
        return event;
    }

    public static StatisticEvent build(String name, Long pid, Integer ptype){
        StatisticEvent event = new StatisticEvent();
        event.pid = pid;
        event.name = name;
        event.pType = ptype;
        return event;
    }

    private StatisticEvent(){

    }
}
