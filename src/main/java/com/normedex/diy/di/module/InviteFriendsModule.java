package com.normedex.diy.di.module;

import com.normedex.diy.mvp.contract.InviteFriendsContract;
import com.normedex.diy.mvp.model.InviteFriendsModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class InviteFriendsModule {

    /**
     * Requests for InviteFriendsContract.InviteFriendsModel get InviteFriendsModel, which must
     * itself be injectable.
     */
    @Binds
    abstract InviteFriendsContract.InviteFriendsModel bindInviteFriendsModel(InviteFriendsModel model);
}
