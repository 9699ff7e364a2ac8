package com.normedex.diy.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a ThemeListModel by passing the repository manager to its constructor, then sets its Gson
 * and Application fields.
 */
public final class ThemeListModel_Factory implements Factory<ThemeListModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public ThemeListModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public ThemeListModel get() {
    // The fields are set only after construction, so the ThemeListModel constructor must not read
    // mGson or mApplication.
    ThemeListModel instance = newInstance(repositoryManagerProvider.get());
    ThemeListModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    ThemeListModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static ThemeListModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new ThemeListModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Sets no fields. mGson and mApplication stay unset until the members injector runs.
   */
  public static ThemeListModel newInstance(IRepositoryManager repositoryManager) {
    return new ThemeListModel(repositoryManager);
  }
}
