/*
 * Injects a PhotoPickerActivity. Each injectMembers call takes the presenter from the provider
 * given at construction and stores it through BaseActivity_MembersInjector.injectMPresenter.
 */
package com.normedex.diy.mvp.ui.photo;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.normedex.diy.mvp.presenter.PhotoPickerPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PhotoPickerActivity_MembersInjector implements MembersInjector<PhotoPickerActivity> {
  private final Provider<PhotoPickerPresenter> mPresenterProvider;

  public PhotoPickerActivity_MembersInjector(Provider<PhotoPickerPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Static factory that does the same as the constructor.
   */
  public static MembersInjector<PhotoPickerActivity> create(
      Provider<PhotoPickerPresenter> mPresenterProvider) {
    return new PhotoPickerActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PhotoPickerActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }

}
