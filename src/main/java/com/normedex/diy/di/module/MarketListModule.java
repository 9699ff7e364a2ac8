/*
 * Dagger binds MarketListContract.Model to MarketListModel, so injecting the interface gets the
 * MarketListModel that the graph supplies.
 */
package com.normedex.diy.di.module;

import com.normedex.diy.mvp.contract.MarketListContract;
import com.normedex.diy.mvp.model.MarketListModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class MarketListModule {

    @Binds
    abstract MarketListContract.Model bindMarketListModel(MarketListModel model);
}
