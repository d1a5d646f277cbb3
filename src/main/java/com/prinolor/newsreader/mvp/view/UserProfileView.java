/*
 * BaseView extension that shows a User and a tip string.
 */
package com.prinolor.newsreader.mvp.view;

import com.prinolor.newsreader.domain.User;

public interface UserProfileView extends BaseView {
    void showUserInfo(User user);
    void showTip(String tip);
}
