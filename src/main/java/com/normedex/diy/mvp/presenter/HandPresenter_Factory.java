/*
 * Builds HandPresenter objects for Dagger. get() takes a model and a view from their providers and
 * constructs the presenter through newInstance. It then writes the error handler, application,
 * image loader and app manager into that presenter through HandPresenter_MembersInjector's static
 * setters. Construction comes first and field injection second, so those four fields are still
 * unset while the constructor runs. The six providers are fixed when the factory is built and are
 * read again on every get() call.
 */
package com.normedex.diy.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.normedex.diy.mvp.contract.HandContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class HandPresenter_Factory implements Factory<HandPresenter> {
  /**
   * These two providers supply the constructor arguments; the four below feed field injection
   * instead.
   */
  private final Provider<HandContract.Model> modelProvider;

  private final Provider<HandContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<ImageLoader> mImageLoaderProvider;

  private final Provider<AppManager> mAppManagerProvider;

  public HandPresenter_Factory(
      Provider<HandContract.Model> modelProvider,
      Provider<HandContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mImageLoaderProvider = mImageLoaderProvider;
    this.mAppManagerProvider = mAppManagerProvider;
  }

  /**
   * Each call asks every provider for a value once and returns a new presenter. Nothing here
   * caches the result, so repeated calls give separate instances.
   */
  @Override
  public HandPresenter get() {
    HandPresenter instance = newInstance(modelProvider.get(), rootViewProvider.get());
    HandPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    HandPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    HandPresenter_MembersInjector.injectMImageLoader(instance, mImageLoaderProvider.get());
    HandPresenter_MembersInjector.injectMAppManager(instance, mAppManagerProvider.get());
    return instance;
  }

  /**
   * Static equivalent of the constructor. It keeps the provider order model, view, error handler,
   * application, image loader, app manager, and callers must pass them in that order.
   */
  public static HandPresenter_Factory create(
      Provider<HandContract.Model> modelProvider,
      Provider<HandContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new HandPresenter_Factory(
        modelProvider,
        rootViewProvider,
        mErrorHandlerProvider,
        mApplicationProvider,
        mImageLoaderProvider,
        mAppManagerProvider);
  }

  /**
   * Builds a presenter with no field injection, so the four injected fields stay unset until a
   * caller runs the injector's setters.
   */
  public static HandPresenter newInstance(HandContract.Model model, HandContract.View rootView) {
    return new HandPresenter(model, rootView);
  }
}
