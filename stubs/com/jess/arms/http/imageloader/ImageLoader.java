// Stand-in for the MVPArms framework (com.jess.arms): the injectable image loader holding the configured strategy.
package com.jess.arms.http.imageloader;

import com.jess.arms.http.imageloader.glide.GlideImageLoaderStrategy;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public final class ImageLoader {
    private final GlideImageLoaderStrategy mStrategy;

    @Inject
    public ImageLoader(GlideImageLoaderStrategy strategy) {
        this.mStrategy = strategy;
    }
}
