/*
 * Loads images into ImageView widgets through Glide and turns relative paths or resource ids into
 * full URLs. Every load except glideLoadLoc and loadCover passes its path through getUrl, so
 * relative paths get a host. host() replaces that host with the diy.images system property when
 * the property is set. Most load methods skip the request when the context, activity or fragment
 * is unusable, and they catch both exceptions and OutOfMemoryError; the Fragment overloads and
 * loadCover do not catch. Callers reach the shared instance through getInstance, while the URL
 * builders and cache-clearing helpers are static.
 */
package com.normedex.diy.utils;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class GlideUtils {

    private String TAG = "ImageLoader";

    /**
     * The JVM creates INSTANCE on the first getInstance call, and class initialisation runs only
     * once, even with concurrent callers.
     */
    private static class GlideUtilsHolder {
        private static final GlideUtils INSTANCE = new GlideUtils();
    }

    public static GlideUtils getInstance() {
        return GlideUtilsHolder.INSTANCE;
    }

    /**
     * An image host: the given one, or the address in the system property diy.images (e.g.
     * http://127.0.0.1:8080/) when that is set.
     */
    private static String host(String given) {
        String url = System.getProperty("diy.images");
        // Trailing slashes are stripped from the property value, so "abc//" becomes "abc" before
        // the path is appended.
        return StringUtils.isEmpty(url) ? given : url.replaceAll("/+$", "");
    }

    /**
     * 加载图片
     *
     * @param context
     * @param path
     * @param imageView
     */
    public void glideLoad(Context context, String path, ImageView imageView) {
        // A null context ends the call silently, with nothing loaded and no placeholder set.
        if (context == null) {
            return;
        }
        try {
            Glide.with(context).load(getUrl(path)).into(imageView);
        } catch (OutOfMemoryError | Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载图片
     *
     * @param activity
     * @param path
     * @param imageView
     */
    public void glideLoad(Activity activity, String path, ImageView imageView) {
        // Glide rejects loads for a destroyed activity, so the request is skipped in that case.
        // The activity itself must not be null.
        if (!activity.isDestroyed()) {
            try {
                Glide.with(activity).load(getUrl(path)).into(imageView);
            } catch (OutOfMemoryError | Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 加载图片, 带默认图
     *
     * @param activity
     * @param path
     * @param imageView
     * @param defaultImg
     */
    public void glideLoad(Activity activity, String path, ImageView imageView, int defaultImg) {
        if (!activity.isDestroyed()) {
            try {
                // The same resource is shown as the placeholder while loading and as the error
                // image when the load fails.
                Glide.with(activity).load(getUrl(path)).placeholder(defaultImg).error(defaultImg).into(imageView);
            } catch (OutOfMemoryError | Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 加载本地图片
     *
     * @param path 本地图片uri
     * @param imageView
     */
    public void glideLoadLoc(Context context, String path, ImageView imageView) {
        if (context == null) {
            return;
        }

        try {
            // Only the path part of the URI is passed to Glide; scheme and authority are dropped,
            // so the path is read as a local file.
            Glide.with(context).load(Uri.parse(path).getPath()).into(imageView);
        } catch (OutOfMemoryError | Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载大图片时防止内存崩溃禁用掉内存缓存功能,同时跳过内存,然后只使用磁盘缓存
     *
     * @param context
     * @param path
     * @param imageView
     */
    public void glideLoadNoMemoryCache(Context context, String path, ImageView imageView) {
        if (context == null) {
            return;
        }

        try {
            // Skips the memory cache and keeps only the decoded, transformed resource on disk.
            Glide.with(context)
                    .load(getUrl(path))
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(imageView);
        } catch (OutOfMemoryError | Exception e) {
            e.printStackTrace();
            // After a failure, the memory cache is cleared right away and the disk cache is
            // cleared on a background thread.
            clearMemoryCache(context);
            clearFileCache(context);
        }
    }


    /**
     * 加载大图片时防止内存溢出禁用掉内存缓存功能,同时跳过内存,然后只使用不缓存磁盘
     *
     * @param context
     * @param path
     * @param imageView
     */
    public void glideLoadNoMemoryCache(Context context, String path, ImageView imageView, int defaultImg) {
        if (context == null) {
            return;
        }

        try {
            // Unlike the overload above, nothing is cached on disk either, and caches are not
            // cleared on failure. defaultImg serves only as a placeholder, not as an error image.
            Glide.with(context)
                    .load(getUrl(path))
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .placeholder(defaultImg)
                    .into(imageView);
        } catch (OutOfMemoryError | Exception e) {
            e.printStackTrace();
        }
    }



    public void glideLoad(Fragment fragment, String path, ImageView imageView) {
        // A fragment that is not attached to an activity is skipped. These overloads add
        // centerCrop and, unlike most load methods here, let exceptions propagate.
        if (fragment != null && fragment.getActivity() != null) {
            Glide.with(fragment).load(getUrl(path)).centerCrop().into(imageView);
        }
    }

    public void glideLoad(android.app.Fragment fragment, String path, ImageView imageView) {
        if (fragment != null && fragment.getActivity() != null) {
            Glide.with(fragment).load(getUrl(path)).centerCrop().into(imageView);
        }
    }

    /**
     * 返回完整的URL
     * @param path
     * @return
     */
    private String getUrl(String path) {
        // An empty path gives an empty URL. A path starting with "http", which also matches https,
        // is kept as it is. Any other path is appended to the host. Every "amp;" is removed, so an
        // HTML-escaped "&amp;" becomes "&": "/a.jpg?w=1&amp;h=2" yields the host followed by
        // "/a.jpg?w=1&h=2".
        try {
            if (StringUtils.isEmpty(path)) {
                return "";
            } else if (path.startsWith("http")) {
                return path.replace("amp;", "").trim();
            } else {
                return host("http://images.example") + path.replace("amp;", "").trim();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Static twin of getUrl with the same rules.
     */
    public static String getHeadUrl(String path) {
        try {
            if (StringUtils.isEmpty(path)) {
                return "";
            } else if (path.startsWith("http")) {
                return path.replace("amp;", "").trim();
            } else {
                return host("http://images.example") + path.replace("amp;", "").trim();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Unlike getUrl, absolute paths are returned untouched, and relative ones are only trimmed,
     * with no "amp;" removal.
     */
    public  static  String getHttpUrl(String path){
        try {
            if (StringUtils.isEmpty(path)) {
                return "";
            }else if(path.startsWith("http")){
                return path;
            }else {
                return host("http://images.example") + path.trim();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public  static  String getHttpUrl(int resId){
        try {
            // Uses the second default host: an id of 42 gives that host followed by
            // "/nn/v1/red-res/42".
            return  host("https://devapi.example") + "/nn/v1/red-res/" + resId;
        }catch (Exception e){
            e.printStackTrace();
            return  "";
        }
    }

    /**
     * Same layout as getHttpUrl(int), but for a string id. Absolute values are returned as they
     * are, and empty ones give an empty string.
     */
    public  static  String getImageUrl(String res){
        try {
            if(StringUtils.isEmpty(res)){
                return "";
            }else if(res.startsWith("http")){
                return res;
            }else {
                return  host("https://devapi.example") + "/nn/v1/red-res/" + res;
            }

        }catch (Exception e){
            e.printStackTrace();
            return "";
        }
    }


    /**
     * 加载视频封面
     */
    public void loadCover(Context context, ImageView imageView,String url){
        RequestOptions requestOptions = new RequestOptions();
        // frame takes microseconds, so 1000000 picks the video frame at one second. The cover is
        // kept on disk but not in memory.
        requestOptions.skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .frame(1000000L);
        // The options apply to this request only, so later loads through the same manager keep
        // their own defaults.
        Glide.with(context).load(url).apply(requestOptions).into(imageView);
    }



    /**
     * 清理内存缓存
     */
    public static void clearMemoryCache(Context context) {

        try {
            // Glide requires clearMemory to run on the main thread. System.gc() afterwards is only
            // a request to the runtime.
            Glide.get(context).clearMemory();

            System.gc();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 清理磁盘缓存
     *
     * @param context
     */
    public static void clearFileCache(Context context) {
        try {
            // Glide requires clearDiskCache to run off the main thread, hence the new thread. The
            // catch covers only starting the thread, not failures inside run().
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Glide.get(context).clearDiskCache();
                }
            }).start();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
