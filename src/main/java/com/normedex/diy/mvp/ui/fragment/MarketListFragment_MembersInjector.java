/*
 * Injects MarketListFragment's presenter: the provider comes in through the constructor or create,
 * and each injectMembers call takes a presenter from it and stores it on the fragment through the
 * base fragment's injector.
 */
package com.normedex.diy.mvp.ui.fragment;

import com.jess.arms.base.BaseFragment_MembersInjector;
import com.normedex.diy.mvp.presenter.MarketListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MarketListFragment_MembersInjector implements MembersInjector<MarketListFragment> {
    private final Provider<MarketListPresenter> mPresenterProvider;

    public MarketListFragment_MembersInjector(Provider<MarketListPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<MarketListFragment> create(Provider<MarketListPresenter> mPresenterProvider) {
        return new MarketListFragment_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(MarketListFragment instance) {
        // The presenter is fetched at injection time, so the provider has to be ready only by
        // then.
        BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }

}
