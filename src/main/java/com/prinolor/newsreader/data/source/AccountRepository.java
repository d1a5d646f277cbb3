/*
 * Entry point for account calls. Two methods wrap a single string in a request object, send it to
 * an ApiService2 endpoint and return the service's Observable as it is. createSession builds a
 * user data source that shares this singleton's settings store, API service and pending-request
 * array.
 */
package com.prinolor.newsreader.data.source;

import android.content.Context;
import android.util.SparseArray;

import com.prinolor.newsreader.network.ApiService2;
import com.prinolor.newsreader.request.PhoneNumRequest;
import com.prinolor.newsreader.request.SmsCodeRequest;
import com.prinolor.newsreader.request.UserFilterRequest;

import io.reactivex.Observable;

import javax.inject.Inject;
import javax.inject.Singleton;

@SuppressWarnings("unused")
@Singleton
public class AccountRepository {
    /**
     * Holds the application context rather than the one passed in, so this long-lived singleton
     * does not keep an Activity alive.
     */
    private final Context appContext;
    private final com.prinolor.newsreader.repository.UserRepository2 settings;
    private final ApiService2 apiService;
    /**
     * There is one array for the whole singleton, and it is handed to every session createSession
     * builds, so all of them share their pending filter requests.
     */
    private final SparseArray<UserFilterRequest> pendingRequests = new SparseArray<>();

    @Inject
    public AccountRepository(Context appContext, com.prinolor.newsreader.repository.UserRepository2 preferenceManager, ApiService2 apiService) {
        // A null context or preference store throws IllegalArgumentException; apiService is stored
        // as given.
        if (appContext == null || preferenceManager == null) {
            throw new IllegalArgumentException("Constructor parameters cannot be null!!!");
        }
        this.appContext = appContext.getApplicationContext();
        this.settings = preferenceManager;
        this.apiService = apiService;
    }

    public Observable<String> loadSuggestions(String query) {
        return apiService.getApiService().cancelMyAccount(new SmsCodeRequest(query));
    }

    public UserRepository2 createSession() {
        return new UserDataSourceImpl(settings, apiService, pendingRequests);
    }

    public Observable<String> loadKeywords(String phone) {
        return apiService.getApiService().sendSms(PhoneNumRequest.create(phone));
    }
}
