/*
 * Supplies a ThemeFragment with its presenter for Dagger. Each injectMembers call takes one value
 * from the provider and stores it through the base fragment injector.
 */
package com.normedex.diy.mvp.ui.fragment;

import com.jess.arms.base.BaseFragment_MembersInjector;
import com.normedex.diy.mvp.presenter.ThemePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class ThemeFragment_MembersInjector implements MembersInjector<ThemeFragment> {
  private final Provider<ThemePresenter> mPresenterProvider;

  public ThemeFragment_MembersInjector(Provider<ThemePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ThemeFragment> create(Provider<ThemePresenter> mPresenterProvider) {
    return new ThemeFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ThemeFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
