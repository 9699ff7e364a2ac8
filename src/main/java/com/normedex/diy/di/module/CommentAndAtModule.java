package com.normedex.diy.di.module;

import com.normedex.diy.mvp.contract.CommentAndAtContract;
import com.normedex.diy.mvp.model.CommentAndAtModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class CommentAndAtModule {

    /**
     * Requests for CommentAndAtContract.Model get CommentAndAtModel, which must itself be
     * injectable.
     */
    @Binds
    abstract CommentAndAtContract.Model bindCommentAndAtModel(CommentAndAtModel model);
}
