/*
 * Dagger members injector for MSSDetailsActivity: each injectMembers call takes a presenter from
 * the provider and stores it in the activity's mPresenter through the base activity's injector,
 * which is what makes mPresenter usable in initData. Whether that presenter is new or shared
 * depends on the provider's scope.
 */
package com.normedex.diy.mvp.ui.activity;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.normedex.diy.mvp.presenter.MSSDetailsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MSSDetailsActivity_MembersInjector implements MembersInjector<MSSDetailsActivity> {
  private final Provider<MSSDetailsPresenter> mPresenterProvider;

  public MSSDetailsActivity_MembersInjector(Provider<MSSDetailsPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MSSDetailsActivity> create(
      Provider<MSSDetailsPresenter> mPresenterProvider) {
    return new MSSDetailsActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MSSDetailsActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
