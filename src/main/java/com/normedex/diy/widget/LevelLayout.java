/*
 * Level badge that inflates a container holding a background image and a text image, both filled
 * from URLs through ImageLoader. The container's width comes from the llWidth attribute and its
 * height is derived from that width at a fixed ratio.
 */
package com.normedex.diy.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.entity.UserExpBean;
import com.normedex.diy.utils.ImageLoader;


public class LevelLayout extends RelativeLayout {

    private RelativeLayout rlLevel;
    private ImageView bgImage,imageText;
    private TextView tvName;
    private Context context;
    private int layoutWidth,layoutHeight;
    private float textSize;

    /**
     * Inflates nothing and stores no context, unlike the two attribute constructors.
     */
    public LevelLayout(Context context) {
        super(context);
    }

    public LevelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context, attrs, 0);
    }

    public LevelLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context, attrs, defStyleAttr);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.level_layout, this, true);
        tvName = findViewById(R.id.tv_name);
        bgImage = findViewById(R.id.bg_image);
        rlLevel = findViewById(R.id.rl_level);
        imageText = findViewById(R.id.image_text);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LevelLayout, defStyleAttr, 0);
        // The fallback badge width 64 is in pixels.
        layoutWidth = typedArray.getDimensionPixelSize(R.styleable.LevelLayout_llWidth, 64);
        typedArray.recycle();
        // Keeps a 324:112 width-to-height ratio in integer division; the 64 px fallback gives 64 *
        // 112 / 324 = 7168 / 324 = 22 px.
        layoutHeight = layoutWidth * 112 / 324;

        // The new params replace whatever rl_level declared in the layout file, so any rules or
        // margins from the XML are dropped and only this width and height apply.
        LayoutParams layoutParams = new LayoutParams(layoutWidth, layoutHeight);
        rlLevel.setLayoutParams(layoutParams);

    }

    /**
     * Each load has its own try block, so an exception from the first still lets the second run.
     */
    public void setLevelImages(String bgUrl, String textUrl) {
        try {
            // 对可能发生的异常进行捕获和处理
            ImageLoader.getInstance().loadImage(context, ImageLoader.buildUrl(bgUrl), bgImage);
        } catch (Exception e) {
            // 在捕获到异常后，可以在这里进行相应的异常处理操作
            e.printStackTrace();
        }
        try {
            // 对可能发生的异常进行捕获和处理
            ImageLoader.getInstance().loadImage(context, ImageLoader.buildUrl(textUrl), imageText);
        } catch (Exception e) {
            // 在捕获到异常后，可以在这里进行相应的异常处理操作
            e.printStackTrace();
        }
    }

    /**
     * A null bean throws inside each try block and is only printed, so neither load is started and
     * both images stay as they were.
     */
    public void setData(UserExpBean userExpBean) {
        try {
            // 对可能发生的异常进行捕获和处理
            ImageLoader.getInstance().loadImage(context, ImageLoader.buildUrl(userExpBean.getIcon()), bgImage);
        } catch (Exception e) {
            // 在捕获到异常后，可以在这里进行相应的异常处理操作
            e.printStackTrace();
        }
        try {
            // 对可能发生的异常进行捕获和处理
            ImageLoader.getInstance().loadImage(context, ImageLoader.buildUrl(userExpBean.getFont()), imageText);
        } catch (Exception e) {
            // 在捕获到异常后，可以在这里进行相应的异常处理操作
            e.printStackTrace();
        }
    }
}
