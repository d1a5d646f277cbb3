/*
 * Supplies a ChannelRepository by taking a ChannelRepositoryImpl from the injected provider and
 * handing it to ApplicationModule.provideChannelRepository. get() runs the static provide method,
 * which throws a NullPointerException if the module returns null; create only wraps the
 * constructor.
 */
package com.prinolor.newsreader.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Both repository types are written fully qualified and come from the repository package, not from
 * a domain or data package.
 */
public final class CommentDataSourceFactory implements Factory<com.prinolor.newsreader.repository.ChannelRepository> {
  private final ApplicationModule module;

  private final Provider<com.prinolor.newsreader.repository.ChannelRepositoryImpl> provider;

  public CommentDataSourceFactory(ApplicationModule module, Provider<com.prinolor.newsreader.repository.ChannelRepositoryImpl> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public com.prinolor.newsreader.repository.ChannelRepository get() {
    return provideCommentDataSource(module, provider.get());
  }

  public static CommentDataSourceFactory create(ApplicationModule module,
      Provider<com.prinolor.newsreader.repository.ChannelRepositoryImpl> provider) {
    return new CommentDataSourceFactory(module, provider);
  }

  public static com.prinolor.newsreader.repository.ChannelRepository provideCommentDataSource(
      ApplicationModule instance, com.prinolor.newsreader.repository.ChannelRepositoryImpl dataSource) {
    return Preconditions.checkNotNullFromProvides(instance.provideChannelRepository(dataSource));
  }
}
