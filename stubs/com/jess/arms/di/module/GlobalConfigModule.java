// Stand-in for the MVPArms framework (com.jess.arms): the options a ConfigModule sets, and the HTTP client, Retrofit
// and Gson made from them.
package com.jess.arms.di.module;

import android.app.Application;
import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jess.arms.http.GlobalHttpHandler;
import com.jess.arms.http.imageloader.glide.GlideImageLoaderStrategy;
import com.jess.arms.http.log.RequestInterceptor;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@Module
public class GlobalConfigModule {
    /** When set, this system property replaces the base URL the app configures. */
    public static final String API_PROPERTY = "diy.api";

    private final Builder mOptions;

    private GlobalConfigModule(Builder options) {
        this.mOptions = options;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Singleton
    @Provides
    HttpUrl provideBaseUrl() {
        String url = System.getProperty(API_PROPERTY);
        return HttpUrl.get(url != null && !url.isEmpty() ? url : mOptions.baseUrl);
    }

    @Singleton
    @Provides
    GlideImageLoaderStrategy provideImageLoaderStrategy() {
        return mOptions.imageLoaderStrategy != null ? mOptions.imageLoaderStrategy : new GlideImageLoaderStrategy();
    }

    @Singleton
    @Provides
    Gson provideGson(Application application) {
        GsonBuilder builder = new GsonBuilder();
        if (mOptions.gsonConfiguration != null) {
            mOptions.gsonConfiguration.configGson(application, builder);
        }
        return builder.create();
    }

    @Singleton
    @Provides
    OkHttpClient provideClient(Application application) {
        // No connect or read timeouts are set, so OkHttp's defaults hold. The framework's client
        // module sets its own timeouts and adds the request interceptor as a network interceptor,
        // not as an application interceptor as here.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .addInterceptor(new RequestInterceptor(mOptions.httpHandler, mOptions.logLevel));
        if (mOptions.okhttpConfiguration != null) {
            mOptions.okhttpConfiguration.configOkhttp(application, builder);
        }
        return builder.build();
    }

    @Singleton
    @Provides
    Retrofit provideRetrofit(Application application, HttpUrl baseUrl, OkHttpClient client, Gson gson) {
        Retrofit.Builder builder = new Retrofit.Builder().baseUrl(baseUrl).client(client);
        // The app's own converters go first, so they are asked before Gson.
        if (mOptions.retrofitConfiguration != null) {
            mOptions.retrofitConfiguration.configRetrofit(application, builder);
        }
        return builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
    }

    public interface GsonConfiguration {
        void configGson(Context context, GsonBuilder builder);
    }

    public interface RetrofitConfiguration {
        void configRetrofit(Context context, Retrofit.Builder builder);
    }

    public interface OkhttpConfiguration {
        void configOkhttp(Context context, OkHttpClient.Builder builder);
    }

    public interface RxCacheConfiguration {
        Object configRxCache(Context context, RxCacheOptions options);
    }

    /** Options of a response cache. No caller asks for a cache service, so nothing reads them. */
    public static final class RxCacheOptions {
        private boolean mUseExpiredDataIfLoaderNotAvailable;

        public RxCacheOptions useExpiredDataIfLoaderNotAvailable(boolean use) {
            mUseExpiredDataIfLoaderNotAvailable = use;
            return this;
        }
    }

    public static final class Builder {
        private String baseUrl;
        private GlideImageLoaderStrategy imageLoaderStrategy;
        private GlobalHttpHandler httpHandler;
        private GsonConfiguration gsonConfiguration;
        private RetrofitConfiguration retrofitConfiguration;
        private OkhttpConfiguration okhttpConfiguration;
        private RequestInterceptor.Level logLevel = RequestInterceptor.Level.NONE;

        private Builder() {
        }

        public Builder baseurl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder imageLoaderStrategy(GlideImageLoaderStrategy strategy) {
            this.imageLoaderStrategy = strategy;
            return this;
        }

        public Builder globalHttpHandler(GlobalHttpHandler handler) {
            this.httpHandler = handler;
            return this;
        }

        public Builder gsonConfiguration(GsonConfiguration configuration) {
            this.gsonConfiguration = configuration;
            return this;
        }

        public Builder retrofitConfiguration(RetrofitConfiguration configuration) {
            this.retrofitConfiguration = configuration;
            return this;
        }

        public Builder okhttpConfiguration(OkhttpConfiguration configuration) {
            this.okhttpConfiguration = configuration;
            return this;
        }

        /** Accepted for the app's configuration; no cache service is handed out, so it is not run. */
        public Builder rxCacheConfiguration(RxCacheConfiguration configuration) {
            return this;
        }

        public Builder printHttpLogLevel(RequestInterceptor.Level level) {
            this.logLevel = level;
            return this;
        }

        public GlobalConfigModule build() {
            return new GlobalConfigModule(this);
        }
    }
}
