/*
 * Wires injection for the message screens, meaning PushHistoryActivity and three fragments, from
 * an AppComponent, an ActivityModule and a MessageUseCaseModule. initialize builds four interactor
 * factories on one shared repository provider and shared executor providers, then memoizes the
 * four UseCases the module makes from them. Each inject call builds a new MessagesPresenter from
 * those cached use cases and the application context. The reply and like-comment fragments get a
 * CommentItem presenter, and the activity and message list fragment get a MessageInfo presenter.
 */
package com.prinolor.newsreader.di;

import static dagger.internal.Preconditions.checkBuilderRequirement;
import static dagger.internal.Preconditions.checkNotNull;

import android.app.Activity;

import com.prinolor.newsreader.di.factory.ActivityFactory;
import com.prinolor.newsreader.di.factory.ActivityModule;
import com.prinolor.newsreader.di.factory.LikeCommentMessagesUseCaseFactory;
import com.prinolor.newsreader.di.factory.MessageUseCaseModule;
import com.prinolor.newsreader.di.factory.PushMessagesUseCaseFactory;
import com.prinolor.newsreader.di.factory.ReplyMessagesUseCaseFactory;
import com.prinolor.newsreader.di.factory.SysMessagesUseCaseFactory;
import com.prinolor.newsreader.domain.CommentItem;
import com.prinolor.newsreader.domain.MessageInfo;
import com.prinolor.newsreader.domain.executor.PostExecutionThread;
import com.prinolor.newsreader.domain.executor.ThreadExecutor;
import com.prinolor.newsreader.domain.interactor.GetLikeCommentMessages;
import com.prinolor.newsreader.domain.interactor.GetLikeCommentMessages_Factory;
import com.prinolor.newsreader.domain.interactor.GetPushMessages;
import com.prinolor.newsreader.domain.interactor.GetPushMessages_Factory;
import com.prinolor.newsreader.domain.interactor.GetReplyMessages;
import com.prinolor.newsreader.domain.interactor.GetReplyMessages_Factory;
import com.prinolor.newsreader.domain.interactor.GetSysMessages;
import com.prinolor.newsreader.domain.interactor.GetSysMessages_Factory;
import com.prinolor.newsreader.domain.interactor.UseCase;
import com.prinolor.newsreader.domain.repository.MessageRepository;
import com.prinolor.newsreader.presenter.MessagesPresenter;
import com.prinolor.newsreader.view.ui.activity.PushHistoryActivity;
import com.prinolor.newsreader.view.ui.activity.PushHistoryActivityMembersInjector;
import com.prinolor.newsreader.view.ui.fragment.LikeCommentFragment;
import com.prinolor.newsreader.view.ui.fragment.LikeCommentMsgFragmentMembersInjector;
import com.prinolor.newsreader.view.ui.fragment.MessageListFragment;
import com.prinolor.newsreader.view.ui.fragment.ReplyMsgFragment;
import com.prinolor.newsreader.view.ui.fragment.ReplyMsgFragmentMembersInjector;
import com.prinolor.newsreader.view.ui.fragment.SysNotifyMsgFragmentInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MessageComponent implements PushHistoryComponent {
  /**
   * Memoized, so getActivity yields one Activity instance for each component.
   */
  private Provider<Activity> activityProvider;

  /**
   * Kept so that each presenter fetches the context from AppComponent at injection time.
   */
  private final AppComponent appComponent;

  private Provider<MessageRepository> messageRepositoryProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  private Provider<GetPushMessages> pushMessagesProvider;

  /**
   * The four UseCase fields share one type; only the argument order in the two presenter factory
   * methods assigns each to its constructor parameter, and a swap would still compile.
   */
  private Provider<UseCase> pushMessagesUseCase;

  private Provider<GetSysMessages> sysMessagesProvider;

  private Provider<UseCase> sysMessagesUseCase;

  private Provider<GetReplyMessages> replyMessagesProvider;

  private Provider<UseCase> replyMessagesUseCase;

  private Provider<GetLikeCommentMessages> likeCommentMessagesProvider;

  private Provider<UseCase> likeCommentMessagesUseCase;

  private MessageComponent(ActivityModule activityModuleParam,
      MessageUseCaseModule messageUseCaseModuleParam, AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    initialize(activityModuleParam, messageUseCaseModuleParam, appComponentParam);
  }

  public static MessageComponentBuilder builder() {
    return new MessageComponentBuilder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final ActivityModule activityModuleParam, final MessageUseCaseModule messageUseCaseModuleParam, final AppComponent appComponentParam) {
    // The repository and executor providers must be assigned before the four interactor factory
    // calls that receive them, or those calls would get null; all four interactors take the same
    // three providers.
    this.activityProvider = DoubleCheck.provider(ActivityFactory.create(activityModuleParam));
    this.messageRepositoryProvider = new MessageRepositoryProvider(appComponentParam);
    this.threadExecutorProvider = new MessageThreadExecutorProvider(appComponentParam);
    this.postExecutionThreadProvider = new MessagePostExecutionThreadProvider(appComponentParam);
    this.pushMessagesProvider = GetPushMessages_Factory.create(messageRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // Each use case passes through MessageUseCaseModule and DoubleCheck, so its module method runs
    // once per component and later gets return the cached UseCase.
    this.pushMessagesUseCase = DoubleCheck.provider(PushMessagesUseCaseFactory.create(messageUseCaseModuleParam, pushMessagesProvider));
    this.sysMessagesProvider = GetSysMessages_Factory.create(messageRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.sysMessagesUseCase = DoubleCheck.provider(SysMessagesUseCaseFactory.create(messageUseCaseModuleParam, sysMessagesProvider));
    this.replyMessagesProvider = GetReplyMessages_Factory.create(messageRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.replyMessagesUseCase = DoubleCheck.provider(ReplyMessagesUseCaseFactory.create(messageUseCaseModuleParam, replyMessagesProvider));
    this.likeCommentMessagesProvider = GetLikeCommentMessages_Factory.create(messageRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.likeCommentMessagesUseCase = DoubleCheck.provider(LikeCommentMessagesUseCaseFactory.create(messageUseCaseModuleParam, likeCommentMessagesProvider));
  }

  private LikeCommentFragment injectCommentFragment(LikeCommentFragment instance) {
    // Like ReplyMsgFragment, this fragment gets the CommentItem-typed presenter, built anew for
    // each injection.
    LikeCommentMsgFragmentMembersInjector.injectMessagePresenter(instance, createCommentPresenter());
    return instance;
  }

  private PushHistoryActivity injectPushHistoryActivity(PushHistoryActivity instance) {
    // PushHistoryActivity and MessageListFragment both get the MessageInfo-typed presenter.
    PushHistoryActivityMembersInjector.injectMessagesPresenter(instance, createMessagePresenter());
    return instance;
  }

  private ReplyMsgFragment injectMessageFragment2(ReplyMsgFragment instance) {
    ReplyMsgFragmentMembersInjector.injectMessagePresenter(instance, createCommentPresenter());
    return instance;
  }

  private MessageListFragment injectMessageFragment(MessageListFragment instance) {
    SysNotifyMsgFragmentInjector.injectMessagePresenter(instance, createMessagePresenter());
    return instance;
  }

  /**
   * The body matches createMessagePresenter except for the type argument, so presenters of either
   * type from one component share the same four use-case objects. A null context from AppComponent
   * throws NullPointerException.
   */
  private MessagesPresenter<CommentItem> createCommentPresenter(
      ) {
    return new MessagesPresenter<CommentItem>(pushMessagesUseCase.get(), sysMessagesUseCase.get(), replyMessagesUseCase.get(), likeCommentMessagesUseCase.get(), Preconditions.checkNotNullFromComponent(appComponent.getContext()));
  }

  private MessagesPresenter<MessageInfo> createMessagePresenter(
      ) {
    return new MessagesPresenter<MessageInfo>(pushMessagesUseCase.get(), sysMessagesUseCase.get(), replyMessagesUseCase.get(), likeCommentMessagesUseCase.get(), Preconditions.checkNotNullFromComponent(appComponent.getContext()));
  }

  /**
   * The inject overloads are chosen by the static type of the argument, and each hands off to its
   * private helper, whose returned instance is not used.
   */
  @Override
  public void inject(ReplyMsgFragment fragment) {
    injectMessageFragment2(fragment);
  }

  @Override
  public void inject(MessageListFragment fragment) {
    injectMessageFragment(fragment);
  }

  @Override
  public Activity getActivity() {
    return activityProvider.get();
  }

  @Override
  public void inject(LikeCommentFragment commentFragment) {
    injectCommentFragment(commentFragment);
  }

  @Override
  public void inject(PushHistoryActivity pushHistoryActivity) {
    injectPushHistoryActivity(pushHistoryActivity);
  }

  /**
   * Setters reject null at once, and build decides which inputs are required. The AppComponent
   * setter here is named applicationComponent.
   */
  public static final class MessageComponentBuilder {
    private ActivityModule activityModule;

    private MessageUseCaseModule messageUseCaseModule;

    private AppComponent appComponent;

    private MessageComponentBuilder() {
    }

    public MessageComponentBuilder activityModule(ActivityModule activityModule) {
      this.activityModule = checkNotNull(activityModule);
      return this;
    }

    public MessageComponentBuilder applicationComponent(AppComponent appComponent) {
      this.appComponent = checkNotNull(appComponent);
      return this;
    }

    /**
     * Returns the PushHistoryComponent interface. Only messageUseCaseModule gets a default when
     * unset, while activityModule and appComponent are first passed to checkBuilderRequirement(...) with their class.
     */
    public PushHistoryComponent build() {
      checkBuilderRequirement(activityModule, ActivityModule.class);
      if (messageUseCaseModule == null) {
        this.messageUseCaseModule = new MessageUseCaseModule();
      }
      // A missing appComponent throws IllegalStateException here, after the default use-case
      // module may already have been created.
      checkBuilderRequirement(appComponent, AppComponent.class);
      return new MessageComponent(activityModule, messageUseCaseModule, appComponent);
    }

    public MessageComponentBuilder messageUseCaseModule(MessageUseCaseModule messageUseCaseModule) {
      this.messageUseCaseModule = checkNotNull(messageUseCaseModule);
      return this;
    }
  }

  /**
   * Reads the post-execution thread from AppComponent on each get; a null result becomes a
   * NullPointerException.
   */
  private static class MessagePostExecutionThreadProvider implements Provider<PostExecutionThread> {
    private final AppComponent appComponent;

    MessagePostExecutionThreadProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PostExecutionThread get() {
      return Preconditions.checkNotNullFromComponent(appComponent.getPostExecutionThread());
    }
  }

  /**
   * Reads the message repository from AppComponent on each get, and all four message interactors
   * share it.
   */
  private static class MessageRepositoryProvider implements Provider<MessageRepository> {
    private final AppComponent appComponent;

    MessageRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public MessageRepository get() {
      return Preconditions.checkNotNullFromComponent(appComponent.getMessageRepository());
    }
  }

  /**
   * Reads the thread executor from AppComponent on each get, with the same null check.
   */
  private static class MessageThreadExecutorProvider implements Provider<ThreadExecutor> {
    private final AppComponent appComponent;

    MessageThreadExecutorProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ThreadExecutor get() {
      return Preconditions.checkNotNullFromComponent(appComponent.getThreadExecutor());
    }
  }
}
