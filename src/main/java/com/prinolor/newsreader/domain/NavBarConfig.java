/*
 * Serializable holder for a navigation bar setup: a background string, a timestamp string, an
 * array of color strings, and a list of items. Each item has a text and an icon pair. Fields carry
 * no Gson annotations, so any JSON mapping uses the field names as written.
 */
package com.prinolor.newsreader.domain;

import java.io.Serializable;
import java.util.List;

public class NavBarConfig implements Serializable{
    private String bg;
    private String timestamp;
    /**
     * An array that is returned and stored by reference; changes made through the getter affect
     * this object.
     */
    private String[] navItemColors;
    private List<NavBarItem> navItems;

    public String getBg() {
        return bg;
    }

    public String[] getNavItemColors() {
        return navItemColors;
    }

    public List<NavBarItem> getNavItems() {
        return navItems;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setBg(String bg) {
        this.bg = bg;
    }

    public void setNavItemColors(String[] navItemColors) {
        this.navItemColors = navItemColors;
    }

    public void setNavItems(List<NavBarItem> navItems) {
        this.navItems = navItems;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public static class NavBarItem implements Serializable{
        private String text;
        private String []icons;

        public String[] getIcons() {
            return icons;
        }

        public String getText() {
            return text;
        }

        /**
         * Always creates a two-element icons array, with icon at index 0 and iconSelected at index
         * 1. Either may be null, since nothing is checked.
         */
        public static NavBarItem build(String text,String icon,String iconSelected){
            NavBarItem navBarItem=new NavBarItem();
            navBarItem.text=text;
            navBarItem.icons=new String[2];
            navBarItem.icons[0]=icon;
            navBarItem.icons[1]=iconSelected;
            return navBarItem;
        }
    }
}
