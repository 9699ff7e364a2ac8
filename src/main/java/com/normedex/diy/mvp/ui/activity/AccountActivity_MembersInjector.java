/*
 * Injects the AccountPresenter into AccountActivity for Dagger. injectMembers takes a presenter
 * from the stored provider and stores it through the base activity's injector. That sets the
 * mPresenter field used by the activity's click handlers and callbacks.
 */
package com.normedex.diy.mvp.ui.activity;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.normedex.diy.mvp.presenter.AccountPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountActivity_MembersInjector implements MembersInjector<AccountActivity> {
  private final Provider<AccountPresenter> mPresenterProvider;

  public AccountActivity_MembersInjector(Provider<AccountPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AccountActivity> create(
      Provider<AccountPresenter> mPresenterProvider) {
    return new AccountActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AccountActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
