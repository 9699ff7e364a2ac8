package com.normedex.diy.di.module;

import com.normedex.diy.mvp.contract.CommentDetailsContract;
import com.normedex.diy.mvp.model.CommentDetailsModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class CommentDetailsModule {

    /**
     * Requests for CommentDetailsContract.Model get CommentDetailsModel, which must itself be
     * injectable.
     */
    @Binds
    abstract CommentDetailsContract.Model bindCommentDetailsModel(CommentDetailsModel model);
}
