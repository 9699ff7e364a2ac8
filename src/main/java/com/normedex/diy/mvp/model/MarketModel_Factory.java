package com.normedex.diy.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Produces MarketModel instances. get creates the model from the repository manager provider and
 * then assigns its Gson and Application fields through MarketModel_MembersInjector. All three
 * providers are queried on each get call, and each call builds a new MarketModel.
 */
public final class MarketModel_Factory implements Factory<MarketModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public MarketModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public MarketModel get() {
    // Construction has to come before field assignment, so the MarketModel constructor runs while
    // mGson and mApplication are still null.
    MarketModel instance = newInstance(repositoryManagerProvider.get());
    MarketModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    MarketModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static MarketModel_Factory create(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new MarketModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Calls the constructor alone. The Gson and Application fields stay null unless they are
   * injected afterwards.
   */
  public static MarketModel newInstance(IRepositoryManager repositoryManager) {
    return new MarketModel(repositoryManager);
  }
}
