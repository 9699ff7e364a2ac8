/*
 * Hands UserHandActivity its presenter: create wraps a presenter Provider, and each injectMembers
 * call takes one presenter from it and passes it with the activity to
 * BaseActivity_MembersInjector.injectMPresenter.
 */
package com.normedex.diy.mvp.ui.activity;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.normedex.diy.mvp.presenter.UserHandPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserHandActivity_MembersInjector implements MembersInjector<UserHandActivity> {
  private final Provider<UserHandPresenter> mPresenterProvider;

  public UserHandActivity_MembersInjector(Provider<UserHandPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<UserHandActivity> create(
      Provider<UserHandPresenter> mPresenterProvider) {
    return new UserHandActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(UserHandActivity instance) {
    // get() runs on every injection, so whether two activities share a presenter depends on how
    // the provider is scoped.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
