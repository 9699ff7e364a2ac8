package com.normedex.diy.di.module;

import com.normedex.diy.mvp.contract.HSInviteFriendContract;
import com.normedex.diy.mvp.model.HSInviteFriendModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class HSInviteFriendModule {

    /**
     * Requests for HSInviteFriendContract.Model get HSInviteFriendModel, which must itself be
     * injectable.
     */
    @Binds
    abstract HSInviteFriendContract.Model bindHSInviteFriendModel(HSInviteFriendModel model);
}
