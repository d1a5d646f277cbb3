/*
 * Local-only counterpart of the user source that answers from UserRepository2: loading a user by
 * id, and the five-argument login, which looks up a stored user by phone number alone. Every other
 * operation returns an empty observable that completes without a value or an error.
 */
package com.prinolor.newsreader.data.source;

import com.prinolor.newsreader.domain.DynamicInfo;
import com.prinolor.newsreader.domain.User;
import com.prinolor.newsreader.domain.UserStatisticData;
import com.prinolor.newsreader.domain.YouZanToken;
import com.prinolor.newsreader.domain.repository.LoadMode;
import com.prinolor.newsreader.repository.UserRepository2;

import io.reactivex.Observable;

import java.util.List;

public class UserDataSourceImpl2 implements com.prinolor.newsreader.data.source.UserRepository2 {
    private UserRepository2 userApi;

    UserDataSourceImpl2(UserRepository2 repository2) {
        this.userApi = repository2;
    }

    @Override
    public Observable<User> loadUser(long userId) {
        // Reads the user from the repository; no API call is made.
        return userApi.loadUserById(userId);
    }

    @Override
    public Observable<String> loadUserToken() {
        // Emits nothing; subscribers get only onComplete.
        return Observable.empty();
    }

    @Override
    public Observable<List<DynamicInfo>> getUserDynamicInfo(int type, long mid, LoadMode loadMode) {
        return Observable.empty();
    }

    @Override
    public Observable<UserStatisticData> getUserStatisticData(long uid) {
        return Observable.empty();
    }

    @Override
    public Observable<YouZanToken> getYouZanToken(boolean isAuth) {
        return Observable.empty();
    }

    @Override
    public Observable<User> login(final String phoneNum, String checkCode, String fromWechat, String wxName, String wxHeadImgUrl) {
        // Only phoneNum is read; checkCode and the three WeChat arguments are not used.
        return userApi.loadUserByAccount(phoneNum);
    }

    @Override
    public Observable<Boolean> setPrivacyStatus(int secrecy) {
        return Observable.empty();
    }

    @Override
    public Observable<User> login(String token) {
        // Token login has no local equivalent and completes empty.
        return Observable.empty();
    }

    @Override
    public Observable<User> updateUserInfo(final String nickname, String picUrl, String wxUnionId, String wxName, String wxHeadImgUrl) {
        return Observable.empty();
    }
}
