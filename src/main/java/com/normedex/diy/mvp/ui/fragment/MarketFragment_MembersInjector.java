/*
 * Injects MarketFragment's presenter: each injectMembers call takes a presenter from the held
 * provider and stores it through the base fragment's injector.
 */
package com.normedex.diy.mvp.ui.fragment;

import com.jess.arms.base.BaseFragment_MembersInjector;
import com.normedex.diy.mvp.presenter.MarketPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MarketFragment_MembersInjector implements MembersInjector<MarketFragment> {
    private final Provider<MarketPresenter> mPresenterProvider;

    public MarketFragment_MembersInjector(Provider<MarketPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<MarketFragment> create(Provider<MarketPresenter> mPresenterProvider) {
        return new MarketFragment_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(MarketFragment instance) {
        // The presenter is fetched at injection time, not at construction, so the provider only
        // has to be ready by then.
        BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }

}
