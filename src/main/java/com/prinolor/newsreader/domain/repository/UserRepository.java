/*
 * Declares account operations as RxJava Observables: two login forms, SMS sending, user detail and
 * profile update, statistics, paged dynamic info, logout, account closing, and a token fetch with
 * a refresh flag.
 */
package com.prinolor.newsreader.domain.repository;

import com.prinolor.newsreader.domain.DynamicInfo;
import com.prinolor.newsreader.domain.User;
import com.prinolor.newsreader.domain.UserStatisticData;
import com.prinolor.newsreader.domain.YouZanToken;

import io.reactivex.Observable;

import java.util.List;

public interface UserRepository {

    int ERROR_NO_ACCESS_RIGHT = 0xB0;

    /**
     * One overload takes profile fields and two ids, the other a single code string; both emit the
     * resulting User.
     */
    Observable<User> login(String nickname, String portrait, String gender, String openId, String unionId);

    Observable<User> login(String code);

    Observable<String> sendMessage(String phone);

    Observable<User> getUserDetail(long userId);

    Observable<User> updateUserInfo(String portrait, String nickname, String sex, String birthday, String signature);

    Observable<UserStatisticData> getUserStatisticData(long userId);

    Observable<List<DynamicInfo>> getUserDynamicInfo(int queryType, long userId, LoadMode loadMode);

    Observable<String> logOut();

    Observable<String> closeAccount(String smsCode);

    Observable<YouZanToken> getYouZanToken(boolean refresh);
}
