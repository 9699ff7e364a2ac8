/*
 * Shows the pet codex as a three-column grid, with a detail card for one pet and a bottom panel
 * that switches whether an owned pet accompanies the home. initData reads the player's level and
 * feed progress from AppConfig, sets up the grid and its click listener, then asks the presenter
 * to load; the presenter answers through onCodexLoaded, which fills the adapter, counts unlocked
 * and in-use pets and shows the pet at the player's level. A tap on a cell records selectedPetId
 * and selectedPosition, which toggleAccompany later sends to AdoptApiService and uses to patch the
 * adapter row. ownedCount is shared by the load, the recount and the toggle.
 */
package com.normedex.diy.mvp.ui.adoptPet;

import com.normedex.diy.mvp.ui.sharedp.AppConfig;
import com.normedex.diy.utils.ToastUtils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.normedex.diy.mvp.ui.listener.ResultCallback;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.normedex.diy.R;
import com.normedex.diy.base.LBaseActivity;
import com.normedex.diy.di.component.DaggerAdoptCodexComponent;
import com.normedex.diy.mvp.api.service.AdoptApiService;
import com.normedex.diy.mvp.presenter.AdoptCodexPresenter;
import com.normedex.diy.mvp.ui.adoptPet.adapter.CodexListAdapter;
import com.normedex.diy.mvp.ui.adoptPet.entity.CodexBean;
import com.normedex.diy.mvp.ui.sharedp.PetImageLoader;
import com.normedex.diy.utils.DensityUtils;
import com.normedex.diy.utils.ImageLoader;
import com.normedex.diy.widget.recycler.ReDecorationUtils;

import com.normedex.diy.mvp.contract.AdoptCodexContract;

import com.normedex.diy.mvp.ui.listener.SingleClickListener;

import java.util.List;

import org.simple.eventbus.EventBus;

import pl.droidsonroids.gif.GifImageView;

import com.normedex.diy.mvp.ui.listener.ItemClickListener;

import static com.jess.arms.utils.Preconditions.checkNotNull;

public class AdoptCodexActivity extends LBaseActivity<AdoptCodexPresenter> implements AdoptCodexContract.View {

