/*
 * Dagger members injector that sets a PhotoClipActivity's presenter from a provider when the
 * component injects the activity.
 */
package com.normedex.diy.mvp.ui.photo;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.normedex.diy.mvp.presenter.PhotoClipPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PhotoClipActivity_MembersInjector implements MembersInjector<PhotoClipActivity> {
  private final Provider<PhotoClipPresenter> mPresenterProvider;

  public PhotoClipActivity_MembersInjector(Provider<PhotoClipPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PhotoClipActivity> create(
      Provider<PhotoClipPresenter> mPresenterProvider) {
    return new PhotoClipActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PhotoClipActivity instance) {
    // Each call takes a presenter from the provider and stores it through the base activity's
    // injector.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
