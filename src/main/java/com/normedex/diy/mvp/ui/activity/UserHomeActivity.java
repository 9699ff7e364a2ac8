/*
 * Renders another user's home as a horizontally scrolling scene, with a panel for charm, a
 * top-three gift rank, floating prop counters and collectable energy balls. initData reads the
 * intent extras and asks the presenter for the home, the user and the energy list, which come back
 * through showHomeInfo, showUserInfo, showEnergyList, showEnergyGain and onAgreed. showHomeInfo
 * sorts the furniture and calls loadBackground, which sizes the scene to the screen height and
 * fills scaleMatrixValues. Only then does its callback add furniture, role, pets and phonograph,
 * since each maps design coordinates through that matrix. Gifts arrive over EventBus in
 * updateCharm, and a Timer drops idle prop counters.
 */
package com.normedex.diy.mvp.ui.activity;

import android.animation.Animator;
import com.normedex.diy.utils.ToastUtils;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.normedex.diy.R;
import com.normedex.diy.base.LBaseActivity;
import com.normedex.diy.di.component.DaggerUserHomeComponent;
import com.normedex.diy.mvp.api.service.AdoptApiService;
import com.normedex.diy.mvp.api.service.NoticeApiService;
import com.normedex.diy.mvp.presenter.UserHomePresenter;
import com.normedex.diy.mvp.ui.adoptPet.entity.PetHomeBean;
import com.normedex.diy.mvp.ui.entity.ConfBean;
import com.normedex.diy.mvp.ui.entity.EnergyBean;
import com.normedex.diy.mvp.ui.entity.HomeInfoBean;
import com.normedex.diy.mvp.ui.entity.HomeItemBean;
import com.normedex.diy.mvp.ui.entity.UserBean;
import com.normedex.diy.mvp.ui.fragment.HomeFragment;
import com.normedex.diy.mvp.ui.homein.IVRecordRankActivity;
import com.normedex.diy.mvp.ui.homein.InteractActivity;
import com.normedex.diy.mvp.ui.homein.MessageBoardActivity;
import com.normedex.diy.mvp.ui.homein.entity.GiftBean;
import com.normedex.diy.mvp.ui.homein.entity.GiveGiftBean;
import com.normedex.diy.mvp.ui.homein.entity.HomeInRankBean;
import com.normedex.diy.mvp.ui.sharedp.AppSettings;
import com.normedex.diy.mvp.ui.sharedp.ClothingPrefs;
import com.normedex.diy.mvp.ui.sharedp.PetImageLoader;
import com.normedex.diy.mvp.ui.sharedp.UserPrefs;
import com.normedex.diy.utils.BitmapUtils;
import com.normedex.diy.utils.DensityUtils;
import com.normedex.diy.utils.ImageLoader;
import com.normedex.diy.utils.StringUtils;
import com.normedex.diy.utils.bar.StatusBarUtils;
import com.normedex.diy.widget.HeadPendantRelativeLayout;
import com.normedex.diy.widget.MHorizontalScrollView;

import com.normedex.diy.mvp.ui.sharedp.AppConfig;
import com.normedex.diy.mvp.ui.listener.ResultCallback;
import com.normedex.diy.mvp.ui.listener.ItemPlacedCallback;
import com.normedex.diy.mvp.contract.HomeViewContract;
import com.normedex.diy.mvp.ui.listener.SingleClickListener;
import com.normedex.diy.event.EventTracker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import pl.droidsonroids.gif.GifImageView;

import static com.jess.arms.utils.Preconditions.checkNotNull;

/**
 * 用户主页
 */
public class UserHomeActivity extends LBaseActivity<UserHomePresenter> implements HomeViewContract.View {

    /**
     * Background image of the scene; loadBackground gives it the scaled scene size and, when a
     * background furniture exists, its drawable.
     */
    @BindView(R.id.iv_screen)
    ImageView ivScreen;
    /**
     * Layer that holds furniture, role, pets layout and phonograph; showHomeInfo keeps its first
     * child and removes every later one before rebuilding, so anything added here is rebuilt on
     * each home-info result.
     */
    @BindView(R.id.fl_screen)
    FrameLayout flScreen;
    /**
     * Horizontal scroller around the scene; addRoleView reads its left field and scrolls only by
     * the difference to bring the role into view.
     */
    @BindView(R.id.mhs_screen)
    MHorizontalScrollView mhsScreen;
    /**
     * Separate layer for pet and egg views from loadPets, sized like the scene; it is cleared by
     * loadPets itself and not by the flScreen clearing in showHomeInfo.
     */
    @BindView(R.id.fl_screen_pet)
    FrameLayout flScreenPet;

    /**
     * Header title, set to the nickname followed by a fixed suffix in initData and again in
     * showUserInfo.
     */
    @BindView(R.id.user_home_name)
    TextView userHomeName;
    /**
     * Header avatar with pendant, bound from the intent extras first and from the user result
     * later.
     */
    @BindView(R.id.user_home_head)
    HeadPendantRelativeLayout userHomeHead;
    /**
     * Header charm text; onAgreed updates it by one, while gift charm goes to homeInterCharm
     * instead.
     */
    @BindView(R.id.user_home_charm)
    TextView userHomeCharm;
    /**
     * Like button; selected state mirrors agreeState, and it is made invisible on the viewer's own
     * home or when blackList is 1 or 3.
     */
    @BindView(R.id.user_home_agree)
    ImageView userHomeAgree;
    /**
     * Short notice shown after a like; onAgreed hides it again after 3000 ms and a tap hides it at
     * once.
     */
    @BindView(R.id.user_home_agree_s)
    LinearLayout userHomeAgreeS;
    /**
     * Visitor button; hidden on one's own home, otherwise its visibility follows the stored
     * AppSettings switch.
     */
    @BindView(R.id.user_home_in)
    ImageView userHomeIn;
    @BindView(R.id.home_inter)
    TextView homeInter;
    @BindView(R.id.home_inter_see)
    TextView homeInterSee;
    /**
     * Container of energy balls; every child's id is its EnergyBean energy value, which
     * addEnergyItem uses to replace an existing ball instead of adding a second one.
     */
    @BindView(R.id.user_home_energy_view)
    FrameLayout userHomeEnergyView;

    /**
     * Rank slot 1 label; loadRankUsers fills slots 1 to 3 from list entries 0 to 2 and leaves a
     * slot invisible when its entry is null or absent.
     */
    @BindView(R.id.home_inter_rank_1)
    TextView homeInterRank1;
    /**
     * Rank slot 1 avatar; its tag holds the HomeInRankBean shown in it.
     */
    @BindView(R.id.home_inter_user_1)
    HeadPendantRelativeLayout homeInterUser1;
    @BindView(R.id.home_inter_rank_2)
    TextView homeInterRank2;
    @BindView(R.id.home_inter_user_2)
    HeadPendantRelativeLayout homeInterUser2;
    @BindView(R.id.home_inter_rank_3)
    TextView homeInterRank3;
    @BindView(R.id.home_inter_user_3)
    HeadPendantRelativeLayout homeInterUser3;
    /**
     * Group around the three rank slots; it stays GONE until a non-empty rank list arrives and is
     * set GONE again on an empty one.
     */
    @BindView(R.id.home_inter_user_group)
    Group homeInterUserGroup;
    @BindView(R.id.user_home_only_1_notice)
    ImageView userHomeOnly1Notice;

    // charm
    @BindView(R.id.home_inter_charm)
    TextView homeInterCharm;
    /**
     * Floating "+N" label for gift charm, positioned and animated by updateCharm.
     */
    @BindView(R.id.home_inter_charm_an)
    TextView homeInterCharmAn;
    /**
     * Charm area; tapping it opens the rank screen unless blackList is 1 or 3.
     */
    @BindView(R.id.home_inter_charm_cl)
    ConstraintLayout homeInterCharmCl;
    // 道具
    @BindView(R.id.home_inter_prop_con)
    LinearLayout homeInterPropCon;

    // 提示信息
    @BindView(R.id.rl_role_tips)
    LinearLayout rlRoleTips;
    /**
     * Icon inside the role tips bubble that positionRoleTips moves next to the role.
     */
    @BindView(R.id.iv_role_tips)
    ImageView ivRoleTips;
    /**
     * Text of the role tips bubble.
     */
    @BindView(R.id.tv_role_tips)
    TextView tvRoleTips;

