/*
 * Drives an avatar dress-up screen: a figure drawn from stacked image layers, a horizontal list of
 * part types, and a ViewPager with one goods page per type. The presenter's loadReloadTypes result
 * arrives in showReloadTypes, which fills the type list and builds the pager. Picking goods on a
 * page calls onGoodsSelected, which previews the image and records the pick in pendingGoods.
 * Saving or exiting goes through purchaseOrSave: unowned picks open a buy popup leading to
 * onBuyGoodsResult, otherwise the ids are submitted and onSavePartsResult merges pending picks
 * into parts, persists them and closes the screen.
 */
package com.normedex.diy.mvp.ui.study;

import com.lxj.xpopup.XPopup;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.normedex.diy.R;
import com.normedex.diy.base.LBaseActivity;
import com.normedex.diy.di.component.DaggerStudyReloadComponent;
import com.normedex.diy.mvp.presenter.StudyReloadPresenter;
import com.normedex.diy.mvp.ui.activity.VipActivity;
import com.normedex.diy.mvp.ui.sharedp.UserPrefs;
import com.normedex.diy.mvp.ui.study.adapter.FragmentAdapter;
import com.normedex.diy.mvp.ui.study.adapter.ReloadTypeAdapter;
import com.normedex.diy.mvp.ui.study.entity.PartBean;
import com.normedex.diy.mvp.ui.study.entity.ReloadGoodsBean;
import com.normedex.diy.mvp.ui.study.entity.ReloadTypeBean;
import com.normedex.diy.mvp.ui.study.popup.CommonNoticePopup;
import com.normedex.diy.mvp.ui.study.popup.GoodsBuyPopup;
import com.normedex.diy.mvp.ui.study.utils.AvatarRenderer;
import com.normedex.diy.mvp.ui.study.utils.StudyDataManager;
import com.normedex.diy.utils.DensityUtils;
import com.normedex.diy.utils.ImageLoader;
import com.normedex.diy.utils.SPUtils;
import com.normedex.diy.utils.StringUtils;
import com.normedex.diy.utils.TipDialog;
import com.normedex.diy.utils.ToastUtils;
import com.normedex.diy.utils.ClipboardUtils;

import com.normedex.diy.mvp.contract.StudyReloadContract;

import com.normedex.diy.mvp.ui.listener.ReloadGoodsSelectListener;
import com.normedex.diy.mvp.ui.listener.ItemClickListener;

import com.normedex.diy.mvp.ui.listener.SingleClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;

import pl.droidsonroids.gif.GifImageView;

/**
 * Serves as the presenter's view and as the listener each goods page calls back into when an item
 * is picked.
 */
