/*
 * Builds a fully wired HandModel. get constructs it from the repository manager provider, then
 * sets its Gson and Application fields through HandModel_MembersInjector's static setters. Each
 * get call asks all three providers again and makes a new instance, since this class keeps no
 * instance of its own.
 */
package com.normedex.diy.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HandModel_Factory implements Factory<HandModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public HandModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public HandModel get() {
    // The constructor runs first and the fields are set second, so the two injected fields are
    // still null while the HandModel constructor runs.
    HandModel instance = newInstance(repositoryManagerProvider.get());
    HandModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    HandModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static HandModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new HandModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Constructs without field injection, so a caller using this alone must set mGson and
   * mApplication itself.
   */
  public static HandModel newInstance(IRepositoryManager repositoryManager) {
    return new HandModel(repositoryManager);
  }
}
