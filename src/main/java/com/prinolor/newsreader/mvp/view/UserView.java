/*
 * RetryableView extension that shows a User and reacts to logout.
 */
package com.prinolor.newsreader.mvp.view;

import com.prinolor.newsreader.domain.User;

public interface UserView extends RetryableView {
    void showUser(User user);
    void onLogout();
}
