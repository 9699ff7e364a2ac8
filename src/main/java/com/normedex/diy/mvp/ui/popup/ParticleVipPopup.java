/*
 * Centered promotional popup that rains heart images over its content and leads to the VIP screen.
 * After the first layout pass it starts one particle system per heart drawable, each emitting from
 * the item_top_center view into particleLayout. The systems are kept in particleSystems so
 * onDismiss can cancel them. The VIP button opens VipActivity and closes the popup; the close
 * button plays a different sound and only closes it.
 */
package com.normedex.diy.mvp.ui.popup;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.normedex.diy.mvp.ui.listener.SingleClickListener;

import com.lxj.xpopup.core.CenterPopupView;
import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.activity.VipActivity;
import com.normedex.diy.utils.SoundPoolUtil;
import com.normedex.diy.utils.ParticleUtils;
import com.rallatec.particlelib.ParticleSystem;

import java.util.ArrayList;
import java.util.List;

public class ParticleVipPopup extends CenterPopupView {
    private ImageView popupImage;
    private ConstraintLayout rootLayout;
    private RelativeLayout particleLayout;
    /**
     * Ten heart drawables; each one gets its own particle system.
     */
    private int[] particleDrawables = new int[]{R.drawable.ic_p_hert_1, R.drawable.ic_p_hert_2,
            R.drawable.ic_p_hert_3, R.drawable.ic_p_hert_4, R.drawable.ic_p_hert_5,
            R.drawable.ic_p_hert_6, R.drawable.ic_p_hert_7, R.drawable.ic_p_hert_8,
            R.drawable.ic_p_hert_9, R.drawable.ic_p_hert_10};
    /**
     * Holds the running systems only so onDismiss can stop them.
     */
    private List<ParticleSystem> particleSystems = new ArrayList<>();

    public ParticleVipPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_particle_vip;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        rootLayout = findViewById(R.id.popup_view_layout);
        popupImage = findViewById(R.id.popup_image_iv);
        particleLayout = findViewById(R.id.item_particle_layout);
        // Particle setup waits for a layout pass so that the emitter view and the parent group
        // already have measured positions.
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                try {
                    for (int d : particleDrawables) {
                        // Each system draws up to 10 particles of drawable d, each living 5000 ms.
                        ParticleSystem ps = new ParticleSystem(getActivity(), 10, d, 5000);
                        ps.setParentViewGroup(particleLayout);
                        // Zero acceleration and zero horizontal speed with a vertical range of
                        // 0.05 to 0.1 make every particle drift straight down, some slightly
                        // faster than others.
                        ps.setAcceleration(0.000f, 90);
                        ps.setSpeedByComponentsRange(0.0f, 0.0f, 0.05f, 0.1f);
                        ps.setFadeOut(200, new AccelerateInterpolator());
                        ps.emitWithGravity(findViewById(R.id.item_top_center), Gravity.BOTTOM, 1, ParticleUtils.dpToPx(8));
                        particleSystems.add(ps);
                    }
                    // Removed only after all systems are built, so later layout passes start no
                    // new ones; the removal sits inside the try, so after an exception the
                    // listener stays registered and the next layout pass runs the setup again.
                    rootLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        findViewById(R.id.popup_vip_btn).setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                new SoundPoolUtil(getContext()).getSoundOne();
                // The cast needs the popup to have been built with an Activity context.
                VipActivity.startActivity((Activity) getContext(), "开通会员");
                dismiss();
            }
        });
        findViewById(R.id.img_popup_close).setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                new SoundPoolUtil(getContext()).getSoundTwo();
                dismiss();
            }
        });
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        // Cancels every system so nothing keeps emitting after the popup is gone; clearing the
        // list makes a second dismiss do nothing.
        if (particleSystems != null && particleSystems.size() > 0) {
            try {
                for (ParticleSystem ps : particleSystems) {
                    if (ps != null) {
                        ps.cancel();
                    }
                }
                particleSystems.clear();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
