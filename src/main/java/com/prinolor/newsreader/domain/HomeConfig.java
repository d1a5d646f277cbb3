/*
 * Bundles the navigation bar, tool bar and page settings into one Serializable object; the three
 * parts start null and are set independently.
 */
package com.prinolor.newsreader.domain;

import java.io.Serializable;

public class HomeConfig implements Serializable {

    /**
     * Java serialization of an instance succeeds only if each non-null part is itself
     * serializable.
     */
    private NavBarConfig navBarConfig;
    private ToolBarConfig toolBarConfig;
    private PageConfig pageConfig;

    public NavBarConfig getNavBarConfig() {
        return navBarConfig;
    }

    public PageConfig getPageConfig() {
        return pageConfig;
    }

    public ToolBarConfig getToolBarConfig() {
        return toolBarConfig;
    }

    public void setNavBarConfig(NavBarConfig navBarConfig) {
        this.navBarConfig = navBarConfig;
    }

    public void setPageConfig(PageConfig pageConfig) {
        this.pageConfig = pageConfig;
    }

    public void setToolBarConfig(ToolBarConfig toolBarConfig) {
        this.toolBarConfig = toolBarConfig;
    }
}
