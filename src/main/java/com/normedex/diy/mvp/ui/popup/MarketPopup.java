/*
 * Shows a full popup with six market entries, arranged as two frame rows of three squares each.
 * Each square tracks an event and opens an activity. Sizing happens in stages. onCreate waits for
 * the root layout's first layout pass and stores its measured size in screenWidth and
 * screenHeight. adjustLayoutSizes then fits the background to a 1041:1475 width-to-height ratio,
 * capped by the available height. It also adds one-shot layout listeners that size the lamp GIF
 * and the two frame rows from their own measured widths. All six squares also rock back and forth
 * in a looping animation.
 */
package com.normedex.diy.mvp.ui.popup;

import android.content.Context;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lxj.xpopup.core.BasePopupView;
import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.activity.ExclusiveDressActivity;
import com.normedex.diy.mvp.ui.activity.MSquareActivity;
import com.normedex.diy.utils.DensityUtils;
import com.normedex.diy.utils.LogUtils;

import com.normedex.diy.mvp.ui.listener.SingleClickListener;
import pl.droidsonroids.gif.GifImageView;
import com.normedex.diy.event.EventTracker;

public class MarketPopup extends BasePopupView {

    private GifImageView lampGif;
    private ImageView stickerSquareView, bgSquareView, brushSquareView, fontSquareView,
            headFrameView, spatialBgView;
    /**
     * Start as the constructor's values, are overwritten by the root layout's measured size, and
     * screenWidth shrinks again inside adjustLayoutSizes when the height cap applies.
     */
    private int screenWidth, screenHeight;
    private ConstraintLayout bgLayout;
    private ImageView lineOneView, lineTwoView;
    private LinearLayout topImageLayout, bottomImageLayout;

    @Override
    protected int getInnerLayoutId() {
        return R.layout.popup_market;
    }

    public MarketPopup(@NonNull Context context, int screenWidth,int screenHeight) {
        super(context);
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
    }

    /**
     * Converts density-independent pixels to pixels using this popup's context.
     */
    private int dpToPx(float dip) {
        return DensityUtils.dp2px(getContext(),dip);
    }

    /**
     * The time argument is used as the angle in degrees: the view swings from -time to +time
     * around a pivot at its horizontal center and its top edge (relative Y of 0). Each swing takes
     * 1000 ms and repeats forever, with REVERSE making it rock back; 1.2f swings between -1.2 and
     * 1.2 degrees.
     */
    private void startRotateAnimation(ImageView img,float time){
        RotateAnimation rotateAnimation = new RotateAnimation(0f - time, time, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0L);
        rotateAnimation.setDuration(1000L);
        rotateAnimation.setRepeatCount(-1);
        rotateAnimation.setRepeatMode(Animation.REVERSE);
        img.setAnimation(rotateAnimation);
        rotateAnimation.start();
    }

