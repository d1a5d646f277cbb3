/*
 * Fetches the HomeConfig as a UseCase that takes no parameter, returning
 * ConfigRepository.getHomeConfig() as is. The two execution helpers are only forwarded to the
 * UseCase constructor.
 */
package com.prinolor.newsreader.domain.interactor;

import com.prinolor.newsreader.domain.HomeConfig;
import com.prinolor.newsreader.domain.executor.PostExecutionThread;
import com.prinolor.newsreader.domain.executor.ThreadExecutor;
import com.prinolor.newsreader.domain.repository.ConfigRepository;

import io.reactivex.Observable;

import javax.inject.Inject;

/**
 * This class is an implementation of {@link UseCase} that represents a use case for
 * retrieving the {@link HomeConfig}.
 */
public class GetHomeConfig extends UseCase<HomeConfig, Void> {

  private final ConfigRepository configRepository;

  /**
   * The parameter named userRepository is the ConfigRepository stored in configRepository.
   */
  @Inject
  public GetHomeConfig(ConfigRepository userRepository,
                       ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    super(threadExecutor, postExecutionThread);
    this.configRepository = userRepository;
  }

  /**
   * The Void argument is unused, so null is accepted.
   */
  @Override public Observable<HomeConfig> buildUseCaseObservable(Void v) {
    return this.configRepository.getHomeConfig();
  }
}
