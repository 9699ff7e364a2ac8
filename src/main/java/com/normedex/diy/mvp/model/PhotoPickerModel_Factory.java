package com.normedex.diy.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Produces PhotoPickerModel instances. get creates the model from the repository manager provider
 * and then assigns its Gson and Application fields through PhotoPickerModel_MembersInjector. The
 * three providers are consulted again on every call, so each get yields a new model, and any
 * sharing has to come from the providers passed to create.
 */
public final class PhotoPickerModel_Factory implements Factory<PhotoPickerModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public PhotoPickerModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public PhotoPickerModel get() {
    // The object has to exist before its fields can be written, so the PhotoPickerModel
    // constructor sees mGson and mApplication as null.
    PhotoPickerModel instance = newInstance(repositoryManagerProvider.get());
    PhotoPickerModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    PhotoPickerModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static PhotoPickerModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new PhotoPickerModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Runs the constructor alone. The resulting model keeps null Gson and Application fields until
   * something injects them.
   */
  public static PhotoPickerModel newInstance(IRepositoryManager repositoryManager) {
    return new PhotoPickerModel(repositoryManager);
  }
}
