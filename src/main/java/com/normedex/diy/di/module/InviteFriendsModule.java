package com.normedex.diy.di.module;

import com.normedex.diy.mvp.contract.InviteFriendsContract;
import com.normedex.diy.mvp.model.InviteFriendsModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class InviteFriendsModule {

    /**
     * Requests for InviteFriendsContract.Model get InviteFriendsModel, which must itself be
     * injectable.
     */
    @Binds
    abstract InviteFriendsContract.Model bindInviteFriendsModel(InviteFriendsModel model);
}