    /**
     * Number of the home owner; every home, pet, rank, gift and message-board request uses it, and
     * it is compared with UserPrefs.getUserId() to detect one's own home.
     */
    int userNum;
    /**
     * Set before opening the rank screen from the charm area so onResume reloads the rank once on
     * return, then clears it.
     */
    private boolean needsRefresh = false;
    /**
     * Follow state of the owner; loaded by showUserInfo and moved by updateFollowState, which also
     * broadcasts it.
     */
    int followState = -1;
    /**
     * Account id of the owner; used for the user, energy and like requests, and compared with
     * UserPrefs accountId to decide whether the like button shows.
     */
    int userId;
    String avatar = "";
    String avatarPendant = "";
    String nickName = "";
    /**
     * Charm shown in the panel; starts from the intent, is replaced by showUserInfo, and grows
     * with each gift and like.
     */
    private int charmNum;
    /**
     * 0 means the viewer has not liked this home; any other value makes the like tap do nothing.
     * Set from home info, onAgreed, or a gift result whose isAgree is true.
     */
    private int agreeState = 0;
    /**
     * Blacklist relation from the intent or user result; the values 1 and 3 block the rank and
     * visitor actions and hide the like button.
     */
    private int blackList = 0;
    // 设计稿宽高，默认4500、2436
    private int furnitureWidth = 4500;
    /**
     * When no background furniture exists, the defaults give the scene size: with screenHeight
     * 1080, sceneWidth is 4500 × 1080 / 2436 ≈ 1995 px. A background furniture replaces both
     * values with its own width and height.
     */
    private int furnitureHeight = 2436;
    /**
     * Scene size in pixels, 0 until loadBackground runs; addEnergyItem treats a zero sceneWidth as
     * the screen width.
     */
    private int sceneWidth = 0;
    private int sceneHeight = 0;
    /**
     * Screen size read once in initData; addRoleView centres the role with screenWidth and
     * loadBackground scales the scene to screenHeight.
     */
    private int screenWidth;
    private int screenHeight;
    /**
     * Values of a 3×3 Matrix as returned by Matrix.getValues: index 0 and 4 are the x and y scale,
     * 2 and 5 the x and y translation. Every add method maps a design point as x × v[0] + v[2] and
     * y × v[4] + v[5]; since only postScale is applied to an identity matrix, both translations
     * are 0 here.
     */
    private float[] scaleMatrixValues = new float[9];
    // 获取数据
    private HomeInfoBean homeInfo;
    /**
     * Role clothing for the current home, refilled by showHomeInfo before addRoleView; the Glide
     * callbacks read it by index when each image arrives.
     */
    private List<HomeInfoBean.ClothingBean> roleClothing = new ArrayList<>();
    /**
     * Pet clothing after merging base and extra clothes and sorting; refilled by showHomeInfo
     * before addPetsLayout, and read by index in the Glide callbacks.
     */
    private List<HomeInfoBean.ClothingBean> petClothing = new ArrayList<>();

    // 是否显示 离开
    private boolean isShowLeave = false;

