/*
 * Builds MSquareModel instances. get constructs one from the repository manager provider, then
 * sets its Gson and Application through MSquareModel_MembersInjector's static setters. Each get
 * call reads all three providers and yields a new object, since nothing is kept here.
 */
package com.normedex.diy.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MSquareModel_Factory implements Factory<MSquareModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public MSquareModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public MSquareModel get() {
    // Field injection happens only after the constructor returns, so the constructor sees null
    // mGson and mApplication.
    MSquareModel instance = newInstance(repositoryManagerProvider.get());
    MSquareModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    MSquareModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static MSquareModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new MSquareModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Leaves both injected fields null, so callers who use only this must set them.
   */
  public static MSquareModel newInstance(IRepositoryManager repositoryManager) {
    return new MSquareModel(repositoryManager);
  }
}