public class StudyReloadActivity extends LBaseActivity<StudyReloadPresenter> implements StudyReloadContract.View, ReloadGoodsSelectListener {

    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.needOffsetView)
    View needOffsetView;
    @BindView(R.id.title_save)
    TextView titleSave;
    @BindView(R.id.gv_default_hand)
    GifImageView studyDefaultHandGv;
    @BindView(R.id.fl_figure)
    FrameLayout flFigure;
    @BindView(R.id.iv_reload_headWear)
    ImageView ivReloadHeadWear;
    @BindView(R.id.iv_reload_headWear_behind)
    ImageView ivReloadHeadWearBehind;
    @BindView(R.id.iv_reload_earring)
    ImageView ivReloadEarring;
    @BindView(R.id.iv_reload_hair)
    ImageView ivReloadHair;
    @BindView(R.id.iv_reload_hair_behind)
    ImageView ivReloadHairBehind;
    @BindView(R.id.iv_reload_face)
    ImageView ivReloadFace;
    @BindView(R.id.iv_reload_figure)
    ImageView ivReloadFigure;
    @BindView(R.id.iv_reload_table)
    ImageView ivReloadTable;
    @BindView(R.id.reload_reset)
    ImageView reloadReset;
    @BindView(R.id.reload_type_List)
    RecyclerView reloadTypeList;
    @BindView(R.id.reload_list_vp)
    ViewPager reloadListVp;
    @BindView(R.id.user_gold_num)
    TextView userGoldNum;

    /**
     * One page per type, in the same order as the type list, so a list position is also a page
     * index; rebuilt by setupPager and nulled in onDestroy.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private ReloadTypeAdapter typeAdapter;
    /**
     * Picks not yet saved, keyed by the type id from onGoodsSelected and holding ReloadGoodsBean
     * values, which every reader casts back; one entry per key, so a later pick for the same type
     * replaces the earlier one.
     */
    private Map<Integer, Object> pendingGoods = new HashMap<>();
    /**
     * Set in loadSavedParts from the stored sex (1 means male); chooses the boy or girl default
     * drawables for the figure and hair layers.
     */
    private boolean isMale = false;
    /**
     * Parts already worn and saved, matched to goods by category id; filled in loadSavedParts and
     * updated in onSavePartsResult.
     */
    private List<PartBean> parts = new ArrayList<>();
    /**
     * Pixel sizes; both are overwritten in initData before use.
     */
    private int figureSize = 300;
    private int figureSizeLimit = 300;

    /**
     * Starts the screen with no extras; all state comes from the shared data manager and stored
     * preferences.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, StudyReloadActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_study_reload;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The goods pages are rebuilt by setupPager once the types load; pages the system restored
        // would lack the type, position and pager their constructor gives them.
        super.onCreate(null);
        ButterKnife.bind(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setStatusBar(needOffsetView);
        bindClickListeners();
        // 动态设置形象框大小：占屏幕宽度的80%，但不超过（屏幕高度-55dp）的一半
        figureSize = (int) (DensityUtils.getScreenWidth(this) * 0.8f);
        figureSizeLimit = (DensityUtils.getScreenHeight(this) - DensityUtils.dp2px(55.0f)) / 2;
        // Example at density 3: a 1080x1920 screen gives 864 wide and a limit of (1920-165)/2 =
        // 877, so 864 stays; a 1080x1800 screen gives a limit of 817, which replaces 864.
        if (figureSize > figureSizeLimit) {
            figureSize = figureSizeLimit;
        }
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) flFigure.getLayoutParams();
        lp.width = figureSize;
        lp.height = figureSize;
        userGoldNum.setText(UserPrefs.getInstance().getGoldText());
        // loadSavedParts must run first because it sets isMale, which the image loads read;
        // setupTypeList then asks the presenter for the types.
        loadSavedParts();
        setupTypeList();
    }

    /**
     * Every button uses SingleClickListener, so the handlers run through onSingleClick rather than
     * plain onClick.
     */
    private void bindClickListeners() {
        titleBack.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                ClipboardUtils.hideKeyboard(StudyReloadActivity.this);
                handleExit();
            }
        });
        titleSave.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                purchaseOrSave();
            }
        });
        reloadReset.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // Drops both the worn parts and the pending picks, then draws the default avatar;
                // nothing is stored until a save, and a save right after this submits an empty id
                // list.
                parts.clear();
                pendingGoods.clear();
                refreshAvatar();
            }
        });
        userGoldNum.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // Tapping the balance opens the top-up screen with the given title text.
                VipActivity.startActivity(StudyReloadActivity.this, "充值中心");
            }
        });
    }

    @Override
    public void showReloadTypes(List<ReloadTypeBean> list) {
        // A null or empty result leaves the type list and pager as they were.
        if (list != null && list.size() > 0) {
            typeAdapter.setData2(list);
            setupPager(list);
        }
    }

    /**
     * 初始化配件类型 Pager
     */
    private void setupPager(List<ReloadTypeBean> typeData) {
        // Each page gets this activity as its select listener, its type, its index and the pager.
        this.fragments = new ArrayList<>();
        for (int i = 0; i < typeData.size(); i++) {
            StudyReloadGoodsFragment fragment = new StudyReloadGoodsFragment(this, typeData.get(i), i, reloadListVp);
            fragments.add(fragment);
        }
        // With BEHAVIOR_SET_USER_VISIBLE_HINT, page visibility is reported through
        // setUserVisibleHint.
        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT, fragments);
        reloadListVp.setAdapter(adapter);
        // Swiping keeps the type list's highlight and the page's type in step with the visible
        // page.
        reloadListVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (typeAdapter != null) {
                    typeAdapter.setSelectedIndex(position);  // 高亮切换
                }
                // selectType calls setCurrentItem with the page that is already current, which
                // ViewPager ignores, so this does not call back into onPageSelected.
                selectType(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Keeps up to three pages on each side of the current one alive while swiping.
        reloadListVp.setOffscreenPageLimit(3);
        reloadListVp.setCurrentItem(0);
    }

    /**
     * A tap on a type goes through selectType; the highlight then changes through onPageSelected
     * only when the page actually changes.
     */
    private void setupTypeList() {
        typeAdapter = new ReloadTypeAdapter();
        reloadTypeList.setLayoutManager(new LinearLayoutManager(StudyReloadActivity.this, LinearLayoutManager.HORIZONTAL, false));
        reloadTypeList.setAdapter(typeAdapter);

        typeAdapter.setListener(new ItemClickListener<ReloadTypeBean>() {
            @Override
            public void onItemClick(ReloadTypeBean item, int pos) {
                selectType(pos);
            }
        });
        // Asynchronous load; the types arrive later in showReloadTypes, which needs typeAdapter
        // already built here.
        mPresenter.loadReloadTypes();
    }

    /**
     * Prompts only when picks are pending. Cancel closes without saving; Save runs purchaseOrSave,
     * which closes the screen only after a successful save, not after a purchase.
     */
    private void handleExit() {
        if (pendingGoods.size() > 0) {
            new XPopup.Builder(this)
                    .asCustom(new CommonNoticePopup(this, "是否保存当前穿搭？", "取消", "保存",
                            new CommonNoticePopup.NoticeCallback() {
                                @Override
                                public void onLeft() {
                                    killMyself();
                                }

                                @Override
                                public void onRight() {
                                    purchaseOrSave();
                                }
                            })).show();
        } else {
            killMyself();
        }
    }

    /**
     * 判断是否要购买物品
     */
    private void purchaseOrSave() {
        try {
            // Stops at the first pick whose isExt is 0 (not owned); picks with isExt 1 count as
            // owned.
            boolean hasUnpurchased = false;
            List<Integer> allIds = new ArrayList<>();
            for (Integer id : pendingGoods.keySet()) {
                ReloadGoodsBean goods = (ReloadGoodsBean) pendingGoods.get(id);
                if (goods != null) {
                    allIds.add(goods.getId());
                    if (goods.getIsExt() == 0) {
                        hasUnpurchased = true;
                        break;
                    }
                }
            }
            if (hasUnpurchased) {
                // The whole pendingGoods map goes to the popup, which reports back the chosen ids
                // and their total price.
                new XPopup.Builder(StudyReloadActivity.this)
                        .asCustom(new GoodsBuyPopup(StudyReloadActivity.this, pendingGoods, new GoodsBuyPopup.PurchaseListener() {
                            @Override
                            public void onPurchase(List<Integer> goodsIds, int gold) {
                                // Checks the stored balance first: a total of 30 against a balance
                                // of 20 shows the tip and submits nothing.
                                if (gold > UserPrefs.getInstance().getGoldCount()) {
                                    new TipDialog().show(StudyReloadActivity.this, "喵爪不足" + gold +
                                            "个，无法购买", 16);
                                    return;
                                }
                                if (goodsIds.size() > 0) {
                                    // Sends the balance expected after buying: 50 minus 30 gives
                                    // 20; onBuyGoodsResult later stores the coin value it
                                    // receives.
                                    mPresenter.submitReloadGoods(goodsIds, UserPrefs.getInstance().getGoldCount() - gold);
                                } else {
                                    ToastUtils.showToast("没有物品购买");
                                }
                            }

                            @Override
                            public void onRemove(int goodsId) {
                                // Removing a pick from the popup drops it and restores that slot's
                                // preview. goodsId serves as the map key, the category to match in
                                // parts and the slot number for the image.
                                try {
                                    pendingGoods.remove(goodsId);
                                    if (parts != null && parts.size() != 0) {
                                        boolean has = false;
                                        for (PartBean part : parts) {
                                            if (part.getCategoryId() == goodsId) {
                                                // A worn part in that category is drawn again;
                                                // without one, the slot returns to its default
                                                // drawable.
                                                loadPartImage(goodsId, part.getUpImg(), part.getDownImg());
                                                has = true;
                                                break;
                                            }
                                        }
                                        if (!has) {
                                            resetPartImage(goodsId);
                                        }
                                    } else {
                                        resetPartImage(goodsId);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }))
                        .show();
            } else {
                // Every pick is owned, so the worn and pending ids are merged and submitted as the
                // new outfit.
                List<Integer> params = collectSelectedIds();
                mPresenter.submitReloadTypes(params);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 选择配件
     */
    @Override
    public void onGoodsSelected(ReloadTypeBean gold, ReloadGoodsBean data) {
        loadPartImage(gold.getId(), data.getUpImg(), data.getDownImg());
        boolean toAdd = true;
        for (Integer key : pendingGoods.keySet()) {
            ReloadGoodsBean goodsBean = (ReloadGoodsBean) pendingGoods.get(key);
            if (goodsBean != null
                    && goodsBean.getId() == data.getId()
                    && data.getIsExt() == 0
                    && goodsBean.getIsExt() == 1) {
                toAdd = false;
                break;
            }
        }
        if (toAdd) {
            // Replaces any earlier pick under this type id.
            pendingGoods.put(gold.getId(), data);
        }
    }

    @Override
    public void killMyself() {
        finish();
    }

    /**
     * 保存穿戴中的配件
     */
    @Override
    public void onSavePartsResult(boolean success) {
        // On failure nothing changes: picks stay pending and the screen stays open.
        if (success) {
            ToastUtils.showToast("保存成功");
            for (Integer id : pendingGoods.keySet()) {
                ReloadGoodsBean goods = (ReloadGoodsBean) pendingGoods.get(id);
                if (goods != null) {
                    boolean has = false;
                    for (PartBean part : parts) {
                        // Merges by category: an existing part takes the new goods' fields only
                        // when the id differs; a category with no part gets a new entry.
                        if (part.getCategoryId() == goods.getCategoryId()) {
                            if (part.getDressUpId() != goods.getId()) {
                                part.setDressUpId(goods.getId());
                                part.setName(goods.getName());
                                part.setCover(goods.getCover());
                                part.setUpImg(goods.getUpImg());
                                part.setDownImg(goods.getDownImg());
                            }
                            has = true;
                            break;
                        }
                    }
                    if (!has) {
                        PartBean part = new PartBean();
                        part.setDressUpId(goods.getId());
                        part.setCategoryId(goods.getCategoryId());
                        part.setName(goods.getName());
                        part.setCover(goods.getCover());
                        part.setUpImg(goods.getUpImg());
                        part.setDownImg(goods.getDownImg());
                        parts.add(part);
                    }
                }
            }
            // Stores the list in memory and under the same preference key loadSavedParts reads,
            // clears the picks so leaving does not prompt again, posts the "refresh_part" event,
            // then closes.
            StudyDataManager.getInstance().setParts(parts);
            SPUtils.getInstance().putString("myself_part", new Gson().toJson(parts));
            pendingGoods.clear();
            EventBus.getDefault().post(true, "refresh_part");
            killMyself();
        }
    }

    /**
     * 购买我的配件物品
     */
    @Override
    public void onBuyGoodsResult(boolean success, int coin) {
        // Marks each unowned pick as owned so the next purchaseOrSave takes the save path; saving
        // still needs another tap. The put reuses an existing key, so iterating keySet is not
        // disturbed.
        if (success) {
            for (Integer id : pendingGoods.keySet()) {
                ReloadGoodsBean goods = (ReloadGoodsBean) pendingGoods.get(id);
                if (goods != null && goods.getIsExt() == 0) {
                    goods.setIsExt(1);
                    pendingGoods.put(id, goods);
                }
            }
            // The coin value from the presenter becomes the stored balance and the shown text.
            UserPrefs.getInstance().setGoldCount(coin);
            userGoldNum.setText(UserPrefs.getInstance().getGoldText());
            ToastUtils.showToast("购买成功");
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes through the same save prompt as the title back button.
        handleExit();
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Dagger injection that supplies mPresenter, which setupTypeList uses.
        DaggerStudyReloadComponent.builder().appComponent(appComponent).view(this).build().inject(this);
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
    protected void onDestroy() {
        super.onDestroy();
        // After this, fragments is null; a late selectType fails inside its own catch.
        if (this.fragments != null) {
            this.fragments.clear();
        }
        this.fragments = null;
    }

    /**
     * 刷新形象显示
     */
    private void refreshAvatar() {
        // Resets every layer to the defaults for the current sex and reloads the hand GIF; it does
        // not reapply parts, so callers load worn parts after it.
        AvatarRenderer.getInstance().setDefaultAvatar(isMale, ivReloadFigure, ivReloadFace, ivReloadHair,
                ivReloadEarring, ivReloadHeadWear, ivReloadHairBehind, ivReloadHeadWearBehind);
        AvatarRenderer.getInstance().loadHand(studyDefaultHandGv);
    }

    /**
     * 加载配件图片
     */
    private void loadPartImage(int type, String imageUrl, String imageUrlBehind) {
        // The type picks the layer: 1 figure, 2 hair plus hair behind, 3 face, 4 earring, 5
        // headwear plus headwear behind; any other value draws nothing. Only 2 and 5 use
        // imageUrlBehind. The last argument is the drawable handed to ImageLoader along with the
        // URL.
        switch (type) {
            case 1:
                if (isMale) {
                    ImageLoader.getInstance().loadImage(getApplicationContext(), ImageLoader.getImageUrl(imageUrl),
                            ivReloadFigure, R.drawable.study_default_boy);
                } else {
                    ImageLoader.getInstance().loadImage(getApplicationContext(), ImageLoader.getImageUrl(imageUrl),
                            ivReloadFigure, R.drawable.study_default_girl);
                }
                break;
            case 2:
                if (isMale) {
                    ImageLoader.getInstance().loadImage(getApplicationContext(), ImageLoader.getImageUrl(imageUrl),
                            ivReloadHair, R.drawable.study_default_hair_boy);
                } else {
                    ImageLoader.getInstance().loadImage(getApplicationContext(), ImageLoader.getImageUrl(imageUrl),
                            ivReloadHair, R.drawable.study_default_hair_girl);
                }
                ImageLoader.getInstance().loadImage(getApplicationContext(), ImageLoader.getImageUrl(imageUrlBehind),
                        ivReloadHairBehind, R.drawable.study_transparency_bg);
                break;
            case 3:
                ImageLoader.getInstance().loadImage(getApplicationContext(), ImageLoader.getImageUrl(imageUrl),
                        ivReloadFace, R.drawable.study_default_face);
                break;
            case 4:
                ImageLoader.getInstance().loadImage(getApplicationContext(), ImageLoader.getImageUrl(imageUrl),
                        ivReloadEarring, R.drawable.study_transparency_bg);
                break;
            case 5:
                ImageLoader.getInstance().loadImage(getApplicationContext(), ImageLoader.getImageUrl(imageUrl),
                        ivReloadHeadWear, R.drawable.study_transparency_bg);
                ImageLoader.getInstance().loadImage(getApplicationContext(), ImageLoader.getImageUrl(imageUrlBehind),
                        ivReloadHeadWearBehind, R.drawable.study_transparency_bg);
                break;
        }
    }

    /**
     * 恢复默认图片
     */
    private void resetPartImage(int type) {
        // Uses the same type-to-layer mapping as loadPartImage, setting the default drawables
        // directly without any URL.
        switch (type) {
            case 1:
                if (isMale) {
                    ivReloadFigure.setImageResource(R.drawable.study_default_boy);
                } else {
                    ivReloadFigure.setImageResource(R.drawable.study_default_girl);
                }
                break;
            case 2:
                if (isMale) {
                    ivReloadHair.setImageResource(R.drawable.study_default_hair_boy);
                } else {
                    ivReloadHair.setImageResource(R.drawable.study_default_hair_girl);
                }
                ivReloadHairBehind.setImageResource(R.drawable.study_transparency_bg);
                break;
            case 3:
                ivReloadFace.setImageResource(R.drawable.study_default_face);
                break;
            case 4:
                ivReloadEarring.setImageResource(R.drawable.study_transparency_bg);
                break;
            case 5:
                ivReloadHeadWear.setImageResource(R.drawable.study_transparency_bg);
                ivReloadHeadWearBehind.setImageResource(R.drawable.study_transparency_bg);
                break;
        }
    }

    /**
     * 从缓存获取已经选择的配件
     */
    private void loadSavedParts() {
        // Must come first, since refreshAvatar and loadPartImage both read isMale.
        isMale = UserPrefs.getInstance().getSex() == 1;
        // 从内存中获取
        parts.addAll(StudyDataManager.getInstance().getParts());
        // The in-memory copy wins; the stored JSON is read only when memory has no parts.
        if (parts != null && parts.size() > 0) {
            refreshAvatar();
            for (PartBean part : parts) {
                loadPartImage(part.getCategoryId(), part.getUpImg(), part.getDownImg());
            }
        } else {
            // 从缓存中获取
            try {
                // Any read or parse error lands in the catch and falls back to the default avatar.
                String partJson = SPUtils.getInstance().getString("myself_part");
                if (!StringUtils.isEmpty(partJson)) {
                    List<PartBean> tempParts = new Gson().fromJson(partJson, new TypeToken<List<PartBean>>() {
                    }.getType());
                    if (tempParts != null && tempParts.size() > 0) {
                        // A parsed list also seeds the in-memory copy, so the next visit takes the
                        // first branch.
                        StudyDataManager.getInstance().setParts(tempParts);
                        parts.addAll(tempParts);
                        // Defaults are drawn first so slots without a saved part still show
                        // something, then each saved part is drawn over its slot.
                        refreshAvatar();
                        for (PartBean part : tempParts) {
                            loadPartImage(part.getCategoryId(), part.getUpImg(), part.getDownImg());
                        }
                    } else {
                        refreshAvatar();
                    }
                } else {
                    refreshAvatar();
                }
            } catch (Exception e) {
                e.printStackTrace();
                refreshAvatar();
            }
        }
    }

    /**
     * Moves the pager, then pushes the type at the same index into that page. A bad index or a
     * page of another class is caught and only printed.
     */
    private void selectType(int pos) {
        reloadListVp.setCurrentItem(pos);
        try {
            ((StudyReloadGoodsFragment) fragments.get(pos))
                    .setReloadType(typeAdapter.getData().get(pos));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds category to id from worn parts, then lets pending picks override by category.
     * Example: parts {1→10, 2→20} with a pending pick of category 2, id 25 gives {1→10, 2→25},
     * returning 10 and 25 in HashMap order.
     */
    private List<Integer> collectSelectedIds() {
        List<Integer> selectedIds = new ArrayList<>();
        Map<Integer, Integer> allParts = new HashMap<>();
        for (PartBean part : parts) {
            allParts.put(part.getCategoryId(), part.getDressUpId());
        }
        for (Integer ids : pendingGoods.keySet()) {
            ReloadGoodsBean goods = (ReloadGoodsBean) pendingGoods.get(ids);
            if (goods != null) {
                allParts.put(goods.getCategoryId(), goods.getId());
            }
        }
        for (Integer ids : allParts.keySet()) {
            selectedIds.add(allParts.get(ids));
        }
        return selectedIds;
    }
}
