/*
 * Declares the user operations as RxJava Observables; AccountRepository.createSession returns an
 * instance of this type. Covers loading a user and their statistics, two login forms, paged
 * dynamic info by LoadMode, a profile update, token fetches, and a privacy visibility flag passed
 * as an int.
 */
package com.prinolor.newsreader.data.source;

import com.prinolor.newsreader.domain.DynamicInfo;
import com.prinolor.newsreader.domain.User;
import com.prinolor.newsreader.domain.UserStatisticData;
import com.prinolor.newsreader.domain.YouZanToken;
import com.prinolor.newsreader.domain.repository.LoadMode;

import io.reactivex.Observable;

import java.util.List;

public interface UserRepository2 {
    Observable<User> loadUser(long userId);

    Observable<UserStatisticData> getUserStatisticData(long userId);

    Observable<User> login(String phone);

    Observable<User> login(String phone, String code, String signatureString, String type, String deviceNo);

    Observable<List<DynamicInfo>> getUserDynamicInfo(int userId, long channelId, LoadMode mode);

    Observable<User> updateUserInfo(String avatarUrl_path, String localFile_path, String username, String gender, String signature);

    Observable<String> loadUserToken();

    Observable<YouZanToken> getYouZanToken(boolean shout);

    Observable<Boolean> setPrivacyStatus(int isVisible);
}
