/*
 * Gives DressUpActivity its presenter: each injectMembers call takes a DressUpPresenter from the
 * provider and passes it to the base activity's injection, which sets mPresenter.
 */
package com.normedex.diy.mvp.ui.activity;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.normedex.diy.mvp.presenter.DressUpPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DressUpActivity_MembersInjector implements MembersInjector<DressUpActivity> {
  private final Provider<DressUpPresenter> mPresenterProvider;

  public DressUpActivity_MembersInjector(Provider<DressUpPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<DressUpActivity> create(
      Provider<DressUpPresenter> mPresenterProvider) {
    return new DressUpActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(DressUpActivity instance) {
    // A new instance or a shared one per call depends on how the provider is scoped.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
