/*
 * Supplies a ThemeListFragment with its presenter: on each injectMembers call, the provider given
 * at creation is asked for a presenter, and the result is stored into the fragment's mPresenter
 * through the base fragment's injector.
 */
package com.normedex.diy.mvp.ui.fragment;

import com.jess.arms.base.BaseFragment_MembersInjector;
import com.normedex.diy.mvp.presenter.ThemeListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ThemeListFragment_MembersInjector
        implements MembersInjector<ThemeListFragment> {
  private final Provider<ThemeListPresenter> mPresenterProvider;

  public ThemeListFragment_MembersInjector(Provider<ThemeListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ThemeListFragment> create(
      Provider<ThemeListPresenter> mPresenterProvider) {
    return new ThemeListFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ThemeListFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
