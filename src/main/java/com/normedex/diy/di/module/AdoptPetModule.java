package com.normedex.diy.di.module;

import com.normedex.diy.mvp.contract.AdoptPetContract;
import com.normedex.diy.mvp.model.AdoptPetModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class AdoptPetModule {

    /**
     * Requests for AdoptPetContract.Model get AdoptPetModel, which must itself be injectable.
     */
    @Binds
    abstract AdoptPetContract.Model bindAdoptPetModel(AdoptPetModel model);
}
