/*
 * Serves user operations by delegating to AccountRepository. Most calls go through the session
 * returned by createSession, while sendMessage and closeAccount call loadKeywords and
 * loadSuggestions on the repository directly. Login with a signature and updateUserInfo first
 * store that signature in the static accessToken of
 * com.prinolor.newsreader.repository.UserRepositoryImpl.
 */
package com.prinolor.newsreader.data.repository;

import com.prinolor.newsreader.domain.DynamicInfo;
import com.prinolor.newsreader.domain.User;
import com.prinolor.newsreader.domain.UserStatisticData;
import com.prinolor.newsreader.domain.YouZanToken;
import com.prinolor.newsreader.domain.repository.LoadMode;
import com.prinolor.newsreader.domain.repository.UserRepository;
import com.prinolor.newsreader.data.source.AccountRepository;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

/**
 * 用户相关方法
 */
public class UserRepositoryImpl implements UserRepository {

    private AccountRepository accountRepository;

    @Inject
    public UserRepositoryImpl(AccountRepository accountRepository) {
        this.accountRepository = accountRepository;
    }

    @Override
    public Observable<User> updateUserInfo(String username, String avatarUrl, String signature,
                                           String cityId, String provinceId) {
        // Set at call time, before the returned Observable is subscribed, and left in place
        // whether or not the update later succeeds.
        com.prinolor.newsreader.repository.UserRepositoryImpl.accessToken = signature;
        return accountRepository.createSession().updateUserInfo(username, avatarUrl, signature, cityId, provinceId);
    }

    @Override
    public Observable<String> logOut() {
        // Delegates to loadUserToken on the session; nothing local is cleared here.
        return accountRepository.createSession().loadUserToken();
    }

    @Override
    public Observable<User> login(String userId, String token, String signature, String cityId, String provinceId) {
        com.prinolor.newsreader.repository.UserRepositoryImpl.accessToken = signature;
        return accountRepository.createSession().login(userId, token, signature, cityId, provinceId);
    }

    @Override
    public Observable<YouZanToken> getYouZanToken(boolean isNewUser) {
        return accountRepository.createSession().getYouZanToken(isNewUser);
    }

    @Override
    public Observable<UserStatisticData> getUserStatisticData(long userId) {
        return accountRepository.createSession().getUserStatisticData(userId);
    }

    @Override
    public Observable<List<DynamicInfo>> getUserDynamicInfo(int type, long userId, LoadMode loadMode) {
        return accountRepository.createSession().getUserDynamicInfo(type, userId, loadMode);
    }

    @Override
    public Observable<User> getUserDetail(long userId) {
        return accountRepository.createSession().loadUser(userId);
    }

    @Override
    public Observable<String> sendMessage(String content) {
        // The message content is passed to loadKeywords unchanged, and its string result is
        // returned.
        return accountRepository.loadKeywords(content);
    }

    @Override
    public Observable<String> closeAccount(String type) {
        // The type string goes to loadSuggestions unchanged, without a session.
        return accountRepository.loadSuggestions(type);
    }

    @Override
    public Observable<User> login(String userInfoJson) {
        // This overload leaves UserRepositoryImpl.accessToken untouched.
        return accountRepository.createSession().login(userInfoJson);
    }
}
