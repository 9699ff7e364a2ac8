/*
 * Produces DraftsModel objects. Construction with the repository manager comes first, then
 * DraftsModel_MembersInjector's static helpers set Gson and Application. The providers are kept
 * exactly as passed in.
 */
package com.normedex.diy.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 *  草稿箱model工厂
 */
public final class DraftsModel_Factory implements Factory<DraftsModel> {
  
 /** 仓库管理器 */
 private final Provider<IRepositoryManager> repositoryManagerProvider;
  
  /** Gson */
  private final Provider<Gson> mGsonProvider;
  
  /** 应用 */
  private final Provider<Application> mApplicationProvider;

  /**
   *  草稿箱model工厂
   *  @param repositoryManagerProvider
   *  @param mGsonProvider
   *  @param mApplicationProvider
   */
  public DraftsModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public DraftsModel get() {
    // The factory keeps no instance, so every get call builds a new model and reads all three
    // providers again.
    DraftsModel instance = newInstance(repositoryManagerProvider.get());
    DraftsModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    DraftsModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static DraftsModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new DraftsModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * This skips field injection, so the returned model's mGson and mApplication stay null until
   * they are set separately.
   */
  public static DraftsModel newInstance(IRepositoryManager repositoryManager) {
    return new DraftsModel(repositoryManager);
  }
}
