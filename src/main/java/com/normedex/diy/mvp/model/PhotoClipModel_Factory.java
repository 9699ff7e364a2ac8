package com.normedex.diy.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Produces PhotoClipModel instances. get builds the model from the repository manager provider and
 * then sets its Gson and Application fields through PhotoClipModel_MembersInjector. The providers
 * are read again on every call, so each get returns a new model whose field values come from
 * whatever those providers supply.
 */
public final class PhotoClipModel_Factory implements Factory<PhotoClipModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public PhotoClipModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public PhotoClipModel get() {
    // The instance must exist before its fields can be set, so the PhotoClipModel constructor
    // cannot rely on mGson or mApplication.
    PhotoClipModel instance = newInstance(repositoryManagerProvider.get());
    PhotoClipModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    PhotoClipModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static PhotoClipModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new PhotoClipModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Only invokes the constructor. A model made this way has null Gson and Application fields until
   * it is injected.
   */
  public static PhotoClipModel newInstance(IRepositoryManager repositoryManager) {
    return new PhotoClipModel(repositoryManager);
  }
}
