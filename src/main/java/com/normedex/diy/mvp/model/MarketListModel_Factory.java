/*
 * Produces MarketListModel instances. get constructs the model from the repository manager
 * provider and then sets its Gson and Application fields through MarketListModel_MembersInjector.
 * Every call to get reads all three providers again and returns a new instance, so any reuse
 * across a fragment has to come from the provider chain that wraps this factory.
 */
package com.normedex.diy.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MarketListModel_Factory implements Factory<MarketListModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public MarketListModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public MarketListModel get() {
    // The model has to exist before its fields can be written, so code in the MarketListModel
    // constructor never sees mGson or mApplication set.
    MarketListModel instance = newInstance(repositoryManagerProvider.get());
    MarketListModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    MarketListModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static MarketListModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new MarketListModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Performs construction only. Callers that use this directly must inject the Gson and
   * Application fields themselves.
   */
  public static MarketListModel newInstance(IRepositoryManager repositoryManager) {
    return new MarketListModel(repositoryManager);
  }
}
