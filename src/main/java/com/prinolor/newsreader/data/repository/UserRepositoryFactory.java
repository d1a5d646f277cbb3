/*
 * Dagger factory for UserRepositoryImpl. get takes an AccountRepository from the stored provider
 * and passes it to newInstance, which calls the constructor, so each get call produces a new
 * repository.
 */
package com.prinolor.newsreader.data.repository;

import com.prinolor.newsreader.data.source.AccountRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserRepositoryFactory implements Factory<UserRepositoryImpl> {
  private final Provider<AccountRepository> userServiceProvider;

  public UserRepositoryFactory(Provider<AccountRepository> userServiceProvider) {
    this.userServiceProvider = userServiceProvider;
  }

  public static UserRepositoryFactory create(Provider<AccountRepository> userServiceProvider) {
    return new UserRepositoryFactory(userServiceProvider);
  }

  public static UserRepositoryImpl newInstance(AccountRepository userService) {
    return new UserRepositoryImpl(userService);
  }

  @Override
  public UserRepositoryImpl get() {
    return newInstance(userServiceProvider.get());
  }
}
