/*
 * Runs a dress-up screen that swaps between a role fragment and a pets fragment in one container,
 * shows the coin balance, and offers to save on exit. The role and pets beans arrive as
 * Serializable extras and are handed to each fragment when switchContent first creates it. The
 * isPets flag chooses which fragment appears first. The container size, measured after layout and
 * on each window-focus change, is pushed into whichever fragments exist. Both back paths go
 * through showSaveDialog, which asks the presenter to save unsaved role and pet changes.
 * onSaveResult chains the pet save after the role save and finishes once the final step reports
 * back.
 */
package com.normedex.diy.mvp.ui.activity;

import android.annotation.SuppressLint;
import com.normedex.diy.utils.ToastUtils;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.normedex.diy.mvp.ui.listener.SingleClickListener;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.lxj.xpopup.XPopup;
import com.normedex.diy.R;
import com.normedex.diy.base.LBaseActivity;
import com.normedex.diy.di.component.DaggerWarmChangeComponent;
import com.normedex.diy.mvp.presenter.WarmChangePresenter;
import com.normedex.diy.mvp.ui.entity.ChangeChildBean;
import com.normedex.diy.mvp.ui.entity.ChangeTabBean;
import com.normedex.diy.mvp.ui.entity.HomeInfoBean;
import com.normedex.diy.mvp.ui.fragment.WarmPetsFragment;
import com.normedex.diy.mvp.ui.fragment.WarmRoleFragment;
import com.normedex.diy.mvp.ui.popup.BindRelationPopup;
import com.normedex.diy.mvp.ui.sharedp.UserPrefs;
import com.normedex.diy.utils.DensityUtils;
import com.normedex.diy.utils.SPUtils;

import com.normedex.diy.mvp.contract.WarmChangeContract;

