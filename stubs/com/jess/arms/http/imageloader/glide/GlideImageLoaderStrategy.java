// Stand-in for the MVPArms framework (com.jess.arms): the Glide image loading strategy chosen in GlobalConfiguration.
// The project loads its images with Glide directly and calls nothing on the framework's ImageLoader, so this has no members.
package com.jess.arms.http.imageloader.glide;

public class GlideImageLoaderStrategy {
}
