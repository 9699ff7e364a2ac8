/*
 * Supplies EditActivity with its presenter, taking an EditPresenter from the provider on every
 * injectMembers call and giving it to the base activity's injection method.
 */
package com.normedex.diy.mvp.ui.activity;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.normedex.diy.mvp.presenter.EditPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditActivity_MembersInjector implements MembersInjector<EditActivity> {
  private final Provider<EditPresenter> mPresenterProvider;

  public EditActivity_MembersInjector(Provider<EditPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<EditActivity> create(
      Provider<EditPresenter> mPresenterProvider) {
    return new EditActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(EditActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
