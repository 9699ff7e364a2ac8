/*
 * Dagger binds AgreementContract.Model to AgreementModel, so injecting the interface gets the
 * AgreementModel that the graph supplies.
 */
package com.normedex.diy.di.module;

import com.normedex.diy.mvp.contract.AgreementContract;
import com.normedex.diy.mvp.model.AgreementModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class AgreementModule {

    @Binds
    abstract AgreementContract.Model bindAgreementModel(AgreementModel model);
}
