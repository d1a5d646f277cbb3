/*
 * Builds the object graph for the account screens and injects an AccountPresenter into each of
 * four activities. The Builder collects the modules and the parent AppComponent, and initialize
 * builds six interactor chains once. Five chains run on the user repository, and one, file upload,
 * runs on the upload repository. All six use cases are memoized per injector, so every
 * AccountPresenter it creates shares the same six UseCase objects. Each inject call builds a new
 * presenter, which also reads the context from the parent component.
 */
package com.prinolor.newsreader.di;

import android.app.Activity;

import com.prinolor.newsreader.domain.executor.PostExecutionThread;
import com.prinolor.newsreader.domain.executor.ThreadExecutor;
import com.prinolor.newsreader.domain.interactor.CloseAccount;
import com.prinolor.newsreader.domain.interactor.CloseAccount_Factory;
import com.prinolor.newsreader.domain.interactor.SaveUserInfo;
import com.prinolor.newsreader.domain.interactor.SaveUserInfo_Factory;
import com.prinolor.newsreader.domain.interactor.SendSms;
import com.prinolor.newsreader.domain.interactor.SendSms_Factory;
import com.prinolor.newsreader.domain.interactor.SignIn;
import com.prinolor.newsreader.domain.interactor.SignIn_Factory;
import com.prinolor.newsreader.domain.interactor.SignOut;
import com.prinolor.newsreader.domain.interactor.SignOut_Factory;
import com.prinolor.newsreader.domain.interactor.UploadFile;
import com.prinolor.newsreader.domain.interactor.UploadFile_Factory;
import com.prinolor.newsreader.domain.interactor.UseCase;
import com.prinolor.newsreader.domain.repository.UploadRepository;
import com.prinolor.newsreader.domain.repository.UserRepository;
import com.prinolor.newsreader.di.factory.AccountUseCaseModule;
import com.prinolor.newsreader.di.factory.ActivityFactory;
import com.prinolor.newsreader.di.factory.ActivityModule;
import com.prinolor.newsreader.di.factory.CloseAccountUseCaseFactory;
import com.prinolor.newsreader.di.factory.SaveUserInfoUseCaseFactory;
import com.prinolor.newsreader.di.factory.SendSmsUseCaseFactory;
import com.prinolor.newsreader.di.factory.SignInUseCaseFactory;
import com.prinolor.newsreader.di.factory.SignOutUseCaseFactory;
import com.prinolor.newsreader.di.factory.UploadFileModule;
import com.prinolor.newsreader.di.factory.UploadFileUseCaseFactory;
import com.prinolor.newsreader.presenter.AccountPresenter;
import com.prinolor.newsreader.view.ui.activity.CloseAccountActivity;
import com.prinolor.newsreader.view.ui.activity.CloseAccountActivityMembersInjector;
import com.prinolor.newsreader.view.ui.activity.EditNickNameActivity;
import com.prinolor.newsreader.view.ui.activity.EditNickNameActivityMembersInjector;
import com.prinolor.newsreader.view.ui.activity.SignActivity;
import com.prinolor.newsreader.view.ui.activity.SignActivity_MembersInjector;
import com.prinolor.newsreader.view.ui.activity.UserInfoActivity;
import com.prinolor.newsreader.view.ui.activity.UserInfoActivityMembersInjector;

import javax.inject.Provider;

public final class UserActivityInjector implements UserComponent {
  /**
   * DoubleCheck-wrapped, so the activity module's factory is called at most once for the life of
   * this injector.
   */
  private Provider<Activity> activityProvider;

  /**
   * Shared by five interactor factories; the adapter asks the parent component for the repository
   * on every get.
   */
  private Provider<UserRepository> userRepositoryProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Unscoped interactor factory. It is read only through the memoized use case provider below it,
   * so it effectively runs once.
   */
  private Provider<SignIn> signInProvider;

  /**
   * Memoized sign-in UseCase shared by every AccountPresenter from this injector. The other use
   * case providers below follow the same interactor-then-memoized-UseCase pairing.
   */
  private Provider<UseCase> signInUseCaseProvider;

  private Provider<SignOut> signOutProvider;

  private Provider<UseCase> signOutUseCaseProvider;

  private Provider<SendSms> sendSmsProvider;

