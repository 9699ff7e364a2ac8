/*
 * Custom avatar widget that stacks a circular user image, a static or animated pendant frame and a
 * review-status label from an inflated layout. The attribute constructors read border width,
 * border color and avatar size, and derive the pendant size as six fifths of the avatar size. Each
 * bind method sizes the given parent, the avatar and both pendant views from those two sizes, then
 * loads the avatar and shows at most one pendant view, chosen by whether the pendant URL ends in
 * ".gif". Sizes and the scroll-head flag are fields, so values set by one call carry over to later
 * calls.
 */
package com.normedex.diy.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.normedex.diy.R;
import com.normedex.diy.utils.ImageLoader;
import com.normedex.diy.utils.DensityUtils;
import com.normedex.diy.utils.StringUtils;

import pl.droidsonroids.gif.GifImageView;


public class HeadPendantRelativeLayout extends RelativeLayout {
    private int mBorderWidth;
    private int mBorderColor;
    /**
     * Side of the parent and of both pendant views, always avatarSize * 6 / 5 in integer division;
     * the default 32 px avatar gives 192 / 5 = 38 px.
     */
    int headPendantSize;
    /**
     * When true, an avatar with no pendant is enlarged to the pendant size; when false it stays at
     * avatarSize. Set by bindDataWithScrollHead and bindDataWithLoadMode and kept for later plain
     * bindData calls.
     */
    private boolean isScrollHead = true;
    private CircleImageView userHead;
    private int avatarSize;
    private ImageView imagePendant;
    private GifImageView gifPendant;
    private RelativeLayout userAvatarStatus;
    private TextView userAStatus;
    /**
     * Set only by the attribute constructors; every image load hands it to ImageLoader.
     */
    private Context context;
    private RelativeLayout relative;

    /**
     * Inflates no children and stores no context; of the public methods only reset checks its
     * child views for null.
     */
    public HeadPendantRelativeLayout(Context context) {
        super(context);
    }

