/*
 * Dagger members injector for MSquareActivity: it is built with a presenter provider, and
 * injectMembers stores provider.get() in the activity's mPresenter through the base activity
 * injector. initLabel needs that presenter before it can request labels.
 */
package com.normedex.diy.mvp.ui.activity;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.normedex.diy.mvp.presenter.MSquarePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MSquareActivity_MembersInjector implements MembersInjector<MSquareActivity> {
  private final Provider<MSquarePresenter> mPresenterProvider;

  public MSquareActivity_MembersInjector(Provider<MSquarePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MSquareActivity> create(
      Provider<MSquarePresenter> mPresenterProvider) {
    return new MSquareActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MSquareActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