    /**
     * Must run after screenWidth and screenHeight hold real sizes. Each view listener added here
     * removes itself on its first call, so the sizing after each layout pass happens once per call
     * of this method.
     */
    private void adjustLayoutSizes() {
        //设置背景宽高
        LinearLayout.LayoutParams layoutParams= (LinearLayout.LayoutParams) bgLayout.getLayoutParams();
        // Width-to-height ratio 1041:1475; a 1080 px width gives 1080 * 1475 / 1041 = 1530 px.
        layoutParams.height = screenWidth * 1475 / 1041;
        LogUtils.debug("getScreenWidth=market4:"+DensityUtils.dp2px(57)+" scale:"+DensityUtils.dp2px(getContext(),57));
        //最大高度适配
        if(layoutParams.height>screenHeight-dpToPx(57)){
            layoutParams.height=screenHeight-dpToPx(57);
            screenWidth=layoutParams.height*1041/1475;
            layoutParams.width=screenWidth;
            layoutParams.height = screenWidth * 1475 / 1041;
        }
        bgLayout.setLayoutParams(layoutParams);

        //设置宝箱高度
        lampGif.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (lampGif != null) {
                            lampGif.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            //更改宝箱view
                            ConstraintLayout.LayoutParams lampLayoutParams = (ConstraintLayout.LayoutParams) lampGif.getLayoutParams();
                            // Height is width * 27 / 690; a 690 px wide GIF gets 27 px.
                            lampLayoutParams.height = lampGif.getWidth() * 27 / 690;
                            lampGif.setLayoutParams(lampLayoutParams);
                        }
                    }
                });


        //设置按钮外边框
        lineOneView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (lineOneView != null) {
                            lineOneView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            LogUtils.debug("getScreen=market=lineO=:"+lineOneView.getWidth()+" :"+(screenWidth-dpToPx(86)));
                            //设置按钮外边框第一行
                            ConstraintLayout.LayoutParams lampLayoutParams = (ConstraintLayout.LayoutParams) lineOneView.getLayoutParams();
                            // Frame row height is width * 85 / 865; an 865 px wide row gets 85 px.
                            lampLayoutParams.height = lineOneView.getWidth() * 85 / 865;
                            lineOneView.setLayoutParams(lampLayoutParams);

                            //更改正方块高度
                            int width=(lineOneView.getWidth()-dpToPx(15)*4)/3;
                            // This row sizes the sticker, bg and font squares; each is made square
                            // with the same side.
                            LinearLayout.LayoutParams tempLayoutParams = (LinearLayout.LayoutParams) stickerSquareView.getLayoutParams();
                            tempLayoutParams.width = width;
                            tempLayoutParams.height = width;
                            stickerSquareView.setLayoutParams(tempLayoutParams);
                            //更改正方块高度b
                            tempLayoutParams = (LinearLayout.LayoutParams) bgSquareView.getLayoutParams();
                            tempLayoutParams.width = width;
                            tempLayoutParams.height = width;
                            bgSquareView.setLayoutParams(tempLayoutParams);
                            //更改正方块高度c
                            tempLayoutParams = (LinearLayout.LayoutParams) fontSquareView.getLayoutParams();
                            tempLayoutParams.width = width;
                            tempLayoutParams.height = width;
                            fontSquareView.setLayoutParams(tempLayoutParams);
                        }
                    }
                });
        // Same math as the first frame row, applied to the brush, head frame and spatial
        // background squares.
        lineTwoView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (lineTwoView != null) {
                            lineTwoView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            LogUtils.debug("getScreen=market=lineT=:"+lineTwoView.getWidth()+" :"+(screenWidth-dpToPx(86)));
                            //设置按钮外边框第二行
                            ConstraintLayout.LayoutParams lampLayoutParams = (ConstraintLayout.LayoutParams) lineTwoView.getLayoutParams();
                            lampLayoutParams.height = lineTwoView.getWidth() * 85 / 865;
                            lineTwoView.setLayoutParams(lampLayoutParams);

                            //更改正方块高度
                            int width=(lineTwoView.getWidth()-dpToPx(15)*4)/3;
                            LinearLayout.LayoutParams tempLayoutParams = (LinearLayout.LayoutParams) brushSquareView.getLayoutParams();
                            tempLayoutParams.width = width;
                            tempLayoutParams.height = width;
                            brushSquareView.setLayoutParams(tempLayoutParams);
                            //更改正方块高度b
                            tempLayoutParams = (LinearLayout.LayoutParams) headFrameView.getLayoutParams();
                            tempLayoutParams.width = width;
                            tempLayoutParams.height = width;
                            headFrameView.setLayoutParams(tempLayoutParams);
                            //更改正方块高度c
                            tempLayoutParams = (LinearLayout.LayoutParams) spatialBgView.getLayoutParams();
                            tempLayoutParams.width = width;
                            tempLayoutParams.height = width;
                            spatialBgView.setLayoutParams(tempLayoutParams);
                        }
                    }
                });
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        LinearLayout popupMarketLayout = findViewById(R.id.popup_market_layout);
        bgLayout= findViewById(R.id.cl_bg);
        lampGif = findViewById(R.id.gif_lamp);
        lineOneView = findViewById(R.id.line_one);
        lineTwoView = findViewById(R.id.line_two);
        stickerSquareView = findViewById(R.id.sticker_square);
        bgSquareView = findViewById(R.id.bg_square);
        brushSquareView = findViewById(R.id.brush_square);
        fontSquareView = findViewById(R.id.font_square);
        topImageLayout=findViewById(R.id.ll_top_image);
        bottomImageLayout=findViewById(R.id.ll_bottom_image);
        headFrameView=findViewById(R.id.head_frame);
        spatialBgView=findViewById(R.id.spatial_bg);


        // Waits for the first layout pass so the real size of the popup root is known, and removes
        // itself so it runs once.
        popupMarketLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {
                        try {
                            popupMarketLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            // The measured size replaces the constructor's screen size before any
                            // sizing is done.
                            screenWidth= popupMarketLayout.getWidth();
                            screenHeight= popupMarketLayout.getHeight();
                            LogUtils.debug("getScreenWidth=market0:"+screenWidth+" :"+screenHeight);
                            //设置屏幕宽高
                            adjustLayoutSizes();
                            LogUtils.debug("getScreenWidth=market1:"+screenWidth+" :"+screenHeight);
                        }catch (Exception e){
                            e.printStackTrace();
                            LogUtils.debug("getScreenWidth=market2:"+screenWidth);
                            //防止某些手机异常场景
                            if(screenWidth==0){
                                screenWidth= DensityUtils.getScreenWidth(getContext());
                                screenHeight= DensityUtils.getScreenHeight(getContext());
                                //设置屏幕宽高
                                adjustLayoutSizes();
                            }

                        }

                    }
                });

        findViewById(R.id.img_market_popup_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Each of these four squares tracks its own event and then opens MSquareActivity with its
        // own int: sticker 4, bg 1, brush 3 and font 2.
        stickerSquareView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.track(EventTracker.MARKET_SQUARE_STICKER);
                MSquareActivity.startActivity(getContext(), 4);
            }
        });
        bgSquareView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.track(EventTracker.MARKET_SQUARE_BG);
                MSquareActivity.startActivity(getContext(), 1);
            }
        });
        brushSquareView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.track(EventTracker.MARKET_SQUARE_BRUSH);
                MSquareActivity.startActivity(getContext(), 3);
            }
        });
        fontSquareView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.track(EventTracker.MARKET_SQUARE_FONT);
                MSquareActivity.startActivity(getContext(), 2);
            }
        });

        // These two use SingleClickListener, unlike the four squares above, and open
        // ExclusiveDressActivity with false and either 0 (head frame) or 1 (spatial background).
        headFrameView.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                EventTracker.track(EventTracker.MARKET_HEAD_FRAME);
                ExclusiveDressActivity.launch(getContext(), false, 0);
            }
        });
        spatialBgView.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                EventTracker.track(EventTracker.MARKET_SPATIAL_BG);
                ExclusiveDressActivity.launch(getContext(), false, 1);
            }
        });

        // Started in onCreate, before any sizing pass; each square gets a different amplitude
        // between 1.2 and 1.7 degrees, and all share the 1000 ms swing.
        startRotateAnimation(stickerSquareView,1.2f);
        startRotateAnimation(bgSquareView,1.4f);
        startRotateAnimation(brushSquareView,1.6f);
        startRotateAnimation(fontSquareView,1.7f);
        startRotateAnimation(headFrameView,1.3f);
        startRotateAnimation(spatialBgView,1.5f);


    }

}
