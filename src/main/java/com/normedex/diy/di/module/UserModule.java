/*
 * Dagger binds UserContract.Model to UserModel, so requesting the interface yields whatever
 * UserModel the graph provides.
 */
package com.normedex.diy.di.module;

import com.normedex.diy.mvp.contract.UserContract;
import com.normedex.diy.mvp.model.UserModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class UserModule {

    @Binds
    abstract UserContract.Model bindUserModel(UserModel model);
}
