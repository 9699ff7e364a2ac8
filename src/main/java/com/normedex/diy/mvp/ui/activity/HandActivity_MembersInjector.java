/*
 * Dagger members injector for HandActivity. create wraps a Provider of HandPresenter, and
 * injectMembers takes one presenter from it and sets it on the activity through the base
 * activity's injectMPresenter.
 */
package com.normedex.diy.mvp.ui.activity;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.normedex.diy.mvp.presenter.HandPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HandActivity_MembersInjector implements MembersInjector<HandActivity> {

    private final Provider<HandPresenter> mPresenterProvider;

    public HandActivity_MembersInjector(Provider<HandPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<HandActivity> create(Provider<HandPresenter> presenterProvider) {
        return new HandActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(HandActivity instance) {
        // Whether this is a new or a shared presenter depends on the provider's scope.
        BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }


}