    /**
     * Places the role at its mapped design point, sized to a 334×564 design box; with a scale of
     * 0.4433 that box is 148×250 px. Eyes and one child per clothing item are stacked inside
     * flWarm, each clothing image scaled by the same factor when Glide delivers it. After layout
     * it scrolls the role into view and places the tips bubble beside it.
     */
    private void addRoleView(HomeInfoBean.RoleBean role, List<HomeInfoBean.ClothingBean> roleClothing) {
        // 主角 数据没有存id
        float marginLeft = role.getX() * scaleMatrixValues[0] + scaleMatrixValues[2];
        float marginTop = role.getY() * scaleMatrixValues[4] + scaleMatrixValues[5];
        // Inflated without a root so that the params passed to flScreen.addView below decide its
        // size and margins.
        View layout = LayoutInflater.from(this).inflate(R.layout.item_home_role_layout, null);
        FrameLayout flWarm = layout.findViewById(R.id.fl_warm);
        final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        // With default gravity, a FrameLayout child sits at its left and top margins, so these
        // margins are the on-screen position.
        layoutParams.setMargins((int) marginLeft, (int) marginTop, 0, 0);
        // 背景的Image调整为默认状态
        ImageView imageBg = layout.findViewById(R.id.image_warm);
        FrameLayout.LayoutParams layoutParamsImageBg = (FrameLayout.LayoutParams) imageBg.getLayoutParams();
        layoutParamsImageBg.width = (int) (scaleMatrixValues[0] * 334);
        layoutParamsImageBg.height = (int) (scaleMatrixValues[0] * 564);
        imageBg.setLayoutParams(layoutParamsImageBg);
        // 设置Id
        layout.setId(-1);
        try {
            // The clothing container gets the same scaled 334×564 box as the background, so
            // clothing offsets are measured from the role's top-left corner.
            flWarm.setLayoutParams(new RelativeLayout.LayoutParams((int) (scaleMatrixValues[0] * 334), (int) (scaleMatrixValues[0] * 564)));
            FrameLayout.LayoutParams eyesLayoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            eyesLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            // Eyes start 176.2 design units down the box, about 78 px at a scale of 0.4433.
            eyesLayoutParams.topMargin = (int) (scaleMatrixValues[0] * 176.2);

            // 眼睛
            View eyes = LayoutInflater.from(this).inflate(R.layout.layout_warm_change_eyes, null);
            ImageView imageEyeLeft = eyes.findViewById(R.id.image_left_eye);
            LinearLayout.LayoutParams layoutParamsEyeLeft = (LinearLayout.LayoutParams) imageEyeLeft.getLayoutParams();
            layoutParamsEyeLeft.width = (int) (scaleMatrixValues[0] * 16);
            layoutParamsEyeLeft.height = (int) (scaleMatrixValues[0] * 17);
            imageEyeLeft.setLayoutParams(layoutParamsEyeLeft);

            ImageView imageEyeRight = eyes.findViewById(R.id.image_right_eye);
            LinearLayout.LayoutParams layoutParamsEyeRight = (LinearLayout.LayoutParams) imageEyeRight.getLayoutParams();
            layoutParamsEyeRight.width = (int) (scaleMatrixValues[0] * 16);
            layoutParamsEyeRight.height = (int) (scaleMatrixValues[0] * 17);
            // The right eye sits 30.3 design units after the 16-unit-wide left eye, all scaled by
            // the same factor.
            layoutParamsEyeRight.leftMargin = (int) (scaleMatrixValues[0] * 30.3);
            imageEyeRight.setLayoutParams(layoutParamsEyeRight);

            flWarm.addView(eyes, eyesLayoutParams);

            // One Animation instance drives both eyes, so they move together and restart together
            // on every repeat.
            Animation loadAnimEyes = AnimationUtils.loadAnimation(this, R.anim.anim_eyes);
            loadAnimEyes.setInterpolator(new DecelerateInterpolator());
            //无限循环
            loadAnimEyes.setRepeatMode(Animation.RESTART);
            loadAnimEyes.setRepeatCount(ValueAnimator.INFINITE);
            imageEyeLeft.startAnimation(loadAnimEyes);
            imageEyeRight.startAnimation(loadAnimEyes);

            // Each clothing item gets its own child, added right away and filled later by Glide,
            // so stacking follows list order, not the order the images finish loading.
            for (int i = 0; i < roleClothing.size(); i++) {
                View changeView = LayoutInflater.from(this).inflate(R.layout.layout_warm_change_child, null);
                // The child's id is the clothing type, so two items of the same type share an id.
                changeView.setId(roleClothing.get(i).getType());
                final ImageView imageChangeChild = changeView.findViewById(R.id.image_change_child);
                // Copied into a local so the Glide callback sees this iteration's index.
                int clothingIndex = i;
                Glide.with(this)
                        .asBitmap()
                        .load(ImageLoader.toImageUrl(roleClothing.get(i).getImage()))
                        .error(ClothingPrefs.getDefaultDrawable(this, roleClothing.get(i).getType()))
                        .into(new SimpleTarget<Bitmap>() {
                            // Size comes from the bitmap's pixel size times the scene scale and
                            // the offset from the item's design x and y; a 200×100 bitmap at scale
                            // 0.5 becomes 100×50 px.
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                try {
                                    imageChangeChild.setImageBitmap(resource);
                                    LinearLayout.LayoutParams layoutParamsItem = (LinearLayout.LayoutParams) imageChangeChild.getLayoutParams();
                                    layoutParamsItem.width = (int) (resource.getWidth() * scaleMatrixValues[0]);
                                    layoutParamsItem.height = (int) (resource.getHeight() * scaleMatrixValues[0]);
                                    layoutParamsItem.leftMargin = (int) (roleClothing.get(clothingIndex).getX() * scaleMatrixValues[0]);
                                    layoutParamsItem.topMargin = (int) (roleClothing.get(clothingIndex).getY() * scaleMatrixValues[0]);
                                    imageChangeChild.setLayoutParams(layoutParamsItem);
                                } catch (OutOfMemoryError | Exception e) {
                                    e.printStackTrace();
                                    // If applying the bitmap throws, including OutOfMemoryError,
                                    // the type's default drawable is drawn with the same scaling
                                    // instead.
                                    ClothingPrefs.setDefaultImage(imageChangeChild,
                                            ClothingPrefs.getDefaultDrawable(UserHomeActivity.this, roleClothing.get(clothingIndex).getType()),
                                            roleClothing.get(clothingIndex).getType(),
                                            scaleMatrixValues[0],
                                            scaleMatrixValues[0]);
                                }
                            }

                            // errorDrawable is the drawable requested with .error(...) above, so a
                            // failed load also falls back to the type's default.
                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                super.onLoadFailed(errorDrawable);
                                ClothingPrefs.setDefaultImage(imageChangeChild, errorDrawable,
                                        roleClothing.get(clothingIndex).getType(),
                                        scaleMatrixValues[0],
                                        scaleMatrixValues[0]);
                            }
                        });
                flWarm.addView(changeView);
            }
        } catch (OutOfMemoryError | Exception e) {
            e.printStackTrace();
        }
        // Taps on the role only record a click event.
        layout.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                EventTracker.track(EventTracker.CLICK_EVENT);
            }
        });
        try {
            // A view that already has a parent cannot be added again; the layout was inflated
            // without a root, so this only acts if it was attached elsewhere first.
            ViewGroup parent = (ViewGroup) layout.getParent();
            if (parent != null) {
                parent.removeView(layout);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            flScreen.addView(layout, layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Posted so it runs after the layout pass, when the scroller and the tips bubble have real
        // sizes.
        layout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // 获取当前view宽度
                    int itemWidth = role.getWidth();
                    // Target scroll offset: the role's left minus half the screen plus the role's
                    // design width. With left 900, screen 1080 and width 150 it is 510, and only
                    // 510 minus the current left is scrolled.
                    int mhsLeft = (int) marginLeft - screenWidth / 2 + itemWidth;
                    int left = mhsScreen.left;
                    if (mhsLeft - left != 0) {
                        mhsScreen.smoothScrollBy(mhsLeft - left, 0);
                    }
                    // 设置提示文本位置
                    positionRoleTips((int) marginLeft, (int) marginTop, (int) (334 * scaleMatrixValues[0]), (int) (564 * scaleMatrixValues[0]));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 定位提示文本位置
     */
    private void positionRoleTips(int x, int y, int width, int height) {
        // Posted so rlRoleTips has been measured, since its height is used for the vertical
        // position.
        rlRoleTips.post(new Runnable() {
            @Override
            public void run() {
                // The bubble's bottom edge is aligned with a point 20% down the role box, which is
                // why its own height is subtracted from y.
                try {
                    // A role in the right half gets the right-pointing bubble placed left of it at
                    // x − 0.8 × width; otherwise the bubble sits at x + 0.9 × width. With a scene
                    // 2000 px wide, x 1200 and width 148 the bubble's x is about 1082.
                    if (x > flScreen.getWidth() / 2f) {//在右侧
                        rlRoleTips.setBackgroundResource(R.drawable.ic_home_role_qp_r);
                        rlRoleTips.setPadding(0, 0, 0, 0);
                        rlRoleTips.setX(x - width + width * 0.2f);
                    } else {//在左则
                        rlRoleTips.setBackgroundResource(R.drawable.ic_home_role_qp);
                        rlRoleTips.setPadding(0, 0, 0, 0);
                        rlRoleTips.setX(x + width - width * 0.1f);
                    }
                    // 右下减去高度
                    rlRoleTips.setY(y + height * 0.2f - rlRoleTips.getHeight());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Places one furniture item at its mapped design point, loads its image without memory
     * caching, clamps it inside the scene, reports the clamped left to the optional callback, and
     * adds it to flScreen. An index above 0 inserts it at that position; 0 or a negative index
     * appends it on top.
     */
    private void addFurnitureView(HomeInfoBean.FurnitureBean furniture, int index, ItemPlacedCallback furnitureCallback) {
        // 家具
        float marginLeft = furniture.getX() * scaleMatrixValues[0] + scaleMatrixValues[2];
        float marginTop = furniture.getY() * scaleMatrixValues[4] + scaleMatrixValues[5];
        View layout = LayoutInflater.from(this).inflate(R.layout.fragment_home_item, null);
        final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins((int) marginLeft, (int) marginTop, 0, 0);
        // 设置Id
        layout.setId(furniture.getId());
        ImageView imageView = layout.findViewById(R.id.iv_item);
        try {
            Glide.with(this)
                    .load(ImageLoader.getImageUrl(furniture.getImage()))
                    .skipMemoryCache(true)
                    .into(imageView);
        } catch (OutOfMemoryError | Exception e) {
            e.printStackTrace();
        }
        try {
            // These locals shadow the design-size fields; here they are the item's pixel size.
            int furnitureWidth = (int) (furniture.getWidth() * scaleMatrixValues[0]);
            int furnitureHeight = (int) (furniture.getHeight() * scaleMatrixValues[0]);
            // 检查家具是否超出场景边界
            float leftX = marginLeft;
            float topY = marginTop;
            // 确保右侧不超出
            if ((int) marginLeft + furnitureWidth > sceneWidth) {
                leftX = Math.max(sceneWidth - furnitureWidth, 0);
            }
            // 确保底部不超出
            if ((int) marginTop + furnitureHeight > sceneHeight) {
                topY = Math.max(sceneHeight - furnitureHeight, 0);
            }
            // The margins set above are replaced by the clamped ones, which are what the item is
            // finally laid out with.
            layoutParams.setMargins((int) leftX, (int) topY, 0, 0);
            // The image gets an explicit pixel size, so the loaded picture is fitted to the scaled
            // furniture box whatever its own size.
            imageView.setLayoutParams(new RelativeLayout.LayoutParams(furnitureWidth, furnitureHeight));
            if (furnitureCallback != null) {
                furnitureCallback.onItemPlaced(layout, (int) leftX);
            }
        } catch (OutOfMemoryError | Exception e) {
            e.printStackTrace();
        }
        // showHomeInfo passes -1, so there furniture is appended in the sorted order and higher
        // positions end up drawn on top.
        if (index > 0) {
            flScreen.addView(layout, index, layoutParams);
        } else {
            flScreen.addView(layout, layoutParams);
        }
    }

    /**
     * 加载宠物&宠物蛋
     */
    private void loadPets() {
        // Requests the owner's pets and rebuilds the pet layer from the result; clearing first
        // means a repeated call replaces the previous pets instead of stacking them.
        new AdoptApiService().getPets(userNum, new ResultCallback<List<PetHomeBean>>() {
            @Override
            public void onResult(List<PetHomeBean> petHomeBeans) {
                try {
                    if (flScreenPet != null && flScreenPet.getChildCount() > 0) {
                        flScreenPet.removeAllViews();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // With no pets, a single egg placeholder is shown at the configured or default
                // position.
                if (petHomeBeans == null || petHomeBeans.size() <= 0) {
                    addPetView(null, false);
                    return;
                }
                // Each pet bean is drawn at its own design coordinates.
                for (PetHomeBean petsBean : petHomeBeans) {
                    addPetView(petsBean, true);
                }
            }
        });
    }

    /**
     * x and y are design coordinates. Without a bean, the configured pet position is used,
     * falling back to 2300 and 1451 when both are 0 or when reading it fails.
     */
    private void addPetView(PetHomeBean pet, boolean isPet) {
        // 宠物 数据没有存id
        // 默认坐标
        int x = 2300;
        // When the pet configuration read throws, whatever was read before the failure is kept and
        // the rest stay at these defaults.
        int y = 1451;
        if (pet != null) {
            x = pet.getX();
            y = pet.getY();
        } else {
            try {
                x = AppConfig.getInstance().getPetConf().getX();
                y = AppConfig.getInstance().getPetConf().getY();
            } catch (Exception e) {
            }
        }
        // This fallback also applies to a bean's coordinates, so a pet at design point (0, 0) is
        // drawn at the default spot.
        if (x == 0 && y == 0) {
            x = 2300;
            y = 1451;
        }

        float marginLeft = x * scaleMatrixValues[0] + scaleMatrixValues[2];
        float marginTop = y * scaleMatrixValues[4] + scaleMatrixValues[5];
        View layout = null;
        try {
            layout = LayoutInflater.from(this).inflate(R.layout.fragment_home_farm_pet_item, null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // If inflation failed nothing is added and no exception escapes.
        if (layout == null) {
            return;
        }
        final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins((int) marginLeft, (int) marginTop, 0, 0);
        // 设置Id
        layout.setId(-5);

        if (pet != null) {
            layout.setTag(pet);
        }
        GifImageView imageCenter = layout.findViewById(R.id.iv_item);
        try {
            RelativeLayout.LayoutParams layoutParamsImage = (RelativeLayout.LayoutParams) imageCenter.getLayoutParams();
            // A pet uses a 267.4×246.4 design box and the egg a 231×295 one, both scaled by the
            // scene factor.
            if (isPet && pet != null) {
                // 默认
                layoutParamsImage.width = (int) (scaleMatrixValues[0] * 267.4f);
                layoutParamsImage.height = (int) (scaleMatrixValues[0] * 246.4f);
            } else {
                // 蛋
                layoutParamsImage.width = (int) (scaleMatrixValues[0] * 231);
                layoutParamsImage.height = (int) (scaleMatrixValues[0] * 295);
            }
            imageCenter.setLayoutParams(layoutParamsImage);

            // 加载图片
            if (isPet && pet != null) {
                //宠物
                new PetImageLoader().load(this, ImageLoader.toImageUrl(pet.getImage()), imageCenter);
            } else {
                // loadPets only passes a bean with isPet true or null with isPet false, so from
                // there this branch shows the egg drawable.
                if (isPet) {
                    // 默认宠物
                    imageCenter.setImageResource(R.drawable.ic_farm_pet_def);
                } else {
                    // 默认宠物蛋
                    imageCenter.setImageResource(R.drawable.ic_farm_pet_egg_def);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            ViewGroup parent = (ViewGroup) layout.getParent();
            if (parent != null) {
                parent.removeView(layout);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Pets live in flScreenPet, not flScreen, so the flScreen clearing in showHomeInfo
            // leaves them alone.
            flScreenPet.addView(layout, layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Places the pets dressing layout at its mapped design point with a 234×315 design box, and
     * stacks clothing children inside it the same way addRoleView does for the role. Failed or
     * unusable clothing images fall back to PetImageLoader.applyClothing for the type; an empty
     * clothing list shows a default cat outfit instead.
     */
    private void addPetsLayout(HomeInfoBean.PetsBean petsView, List<HomeInfoBean.ClothingBean> petClothing) {
        // 宠物 数据没有存id
        float marginLeft = petsView.getX() * scaleMatrixValues[0] + scaleMatrixValues[2];
        float marginTop = petsView.getY() * scaleMatrixValues[4] + scaleMatrixValues[5];
        View layout = LayoutInflater.from(this).inflate(R.layout.item_home_pets_layout, null);
        FrameLayout flWarm = layout.findViewById(R.id.fl_warm_pets);
        final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins((int) marginLeft, (int) marginTop, 0, 0);
        // 背景的Image调整为默认状态
        int imageWidth = (int) (scaleMatrixValues[0] * 234);
        int imageHeight = (int) (scaleMatrixValues[0] * 315);
        ImageView imageBg = layout.findViewById(R.id.image_warm_pets);
        FrameLayout.LayoutParams layoutParamsImageBg = (FrameLayout.LayoutParams) imageBg.getLayoutParams();
        layoutParamsImageBg.width = imageWidth;
        layoutParamsImageBg.height = imageHeight;
        imageBg.setLayoutParams(layoutParamsImageBg);
        // 设置Id
        layout.setId(-2);
        try {
            // The clothing container shares the background box, so clothing offsets are measured
            // from its top-left corner.
            flWarm.setLayoutParams(new RelativeLayout.LayoutParams(imageWidth, imageHeight));
            if (petClothing.size() > 0) {
                for (int i = 0; i < petClothing.size(); i++) {
                    View changeView = LayoutInflater.from(this).inflate(R.layout.layout_warm_change_child, null);
                    // As for the role, the clothing type becomes the child's id.
                    changeView.setId(petClothing.get(i).getType());
                    ImageView imageChangeChild = changeView.findViewById(R.id.image_change_child);
                    int clothingIndex = i;
                    Glide.with(this)
                            .asBitmap()
                            .load(ImageLoader.toImageUrl(petClothing.get(i).getImage()))
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    try {
                                        imageChangeChild.setImageBitmap(resource);
                                        // A 200×100 bitmap at scale 0.5 becomes 100×50 px, shifted
                                        // by the item's design x and y times the same scale.
                                        LinearLayout.LayoutParams layoutParamsItem = (LinearLayout.LayoutParams) imageChangeChild.getLayoutParams();
                                        layoutParamsItem.width = (int) (resource.getWidth() * scaleMatrixValues[0]);
                                        layoutParamsItem.height = (int) (resource.getHeight() * scaleMatrixValues[0]);
                                        layoutParamsItem.leftMargin = (int) (petClothing.get(clothingIndex).getX() * scaleMatrixValues[0]);
                                        layoutParamsItem.topMargin = (int) (petClothing.get(clothingIndex).getY() * scaleMatrixValues[0]);
                                        imageChangeChild.setLayoutParams(layoutParamsItem);
                                    } catch (OutOfMemoryError | Exception e) {
                                        e.printStackTrace();
                                        PetImageLoader.applyClothing(petClothing.get(clothingIndex).getType(),
                                                imageChangeChild,
                                                scaleMatrixValues[0],
                                                scaleMatrixValues[0]);
                                    }
                                }

                                @Override
                                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                    // No .error drawable is requested here, so the fallback comes
                                    // only from applyClothing for the item's type.
                                    super.onLoadFailed(errorDrawable);
                                    PetImageLoader.applyClothing(petClothing.get(clothingIndex).getType(),
                                            imageChangeChild,
                                            scaleMatrixValues[0],
                                            scaleMatrixValues[0]);
                                }
                            });
                    flWarm.addView(changeView);
                }
            } else {
                // 默认猫衣服
                View changeView = LayoutInflater.from(this).inflate(R.layout.layout_warm_change_child, null);
                // The default outfit takes id 2, in the same id space where other clothing
                // children use their type.
                changeView.setId(2);
                ImageView imageChangeChild = changeView.findViewById(R.id.image_change_child);
                imageChangeChild.setImageResource(R.drawable.ic_def_cat_clothes);
                LinearLayout.LayoutParams layoutParamsItem = (LinearLayout.LayoutParams) imageChangeChild.getLayoutParams();
                // Default outfit: 149×121 design units placed 43 units from the left and 152 from
                // the top of the box.
                layoutParamsItem.width = (int) (149 * scaleMatrixValues[0]);
                layoutParamsItem.height = (int) (121 * scaleMatrixValues[0]);
                layoutParamsItem.leftMargin = (int) (43 * scaleMatrixValues[0]);
                layoutParamsItem.topMargin = (int) (152 * scaleMatrixValues[0]);
                imageChangeChild.setLayoutParams(layoutParamsItem);
                flWarm.addView(changeView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            ViewGroup parent = (ViewGroup) layout.getParent();
            if (parent != null) {
                parent.removeView(layout);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            flScreen.addView(layout, layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Places the phonograph layout at its mapped design point under id -3, hides its GIF view and
     * sizes the still image to a 163×290 design box offset by 36 dp and 12 dp inside the layout.
     */
    private void addPhonographView(HomeItemBean phonographView) {
        // 留声机
        float marginLeft = phonographView.getX() * scaleMatrixValues[0] + scaleMatrixValues[2];
        float marginTop = phonographView.getY() * scaleMatrixValues[4] + scaleMatrixValues[5];
        View layout = LayoutInflater.from(this).inflate(R.layout.fragment_home_phonograph_item, null);
        ImageView imageView = layout.findViewById(R.id.iv_item);
        GifImageView imageGif = layout.findViewById(R.id.iv_item_gif);
        final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins((int) marginLeft, (int) marginTop, 0, 0);
        // 设置Id
        layout.setId(-3);
        try {
            imageGif.setVisibility(View.GONE);
            try {
                // The box scales with the scene while the offsets are fixed dp, so at other scene
                // sizes the offset does not scale with the image.
                RelativeLayout.LayoutParams layoutParamsEgg = new RelativeLayout.LayoutParams((int) (scaleMatrixValues[0] * 163), (int) (scaleMatrixValues[0] * 290));
                layoutParamsEgg.leftMargin = DensityUtils.dp2px(36f);
                layoutParamsEgg.topMargin = DensityUtils.dp2px(12f);
                imageView.setLayoutParams(layoutParamsEgg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (OutOfMemoryError | Exception e) {
            e.printStackTrace();
        }
        try {
            ViewGroup parent = (ViewGroup) layout.getParent();
            if (parent != null) {
                parent.removeView(layout);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            flScreen.addView(layout, layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Current charm float animation; replaced on each call to animateFloatText and cleared when it
     * ends.
     */
    private TranslateAnimation charmAnimation;
    /**
     * One shared bouncer for all prop counters, so a new bounce on any counter stops the one still
     * running.
     */
    private BounceAnimator scaleAnimator;
    /**
     * One shared exit animation for all prop removals; each removePropView call replaces its
     * listener.
     */
    TranslateAnimation giftOutAnimation;
    /**
     * One shared entry animation for new prop counters; addPropGift sets its listener each time.
     */
    private TranslateAnimation giftInAnimation;

    /**
     * Keeps at most one running scale animation: a new bounce removes the old one's listeners,
     * cancels and ends it, then plays scale 1.3 → 1 on both axes over 200 ms.
     */
    public class BounceAnimator {
        private Animator currentAnimator;

        public void scaleBounce(View view) {
            // Listeners are removed before cancel and end so nothing attached to the old animation
            // reacts to it being stopped.
            if (currentAnimator != null) {
                currentAnimator.removeAllListeners();
                currentAnimator.cancel();
                currentAnimator.end();
            }
            // 缩放动画
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1.3f, 1f);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1.3f, 1f);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(scaleX, scaleY);
            animatorSet.setDuration(200);
            this.currentAnimator = animatorSet;
            animatorSet.start();
        }
    }

    /**
     * 魅力值动画
     */
    private void animateFloatText(final TextView targetView) {
        // Shows the label and moves it 10 px up over 500 ms, then hides it; a TranslateAnimation
        // only moves the drawing, so the label's layout position is unchanged.
        try {
            targetView.setVisibility(View.VISIBLE);
            // A previous float still running is cancelled before a new one starts, so quick
            // successive gifts restart the motion.
            if (charmAnimation != null) {
                charmAnimation.cancel();
            }
            charmAnimation = new TranslateAnimation(0f, 0f, 0f, -10f);
            // 持续500毫秒
            charmAnimation.setDuration(500);
            charmAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    try {
                        targetView.setVisibility(View.GONE);
                        charmAnimation.cancel();
                        charmAnimation = null;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            targetView.startAnimation(charmAnimation);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 定时器：每3秒检查3秒内有没有点击
     */
    private Timer propTimer = new Timer();

    /**
     * Starts the check that removes prop counters untouched for 3000 ms; a Timer cancelled in
     * onDestroy is replaced here with a new one.
     */
    private void startPropExpiryTimer() {
        if (propTimer == null) {
            propTimer = new Timer();
        }
        try {
            // The TimerTask runs on the Timer's own thread, first immediately and then every 3000
            // ms, and hands the check to the UI thread.
            propTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    try {
                        if (homeInterPropCon != null) {
                            // Each child of homeInterPropCon is one prop counter built by
                            // createPropView.
                            int count = homeInterPropCon.getChildCount();
                            if (count > 0) {
                                // 有道具
                                long currentTimeMillis = System.currentTimeMillis();
                                for (int i = 0; i < count; i++) {
                                    ImageView propTag = homeInterPropCon.getChildAt(i).findViewById(R.id.item_prop_tag);
                                    // The tag is the Long time of the last gift of that kind.
                                    // Since checks run every 3000 ms, a counter is removed between
                                    // 3 and about 6 seconds after its last gift: last touched 0.1
                                    // s after a check, it is still 2.9 s old at the next check and
                                    // 5.9 s old at the one after.
                                    long tagTime = (long) propTag.getTag();
                                    if (currentTimeMillis - tagTime >= 3000) {
                                        // 超过3秒未点击
                                        removePropView(i);
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    }
                    });
                }
            }, 0, 3000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens a home with the profile the caller already has, so the header shows name and charm
     * before loadUser answers; the message board is not opened.
     */
    public static void launchWithCharm(Context context, int userId, int userNum, int charm,
                                       String avatar, String nickname, String avatarPendant, int isBlackList) {
        Intent intent = new Intent(context, UserHomeActivity.class);
        intent.putExtra("user", userId);
        intent.putExtra("userNum", userNum);
        intent.putExtra("charmNum", charm);
        intent.putExtra("avatar", avatar);
        intent.putExtra("nickName", nickname);
        intent.putExtra("avatarPendant", avatarPendant);
        intent.putExtra("isBlackList", isBlackList);
        intent.putExtra("isShowLeave", false);
        context.startActivity(intent);
    }

    /**
     * Opens a home without profile data: header fields start empty and charm at 0 until
     * showUserInfo fills them, and isShowLeave true opens the message board right away.
     */
    public static void launchWithLeaveFlag(Context context, int userId, int userNum, boolean isShowLeave) {
        Intent intent = new Intent(context, UserHomeActivity.class);
        intent.putExtra("user", userId);
        intent.putExtra("userNum", userNum);
        intent.putExtra("charmNum", 0);
        intent.putExtra("avatar", "");
        intent.putExtra("nickName", "");
        intent.putExtra("avatarPendant", "");
        intent.putExtra("isBlackList", 0);
        intent.putExtra("isShowLeave", isShowLeave);
        context.startActivity(intent);
    }

    /**
     * Hides the rank parts until data arrives, wires the charm and visitor buttons, decides the
     * visitor button's visibility, then starts the prop timer, loads the gift animations and
     * requests the rank.
     */
    private void initViews() {
        homeInter.setVisibility(View.GONE);
        homeInterUserGroup.setVisibility(View.GONE);
        homeInterCharmCl.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Blacklist values 1 and 3 block opening the rank; any other value allows it.
                if (1 != blackList && 3 != blackList) {
                    // 不是黑名单才可操作
                    needsRefresh = true;
                    IVRecordRankActivity.start(UserHomeActivity.this, userNum);
                } else {
                    ToastUtils.show("由于黑名单设置不可进行该操作");
                }
            }
        });
        // 是否是自己：是自己隐藏访客按钮
        // 是否开启了访客
        if (UserPrefs.getUserId() == userNum) {
            // On the user's own home, the visitor button is hidden. For others, it follows the
            // switch, which is stored and read again after the config request whatever it returns.
            userHomeIn.setVisibility(View.INVISIBLE);
        } else {
            // The cached switch is shown at once, and the config request below updates it when it
            // answers.
            userHomeIn.setVisibility(AppSettings.getInstance().isUserInEnabled() ? View.VISIBLE : View.INVISIBLE);
            // 请求是否有配置
            new NoticeApiService().getConfig(new ResultCallback<ConfBean>() {
                @Override
                public void onResult(ConfBean data) {
                    // 不管数据是否成功，只判断开关
                    AppSettings.getInstance().saveConfig(data);
                    try {
                        userHomeIn.setVisibility(AppSettings.getInstance().isUserInEnabled() ? View.VISIBLE : View.INVISIBLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
        // Like the charm area, the visitor action is refused for blacklist values 1 and 3.
        userHomeIn.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (1 != blackList && 3 != blackList) {
                    // 不是黑名单才可操作
                    loadGiftsAndInteract();
                } else {
                    ToastUtils.show("由于黑名单设置不可进行该操作");
                }
            }
        });
        // 道具过期定时器
        startPropExpiryTimer();
        // 初始化动画
        loadGiftAnimations();
        // 加载打赏榜单
        loadRankUsers();
    }

    /**
     * 加载礼物数据并跳转
     */
    private void loadGiftsAndInteract() {
        // Shows the loading dialog and hides it when the gift request answers; a non-empty list
        // opens InteractActivity with the list's toString() text, and an empty or null list shows
        // a toast instead.
        showDialog();
        new NoticeApiService().getGifts(userNum, new ResultCallback<List<GiftBean>>() {
            @Override
            public void onResult(List<GiftBean> data) {
                hideDialog();
                if (data != null && data.size() > 0) {
                    // 跳转
                    InteractActivity.start(UserHomeActivity.this, userNum, userId, agreeState, data.toString());
                } else {
                    ToastUtils.show("未获得礼物数据");
                }
            }
        });
    }

    private void loadRankUsers() {
        // Requests page 1 with 4 entries of the owner's gift rank; only the first three non-null
        // entries are drawn into the three slots.
        new NoticeApiService().getRankList(userNum, 1, 4, new ResultCallback<List<HomeInRankBean>>() {
            @Override
            public void onResult(List<HomeInRankBean> dataBeans) {
                if (dataBeans != null && dataBeans.size() > 0) {
                    try {
                        // The first non-empty result reveals the group with all slots hidden, so
                        // only slots that get data show; later results do not hide slots already
                        // shown.
                        if (homeInterUserGroup.getVisibility() == View.GONE) {
                            homeInterUserGroup.setVisibility(View.VISIBLE);
                            homeInterUser1.setVisibility(View.INVISIBLE);
                            homeInterRank1.setVisibility(View.INVISIBLE);
                            homeInterUser2.setVisibility(View.INVISIBLE);
                            homeInterRank2.setVisibility(View.INVISIBLE);
                            homeInterUser3.setVisibility(View.INVISIBLE);
                            homeInterRank3.setVisibility(View.INVISIBLE);
                        }
                        for (int i = 0; i < dataBeans.size(); i++) {
                            HomeInRankBean item = dataBeans.get(i);
                            if (item == null) {
                                continue;
                            }
                            switch (i) {
                                case 0:
                                    homeInterUser1.setVisibility(View.VISIBLE);
                                    homeInterRank1.setVisibility(View.VISIBLE);
                                    // The rank entry is kept as the slot's tag for later use by
                                    // click handlers.
                                    homeInterUser1.setTag(item);
                                    homeInterUser1.bindDataWithScrollHead(item.getAvatar(), item.getAvatar_pendant(), homeInterUser1,
                                            HeadPendantRelativeLayout.ViewType.constraintLayout, false);
                                    break;
                                case 1:
                                    homeInterUser2.setVisibility(View.VISIBLE);
                                    homeInterRank2.setVisibility(View.VISIBLE);
                                    homeInterUser2.setTag(item);
                                    homeInterUser2.bindDataWithScrollHead(item.getAvatar(), item.getAvatar_pendant(), homeInterUser2,
                                            HeadPendantRelativeLayout.ViewType.constraintLayout, false);
                                    break;
                                case 2:
                                    homeInterUser3.setVisibility(View.VISIBLE);
                                    homeInterRank3.setVisibility(View.VISIBLE);
                                    homeInterUser3.setTag(item);
                                    homeInterUser3.bindDataWithScrollHead(item.getAvatar(), item.getAvatar_pendant(), homeInterUser3,
                                            HeadPendantRelativeLayout.ViewType.constraintLayout, false);
                                    break;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // 不显示
                    if (homeInterUserGroup != null) {
                        homeInterUserGroup.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * 创建道具视图
     */
    private View createPropView(String tag) {
        // Builds one prop counter tagged with the gift logo string; addPropGift looks counters up
        // by that tag. The head shows the viewer's own avatar and pendant, the count starts at 1
        // both as text and as an Integer tag, and the timestamp tag starts the expiry clock.
        View propView = LayoutInflater.from(this).inflate(R.layout.item_home_in_give_gift, null);
        propView.setTag(tag);
        HeadPendantRelativeLayout itemHead = propView.findViewById(R.id.item_head);
        // 赋值头像与头像框
        itemHead.bindData(UserPrefs.getInstance().getAvatar(), UserPrefs.getHeadPendant(),
                itemHead, HeadPendantRelativeLayout.ViewType.linearLayout);
        ImageView propTag = propView.findViewById(R.id.item_prop_tag);
        // 记录本次点击时间
        propTag.setTag(System.currentTimeMillis());
        ImageView itemIcon = propView.findViewById(R.id.item_prop_image);
        ImageLoader.getInstance().load(this, ImageLoader.toImageUrl(tag), itemIcon);
        TextView itemNum = propView.findViewById(R.id.item_prop_num);
        // The Integer tag is the count that addPropGift increments; the text only mirrors it.
        itemNum.setTag(1);
        itemNum.setText("x1");
        LinearLayout.LayoutParams propParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        // 10 dp between stacked counters.
        propParams.topMargin = DensityUtils.dpToPx(UserHomeActivity.this, 10f);
        propView.setLayoutParams(propParams);
        return propView;
    }

    /**
     * 保存 Bitmap 到相册或文件
     */
    private void saveJournalCover() {
        // Renders flScreen into a bitmap and saves it through BitmapUtils under a name built from
        // a fixed prefix and the current time in milliseconds.
        BitmapUtils.saveBitmap(this, "journal_cover_" + System.currentTimeMillis() + ".png", BitmapUtils.viewToBitmap(flScreen), false);
    }


    /**
     * Makes a rank avatar open the rank screen; unlike the charm area, this handler checks no
     * blacklist and sets no needsRefresh.
     */
    private void bindRankClick(HeadPendantRelativeLayout homeInterUser) {
        homeInterUser.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                IVRecordRankActivity.start(UserHomeActivity.this, userNum);
            }
        });
    }

    /**
     * Creates the shared bouncer and loads the gift entry and exit animations; the casts require
     * both resources to be translate animations.
     */
    private void loadGiftAnimations() {
        // 初始化动画器
        scaleAnimator = new BounceAnimator();
        giftInAnimation = (TranslateAnimation) AnimationUtils.loadAnimation(this, R.anim.gift_in);
        giftOutAnimation = (TranslateAnimation) AnimationUtils.loadAnimation(this, R.anim.gift_out);
    }

    // 加载背景，回调中添加其他的物品与人物等
    private void loadBackground(ItemPlacedCallback itemCallback) {
        // Takes the background from furniture with position 1; the list is sorted by position in
        // showHomeInfo, so if several have position 1 the last of them is used.
        HomeInfoBean.FurnitureBean furnitureBean = null;
        for (HomeInfoBean.FurnitureBean item : homeInfo.getFurnitures()) {
            if (item.getPosition() == 1) {
                furnitureBean = item;
            }
        }
        if (furnitureBean == null) {
            // 默认背景，重新计算宽高
            sceneWidth = (int) (furnitureWidth * ((float) screenHeight / furnitureHeight));
            sceneHeight = screenHeight;
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(sceneWidth, sceneHeight);
            ivScreen.setLayoutParams(params);
            flScreen.setLayoutParams(params);
            flScreenPet.setLayoutParams(params);
            // 计算缩放比例
            float scaleFactor = (float) sceneWidth / furnitureWidth; // 缩放系数
            Matrix scaleMatrix = new Matrix();
            scaleMatrix.postScale(scaleFactor, scaleFactor); // 按缩放系数缩放
            scaleMatrix.getValues(scaleMatrixValues);
            if (itemCallback != null) {
                // Without a background, the callback runs right away and the items are placed in
                // this same call.
                itemCallback.onItemPlaced(null, 0);
            }
        } else {
            // The background's own size becomes the design size, so its aspect is kept when it is
            // fitted to the screen height.
            furnitureWidth = furnitureBean.getWidth();
            furnitureHeight = furnitureBean.getHeight();
            try {
                // Here the callback runs only from onResourceReady, so the other items are placed
                // after the background image has arrived.
                Glide.with(this)
                        .asDrawable() // 指定加载为 Drawable
                        .load(ImageLoader.getImageUrl(furnitureBean.getImage()))
                        .skipMemoryCache(true)
                        .into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                // 显示 Drawable
                                try {
                                    ivScreen.setImageDrawable(resource);
                                    // 重新计算宽高
                                    sceneWidth = (int) (furnitureWidth * ((float) screenHeight / furnitureHeight));
                                    sceneHeight = screenHeight;
                                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(sceneWidth, sceneHeight);
                                    ivScreen.setLayoutParams(params);
                                    flScreen.setLayoutParams(params);
                                    flScreenPet.setLayoutParams(params);
                                    // 计算缩放比例
                                    float scaleFactor = (float) sceneWidth / furnitureWidth; // 缩放系数
                                    Matrix scaleMatrix = new Matrix();
                                    scaleMatrix.postScale(scaleFactor, scaleFactor); // 按缩放系数缩放
                                    scaleMatrix.getValues(scaleMatrixValues);
                                    if (itemCallback != null) {
                                        itemCallback.onItemPlaced(null, 0);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
            } catch (OutOfMemoryError | Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 以动画移除指定位置的道具视图
     */
    private void removePropView(int index) {
        // Plays the shared exit animation on the counter at index and removes the child at that
        // index when it ends; the view is handed to AnimationStarter on the UI thread.
        if (homeInterPropCon == null) {
            return;
        }
        if (giftOutAnimation != null) {
            // 获取要移除的视图
            View viewToRemove = homeInterPropCon.getChildAt(index);
            // 动画结束后移除视图
            giftOutAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    try {
                        // 检查 homeInterPropCon 是否为 null
                        if (homeInterPropCon != null) {
                            // 移除指定索引的视图
                            homeInterPropCon.removeViewAt(index);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            // 在主线程执行
            runOnUiThread(new AnimationStarter(this, viewToRemove));
        }
    }

    /**
     * 给视图添加上下抖动的动画效果
     *
     * @param view 要应用该效果的view
     */
    private void shakeView(View view) {
        // Makes the view bob between −5 and +5 px on the y axis: one second per stroke, reversing
        // and repeating forever.
        try {
            // 创建平移动画效果，使视图在Y轴方向上上下移动
            Animation shakeAnimation = new TranslateAnimation(0, 0, -5, 5);
            // 设置动画持续时间（毫秒）
            shakeAnimation.setDuration(1000);
            // 设置动画重复次数（无限循环）
            shakeAnimation.setRepeatCount(Animation.INFINITE);
            // 设置动画重复模式为反向重复
            shakeAnimation.setRepeatMode(Animation.REVERSE);
            view.setAnimation(shakeAnimation);
            // 启动动画
            shakeAnimation.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        // A null intent fails here before ArmsUtils starts anything.
        checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void showMessage(@NonNull String message) {
        // Messages are shown as a snackbar through ArmsUtils.
        checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void showLoading() {
        // Loading is the same dialog used by loadGiftsAndInteract.
        showDialog();
    }

    @Override
    public void hideLoading() {
        hideDialog();
    }

    @Override
    public void killMyself() {
        finish();
    }

    /**
     * Moves the follow state by action: -1 becomes 1, 0 becomes 2, 1 becomes -1, 2 becomes 0; any
     * other action keeps the current state. The state is broadcast, then the presenter reloads the
     * energy record with the views passed in.
     */
    @Override
    public void updateFollowState(int action, int userId, TextView updateView, TextView userHomeOnlyFollowText, ImageView userHomeOnlyFollowIcon, View reverseView, int updateViewId, boolean needReverseAnim) {
        // 状态变更逻辑
        switch (action) {
            case -1:
                followState = 1;
                break;
            case 0:
                followState = 2;
                break;
            case 1:
                followState = -1;
                break;
            case 2:
                followState = 0;
                break;
        }

        // 同步全局状态
        EventBus.getDefault().post(true, "refresh_follow_state");

        // Both posts use the same tag, one with a Boolean and one with the Integer state, so
        // subscribers expecting either payload type are covered.
        EventBus.getDefault().post(followState, "refresh_follow_state");

        try {
            // A failure in the presenter call is printed and does not undo the state already
            // broadcast.
            mPresenter.loadEnergyRecord(userId, updateView, userHomeOnlyFollowText, userHomeOnlyFollowIcon, reverseView, updateViewId, needReverseAnim);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and @OnClick handlers to this activity's views after the base
        // class has run.
        ButterKnife.bind(this);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Dagger injection, which supplies mPresenter used by initData and updateFollowState.
        DaggerUserHomeComponent.builder()
                .appComponent(appComponent)
                .activity(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // The layout the base activity inflates for this screen.
        return R.layout.activity_user_home;
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer stops further expiry checks; startPropExpiryTimer creates a new one
        // if it runs again after this.
        super.onDestroy();
        if (charmAnimation != null) {
            charmAnimation = null;
        }
        if (energyAnimation != null) {
            energyAnimation = null;
        }
        if (propTimer != null) {
            propTimer.cancel();
        }
        // The animation and animator fields are cleared so no later callback reuses them.
        propTimer = null;
        giftInAnimation = null;
        giftOutAnimation = null;
        scaleAnimator = null;
    }

    /**
     * Reads the launch extras, fills the header from them, hides the like button where it is not
     * allowed, then starts the home and user requests, sets up the panel, opens the message board
     * when requested, and finally asks for the energy balls.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // 设置状态栏透明
        StatusBarUtils.setStatusBar(this, Color.TRANSPARENT, null);
        // Read before any scene sizing; loadBackground and addRoleView depend on these values.
        screenWidth = DensityUtils.getScreenWidth(this);
        screenHeight = DensityUtils.getScreenHeight(this);
        try {
            // Both launch helpers put every key, so the defaults only apply when the activity is
            // started some other way.
            userId = getIntent().getIntExtra("user", 0);
            userNum = getIntent().getIntExtra("userNum", 0);
            charmNum = getIntent().getIntExtra("charmNum", 0);
            avatar = getIntent().getStringExtra("avatar");
            nickName = getIntent().getStringExtra("nickName");
            avatarPendant = getIntent().getStringExtra("avatarPendant");
            blackList = getIntent().getIntExtra("isBlackList", 0);
            isShowLeave = getIntent().getBooleanExtra("isShowLeave", false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // initData
        userHomeAgreeS.setVisibility(View.GONE);
        userHomeHead.bindData(avatar, avatarPendant, userHomeHead, HeadPendantRelativeLayout.ViewType.relativeLayout);
        // A null nickname extra would print as the text "null" here until showUserInfo replaces
        // it.
        userHomeName.setText(nickName + "的家");
        userHomeCharm.setText("魅力值：" + charmNum);
        homeInterCharm.setText("" + charmNum);
        // 是否可赞
        // 是自己或者黑名单则隐藏赞，否则可赞
        if (UserPrefs.getInstance().getAccountId() == userId) {
            userHomeAgree.setVisibility(View.INVISIBLE);
        } else {
            // This only ever hides the button; nothing in initData makes it visible again.
            if (1 == blackList || 3 == blackList) {
                userHomeAgree.setVisibility(View.INVISIBLE);
            }
        }

        // 初始化
        mPresenter.loadHomeInfo(userNum);
        // The home scene and the user are requested before initViews; the energy balls come last.
        mPresenter.loadUser(userId);
        // 初始化
        initViews();

        // The message board opens on top of this screen while the home keeps loading underneath.
        if (isShowLeave) {
            MessageBoardActivity.launch(this, userNum);
        }
        // 加载
        mPresenter.loadEnergy(userId);
    }

    @OnClick({R.id.user_home_back, R.id.user_home_agree, R.id.user_home_leave, R.id.user_home_agree_s})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.user_home_back:
                // Plays the base class's sound before finishing the screen.
                getSoundTwo();
                killMyself();
                break;
            case R.id.user_home_agree_s:
                // 移除
                userHomeAgreeS.setVisibility(View.GONE);
                break;
            // A like is only requested while agreeState is 0, so taps on a liked home do nothing.
            case R.id.user_home_agree:
                // 是否未点
                if (agreeState == 0) {
                    // 点赞
                    mPresenter.unbindUser(userId);
                }
                break;
            // Opens the owner's message board, the same screen isShowLeave opens at start.
            case R.id.user_home_leave:
                MessageBoardActivity.launch(this, userNum);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // One-shot: cleared before reloading, so later resumes do not reload the rank again.
        if (needsRefresh) {
            needsRefresh = false;
            loadRankUsers();
        }
    }

    /**
     * 显示主页数据
     */
    @Override
    public void showHomeInfo(HomeInfoBean data) {
        // A null result changes nothing; otherwise the like state is taken from it and the scene
        // is rebuilt from scratch.
        if (data != null) {
            agreeState = data.getAgreeState();
            this.homeInfo = data;
            try {
                // 是否是点赞
                userHomeAgree.setSelected(agreeState != 0);
                // Keeps only the first child of flScreen, so old furniture, role, pets layout and
                // phonograph are removed before the new ones are added.
                if (flScreen.getChildCount() > 1) {
                    flScreen.removeViews(1, flScreen.getChildCount() - 1);
                }
                // 按 position 由小到大排序
                Collections.sort(homeInfo.getFurnitures(), new Comparator<HomeInfoBean.FurnitureBean>() {
                    @Override
                    public int compare(HomeInfoBean.FurnitureBean o1, HomeInfoBean.FurnitureBean o2) {
                        return o1.getPosition() - o2.getPosition();
                    }
                });
                // 先加载背景
                loadBackground(new ItemPlacedCallback() {
                    @Override
                    public void onItemPlaced(View view, int leftX) {
                        // Pets are reloaded every time the background is placed, into their own
                        // layer.
                        loadPets();
                        // 背景添加完毕后添加其他的物品与宠物
                        for (HomeInfoBean.FurnitureBean item : homeInfo.getFurnitures()) {
                            if (item.getPosition() != 1) {
                                // 添加非背景家具
                                addFurnitureView(item, -1, null);
                            }
                        }
                        if (homeInfo.getRole() != null) {
                            // 添加人物
                            roleClothing.clear();
                            // The role gets a fresh clothing list from ClothingPrefs.copyOf,
                            // replacing the one from the previous home result.
                            roleClothing.addAll(ClothingPrefs.copyOf(homeInfo.getRole()));
                            addRoleView(homeInfo.getRole(), roleClothing);
                        }
                        if (homeInfo.getPets() != null) {
                            // 添加宠物
                            petClothing.clear();
                            if (homeInfo.getPets().getClothes() != null) {
                                for (int i = 0; i < homeInfo.getPets().getClothes().size(); i++) {
                                    // Base pet clothes are copied into new beans, so the merge
                                    // below works on its own list.
                                    petClothing.add(new HomeInfoBean.ClothingBean(
                                            homeInfo.getPets().getClothes().get(i).getId(),
                                            homeInfo.getPets().getClothes().get(i).getName(),
                                            homeInfo.getPets().getClothes().get(i).getType(),
                                            homeInfo.getPets().getClothes().get(i).getImage(),
                                            homeInfo.getPets().getClothes().get(i).getX(),
                                            homeInfo.getPets().getClothes().get(i).getY(),
                                            homeInfo.getPets().getClothes().get(i).getSort()
                                    ));
                                }
                            }
                            if (homeInfo.getPets().getExtraClothes() != null) {
                                // Extra clothes replace base clothes of the same type and are
                                // appended otherwise. Base types {1, 2} with extras {2, 3} give
                                // base 1, extra 2, extra 3; if several base items share a type,
                                // each is replaced.
                                if (petClothing.size() > 0) {
                                    // 服饰进行替换添加
                                    List<HomeInfoBean.ClothingBean> newClothingBeans = new ArrayList<>();
                                    for (int i = 0; i < homeInfo.getPets().getExtraClothes().size(); i++) {
                                        boolean isAdd = true;
                                        for (int j = 0; j < petClothing.size(); j++) {
                                            if (petClothing.get(j).getType() == homeInfo.getPets().getExtraClothes().get(i).getType()) {
                                                // 替换
                                                petClothing.set(j, homeInfo.getPets().getExtraClothes().get(i));
                                                isAdd = false;
                                            }
                                        }
                                        if (isAdd) {
                                            // 添加
                                            newClothingBeans.add(homeInfo.getPets().getExtraClothes().get(i));
                                        }
                                    }
                                    // 添加
                                    petClothing.addAll(newClothingBeans);
                                } else {
                                    // 原数据没有
                                    petClothing.addAll(homeInfo.getPets().getExtraClothes());
                                }
                            }
                            // 由小到大
                            Collections.sort(petClothing, new Comparator<HomeInfoBean.ClothingBean>() {
                                @Override
                                public int compare(HomeInfoBean.ClothingBean o1, HomeInfoBean.ClothingBean o2) {
                                    return o1.getSort() - o2.getSort();
                                }
                            });
                            // Drawn only when the home data has pets; the pet layer from loadPets
                            // is filled independently.
                            addPetsLayout(homeInfo.getPets(), petClothing);
                        }
                        if (homeInfo.getPhonograph() != null) {
                            // 添加留声机
                            addPhonographView(homeInfo.getPhonograph());
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 赠送道具成功后刷新魅力值
     */
    @Subscriber(tag = "home_in_give_prop_su")
    public void updateCharm(GiveGiftBean data) {
        // Ignores empty events; otherwise floats "+charm" next to the charm count, adds it to
        // charmNum and broadcasts the new total, reloads the rank while fewer than three rank
        // slots show, and then either records a like or adds a prop counter.
        if (data == null) {
            return;
        }
        try {
            homeInterCharmAn.setText("+" + data.getCharm());
            // 获取到 homeInterCharm 在屏幕上的位置
            try {
                int[] homeInterCharmLocation = new int[2];
                homeInterCharm.getLocationOnScreen(homeInterCharmLocation);
                RelativeLayout.LayoutParams layoutParamsAn = (RelativeLayout.LayoutParams) homeInterCharmAn.getLayoutParams();
                // The label's right edge is lined up with the charm count's: count at screen x 600
                // and 80 px wide, label 40 px wide, gives a left margin of 640.
                layoutParamsAn.leftMargin = homeInterCharmLocation[0] +
                        homeInterCharm.getWidth() - homeInterCharmAn.getWidth();
            } catch (Exception e) {
                e.printStackTrace();
            }
            animateFloatText(homeInterCharmAn);
            charmNum += data.getCharm();
        } catch (Exception e) {
            e.printStackTrace();
        }
        homeInterCharm.setText("" + charmNum);
        // The new total is broadcast so other screens showing this home's charm can update.
        EventBus.getDefault().post(charmNum, "home_page_charm_refresh");
        // 刷新榜单
        if (homeInterUser3.getVisibility() != View.VISIBLE) {
            // 榜单未满3人时刷新
            loadRankUsers();
        }
        // A gift that counts as a like only sets agreeState; other gifts add or bump a prop
        // counter.
        if (!data.isAgree()) {
            // 添加道具
            addPropGift(data.getLogo());
        } else {
            // 点赞了
            agreeState = 1;
        }
    }

    /**
     * 添加指定类型道具
     */
    private void addPropGift(String tag) {
        // A gift whose logo already has a counter refreshes its timestamp and adds one to its
        // count; a new logo first starts the exit animation of the first counter, then adds a new
        // counter with the entry animation and bounces its count when that ends.
        try {
            View propItem = homeInterPropCon.findViewWithTag(tag);
            if (propItem == null) {
                // 不存在则添加
                // 已有道具则先移除第一个
                int count = homeInterPropCon.getChildCount();
                if (count >= 1) {
                    // Removal finishes only when the exit animation ends, so the old and new
                    // counters are both shown for that time.
                    removePropView(0);
                }
                View propView = createPropView(tag);
                homeInterPropCon.addView(propView);
                // The listener is set right after starting; a view animation begins on the next
                // drawn frame, so its end is still reported to this listener.
                propView.startAnimation(giftInAnimation);
                TextView itemNum = propView.findViewById(R.id.item_prop_num);
                giftInAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        try {
                            if (scaleAnimator != null) {
                                scaleAnimator.scaleBounce(itemNum);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
            } else {
                // 已存在则只改变校验时间
                ImageView propTag = propItem.findViewById(R.id.item_prop_tag);
                // 记录本次点击时间
                propTag.setTag(System.currentTimeMillis());
                // 数量+1
                TextView itemNum = propItem.findViewById(R.id.item_prop_num);
                // The count is kept as an Integer tag; a counter showing x2 becomes x3.
                int num = (int) itemNum.getTag() + 1;
                itemNum.setText("x" + num);
                itemNum.setTag(num);
                // Bounces the count on each repeated gift; the shared bouncer stops any bounce
                // still running.
                scaleAnimator.scaleBounce(itemNum);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 能量动画
     */
    public Animation energyAnimation;

    /**
     * Floats the label 10 px up over 500 ms; when it ends, a final collection removes the whole
     * ball from userHomeEnergyView, otherwise only the label is hidden. Each call replaces
     * energyAnimation without cancelling the previous one.
     */
    private void animateEnergyFloat(final TextView targetView, final View container, final boolean isDel) {
        try {
            targetView.setVisibility(View.VISIBLE);
            energyAnimation = new TranslateAnimation(0f, 0f, 0f, -10f);
            // 持续500毫秒
            energyAnimation.setDuration(500);
            energyAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    try {
                        if (isDel) {
                            userHomeEnergyView.removeView(container);
                        } else {
                            targetView.setVisibility(View.INVISIBLE);
                        }
                        energyAnimation.cancel();
                        energyAnimation = null;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            targetView.startAnimation(energyAnimation);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showEnergyList(List<EnergyBean> dataBeans) {
        // The list index becomes the ball's insert position and selects one of its five preset
        // spots; balls after the fifth get no preset offset.
        if (dataBeans != null && dataBeans.size() > 0) {
            for (int i = 0; i < dataBeans.size(); i++) {
                addEnergyItem(dataBeans.get(i), i);
            }
        }
    }

    /**
     * 处理能量球默认
     */
    private void addEnergyItem(EnergyBean itemView, int childIndex) {
        // 空错误
        if (itemView == null) {
            return;
        }
        if (userHomeEnergyView == null) {
            return;
        }
        // Ids are energy values, so at most one existing ball is replaced per call.
        for (int i = 0; i < userHomeEnergyView.getChildCount(); i++) {
            if (userHomeEnergyView.getChildAt(i).getId() == itemView.getEnergy()) {
                // Id相同
                userHomeEnergyView.removeViewAt(i);
                break;
            }
        }
        // Ball size of 56 dp, used to keep the ball inside the screen and scene.
        final int LITTLE_BALL = DensityUtils.dpToPx(this, 56f);
        View layout = LayoutInflater.from(this).inflate(R.layout.fragment_home_energy_item, null);
        final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // view位置：有魅力值则放在魅力值下面，保持间距
        float marginLeft = 50f;
        // 300 px is used when the charm text is missing or still at y 0, meaning not laid out yet.
        float marginTop = (userHomeCharm == null || 0f == userHomeCharm.getY()) ? 300f :
                userHomeCharm.getY() + userHomeCharm.getHeight() + DensityUtils.dp2px(10f);
        float rightMargin = 80f; // 右侧边距
        int screenWidth = DensityUtils.getScreenWidth(this);
        int screenHeight = DensityUtils.getScreenHeight(this);
        // The right limit leaves 80 dp and one ball width before the scene end; with no scene yet
        // it is the screen width.
        float maxMarginLeft = sceneWidth == 0 ? screenWidth : sceneWidth - DensityUtils.dpToPx(UserHomeActivity.this, rightMargin) - LITTLE_BALL;
        marginTop = Math.min(marginTop, screenHeight - LITTLE_BALL);
        marginLeft = Math.min(marginLeft, maxMarginLeft);
        // 有人物则按人物位置摆放
        if (homeInfo != null && homeInfo.getRole() != null) {
            // In this branch the clamps above no longer apply; the base point is the role's mapped
            // position.
            marginLeft = homeInfo.getRole().getX() * scaleMatrixValues[0] + scaleMatrixValues[2];
            marginTop = homeInfo.getRole().getY() * scaleMatrixValues[4] + scaleMatrixValues[5];
            // Example: scene 1995, screen 1080, role at 1200: 1200 + 540 does not exceed 1995, so
            // the base is max(1100, 80) = 1100. A role closer to the end uses the last
            // screen-width of the scene as base.
            if (marginLeft + screenWidth / 2f > sceneWidth) {
                // 右侧
                marginLeft = sceneWidth - screenWidth;
            } else {
                marginLeft = Math.max(marginLeft - 100, 80);
            }
            // 5个默认位置
            switch (childIndex) {
                // Spot 0 is 10% of the screen width right of the base and 20% down the screen; the
                // other spots follow the same pattern with their own fractions.
                case 0:
                    marginLeft += screenWidth * 0.1f;
                    marginTop = screenHeight * 0.20f;
                    break;
                case 1:
                    // Spot 1 from the example above: 1100 + 0.39 × 1080 ≈ 1521 px across, 30% of
                    // the screen height down.
                    marginLeft += screenWidth * 0.39f;
                    marginTop = screenHeight * 0.3f;
                    break;
                case 2:
                    marginLeft += screenWidth * 0.27f;
                    marginTop = screenHeight * 0.43f;
                    break;
                case 3:
                    marginLeft += screenWidth * 0.48f;
                    marginTop = screenHeight * 0.5f;
                    break;
                case 4:
                    marginLeft += screenWidth * 0.6f;
                    marginTop = screenHeight * 0.62f;
                    break;
            }
        }
        layoutParams.setMargins((int) marginLeft, (int) marginTop, 0, 0);
        // 设置Id
        layout.setId(itemView.getEnergy());
        TextView itemName = layout.findViewById(R.id.tv_item_num);
        TextView itemName1 = layout.findViewById(R.id.tv_item_1);
        ImageView imageView = layout.findViewById(R.id.iv_item);
        ImageView imageViewHand = layout.findViewById(R.id.iv_item_hand);
        // 能量球提示：只有别人才会有提示，自己不会有提示
        if (UserPrefs.getUserId() != userNum) {
            // 有叠加，未被采摘，是金币，可以偷摘
            if (itemView.getNum() > 1 && itemView.getIsCollect() == 0 && itemView.getEnergyType() == 0 && 1 == itemView.getIsSteal()) {
                // The hand hint shows only on another user's home, for a gold ball with more than
                // one unit that is uncollected and can be taken.
                imageViewHand.setVisibility(View.VISIBLE);
            }
        }
        // 标记显示分享能量数量
        itemName.setTag(itemView.getNum());
        // The count is also stored as the tag of the first label, while both labels show it as
        // text.
        itemName.setText(itemView.getNum() + "");
        itemName1.setText(itemView.getNum() + "");
        itemName.setVisibility(View.GONE);
        // Type 0 is gold with a built-in icon and a visible count; type 1 loads its cover through
        // getImageUrl, any other type through toImageUrl.
        if (itemView.getEnergyType() == 0) {
            // 金币
            imageView.setImageResource(R.drawable.ic_energy_gold);
            itemName.setVisibility(View.VISIBLE);
        } else if (1 == itemView.getEnergyType()) {
            // 加载资源图片
            ImageLoader.getInstance().loadImage(this, ImageLoader.getImageUrl(itemView.getCover()), imageView);
        } else {
            // 加载图片
            ImageLoader.getInstance().loadImage(this, ImageLoader.toImageUrl(itemView.getCover()), imageView);
        }
        layout.setTag(itemView);
        // Taps go to FollowClickListener, which gets both labels and the hand icon.
        layout.setOnClickListener(new FollowClickListener(this, itemName1, itemName, imageViewHand));
        layout.setVisibility(itemView.getNum() > 0 ? View.VISIBLE : View.INVISIBLE);
        // Inserted at its list index; showEnergyList adds in index order.
        userHomeEnergyView.addView(layout, childIndex, layoutParams);
    }

    @Override
    public void showUserInfo(UserBean userBean) {
        // Replaces the intent values with the server's profile and redraws the header the same way
        // initData does; a null result changes nothing.
        if (userBean != null) {
            followState = userBean.getFollowState();
            try {
                charmNum = userBean.getCharm_value();
                avatar = userBean.getAvatar();
                nickName = userBean.getNickname();
                avatarPendant = userBean.getAvatarPendant();
                // The server's blacklist value now decides the rank, visitor and like checks.
                blackList = userBean.getIs_blacklist();
            } catch (Exception e) {
                e.printStackTrace();
            }
            userHomeAgreeS.setVisibility(View.GONE);
            userHomeHead.bindData(avatar, avatarPendant, userHomeHead, HeadPendantRelativeLayout.ViewType.relativeLayout);
            userHomeName.setText(nickName + "的家");
            userHomeCharm.setText("魅力值：" + charmNum);
            homeInterCharm.setText("" + charmNum);
            if (UserPrefs.getInstance().getAccountId() == userId) {
                userHomeAgree.setVisibility(View.INVISIBLE);
            } else {
                // As in initData, this only hides the like button and never shows it again.
                if (1 == blackList || 3 == blackList) {
                    userHomeAgree.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    @Override
    public void showEnergyGain(EnergyBean item, TextView finalItemName, TextView finalItemName1,
                               ImageView imageViewHand, View v, int max, boolean isEnd) {
        // Shows the collected amount as "+N", updates the remaining count and hides the hand
        // unless this is the final collection, floats the label, and adds gold locally for gold
        // balls.
        if (item != null) {
            finalItemName.setText("+" + item.getNum());
            if (!isEnd) {
                if (max > 1) {
                    // Remaining is max minus the collected amount, floored at "0": max 5 and 2
                    // collected show 3, and 6 collected shows 0.
                    finalItemName1.setText((max - item.getNum()) <= 0 ? "0" : (max - item.getNum()) + "");
                }
                // 隐藏手
                imageViewHand.setVisibility(View.INVISIBLE);
            }
            // 直接浮空
            animateEnergyFloat(finalItemName, v, isEnd);
            // Only type 0, gold, is added to the viewer's local gold.
            if (item.getEnergyType() == 0) {
                // 添加金币
                UserPrefs.getInstance().addGold(item.getNum());
            }
        }
    }

    @Override
    public void onAgreed() {
        // 点赞
        agreeState = 1;
        try {
            userHomeAgree.setSelected(true);
            userHomeAgreeS.setVisibility(View.VISIBLE);
            // 魅力值+1
            charmNum += 1;
            userHomeCharm.setText("魅力值：" + charmNum);
            // 访问更新
            EventBus.getDefault().post(true, "refresh_visit_state");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The notice may already be hidden by a tap on it, in which case nothing
                    // changes.
                    if (userHomeAgreeS != null && userHomeAgreeS.getVisibility() == View.VISIBLE) {
                        userHomeAgreeS.setVisibility(View.GONE);
                    }
                }
            }, 3000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
