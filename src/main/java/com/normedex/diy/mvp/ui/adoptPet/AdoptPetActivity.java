/*
 * Runs the pet home screen. A wide background is scaled from a 4500×2435 design space. On it sit
 * the current pet with its nest, hunger bar and level, a countdown while fodder is eaten, and
 * other unlocked pets placed on the field, which can be long-pressed, dragged and saved at new
 * positions. Data arrives through AdoptApiService callbacks and the AppConfig singleton; the
 * callbacks write fields such as level, hunger, fodder, storeList and petCount, then call refresh
 * methods to repaint. Feeding requests go to the presenter, and their result returns in
 * onFeedResult. matrixValues, filled on the first layout pass, converts design coordinates to
 * pixels and, when a drag is saved, back.
 */
package com.normedex.diy.mvp.ui.adoptPet;

import android.animation.AnimatorSet;
import com.normedex.diy.utils.ClipboardUtils;
import com.normedex.diy.utils.ToastUtils;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.normedex.diy.mvp.ui.listener.OnInputListener;
import com.normedex.diy.mvp.ui.listener.PopupCallback;
import com.normedex.diy.mvp.ui.listener.ResultCallback;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.normedex.diy.R;
import com.normedex.diy.base.LBaseActivity;
import com.normedex.diy.di.component.DaggerAdoptPetComponent;
import com.normedex.diy.mvp.api.service.AdoptApiService;
import com.normedex.diy.mvp.presenter.AdoptPetPresenter;
import com.normedex.diy.mvp.ui.adoptPet.entity.CodexBean;
import com.normedex.diy.mvp.ui.adoptPet.entity.PetConfBean;
import com.normedex.diy.mvp.ui.adoptPet.entity.PetInfoBean;
import com.normedex.diy.mvp.ui.adoptPet.entity.StoreBean;
import com.normedex.diy.mvp.ui.adoptPet.popup.AdoptAnPopup;
import com.normedex.diy.mvp.ui.adoptPet.popup.AdoptBasePopup;
import com.normedex.diy.mvp.ui.adoptPet.popup.AdoptHomeSetPopup;
import com.normedex.diy.mvp.ui.entity.NickNameUpBean;
import com.normedex.diy.mvp.ui.photo.TakePictureActivity;
import com.normedex.diy.mvp.ui.popup.InputNickNPopup;
import com.normedex.diy.mvp.ui.sharedp.PetImageLoader;
import com.normedex.diy.mvp.ui.sharedp.UserPrefs;
import com.normedex.diy.utils.BitmapUtils;
import com.normedex.diy.utils.DensityUtils;
import com.normedex.diy.utils.FileUtils;
import com.normedex.diy.utils.ImageLoader;
import com.normedex.diy.utils.TimeUtils;
import com.normedex.diy.utils.TipDialog;
import com.normedex.diy.widget.GradientRoundProgress;
import com.normedex.diy.widget.HeadPendantRelativeLayout;
import com.normedex.diy.widget.MHorizontalScrollView;
import com.normedex.diy.widget.StrokeTextView;

import com.normedex.diy.mvp.ui.sharedp.AppConfig;

import com.normedex.diy.mvp.contract.AdoptPetContract;

import com.normedex.diy.mvp.ui.listener.ImageSaveCallback;
import com.normedex.diy.mvp.ui.listener.SingleClickListener;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import pl.droidsonroids.gif.GifImageView;

/**
 * Implements the View side of AdoptPetContract; mPresenter receives feed requests and reports back
 * through onFeedResult, while most other data is fetched here directly through AdoptApiService.
 */
public class AdoptPetActivity extends LBaseActivity<AdoptPetPresenter> implements AdoptPetContract.View {

