// Stand-in for android-gif-drawable's GifImageView (pl.droidsonroids.gif.GifImageView), whose
// native GIF decoder cannot load on the JVM. An ImageView: a GIF resource given as android:src or
// android:background, or to setImageResource/setBackgroundResource, becomes a GifDrawable showing
// its first frame; any other resource or drawable is shown as an ImageView shows it.
package pl.droidsonroids.gif;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.IOException;

public class GifImageView extends ImageView {
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    public GifImageView(Context context) {
        super(context);
    }

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyGifAttributes(attrs);
    }

    public GifImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyGifAttributes(attrs);
    }

    public GifImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        applyGifAttributes(attrs);
    }

    private void applyGifAttributes(AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        GifDrawable src = gifOrNull(attrs.getAttributeResourceValue(ANDROID_NS, "src", 0));
        if (src != null) {
            setImageDrawable(src);
        }
        GifDrawable background = gifOrNull(attrs.getAttributeResourceValue(ANDROID_NS, "background", 0));
        if (background != null) {
            setBackground(background);
        }
    }

    @Override
    public void setImageResource(int resId) {
        GifDrawable gif = gifOrNull(resId);
        if (gif != null) {
            setImageDrawable(gif);
        } else {
            super.setImageResource(resId);
        }
    }

    @Override
    public void setBackgroundResource(int resId) {
        GifDrawable gif = gifOrNull(resId);
        if (gif != null) {
            setBackground(gif);
        } else {
            super.setBackgroundResource(resId);
        }
    }

    /** A GifDrawable of a raw/drawable/mipmap resource holding a GIF, else null. */
    private GifDrawable gifOrNull(int resId) {
        if (resId == 0) {
            return null;
        }
        Resources res = getResources();
        try {
            String type = res.getResourceTypeName(resId);
            if (!"raw".equals(type) && !"drawable".equals(type) && !"mipmap".equals(type)) {
                return null;
            }
            return new GifDrawable(res, resId);
        } catch (Resources.NotFoundException | IOException e) {
            return null;
        }
    }
}
