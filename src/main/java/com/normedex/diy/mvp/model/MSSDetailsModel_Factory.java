/*
 * Supplies fully injected MSSDetailsModel objects. get builds one with the repository manager
 * provider, then sets mGson and mApplication using MSSDetailsModel_MembersInjector's static
 * setters. Every get call reads all three providers and returns a new object, and the class keeps
 * no reference to what it built.
 */
package com.normedex.diy.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MSSDetailsModel_Factory implements Factory<MSSDetailsModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public MSSDetailsModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public MSSDetailsModel get() {
    // The model's constructor runs first, so its injected fields are still null during
    // construction.
    MSSDetailsModel instance = newInstance(repositoryManagerProvider.get());
    MSSDetailsModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    MSSDetailsModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static MSSDetailsModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new MSSDetailsModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Builds the model without injecting fields, so a caller using only this must set both injected
   * fields itself.
   */
  public static MSSDetailsModel newInstance(IRepositoryManager repositoryManager) {
    return new MSSDetailsModel(repositoryManager);
  }
}
