/*
 * Contract for loading a user by id or account as an observable and for saving a user.
 */
package com.prinolor.newsreader.repository;

import com.prinolor.newsreader.domain.User;

import io.reactivex.Observable;

public interface UserRepository2 {
    Observable<User> loadUserById(long id);

    void saveUser(User user);

    Observable<User> loadUserByAccount(String account);
}