    public HeadPendantRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context, attrs, 0);
    }

    public HeadPendantRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context, attrs, defStyleAttr);
    }

    /**
     * Inflates the child layout into this view and caches its children before applying the styled
     * attributes. The fallback size 32 is raw pixels, because getDimensionPixelSize returns its
     * default unchanged. The avatar's params are sized first, and headPendantSize is then derived
     * from the same value.
     */
    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.head_pendant_relative_layout, this, true);
        userHead = findViewById(R.id.user_head_iv);
        imagePendant = findViewById(R.id.image_pendant);
        gifPendant = findViewById(R.id.gif_pendant);
        relative = findViewById(R.id.relative);
        userAvatarStatus = findViewById(R.id.user_avatar_status);
        userAStatus = findViewById(R.id.user_avatar_status_tv);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HeadPendantRelativeLayout, defStyleAttr, 0);
        mBorderWidth = typedArray.getDimensionPixelSize(R.styleable.HeadPendantRelativeLayout_hprBorderWidth, 0);
        mBorderColor = typedArray.getColor(R.styleable.HeadPendantRelativeLayout_hprBorderColor, context.getResources().getColor(R.color.text_622426));
        avatarSize = typedArray.getDimensionPixelSize(R.styleable.HeadPendantRelativeLayout_hprSize, 32);
        typedArray.recycle();

        userHead.setBorderWidth(mBorderWidth);
        userHead.setBorderColor(mBorderColor);

        // 设置 userAvatar 的大小
        LayoutParams avatarLayoutParams = (LayoutParams) userHead.getLayoutParams();
        avatarLayoutParams.width = avatarSize;
        avatarLayoutParams.height = avatarSize;
        userHead.setLayoutParams(avatarLayoutParams);

        headPendantSize = (avatarSize * 6) / 5;
    }

    /**
     * The parent's params are cast to the class named by type, so type must match the container
     * that actually holds parent or the cast throws ClassCastException. At default sizes with
     * isScrollHead true, an empty pendant URL gives a 38 px avatar filling the frame, while a
     * pendant URL keeps the avatar at 32 px inside the 38 px pendant.
     */
    private void updateSizes(String pendantUrl, HeadPendantRelativeLayout parent, ViewType type) {
        switch (type) {
            case relativeLayout:
                RelativeLayout.LayoutParams relativeLayoutParams = (LayoutParams) parent.getLayoutParams();
                relativeLayoutParams.width = headPendantSize;
                relativeLayoutParams.height = headPendantSize;
                parent.setLayoutParams(relativeLayoutParams);
                break;
            case linearLayout:
                LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) parent.getLayoutParams();
                linearLayoutParams.width = headPendantSize;
                linearLayoutParams.height = headPendantSize;
                parent.setLayoutParams(linearLayoutParams);
                break;
            case constraintLayout:
                ConstraintLayout.LayoutParams constraintLayoutParams = (ConstraintLayout.LayoutParams) parent.getLayoutParams();
                constraintLayoutParams.width = headPendantSize;
                constraintLayoutParams.height = headPendantSize;
                parent.setLayoutParams(constraintLayoutParams);
                break;
        }
        LayoutParams layoutParams = (LayoutParams) userHead.getLayoutParams();
        if (isScrollHead) {
            layoutParams.width = StringUtils.isEmpty(pendantUrl) ? headPendantSize : avatarSize;
            layoutParams.height = StringUtils.isEmpty(pendantUrl) ? headPendantSize : avatarSize;
        } else {
            layoutParams.width = avatarSize;
            layoutParams.height = avatarSize;
        }
        userHead.setLayoutParams(layoutParams);
        // Both pendant views get the pendant size even though at most one is shown, so either can
        // be made visible later without resizing.
        LayoutParams pendantParams = (LayoutParams) imagePendant.getLayoutParams();
        pendantParams.width = headPendantSize;
        pendantParams.height = headPendantSize;
        imagePendant.setLayoutParams(pendantParams);

        LayoutParams gifParams = (LayoutParams) gifPendant.getLayoutParams();
        gifParams.width = headPendantSize;
        gifParams.height = headPendantSize;
        gifPendant.setLayoutParams(gifParams);
    }

    /**
     * Sizes are applied before any load starts. The avatar loads with the default avatar
     * placeholder; a pendant URL ending in ".gif" goes to the GIF view through loadGif, any other
     * non-empty URL goes to the static view with a default pendant placeholder, and an empty one
     * hides both.
     */
    public void bindData(String avatarUrl, String pendantUrl, HeadPendantRelativeLayout parent, ViewType type) {
        // 计算 pendant 的大小
        updateSizes(pendantUrl, parent, type);
        ImageLoader.getInstance().loadImageWithPlaceholder(context, ImageLoader.buildUrl(avatarUrl), userHead, R.drawable.avatar);
        if (StringUtils.isEmpty(pendantUrl)) {
            imagePendant.setVisibility(View.GONE);
            gifPendant.setVisibility(View.GONE);
        } else if (pendantUrl.endsWith(".gif")) {
            imagePendant.setVisibility(View.GONE);
            gifPendant.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadGif(context, ImageLoader.buildUrl(pendantUrl), gifPendant);
        } else {
            imagePendant.setVisibility(View.VISIBLE);
            gifPendant.setVisibility(View.GONE);
            ImageLoader.getInstance().loadImageWithPlaceholder(context, ImageLoader.buildUrl(pendantUrl), imagePendant, R.drawable.pendant_default);
        }
    }

    /**
     * Takes the avatar size in dp, passes it through DensityUtils.dp2px and overwrites both size
     * fields, which later bind calls keep using; if that yields 80 px, the pendant becomes 96 px.
     * Unlike updateSizes it ignores isScrollHead and always enlarges a pendant-less avatar to the
     * pendant size. Every load here, the GIF pendant included, goes through plain loadImage.
     */
    public void bindDataWithAvatarSize(String avatarUrl, String pendantUrl, HeadPendantRelativeLayout parent, ViewType type, int avatarSize) {
        this.avatarSize = DensityUtils.dp2px(avatarSize);
        this.headPendantSize = (this.avatarSize * 6) / 5;
        LayoutParams layoutParams = (LayoutParams) userHead.getLayoutParams();
        layoutParams.width = StringUtils.isEmpty(pendantUrl) ? headPendantSize : this.avatarSize;
        layoutParams.height = StringUtils.isEmpty(pendantUrl) ? headPendantSize : this.avatarSize;
        userHead.setLayoutParams(layoutParams);
        switch (type) {
            case relativeLayout:
                RelativeLayout.LayoutParams relativeLayoutParams = (LayoutParams) parent.getLayoutParams();
                relativeLayoutParams.width = headPendantSize;
                relativeLayoutParams.height = headPendantSize;
                parent.setLayoutParams(relativeLayoutParams);
                break;
            case linearLayout:
                LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) parent.getLayoutParams();
                linearLayoutParams.width = headPendantSize;
                linearLayoutParams.height = headPendantSize;
                parent.setLayoutParams(linearLayoutParams);
                break;
            case constraintLayout:
                ConstraintLayout.LayoutParams constraintLayoutParams = (ConstraintLayout.LayoutParams) parent.getLayoutParams();
                constraintLayoutParams.width = headPendantSize;
                constraintLayoutParams.height = headPendantSize;
                parent.setLayoutParams(constraintLayoutParams);
                break;
        }

        LayoutParams pendantParams = (LayoutParams) imagePendant.getLayoutParams();
        pendantParams.width = headPendantSize;
        pendantParams.height = headPendantSize;
        imagePendant.setLayoutParams(pendantParams);

        LayoutParams gifParams = (LayoutParams) gifPendant.getLayoutParams();
        gifParams.width = headPendantSize;
        gifParams.height = headPendantSize;
        gifPendant.setLayoutParams(gifParams);
        ImageLoader.getInstance().loadImage(context, ImageLoader.buildUrl(avatarUrl), userHead, R.drawable.avatar);
        if (StringUtils.isEmpty(pendantUrl)) {
            imagePendant.setVisibility(View.GONE);
            gifPendant.setVisibility(View.GONE);
        } else if (pendantUrl.endsWith(".gif")) {
            imagePendant.setVisibility(View.GONE);
            gifPendant.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadImage(context, ImageLoader.buildUrl(pendantUrl), gifPendant);
        } else {
            imagePendant.setVisibility(View.VISIBLE);
            gifPendant.setVisibility(View.GONE);
            ImageLoader.getInstance().loadImage(context, ImageLoader.buildUrl(pendantUrl), imagePendant, R.drawable.pendant_default);
        }
    }

    /**
     * Status is compared as a string, so both integer and ".0" forms are accepted. "3" or "3.0"
     * labels the badge 未通过, "0", "1" or their float forms label it 审核中, and any other value, null
     * included, makes the badge INVISIBLE, which keeps its space. bindData then runs as usual.
     */
    public void bindDataWithStatus(String avatarUrl, String pendantUrl, HeadPendantRelativeLayout parent, ViewType type, String status) {
        if ("0".equals(status) || "1".equals(status) || "0.0".equals(status) || "1.0".equals(status) || "3".equals(status) || "3.0".equals(status)) {
            userAvatarStatus.setVisibility(View.VISIBLE);
            if ("3".equals(status) || "3.0".equals(status)) {
                userAStatus.setText("未通过");
            } else {
                userAStatus.setText("审核中");
            }
        } else {
            userAvatarStatus.setVisibility(INVISIBLE);
        }
        bindData(avatarUrl, pendantUrl, parent, type);
    }

    /**
     * The flag persists, so it also governs later plain bindData calls on this instance.
     */
    public void bindDataWithScrollHead(String avatarUrl, String pendantUrl, HeadPendantRelativeLayout parent, ViewType type, boolean isScrollHead) {
        this.isScrollHead = isScrollHead;
        bindData(avatarUrl, pendantUrl, parent, type);
    }

    /**
     * isGif picks the loaders: true uses plain loadImage for the avatar and both pendant kinds,
     * false uses the same placeholder and loadGif calls as bindData. Sizing and visibility follow
     * bindData.
     */
    public void bindDataWithLoadMode(boolean isGif, String avatarUrl, String pendantUrl, HeadPendantRelativeLayout parent, ViewType type, boolean isScrollHead) {
        this.isScrollHead = isScrollHead;
        updateSizes(pendantUrl, parent, type);
        if (isGif) {
            ImageLoader.getInstance().loadImage(context, ImageLoader.buildUrl(avatarUrl), userHead, R.drawable.avatar);
        } else {
            ImageLoader.getInstance().loadImageWithPlaceholder(context, ImageLoader.buildUrl(avatarUrl), userHead, R.drawable.avatar);
        }
        if (StringUtils.isEmpty(pendantUrl)) {
            imagePendant.setVisibility(View.GONE);
            gifPendant.setVisibility(View.GONE);
        } else if (pendantUrl.endsWith(".gif")) {
            imagePendant.setVisibility(View.GONE);
            gifPendant.setVisibility(View.VISIBLE);
            if (isGif) {
                ImageLoader.getInstance().loadImage(context, ImageLoader.buildUrl(pendantUrl), gifPendant);
            } else {
                ImageLoader.getInstance().loadGif(context, ImageLoader.buildUrl(pendantUrl), gifPendant);
            }
        } else {
            imagePendant.setVisibility(View.VISIBLE);
            gifPendant.setVisibility(View.GONE);
            if (isGif) {
                ImageLoader.getInstance().loadImage(context, ImageLoader.buildUrl(pendantUrl), imagePendant, R.drawable.pendant_default);
            } else {
                ImageLoader.getInstance().loadImageWithPlaceholder(context, ImageLoader.buildUrl(pendantUrl), imagePendant, R.drawable.pendant_default);
            }
        }
    }

    /**
     * Names the class of the container that holds the parent view, which selects the LayoutParams
     * subclass that updateSizes and bindDataWithAvatarSize cast to.
     */
    public enum ViewType {
        relativeLayout,
        linearLayout,
        constraintLayout
    }

    /**
     * The null checks let this run even on an instance from the one-argument constructor. It hides
     * both pendants and the status badge and restores the default avatar drawable, but leaves the
     * sizes and isScrollHead unchanged.
     */
    public void reset() {
        if (imagePendant != null) {
            imagePendant.setVisibility(GONE);
        }
        if (gifPendant != null) {
            gifPendant.setVisibility(GONE);
        }
        if (userAvatarStatus != null) {
            userAvatarStatus.setVisibility(GONE);
        }
        if (userHead != null) {
            userHead.setImageResource(R.drawable.avatar);
        }
    }

    /**
     * Both pendants are hidden first. With fullUrl true the URL is passed as given, skipping
     * buildUrl and the placeholder; otherwise it is built and loaded with the default avatar
     * placeholder. No sizes change.
     */
    public void setAvatar(String url, boolean fullUrl) {
        imagePendant.setVisibility(GONE);
        gifPendant.setVisibility(GONE);
        if (fullUrl) {
            ImageLoader.getInstance().loadImage(context, url, userHead);
        } else {
            ImageLoader.getInstance().loadImageWithPlaceholder(context, ImageLoader.buildUrl(url), userHead, R.drawable.avatar);
        }
    }

    public void setDrawableUserHead(Drawable drawable) {
        userHead.setImageDrawable(drawable);
    }

    /**
     * Loads into the GIF view without changing its visibility, so it shows only if an earlier call
     * made that view visible.
     */
    public void setGifPendant(String url) {
        ImageLoader.getInstance().loadGif(context, ImageLoader.buildUrl(url), gifPendant);
    }

    /**
     * The URL is routed to the pendant views under the same empty, ".gif" and static rules as
     * bindData; the avatar is only resized to avatarSize, and no avatar image is loaded.
     */
    public void setHeadPendantData(String avatarUrl) {
        LayoutParams layoutParams = (LayoutParams) userHead.getLayoutParams();
        layoutParams.width = avatarSize;
        layoutParams.height = avatarSize;
        userHead.setLayoutParams(layoutParams);
        if (StringUtils.isEmpty(avatarUrl)) {
            imagePendant.setVisibility(View.GONE);
            gifPendant.setVisibility(View.GONE);
        } else if (avatarUrl.endsWith(".gif")) {
            imagePendant.setVisibility(View.GONE);
            gifPendant.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadGif(context, ImageLoader.buildUrl(avatarUrl), gifPendant);
        } else {
            imagePendant.setVisibility(View.VISIBLE);
            gifPendant.setVisibility(View.GONE);
            ImageLoader.getInstance().loadImageWithPlaceholder(context, ImageLoader.buildUrl(avatarUrl), imagePendant, R.drawable.pendant_default);
        }
    }

    /**
     * Like setGifPendant, this leaves visibility as it is.
     */
    public void setImagePendant(String url) {
        ImageLoader.getInstance().loadImage(context, ImageLoader.buildUrl(url), imagePendant);
    }

    /**
     * Shows the bare avatar: both pendants and the status badge are set to GONE before the load.
     */
    public void setUserHead(String url) {
        imagePendant.setVisibility(GONE);
        gifPendant.setVisibility(GONE);
        userAvatarStatus.setVisibility(GONE);
        ImageLoader.getInstance().loadImageWithPlaceholder(context, ImageLoader.buildUrl(url), userHead, R.drawable.avatar);
    }

    /**
     * The listener is attached to the inflated relative child rather than to this layout.
     */
    public void setUserHeadClickListener(OnClickListener onClickListener) {
        relative.setOnClickListener(onClickListener);
    }
}
