/*
 * BaseView extension with one call to display a Topic.
 */
package com.prinolor.newsreader.mvp.view;

import com.prinolor.newsreader.domain.Topic;

public interface TopicView extends BaseView {
    void showTopic(Topic user);
}
