/*
 * Dagger members injector for LaunchActivity. It holds a Provider of LaunchPresenter, and
 * injectMembers takes one presenter from it and sets it on the activity through the base
 * activity's injectMPresenter; create is the static factory that wraps the provider.
 */
package com.normedex.diy.mvp.ui.activity;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.normedex.diy.mvp.presenter.LaunchPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LaunchActivity_MembersInjector implements MembersInjector<LaunchActivity> {

    private final Provider<LaunchPresenter> mPresenterProvider;

    public LaunchActivity_MembersInjector(Provider<LaunchPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<LaunchActivity> create(Provider<LaunchPresenter> presenterProvider) {
        return new LaunchActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(LaunchActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }


}
