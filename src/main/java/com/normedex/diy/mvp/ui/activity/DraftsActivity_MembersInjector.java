/*
 * Supplies a DraftsActivity with its presenter. create wraps a Provider of DraftsPresenter, and
 * injectMembers takes an instance from it and passes it to
 * BaseActivity_MembersInjector.injectMPresenter, which sets the mPresenter field the activity
 * uses.
 */
package com.normedex.diy.mvp.ui.activity;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.normedex.diy.mvp.presenter.DraftsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class DraftsActivity_MembersInjector implements MembersInjector<DraftsActivity> {
  private final Provider<DraftsPresenter> mPresenterProvider;

  public DraftsActivity_MembersInjector(Provider<DraftsPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<DraftsActivity> create(
      Provider<DraftsPresenter> mPresenterProvider) {
    return new DraftsActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(DraftsActivity instance) {
        // get() is called on each injection, so sharing depends only on the provider.
        BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
