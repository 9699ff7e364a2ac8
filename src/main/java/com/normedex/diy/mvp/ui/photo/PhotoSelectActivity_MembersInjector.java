/*
 * Supplies PhotoSelectActivity with its presenter during dependency injection. The provider is
 * stored at construction, and each injectMembers call takes a value from it and passes it to the
 * base activity's presenter injector. create is a static factory that does the same as the
 * constructor.
 */
package com.normedex.diy.mvp.ui.photo;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.normedex.diy.mvp.presenter.PhotoSelectPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PhotoSelectActivity_MembersInjector implements MembersInjector<PhotoSelectActivity> {
  private final Provider<PhotoSelectPresenter> mPresenterProvider;

  public PhotoSelectActivity_MembersInjector(Provider<PhotoSelectPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PhotoSelectActivity> create(
      Provider<PhotoSelectPresenter> mPresenterProvider) {
    return new PhotoSelectActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PhotoSelectActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
