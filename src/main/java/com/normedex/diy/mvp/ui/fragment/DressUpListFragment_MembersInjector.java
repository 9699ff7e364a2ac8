/*
 * Injects DressUpListFragment's presenter for Dagger. create or the constructor keeps a Provider,
 * and each injectMembers call takes one presenter from it and hands it to the base fragment's
 * injection helper.
 */
package com.normedex.diy.mvp.ui.fragment;

import com.jess.arms.base.BaseFragment_MembersInjector;
import com.normedex.diy.mvp.presenter.DressUpListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DressUpListFragment_MembersInjector implements MembersInjector<DressUpListFragment> {
  private final Provider<DressUpListPresenter> mPresenterProvider;

  public DressUpListFragment_MembersInjector(Provider<DressUpListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<DressUpListFragment> create(
      Provider<DressUpListPresenter> mPresenterProvider) {
    return new DressUpListFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(DressUpListFragment instance) {
    // get() runs on every injection, so whether two fragments share a presenter depends only on
    // the provider's scope.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
