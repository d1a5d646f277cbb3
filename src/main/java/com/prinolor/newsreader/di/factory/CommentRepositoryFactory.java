/*
 * Produces a CommentRepository for the graph. Each get() asks the provider for a
 * CommentRepositoryImpl and passes it through ApplicationModule.provideCommentRepository. The
 * module and provider are fixed at construction, and the static provide method can be called
 * directly with an already built implementation.
 */
package com.prinolor.newsreader.di.factory;

import com.prinolor.newsreader.data.repository.CommentRepositoryImpl;
import com.prinolor.newsreader.domain.repository.CommentRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommentRepositoryFactory implements Factory<CommentRepository> {
  private final ApplicationModule module;

  private final Provider<CommentRepositoryImpl> providerProvider;

  public CommentRepositoryFactory(ApplicationModule module,
      Provider<CommentRepositoryImpl> provider) {
    this.module = module;
    this.providerProvider = provider;
  }

  @Override
  public CommentRepository get() {
    // Nothing is cached here; each call repeats the provider lookup and the module call.
    return provideCommentRepository(module, providerProvider.get());
  }

  public static CommentRepositoryFactory create(ApplicationModule module,
      Provider<CommentRepositoryImpl> provider) {
    return new CommentRepositoryFactory(module, provider);
  }

  public static CommentRepository provideCommentRepository(ApplicationModule instance,
      CommentRepositoryImpl provider) {
    // A null result from provideCommentRepository is rejected with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideCommentRepository(provider));
  }
}
