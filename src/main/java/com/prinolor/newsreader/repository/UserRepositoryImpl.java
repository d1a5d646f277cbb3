/*
 * User repository backed by the local store. It keeps process-wide user state in static volatile
 * fields shared by all instances. Lookups by account or id run in Observable.create when
 * subscribed: on a hit they copy fields of the stored bean into that static state and emit the
 * mapped User, and on a miss they fail with ApiException2 code 2000. saveUser maps the user on the
 * calling thread, updates the static state in the SaveUserTask constructor, and stores the bean on
 * the executor.
 */
package com.prinolor.newsreader.repository;

import android.content.Context;

import com.prinolor.newsreader.data.exception.ApiException2;
import com.prinolor.newsreader.localdb.LocalDataStore;
import com.prinolor.newsreader.localdb.entity.UserBean;
import com.prinolor.newsreader.converter.UserMapper;
import com.prinolor.newsreader.domain.User;
import com.prinolor.newsreader.domain.executor.ThreadExecutor;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class UserRepositoryImpl implements UserRepository2 {
    private static final long ONE_MINUTE_MILLIS = 60000L;
    /**
     * Static and volatile, so every instance and thread sees the latest write. Each update is a
     * single assignment, with no locking across the related fields.
     */
    public static volatile long lastFetchTime = -1L;
    public static volatile String currentUserId = "0";
    public static volatile String accessToken;
    public static volatile String refreshToken;
    private final LocalDataStore localDataSource;
    private final ThreadExecutor executor;

    /**
     * All three arguments must be non-null, or construction throws IllegalArgumentException.
     */
    @Inject
    public UserRepositoryImpl(Context context, LocalDataStore local, ThreadExecutor executor) {
        if (context != null && local != null && executor != null) {
            this.localDataSource = local;
            this.executor = executor;
        } else {
            throw new IllegalArgumentException("Invalid null parameter");
        }
    }
    private void runOnExecutor(Runnable runnable) {
        this.executor.execute(runnable);
    }

    private void emitUserByAccount(String account, ObservableEmitter<User> emitter) throws Exception {
        UserBean userBean = this.localDataSource.findUserByName(account);
        if (userBean != null) {
            // Static state changes only on a successful lookup, before the value is emitted; a
            // miss leaves it as it was.
            currentUserId = userBean.getCity();
            lastFetchTime = userBean.getId();
            emitter.onNext(UserMapper.toUser(userBean));
            emitter.onComplete();
        } else {
            // A missing account is an error, not an empty completion, so subscribers must handle
            // onError.
            emitter.onError(new ApiException2(2000, "no data"));
        }

    }

    private void emitUserById(long id, ObservableEmitter<User> emitter) throws Exception {
        UserBean userBean = this.localDataSource.loadUser(id);
        if (userBean != null) {
            // The same static updates as the account lookup, taken from the same bean fields.
            currentUserId = userBean.getCity();
            lastFetchTime = userBean.getId();
            emitter.onNext(UserMapper.toUser(userBean));
            emitter.onComplete();
        } else {
            emitter.onError(new ApiException2(2000, "no data"));
        }

    }

    @Override
    public Observable<User> loadUserById(long id) {
        return Observable.create(emitter-> emitUserById(id, emitter));
    }

    @Override
    public void saveUser(User user) {
        // Mapping to a UserBean and the static updates both happen on the calling thread while the
        // task is built; only saveUser on the store runs on the executor.
        this.runOnExecutor(new SaveUserTask(this.localDataSource, UserMapper.toEntity(user)));
    }


    @Override
    public Observable<User> loadUserByAccount(String account) {
        return Observable.create(emitter-> emitUserByAccount(account, emitter));
    }

    // Updates the shared user state immediately, the database write happens on the executor
    private static class SaveUserTask implements Runnable {
        private final LocalDataStore localDataSource;
        private final UserBean userBean;

        SaveUserTask(LocalDataStore dataSource, UserBean userBean) {
            this.localDataSource = dataSource;
            this.userBean = userBean;
            UserRepositoryImpl.lastFetchTime = userBean.getId();
            UserRepositoryImpl.currentUserId = userBean.getCity();
            UserRepositoryImpl.accessToken = userBean.getAvatar();
        }

        @Override
        public void run() {
            this.localDataSource.saveUser(this.userBean);
        }
    }
}