    @BindView(R.id.adopt_pet_level)
    TextView adoptPetLevel;
    @BindView(R.id.adopt_pet_pro)
    ProgressBar adoptPetPro;
    @BindView(R.id.adopt_pet_iv)
    GifImageView adoptPetIv;
    @BindView(R.id.adopt_pet_name)
    TextView adoptPetName;
    @BindView(R.id.adopt_pet_content)
    TextView adoptPetContent;
    @BindView(R.id.adopt_pet_mode_lock)
    ImageView adoptPetModeLock;
    @BindView(R.id.adopt_pet_mode_content)
    TextView adoptPetModeContent;
    @BindView(R.id.adopt_pet_collect_pro)
    ProgressBar adoptPetCollectPro;
    @BindView(R.id.adopt_pet_collect_num)
    TextView adoptPetCollectNum;
    @BindView(R.id.adopt_pet_list)
    RecyclerView adoptPetList;
    @BindView(R.id.list_error)
    TextView listError;
    @BindView(R.id.needOffsetView)
    View needOffsetView;
    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.adopt_pet_bottom_name)
    TextView adoptPetBottomName;
    @BindView(R.id.adopt_pet_have)
    TextView adoptPetHave;
    @BindView(R.id.adopt_pet_to_accompany)
    ImageView adoptPetToAccompany;
    @BindView(R.id.adopt_pet_in_company)
    ImageView adoptPetInCompany;
    @BindView(R.id.adopt_pet_un_accompany)
    ImageView adoptPetUnAccompany;
    @BindView(R.id.adopt_pet_bottom_cl)
    ConstraintLayout adoptPetBottomCl;
    @BindView(R.id.adopt_pet_codex_ll)
    LinearLayout adoptPetCodexCl;

    @BindView(R.id.adopt_pet_cl)
    ConstraintLayout adoptPetCl;

    @BindView(R.id.adopt_pet_info)
    RelativeLayout adoptPetInfo;


    private CodexListAdapter adapter;


    /**
     * collectedCount counts unlocked entries, and ownedCount counts those that are also in use
     * (isUse 1); both are rebuilt in onCodexLoaded, and ownedCount is also rebuilt by
     * countOwnedPets and shifted by toggleAccompany.
     */
    private int collectedCount = 0;
    private int ownedCount = 0;
    /**
     * Player level from AppConfig; it is the 1-based index of the pet shown after loading and the
     * limit that decides how each pet's level bar is filled.
     */
    private int unlockLevel = 1;
    private int feedProgress = 0;
    /**
     * Set only by a grid tap, so both stay 0 until the user picks a cell; toggleAccompany sends
     * selectedPetId and updates the adapter row at selectedPosition.
     */
    private int selectedPetId = 0;
    private int selectedPosition = 0;


    /**
     * Starts this screen from any activity; it needs no extras.
     */
    public static void start(Activity context) {
        Intent intent = new Intent(context, AdoptCodexActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setStatusBar(needOffsetView);
        initListeners();
        // The bottom panel stays hidden until a cell is tapped, so the accompany buttons cannot be
        // reached before a selection exists.
        adoptPetBottomCl.setVisibility(View.GONE);
        unlockLevel = AppConfig.getInstance().getLevel();
        feedProgress = AppConfig.getInstance().getFeedProgress();

        adapter = new CodexListAdapter();
        // Three columns with 13dp spacing; the same column count of 3 must be passed to the
        // spacing decoration.
        adoptPetList.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        ReDecorationUtils.addGridEdgeSpacing(adoptPetList, DensityUtils.dpToPx(13.0F), 3, false);
        adoptPetList.setAdapter(adapter);
        adapter.setListener(new ItemClickListener<CodexBean>() {
            @Override
            public void onItemClick(CodexBean data, int position) {

                if (adoptPetBottomCl.getVisibility() != View.VISIBLE) {
                    adoptPetBottomCl.setVisibility(View.VISIBLE);
                }

                if (data != null) {
                    selectedPetId = data.getId();
                    selectedPosition = position;
                    // The adapter index is 0-based, but levels start at 1, so the third cell
                    // (position 2) shows as LV.3.
                    showPetDetail(data, position + 1);
                }
            }
        });


        // Results come back through onCodexLoaded.
        mPresenter.loadCodex();
    }

    private void initListeners() {
        // The width is only known after layout, so the scaling is done in the first global layout
        // pass.
        adoptPetCodexCl.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (null != adoptPetCodexCl) {
                    // Removing the listener makes the scaling run once and not on every later
                    // layout pass.
                    adoptPetCodexCl.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    int width = DensityUtils.dp2px(AdoptCodexActivity.this, 156f);

                    int diff = DensityUtils.dp2px(AdoptCodexActivity.this, 30f);

                    // Scale the pet card down when half of the codex area is narrower than it
                    int rightWidth = adoptPetCodexCl.getWidth() / 2 - diff;
                    // Example at 2 px per dp: the card is 312px wide and the gap is 60px, so for a
                    // 600px area rightWidth is 300 − 60 = 240; that is less than 312, so the card
                    // is scaled to 240/312 ≈ 0.77.
                    if (rightWidth < width) {
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) adoptPetCl.getLayoutParams();
                        layoutParams.leftMargin = 0;
                        layoutParams.gravity = Gravity.CENTER;
                        adoptPetCl.setLayoutParams(layoutParams);

                        // Multiplying by 1.0f gives float division; integer division would make
                        // any shrink factor 0.
                        float scale = rightWidth / (width * 1.0f);
                        adoptPetCl.setScaleX(scale);
                        adoptPetCl.setScaleY(scale);
                        adoptPetInfo.setScaleX(scale);
                        adoptPetInfo.setScaleY(scale);
                    }

                }
            }
        });


        titleBack.setOnClickListener(v -> {
            getSoundTwo();
            killMyself();
        });

        adoptPetUnAccompany.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // If the selected pet is the only one in use, the removal is refused with a toast
                // and no request is sent.
                if (1 == countOwnedPets()) {
                    ToastUtils.show("家园至少有1只小猪陪伴哦！");
                    return;
                }
                toggleAccompany(false);
            }
        });

        adoptPetToAccompany.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // A pet is added only while fewer than AppConfig's maximum are in use; otherwise a
                // toast shows the limit.
                if (countOwnedPets() < AppConfig.getInstance().getMaxHomePets()) {
                    toggleAccompany(true);
                } else {
                    ToastUtils.show("每个家园最多可以展示 " + AppConfig.getInstance().getMaxHomePets() + " 只小猪哦\n你可以把不喜欢的小猪送回到农场");
                }
            }
        });

        adoptPetBottomCl.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Tapping the panel hides it, and the selection index -1 clears the highlighted
                // cell.
                if (adoptPetBottomCl.getVisibility() == View.VISIBLE) {
                    adoptPetBottomCl.setVisibility(View.GONE);
                    if (null != adapter) {
                        adapter.setSelectedPosition(-1);
                    }
                }
            }
        });
    }


    /**
     * Recounts unlocked, in-use entries from the adapter's current data, so the count follows
     * local toggles; if the adapter or its data is null, it returns the last stored ownedCount.
     */
    private int countOwnedPets() {
        if (null != adapter && null != adapter.getData()) {
            ownedCount = 0;
            for (CodexBean item : adapter.getData()) {
                if (null != item && 1 == item.getUnlocked()) {
                    if (1 == item.getIsUse()) {
                        ownedCount++;
                    }
                }
            }
        }
        return ownedCount;
    }


    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_adopt_codex;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerAdoptCodexComponent.builder()
                .appComponent(appComponent)
                .view(AdoptCodexActivity.this)
                .build()
                .inject(AdoptCodexActivity.this);
    }

    @Override
    public void showMessage(@NonNull String message) {
        checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }


    @Override
    public void launchActivity(@NonNull Intent intent) {
        checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }


    @Override
    public void onCodexLoaded(List<CodexBean> codexList) {

        // A null or empty list, or a missing adapter, goes to the error branch, which shows the
        // message and resets the counter to 0/0.
        if (null != codexList && codexList.size() > 0 && null != adapter) {

            listError.setVisibility(View.GONE);

            adapter.setData2(codexList);

            try {
                collectedCount = 0;
                ownedCount = 0;
                for (CodexBean item : codexList) {
                    if (null != item && 1 == item.getUnlocked()) {
                        collectedCount++;
                        if (1 == item.getIsUse()) {
                            ownedCount++;
                        }
                    }
                }

                // Example: 12 entries with 5 unlocked set the bar to 5 of 12 and the text to
                // "5/12".
                adoptPetCollectPro.setMax(codexList.size());
                adoptPetCollectPro.setProgress(collectedCount);
                adoptPetCollectNum.setText(collectedCount + "/" + codexList.size());

                // This keeps unlockLevel − 1 inside the list; the bottom panel is not opened here,
                // so the detail card changes but no selection is made.
                if (codexList.size() >= unlockLevel) {
                    showPetDetail(codexList.get(unlockLevel - 1), unlockLevel);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            try {
                listError.setVisibility(View.VISIBLE);
                adoptPetCollectNum.setText("0/0");
                adoptPetCollectPro.setProgress(0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * position is the 1-based level shown for the pet; it is compared with unlockLevel to choose
     * how the level bar is filled.
     */
    private void showPetDetail(CodexBean data, int position) {
        try {
            adoptPetName.setText(data.getName());
            adoptPetContent.setText(data.getDescription());
            adoptPetLevel.setText("等级 : LV." + position);

            // Level 1 gets its own text for how the pet is obtained; every higher level gets a
            // text that includes its level number.
            if (1 == position) {
                adoptPetModeContent.setText("领取宠物蛋获得");
            } else {
                adoptPetModeContent.setText("通过喂养升级到" + position + "级");
            }

            // Example with unlockLevel 3: LV.1 to LV.3 show a full bar, LV.4 shows feedProgress
            // out of the level-up feed count, and LV.5 and above show an empty bar.
            if (position <= unlockLevel) {
                adoptPetPro.setMax(1);
                adoptPetPro.setProgress(1);
            } else if (position == unlockLevel + 1) {
                adoptPetPro.setMax(AppConfig.getInstance().getLevelUpFeedCount());
                adoptPetPro.setProgress(feedProgress);
            } else {
                adoptPetPro.setMax(1);
                adoptPetPro.setProgress(0);
            }

            adoptPetBottomName.setText(data.getName());
            // A locked pet (unlocked 0) shows the lock icon and its locked image, with all three
            // accompany buttons hidden; an owned pet loads its animated image and shows "add" when
            // not in use, or "in company" plus "remove" when in use.
            if (data.getUnlocked() == 0) {
                adoptPetHave.setText("未获得");
                adoptPetToAccompany.setVisibility(View.GONE);
                adoptPetInCompany.setVisibility(View.GONE);
                adoptPetUnAccompany.setVisibility(View.GONE);
                adoptPetModeLock.setVisibility(View.VISIBLE);


                ImageLoader.getInstance().loadImage(this, ImageLoader.getFullUrl(data.getLockedImage()), adoptPetIv);
            } else {
                adoptPetHave.setText("已拥有");
                adoptPetModeLock.setVisibility(View.GONE);
                adoptPetToAccompany.setVisibility(data.getIsUse() == 0 ? View.VISIBLE : View.GONE);
                adoptPetInCompany.setVisibility(1 == data.getIsUse() ? View.VISIBLE : View.GONE);
                adoptPetUnAccompany.setVisibility((1 == data.getIsUse() ? View.VISIBLE : View.GONE));

                PetImageLoader loader = new PetImageLoader();
                loader.load(this, ImageLoader.getFullUrl(data.getDynamicImage()), adoptPetIv);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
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
     * Shows the loading dialog and sends the toggle for selectedPetId; the dialog is hidden
     * whatever the result, but the screen and adapter change only when the service reports true.
     */
    private void toggleAccompany(final boolean toAdd) {
        showDialog();
        new AdoptApiService().togglePetAccompany(selectedPetId, new ResultCallback<Boolean>() {
            @Override
            public void onResult(Boolean res) {
                hideDialog();

                if (res) {
                    // The two tagged events let other screens listening on those tags refresh
                    // their pets.
                    EventBus.getDefault().post(Boolean.TRUE, "farm_pet_toggle");
                    EventBus.getDefault().post(Boolean.TRUE, "farm_pet_toggle_R");

                    try {
                        adoptPetToAccompany.setVisibility(toAdd ? View.GONE : View.VISIBLE);
                        adoptPetInCompany.setVisibility(toAdd ? View.VISIBLE : View.GONE);
                        adoptPetUnAccompany.setVisibility(toAdd ? View.VISIBLE : View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The bounds check keeps selectedPosition inside the adapter list, and only
                    // unlocked rows have isUse changed.
                    if (null != adapter && null != adapter.getData() && adapter.getData().size() > selectedPosition) {
                        if (1 == adapter.getData().get(selectedPosition).getUnlocked()) {
                            adapter.getData().get(selectedPosition).setIsUse(toAdd ? 1 : 0);


                            adapter.notifyDataSetChanged();

                            if (toAdd) {
                                ownedCount++;
                            } else {
                                ownedCount--;
                                // ownedCount is clamped so repeated removals never take it below
                                // zero.
                                if (ownedCount < 0) {
                                    ownedCount = 0;
                                }
                            }
                        }
                    }

                }

            }
        });

    }


}
