/*
 * Injects the presenter into an LBaseFragment for Dagger. Each injectMembers call takes one
 * presenter from the provider and hands it to BaseFragment_MembersInjector.injectMPresenter.
 */
package com.normedex.diy.base;

import com.jess.arms.base.BaseFragment_MembersInjector;
import com.jess.arms.mvp.IPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LBaseFragment_MembersInjector<P extends IPresenter> implements MembersInjector<LBaseFragment<P>>{
  private final Provider<P> mPresenterProvider;

  public LBaseFragment_MembersInjector(Provider<P> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <P extends IPresenter> MembersInjector<LBaseFragment<P>> create(Provider<P> mPresenterProvider) {
    return new LBaseFragment_MembersInjector<P>(mPresenterProvider);
  }

  @Override
  public void injectMembers(LBaseFragment<P> instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }

}
