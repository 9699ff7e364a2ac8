/*
 * Drives a pet dress-up screen: clothing is drawn as stacked image layers in petsWarmChange, the
 * user picks items in tab pages, and each pick is tracked for undo, redo, purchase and save. Child
 * pages report picks over EventBus, and each pick is copied, pushed on an undo stack, written into
 * a per-type current outfit and echoed back to the pages. The saved outfit, which is default
 * clothes overlaid by worn clothes, is the baseline that the complete button, undo and reset
 * compare against. Layout sizes are derived once the root layout is measured, and every image is
 * scaled from a 234 by 315 design frame into that size. The presenter loads tabs and submits saves
 * or purchases, and its callbacks merge the results back into the baseline.
 */
package com.normedex.diy.mvp.ui.fragment;

import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.normedex.diy.utils.ToastUtils;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.normedex.diy.R;
import com.normedex.diy.base.LBaseFragment;
import com.normedex.diy.di.component.DaggerPetsComponent;
import com.normedex.diy.mvp.presenter.WarmPetsPresenter;
import com.normedex.diy.mvp.ui.activity.VipActivity;
import com.normedex.diy.mvp.ui.adapter.ChangeTabAdapter;
import com.normedex.diy.mvp.ui.entity.ChangeChildBean;
import com.normedex.diy.mvp.ui.entity.ChangeTabBean;
import com.normedex.diy.mvp.ui.entity.HomeInfoBean;
import com.normedex.diy.mvp.ui.popup.BindRelationTwoPopup;
import com.normedex.diy.mvp.ui.popup.ChangePurchasePopup;
import com.normedex.diy.mvp.ui.popup.ChangeResetPopup;
import com.normedex.diy.mvp.ui.sharedp.UserPrefs;
import com.normedex.diy.utils.DensityUtils;
import com.normedex.diy.utils.ImageLoader;
import com.normedex.diy.utils.LogUtils;
import com.normedex.diy.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import com.normedex.diy.mvp.contract.WarmPetsContract;
import com.normedex.diy.mvp.ui.listener.ViewClickListener;

/**
 * Child 0 of petsWarmChange is never touched by the layer code, and one layer view per clothing
 * type is added after it, with the type as the view id, so every lookup by type starts at index 1.
 */
public class WarmPetsFragment extends LBaseFragment<WarmPetsPresenter> implements WarmPetsContract.View {

    @BindView(R.id.pets_image_reduction)
    ImageView petsImageReduction;
    @BindView(R.id.pets_image_revoke)
    ImageView petsImageRevoke;
    @BindView(R.id.pets_image_reset)
    ImageView petsImageReset;
    @BindView(R.id.pets_warm_change_image)
    ImageView petsWarmChangeImage;
    @BindView(R.id.pets_warm_change)
    FrameLayout petsWarmChange;
    @BindView(R.id.needOffsetView)
    View needOffsetView;

    @BindView(R.id.title_complete_pets)
    TextView titleCompletePets;

    @BindView(R.id.pets_change_tab)
    RecyclerView petsChangeTab;
    @BindView(R.id.pets_change_vp)
    ViewPager2 petsChangeVp;
    @BindView(R.id.pets_function_btn)
    LinearLayout petsFunctionBtn;

    @BindView(R.id.pets_top_bg)
    RelativeLayout petsTopBg;
    @BindView(R.id.fragment_pets_layout)
    RelativeLayout fragmentPetsLayout;


    /**
     * Selected tab index. Index 0 is the sentinel tab that onTabsLoaded inserts, so the default of
     * 1 opens the first loaded tab.
     */
    private int currentTab = 1;


    /**
     * The purchase popup last shown, kept so a successful purchase can dismiss it.
     */
    private BasePopupView popupView;
    private HomeInfoBean.PetsBean pets;
    private ChangeTabAdapter tabAdapter;
    /**
     * Saved outfit: defaults overlaid by worn clothes, later updated by onDressUpSuccess. It is
     * the baseline for undo, the save checks and the back-to-last choice.
     */
    private List<HomeInfoBean.ClothingBean> clothingList = new ArrayList<>();
    /**
     * Current outfit, replaced entry by entry by type in updateChangeList, rebuilt by
     * renderClothes and handed by reference to the tab pages.
     */
    private List<ChangeChildBean> changeList = new ArrayList<>();
    /**
     * Picks in the order they were applied, with the newest last. undo moves entries to redoStack
     * and redo moves them back.
     */
    private List<ChangeChildBean> undoStack = new ArrayList<>();
    private List<ChangeChildBean> redoStack = new ArrayList<>();
    /**
     * Derived lists rebuilt by updateCompleteButton: the newest undo entry per type, and the part
     * of those that still has to be bought.
     */
    private List<ChangeChildBean> latestChanges = new ArrayList<>();
    private List<ChangeChildBean> purchaseList = new ArrayList<>();
    /**
     * Placeholder until computeLayoutSize sets it to half the measured height.
     */
    private int halfScreenHeight = 960;
    private int screenWidth = 0, screenHeight = 0;
    private int containerHeight, imageWidth;
    /**
     * containerScale shrinks the container margin when the top background is clamped. scaleX and
     * scaleY map design-frame pixels to screen pixels.
     */
    private float containerScale = 1, scaleX, scaleY;
    /**
     * Set by the reset popup so that onTabsLoaded re-renders the defaults after applyLayout has
     * redrawn the saved outfit.
     */
    private boolean isResetPending = false;

