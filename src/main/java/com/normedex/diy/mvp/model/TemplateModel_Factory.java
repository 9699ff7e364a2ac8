/*
 * Produces TemplateModel instances for Dagger. get constructs the model from the repository
 * manager and then assigns mGson and mApplication through TemplateModel_MembersInjector's static
 * setters. The fields can only be written once the object exists, so construction is done first.
 * Every get call yields a new model and pulls from each provider again.
 */
package com.normedex.diy.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TemplateModel_Factory implements Factory<TemplateModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public TemplateModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public TemplateModel get() {
    // Construction is routed through newInstance so the same path serves both the factory and
    // direct callers.
    TemplateModel instance = newInstance(repositoryManagerProvider.get());
    TemplateModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    TemplateModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  /**
   * Only the providers are kept here; no dependency is resolved until get runs.
   */
  public static TemplateModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new TemplateModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * This performs constructor injection only, so the two fields stay for the caller to set.
   */
  public static TemplateModel newInstance(IRepositoryManager repositoryManager) {
    return new TemplateModel(repositoryManager);
  }
}
