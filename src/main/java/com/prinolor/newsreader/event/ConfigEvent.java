package com.prinolor.newsreader.event;

/**
 * A change of the app's display settings, kept sticky so that screens opened later see it too.
 */
public class ConfigEvent extends BusEvent {

    public ConfigEvent(int type, Object data) {
        super(type, data);
    }
}
