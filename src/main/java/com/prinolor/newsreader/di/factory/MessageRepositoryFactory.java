/*
 * Supplies the domain MessageRepository from a data-layer MessageRepositoryImpl taken from the
 * provider and passed through ApplicationModule.provideMessageRepository. get() forwards to the
 * static provide method, which throws a NullPointerException if the module returns null; create is
 * shorthand for the constructor.
 */
package com.prinolor.newsreader.di.factory;

import com.prinolor.newsreader.domain.repository.MessageRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MessageRepositoryFactory implements Factory<MessageRepository> {
  private final ApplicationModule module;

  /**
   * Typed with the concrete data-layer class, so the module method receives the implementation
   * while callers of get() see only the interface.
   */
  private final Provider<com.prinolor.newsreader.data.repository.MessageRepositoryImpl> provider;

  public MessageRepositoryFactory(ApplicationModule module, Provider<com.prinolor.newsreader.data.repository.MessageRepositoryImpl> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public MessageRepository get() {
    return provideMessageRepository(module, provider.get());
  }

  public static MessageRepositoryFactory create(ApplicationModule module,
      Provider<com.prinolor.newsreader.data.repository.MessageRepositoryImpl> provider) {
    return new MessageRepositoryFactory(module, provider);
  }

  public static MessageRepository provideMessageRepository(ApplicationModule instance,
      com.prinolor.newsreader.data.repository.MessageRepositoryImpl dataSource) {
    return Preconditions.checkNotNullFromProvides(instance.provideMessageRepository(dataSource));
  }
}
