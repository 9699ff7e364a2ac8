/*
 * Supplies an AgreementActivity with its presenter. create wraps a Provider of AgreementPresenter,
 * and each injectMembers call takes an instance from it and passes it to
 * BaseActivity_MembersInjector.injectMPresenter, which sets the inherited presenter field.
 */
package com.normedex.diy.mvp.ui.activity;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.normedex.diy.mvp.presenter.AgreementPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class AgreementActivity_MembersInjector implements MembersInjector<AgreementActivity> {
  private final Provider<AgreementPresenter> mPresenterProvider;

  public AgreementActivity_MembersInjector(Provider<AgreementPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AgreementActivity> create(
      Provider<AgreementPresenter> mPresenterProvider) {
    return new AgreementActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AgreementActivity instance) {
        // get() is called on every injection, so the provider alone decides whether instances are
        // shared.
        BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
