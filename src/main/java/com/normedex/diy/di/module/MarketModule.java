/*
 * Dagger binds MarketContract.Model to MarketModel, so requesting the interface yields whatever
 * MarketModel the graph provides.
 */
package com.normedex.diy.di.module;

import com.normedex.diy.mvp.contract.MarketContract;
import com.normedex.diy.mvp.model.MarketModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class MarketModule {

    @Binds
    abstract MarketContract.Model bindMarketModel(MarketModel model);
}
