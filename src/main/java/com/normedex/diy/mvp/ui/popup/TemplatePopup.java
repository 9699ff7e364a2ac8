/*
 * Shows a bottom sheet that previews one template: its title, author nickname and avatar, collect
 * state, a preview image and, when the template has an effect, particle animations over the image.
 * The preview size comes from the scroll container's measured width in a one-shot global-layout
 * callback. updateImageLayout is the screen-width fallback when that callback fails or finds no
 * container. Particle systems created there are kept in particleSystems and cancelled before new
 * ones are added and again in onDismiss. Taps on collect and use go to the confirm and cancel
 * listeners given to the constructor, while closing depends on popupInfo.autoDismiss.
 */
package com.normedex.diy.mvp.ui.popup;

import android.content.Context;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.activity.UserHomePageActivity;
import com.normedex.diy.mvp.ui.entity.TemplateBean;
import com.normedex.diy.mvp.ui.sharedp.UserPrefs;
import com.normedex.diy.utils.SoundPoolUtil;
import com.normedex.diy.utils.DensityUtils;
import com.normedex.diy.utils.ImageLoader;
import com.normedex.diy.utils.ParticleUtils;
import com.normedex.diy.utils.StringUtils;
import com.normedex.diy.widget.HeadPendantRelativeLayout;
import com.normedex.diy.widget.RoundishImageView;
import com.rallatec.particlelib.ParticleSystem;

import java.util.ArrayList;
import java.util.List;

import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.normedex.diy.mvp.ui.listener.ViewClickListener;

/**
 * @ClassName：TemplatePopup
 * @Description：模板弹窗
 */
public class TemplatePopup extends BottomPopupView {

    /**
     * Kept from the constructor because the click handlers and the size helpers use it after
     * onCreate.
     */
    private Context context;
    /**
     * May be null; onCreate then skips the text, image, avatar, use-icon and author-click setup,
     * and the preview area stays invisible.
     */
    private TemplateBean templateBean;
    /**
     * Invoked when the collect view is tapped; when null, the tap only plays the sound.
     */
    private OnConfirmListener confirmListener;
    /**
     * Invoked when the use view is tapped; when null, the tap only plays the sound.
     */
    private OnCancelListener cancelListener;

    private TextView nameView;  // 模板标题
    private TextView userNameView; // 用户名
    private TextView collectView;  // 模板收藏
    private ImageView useView;  // 模板使用

    private RoundishImageView imageView;
    private RelativeLayout imageLayout;
    private LinearLayout scrollView;
    private HeadPendantRelativeLayout headView;


    /**
     * Preview size in pixels, 0 until the layout callback or updateImageLayout fills it in.
     */
    private int imageWidth = 0;
    private int imageHeight = 0;

    private RelativeLayout particleLayout;       // 特效爱心控件
    private View leftCenterView;        // 左边中点位置
    private View rightCenterView;        // 右边中点位置
    private View topCenterView;        // 顶部中点位置
    private View bottomCenterView;        // 底部中点位置
    private int[] heartDrawables = new int[]{R.drawable.ic_p_hert_1, R.drawable.ic_p_hert_2, R.drawable.ic_p_hert_3, R.drawable
            .ic_p_hert_4, R.drawable.ic_p_hert_5, R.drawable.ic_p_hert_6, R.drawable.ic_p_hert_7, R.drawable.ic_p_hert_8,
            R.drawable
                    .ic_p_hert_9, R.drawable.ic_p_hert_10};
    /**
     * Every particle system currently running over the preview; owned by this popup and emptied by
     * cancelParticles.
     */
    private List<ParticleSystem> particleSystems = new ArrayList<>();