    @BindView(R.id.adopt_pet_hunger_pro)
    ProgressBar petArchivesHungerPro;
    @BindView(R.id.adopt_pet_hunger_num)
    TextView petArchivesHungerNum;
    @BindView(R.id.adopt_pet_vg)
    RelativeLayout adoptPetVG;
    @BindView(R.id.adopt_pet_layout)
    RelativeLayout adoptPetLayout;
    @BindView(R.id.adopt_pet_screen_iv)
    ImageView adoptPetScreenIv;
    @BindView(R.id.adopt_pet_screen_fl)
    FrameLayout adoptPetScreenFL;
    @BindView(R.id.iv_item)
    ImageView ivItem;
    @BindView(R.id.iv_confirm)
    ImageView ivConfirm;
    @BindView(R.id.ll_edit)
    LinearLayout llEdit;
    @BindView(R.id.fl_screen_pet)
    FrameLayout flScreenPet;
    @BindView(R.id.adopt_pet_hs)
    MHorizontalScrollView adoptPetHS;
    @BindView(R.id.adopt_pet_nest)
    ImageView adoptPetNest;
    @BindView(R.id.adopt_pet_iv)
    GifImageView adoptPetIV;
    @BindView(R.id.adopt_no_move)
    ImageView adoptNoMove;
    @BindView(R.id.adopt_pet_feeding_rl)
    RelativeLayout adoptPetFeedingRL;
    @BindView(R.id.rl_item)
    RelativeLayout rlItem;
    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.user_pet_pro)
    ProgressBar userPetPro;
    @BindView(R.id.user_pet_level)
    TextView userPetLevel;
    @BindView(R.id.user_pet_name)
    TextView userPetName;
    @BindView(R.id.adopt_pet_feeding_gif)
    GifImageView adoptPetFeedingGif;
    @BindView(R.id.adopt_pet_fodder)
    ImageView adoptPetFodder;
    @BindView(R.id.adopt_pet_snack)
    ImageView adoptPetSnack;
    @BindView(R.id.adopt_pet_snack_num)
    StrokeTextView adoptPetSnackNum;
    @BindView(R.id.adopt_pet_snack_pro)
    GradientRoundProgress adoptPetSnackPro;
    @BindView(R.id.adopt_pet_fodder_num)
    StrokeTextView adoptPetFodderNum;
    @BindView(R.id.adopt_pet_fodder_pro)
    GradientRoundProgress adoptPetFodderPro;
    @BindView(R.id.adopt_pet_food_cl)
    ConstraintLayout adoptPetFoodCL;
    @BindView(R.id.adopt_pet_feeding_pro)
    ProgressBar adoptLunchPro;
    @BindView(R.id.adopt_pet_feeding_time)
    TextView adoptLunchTime;
    @BindView(R.id.adopt_pet_archives_popup)
    RelativeLayout petArchivesPopup;
    @BindView(R.id.adopt_pet_name)
    TextView petArchivesName;
    @BindView(R.id.adopt_pet_status)
    TextView petArchivesStatus;
    @BindView(R.id.adopt_pet_year)
    TextView petArchivesYear;
    @BindView(R.id.adopt_pet_level)
    TextView petArchivesLevel;
    @BindView(R.id.adopt_pet_rank_num)
    TextView petArchivesRankNum;
    @BindView(R.id.adopt_pet_image)
    GifImageView petArchivesImage;
    @BindView(R.id.adopt_pet_bottom_cl)
    ConstraintLayout adoptPetBottomCL;
    @BindView(R.id.adopt_take_picture_btn)
    ImageView adoptTakePictureBtn;
    @BindView(R.id.needOffsetView)
    View needOffsetView;
    @BindView(R.id.user_head)
    HeadPendantRelativeLayout userHead;

    /**
     * Feed kind sent with each presenter request and echoed back in onFeedResult, where it picks
     * between the fodder branch and the snack branch.
     */
    private static final int FODDER_TYPE = 1;
    private static final int SNACK_TYPE = 2;

    /**
     * True when the current pet (the codex entry at index level-1) has isUse equal to 1; while
     * true, tapping the pet image does not open the set-home popup.
     */
    private boolean canEditPet = false;
    /**
     * Count of codex entries with isUse equal to 1, rebuilt by loadPets and incremented after each
     * successful setPetToHome; showPetSetDialog compares it with AppConfig's home-pet limit.
     */
    private int petCount = 0;
    /**
     * Written on the UI thread by takePhoto and read by the save thread it starts; each capture
     * replaces the previous bitmap reference.
     */
    private Bitmap screenBitmap = null;

    /**
     * Size of the background in design units; server pet coordinates are in this space, and
     * initLayout scales it to the layout height.
     */
    private int designWidth = 4500;
    private int designHeight = 2435;
    /**
     * Extra enlargement applied to field pet images on top of the design-to-screen factor, so a
     * 240-unit icon draws 288 design units wide.
     */
    private float scale = 1.2f;
    // 设计分辨率与屏幕分辨率的缩放系数
    private float[] matrixValues = new float[9];

    /**
     * scaledWidth and scaledHeight hold the background's on-screen size; screenWidth and
     * screenHeight hold the visible layout size. Both pairs start at the display size and are
     * replaced once layout runs.
     */
    private int scaledWidth = 0;
    private int scaledHeight = 0;
    private int screenWidth = 0;
    private int screenHeight = 0;

    // 主页相关
    private int level = 1;
    /**
     * Current hunger, read from AppConfig and raised locally by each snack's satiety until the
     * next home-data refresh.
     */
    private int hunger = 0;
    /**
     * Grams of fodder in stock, set from the store list and reduced locally by each fodder feed; 0
     * makes the fodder tap show the buy popup.
     */
    private int fodder = 0;// 粮仓
    /**
     * Scratch values for the countdown text, recomputed on every timer tick.
     */
    private int hours, minutes, seconds;
    private String nickname = "";
    /**
     * Nickname change price parsed from nickNameBean; it keeps its last value if a later parse
     * fails in showNicknameDialog.
     */
    private double gold = 0;
    /**
     * At most one countdown runs; startFeedingTimer cancels the previous timer before creating a
     * new one, and stopFeeding cancels and clears it.
     */
    private CountDownTimer feedingTimer;
    /**
     * Set for five seconds after a snack is fed; while set, further snack taps are refused.
     */
    private boolean isEating = false;
    /**
     * Snacks in stock from the last store load; the last element is the one shown and the one fed,
     * and it is removed when its count reaches 0.
     */
    private List<StoreBean> storeList = new ArrayList<>();
    // 进食中时间前缀
    private String fPretFeeding = "进食中 ";
    private String timeText = "";

    /**
     * selectedFood is the fodder item from the store; nickNameBean carries nickname price and
     * status; selectedPet is the current pet's codex entry.
     */
    private StoreBean selectedFood;
    private NickNameUpBean nickNameBean;
    private CodexBean selectedPet;

    // 拖拽相关
    private View selectedPetView;
    /**
     * originalX and originalY hold the dragged view's position for cancelDrag; touchDownX and
     * touchDownY hold the last raw touch point, so each move event applies only the delta since
     * the previous one.
     */
    private float originalX = 0, originalY = 0, touchDownX, touchDownY;
    /**
     * Records which confirm-button layout is in place, so updateConfirmButton only rebuilds the
     * params when the drag crosses the 10-pixel threshold.
     */
    private boolean showConfirm = false;

    /**
     * Starts the screen with a plain explicit intent; no extras are read here.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, AdoptPetActivity.class));
    }

    /**
     * Shown by both the fodder tap and the snack tap when stock is empty; confirm opens the store
     * screen, and cancel only closes the popup.
     */
    private void showNoFoodPopup() {
        new XPopup.Builder(this).asCustom(new AdoptBasePopup(this, "粮仓空空，没有粮食了", "去购买", "", new PopupCallback() {
            @Override
            public void onConfirm(Object obj) {
                AdoptStoreActivity.start(AdoptPetActivity.this);
            }

            @Override
            public void onCancel(Object obj) {}
        })).show();
    }

    /**
     * Loads a food image into the snack icon when z is true and into the fodder icon otherwise,
     * with the matching default drawable as placeholder.
     */
    private void showFoodIcon(String str, boolean z) {
        ImageLoader.getInstance().load(this, ImageLoader.getFullUrl(str), z ? adoptPetSnack : adoptPetFodder, z ? R.drawable.ic_farm_pet_snack_def : R.drawable.ic_farm_pet_fodder_def);
    }

    /**
     * Inflates one field pet view, places it by design coordinates converted through matrixValues,
     * and wires a tap to the set-home popup and a long press to start a drag. The view is tagged
     * with its CodexBean so confirmDrop and showPetSetDialog can find the entry again.
     */
    private void showPetViewImpl(CodexBean codexBean) {
        // Fallback design position when no usable coordinates exist; it is used again below if the
        // chosen source gives 0,0.
        int x = 2300, y = 1451;
        // For a codex entry, farm coordinates win unless both are 0, in which case the entry's own
        // x,y are used; with no entry, the pet info saved in AppConfig supplies them, and any
        // exception keeps the fallback.
        if (codexBean != null)
            if (codexBean.getFarmX() == 0 && codexBean.getFarmY() == 0) {
                x = codexBean.getX();
                y = codexBean.getY();
            } else {
                x = codexBean.getFarmX();
                y = codexBean.getFarmY();
            }
        else
            try {
                x = AppConfig.getInstance().getPetInfo().getX();
                y = AppConfig.getInstance().getPetInfo().getY();
            } catch (Exception e) {
                e.printStackTrace();
            }
        if (x == 0 && y == 0) {
            x = 2300;
            y = 1451;
        }
        // Design to screen: the matrix holds only a scale, so the translate terms are 0. With a
        // layout height of 1080, the x factor is 1995/4500 ≈ 0.4433 and the y factor is 1080/2435
        // ≈ 0.4435, so 2300,1451 lands at about 1019,643 pixels.
        float posX = x * matrixValues[0] + matrixValues[2];
        float posY = y * matrixValues[4] + matrixValues[5];

        View view = null;
        try {
            view = LayoutInflater.from(this).inflate(R.layout.fragment_home_farm_pet_item, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A failed inflate leaves no view to place, so the pet is skipped without further work.
        if (view == null) return;
        FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Placement is by top-left margins inside flScreenPet, not by gravity, so the view's x,y
        // equal the converted design point.
        imageParams.setMargins((int) posX, (int) posY, 0, 0);
        view.setId(-5);
        if (codexBean != null)
            view.setTag(codexBean);

        final GifImageView iv = view.findViewById(R.id.iv_item);
        try {
            RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) iv.getLayoutParams();
            // Placeholder size before the image loads: 1.2 × 240 × 0.4433 ≈ 127 pixels square on a
            // 1080-high layout.
            rlp.width = (int) (scale * 240.0f * matrixValues[0]);
            rlp.height = (int) (scale * 240.0f * matrixValues[0]);
            iv.setLayoutParams(rlp);
            if (codexBean == null) {
                iv.setImageResource(R.drawable.ic_farm_pet_def);
            } else {
                try {
                    Glide.with(this).asDrawable().load(ImageLoader.getFullUrl(codexBean.getImage()))
                        .addListener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onResourceReady(Drawable res, Object m, Target<Drawable> t, DataSource ds, boolean f) {
                                // Once the image arrives, the size is recomputed from its
                                // intrinsic size with the same two factors, so pets of different
                                // art sizes keep their relative proportions; returning false lets
                                // Glide still set the drawable.
                                if (res != null) {
                                    RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) iv.getLayoutParams();
                                    p.width = (int) (res.getIntrinsicWidth() * scale * matrixValues[0]);
                                    p.height = (int) (res.getIntrinsicHeight() * scale * matrixValues[0]);
                                }
                                return false;
                            }
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object m, Target<Drawable> t, boolean f) {
                                return false;
                            }
                        }).into(iv);
                } catch (OutOfMemoryError | Exception e) {}
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        view.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                showPetSetDialog(v, false);
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (selectedPetView == null) {
                    // A drag may start only if more than a third of the view's width is visible
                    // past the scroll offset adoptPetHS.left, or its left edge is already right of
                    // that offset. With width 120 and the edge 60 pixels left of the offset, 60 >
                    // 40 passes; at 90 pixels off, 30 > 40 fails and a toast is shown.
                    if (v.getWidth() - Math.abs(v.getX() - adoptPetHS.left) > v.getWidth() / 3f
                        || v.getX() - adoptPetHS.left > 0) {
                        selectPetView(v);
                        setEditVisible(true);
                    } else {
                        ToastUtils.show("元素至少显示1/3才可操作哦~");
                    }
                }
                return true;
            }
        });
        // Removes any existing parent first, because addView throws for a view that already has
        // one.
        try {
            if (view.getParent() != null)
                ((ViewGroup) view.getParent()).removeView(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            flScreenPet.addView(view, imageParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private int toPx(float dp) {
        return DensityUtils.dp2px(this, dp);
    }

    /**
     * Hides the real pet view and shows a copy of its drawable in the floating rlItem overlay,
     * which the touch listener then moves. The overlay is offset by 10 dp left and up to offset
     * the 10 dp margins around ivItem, so the copy lines up with the original on screen.
     */
    private void selectPetView(View view) {
        originalX = view.getX();
        originalY = view.getY();
        // Converts from flScreenPet coordinates to visible-screen coordinates by subtracting the
        // scroll offset.
        float viewX = view.getX() - adoptPetHS.left - toPx(10);
        float viewY = view.getY() - toPx(10);
        ImageView iv = view.findViewById(R.id.iv_item);
        view.setVisibility(View.GONE);
        ivItem.setImageDrawable(iv.getDrawable());
        // ivItem's params are rebuilt with the original image's measured size and 10 dp margins on
        // all sides, which gives the confirm and cancel buttons room at the corners.
        ivItem.setPadding(0, 0, 0, 0);
        try {
            RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(iv.getWidth(), iv.getHeight());
            int padding = toPx(10);
            rl.setMargins(padding, padding, padding, padding);
            ivItem.setLayoutParams(rl);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An image wider or taller than the background is pinned to 0 on that axis instead of
        // using the computed offset.
        if (iv.getWidth() > scaledWidth)
            rlItem.setX(0);
        else
            rlItem.setX(viewX);
        if (iv.getHeight() > scaledHeight)
            rlItem.setY(0);
        else
            rlItem.setY(viewY);
        llEdit.setVisibility(View.VISIBLE);
        // Sets showConfirm to the opposite of what the next call expects, so updateConfirmButton
        // always applies a layout on selection. Near the top (y < 10), the button goes to the
        // bottom corner; otherwise it goes to the top corner.
        showConfirm = viewY < 10;
        updateConfirmButton(viewY);
        selectedPetView = view;
    }

    /**
     * Rebuilds the field from the codex list. The entry at index level-1 is the current pet and is
     * never drawn on the field; other unlocked entries with isUse 0 are drawn. petCount counts
     * every unlocked entry with isUse 1, the current one included.
     */
    private void loadPets() {
        new AdoptApiService().getCodexList(new ResultCallback<List<CodexBean>>() {
            @Override
            public void onResult(List<CodexBean> codexBeans) {
                try {
                    // Old views are cleared before the empty check, so an empty or null list
                    // leaves the field empty while petCount keeps its previous value.
                    if (flScreenPet != null && flScreenPet.getChildCount() > 0)
                        flScreenPet.removeAllViews();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (codexBeans == null || codexBeans.size() <= 0) return;
                petCount = 0;
                for (int i = 0; i < codexBeans.size(); i++)
                    if (1 == codexBeans.get(i).getUnlocked()) {
                        if (1 == codexBeans.get(i).getIsUse()) petCount++;
                        // The list position stands for the pet's level: with level 3, index 2 is
                        // the current pet.
                        if (i + 1 != level && codexBeans.get(i).getIsUse() == 0)
                            showPetViewImpl(codexBeans.get(i));
                        if (i + 1 == level) {
                            // The current pet's isUse decides whether tapping the main pet image
                            // can still offer the set-home popup.
                            canEditPet = 1 == codexBeans.get(i).getIsUse();
                            selectedPet = codexBeans.get(i);
                        }
                    }
            }
        });
    }

    /**
     * Copies the nickname change rules (days, gold price, status, last change time) into
     * nickNameBean, which the nickname popup receives and showNicknameDialog reads for the price
     * check. A null result keeps the previous values.
     */
    private void loadPetConfig() {
        new AdoptApiService().getPetConf(new ResultCallback<PetConfBean>() {
            @Override
            public void onResult(PetConfBean petConfBean) {
                if (petConfBean != null) {
                    if (nickNameBean == null) nickNameBean = new NickNameUpBean();
                    nickNameBean.setDays(petConfBean.getNicknameDays());
                    nickNameBean.setPrice(String.valueOf(petConfBean.getNicknameGold()));
                    nickNameBean.setStatus(petConfBean.getNicknameModifyStatus());
                    nickNameBean.setTime(petConfBean.getNicknameLastModifyTime());
                }
            }
        });
    }

    /**
     * Fetches home data and, on success, rereads level, hunger and nickname from AppConfig and
     * repaints everything, including the field pets. isHungerEffectUp forces the upgrade animation
     * popup even without a level change.
     */
    private void refreshHomeData(boolean isHungerEffectUp) {
        new AdoptApiService().getHomeData(new ResultCallback<Boolean>() {
            @Override
            public void onResult(Boolean isSuccess) {
                if (isSuccess) {
                    // The comparison must run before level is overwritten on the next line;
                    // otherwise the level-up popup could never show.
                    if (level < AppConfig.getInstance().getLevel() || isHungerEffectUp)
                        new XPopup.Builder(AdoptPetActivity.this).asCustom(new AdoptAnPopup(AdoptPetActivity.this,
                            ImageLoader.getFullUrl(AppConfig.getInstance().getUpgradeAnimUrl()))).show();
                    level = AppConfig.getInstance().getLevel();
                    hunger = AppConfig.getInstance().getHunger();
                    nickname = AppConfig.getInstance().getNickname();
                    refreshNickname();
                    refreshStats();
                    // Passing false skips the centering scroll, which is only wanted after the
                    // first layout.
                    layoutPetImage(false, 0);
                    loadPets();
                }
            }
        });
    }

    private void loadStore() {
        new AdoptApiService().getStoreList(new ResultCallback<List<StoreBean>>() {
            @Override
            public void onResult(List<StoreBean> storeBeans) {
                // A null or empty list only hides the snack widgets; storeList, selectedFood and
                // fodder keep what they held before.
                if (storeBeans != null && storeBeans.size() > 0) {
                    storeList.clear();
                    for (StoreBean s : storeBeans)
                        if (1 == s.getFoodType()) {
                            // Only one food-type-1 item is kept as selectedFood; if several
                            // arrive, the last one wins. Every other item in stock goes into storeList,
                            // and the last of them is shown.
                            selectedFood = s;
                            fodder = s.getNumber();
                            showFoodIcon(s.getImage(), false);
                            refreshFodder();
                        } else if (s.getNumber() > 0) {
                            // Only snacks in stock are kept. totalNum holds the count at load
                            // time, so the round progress shows what is left of what was loaded.
                            s.setTotalNum(s.getNumber());
                            storeList.add(s);
                        }
                    // The snack shown is the last one added, matching the item that the snack tap
                    // feeds.
                    if (storeList.size() > 0)
                        showSnack(storeList.get(storeList.size() - 1));
                    else
                        showSnack(null);
                } else {
                    showSnack(null);
                }
            }
        });
    }

    /**
     * Captures the background frame as a bitmap on the UI thread, then writes it to a PNG under
     * the DCIM path on a new thread and opens TakePictureActivity with the saved path. The loading
     * dialog stays up until the save reports back.
     */
    private void takePhoto() {
        showDialog();
        screenBitmap = null;
        try {
            // Out-of-memory and other capture errors are caught here and fall through to the null
            // check, which reports the failure.
            screenBitmap = BitmapUtils.captureView(adoptPetScreenFL);
        } catch (OutOfMemoryError | Exception e) {}
        if (screenBitmap == null) {
            hideDialog();
            ToastUtils.show("拍照失败");
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The millisecond timestamp makes each file name unique for shots taken at
                    // least a millisecond apart.
                    BitmapUtils.saveBitmap(screenBitmap, FileUtils.getDCIMPath() + "take_picture_" + System.currentTimeMillis() + ".png", 90, true, new ImageSaveCallback() {
                        @Override
                        public void onSaveResult(boolean r, String p) {
                            hideDialog();
                            if (r) TakePictureActivity.start(AdoptPetActivity.this, p);
                            else ToastUtils.show("拍照失败");
                        }
                    });
                } catch (Exception e) {
                    hideDialog();
                    ToastUtils.show("拍照失败");
                }
            }
        }).start();
    }

    private void bindClicks() {
        petArchivesName.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                showNicknameDialog();
            }
        });
        // Confirm is ignored when no drag is active, since confirmDrop reads selectedPetView's
        // tag.
        ivConfirm.setOnClickListener(new SingleClickListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public void onSingleClick(View view) {
                if (selectedPetView != null) confirmDrop();
            }
        });
        ivCancel.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                cancelDrag();
            }
        });
        // Tapping the main pet opens the set-home popup for selectedPet, and only while that pet's
        // isUse was 0 at the last loadPets.
        adoptPetIV.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (!canEditPet) showPetSetDialog(v, true);
            }
        });
        adoptTakePictureBtn.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                takePhoto();
            }
        });
    }

    /**
     * Called with the overlay position in flScreenPet coordinates once the server answers. A
     * non-null result moves the pet view there; a null result leaves it at its pre-drag place. The
     * view is shown again and edit mode closes in both cases.
     */
    private void onDropResult(float newX, float newY, PetInfoBean petInfoBean) {
        if (petInfoBean != null) {
            selectedPetView.setX(newX);
            selectedPetView.setY(newY);
        }
        if (selectedPetView != null)
            selectedPetView.setVisibility(View.VISIBLE);
        setEditVisible(false);
    }

    /**
     * Puts the pet view back at the position saved in selectPetView and leaves edit mode; with no
     * active drag it only resets the edit bars.
     */
    private void cancelDrag() {
        if (selectedPetView != null) {
            selectedPetView.setX(originalX);
            selectedPetView.setY(originalY);
            selectedPetView.setVisibility(View.VISIBLE);
        }
        setEditVisible(false);
    }

    /**
     * Saves the dragged pet's new position. It refuses drops in the upper no-move zone, converts
     * the overlay position back to design units, and sends it with updatePetPosition; the view
     * moves only after the reply reaches onDropResult.
     */
    private void confirmDrop() {
        // Uses the same red-zone test as the drag. With screenHeight 1080 and an item 127 high,
        // any top y below about 463.8 is refused while adoptNoMove is visible.
        if (rlItem.getY() + ivItem.getHeight() * 0.6 < screenHeight / 2f && adoptNoMove.getVisibility() == View.VISIBLE) {
            ToastUtils.show("不可移动到红色区域");
            return;
        }
        // This local scale hides the 1.2 field of the same name. One factor from the width ratio
        // is applied to both axes: 4500/1995 ≈ 2.2556 on a 1080-high layout.
        float scale = (float) designWidth / scaledWidth;
        float[] values = new float[9];
        Matrix m = new Matrix();
        m.postScale(scale, scale);
        m.getValues(values);
        // Screen back to flScreenPet: add the scroll offset and the 10 dp image margin. With
        // offset 300, overlay x 400 and 10 dp = 30 px, finalX is 730, which gives a design x of
        // about 1646.
        float finalX = adoptPetHS.left + (int) rlItem.getX() + toPx(10);
        float finalY = rlItem.getY() + toPx(10);
        float newX = values[0] * finalX + values[2];
        float newY = values[4] * finalY + values[5];
        try {
            // An untagged view has no codex id to save, so the drag is cancelled instead; any
            // exception is also turned into a cancel, so the hidden view reappears.
            CodexBean cb = (CodexBean) selectedPetView.getTag();
            if (cb != null)
                new AdoptApiService().updatePetPosition(cb.getId(), 2, (int) newX, (int) newY, petInfoBean -> onDropResult(finalX, finalY, petInfoBean));
            else
                cancelDrag();
        } catch (Exception e) {
            e.printStackTrace();
            cancelDrag();
        }
    }

    /**
     * Fills the size fields with the display size as a first guess, then waits for the first
     * global layout to size the background from the real layout height and build matrixValues. The
     * drag listener is attached right away.
     */
    private void initLayout() {
        screenWidth = DensityUtils.getScreenWidth(this);
        scaledWidth = screenWidth;
        screenHeight = DensityUtils.getScreenHeight(this);
        scaledHeight = screenHeight;
        petArchivesPopup.setSelected(false);
        petArchivesPopup.setVisibility(View.GONE);
        adoptPetLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressLint("CheckResult")
            @Override
            public void onGlobalLayout() {
                if (adoptPetLayout != null) {
                    try {
                        screenWidth = adoptPetLayout.getWidth();
                        screenHeight = adoptPetLayout.getHeight();
                        // The background fills the height and keeps the design aspect ratio:
                        // height 1080 gives a width of 4500 × 1080/2435 ≈ 1995.
                        scaledWidth = (int) (designWidth * (screenHeight / (designHeight * 1.0)));
                        scaledHeight = screenHeight;
                        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) adoptPetScreenIv.getLayoutParams();
                        params.width = scaledWidth;
                        params.height = scaledHeight;
                        adoptPetScreenIv.setLayoutParams(params);
                        // One params object is given to the background image, its frame and the
                        // pet layer, so all three share the same size and the pet coordinates line
                        // up with the picture.
                        adoptPetScreenFL.setLayoutParams(params);
                        flScreenPet.setLayoutParams(params);
                        RelativeLayout.LayoutParams noParams = (RelativeLayout.LayoutParams) adoptNoMove.getLayoutParams();
                        // The no-move overlay covers the top half of the background, which matches
                        // the half-screen test used while dragging and on confirm.
                        noParams.height = scaledHeight / 2;
                        FrameLayout.LayoutParams foodParams = (FrameLayout.LayoutParams) adoptPetFoodCL.getLayoutParams();
                        // The food panel starts 30% down the top half: 1080/2 × 0.3 = 162 pixels.
                        foodParams.topMargin = (int) (params.height / 2 * 0.3);
                        Matrix matrix = new Matrix();
                        // Holds the x and y factors that showPetViewImpl and layoutPetImage read
                        // from matrixValues[0], [4] and, as zero translates, [2] and [5].
                        matrix.postScale(params.width / (designWidth * 1.0f), params.height / (designHeight * 1.0f));
                        matrix.getValues(matrixValues);
                        // The offset is half the background width minus half the layout width, so
                        // scrolling by it centers the background. Width 1995 in a 2340 layout
                        // gives 997 - 1170 = -173.
                        layoutPetImage(true, params.width / 2 - adoptPetLayout.getWidth() / 2);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Removed after the first pass, so later layout changes do not resize the
                    // background or rebuild matrixValues.
                    adoptPetLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
        setupDragTouch();
    }

    /**
     * Showing edit mode only hides the bottom bar; selectPetView makes the edit bar visible
     * itself. Hiding edit mode also clears selectedPetView, which ends the drag and allows a new
     * long press.
     */
    private void setEditVisible(boolean visible) {
        if (!visible) {
            llEdit.setVisibility(View.GONE);
            selectedPetView = null;
        }
        if (adoptPetBottomCL != null)
            adoptPetBottomCL.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    private void updateConfirmButton(float currentY) {
        // Near the top edge (y < 10), the confirm button moves to the image's bottom-end corner so
        // it stays on screen; elsewhere it sits at the top-end corner. Each branch runs only when
        // showConfirm says the other layout is in place.
        if (currentY < 10) {
            if (showConfirm) {
                showConfirm = false;
                RelativeLayout.LayoutParams cancelLp = new RelativeLayout.LayoutParams(
                    toPx(22), toPx(22));
                cancelLp.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.iv_item);
                cancelLp.addRule(RelativeLayout.ALIGN_END, R.id.iv_item);
                cancelLp.topMargin = 0;
                cancelLp.bottomMargin = toPx(-10);
                cancelLp.rightMargin = toPx(-10);
                ivConfirm.setLayoutParams(cancelLp);
            }
        } else if (!showConfirm) {
            showConfirm = true;
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                toPx(22), toPx(22));
            lp.topMargin = 0;
            lp.rightMargin = toPx(-10);
            lp.addRule(RelativeLayout.ALIGN_END, R.id.iv_item);
            ivConfirm.setLayoutParams(lp);
        }
    }

    /**
     * Starts or stops the fodder countdown from AppConfig state, so it survives reopening the
     * screen. It runs only when feed status is 1 and time remains; otherwise it calls stopFeeding,
     * which also writes status 0.
     */
    private void startFeedingTimer() {
        try {
            if (1 == AppConfig.getInstance().getFeedStatus()) {
                int total = AppConfig.getInstance().getEatMinute() * 60;
                // Seconds left = start + eatMinute × 60 - now. Starting at 1000 with 30 minutes
                // gives a total of 1800; at 2200 that leaves 600, a ten-minute countdown with the
                // bar at 600 of 1800.
                final int dt = AppConfig.getInstance().getFeedStartTime() + total - TimeUtils.currentSeconds();
                if (dt > 0) {
                    try {
                        adoptPetFeedingGif.setVisibility(View.VISIBLE);
                        adoptPetFeedingRL.setVisibility(View.VISIBLE);
                        adoptLunchPro.setMax(total);
                        // The old timer is cancelled first so two timers never update the same
                        // views.
                        if (feedingTimer != null) feedingTimer.cancel();
                        feedingTimer = null;
                        feedingTimer = new CountDownTimer(dt * 1000L, 1000L) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                try {
                                    // Splits the remaining time: 3,725,000 ms gives 1 h 2 min 5 s.
                                    // Hours wrap every 24 h because of the modulo by 86,400,000.
                                    hours = (int) ((millisUntilFinished % 86400000) / 3600000);
                                    minutes = (int) ((millisUntilFinished % 3600000) / 60000);
                                    seconds = (int) ((millisUntilFinished % 60000) / 1000);
                                    // With hours, only hours and minutes are shown; with whole
                                    // minutes, seconds are dropped (600,000 ms shows just 10
                                    // minutes); under a minute, only seconds are shown.
                                    if (hours > 0)
                                        timeText = fPretFeeding + hours + "小时" + minutes + "分";
                                    else if (minutes > 0) {
                                        if (seconds > 0)
                                            timeText = fPretFeeding + minutes + "分" + seconds + "秒";
                                        else
                                            timeText = fPretFeeding + minutes + "分";
                                    } else
                                        timeText = fPretFeeding + seconds + "秒";
                                    adoptLunchTime.setText(timeText);
                                    // The bar counts down in seconds against the total set as its
                                    // max.
                                    adoptLunchPro.setProgress((int) (millisUntilFinished / 1000));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFinish() {
                                // When the time ends, the feeding views are hidden and home data
                                // is reloaded without forcing the animation popup.
                                stopFeeding();
                                refreshHomeData(false);
                            }
                        }.start();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    stopFeeding();
                }
            } else {
                stopFeeding();
            }
        } catch (Exception e) {
            return;
        }
    }

    /**
     * Hides the feeding gif and countdown, writes feed status 0 into the shared AppConfig and
     * drops the timer. onDestroy calls it too, so leaving the screen also resets that stored
     * status.
     */
    private void stopFeeding() {
        if (adoptPetFeedingGif != null)
            adoptPetFeedingGif.setVisibility(View.INVISIBLE);
        if (adoptPetFeedingRL != null)
            adoptPetFeedingRL.setVisibility(View.INVISIBLE);
        AppConfig.getInstance().setFeedStatus(0);
        if (feedingTimer != null) feedingTimer.cancel();
        feedingTimer = null;
    }

    private void refreshFodder() {
        try {
            // The ring's max is the storage capacity from AppConfig, and the new count is also
            // written to UserPrefs.
            adoptPetFodderPro.setMax(AppConfig.getInstance().getFodderCapacity());
            adoptPetFodderPro.setProgress(fodder);
            adoptPetFodderNum.setText(fodder + "g");
            UserPrefs.getInstance().setFodder(fodder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sizes the pet, nest and feeding gif from design sizes times the x factor, reloads the pet
     * image into both the home view and the archive popup, and, after the first layout, scrolls by
     * offset to center the background.
     */
    private void layoutPetImage(boolean isJustNoMove, final int offset) {
        if (adoptPetIV != null) {
            // Sizing is skipped while the factor is still 0, before initLayout's layout pass, so
            // views keep their XML sizes.
            if (0 != matrixValues[0]) {
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) adoptPetIV.getLayoutParams();
                params.width = (int) (382 * matrixValues[0]);
                params.height = (int) (352 * matrixValues[0]);
                // The top margins scale dp values by the design factor, so the pet and nest keep
                // their place as the background shrinks.
                params.topMargin = (int) (DensityUtils.dp2px(this, 30) * matrixValues[0]);
                params = (ConstraintLayout.LayoutParams) adoptPetNest.getLayoutParams();
                params.width = (int) (543 * matrixValues[0]);
                params.height = (int) (369 * matrixValues[0]);
                params.topMargin = (int) (DensityUtils.dp2px(this, 70) * matrixValues[0]);
                params = (ConstraintLayout.LayoutParams) adoptPetFeedingGif.getLayoutParams();
                params.width = (int) (400 * matrixValues[0]);
                params.height = (int) (300 * matrixValues[0]);
            }
            new PetImageLoader().load(this, ImageLoader.getFullUrl(AppConfig.getInstance().getPetImage()), adoptPetIV);
            new PetImageLoader().load(this, ImageLoader.getFullUrl(AppConfig.getInstance().getPetImage()), petArchivesImage);
            // The scroll is posted so it runs after the new sizes are laid out.
            if (isJustNoMove)
                adoptPetIV.post(new Runnable() {
                    public void run() {
                        try {
                            adoptPetHS.smoothScrollBy(offset, 0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
        }
    }

    /**
     * Sets both hunger bars to progressVal of max. Color and status text are chosen from the
     * hunger field, not from progressVal. With max 100: up to 50 uses the _r drawable, 51 to 90
     * uses _y, and above 90 uses _g.
     */
    private void refreshHungerBar(int max, int progressVal) {
        try {
            userPetPro.setMax(max);
            userPetPro.setProgress(progressVal);
            petArchivesHungerPro.setMax(max);
            petArchivesHungerPro.setProgress(progressVal);
            petArchivesHungerNum.setText(progressVal + "/" + max);
            if (hunger <= (int) (0.5 * max)) {
                userPetPro.setProgressDrawable(getDrawable(R.drawable.progress_adopt_hunger_pro_r));
                petArchivesHungerPro.setProgressDrawable(getDrawable(R.drawable.progress_adopt_hunger_pro_r));
            } else if (hunger <= (int) (max * 0.9)) {
                userPetPro.setProgressDrawable(getDrawable(R.drawable.progress_adopt_hunger_pro_y));
                petArchivesHungerPro.setProgressDrawable(getDrawable(R.drawable.progress_adopt_hunger_pro_y));
            } else {
                userPetPro.setProgressDrawable(getDrawable(R.drawable.progress_adopt_hunger_pro_g));
                petArchivesHungerPro.setProgressDrawable(getDrawable(R.drawable.progress_adopt_hunger_pro_g));
            }
            // While fodder is being eaten, the status reads as eating whatever the hunger;
            // otherwise hunger below 90% of max shows hungry.
            if (AppConfig.getInstance().getFeedStatus() == 0) {
                // When hunger equals exactly (int)(0.9 × max), the healthy status is shown.
                if (hunger < (int) (max * 0.9))
                    petArchivesStatus.setText("状态：饥饿");
                else
                    petArchivesStatus.setText("状态：健康成长");
            } else
                petArchivesStatus.setText("状态：进食中");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Repaints level, age, rank and hunger from fields and AppConfig, then restarts the countdown;
     * each stats refresh therefore rebuilds the feeding timer.
     */
    private void refreshStats() {
        try {
            userPetLevel.setText("等级" + level);
            petArchivesYear.setText("年龄：" + AppConfig.getInstance().getAge());
            petArchivesLevel.setText("等级：" + level);
            petArchivesRankNum.setText("排名：" + AppConfig.getInstance().getRank());
            refreshHungerBar(AppConfig.getInstance().getMaxHunger(), hunger);
            // Calling it here means any feed status change in AppConfig is shown as soon as stats
            // are refreshed.
            startFeedingTimer();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void refreshNickname() {
        if (userPetName != null)
            userPetName.setText(nickname);
        if (petArchivesName != null)
            petArchivesName.setText("昵称：" + nickname);
    }

    /**
     * Sends a new nickname only when it differs from the current one. On success it updates the
     * labels, charges gold when nickname changes are paid, and reloads the config so the next
     * popup sees the new status and time. A failed call only hides the dialog.
     */
    private void updateNickname(final String name) {
        if (!nickname.equals(name)) {
            showDialog();
            new AdoptApiService().updateNickname(name, new ResultCallback<Boolean>() {
                @Override
                public void onResult(Boolean aBoolean) {
                    hideDialog();
                    if (aBoolean) {
                        nickname = name;
                        refreshNickname();
                        ToastUtils.show("修改成功");
                        // Gold is charged only for a non-zero status with a price that parses
                        // above 0; an unparsable price becomes 0, so nothing is charged. The
                        // EventBus post lets other screens refresh their gold display.
                        if (nickNameBean != null && nickNameBean.getStatus() != 0) {
                            try {
                                gold = Double.parseDouble(nickNameBean.getPrice());
                            } catch (Exception e) {
                                e.printStackTrace();
                                gold = 0;
                            }
                            if (gold > 0) {
                                UserPrefs.getInstance().consumeGold((int) gold);
                                EventBus.getDefault().post(true, "gold_ui_refresh");
                            }
                        }
                        loadPetConfig();
                    }
                }
            });
        }
    }

    /**
     * Opens the nickname input popup with the current name and nickNameBean. For a paid change,
     * the user's gold is checked against the price before updateNickname runs; a free change goes
     * straight through.
     */
    private void showNicknameDialog() {
        new XPopup.Builder(this).asCustom(new InputNickNPopup(this,
            "修改昵称", nickname, 8, nickNameBean, new OnInputListener() {
            @Override
            public void onInput(String name) {
                // If the price fails to parse, gold keeps its value from the last successful
                // parse.
                if (nickNameBean != null && nickNameBean.getStatus() != 0) {
                    try {
                        gold = Double.parseDouble(nickNameBean.getPrice());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Too little gold shows a tip dialog, and the name is not sent.
                    if (UserPrefs.getInstance().getGold() < gold)
                        new TipDialog().show(AdoptPetActivity.this, "喵爪不足！无法修改呢称哦QAQ", "gold", 12);
                    else
                        updateNickname(name);
                } else {
                    updateNickname(name);
                }
            }
        })).show();
    }

    /**
     * Shows the eating gif for five seconds after a snack and blocks more snack taps meanwhile.
     * Afterwards, an active fodder feed takes over the gif through startFeedingTimer; with none,
     * the gif is hidden.
     */
    private void beginFeedingDelay() {
        isEating = true;
        if (adoptPetFeedingGif != null && adoptPetFeedingGif.getVisibility() != View.VISIBLE)
            adoptPetFeedingGif.setVisibility(View.VISIBLE);
        try {
            // A Handler with no Looper argument posts to the looper of the thread that creates it.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    isEating = false;
                    if (1 == AppConfig.getInstance().getFeedStatus())
                        startFeedingTimer();
                    else if (adoptPetFeedingGif != null)
                        adoptPetFeedingGif.setVisibility(View.INVISIBLE);
                }
            }, 5000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the snack's name, count and remaining-of-loaded ring, or hides the three snack widgets
     * when s is null.
     */
    private void showSnack(StoreBean s) {
        try {
            // The ring uses totalNum from load time as max, so after 2 of 5 are fed it shows 3 of
            // 5.
            if (s != null) {
                adoptPetSnackNum.setText(s.getName() + "x" + s.getNumber());
                adoptPetSnackPro.setMax(s.getTotalNum());
                adoptPetSnackPro.setProgress(s.getNumber());
                showFoodIcon(s.getImage(), true);
                adoptPetSnackNum.setVisibility(View.VISIBLE);
                adoptPetSnackPro.setVisibility(View.VISIBLE);
                adoptPetSnack.setVisibility(View.VISIBLE);
            } else {
                adoptPetSnackNum.setVisibility(View.INVISIBLE);
                adoptPetSnackPro.setVisibility(View.INVISIBLE);
                adoptPetSnack.setVisibility(View.INVISIBLE);
                adoptPetFodder.setImageResource(R.drawable.ic_farm_pet_fodder_def);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Moves the rlItem overlay with the finger during a pet drag. Position is clamped vertically,
     * the red no-move overlay is toggled, and the background scrolls when the overlay is pushed
     * against a side. Each event is consumed by returning true.
     */
    @SuppressLint({"ClickableViewAccessibility"})
    private void setupDragTouch() {
        ivItem.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                try {
                    // adoptPetHS.flag is set to 0 when the finger goes down and back to 1 when it
                    // lifts; the drag itself only changes rlItem's position.
                    switch (motionEvent.getActionMasked()) {
                        case MotionEvent.ACTION_DOWN:
                            touchDownX = motionEvent.getRawX();
                            touchDownY = motionEvent.getRawY();
                            adoptPetHS.flag = 0;
                            return true;
                        case MotionEvent.ACTION_MOVE:
                            // Deltas use raw screen coordinates, so they do not change as the
                            // overlay under the finger moves.
                            float dx = touchDownX - motionEvent.getRawX();
                            float dy = touchDownY - motionEvent.getRawY();
                            float newY = rlItem.getY() - dy;
                            float newX = rlItem.getX() - dx;
                            // The top is clamped at 0, and the bottom keeps the image plus an 11
                            // dp margin on screen.
                            if (newY < 0)
                                newY = 0;
                            else if (newY > screenHeight - ivItem.getHeight() - toPx(11))
                                newY = screenHeight - ivItem.getHeight() - toPx(11);
                            // The red zone shows when the item's top 60% would sit above
                            // mid-screen. With height 1080 and an item 127 high, y = 460 gives 460
                            // + 76.2 = 536.2 < 540, so the zone appears.
                            if (newY + ivItem.getHeight() * 0.6 < screenHeight / 2f) {
                                if (adoptNoMove.getVisibility() != View.VISIBLE)
                                    adoptNoMove.setVisibility(View.VISIBLE);
                            } else {
                                if (adoptNoMove.getVisibility() != View.GONE)
                                    adoptNoMove.setVisibility(View.GONE);
                            }
                            // At the left edge, the background scrolls back 50 px only if it is
                            // already scrolled; at the right edge, it scrolls forward 50 px and
                            // the overlay stays clamped 18 dp inside.
                            if (newX < 0) {
                                if (adoptPetHS.left > 0)
                                    adoptPetHS.smoothScrollBy(-50, 0);
                                newX = 0;
                            } else if (newX > screenWidth - ivItem.getWidth() - toPx(18)) {
                                newX = screenWidth - ivItem.getWidth() - toPx(18);
                                adoptPetHS.smoothScrollBy(50, 0);
                            }
                            // The confirm button is repositioned during the drag, so it flips to
                            // the bottom corner once the overlay comes within 10 px of the top.
                            updateConfirmButton(newY);
                            ObjectAnimator y1 = ObjectAnimator.ofFloat(rlItem, "y", rlItem.getY(), newY);
                            ObjectAnimator x1 = ObjectAnimator.ofFloat(rlItem, "x", rlItem.getX(), newX);
                            AnimatorSet dragAnim = new AnimatorSet();
                            dragAnim.playTogether(x1, y1);
                            // A zero-duration set moves the overlay at once, in the same frame as
                            // the touch event.
                            dragAnim.setDuration(0);
                            dragAnim.start();
                            // The reference point advances after each move, so the next delta is
                            // measured from here.
                            touchDownX = motionEvent.getRawX();
                            touchDownY = motionEvent.getRawY();
                            break;
                        case MotionEvent.ACTION_UP:
                            adoptPetHS.flag = 1;
                            break;
                        default: break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
        });
    }

    /**
     * Asks to move a pet home: the current pet when isSetCurrentPet is true, otherwise the field
     * pet in the view's tag. It refuses at the home limit, shows a popup above the view and, after
     * the server agrees, updates canEditPet or removes the field view and counts the pet.
     */
    private void showPetSetDialog(final View pet, final boolean isSetCurrentPet) {
        if (pet == null) return;
        // Blocks once petCount reaches the maximum. petCount grows only after the server
        // confirms.
        if (petCount >= AppConfig.getInstance().getMaxHomePets()) {
            // The limit from AppConfig is also shown in the toast.
            ToastUtils.show("每个家园最多可以展示 " + AppConfig.getInstance().getMaxHomePets() + " 只小猪哦\n你可以把不喜欢的小猪送回到农场");
            return;
        }
        // The popup is anchored above the tapped view with a shadow behind it and no animation.
        new XPopup.Builder(this)
            .atView(pet)
            .popupPosition(PopupPosition.Top)
            .popupAnimation(PopupAnimation.NoAnimation)
            .hasShadowBg(true)
            .asCustom(new AdoptHomeSetPopup(this, new OnConfirmListener() {
                @Override
                public void onConfirm() {
                    // The current pet uses selectedPet from loadPets because the main pet view
                    // carries no tag.
                    CodexBean codexBean = isSetCurrentPet ? selectedPet : (CodexBean) pet.getTag();
                    if (codexBean != null) {
                        showDialog();
                        new AdoptApiService().setPetToHome(codexBean.getId(), new ResultCallback<Boolean>() {
                            @Override
                            public void onResult(Boolean aBoolean) {
                                hideDialog();
                                if (aBoolean) {
                                    try {
                                        // For the current pet, success only marks it as set so its
                                        // tap stops offering the popup; a field pet's view is
                                        // found by tag equality and removed, stopping at the first
                                        // match.
                                        if (isSetCurrentPet)
                                            canEditPet = true;
                                        else if (flScreenPet != null)
                                            for (int i = 0; i < flScreenPet.getChildCount(); i++)
                                                if (flScreenPet.getChildAt(i).getTag().equals(codexBean)) {
                                                    flScreenPet.removeViewAt(i);
                                                    break;
                                                }
                                        ToastUtils.show("已到达家园啦~");
                                        // The count grows after a confirmed success, so a failed
                                        // request does not use up a home slot.
                                        petCount++;
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        });
                    }
                }
            }))
            .show();
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // Layout used for this screen; the ButterKnife bindings in onCreate refer to views in it.
        return R.layout.activity_adopt_pet;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Dagger builds the component with this activity as the view and injects mPresenter.
        DaggerAdoptPetComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Order matters: the layout listener and click wiring come before any data is shown.
        // Cached AppConfig values are painted at once, and then the network calls replace them as
        // they return.
        setStatusBar(needOffsetView);
        initLayout();
        bindClicks();
        adoptPetSnackNum.setStrokeColor(getResources().getColor(R.color.color_7D1C21));
        adoptPetFodderNum.setStrokeColor(getResources().getColor(R.color.color_7D1C21));
        adoptPetSnackNum.setMLetterSpacing(0);
        adoptPetFodderNum.setMLetterSpacing(0);
        userHead.bindDataWithStatus(UserPrefs.getInstance().getAvatar(), UserPrefs.getHeadPendant(), userHead, HeadPendantRelativeLayout.ViewType.constraintLayout, "" + UserPrefs.getHeadStatus());
        // The cached level is read before refreshHomeData, so its popup appears only if AppConfig
        // holds a higher level once the response comes back.
        level = AppConfig.getInstance().getLevel();
        hunger = AppConfig.getInstance().getHunger();
        nickname = AppConfig.getInstance().getNickname();
        // These calls return before any data arrives; their callbacks repaint the fields when it
        // does.
        refreshHomeData(false);
        refreshNickname();
        refreshStats();
        refreshFodder();
        loadStore();
        loadPetConfig();
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    /**
     * Handles navigation, the archive popup toggle and the two feed taps. Each feed tap checks
     * stock and feeding state first and sends the request to the presenter, whose result comes
     * back in onFeedResult.
     */
    @OnClick({R.id.adopt_pet_archives_popup, R.id.adopt_pet_popup_close, R.id.adopt_pet_info_cl, R.id.adopt_pet_rank,
        R.id.adopt_pet_codex, R.id.title_back, R.id.adopt_pet_snack, R.id.adopt_pet_store, R.id.adopt_pet_fodder, R.id.adopt_pet_fodder_pro})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                ClipboardUtils.hideKeyboard(this);
                killMyself();
                break;
            case R.id.adopt_pet_rank:
                AdoptRankActivity.start(this);
                break;
            case R.id.adopt_pet_codex:
                AdoptCodexActivity.start(this);
                break;
            case R.id.adopt_pet_info_cl:
                // The popup's selected state is used as its open flag, so each tap on the info
                // area flips it.
                if (petArchivesPopup != null) {
                    petArchivesPopup.setSelected(!petArchivesPopup.isSelected());
                    petArchivesPopup.setVisibility(petArchivesPopup.isSelected() ? View.VISIBLE : View.INVISIBLE);
                }
                break;
            case R.id.adopt_pet_archives_popup:
            case R.id.adopt_pet_popup_close:
                if (petArchivesPopup != null) {
                    petArchivesPopup.setSelected(false);
                    petArchivesPopup.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.adopt_pet_fodder:
            case R.id.adopt_pet_fodder_pro:
                // Fodder is refused while a fodder feed is running and shows the buy popup when
                // stock is 0. It sends AppConfig's per-feed amount for the store's fodder item,
                // and nothing is sent if no fodder item was loaded.
                if (1 == AppConfig.getInstance().getFeedStatus()) {
                    ToastUtils.show("不要着急,还没吃完呢");
                    return;
                }
                if (fodder == 0) {
                    showNoFoodPopup();
                    return;
                }
                if (selectedFood != null)
                    mPresenter.adoptPet(selectedFood.getFoodId(), AppConfig.getInstance().getFodderPerFeed(), FODDER_TYPE);
                break;
            case R.id.adopt_pet_snack:
                if (storeList.size() > 0) {
                    // Snacks are refused during the five-second eating delay; one unit of the last
                    // listed snack is fed each tap.
                    if (isEating) {
                        ToastUtils.show("不要着急,还没吃完呢");
                        return;
                    }
                    mPresenter.adoptPet(storeList.get(storeList.size() - 1).getFoodId(), 1, SNACK_TYPE);
                } else {
                    showNoFoodPopup();
                }
                break;
            case R.id.adopt_pet_store:
                AdoptStoreActivity.start(this);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields to this activity's views after the base onCreate.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posts true on the farm_pet_toggle tag so subscribers can react to this screen closing,
        // then stops the timer, which also stores feed status 0.
        EventBus.getDefault().post(true, "farm_pet_toggle");
        stopFeeding();
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void showLoading() {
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
     * Applies a successful feed locally. Fodder reduces stock, records the start time, duration,
     * satiety and status 1 in AppConfig, and starts the countdown. A snack reduces the shown
     * snack's count, adds its satiety to hunger and starts the five-second eating delay. A failed
     * feed changes nothing.
     */
    @Override
    public void onFeedResult(boolean toggle, int type) {
        if (toggle) {
            if (type == FODDER_TYPE) {
                // Stock never goes below 0: 50 g minus 20 g leaves 30 g, but 10 g minus 20 g
                // becomes 0.
                fodder -= AppConfig.getInstance().getFodderPerFeed();
                if (fodder <= 0)
                    fodder = 0;
                // Without a fodder item, the stock still drops, but no feeding state is stored, so
                // startFeedingTimer finds status 0 and stops.
                if (selectedFood != null) {
                    AppConfig.getInstance().updateFeedStartTime();
                    AppConfig.getInstance().setEatMinute(selectedFood.getEatMinute());
                    AppConfig.getInstance().setFeedStatus(1);
                    AppConfig.getInstance().setSatiety(selectedFood.getSatiety());
                }
                refreshFodder();
                startFeedingTimer();
            } else if (type == SNACK_TYPE) {
                try {
                    // The count never goes below 0.
                    int num = Math.max(storeList.get(storeList.size() - 1).getNumber() - 1, 0);
                    storeList.get(storeList.size() - 1).setNumber(num);
                    showSnack(storeList.get(storeList.size() - 1));
                    // Hunger going past the max reloads home data and forces the animation popup.
                    // A max of 0 skips that check and only repaints the stats.
                    hunger += storeList.get(storeList.size() - 1).getSatiety();
                    if (hunger > AppConfig.getInstance().getMaxHunger() && AppConfig.getInstance().getMaxHunger() != 0)
                        refreshHomeData(true);
                    else
                        refreshStats();
                    // Starts the eating delay after the stats repaint, so any running fodder timer
                    // is rebuilt again five seconds later.
                    beginFeedingDelay();
                    // An emptied snack is dropped from the list and the next last one is shown, or
                    // the snack widgets are hidden when none remain.
                    if (num == 0 && storeList.size() > 0) {
                        storeList.remove(storeList.size() - 1);
                        if (storeList.size() > 0)
                            showSnack(storeList.get(storeList.size() - 1));
                        else
                            showSnack(null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Subscriber(tag = "adopt_store_buy_su")
    public void buyToRs(boolean success) {
        // A purchase in the store reloads stock, so fodder and snack counts include the new items.
        loadStore();
    }

    @Subscriber(tag = "farm_pet_toggle_R")
    public void showPet(boolean success) {
        // Only a true message reloads the field pets; false is ignored.
        if (success) loadPets();
    }
}