    /**
     * Stores the given size in the arguments under the keys petsWidth and petsHeight.
     */
    public static WarmPetsFragment newInstance(int width, int height) {
        WarmPetsFragment fragment = new WarmPetsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("petsWidth", width);
        bundle.putInt("petsHeight", height);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void onContainerSize(int width, int height) {
    }

    /**
     * Returns the live changeList when it differs from the saved outfit, otherwise a new empty
     * list. A size mismatch alone counts as a change. With equal sizes, an entry must share a type
     * with a saved item, carry a different item id and have isExt 1. Example: saved hat 10 against
     * current hat 12 with isExt 1 returns changeList; the same hat with isExt 0 returns an empty
     * list.
     */
    public List<ChangeChildBean> getChangedItems() {
        //判断是否需要保存
        if (changeList.size() > 0 && changeList.size() != clothingList.size()) {
            return changeList;
        }
        boolean isSubmit = false;
        // The inner break only ends the scan of clothingList. The outer loop keeps running, which
        // changes nothing because isSubmit only ever turns true.
        for (int m = 0; m < changeList.size(); m++) {
            for (int i = 0; i < clothingList.size(); i++) {
                if (changeList.get(m).getType() == clothingList.get(i).getType() &&
                        changeList.get(m).getDressUp() != clothingList.get(i).getClothesId() && changeList.get(m).getIsExt() == 1) {
                    isSubmit = true;
                    break;
                }
            }
        }
        if (isSubmit) {
            return changeList;
        }
        return new ArrayList<>();
    }

    /**
     * Moves the newest redo entry back onto the undo stack and re-applies it to its layer, the
     * child pages and changeList. petsImageRevoke is the undo button and petsImageReduction the
     * redo button, as wired in bindClickListeners.
     */
    public void redo() {
        if (redoStack.size() > 0) {
            undoStack.add(redoStack.get(redoStack.size() - 1));
            redoStack.remove(redoStack.size() - 1);
            // The undo stack now has an entry, so undo is enabled. Redo is disabled only when
            // nothing is left to redo.
            petsImageRevoke.setSelected(true);
            if (redoStack.size() == 0) {
                petsImageReduction.setSelected(false);
            }
            if (undoStack.size() > 0) {
                updateChildView(undoStack.get(undoStack.size() - 1));
                EventBus.getDefault().post(undoStack.get(undoStack.size() - 1), "set_change_frame_pets");
                updateCompleteButton();
            }
            updateChangeList(undoStack.get(undoStack.size() - 1));
            updateCompleteButton();
        }
    }

    /**
     * Moves the newest undo entry to the redo stack, then works out what its type should show now.
     * That is the most recent earlier pick with the same type and the same isMy flag or, when
     * there is none, the saved item of that type.
     */
    public void undo() {
        if (undoStack.size() > 0) {
            redoStack.add(undoStack.get(undoStack.size() - 1));
            undoStack.remove(undoStack.size() - 1);
            petsImageReduction.setSelected(true);
            if (undoStack.size() == 0) {
                petsImageRevoke.setSelected(false);
            }
            // Scans backwards so the newest remaining pick wins. Example: with undoStack [hat A,
            // shirt B, hat C], undoing hat C finds hat A at index 0, provided both share isMy.
            boolean isFlag = false;
            int flagIndex = -1;
            for (int i = undoStack.size() - 1; i >= 0; i--) {
                if (undoStack.get(i).getType() == redoStack.get(redoStack.size() - 1).getType() &&
                        undoStack.get(i).isMy() == redoStack.get(redoStack.size() - 1).isMy()) {
                    isFlag = true;
                    flagIndex = i;
                    break;
                }
            }
            // No earlier pick exists, so the saved state is rebuilt from clothingList with isExt
            // 1. If the saved outfit has no item of this type, backBean gets only its type set.
            if (!isFlag) {
                ChangeChildBean changeBean = redoStack.get(redoStack.size() - 1);
                ChangeChildBean backBean = new ChangeChildBean();
                for (int i = 0; i < clothingList.size(); i++) {
                    if (clothingList.get(i).getType() == changeBean.getType()) {
                        backBean.setDressUp(clothingList.get(i).getClothesId());
                        backBean.setResource(clothingList.get(i).getImage());
                        backBean.setX(clothingList.get(i).getLeft());
                        backBean.setY(clothingList.get(i).getTop());
                        backBean.setIsExt(1);
                        backBean.setIsNoSelect(false);
                        break;
                    }
                }
                backBean.setType(changeBean.getType());
                updateChangeList(backBean);
                updateChildView(backBean);
                EventBus.getDefault().post(backBean, "set_change_frame_pets");
            } else {
                // An earlier entry exists: the newest remaining undoStack entry of that type is re-applied.
                updateChangeList(undoStack.get(flagIndex));
                updateChildView(undoStack.get(flagIndex));
                EventBus.getDefault().post(undoStack.get(flagIndex), "set_change_frame_pets");
            }
            // Recomputed after the stack change so the purchase count and save state follow the
            // undo.
            updateCompleteButton();
        }
    }

    /**
     * Runs only while the complete button is selected. Unbought picks open the purchase popup;
     * otherwise the current outfit is submitted with the flag false.
     */
    private void purchaseOrSave() {
        if (!titleCompletePets.isSelected()) return;
        if (purchaseList.size() > 0) {
            ChangePurchasePopup purchase = new ChangePurchasePopup(mContext, purchaseList, new ChangePurchasePopup.OnPurchaseListener() {
                @Override
                public void onPurchase(List<ChangeChildBean> beans, long price) {
                    // A price above the stored gold balance opens a recharge prompt that leads to
                    // VipActivity instead of submitting.
                    if (price > UserPrefs.getInstance().getGold()) {
                        new XPopup.Builder(mContext)
                                .asCustom(new BindRelationTwoPopup(mContext, BindRelationTwoPopup.PopupType.RECHARGE, "喵爪不足啦！无法购买哦", new OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        // mContext is cast to Activity here, so the fragment must
                                        // be hosted with an Activity context.
                                        VipActivity.startActivity((Activity) mContext, "充值中心");
                                    }
                                }, null))
                                .show();
                    } else {
                        mPresenter.submitPetsWithId(beans, price);
                        // popupView is assigned just below, before the popup can be clicked, so
                        // this dismisses this purchase popup.
                        popupView.dismiss();
                    }
                }
            });
            popupView = new XPopup.Builder(mContext)
                    .asCustom(purchase)
                    .show();
        } else {
            mPresenter.submitPetsWithFlag(changeList, false);
        }
    }

    /**
     * Recomputes latestChanges, purchaseList and the complete button's text and selected state
     * from the undo stack and the current outfit.
     */
    @SuppressLint("SetTextI18n")
    private void updateCompleteButton() {
        // Keeps the newest undo entry per type at the position where that type first appeared.
        // Example: [hat A, shirt B, hat C] gives [hat C, shirt B]. Entries sitting on the redo
        // stack are not counted.
        latestChanges.clear();
        for (int i = 0; i < undoStack.size(); i++) {
            boolean isFound = false;
            for (int j = 0; j < latestChanges.size(); j++) {
                if (latestChanges.get(j).getType() == undoStack.get(i).getType()) {
                    latestChanges.set(j, undoStack.get(i));
                    isFound = true;
                    break;
                }
            }
            if (!isFound) {
                latestChanges.add(undoStack.get(i));
            }
        }
        purchaseList.clear();
        // An item needs buying when it is not owned (isMy false), has isExt 0, is not a
        // deselection and is not a default item.
        for (int i = 0; i < latestChanges.size(); i++) {
            if (!latestChanges.get(i).isMy() && latestChanges.get(i).getIsExt() == 0
                    && !latestChanges.get(i).isNoSelect() && !latestChanges.get(i).isDefault()) {
                purchaseList.add(latestChanges.get(i));
            }
        }

        // The text shows the purchase count, such as 购买(2), when anything is unbought. Otherwise
        // it reads 保存 and is selected only if the outfit differs from the saved one.
        titleCompletePets.setSelected(false);
        if (purchaseList.size() > 0) {
            titleCompletePets.setText("购买(" + purchaseList.size() + ")");
            titleCompletePets.setSelected(true);
        } else {
            if (changeList.size() > 0 && changeList.size() != clothingList.size()) {
                titleCompletePets.setSelected(true);
            } else {
                // Same per-type comparison as getChangedItems, except that deselection entries are
                // also ignored.
                boolean isOk = false;
                List<ChangeChildBean> myList = new ArrayList<>();
                for (int i = 0; i < changeList.size(); i++) {
                    boolean isLook = false;
                    for (int j = 0; j < clothingList.size(); j++) {
                        if (changeList.get(i).getType() == clothingList.get(j).getType()
                                && changeList.get(i).getDressUp() != clothingList.get(j).getClothesId()) {
                            isLook = true;
                            break;
                        }
                    }
                    if (isLook && !changeList.get(i).isNoSelect() && changeList.get(i).getIsExt() == 1) {
                        myList.add(changeList.get(i));
                    }
                }
                if (myList.size() > 0) {
                    isOk = true;
                }
                if (isOk) {
                    titleCompletePets.setSelected(true);
                } else {
                    titleCompletePets.setSelected(false);
                }
            }
            titleCompletePets.setText("保存");
        }
    }

    /**
     * Builds clothingList from the pet: copies of the default clothes first, then each worn item
     * replaces every entry of its type, and worn items of a new type are appended. Example:
     * defaults {1:5, 2:6} and worn {2:9, 3:11} give {1:5, 2:9, 3:11}. Worn items are inserted as
     * the same objects pets holds, so setters on clothingList entries change them too. Does
     * nothing while pets is null.
     */
    private void loadClothesFromPets() {
        if (pets != null) {
            clothingList.clear();
            if (pets.getDefaultClothes() != null) {
                for (int i = 0; i < pets.getDefaultClothes().size(); i++) {
                    clothingList.add(new HomeInfoBean.ClothingBean(
                            pets.getDefaultClothes().get(i).getId(),
                            pets.getDefaultClothes().get(i).getGoodsId(),
                            pets.getDefaultClothes().get(i).getType(),
                            pets.getDefaultClothes().get(i).getImage(),
                            pets.getDefaultClothes().get(i).getLeft(),
                            pets.getDefaultClothes().get(i).getTop(),
                            pets.getDefaultClothes().get(i).getSort()));
                }
            }
            if (pets.getWearClothes() != null) {
                // tempList holds worn items without a matching default, so they are appended after
                // the loop instead of being matched again by later worn items.
                if (clothingList.size() > 0) {
                    List<HomeInfoBean.ClothingBean> tempList = new ArrayList<>();
                    for (int i = 0; i < pets.getWearClothes().size(); i++) {
                        boolean isMatch = false;
                        for (int j = clothingList.size() - 1; j >= 0; j--) {
                            if (clothingList.get(j).getType() == pets.getWearClothes().get(i).getType()) {
                                clothingList.set(j, pets.getWearClothes().get(i));
                                isMatch = true;
                            }
                        }
                        if (!isMatch) {
                            tempList.add(pets.getWearClothes().get(i));
                        }
                    }
                    clothingList.addAll(tempList);
                } else {
                    clothingList.addAll(pets.getWearClothes());
                }
            }
            renderClothes(clothingList);
        }
    }

    /**
     * Fallback for a clothing image that failed. Only type 2 gets the built-in clothes drawable,
     * sized and placed in design-frame units (149 by 121 at 43, 152) through scaleX and scaleY.
     * Other types just get their current layout params back.
     */
    private void setDefaultClothesImage(int type, ImageView image) {
        try {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) image.getLayoutParams();
            if (type == 2) {
                image.setImageResource(R.drawable.ic_def_cat_clothes);
                layoutParams.width = (int) (149 * scaleX);
                layoutParams.height = (int) (121 * scaleY);
                layoutParams.leftMargin = (int) (43 * scaleX);
                layoutParams.topMargin = (int) (152 * scaleY);
            }
            image.setLayoutParams(layoutParams);
        } catch (OutOfMemoryError | Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Renders only the default clothes and leaves clothingList unchanged, so the saved outfit
     * stays available for back-to-last and for the save comparison.
     */
    private void resetClothesList() {
        if (pets != null) {
            List<HomeInfoBean.ClothingBean> myList = new ArrayList<>();
            if (pets.getDefaultClothes() != null) {
                for (int i = 0; i < pets.getDefaultClothes().size(); i++) {
                    myList.add(new HomeInfoBean.ClothingBean(
                            pets.getDefaultClothes().get(i).getId(),
                            pets.getDefaultClothes().get(i).getGoodsId(),
                            pets.getDefaultClothes().get(i).getType(),
                            pets.getDefaultClothes().get(i).getImage(),
                            pets.getDefaultClothes().get(i).getLeft(),
                            pets.getDefaultClothes().get(i).getTop(),
                            pets.getDefaultClothes().get(i).getSort()));
                }
            }
            renderClothes(myList);
        }
    }

    /**
     * Writes a pick into changeList by type. Every entry of that type is replaced, except that a
     * deselection of the item already listed removes it. A new type is appended. The backward loop
     * keeps the indexes valid across removals.
     */
    private void updateChangeList(ChangeChildBean bean) {
        boolean isFound = false;
        for (int i = changeList.size() - 1; i >= 0; i--) {
            if (changeList.get(i).getType() == bean.getType()) {
                if (changeList.get(i).getDressUp() == bean.getDressUp()) {
                    if (bean.isNoSelect()) {
                        changeList.remove(i);
                    } else {
                        changeList.set(i, bean);
                    }
                } else {
                    changeList.set(i, bean);
                }
                isFound = true;
            }
        }
        if (!isFound) {
            changeList.add(bean);
        }
    }

    /**
     * Shows a bean on the layer of its type, creating and appending that layer when none exists.
     * An empty resource or a removed bean clears the image. Returns early once the container view
     * is gone.
     */
    private void updateChildView(ChangeChildBean bean) {
        if (petsWarmChange == null) return;
        boolean isFound = false;
        // Starts at 1 so child 0 is never treated as a clothing layer.
        for (int j = 1; j < petsWarmChange.getChildCount(); j++) {
            if (petsWarmChange.getChildAt(j).getId() == bean.getType()) {
                ImageView image = petsWarmChange.getChildAt(j).findViewById(R.id.image_change_child);
                if (StringUtils.isEmpty(bean.getResource()) || bean.isRemove()) {
                    image.setImageDrawable(null);
                } else {
                    loadDrawable(image, bean.getResource(), bean.getX(), bean.getY());
                }
                isFound = true;
                break;
            }
        }
        if (!isFound) {
            // The new layer takes the type as its id, so later lookups by type find it.
            View rootView = LayoutInflater.from(mContext).inflate(R.layout.layout_warm_change_child, null);
            rootView.setId(bean.getType());
            ImageView image = rootView.findViewById(R.id.image_change_child);
            loadDrawable(image, bean.getResource(), bean.getX(), bean.getY());
            petsWarmChange.addView(rootView);
        }
    }

    /**
     * Drops the undo and redo history and the derived lists but keeps changeList and clothingList,
     * so callers re-render and then call updateCompleteButton.
     */
    private void clearChangeState() {
        undoStack.clear();
        redoStack.clear();
        petsImageRevoke.setSelected(false);
        petsImageReduction.setSelected(false);
        latestChanges.clear();
        purchaseList.clear();
    }

    /**
     * Fallback sizing from the display when the measured root layout is unavailable. It is skipped
     * once both sizes are known.
     */
    private void loadScreenSize() {
        if (screenWidth == 0 || screenHeight == 0) {
            screenWidth = DensityUtils.getScreenWidth(mContext);
            screenHeight = DensityUtils.getScreenHeight(mContext);
            LogUtils.debug("getScreen=pets=======:" + screenWidth + " containerHeight:" + screenHeight);
            computeLayoutSize();
            applyLayout();
        }
    }

    /**
     * Undo and redo work without login. Reset and complete require checkLogin to pass first.
     */
    private void bindClickListeners() {
        petsImageRevoke.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                getSoundOne();
                undo();
            }
        });
        petsImageReduction.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                getSoundOne();
                redo();
            }
        });
        petsImageReset.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                getSoundOne();
                if (!checkLogin()) return;
                new XPopup.Builder(mContext)
                        .asCustom(new ChangeResetPopup(mContext, new ChangeResetPopup.OnBackLastListener() {
                            @Override
                            public void onBackLast() {
                                isResetPending = false;
                                renderClothes(clothingList);
                                clearChangeState();
                                EventBus.getDefault().post("", "set_change_clear_all_pets");
                                updateCompleteButton();
                                if (mPresenter != null) {
                                    mPresenter.loadTabs();
                                }
                            }
                        }, new ChangeResetPopup.OnResetListener() {
                            @Override
                            public void onReset() {
                                isResetPending = true;
                                resetClothesList();
                                EventBus.getDefault().post("", "set_change_clear_all_pets");
                                clearChangeState();
                                updateCompleteButton();
                                if (mPresenter != null) {
                                    mPresenter.loadTabs();
                                }
                            }
                        }))
                        .show();
            }
        });
        titleCompletePets.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                getSoundOne();
                if (!checkLogin()) return;
                purchaseOrSave();
            }
        });
    }

    /**
     * Sizes the top background to full width at a 1125:1127 aspect and clamps its height to half
     * the screen, recording the shrink in containerScale. It then derives a pet container one
     * third of that height in a 234:315 frame. Example: 1080 by 2000 gives height 1082, clamped to
     * 1000 with a scale of about 0.924. The container is then 333 high and 247 wide, with scaleX
     * about 1.056 and scaleY about 1.057.
     */
    private void computeLayoutSize() {
        try {
            RelativeLayout.LayoutParams topParams = (RelativeLayout.LayoutParams) petsTopBg.getLayoutParams();
            topParams.width = screenWidth;
            topParams.height = screenWidth * 1127 / 1125;

            petsTopBg.setLayoutParams(topParams);

            halfScreenHeight = screenHeight / 2;
            if (topParams.height > halfScreenHeight) {
                containerScale = halfScreenHeight / (topParams.height * 1f);
                topParams.height = halfScreenHeight;
            }

            containerHeight = topParams.height / 3;
            imageWidth = containerHeight * 234 / 315;
            scaleX = imageWidth / 234f;
            scaleY = containerHeight * 1f / 315;
            LogUtils.debug("getScreen=pets=warm=:" + imageWidth + " containerHeight:" + containerHeight);
            LogUtils.debug("getScreen=pets=scale=:" + scaleX + " containerHeight:" + scaleY);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies the computed sizes to the pet image and container, then rebuilds the layers from the
     * pet. It relies on computeLayoutSize having run; until then containerHeight, imageWidth and
     * the scales hold their default 0.
     */
    private void applyLayout() {
        FrameLayout.LayoutParams bottomParams = (FrameLayout.LayoutParams) petsWarmChangeImage.getLayoutParams();
        bottomParams.height = containerHeight;
        bottomParams.width = imageWidth;
        petsWarmChangeImage.setLayoutParams(bottomParams);

        ConstraintLayout.LayoutParams midParams = (ConstraintLayout.LayoutParams) petsWarmChange.getLayoutParams();
        // The bottom margin is 64dp scaled by containerScale, so it shrinks along with a clamped
        // background.
        midParams.bottomMargin = (int) (DensityUtils.dp2px(64.0F) * containerScale);
        petsWarmChange.setLayoutParams(midParams);
        loadClothesFromPets();
    }

    /**
     * Replaces all clothing layers with the given list. It sorts the list in place by ascending
     * sort value, which reorders the caller's list such as clothingList, and rebuilds changeList
     * with isExt 1. It then adds one layer per item, so higher sort values are drawn on top. An
     * empty list gets a single type-2 layer with the built-in clothes drawable and leaves
     * changeList as it was.
     */
    private void renderClothes(List<HomeInfoBean.ClothingBean> list) {
        try {
            // Keeps child 0 and removes every layer after it.
            if (petsWarmChange != null && petsWarmChange.getChildCount() > 1) {
                petsWarmChange.removeViews(1, petsWarmChange.getChildCount() - 1);
            }
            if (list.size() > 0) {
                Collections.sort(list, new Comparator<HomeInfoBean.ClothingBean>() {
                    @Override
                    public int compare(HomeInfoBean.ClothingBean t1, HomeInfoBean.ClothingBean t2) {
                        return t1.getSort() - t2.getSort();
                    }
                });
                changeList.clear();
                for (int i = 0; i < list.size(); i++) {
                    changeList.add(new ChangeChildBean(list.get(i).getClothesId(),
                            list.get(i).getGoodsId(),
                            list.get(i).getLeft(),
                            list.get(i).getTop(),
                            list.get(i).getImage(),
                            list.get(i).getType(),
                            1, list.get(i).getSort(), true));
                }
                for (int i = 0; i < list.size(); i++) {
                    View rootView = LayoutInflater.from(mContext).inflate(R.layout.layout_warm_change_child, null);
                    rootView.setId(list.get(i).getType());
                    ImageView image = rootView.findViewById(R.id.image_change_child);
                    loadBitmap(image, list.get(i).getImage(), list.get(i).getType(), list.get(i).getLeft(), list.get(i).getTop());
                    petsWarmChange.addView(rootView);
                }
            } else {
                View rootView = LayoutInflater.from(mContext).inflate(R.layout.layout_warm_change_child, null);
                rootView.setId(2);
                ImageView image = rootView.findViewById(R.id.image_change_child);
                image.setImageResource(R.drawable.ic_def_cat_clothes);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) image.getLayoutParams();
                layoutParams.width = (int) (149 * scaleX);
                layoutParams.height = (int) (121 * scaleY);
                layoutParams.leftMargin = (int) (43 * scaleX);
                layoutParams.topMargin = (int) (152 * scaleY);
                image.setLayoutParams(layoutParams);
                petsWarmChange.addView(rootView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_warm_pets, container, false);
    }

    /**
     * Waits for the first global layout to read the root layout's real size and removes the
     * listener so sizing runs once. The display size is used instead if the view is gone or
     * registering fails.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setStatusBar(needOffsetView);

        petsImageReset.setSelected(true);
        try {
            fragmentPetsLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (fragmentPetsLayout != null) {
                        fragmentPetsLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        screenWidth = fragmentPetsLayout.getWidth();
                        screenHeight = fragmentPetsLayout.getHeight();
                        LogUtils.debug("getScreen=pets=frag=:" + screenWidth + " containerHeight:" + screenHeight);
                        computeLayoutSize();
                        applyLayout();
                    } else {
                        loadScreenSize();
                    }
                }
            });
        } catch (Exception e) {
            loadScreenSize();
        }

        tabAdapter = new ChangeTabAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        petsChangeTab.setLayoutManager(manager);
        petsChangeTab.setAdapter(tabAdapter);
        tabAdapter.setListener(new ChangeTabAdapter.OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab 0, the sentinel tab, asks for login when the user is logged out instead of
                // switching. Every other switch jumps the pager without animation.
                if (!UserPrefs.getInstance().isLogin() && position == 0) {
                    EventBus.getDefault().post(getActivity(), "login_popup_visible");
                } else {
                    currentTab = position;
                    tabAdapter.setSelectedIndex(position);
                    petsChangeVp.setCurrentItem(position, false);
                }

            }
        });
        mPresenter.loadTabs();
        // Swiping is disabled, so pages change only through tab clicks.
        petsChangeVp.setUserInputEnabled(false);
        bindClickListeners();
        LogUtils.debug("getScreen==init=====pets=====:");
    }

    /**
     * Only stores the pet. Its layers are built the next time applyLayout runs.
     */
    public void setPets(HomeInfoBean.PetsBean pets) {
        this.pets = pets;
    }


    /**
     * Merges the submitted beans into clothingList by type so they become the new baseline.
     * Existing entries get the new id, image and position; new types are appended with replaceType
     * as the goods id and weight as the sort value. A save ends in killMyself. Otherwise
     * changeList is emptied and the button deselected, so getChangedItems reports nothing until
     * the next pick.
     */
    @Override
    public void onDressUpSuccess(List<ChangeChildBean> beanList, boolean isSave) {
        EventBus.getDefault().post(beanList, "change_dress_up_success_pets");
        for (int i = 0; i < beanList.size(); i++) {
            ChangeChildBean bean = beanList.get(i);
            if (bean != null) {
                boolean isFound = false;
                for (int j = 0; j < clothingList.size(); j++) {
                    if (clothingList.get(j).getType() == bean.getType()) {
                        clothingList.get(j).setClothesId(bean.getDressUp());
                        clothingList.get(j).setImage(bean.getResource());
                        clothingList.get(j).setLeft(bean.getX());
                        clothingList.get(j).setTop(bean.getY());
                        isFound = true;
                        break;
                    }
                }
                if (!isFound) {
                    clothingList.add(new HomeInfoBean.ClothingBean(
                            bean.getDressUp(),
                            bean.getReplaceType(),
                            bean.getType(),
                            bean.getResource(),
                            bean.getX(),
                            bean.getY(),
                            bean.getWeight()));
                }
            }
        }

        EventBus.getDefault().post(true, "refresh_home_dress_up");
        if (isSave) {
            ToastUtils.show("保存成功");
            killMyself();
        } else {
            ToastUtils.show("装扮成功");
            changeList.clear();
            titleCompletePets.setSelected(false);
        }
    }

    @Override
    public void killMyself() {
    }

    /**
     * Sets isExt to 1 on every entry whose item id matches a bought item, in the undo, redo and
     * current lists. updateCompleteButton then drops them from purchaseList, so the button can
     * switch to save. Afterwards the price is passed to updateGold as an int and a gold refresh
     * event is posted.
     */
    @Override
    public void onBuySuccess(List<ChangeChildBean> beanList, long price) {
        ToastUtils.show("购买成功");
        EventBus.getDefault().post(beanList, "change_buy_success_pets");
        for (int i = 0; i < undoStack.size(); i++) {
            for (int j = 0; j < beanList.size(); j++) {
                if (undoStack.get(i).getDressUp() == beanList.get(j).getDressUp()) {
                    undoStack.get(i).setIsExt(1);
                }
            }
        }
        for (int i = 0; i < redoStack.size(); i++) {
            for (int j = 0; j < beanList.size(); j++) {
                if (redoStack.get(i).getDressUp() == beanList.get(j).getDressUp()) {
                    redoStack.get(i).setIsExt(1);
                }
            }
        }
        for (int i = 0; i < changeList.size(); i++) {
            for (int j = 0; j < beanList.size(); j++) {
                if (changeList.get(i).getDressUp() == beanList.get(j).getDressUp()) {
                    changeList.get(i).setIsExt(1);
                }
            }
        }
        updateCompleteButton();
        UserPrefs.getInstance().updateGold((int) price);
        EventBus.getDefault().post(true, "gold_ui_refresh");
    }

    /**
     * Re-applies the layout, honours a pending reset and rebuilds the pager. tabsCopy is taken
     * before a sentinel tab of type -1 is inserted at index 0, so page 0 and the following tab
     * pages line up with the adapter's data. Page 0 is a ChangeFragment given the real tabs and
     * the live changeList; each later page is a ChangeChildFragment for one tab. The insert also
     * changes the list that was passed in.
     */
    @Override
    public void onTabsLoaded(List<ChangeTabBean> tabs) {
        applyLayout();
        if (isResetPending) {
            isResetPending = false;
            resetClothesList();
        }
        final List<ChangeTabBean> tabsCopy = new ArrayList<>(tabs);
        tabs.add(0, new ChangeTabBean(-1));
        tabAdapter.setData2(tabs);
        if (tabs.size() > 0) {
            // The offscreen limit equals the page count, so every page stays created.
            petsChangeVp.setOffscreenPageLimit(tabs.size());
        }
        petsChangeVp.setAdapter(new FragmentStateAdapter(WarmPetsFragment.this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                if (position == 0) {
                    ChangeFragment fragment = ChangeFragment.newInstance(2);
                    fragment.setTabs(tabsCopy);
                    fragment.setChildBeans(changeList);
                    return fragment;
                } else {
                    // Each tab page receives the current changeList entry of its type, or a new
                    // empty bean when that type is not in the outfit.
                    ChangeChildBean bean = new ChangeChildBean();
                    for (int i = 0; i < changeList.size(); i++) {
                        if (changeList.get(i).getType() == tabAdapter.getData().get(position).getType()) {
                            bean = changeList.get(i);
                            break;
                        }
                    }
                    return ChangeChildFragment.newInstance(false, 2, tabAdapter.getData().get(position), bean);
                }
            }

            @Override
            public int getItemCount() {
                return tabs.size();
            }
        });
        // Restores the previous selection, 1 by default, after each reload.
        tabAdapter.setSelectedIndex(currentTab);
        petsChangeVp.setCurrentItem(currentTab, false);
    }

    /**
     * Loads a clothing image as a bitmap and sizes its layer from the bitmap's pixel size and the
     * design-frame position, all scaled by scaleX and scaleY. A failed load, or an error while
     * applying the result, falls back to setDefaultClothesImage for that type. Example: a 100 by
     * 80 bitmap at 20, 30 with a scale of 1.05 gets 105 by 84 at 21, 31.
     */
    private void loadBitmap(ImageView image, String imageUrl, int type, int left, int top) {
        try {
            Glide.with(this)
                    .asBitmap()
                    .load(ImageLoader.getImageUrl(imageUrl))
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(
                                @NonNull Bitmap resource,
                                @Nullable Transition<? super Bitmap> transition) {
                            try {
                                image.setImageBitmap(resource);
                                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) image.getLayoutParams();
                                layoutParams.width = (int) (resource.getWidth() * scaleX);
                                layoutParams.height = (int) (resource.getHeight() * scaleY);
                                layoutParams.leftMargin = (int) (left * scaleX);
                                layoutParams.topMargin = (int) (top * scaleY);
                                image.setLayoutParams(layoutParams);
                            } catch (OutOfMemoryError | Exception e) {
                                e.printStackTrace();
                                setDefaultClothesImage(type, image);
                            }
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            setDefaultClothesImage(type, image);
                        }
                    });
        } catch (OutOfMemoryError | Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same sizing as loadBitmap, but from the drawable's intrinsic size. It is used for picks,
     * undo and redo, and it has no failure handler.
     */
    private void loadDrawable(ImageView image, String imageUrl, int left, int top) {
        try {
            Glide.with(this)
                    .asDrawable()
                    .load(ImageLoader.getImageUrl(imageUrl))
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(
                                @NonNull Drawable resource,
                                @Nullable Transition<? super Drawable> transition) {
                            image.setImageDrawable(resource);
                            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) image.getLayoutParams();
                            layoutParams.width = (int) (resource.getIntrinsicWidth() * scaleX);
                            layoutParams.height = (int) (resource.getIntrinsicHeight() * scaleY);
                            layoutParams.leftMargin = (int) (left * scaleX);
                            layoutParams.topMargin = (int) (top * scaleY);
                            image.setLayoutParams(layoutParams);
                        }
                    });
        } catch (OutOfMemoryError | Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles a pick from a child page. The bean is copied, so the undo history does not share the
     * page's object. A deselection reverts to the pet's default item of that type, marked
     * isDefault so it is never counted for purchase. Without a default, the copy is marked removed
     * and its layer deleted. The original bean is echoed to the pages, and the copy goes onto the
     * undo stack and into changeList.
     */
    @Subscriber(tag = "change_child_click_pets")
    public void setChangeChildClick(ChangeChildBean bean) {
        if (bean == null) return;
        ChangeChildBean myBean = new ChangeChildBean(bean.getType(), bean.getReplaceType(), bean.isMy(),
                bean.getDressUp(), bean.getSerialNum(), bean.getName(),
                bean.getPrice(), bean.getX(), bean.getY(),
                bean.getResource(), bean.getObtainType(), bean.getIsExt(),
                bean.getIsUse(), bean.isNoSelect(), bean.getWeight(), true);
        boolean isFound = false;
        for (int i = 1; i < petsWarmChange.getChildCount(); i++) {
            if (petsWarmChange.getChildAt(i).getId() == myBean.getType()) {
                ImageView image = petsWarmChange.getChildAt(i).findViewById(R.id.image_change_child);
                if (bean.isNoSelect()) {
                    boolean isCancel = false;
                    // The null checks on pets sit in the loop condition, so a missing pet or
                    // default list falls straight through to the removal branch.
                    for (int j = 0; pets != null && pets.getDefaultClothes() != null && j < pets.getDefaultClothes().size(); j++) {
                        if (pets.getDefaultClothes().get(j).getType() == bean.getType()) {
                            myBean.setDressUp(pets.getDefaultClothes().get(j).getId());
                            myBean.setResource(pets.getDefaultClothes().get(j).getImage());
                            myBean.setX(pets.getDefaultClothes().get(j).getLeft());
                            myBean.setY(pets.getDefaultClothes().get(j).getTop());
                            myBean.setIsExt(1);
                            myBean.setIsNoSelect(false);
                            myBean.setIsDefault(true);
                            isCancel = true;
                            break;
                        }
                    }
                    if (!isCancel) {
                        myBean.setRemove(true);
                        petsWarmChange.removeViewAt(i);
                    }
                }
                loadDrawable(image, myBean.getResource(), myBean.getX(), myBean.getY());
                isFound = true;
                break;
            }
        }
        // No layer exists for this type yet, so one is created on top of the existing layers.
        if (!isFound) {
            View rootView = LayoutInflater.from(mContext).inflate(R.layout.layout_warm_change_child, null);
            rootView.setId(myBean.getType());
            ImageView image = rootView.findViewById(R.id.image_change_child);
            loadDrawable(image, myBean.getResource(), myBean.getX(), myBean.getY());
            petsWarmChange.addView(rootView);
        }
        EventBus.getDefault().post(bean, "set_change_frame_pets");
        //更新撤回
        undoStack.add(myBean);
        petsImageRevoke.setSelected(true);
        updateChangeList(myBean);
        this.updateCompleteButton();
    }


    /**
     * After login, reloads the new pet's saved outfit, drops the history, recomputes the button
     * and reloads the tabs.
     */
    @Subscriber(tag = "warm_change_login_refresh")
    public void warmChangeLoginRefresh(HomeInfoBean.PetsBean bean) {
        this.pets = bean;
        loadClothesFromPets();
        clearChangeState();
        updateCompleteButton();
        if (mPresenter != null) {
            mPresenter.loadTabs();
        }
    }


    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    /**
     * Rejects a null message before handing it to ArmsUtils; launchActivity does the same with its
     * intent.
     */
    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }


    @Override
    public void setData(@Nullable Object data) {

    }

    /**
     * Builds the Dagger component with this fragment as the view and injects the presenter.
     */
    @Override
    public void setupFragmentComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {
        DaggerPetsComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }
}
