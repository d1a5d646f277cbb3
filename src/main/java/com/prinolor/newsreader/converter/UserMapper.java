/*
 * Converts one user at a time between the User domain model and the UserBean database entity, with
 * toEntity and toUser as the two directions.
 */
package com.prinolor.newsreader.converter;

import com.prinolor.newsreader.domain.User;
import com.prinolor.newsreader.localdb.entity.UserBean;

public class UserMapper {
    // Convert from User to UserBean
    public static UserBean toEntity(User user) {
        // Values go to the UserBean constructor by position, so their order must match its
        // parameter order.
        return new UserBean(
                Long.valueOf(user.getUserId()),
                user.getPhoneNum(),
                user.getWechatId(),
                user.getAvatar(),
                user.getEmail(),
                user.getQq(),
                user.getToken(),
                user.getUdid(),
                user.getNickName()
        );
    }

    // Convert from UserBean to User
    public static User toUser(UserBean userBean) {
        // Each setter takes the UserBean getter written beside it below.
        User user = new User();
        user.setUserId(userBean.getId());
        user.setWechatId(userBean.getAvatar());
        user.setPhoneNum(userBean.getNickname());
        user.setAvatar(userBean.getAccount());
        user.setEmail(userBean.getPhone());
        user.setQq(userBean.getRegion());
        user.setToken(userBean.getCity());
        user.setNickName(userBean.getToken());
        user.setUdid(userBean.getBirthday());
        return user;
    }
}
