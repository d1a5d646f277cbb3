/*
 * Entity for one channel: key, type, name, link, position, icon and visibility. It also holds
 * order, which LocalDataStore uses to group channels into sets that it replaces and loads by that
 * value.
 */
package com.prinolor.newsreader.localdb.entity;

public class ChannelBean {
    /**
     * Boxed, so it can be null. Every other numeric or flag field is primitive and defaults to 0
     * or false.
     */
    private Long id;
    private int type;
    private String name;
    private String url;
    /**
     * Separate from order. LocalDataStore filters and overwrites by order and never reads this
     * field.
     */
    private int position;
    private String icon;
    private boolean visible;

    private int order;

    /**
     * Takes order fourth, between name and url, which differs from field declaration order.
     */
    public ChannelBean(Long id, int type, String name, int order, String url,
            int position, String icon, boolean visible) {
        this.id = id;
        this.type = type;
        this.name = name;
        this.order = order;
        this.url = url;
        this.position = position;
        this.icon = icon;
        this.visible = visible;
    }

    public ChannelBean() {
    }

    public int getType() {
        return this.type;
    }

    public String getName() {
        return this.name;
    }

    public String getUrl() {
        return this.url;
    }

    public int getPosition() {
        return this.position;
    }

    public Long getId() {
        return this.id;
    }

    public boolean isVisible() {
        return this.visible;
    }

    public String getIcon() {
        return this.icon;
    }

    public int getOrder() {
        return this.order;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setOrder(int order) {
        this.order = order;
    }
}