import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class WarmChangeActivity extends LBaseActivity<WarmChangePresenter> implements WarmChangeContract.View {

    @BindView(R.id.needOffsetView)
    View needOffsetView;
    @BindView(R.id.warm_role_btn)
    ImageView warmRoleBtn;
    @BindView(R.id.warm_pets_btn)
    ImageView warmPetsBtn;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.warm_container)
    FrameLayout warmContainer;

    // 片段
    private WarmRoleFragment roleFragment;
    private WarmPetsFragment petsFragment;
    /**
     * Holds the fragment last added or shown; switchContent hides it before showing another.
     */
    private Fragment currentFragment;

    private boolean isPets = false;

    /**
     * Starts as the screen size and is replaced by the container's measured size once layout or
     * focus changes report it.
     */
    private int containerWidth;
    private int containerHeight;

    /**
     * These defaults are recomputed from the screen size in initData before they are used.
     */
    private int layoutWidth = 960;
    private int layoutHalfHeight = 960;

    /**
     * Without petsBean or isPets extras, the pets fragment later receives a null bean and the role
     * fragment is shown first.
     */
    public static void start(Activity from, HomeInfoBean.RoleBean rolePets) {
        Intent intent = new Intent(from, WarmChangeActivity.class);
        intent.putExtra("roleBean", rolePets);
        from.startActivity(intent);
    }

    public static void startWithPets(Activity from, HomeInfoBean.RoleBean rolePets, HomeInfoBean.PetsBean petsBean, boolean pets) {
            Intent intent = new Intent(from, WarmChangeActivity.class);
            intent.putExtra("roleBean", rolePets);
            intent.putExtra("petsBean", petsBean);
            intent.putExtra("isPets", pets);
            from.startActivity(intent);
    }


    /**
     * The balance button opens the recharge screen only for a logged-in user; otherwise it posts
     * an event asking for the login popup.
     */
    @OnClick({R.id.title_back, R.id.tv_money})
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_back) {
            getSoundOne();
            showSaveDialog();

        } else if (id == R.id.tv_money) {
            getSoundOne();
            if (!UserPrefs.getInstance().isLogin()) {
                EventBus.getDefault().post(this, "login_popup_visible");
                return;
            }
            VipActivity.startActivity(this, "充值中心");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 清理 Fragment 引用
        roleFragment = null;
        petsFragment = null;
        currentFragment = null;
    }

    /**
     * Because no state is saved, the fragment manager has nothing to restore, and initData sets
     * the fragments up again.
     */
    @Override
    @SuppressLint("MissingSuperCall")
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        // 不调用 super，阻止状态保存
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showSaveDialog();
            return false; // 返回 false 阻止默认行为，由我们控制关闭Activity
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Runs on both gaining and losing focus, re-measuring the container and resizing any
        // fragment already created.
        resizeRoleFragment();
        resizePetsFragment();
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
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
    public void initData(@Nullable Bundle savedInstanceState) {
        setStatusBar(needOffsetView);
        tvMoney.setText(UserPrefs.getInstance().getMoneyText());
        setupButtons();

        try {
            isPets = getIntent().getBooleanExtra("isPets", false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Resets the stored role and pet positions to 0 each time the screen opens.
        SPUtils.getInstance().put("rolePosition", 0);
        SPUtils.getInstance().put("petsPosition", 0);

        // Screen size serves as a fallback until the container has been laid out.
        containerWidth = DensityUtils.getScreenWidth(this);
        containerHeight = DensityUtils.getScreenHeight(this);

        // This is a one-shot listener that removes itself on the first layout pass. switchContent
        // at the end of initData runs before that pass, so the first fragment is created with the
        // screen-size fallback.
        warmContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (warmContainer != null){
                    warmContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    containerWidth = warmContainer.getWidth();
                    containerHeight = warmContainer.getHeight();
                }
            }
        });

        // Multiplying before dividing keeps integer precision; a 1080-pixel-wide screen gives 1080
        // × 1127 / 1125 = 1081.
        layoutWidth = DensityUtils.getScreenWidth(this) * 1127 / 1125;
        layoutHalfHeight = DensityUtils.getScreenHeight(this) / 2;

        RelativeLayout.LayoutParams roleBtnLp = (RelativeLayout.LayoutParams) warmRoleBtn.getLayoutParams();
        RelativeLayout.LayoutParams petsBtnLp = (RelativeLayout.LayoutParams) warmPetsBtn.getLayoutParams();
        // Both toggle buttons sit at half of the smaller of the two lengths, minus the bar height.
        // On a 1080×2340 screen the width 1081 is smaller than 1170, so the margin is 540 minus
        // the bar height.
        if (layoutWidth > layoutHalfHeight){
            roleBtnLp.topMargin =  (layoutHalfHeight/2) - (int)DensityUtils.getBarHeight(this);
            petsBtnLp.topMargin =  (layoutHalfHeight/2) - (int)DensityUtils.getBarHeight(this);
        } else {
            roleBtnLp.topMargin =  (layoutWidth/2) - (int)DensityUtils.getBarHeight(this);
            petsBtnLp.topMargin =  (layoutWidth/2) - (int)DensityUtils.getBarHeight(this);
        }

        // Only the button for the fragment not on screen is visible.
        warmRoleBtn.setVisibility(isPets ? View.VISIBLE : View.INVISIBLE);
        warmPetsBtn.setVisibility(isPets ? View.INVISIBLE : View.VISIBLE);
        switchContent(!isPets ? warmRoleBtn : warmPetsBtn);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerWarmChangeComponent.builder()
                .appComponent(appComponent)
                .activity(this)
                .build()
                .inject(this);
    }

    @Override
    public void showTabs(List<ChangeTabBean> tabs) {
    }

    @Override
    public void showChildren(List<ChangeChildBean> childList, long tabId) {
    }

    @Override
    public void onSaveResult(int category, List<ChangeChildBean> savedItems, List<ChangeChildBean> remainingUnsavedItems, boolean fromMainButton) {
        // A true flag marks the last save step: the home screen is told to refresh, a toast
        // confirms, and the screen closes.
        if (fromMainButton) {
            EventBus.getDefault().post(true, "refresh_home_dress_up");
            ToastUtils.show("保存成功");
            killMyself();
        } else {
            if (mPresenter != null) {
                // An earlier step's result triggers the pet save (category 2) with the flag set,
                // so that request is the final step.
                mPresenter.saveClothingList(2, remainingUnsavedItems, true);
            }
        }
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_warm_change;
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void hideLoading() {
        hideDialog();
    }

    private void showSaveDialog() {

        // Role changes take priority. Confirming saves them under category 1, and pending pet
        // changes are passed along with the flag false so onSaveResult continues with the pet
        // save.
        if (this.roleFragment != null && roleFragment.getUnsavedChanges().size() > 0){
            new XPopup.Builder(this)
            .asCustom(new BindRelationPopup(
                    this,
                    getResources().getDrawable(R.drawable.popup_bind_relation_smiling_face_bg),
                    "是否保存已拥有的部件装扮？",
                    "保存",
                    "不保存",
                    new OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            if (WarmChangeActivity.this.petsFragment != null && petsFragment.getChangedItems().size() > 0){
                                if (mPresenter != null) {
                                    mPresenter.saveClothingByRole(1,roleFragment.getUnsavedChanges(),petsFragment.getChangedItems(),false);
                                }
                            }else {
                                if (mPresenter != null) {
                                    mPresenter.saveClothingByRole(1,roleFragment.getUnsavedChanges(),new ArrayList<>(),true);
                                }
                            }
                        }
                    },
                    new OnCancelListener() {
                        @Override
                        public void onCancel() {
                            // Declining closes the screen without saving anything.
                            killMyself();
                        }
                    }
            )).show();
        } else if (this.petsFragment != null && petsFragment.getChangedItems().size() > 0){
            // Reached only when there are no unsaved role changes but there are pet changes.
            new XPopup.Builder(this)
            .asCustom(new BindRelationPopup(
                    this,
                    getResources().getDrawable(R.drawable.popup_bind_relation_smiling_face_bg),
                    "是否保存已拥有的部件装扮？",
                    "保存",
                    "不保存",
                    new OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            if (mPresenter != null) {
                                    mPresenter.saveClothingList(2,petsFragment.getChangedItems() ,true);
                            }
                        }
                    },
                    new OnCancelListener() {
                        @Override
                        public void onCancel() {
                            killMyself();
                        }
                    }
            )).show();
        } else {
            // With nothing to save, back closes the screen at once.
            killMyself();
        }
    }

    private void resizeRoleFragment() {
        if (roleFragment != null && warmContainer != null) {
                    // Overwrites the shared container fields too, so fragments created later in
                    // switchContent use the measured size.
                    containerWidth = warmContainer.getWidth();
                    containerHeight = warmContainer.getHeight();

                    roleFragment.setScreenSize(containerWidth, containerHeight);
        }
    }

    private void resizePetsFragment() {
        if (petsFragment != null && warmContainer != null) {
                    containerWidth = warmContainer.getWidth();
                    containerHeight = warmContainer.getHeight();

                    petsFragment.onContainerSize(containerWidth, containerHeight);
        }
    }

    /**
     * Triggered by the gold_ui_refresh event tag; the boolean argument is ignored and the balance
     * text is simply re-read.
     */
    @Subscriber(tag = "gold_ui_refresh")
    public void goldRefresh(boolean update) {
        try {
            tvMoney.setText(UserPrefs.getInstance().getMoneyText());
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }


    /**
     * 设置角色和宠物切换按钮的点击事件，并清除已添加的 Fragment
     */
    private void setupButtons() {
        warmRoleBtn.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                switchContent(warmRoleBtn);
            }
        });

        warmPetsBtn.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                switchContent(warmPetsBtn);
            }
        });
        // On first setup both fragment fields are still null, so this commits an empty
        // transaction.
        clearFragments();
    }

    private void clearFragments() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (roleFragment != null && roleFragment.isAdded()) {
            transaction.remove(roleFragment);
        }
        if (petsFragment != null && petsFragment.isAdded()) {
            transaction.remove(petsFragment);
        }
        // Allows committing even after state could have been saved, consistent with this screen
        // keeping no saved state.
        transaction.commitAllowingStateLoss();
        roleFragment = null;
        petsFragment = null;
    }

    /**
     * 根据传入的按钮，显示对应的Fragment。
     * 如果Fragment为空，则创建并添加到FragmentContainer中。
     */
    public void switchContent(View view) {
        // Creates each fragment lazily, adds the first one shown, and afterwards hides the current
        // fragment and adds or shows the target. The other two fragments stay in the manager while
        // hidden, which keeps their unsaved edits available to showSaveDialog.
        Fragment targetFragment;

        if (view == warmRoleBtn) {
            if (roleFragment == null) {
                roleFragment = WarmRoleFragment.newInstance(containerWidth, containerHeight);
                roleFragment.setRoleBean((HomeInfoBean.RoleBean) getIntent().getSerializableExtra("roleBean"));
            } else {
                roleFragment.setScreenSize(containerWidth, containerHeight);
            }
            warmRoleBtn.setSelected(true);
            targetFragment = roleFragment;

            warmRoleBtn.setVisibility(View.INVISIBLE);
            warmPetsBtn.setVisibility(View.VISIBLE);
        } else if (view == warmPetsBtn) {
            if (petsFragment == null) {
                petsFragment = WarmPetsFragment.newInstance(containerWidth, containerHeight);
                petsFragment.setPets((HomeInfoBean.PetsBean) getIntent().getSerializableExtra("petsBean"));
            } else {
                petsFragment.onContainerSize(containerWidth, containerHeight);
            }
            warmPetsBtn.setSelected(true);
            targetFragment = petsFragment;

            warmRoleBtn.setVisibility(View.VISIBLE);
            warmPetsBtn.setVisibility(View.INVISIBLE);
        } else {
            return;
        }

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        // On the first call the target is added and becomes current, so the equality check below
        // returns before the committed transaction is used again.
        if (currentFragment == null) {
            transaction.add(warmContainer.getId(), targetFragment).commitAllowingStateLoss();
            currentFragment = targetFragment;
        }

        if (currentFragment == targetFragment) {
            return;
        }

        // A target never added yet is added on its first visit; after that it is only shown again.
        if (!targetFragment.isAdded()) {
            transaction.hide(currentFragment)
                    .add(warmContainer.getId(), targetFragment)
                    .commitAllowingStateLoss();
        } else {
            transaction.hide(currentFragment).show(targetFragment).commitAllowingStateLoss();
        }

        currentFragment = targetFragment;
    }
}
