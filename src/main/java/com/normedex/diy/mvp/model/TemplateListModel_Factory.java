/*
 * Supplies TemplateListModel objects to Dagger. get constructs the model with the repository
 * manager provider's value, then uses TemplateListModel_MembersInjector's static setters to assign
 * mGson and mApplication. Field injection depends on the instance already existing, so it follows
 * construction. Each get creates a new model and queries all three providers again.
 */
package com.normedex.diy.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TemplateListModel_Factory implements Factory<TemplateListModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public TemplateListModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public TemplateListModel get() {
    // Going through newInstance means the factory and direct callers share a single construction
    // path.
    TemplateListModel instance = newInstance(repositoryManagerProvider.get());
    TemplateListModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    TemplateListModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  /**
   * create only stores the providers; nothing is fetched until get is called.
   */
  public static TemplateListModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new TemplateListModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Only the constructor runs, so mGson and mApplication are not set by this method.
   */
  public static TemplateListModel newInstance(IRepositoryManager repositoryManager) {
    return new TemplateListModel(repositoryManager);
  }
}
