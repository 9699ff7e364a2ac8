/*
 * Injects the presenter into an LBaseActivity for Dagger. Each injectMembers call takes one
 * presenter from the provider and hands it to BaseActivity_MembersInjector.injectMPresenter, which
 * sets it.
 */
package com.normedex.diy.base;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.mvp.IPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LBaseActivity_MembersInjector<P extends IPresenter> implements MembersInjector<LBaseActivity<P>>{
  private final Provider<P> mPresenterProvider;

  public LBaseActivity_MembersInjector(Provider<P> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <P extends IPresenter> MembersInjector<LBaseActivity<P>> create(Provider<P> mPresenterProvider) {
    return new LBaseActivity_MembersInjector<P>(mPresenterProvider);
  }

  @Override
  public void injectMembers(LBaseActivity<P> instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }

}
