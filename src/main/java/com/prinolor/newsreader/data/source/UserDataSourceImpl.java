/*
 * Network-backed user operations built on the API service: profile lookup, several login forms,
 * profile updates, privacy settings, statistics and paged activity lists. Each call that yields a
 * User passes it through userCallback, which saves it to the local user repository before
 * subscribers receive it. Activity lists reuse one UserFilterRequest per filter value in
 * dynamicCache, reset on fresh loads and raised on LOAD_MORE, with the response timestamp written
 * back for the next page.
 */
package com.prinolor.newsreader.data.source;

import android.util.SparseArray;

import com.prinolor.newsreader.domain.DynamicInfo;
import com.prinolor.newsreader.domain.User;
import com.prinolor.newsreader.domain.UserStatisticData;
import com.prinolor.newsreader.domain.YouZanToken;
import com.prinolor.newsreader.domain.repository.LoadMode;
import com.prinolor.newsreader.repository.UserRepository2;
import com.prinolor.newsreader.network.ApiService2;
import com.prinolor.newsreader.request.LoginRequest;
import com.prinolor.newsreader.request.PrivacyRequest;
import com.prinolor.newsreader.request.UserFilterRequest;
import com.prinolor.newsreader.request.UserIdRequest;
import com.prinolor.newsreader.request.UserIdRequest2;
import com.prinolor.newsreader.request.UserProfileRequest;
import com.prinolor.newsreader.converter2.CountedListResponse;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;

class UserDataSourceImpl implements com.prinolor.newsreader.data.source.UserRepository2 {
    private final UserRepository2 userApi;
    private final ApiService2 apiService;
    /**
     * Set only by the three-argument constructor; getUserDynamicInfo reads it, so an instance used
     * for paging must be built that way.
     */
    private SparseArray<UserFilterRequest> dynamicCache;

    UserDataSourceImpl(UserRepository2 userApi, ApiService2 apiService) {
        this.userApi = userApi;
        this.apiService = apiService;
    }

    UserDataSourceImpl(UserRepository2 userApi, ApiService2 apiService, SparseArray<UserFilterRequest> requestCache) {
        this.userApi = userApi;
        this.apiService = apiService;
        this.dynamicCache = requestCache;
    }

    @Override
    public Observable<User> loadUser(long userId) {
        // userCallback saves the returned user locally as each value passes through.
        return apiService.getApiService().getUserInfo(UserIdRequest.of(userId)).doOnNext(userCallback);
    }

    @Override
    public Observable<String> loadUserToken() {
        // Returns the string emitted by the API's logOut call; nothing is stored locally.
        return apiService.getApiService().logOut();
    }

    @Override
    public Observable<List<DynamicInfo>> getUserDynamicInfo(final int filter, long userId, LoadMode mode) {
        // Each filter value has its own cached request, so filter 1 at page 3 and filter 2 at page
        // 1 can coexist; LOAD_MORE needs an earlier fresh load for the same filter because request
        // is used without a null check.
        UserFilterRequest request = dynamicCache.get(filter);
        switch (mode) {
            case REFRESH:
            case FIRST_LOAD:
                if (request == null) {
                    request = new UserFilterRequest();
                    dynamicCache.put(filter, request);
                }
                // userId is set only on fresh loads; LOAD_MORE keeps the user of the last fresh
                // load for that filter.
                request.setFilter(filter);
                request.setUserId(userId);
                request.setPageNum(1);
                request.setTimestamp(0L);
                break;
            case LOAD_MORE:
                request.setPageNum(request.getPageNum() + 1);
                break;
        }
        // Reads the request back from the cache, the same object prepared above.
        return apiService.getApiService().getUserPageList(dynamicCache.get(filter)).map(new Function<CountedListResponse<DynamicInfo>, List<DynamicInfo>>() {
            @Override
            public List<DynamicInfo> apply(CountedListResponse<DynamicInfo> response) throws Exception {
                return buildDynamicPage(filter, response);
            }
        });
    }

    @Override
    public Observable<UserStatisticData> getUserStatisticData(long userId) {
        return apiService.getApiService().getUserPageInfo(new UserIdRequest2(userId));
    }

    @Override
    public Observable<YouZanToken> getYouZanToken(boolean refresh) {
        if (refresh) {
            return apiService.getApiService().loginYouZan();
        } else {
            return apiService.getApiService().getYouZanToken();
        }
    }

    @Override
    public Observable<User> login(String phoneNum, String smsCode, String unionId, String nickName, String headImageUrl) {
        // SMS login is used only when unionId is null and phoneNum is present; every other case,
        // including both null, goes to WeChat login, e.g. a phone number plus a unionId takes the
        // WeChat path.
        if (unionId == null && phoneNum != null) {
            return apiService.getApiService().loginBySms(LoginRequest.ofPhone(phoneNum, smsCode)).doOnNext(userCallback);
        } else {
            return apiService.getApiService().loginByWx(LoginRequest.ofWeChat(phoneNum, smsCode, unionId, nickName, headImageUrl)).doOnNext(userCallback);
        }
    }

    @Override
    public Observable<Boolean> setPrivacyStatus(int secrecy) {
        return apiService.getApiService().setDongTaiConf(new PrivacyRequest(secrecy));
    }

    @Override
    public Observable<User> login(String token) {
        // Token login also saves the returned user through userCallback.
        return apiService.getApiService().loginByOc(LoginRequest.ofToken(token)).doOnNext(userCallback);
    }

    @Override
    public Observable<User> updateUserInfo(String nickName, String avatarUrl, String unionId, String nickName1, String headImageUrl) {
        // A non-null unionId selects the WeChat profile form carrying all five values; otherwise
        // only the nickname and avatar are sent.
        if (unionId != null) {
            return apiService.getApiService().updateUser(UserProfileRequest.ofWeChat(nickName, avatarUrl, unionId, nickName1, headImageUrl)).doOnNext(userCallback);
        } else {
            return apiService.getApiService().updateUser(UserProfileRequest.of(nickName, avatarUrl)).doOnNext(userCallback);
        }
    }

    private List buildDynamicPage(int filter, CountedListResponse<DynamicInfo> response) throws Exception {
        // Stores the response timestamp in this filter's cached request so the next LOAD_MORE
        // sends it.
        dynamicCache.get(filter).setTimestamp(response.getTimestamp());
        return response.getList();
    }

    /**
     * Null users are skipped; the save runs inside doOnNext, so an exception there reaches
     * subscribers as onError.
     */
    private void saveUser(User user) throws Exception {
        if (user != null) {
            userApi.saveUser(user);
        }
    }

    /**
     * Shared by every user-returning call, so all of them save their result the same way.
     */
    private final Consumer<User> userCallback = new Consumer<User>() {
        @Override
        public void accept(User user) throws Exception {
            saveUser(user);
        }
    };
}
