/*
 * Sets up the app-wide configuration that the framework reads through ConfigModule. applyOptions
 * sets the base URL, image loader, request handler, Gson options, Retrofit converter, OkHttp
 * timeouts and RxCache fallback. The three inject methods then register one callback object each
 * for the app, activity and fragment lifecycles.
 */
package com.normedex.diy.app;

import android.app.Application;
import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.bytedance.apm.agent.instrumentation.OkHttp3Instrumentation;
import com.jess.arms.base.delegate.AppLifecycles;
import com.jess.arms.di.module.GlobalConfigModule;
import com.jess.arms.http.imageloader.glide.GlideImageLoaderStrategy;
import com.jess.arms.http.log.RequestInterceptor;
import com.jess.arms.integration.ConfigModule;
import com.normedex.diy.BuildConfig;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public final class GlobalConfiguration implements ConfigModule {

    @Override
    public void applyOptions(Context context, GlobalConfigModule.Builder builder) {
        // HTTP request and response logging is switched off entirely.
        builder.printHttpLogLevel(RequestInterceptor.Level.NONE);

        builder
                .baseurl(BuildConfig.API)
                .imageLoaderStrategy(new GlideImageLoaderStrategy())
                .globalHttpHandler(new GlobalHttpHandlerImpl(context))
                .gsonConfiguration((context1, gsonBuilder) -> gsonBuilder.serializeNulls()
                        .enableComplexMapKeySerialization())
                .retrofitConfiguration((context12, retrofitBuilder) -> retrofitBuilder.addConverterFactory(GlobalConverterFactory.create()))
                .okhttpConfiguration((context13, okhttpBuilder) -> {

                    // Connect and write may take up to 30 seconds and reads up to 20; the
                    // configured builder is then passed to OkHttp3Instrumentation.build.
                    OkHttpClient.Builder timeoutBuilder = okhttpBuilder.connectTimeout(30, TimeUnit.SECONDS)
                            .readTimeout(20, TimeUnit.SECONDS)
                            .writeTimeout(30, TimeUnit.SECONDS);
                    if (timeoutBuilder instanceof OkHttpClient.Builder) {
                        OkHttp3Instrumentation.build((OkHttpClient.Builder) timeoutBuilder);
                    } else {
                        timeoutBuilder.build();
                    }
                })
                .rxCacheConfiguration((context14, rxCacheBuilder) -> {
                    // When the loader fails, RxCache falls back to cached entries even if they
                    // have expired.
                    rxCacheBuilder.useExpiredDataIfLoaderNotAvailable(true);
                    return null;
                });

    }


    @Override
    public void injectAppLifecycle(Context context, List<AppLifecycles> lifecycles) {
        // The framework invokes every callback in these lists; each list gets a single
        // implementation here.
        lifecycles.add(new AppLifecyclesImpl());
    }

    @Override
    public void injectActivityLifecycle(Context context, List<Application.ActivityLifecycleCallbacks> lifecycles) {
        lifecycles.add(new ActivityLifecycleCallbacksImpl());
    }

    @Override
    public void injectFragmentLifecycle(Context context, List<FragmentManager.FragmentLifecycleCallbacks> lifecycles) {
        lifecycles.add(new FragmentLifecycleCallbacksImpl());
    }

}
