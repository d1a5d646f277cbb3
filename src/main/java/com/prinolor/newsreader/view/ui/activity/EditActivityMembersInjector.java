/*
 * Sets EditActivity.editPresenter to a PostCommunityNewsPresenter obtained from the held provider
 * whenever injectMembers runs. The static injectEditPresenter performs the write and can be called
 * without an injector instance.
 */
package com.prinolor.newsreader.view.ui.activity;

import com.prinolor.newsreader.presenter.PostCommunityNewsPresenter;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class EditActivityMembersInjector implements MembersInjector<EditActivity> {
  private final Provider<PostCommunityNewsPresenter> postCommunityNewsPresenterProvider;

  public EditActivityMembersInjector(
      Provider<PostCommunityNewsPresenter> postCommunityNewsPresenterProvider) {
    this.postCommunityNewsPresenterProvider = postCommunityNewsPresenterProvider;
  }

  public static MembersInjector<EditActivity> create(
      Provider<PostCommunityNewsPresenter> postCommunityNewsPresenterProvider) {
    return new EditActivityMembersInjector(postCommunityNewsPresenterProvider);
  }

  @Override
  public void injectMembers(EditActivity instance) {
    // get() is called on every injection, so reinjecting the same activity replaces editPresenter
    // with the provider's current value.
    injectEditPresenter(instance, postCommunityNewsPresenterProvider.get());
  }

  /**
   * The annotation string equals the field's full name and must change with it.
   */
  @InjectedFieldSignature("com.prinolor.newsreader.view.ui.activity.EditActivity.editPresenter")
  public static void injectEditPresenter(EditActivity instance,
      PostCommunityNewsPresenter editPresenter) {
    instance.editPresenter = editPresenter;
  }
}
