/*
 * Builds EditPresenter instances from providers. get() constructs the presenter from the model and
 * view providers through newInstance, then sets the four field dependencies through
 * EditPresenter_MembersInjector, so the instance is fully wired before it is returned. Each get()
 * call draws a value from every provider again.
 */
package com.normedex.diy.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.normedex.diy.mvp.contract.EditContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class EditPresenter_Factory implements Factory<EditPresenter> {
  /**
   * Providers are stored rather than values, so each dependency is resolved only when get() runs.
   */
  private final Provider<EditContract.Model> modelProvider;

  private final Provider<EditContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<ImageLoader> mImageLoaderProvider;

  private final Provider<AppManager> mAppManagerProvider;

  public EditPresenter_Factory(
      Provider<EditContract.Model> modelProvider,
      Provider<EditContract.View> rootViewProvider,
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
   * Constructor injection must come first because field injection needs the instance. The fields
   * are then set in order: error handler, application, image loader, app manager.
   */
  @Override
  public EditPresenter get() {
    EditPresenter instance = newInstance(modelProvider.get(), rootViewProvider.get());
    EditPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    EditPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    EditPresenter_MembersInjector.injectMImageLoader(instance, mImageLoaderProvider.get());
    EditPresenter_MembersInjector.injectMAppManager(instance, mAppManagerProvider.get());
    return instance;
  }

  /**
   * Static factory that takes the same six providers as the constructor.
   */
  public static EditPresenter_Factory create(
      Provider<EditContract.Model> modelProvider,
      Provider<EditContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new EditPresenter_Factory(
        modelProvider,
        rootViewProvider,
        mErrorHandlerProvider,
        mApplicationProvider,
        mImageLoaderProvider,
        mAppManagerProvider);
  }

  /**
   * Constructs the presenter without field injection. A caller using this directly must set the
   * four injected fields itself, or they stay null.
   */
  public static EditPresenter newInstance(EditContract.Model model, EditContract.View rootView) {
    return new EditPresenter(model, rootView);
  }
}