    public TemplatePopup(@androidx.annotation.NonNull Context context, TemplateBean templateBean,
                         OnConfirmListener confirmListener, OnCancelListener cancelListener) {
        super(context);
        this.context = context;
        this.templateBean = templateBean;
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        nameView = findViewById(R.id.popup_template_name);
        userNameView = findViewById(R.id.journal_user_name);
        headView = findViewById(R.id.journal_user_head);
        scrollView = findViewById(R.id.popup_template_sv);
        imageLayout = findViewById(R.id.popup_template_image_rl);
        imageView = findViewById(R.id.popup_template_image);
        collectView = findViewById(R.id.popup_template_coll);
        useView = findViewById(R.id.popup_template_use);

        particleLayout = findViewById(R.id.item_particle_layout);
        leftCenterView = findViewById(R.id.item_left_center);
        rightCenterView = findViewById(R.id.item_right_center);
        topCenterView = findViewById(R.id.item_top_center);
        bottomCenterView = findViewById(R.id.item_bottom_center);

        // Hidden until the image load below has been started, so it stays invisible when
        // templateBean is null or the load throws before setVisibility is reached.
        imageLayout.setVisibility(View.INVISIBLE);

        try {
            // 监听整个View的布局变化回调
            scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // A null container falls back to screen-width sizing so the preview still gets
                    // a size.
                    if (scrollView != null) {
                        try {
                            // 记得要移除监听者
                            scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            // 获取到宽度后，设置预览的宽高
                            imageWidth = scrollView.getWidth() / 5 * 2;
                            // Width is two fifths of the container, dividing by 5 before
                            // multiplying, and height is that width divided by the constant and
                            // truncated; a 1080 px container gives 216 * 2 = 432 px wide and (int)
                            // (432 / 0.55401665) = 779 px tall.
                            imageHeight = (int) (imageWidth / 0.55401665f);

                            // The same 2.5 dp margin goes on every side of the image view.
                            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(imageWidth, imageHeight);
                            params.topMargin = DensityUtils.dp2px(context, 2.5f);
                            params.leftMargin = DensityUtils.dp2px(context, 2.5f);
                            params.rightMargin = DensityUtils.dp2px(context, 2.5f);
                            params.bottomMargin = DensityUtils.dp2px(context, 2.5f);
                            imageView.setLayoutParams(params);
                            // 有特效元素的渲染
                            try {
                                // Particles need a non-empty effect string; the overlay is sized
                                // to exactly the preview so the particles cover the image area.
                                if (templateBean != null && !StringUtils.isEmpty((templateBean.getEffect()))) {
                                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) particleLayout
                                            .getLayoutParams();
                                    layoutParams.width = imageWidth;
                                    layoutParams.height = imageHeight;
                                    particleLayout.setLayoutParams(layoutParams);
                                    cancelParticles(); // 取消原有的渲染
                                    // Adds to the list rather than replacing it, which is why the
                                    // previous systems are cancelled and cleared just before.
                                    particleSystems.addAll(ParticleUtils.createParticles(getContext(), templateBean.getEffectData(), particleLayout,
                                            leftCenterView, rightCenterView, topCenterView, bottomCenterView, 1.0f, 30000L));
                                }
                            } catch (Exception e) {
                                // A particle failure is only logged, so the image size already set
                                // is kept and no fallback sizing runs.
                                e.printStackTrace();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Any failure while sizing from the container switches to the
                            // screen-width sizing, which rebuilds the image params from scratch.
                            updateImageLayout();
                        }
                    } else {
                        updateImageLayout();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            // Reached if the listener cannot be registered; the preview is then sized from the
            // screen width straight away.
            updateImageLayout();
        }

        if (templateBean != null) {
            nameView.setText(templateBean.getName());
            userNameView.setText(templateBean.getNickname());
            // Only the value 1 counts as collected; setCollText applies the same rule later.
            collectView.setSelected(templateBean.getIsCollect() == 1);

            try {
                // Runs synchronously in onCreate, before the global-layout callback has measured,
                // so imageWidth and imageHeight still hold 0 here unless the fallback above has
                // already run; the view's drawn size comes from the layout params.
                ImageLoader.getInstance().loadImage(context, ImageLoader.getImageUrl(templateBean.getImage()), imageView,
                        imageWidth, imageHeight);
                imageLayout.setVisibility(View.VISIBLE);
                headView.bindData(templateBean.getAvatar(), templateBean.getPendant(), headView,
                        HeadPendantRelativeLayout.ViewType.linearLayout);
            } catch (OutOfMemoryError | Exception e) {
                // OutOfMemoryError is caught together with exceptions, so a failing image or
                // avatar load is logged and the popup stays open, with the preview hidden if the
                // image load itself threw.
                e.printStackTrace();
            }
            // vipType 2 shows the VIP use icon only to users who are not VIP; VIP users and every
            // other vipType get the normal use icon.
            if (templateBean.getVipType() == 2) {
                if (UserPrefs.getInstance().isVip()) {
                    useView.setImageDrawable(context.getResources().getDrawable(R.drawable.journal_detail_to_use));
                } else {
                    useView.setImageDrawable(context.getResources().getDrawable(R.drawable.template_vip_use));
                }
            } else {
                useView.setImageDrawable(context.getResources().getDrawable(R.drawable.journal_detail_to_use));
            }

            findViewById(R.id.journal_user_layout).setOnClickListener(new ViewClickListener() {
                @Override
                public void onViewClick(View view) {
                    // The author area opens that user's home page from the bean's id and number,
                    // then closes the popup only when autoDismiss is set.
                    UserHomePageActivity.startWithIdNum(context, templateBean.getUserId(), templateBean.getUserNum());
                    if (popupInfo.autoDismiss) dismiss();
                }
            });
        }

        // Collect plays the sound and reports to confirmListener; the popup does not change the
        // selected state itself, which the caller can do through setCollText.
        collectView.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                new SoundPoolUtil(context).getSoundOne();
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
            }
        });
        // Use reports to cancelListener and leaves the popup open; closing is up to the caller.
        useView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new SoundPoolUtil(context).getSoundOne();
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
            }
        });
        // The close button and the popup_template_layout view both dismiss only when
        // popupInfo.autoDismiss is true.
        findViewById(R.id.popup_template_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupInfo.autoDismiss) dismiss();
            }
        });
        findViewById(R.id.popup_template_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupInfo.autoDismiss) dismiss();
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_template_view;
    }

    /**
     * 进行预览大小的计算
     */
    private void updateImageLayout() {
        // Uses the screen width in place of the container width, with the same two fifths, height
        // constant and 2.5 dp margins; the particle overlay is not resized here.
        try {
            // 先按照宽度摆放
            imageWidth = DensityUtils.getScreenWidth(context) / 5 * 2;
            imageHeight = (int) (imageWidth / 0.55401665f);

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(imageWidth, imageHeight);
            params.topMargin = DensityUtils.dp2px(context, 2.5f);
            params.leftMargin = DensityUtils.dp2px(context, 2.5f);
            params.rightMargin = DensityUtils.dp2px(context, 2.5f);
            params.bottomMargin = DensityUtils.dp2px(context, 2.5f);
            imageView.setLayoutParams(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 取消原有的特效爱心渲染
     */
    private void cancelParticles() {
        // Does nothing when the list is empty, so a second call after the systems were cleared has
        // no effect.
        if (particleSystems != null && particleSystems.size() > 0) {
            try {
                for (ParticleSystem system : particleSystems) {
                    if (system != null) {
                        system.cancel();
                    }
                }
                // Clearing happens only after every system is cancelled; if a cancel throws, the
                // list keeps its entries.
                particleSystems.clear();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 设置收藏文本
     */
    public void setCollText(int type) {
        // collectView is null before onCreate, and then the call is ignored; type 1 means
        // collected, as in onCreate.
        if (collectView != null) collectView.setSelected(type == 1);
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        cancelParticles();  // 取消特效元素
    }
}