  private Provider<UseCase> sendSmsUseCaseProvider;

  private Provider<SaveUserInfo> saveUserInfoProvider;

  private Provider<UseCase> saveUserInfoUseCaseProvider;

  private Provider<UploadRepository> uploadRepositoryProvider;

  /**
   * Built without the executor provider; its factory takes only the upload repository and the
   * post-execution thread.
   */
  private Provider<UploadFile> uploadFileProvider;

  private Provider<UseCase> uploadFileUseCaseProvider;

  private Provider<CloseAccount> closeAccountProvider;

  private Provider<UseCase> closeAccountUseCaseProvider;

  /**
   * Used only by createUserInfoPresenter to fetch the context on each presenter creation.
   */
  private final AppComponent appComponent;

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each line reads provider fields assigned earlier, and the shared executor and
   * post-execution-thread providers must exist before any interactor factory is created. The
   * account module supplies five use cases and the upload module one.
   */
  private void initialize(final ActivityModule activityModuleParam, final AccountUseCaseModule userModuleParam, final UploadFileModule uploadModuleParam, final AppComponent appComponentParam) {
    this.activityProvider = dagger.internal.DoubleCheck.provider(ActivityFactory.create(activityModuleParam));
    this.userRepositoryProvider = new UserRepositoryProvider(appComponentParam);
    this.threadExecutorProvider = new ThreadExecutorProvider(appComponentParam);
    this.postExecutionThreadProvider = new PostExecutionThreadProvider(appComponentParam);
    this.signInProvider = SignIn_Factory.create(userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.signInUseCaseProvider = dagger.internal.DoubleCheck.provider(SignInUseCaseFactory.create(userModuleParam, this.signInProvider));
    this.signOutProvider = SignOut_Factory.create(userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.signOutUseCaseProvider = dagger.internal.DoubleCheck.provider(SignOutUseCaseFactory.create(userModuleParam, this.signOutProvider));
    this.sendSmsProvider = SendSms_Factory.create(userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.sendSmsUseCaseProvider = dagger.internal.DoubleCheck.provider(SendSmsUseCaseFactory.create(userModuleParam, this.sendSmsProvider));
    this.saveUserInfoProvider = SaveUserInfo_Factory.create(userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.saveUserInfoUseCaseProvider = dagger.internal.DoubleCheck.provider(SaveUserInfoUseCaseFactory.create(userModuleParam, this.saveUserInfoProvider));
    this.uploadRepositoryProvider = new UploadRepositoryProvider(appComponentParam);
    // Reuses the post-execution-thread provider built above for the user chains.
    this.uploadFileProvider = UploadFile_Factory.create(uploadRepositoryProvider, postExecutionThreadProvider);
    this.uploadFileUseCaseProvider = dagger.internal.DoubleCheck.provider(UploadFileUseCaseFactory.create(uploadModuleParam, this.uploadFileProvider));
    this.closeAccountProvider = CloseAccount_Factory.create(userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.closeAccountUseCaseProvider = dagger.internal.DoubleCheck.provider(CloseAccountUseCaseFactory.create(userModuleParam, this.closeAccountProvider));
  }

  @Override
  public void inject(EditNickNameActivity activity) {
    // Each of the four inject methods gives its activity a new AccountPresenter; presenters are
    // never shared between activities, only their use cases.
    injectEditNickNameMembers(activity);
  }

  @Override
  public void inject(CloseAccountActivity activity) {
    injectCloseAccountMembers(activity);
  }

  @Override
  public void inject(UserInfoActivity activity) {
    injectUserInfoMembers(activity);
  }

  @Override
  public Activity getActivity() {
    // First call runs the DoubleCheck; every later call returns the same Activity.
    return activityProvider.get();
  }

  @Override
  public void inject(SignActivity activity) {
    // The sign screen gets the same presenter type as the other account screens, set through its
    // own members injector.
    injectSignMembers(activity);
  }

  private EditNickNameActivity injectEditNickNameMembers(EditNickNameActivity instance) {
    // The presenter is built during this call, so injecting any of the four activities first is
    // what triggers construction of all six use cases.
    EditNickNameActivityMembersInjector.injectAccountPresenter(instance, createUserInfoPresenter());
    return instance;
  }

  private CloseAccountActivity injectCloseAccountMembers(CloseAccountActivity instance) {
    CloseAccountActivityMembersInjector.injectAccountPresenter(instance, createUserInfoPresenter());
    return instance;
  }

  private UserInfoActivity injectUserInfoMembers(UserInfoActivity instance) {
    UserInfoActivityMembersInjector.injectAccountPresenter(instance, createUserInfoPresenter());
    return instance;
  }

  private SignActivity injectSignMembers(SignActivity instance) {
    // Same pattern as the other account screens: one newly built presenter, set through the sign
    // activity's own members injector.
    SignActivity_MembersInjector.injectSignPresenter(instance, createUserInfoPresenter());
    return instance;
  }

  /**
   * Calls the six use case providers in a fixed order that must match the AccountPresenter
   * constructor's positions, since all but upload share the UseCase type and a swap would still
   * compile. The first call builds every memoized use case, and later calls reuse them.
   */
  private AccountPresenter createUserInfoPresenter() {
    // A null context from the parent component throws NullPointerException through the component
    // null check.
    return new AccountPresenter(signInUseCaseProvider.get(), signOutUseCaseProvider.get(), sendSmsUseCaseProvider.get(), saveUserInfoUseCaseProvider.get(), uploadFileUseCaseProvider.get(), closeAccountUseCaseProvider.get(), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getContext()));
  }

  /**
   * Private, so only Builder.build creates instances. The parent component is stored for later
   * presenter creation, while initialize reads the parameter.
   */
  private UserActivityInjector(ActivityModule activityModuleParam, AccountUseCaseModule userModuleParam, UploadFileModule uploadModuleParam, AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    initialize(activityModuleParam, userModuleParam, uploadModuleParam, appComponentParam);
  }

  /**
   * Adapts the parent's user repository getter to Provider, throwing NullPointerException if the
   * parent returns null.
   */
  private static class UserRepositoryProvider implements Provider<UserRepository> {
    private final AppComponent appComponent;

    UserRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public UserRepository get() {
      return dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getUserRepository());
    }
  }

  /**
   * Same adapter pattern, for the executor shared by the five user-repository interactors.
   */
  private static class ThreadExecutorProvider implements Provider<ThreadExecutor> {
    private final AppComponent appComponent;

    ThreadExecutorProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ThreadExecutor get() {
      return dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getThreadExecutor());
    }
  }

  /**
   * Same adapter pattern; this provider feeds all six interactor factories.
   */
  private static class PostExecutionThreadProvider implements Provider<PostExecutionThread> {
    private final AppComponent appComponent;

    PostExecutionThreadProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PostExecutionThread get() {
      return dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getPostExecutionThread());
    }
  }

  /**
   * Same adapter pattern, for the repository used only by the upload chain.
   */
  private static class UploadRepositoryProvider implements Provider<UploadRepository> {
    private final AppComponent appComponent;

    UploadRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public UploadRepository get() {
      return dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getUploadRepository());
    }
  }

  /**
   * Setters throw NullPointerException on null right away; calling one again replaces the earlier
   * module.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private AccountUseCaseModule userModule;

    private UploadFileModule uploadModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = dagger.internal.Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder accountUseCaseModule(AccountUseCaseModule userModule) {
      this.userModule = dagger.internal.Preconditions.checkNotNull(userModule);
      return this;
    }

    public Builder uploadFileModule(UploadFileModule uploadModule) {
      this.uploadModule = dagger.internal.Preconditions.checkNotNull(uploadModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * The user and upload modules fall back to new default instances when never set. The activity
     * module and the app component get no default here and are passed to dagger.internal.Preconditions.a with their class
     * instead.
     */
    public UserComponent build() {
      // Throws IllegalStateException naming ActivityModule if it was never supplied, before the
      // other modules get their defaults.
      dagger.internal.Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      if (userModule == null) {
        this.userModule = new AccountUseCaseModule();
      }
      if (uploadModule == null) {
        this.uploadModule = new UploadFileModule();
      }
      dagger.internal.Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      // The builder is not reset, so repeated builds share module instances but each injector
      // keeps its own memoized use cases.
      return new UserActivityInjector(activityModule, userModule, uploadModule, appComponent);
    }
  }
}
