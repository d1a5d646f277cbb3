package com.prinolor.newsreader.event;

/**
 * An app-wide event: a type code and the data that goes with it.
 */
public class BusEvent {

    /**
     * A new search keyword for the result pages that are already showing.
     */
    public static final int EVENT_RESEARCH = 100;

    private final int type;
    private final Object data;

    public BusEvent(int type, Object data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public int getCode() {
        return type;
    }

    public Object getData() {
        return data;
    }
}
