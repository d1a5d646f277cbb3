/*
 * A ListView of DynamicInfo items with an extra refresh call.
 */
package com.prinolor.newsreader.mvp.view;

import com.prinolor.newsreader.domain.DynamicInfo;

public interface DynamicView extends ListView<DynamicInfo> {
    void refreshDynamics();
}
