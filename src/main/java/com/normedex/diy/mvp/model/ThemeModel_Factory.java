/*
 * Creates ThemeModel objects for Dagger. get runs the constructor with the repository manager,
 * then sets mGson and mApplication through ThemeModel_MembersInjector's static setters. Fields are
 * injected after construction because they need an existing object. Each call makes a new model
 * and resolves every provider again.
 */
package com.normedex.diy.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ThemeModel_Factory implements Factory<ThemeModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public ThemeModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public ThemeModel get() {
    // newInstance is the only place the constructor is called, so direct callers and get build
    // models the same way.
    ThemeModel instance = newInstance(repositoryManagerProvider.get());
    ThemeModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    ThemeModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  /**
   * The factory only holds the providers; nothing is resolved until get is called.
   */
  public static ThemeModel_Factory create(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new ThemeModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * The result has not been through field injection, so mGson and mApplication must be set
   * separately.
   */
  public static ThemeModel newInstance(IRepositoryManager repositoryManager) {
    return new ThemeModel(repositoryManager);
  }
}
