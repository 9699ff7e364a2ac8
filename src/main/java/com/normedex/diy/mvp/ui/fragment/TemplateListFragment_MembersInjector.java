/*
 * Supplies a TemplateListFragment with its presenter for Dagger. Each injectMembers call takes a
 * fresh value from the provider given to the constructor or to create, and stores it through the
 * base fragment injector.
 */
package com.normedex.diy.mvp.ui.fragment;

import com.jess.arms.base.BaseFragment_MembersInjector;
import com.normedex.diy.mvp.presenter.TemplateListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TemplateListFragment_MembersInjector implements MembersInjector<TemplateListFragment> {
  private final Provider<TemplateListPresenter> mPresenterProvider;

  public TemplateListFragment_MembersInjector(Provider<TemplateListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<TemplateListFragment> create(
      Provider<TemplateListPresenter> mPresenterProvider) {
    return new TemplateListFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(TemplateListFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
