/*
 * Builds fully injected VipPresenter instances for Dagger. Each get() call takes the model and
 * view from their providers and passes them to the constructor. It then hands the four framework
 * dependencies to the static setters on VipPresenter_MembersInjector, so the presenter is returned
 * with those fields filled. The static create method and the constructor take the same six
 * providers in different parameter orders, so a caller must match the one it uses.
 */
package com.normedex.diy.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.normedex.diy.mvp.contract.VipContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class VipPresenter_Factory implements Factory<VipPresenter> {
  private final Provider<VipContract.Model> modelProvider;

  private final Provider<VipContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<ImageLoader> mImageLoaderProvider;

  private final Provider<AppManager> mAppManagerProvider;

  public VipPresenter_Factory(Provider<VipContract.Model> modelProvider,
      Provider<VipContract.View> rootViewProvider,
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

  @Override
  public VipPresenter get() {
    // Construction has to come first because the members can only be set on an existing object.
    // Every call builds a fresh presenter, and nothing is cached here.
    VipPresenter instance = newInstance(modelProvider.get(), rootViewProvider.get());
    VipPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    VipPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    VipPresenter_MembersInjector.injectMImageLoader(instance, mImageLoaderProvider.get());
    VipPresenter_MembersInjector.injectMAppManager(instance, mAppManagerProvider.get());
    return instance;
  }

  /**
   * AppManager is fourth and Application sixth in this parameter list. The body swaps them back
   * into the constructor's order.
   */
  public static VipPresenter_Factory create(Provider<VipContract.Model> modelProvider,
      Provider<VipContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<AppManager> mAppManagerProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<Application> mApplicationProvider) {
    return new VipPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
  }

  /**
   * Only runs the constructor. The four injected fields stay unset unless a caller injects them
   * afterwards.
   */
  public static VipPresenter newInstance(VipContract.Model model, VipContract.View rootView) {
    return new VipPresenter(model, rootView);
  }
}
