/*
 * Runs a dress-up editor for one role: it draws the role's clothing as layered views in a frame,
 * lets the user pick items through tabbed pages, and saves or buys the result through the
 * presenter. Each pick arrives on an EventBus tag and goes through applyChangeToRole, which merges
 * it into currentList and settles the clash between type 2 and types 6 and 7. After that,
 * refreshCompleteButton and refreshChangeViews redraw the button and the layered views from that
 * list. clothingList holds the last saved outfit and currentList the edited one, while undoStack
 * and redoStack hold snapshots of currentList. updateLayoutSize always runs before setupWarmView
 * builds the frame, in the global-layout callback or the initScreenSize fallback.
 */
package com.normedex.diy.mvp.ui.fragment;

import android.app.Activity;
import com.normedex.diy.utils.ToastUtils;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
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
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.normedex.diy.R;
import com.normedex.diy.base.LBaseFragment;
import com.normedex.diy.di.component.DaggerWarmRoleComponent;
import com.normedex.diy.mvp.presenter.WarmRolePresenter;
import com.normedex.diy.mvp.ui.activity.VipActivity;
import com.normedex.diy.mvp.ui.adapter.ChangeTabAdapter;
import com.normedex.diy.mvp.ui.entity.ChangeChildBean;
import com.normedex.diy.mvp.ui.entity.ChangeTabBean;
import com.normedex.diy.mvp.ui.entity.HomeInfoBean;
import com.normedex.diy.mvp.ui.popup.BindRelationTwoPopup;
import com.normedex.diy.mvp.ui.popup.ChangePurchasePopup;
import com.normedex.diy.mvp.ui.popup.ChangeResetPopup;
import com.normedex.diy.mvp.ui.sharedp.ClothingPrefs;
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

import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.normedex.diy.mvp.contract.WarmRoleContract;
import com.normedex.diy.mvp.ui.listener.ViewClickListener;

/**
 * The presenter is injected in setupFragmentComponent and reports back through showTabs,
 * onSaveResult and onPurchaseSuccess.
 */
public class WarmRoleFragment extends LBaseFragment<WarmRolePresenter> implements WarmRoleContract.View {


    /**
     * Each bound field is looked up by its id in the layout that initView inflates.
     */
    @BindView(R.id.role_top_bg)
    RelativeLayout roleTopBg;
    /**
     * Frame that stacks the role image, the eyes view and one view per clothing type; its bottom
     * margin is scaled in setupWarmView.
     */
    @BindView(R.id.role_warm_change)
    FrameLayout roleWarmChange;
    /**
     * Sized to warmWidth by warmHeight in setupWarmView.
     */
    @BindView(R.id.image_warm_change)
    ImageView imageWarmChange;
    /**
     * Selected while undoStack has entries; undo and redo toggle it.
     */
    @BindView(R.id.role_image_revoke)
    ImageView roleImageRevoke;
    /**
     * Selected while redoStack has entries.
     */
    @BindView(R.id.role_image_reduction)
    ImageView roleImageReduction;
    @BindView(R.id.role_image_reset)
    ImageView roleImageReset;
    @BindView(R.id.ll_function_btn)
    LinearLayout llFunctionBtn;
    @BindView(R.id.role_change_tab)
    RecyclerView roleChangeTab;
    @BindView(R.id.role_change_vp)
    ViewPager2 roleChangeVp;
    /**
     * Its selected state is the gate that submitChanges checks, and refreshCompleteButton sets
     * both that state and its text.
     */
    @BindView(R.id.title_complete)
    TextView titleComplete;
    /**
     * Handed to setStatusBar in initData.
     */
    @BindView(R.id.needOffsetView)
    View needOffsetView;
    /**
     * Measured once in the global-layout callback to get screenWidth and screenHeight.
     */
    @BindView(R.id.fragment_role_layout)
    RelativeLayout fragmentRoleLayout;
    /**
     * One Animation instance is shared by both eyes; onDestroy drops the reference.
     */
    private Animation eyesAnimation;
    private ChangeTabAdapter tabAdapter;
    private int warmWidth; // 装扮框宽度
    private int warmHeight; // 装扮框高度
    /**
     * warmScaleX and warmScaleY map the 334 by 564 coordinates and bitmap sizes into pixels inside
     * the frame, and they stay 0 until updateLayoutSize runs.
     */
    private float warmScaleX; // 装扮框宽度缩放
    private float warmScaleY; // 装扮框高度缩放
    /**
     * Null until setRoleBean or warmChangeLoginRefresh sets it; each reader here checks it for
     * null first.
     */
    private HomeInfoBean.RoleBean role;
    /**
     * Index 0 is the extra tab that showTabs inserts, so 1 is the first tab the presenter
     * supplies.
     */
    private int selectedTab = 1; // 默认选中的标签索引

    /* 操作狀態棧 */
    private List<List<ChangeChildBean>> undoStack = new ArrayList<>();
    /**
     * undoStack gets one snapshot per pick, undo moves its top snapshot here, and every new pick
     * empties this stack.
     */
    private List<List<ChangeChildBean>> redoStack = new ArrayList<>();
    /**
     * Baseline for refreshCompleteButton, getUnsavedChanges and for undo once undoStack is empty;
     * onSaveResult rebuilds it from currentList.
     */
    private List<HomeInfoBean.ClothingBean> clothingList = new ArrayList<>(); // 当前装扮列表
    private List<ChangeChildBean> pendingList = new ArrayList<>();
    /**
     * Rebuilt by refreshCompleteButton from the currentList entries whose isExt is 0.
     */
    private List<ChangeChildBean> purchaseList = new ArrayList<>(); // 待购买列表
    /**
     * applyChangeToRole keeps it sorted by weight ascending. showTabs passes this same object to
     * ChangeFragment, so it is emptied and refilled rather than reassigned.
     */
    private List<ChangeChildBean> currentList = new ArrayList<>(); // 当前操作后的列表

    // 控制顶部布局的最大高度
    private int maxTopHeight = 960; // 默认最大高度（像素）
    /**
     * A value of 0 means not measured yet; initScreenSize checks for it.
     */
    private int screenWidth = 0;
    private int screenHeight = 0;
    /**
     * Drops below 1 only when updateLayoutSize caps the top background at half the screen height,
     * and setupWarmView then scales the frame's bottom margin by it.
     */
    private float scaleFactor = 1;

    /**
     * Holds the purchase popup so that its confirm callback can dismiss it.
     */
    BasePopupView popupView;



    /**
     * Handles one item pick. It copies the bean, applies it, refreshes the button, takes a
     * snapshot for undo and redraws. A pick therefore always clears redo history, even when the
     * outfit does not change.
     */
    @Subscriber(tag = "change_child_click_role")
    public void setChangeChildClick(ChangeChildBean bean) {
        // A null pick leaves the lists, the stacks and the views as they are.
        if (bean == null) return;
        // Builds a new bean from the incoming fields, so applyChangeToRole stores this object
        // rather than the one the sender holds.
        ChangeChildBean presentBean = new ChangeChildBean(bean.getType(), bean.getReplaceType()
                , bean.isMy(), bean.getClothing(), bean.getSerialNum(), bean.getName(), bean.getPrice()
                , bean.getX(), bean.getY(), bean.getResource()
                , bean.getObtainType(), bean.getIsExt(), bean.getIsUse()
                , bean.isNoSelect(), bean.getWeight(), false);
        // For a take-off pick, the copy takes on the id, image and position of the role's first
        // item of the same type, marked owned and default. applyChangeToRole still reads
        // isNoSelect from this copy.
        if (bean.isNoSelect() && role != null && role.getClothingList() != null) {
            List<HomeInfoBean.ClothingBean> allList = new ArrayList<>(role.getClothingList());
            for (int i = 0; i < allList.size(); i++) {
                if(allList.get(i).getType()== bean.getType()){
                    presentBean.setClothing(allList.get(i).getId());
                    presentBean.setResource(allList.get(i).getImageUrl());
                    presentBean.setX(allList.get(i).getLeft());
                    presentBean.setY(allList.get(i).getTop());
                    presentBean.setIsExt(1);
                    presentBean.setPurchaseSelect(false);
                    presentBean.setIsDefault(true);
                    break;
                }
            }
        }

        // 通知每个装扮(角色)栏选中状态变化
        EventBus.getDefault().post(bean, "set_change_frame_role");
        // 应用本次选择的装扮
        applyChangeToRole(presentBean);
        // Must run before the snapshot is taken, because it rebuilds purchaseList and the button
        // from the currentList that was just merged.
        refreshCompleteButton();
        // 保存状态，供撤销
        List<ChangeChildBean> presentList = new ArrayList<>();
        // Each snapshot entry is a new bean that keeps only id, replace type, position, resource,
        // type, isExt and weight, so currentList and the snapshot share no objects.
        // onPurchaseSuccess therefore updates the stacks and currentList separately.
        for (int i = 0;i <currentList.size();i++){
            presentList.add(new ChangeChildBean(currentList.get(i).getClothing(), currentList.get(i).getReplaceType()
                    , currentList.get(i).getX(), currentList.get(i).getY(), currentList.get(i).getResource(), currentList.get(i).getType()
                    , currentList.get(i).getIsExt(), currentList.get(i).getWeight(), false));
        }
        // Starting a new branch discards redo history: after two undos, a new pick empties
        // redoStack, and redo has nothing left.
        undoStack.add(presentList);
        redoStack.clear();
        // Undo becomes available and redo unavailable, matching the two stacks.
        roleImageReduction.setSelected(false);
        roleImageRevoke.setSelected(true);
        // 刷新结果图
        refreshChangeViews();
    }




    /**
     * Returns at once unless refreshCompleteButton selected the button. If anything is unbought it
     * opens a purchase popup over purchaseList; otherwise it asks the presenter to save
     * currentList with the flag false.
     */
    private void submitChanges() {

        if (!titleComplete.isSelected()) return;
        if (purchaseList.size() > 0) {
            ChangePurchasePopup changePurchasePopup = new ChangePurchasePopup(mContext, purchaseList, new ChangePurchasePopup.OnPurchaseListener() {
                @Override
                public void onPurchase(List<ChangeChildBean> purchaseList, long priceTotal) {
                    // If the popup's total is more than the stored gold balance, a recharge prompt
                    // opens and the purchase popup stays open.
                    if (priceTotal > UserPrefs.getInstance().getGold()) {
                        BindRelationTwoPopup cp = new BindRelationTwoPopup(mContext, BindRelationTwoPopup.PopupType.RECHARGE, "\u55b5\u722a\u4e0d\u8db3\u5566\uff01\u65e0\u6cd5\u8d2d\u4e70\u54e6",
                                new OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        // The cast requires mContext to be an Activity.
                                        VipActivity.startActivity((Activity) mContext, "\u5145\u503c\u4e2d\u5fc3");
                                    }
                                }, null);
                        new XPopup.Builder(mContext).asCustom(cp).show();
                    } else {
                        // Sends the popup's list and total to the presenter, then closes the popup
                        // kept in popupView.
                        mPresenter.submitRolesWithId(purchaseList, priceTotal);
                        popupView.dismiss();

                    }
                }
            });

            // Assigned before the user can press anything in the popup, so onPurchase finds
            // popupView set.
            popupView = new XPopup.Builder(mContext)
                    .asCustom(changePurchasePopup) // 传入自定义 View
                    .show();
        } else {
            // With nothing to buy, the whole edited outfit is sent.
            mPresenter.submitRolesWithFlag(currentList,false);
        }
    }

    /**
     * 设置点击事件
     */
    private void setupClickListeners() {
        // 撤销按钮
        roleImageRevoke.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                getSoundOne();
                // undo has no effect when undoStack is empty, so a tap on the unselected button
                // changes nothing.
                undo();
            }
        });
        // 恢复按钮，用于还原撤销的操作
        roleImageReduction.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                getSoundOne();
                // redo has no effect when redoStack is empty.
                redo();
            }
        });
        // 还原按钮，清除之前的操作返回上次保存的状态
        roleImageReset.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                getSoundOne();
                // Requires login. The popup offers two paths: back to the last saved outfit in
                // clothingList, or reset to the role's own clothing list.
                if (checkLogin()) {
                    new XPopup.Builder(mContext)
                            .asCustom(new ChangeResetPopup(mContext, new ChangeResetPopup.OnBackLastListener() {
                                @Override
                                public void onBackLast() {

                                    // Clears the stacks and purchaseList first, so after the
                                    // rebuild the button only compares currentList with
                                    // clothingList.
                                    clearState();
                                    EventBus.getDefault().post("", "set_change_clear_all_role");
                                    currentList.clear();
                                    // Copies the saved outfit as owned entries with sort used as
                                    // weight. The type 2 versus 6 and 7 rule of applyChangeToRole
                                    // is not applied here.
                                    for (int i = 0; i < clothingList.size(); i++) {
                                        currentList.add(new ChangeChildBean(clothingList.get(i).getId(), clothingList.get(i).getDressId()
                                                , clothingList.get(i).getLeft(), clothingList.get(i).getTop(), clothingList.get(i).getImageUrl(), clothingList.get(i).getType()
                                                , 1, clothingList.get(i).getSort(), false));
                                    }


                                    // currentList now matches clothingList type by type and id by
                                    // id, so the button ends up unselected and shows the save
                                    // label.
                                    refreshCompleteButton();
                                    refreshChangeViews();
                                }
                            }, new ChangeResetPopup.OnResetListener() {
                                @Override
                                public void onReset() {
                                    // 还原到角色初始装扮
                                    if (role != null) {
                                        // 对角色装扮列表排序
                                        List<HomeInfoBean.ClothingBean> originalList = new ArrayList<>(role.getClothingList());
                                        // Ascending sort order matches the weight ordering that
                                        // applyChangeToRole produces, since each entry takes sort
                                        // as its weight.
                                        Collections.sort(originalList, new Comparator<HomeInfoBean.ClothingBean>() {
                                            @Override
                                            public int compare(HomeInfoBean.ClothingBean o1, HomeInfoBean.ClothingBean o2) {
                                                return o1.getSort() - o2.getSort(); // 升序
                                            }
                                        });
                                        EventBus.getDefault().post("", "set_change_clear_all_role");
                                        clearState();
                                        // clothingList is left as is, so the button then compares
                                        // the role's original outfit with the last saved one and
                                        // is selected if they differ.
                                        currentList.clear();
                                        for (int i = 0; i < originalList.size(); i++) {
                                            currentList.add(new ChangeChildBean(originalList.get(i).getId(), originalList.get(i).getDressId()
                                                    , originalList.get(i).getLeft(), originalList.get(i).getTop(), originalList.get(i).getImageUrl(), originalList.get(i).getType()
                                                    , 1, originalList.get(i).getSort(), false));
                                        }
                                        refreshCompleteButton();
                                        refreshChangeViews();

                                    }
                                }
                            })).show();
                }
            }
        });

        // Requires login before submitChanges runs.
        titleComplete.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                getSoundOne();
                if (checkLogin()) {
                    submitChanges();
                }

            }
        });
    }

    /**
     * 清空状态
     */
    private void clearState() {
        // Also runs from onDestroy and warmChangeLoginRefresh; the buttons are null-checked before
        // use, and any exception is only printed.
        try {
            // 清空所有历史状态
            undoStack.clear();
            redoStack.clear();
            pendingList.clear();
            // refreshCompleteButton rebuilds purchaseList, so callers that clear state and then
            // refresh get it back from currentList.
            purchaseList.clear();

            if (roleImageRevoke != null) roleImageRevoke.setSelected(false);
            if (roleImageReduction != null) roleImageReduction.setSelected(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 刷新完成按钮（购买或保存）的状态
     */
    private void refreshCompleteButton() {
        // An isExt of 0 marks an item still to buy; onPurchaseSuccess sets it to 1 and so removes
        // it from this list.
        purchaseList.clear();
        for (int i = 0; i < currentList.size(); i++) {
            if (currentList.get(i).getIsExt() == 0) {
                purchaseList.add(currentList.get(i));
            }
        }
        if (titleComplete == null) {
            LogUtils.debug("getScreen=======Complete====");
        }
        // Starts unselected, so only the branches below can turn it on.
        titleComplete.setSelected(false);
        // With items to buy, the text shows the escaped label followed by the count in
        // parentheses, for example 2 in parentheses for two unbought items, and the button is
        // selected.
        if (purchaseList.size() > 0) {
            titleComplete.setText("\u8d2d\u4e70(" + purchaseList.size() + ")");
            titleComplete.setSelected(true);
        } else {
            boolean isChange = false;
            // Save mode: a non-empty currentList whose size differs from clothingList counts as
            // changed; for example 4 items against 5 saved. An empty currentList falls into the
            // loop, which finds nothing, so it is never marked changed.
            if (currentList.size() > 0 && currentList.size() != clothingList.size()) {
                isChange = true;
            } else {
                //以防clothingList、currentList中type顺序被打乱,所以单独做校验
                for (int i = 0; i < currentList.size(); i++) {
                    boolean isReal = false;
                    for (int j = 0; j < clothingList.size(); j++) {
                        if (currentList.get(i).getType() == clothingList.get(j).getType()) {
                            if ((currentList.get(i).getClothing() != clothingList.get(j).getId())
                                    && currentList.get(i).getIsExt() == 1) {
                                isChange = true;
                            }
                            isReal = true;
                        }
                    }
                    if (!isReal && currentList.get(i).getIsExt() == 1) {
                        isChange = true;
                    }
                }
            }
            if (isChange) {
                titleComplete.setSelected(true);
            } else {
                titleComplete.setSelected(false);
            }
            // In save mode the text is always the escaped save label, selected or not.
            titleComplete.setText("\u4fdd\u5b58");

        }
    }

    /**
     * 应用装扮到角色，并整理type=2与type=6、7装扮之间的互斥关系
     *
     * @param changeBean
     */
    private void applyChangeToRole(ChangeChildBean changeBean) {
        // 备份当前列表，用于异常恢复
        List<ChangeChildBean> backupList = new ArrayList<>(currentList);
        // Merges changeBean into currentList and rebuilds it. The result holds either type 2 or
        // types 6 and 7, never both, plus every other type, sorted by weight. backupList is a
        // separate list over the same beans, and any exception restores it.
        try {

            // 1. 先检查是否已存在相同type，若存在则替换或移除
            boolean isAddToEnd = true;
            // Walks backwards so remove(i) never shifts an index still to be visited. Every entry
            // of the picked type is replaced or removed, not just the first one.
            for (int i = currentList.size() - 1; i >= 0; i--) {
                ChangeChildBean bean = currentList.get(i);
                if (bean.getType() == changeBean.getType()) {
                    isAddToEnd = false;
                    // 如果是要脱下装扮，直接移除
                    if (changeBean.isNoSelect()) {
                        currentList.remove(i);
                    } else {
                        // 否则替换
                        currentList.set(i, changeBean);
                    }
                }
            }

            // 如果是新增且不是脱下操作，添加到末尾
            if (isAddToEnd && !changeBean.isNoSelect()) {
                // A take-off of a type that is not present adds nothing.
                currentList.add(changeBean);
            }

            // 2. 重新整理列表：先其他元素，再type=2元素，最后type=6、7元素
            List<ChangeChildBean> finalList = new ArrayList<>();
            List<ChangeChildBean> essentialList = new ArrayList<>(); // type=6、7的装扮
            List<ChangeChildBean> hairList = new ArrayList<>(); // type=2的装扮

            // 分类装扮
            for (int i = 0; i < currentList.size(); i++) {
                // Picking type 2 drops every 6 and 7 entry, picking 6 or 7 drops every type 2
                // entry, and any other pick keeps both groups for the choice below.
                if (6 == currentList.get(i).getType() || 7 == currentList.get(i).getType()) {
                    // 本次选择的不是type=2时保留
                    if (2 != changeBean.getType()) {
                        essentialList.add(currentList.get(i));
                    }
                } else if (2 == currentList.get(i).getType()) {
                    // 本次选择的不是type=6、7时保留
                    if (6 != changeBean.getType() && 7 != changeBean.getType()) {
                        hairList.add(currentList.get(i));
                    }
                } else {
                    // 其他类型装扮
                    finalList.add(currentList.get(i));
                }
            }

            // 构建最终列表：其他装扮 + type=2 或 type=6、7
            if (hairList.size() > 0) {
                // Type 2 wins outright, so 6 and 7 entries are dropped even when the pick was
                // another type. Example: current holds type 2 and type 6, and a type 3 pick leaves
                // types 2 and 3.
                finalList.addAll(hairList);
            } else if (essentialList.size() > 0) {
                // 处理type=6、7的默认装扮
                List<ChangeChildBean> defaultTopList = new ArrayList<>(); // type=6
                List<ChangeChildBean> defaultBottomList = new ArrayList<>(); // type=7
                boolean isDefaultTop = false;
                boolean isDefaultBottom = false;

                // 查找type=6的装扮
                for (int i = 0; i < essentialList.size(); i++) {
                    // Only the first type 6 entry is kept. isDefaultTop is true when its id is
                    // -10000, the id createDefaultTopItem assigns.
                    if (6 == essentialList.get(i).getType()) {
                        isDefaultTop = -10000 == essentialList.get(i).getClothing();
                        defaultTopList.add(essentialList.get(i));
                        break;
                    }
                }

                // 如果没有找到，创建默认项
                if (defaultTopList.size() == 0) {
                    // A missing half is filled with its default, so the result always has both
                    // type 6 and type 7.
                    defaultTopList.add(createDefaultTopItem());
                    isDefaultTop = true;
                }

                // 查找type=7的装扮
                for (int i = 0; i < essentialList.size(); i++) {
                    if (7 == essentialList.get(i).getType()) {
                        isDefaultBottom = -10001 == essentialList.get(i).getClothing();
                        defaultBottomList.add(essentialList.get(i));
                        break;
                    }
                }

                // 如果没有找到，创建默认项
                if (defaultBottomList.size() == 0) {
                    defaultBottomList.add(createDefaultBottomItem());
                    isDefaultBottom = true;
                }

                // 如果两者皆为默认装扮，优先使用角色自身的type=2装扮
                if (isDefaultTop && isDefaultBottom) {
                    ChangeChildBean roleClothing = findClothingFromRole();
                    if (roleClothing != null) {
                        finalList.add(roleClothing);
                    } else {
                        finalList.addAll(defaultTopList);
                        finalList.addAll(defaultBottomList);
                    }
                } else {
                    // 如果不全是默认装扮，直接使用
                    finalList.addAll(defaultTopList);
                    finalList.addAll(defaultBottomList);
                }
            } else {
                // 两类都没有时，使用角色自身的type=2装扮
                ChangeChildBean roleClothing = findClothingFromRole();
                if (roleClothing != null) {
                    finalList.add(roleClothing);
                } else {
                    // 默认装扮
                    finalList.add(createDefaultTopItem());
                    finalList.add(createDefaultBottomItem());
                }
            }

            // 按排序值升序排序最终列表
            Collections.sort(finalList, new Comparator<ChangeChildBean>() {
                @Override
                public int compare(ChangeChildBean o1, ChangeChildBean o2) {
                    return o1.getWeight() - o2.getWeight();
                }
            });

            // 更新当前列表
            currentList.clear();
            currentList.addAll(finalList);

        } catch (Exception e) {
            // 异常处理：恢复备份列表，避免列表被破坏
            e.printStackTrace();
            // Puts back the same beans in the same order as before the merge.
            currentList.clear();
            currentList.addAll(backupList);
            // 确保框架更新，让UI恢复
            EventBus.getDefault().post(currentList, "set_change_frame_role");
            ToastUtils.show("\u672c\u6b21\u8bbe\u7f6e\u88c5\u626e\u5931\u8d25");
        }
    }

    /**
     * 创建type=6的默认装扮项
     */
    private ChangeChildBean createDefaultTopItem() {
        // Default for type 6, identified by id -10000, owned via isExt 1 so it never lands in
        // purchaseList, and weighted 15.
        ChangeChildBean item = new ChangeChildBean();
        item.setClothing(-10000);
        item.setX(44);
        item.setY(249);
        item.setWeight(15);
        item.setType(6);
        item.setResource("");
        item.setIsExt(1);
        item.setPurchaseSelect(false);
        item.setIsDefault(true);
        return item;
    }

    /**
     * 创建type=7的默认装扮项
     */
    private ChangeChildBean createDefaultBottomItem() {
        // Default for type 7, identified by id -10001, owned via isExt 1, and weighted 10 so it
        // sorts before the type 6 default.
        ChangeChildBean item = new ChangeChildBean();
        item.setClothing(-10001);
        item.setX(109);
        item.setY(329);
        item.setWeight(10);
        item.setType(7);
        item.setResource("");
        item.setIsExt(1);
        item.setPurchaseSelect(false);
        item.setIsDefault(true);
        return item;
    }

    /**
     * 从角色装扮中查找type=2的装扮
     */
    private ChangeChildBean findClothingFromRole() {
        // Null when role is null or its list is empty; otherwise a new owned bean built from the
        // first type 2 item, or null if none exists.
        if (role == null || role.getClothingList().size() <= 0) {
            return null;
        }

        for (int i = 0; i < role.getClothingList().size(); i++) {
            if (2 == role.getClothingList().get(i).getType()) {
                return new ChangeChildBean(role.getClothingList().get(i).getId(), role.getClothingList().get(i).getDressId()
                        , role.getClothingList().get(i).getLeft(), role.getClothingList().get(i).getTop(), role.getClothingList().get(i).getImageUrl(), role.getClothingList().get(i).getType()
                        , 1, role.getClothingList().get(i).getSort(), false);
            }
        }
        return null;
    }

    /**
     * 另一种应用装扮的方式：缺少type=2时补齐type=6、7的默认项
     */
    private void applyChangeQuick(ChangeChildBean bean) {
        // 1. 先查找是否存在相同type的装扮，如果存在则替换或移除，否则添加到末尾
        boolean isAddToEnd = true;
        // Merges like applyChangeToRole but has no backup or catch. If no type 2 is left, it fills
        // a missing 6 or 7 with its default. When both are defaults and the role has a type 2,
        // that type 2 replaces them.
        for (int i = currentList.size() - 1; i >= 0; i--) {
            ChangeChildBean tempBean = currentList.get(i);
            if (tempBean.getType() == bean.getType()) {
                isAddToEnd = false;
                // 如果是要脱下装扮，直接移除
                if (bean.isNoSelect()) {
                    currentList.remove(i);
                } else {
                    // 否则替换
                    currentList.set(i, bean);
                }
            }
        }

        // 如果是新增且不是脱下操作，添加到末尾
        if (isAddToEnd && !bean.isNoSelect()) {
            currentList.add(bean);
        }

        List<ChangeChildBean> tempList = new ArrayList<>();

        // 过滤与本次选择互斥的装扮
        for (int i = 0; i < currentList.size(); i++) {
            // Same mutual-exclusion filter as applyChangeToRole, but into one list that keeps the
            // current order.
            if (6 == currentList.get(i).getType() || 7 == currentList.get(i).getType()) {
                // type=6、7装扮，本次选择的不是type=2时保留
                if (2 != bean.getType()) {
                    tempList.add(currentList.get(i));
                }
            } else if (2 == currentList.get(i).getType()) {
                // type=2装扮，本次选择的不是type=6、7时保留
                if (6 != bean.getType() && 7 != bean.getType()) {
                    tempList.add(currentList.get(i));
                }
            } else {
                // 其他类型装扮直接添加
                tempList.add(currentList.get(i));
            }
        }

        // 2. 检查type=2是否存在，如果不存在，确保有type=6、7
        boolean hasHair = false;
        for (int i = 0; i < tempList.size(); i++) {
            if (2 == tempList.get(i).getType()) {
                hasHair = true;
                break;
            }
        }

        // Example: taking off type 6 when no type 2 exists leaves type 7 and adds the default type
        // 6 with id -10000.
        if (!hasHair) {
            // 为true表示缺少type=6
            boolean missingTop = true;
            for (int i = 0; i < tempList.size(); i++) {
                if (6 == tempList.get(i).getType()) {
                    missingTop = false;
                    break;
                }
            }

            if (missingTop) {
                tempList.add(createDefaultTopItem());
            }

            // 为true表示缺少type=7
            boolean missingBottom = true;
            for (int i = 0; i < tempList.size(); i++) {
                if (7 == tempList.get(i).getType()) {
                    missingBottom = false;
                    break;
                }
            }

            if (missingBottom) {
                tempList.add(createDefaultBottomItem());
            }
        }

        // 3. 分离装扮
        List<ChangeChildBean> finalList = new ArrayList<>();
        List<ChangeChildBean> hairList = new ArrayList<>(); // type=2
        List<ChangeChildBean> essentialList = new ArrayList<>(); // type=6、7

        // Splits the filtered list into other types, type 2 and types 6 and 7, keeping their order
        // in each group.
        for (int i = 0; i < tempList.size(); i++) {
            if (6 != tempList.get(i).getType() && 7 != tempList.get(i).getType()) {
                if (2 == tempList.get(i).getType()) {
                    hairList.add(tempList.get(i));
                } else {
                    // 其他装扮按原顺序添加到最终列表
                    finalList.add(tempList.get(i));
                }
            } else {
                essentialList.add(tempList.get(i));
            }
        }

        // 4. 检查默认装扮状态
        boolean hasDefaultTop = false;
        boolean hasDefaultBottom = false;

        // Scans every 6 and 7 entry for the two default ids, not only the first of each type.
        for (int i = 0; i < essentialList.size(); i++) {
            if (-10000 == essentialList.get(i).getClothing()) {
                hasDefaultTop = true;
            }
            if (-10001 == essentialList.get(i).getClothing()) {
                hasDefaultBottom = true;
            }
        }

        // 如果都是默认装扮，则使用角色自身的type=2装扮
        if (hasDefaultTop && hasDefaultBottom) {
            ChangeChildBean roleClothing = findClothingFromRole();
            if (roleClothing != null) {
                // If type 2 entries exist, the last one is replaced by the role's item; the 6 and
                // 7 defaults are dropped in both cases.
                if (hairList.size() > 0) {
                    // 替换最后一个元素
                    hairList.set(hairList.size() - 1, roleClothing);
                } else {
                    hairList.add(roleClothing);
                }

                finalList.addAll(hairList);
            } else {
                // Without a role type 2, the defaults stay.
                finalList.addAll(hairList);
                finalList.addAll(essentialList);
            }
        } else {
            finalList.addAll(hairList);
            finalList.addAll(essentialList);
        }

        // 按排序值升序排序
        Collections.sort(finalList, new Comparator<ChangeChildBean>() {
            @Override
            public int compare(ChangeChildBean o1, ChangeChildBean o2) {
                return o1.getWeight() - o2.getWeight();
            }
        });

        // 更新当前列表
        currentList.clear();
        currentList.addAll(finalList);
    }

    /**
     * 刷新装扮显示
     */
    private void refreshChangeViews() {
        // 修改装扮结果图
        if (roleWarmChange != null) {
            // Children 0 and 1 of roleWarmChange are fixed: the role image, then the eyes view
            // added in setupWarmView. Dress-up views start at index 2, and each one's view id is
            // its clothing type, so every lookup here finds a view by type through getId(). Views
            // whose type is no longer in currentList are removed first, then views are added or updated.
            try {
                // Walks backwards so removeViewAt does not shift children still to be checked, and
                // stops at index 2 so the fixed views stay.
                for (int j = roleWarmChange.getChildCount() - 1; j >= 2; j--) {
                    boolean isKeep = false;
                    for (ChangeChildBean keepBean : currentList) {
                        if (keepBean.getType() == roleWarmChange.getChildAt(j).getId()) {
                            isKeep = true;
                            break;
                        }
                    }
                    if (!isKeep) {
                        roleWarmChange.removeViewAt(j);
                    }
                }
                for (int i = 0; i < currentList.size(); i++) {
                    ChangeChildBean bean = currentList.get(i);
                    // With a type 2 entry in the list, every 6 and 7 view is removed before type 2
                    // is drawn.
                    if (2 == bean.getType()) {
                        //type=2时，移除type=6、7的视图
                        for (int j = roleWarmChange.getChildCount() - 1; j >= 2; j--) {
                            if ((6 == roleWarmChange.getChildAt(j).getId())
                                    || (7 == roleWarmChange.getChildAt(j).getId())) {
                                roleWarmChange.removeViewAt(j);
                            }
                        }
                    }
                    // With a 6 or 7 entry in the list, type 2 views are removed.
                    if (6 == bean.getType() || 7 == bean.getType()) {
                        //type=6、7时，移除type=2的视图
                        for (int j = 2; j < roleWarmChange.getChildCount(); j++) {
                            if (2 == roleWarmChange.getChildAt(j).getId()) {
                                roleWarmChange.removeViewAt(j);
                            }
                        }
                    }

                    // An existing view of the same type only gets a new image and position, so its
                    // place in the stack does not change.
                    boolean isAdd = true;
                    //已有相同type的视图时，直接更新图片
                    for (int j = 2; j < roleWarmChange.getChildCount(); j++) {
                        if (roleWarmChange.getChildAt(j).getId() == bean.getType()) {
                            ImageView image = roleWarmChange.getChildAt(j).findViewById(R.id.image_change_child);
                            loadChildImage(image, bean.getResource(), bean.getType()
                                    , bean.getX(), bean.getY());
                            isAdd = false;
                            break;
                        }
                    }
                    if (isAdd) {
                        // New views get the bean's type as their id, the rule every lookup here
                        // depends on.
                        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_warm_change_child, null);
                        view.setId(bean.getType());
                        ImageView image = view.findViewById(R.id.image_change_child);
                        loadChildImage(image, bean.getResource(), bean.getType()
                                , bean.getX(), bean.getY());

                        // 确定新视图应该插入的位置
                        int insertIndex = 0;

                        // 循环遍历现有视图
                        for (int j = 2; j < roleWarmChange.getChildCount(); j++) {
                            // 对每个现有视图，检查currentList中对应的元素
                            for (ChangeChildBean currentBean : currentList) {
                                if (roleWarmChange.getChildAt(j).getId() == currentBean.getType()) {
                                    // 如果当前视图的排序值比新视图大，找到插入位置
                                    if (currentBean.getWeight() > bean.getWeight()) {
                                        insertIndex = j;
                                        break;
                                    }
                                }
                            }
                            // 如果找到合适的位置，就退出外层循环
                            if (insertIndex > 0) {
                                break;
                            }
                        }

                        // The new view goes before the first child from index 2 whose type has a
                        // greater weight in currentList, or it is appended. Example: with children
                        // role, eyes, type 3 of weight 5 and type 4 of weight 20, a weight-12 view
                        // is inserted at index 3.
                        if (insertIndex > 0) {
                            // 如果找到合适的位置，插入到该位置
                            roleWarmChange.addView(view, insertIndex);
                        } else {
                            // 如果没找到合适的位置，添加到末尾
                            roleWarmChange.addView(view);
                        }
                    }
                }
            } catch (Exception e) {
                // An exception is only printed, so the frame may be left partly updated.
                e.printStackTrace();
            }
        }
    }

    /**
     * Stores the two sizes in the fragment's argument Bundle under the keys roleWidth and
     * roleHeight.
     */
    public static WarmRoleFragment newInstance(int roleWidth, int roleHeight) {
        WarmRoleFragment fragment = new WarmRoleFragment();
        Bundle args = new Bundle();
        args.putInt("roleWidth", roleWidth);
        args.putInt("roleHeight", roleHeight);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Returns the live currentList when it differs from clothingList, otherwise a new empty list.
     * Any unbought entry ends the scan with no change, even after an earlier change was found.
     * Only type matches and type additions count: saved types 1 and 2 against current type 1 with
     * the same id yields an empty result.
     */
    public List<ChangeChildBean> getUnsavedChanges() {
        // 检查是否有未保存的变化，存在未购买的装扮时视为无变化
        boolean isChange = false;
        for (int i = 0; i < currentList.size(); i++) {
            if (currentList.get(i).getIsExt() == 0) {
                isChange = false;
                break;
            }
            boolean isReal = false;
            for (int j = 0; j < clothingList.size(); j++) {
                if (currentList.get(i).getType() == clothingList.get(j).getType()) {
                    if (currentList.get(i).getClothing() != clothingList.get(j).getId()) {
                        isChange = true;
                    }
                    isReal = true;
                }

            }
            if (!isReal) {
                isChange = true;
            }
        }
        // 有未保存的变化
        if (isChange) {
            return currentList;
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * Only stores the role. setupWarmView, the reset path and findClothingFromRole read it later;
     * with role still null, setupWarmView draws no clothing.
     */
    public void setRoleBean(HomeInfoBean.RoleBean role) {
        this.role = role;
    }

    /**
     * 设置屏幕尺寸并更新布局
     */
    public void setScreenSize(int width, int height) {
        // Recomputes the sizes and scales only; the frame and any loaded images keep their current
        // layout until setupWarmView runs or a later image load finishes.
        this.screenWidth = width;
        this.screenHeight = height;
        LogUtils.debug("getScreenWidth==:" + screenWidth);
        LogUtils.debug("getScreenHeight=:" + screenHeight);
        updateLayoutSize();
    }


    /**
     * 撤销
     */
    public void undo() {
        // Moves the top snapshot to redoStack, then sets currentList from the new top. Example:
        // after picks A and B, the first undo shows A, and a second undo shows the saved outfit
        // and turns undo off.
        if (undoStack.size() > 0) {
            redoStack.add(undoStack.get(undoStack.size() - 1));
            undoStack.remove(undoStack.size() - 1);
            roleImageReduction.setSelected(true);
            // 清空当前装扮
            currentList.clear();
            // 重新放好新的
            if (undoStack.size() == 0) {
                roleImageRevoke.setSelected(false);
                for (int i = 0; i < clothingList.size(); i++) {
                    currentList.add(new ChangeChildBean(clothingList.get(i).getId(), clothingList.get(i).getDressId()
                            , clothingList.get(i).getLeft(), clothingList.get(i).getTop(), clothingList.get(i).getImageUrl(), clothingList.get(i).getType()
                            , 1, clothingList.get(i).getSort(), false));
                }
            } else {
                // Copies the snapshot's bean references, so currentList and that snapshot share
                // beans until the next pick replaces them.
                currentList.addAll(undoStack.get(undoStack.size() - 1));
            }

            // 处理显示装扮
            EventBus.getDefault().post(currentList, "set_change_frame_role");
            refreshCompleteButton();
            refreshChangeViews();
        }
    }


    /**
     * 恢复
     */
    public void redo() {
        // Moves the top redo snapshot back onto undoStack and shows it; redo turns off when its
        // stack empties.
        if (redoStack.size() > 0) {
            undoStack.add(redoStack.get(redoStack.size() - 1));
            redoStack.remove(redoStack.size() - 1);
            roleImageRevoke.setSelected(true);
            if (redoStack.size() == 0) {
                roleImageReduction.setSelected(false);
            }
            // 清空当前装扮
            currentList.clear();
            // 重新放好新的
            currentList.addAll(undoStack.get(undoStack.size() - 1));
            // 处理显示装扮
            EventBus.getDefault().post(currentList, "set_change_frame_role");

            refreshCompleteButton();
            refreshChangeViews();
        }
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Offsets needOffsetView for the status bar; the reset button is always selected.
        setStatusBar(needOffsetView);
        roleImageReset.setSelected(true);
        // 初始化屏幕尺寸，添加异常处理
        try {
            // 使用ViewTreeObserver监听布局完成事件
            fragmentRoleLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (fragmentRoleLayout != null) {
                        fragmentRoleLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        screenWidth = fragmentRoleLayout.getWidth();
                        screenHeight = fragmentRoleLayout.getHeight();
                        LogUtils.debug("getScreenWidth==1:" + screenWidth);
                        LogUtils.debug("getScreenHeight=1:" + screenHeight);
                        // 更新布局大小
                        updateLayoutSize();
                        // 初始化装扮框和装扮
                        setupWarmView();
                    } else {
                        // Without the root view, falls back to the display size.
                        initScreenSize();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            // If registering the listener throws, falls back to the display size at once.
            initScreenSize();
        }

        tabAdapter = new ChangeTabAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false);
        roleChangeTab.setLayoutManager(layoutManager);
        roleChangeTab.setAdapter(tabAdapter);
        tabAdapter.setListener(new ChangeTabAdapter.OnTabSelectListener() {
            @Override
            public void onTabSelect(int index) {
                // 未登录时点击第一个标签，弹出登录
                if (!UserPrefs.getInstance().isLogin()) {
                    if (index == 0) {
                        EventBus.getDefault().post(getActivity(), "login_popup_visible");
                        return;
                    }
                }
                selectedTab = index;
                tabAdapter.setSelectedIndex(index);
                roleChangeVp.setCurrentItem(index, false);
            }
        });
        // The tabs arrive later through showTabs.
        mPresenter.loadTabs();
        // Swiping is off, so pages change only through tab taps.
        roleChangeVp.setUserInputEnabled(false);

        // 设置点击事件
        setupClickListeners();
        LogUtils.debug("getScreen==init==========:");
    }

    /**
     * 更新布局大小，使宽高比为1125:1127，且高度不超过屏幕高度的一半
     */
    private void updateLayoutSize() {
        try {

            // 设置顶部背景宽高比为1125:1127
            RelativeLayout.LayoutParams topParams = (RelativeLayout.LayoutParams) roleTopBg.getLayoutParams();
            // Example with 1080 by 1920: the height becomes 1080 × 1127 / 1125 = 1081, which is
            // capped to 960 with scaleFactor 960/1081 ≈ 0.888. warmHeight is then 560 and
            // warmWidth 560 × 334 / 564 = 331, giving scales of about 0.991 and 0.993.
            topParams.width = screenWidth;
            topParams.height = topParams.width * 1127 / 1125;
            roleTopBg.setLayoutParams(topParams);
            //顶部高度值
            maxTopHeight = screenHeight / 2;
            if (topParams.height > maxTopHeight) {
                scaleFactor = (maxTopHeight / (topParams.height * 1.0f));
                topParams.height = maxTopHeight;
            }

            //重新算出角色图缩放高度
            warmHeight = topParams.height * 7 / 12;
            int roleWidth = 334;
            int roleHeight = 564;
            // 计算装扮和眼睛缩放宽度
            warmWidth = warmHeight * roleWidth / roleHeight;
            warmScaleX = (float) warmWidth / roleWidth;
            warmScaleY = (float) warmHeight / roleHeight;

            LogUtils.debug("getScreenWidth=warm=:" + warmWidth + " getScreenHeight=warm=:" + warmHeight + " :" + warmScaleX);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化装扮框及眼睛
     */
    private void setupWarmView() {
        // 清除旧视图（保留第一个子视图，即角色图）
        if (roleWarmChange != null && roleWarmChange.getChildCount() > 2) {
            // With more than two children, removes everything after index 0, so the eyes and the
            // clothing views are added again below.
            roleWarmChange.removeViews(1, roleWarmChange.getChildCount() - 1);
        }
        LogUtils.debug("getScreenWidth=warm=1:" + warmWidth + " getScreenHeight=warm=1:" + warmHeight + " :" + warmScaleX);
        // 设置装扮图片宽高
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) imageWarmChange.getLayoutParams();
        lp.height = warmHeight;
        lp.width = warmWidth;
        imageWarmChange.setLayoutParams(lp);

        // 设置角色框边距（底部64dp）
        ConstraintLayout.LayoutParams roleParams = (ConstraintLayout.LayoutParams) roleWarmChange.getLayoutParams();
        // The 64dp margin in pixels is shrunk by scaleFactor, for example by about 0.888 in the
        // example above.
        roleParams.bottomMargin = (int) (DensityUtils.dp2px(64.0F) * scaleFactor);
        roleWarmChange.setLayoutParams(roleParams);

        // 添加眼睛视图
        FrameLayout.LayoutParams eyesParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        eyesParams.gravity = Gravity.CENTER_HORIZONTAL;
        // 设置眼睛位置（约距顶部10/32）
        eyesParams.topMargin = warmHeight * 10 / 32;
        int spaceX = warmWidth / 11;
        View eyesView = LayoutInflater.from(mContext).inflate(R.layout.layout_warm_change_eyes, null);
        ImageView imageLeft = eyesView.findViewById(R.id.image_left_eye);
        LinearLayout.LayoutParams leftLp = (LinearLayout.LayoutParams) imageLeft.getLayoutParams();
        // 缩放眼睛
        leftLp.width = (int) (16 * warmScaleX);
        leftLp.height = (int) (17 * warmScaleY);
        imageLeft.setLayoutParams(leftLp);
        ImageView imageRight = eyesView.findViewById(R.id.image_right_eye);
        LinearLayout.LayoutParams rightLp = (LinearLayout.LayoutParams) imageRight.getLayoutParams();
        rightLp.width = (int) (16 * warmScaleX);
        rightLp.height = (int) (17 * warmScaleY);
        rightLp.leftMargin = spaceX;
        imageRight.setLayoutParams(rightLp);
        roleWarmChange.addView(eyesView, eyesParams);

        // 启动眨眼动画
        eyesAnimation = AnimationUtils.loadAnimation(mContext, R.anim.anim_eyes);
        eyesAnimation.setInterpolator(new DecelerateInterpolator());
        // 设置动画无限循环
        eyesAnimation.setRepeatMode(Animation.RESTART);
        eyesAnimation.setRepeatCount(Animation.INFINITE);
        imageLeft.startAnimation(eyesAnimation);
        imageRight.startAnimation(eyesAnimation);

        // 设置默认装扮
        if (role != null) {
            clothingList.clear();
            clothingList.addAll(ClothingPrefs.getClothingList(role));
            currentList.clear();
            for (int i = 0; i < clothingList.size(); i++) {
                currentList.add(new ChangeChildBean(clothingList.get(i).getId(), clothingList.get(i).getDressId()
                        , clothingList.get(i).getLeft(), clothingList.get(i).getTop(), clothingList.get(i).getImageUrl(), clothingList.get(i).getType()
                        , 1, clothingList.get(i).getSort(), false));

                View childView = LayoutInflater.from(mContext).inflate(R.layout.layout_warm_change_child, null);
                // The view id is the clothing type, the rule refreshChangeViews relies on.
                childView.setId(clothingList.get(i).getType());
                ImageView image = childView.findViewById(R.id.image_change_child);
                loadChildImage(image, clothingList.get(i).getImageUrl(), clothingList.get(i).getType()
                        , clothingList.get(i).getLeft(), clothingList.get(i).getTop());
                roleWarmChange.addView(childView);
            }
        }
    }

    /**
     * 加载装扮图片并按比例缩放及定位
     */
    private void loadChildImage(ImageView image, String url, int type, int x, int y) {
        // Loads the bitmap with Glide, tied to this fragment, then sizes and places the image with
        // the warm scales. Without a URL, or when loading fails, ClothingPrefs draws the type's
        // default drawable instead.
        if (StringUtils.isEmpty(url)) {
            ClothingPrefs.setDefaultImage(image, ClothingPrefs.getDefaultDrawable(mContext, type), type, warmScaleX, warmScaleY);
        } else {
            Glide.with(this)
                    .asBitmap()
                    .load(ImageLoader.getFullUrl(url))
                    .error(ClothingPrefs.getDefaultDrawable(mContext, type))
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            try {
                                image.setImageBitmap(resource);
                                LinearLayout.LayoutParams imageParams = (LinearLayout.LayoutParams) image.getLayoutParams();
                                // Example: a 200 by 100 bitmap at x 50 and y 30 with scales 0.991
                                // and 0.993 becomes 198 by 99 px with margins of 49 and 29. The
                                // cast requires the image's parent in the child layout to be a
                                // LinearLayout.
                                imageParams.width = (int) (resource.getWidth() * warmScaleX);
                                imageParams.height = (int) (resource.getHeight() * warmScaleY);
                                imageParams.leftMargin = (int) (x * warmScaleX);
                                imageParams.topMargin = (int) (y * warmScaleY);
                                image.setLayoutParams(imageParams);
                            } catch (OutOfMemoryError | Exception e) {
                                e.printStackTrace();
                                ClothingPrefs.setDefaultImage(image, ClothingPrefs.getDefaultDrawable(mContext, type),
                                        type, warmScaleX, warmScaleY);
                            }
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            // errorDrawable here is the type default passed to error() above.
                            ClothingPrefs.setDefaultImage(image, errorDrawable, type, warmScaleX, warmScaleY);
                        }
                    });
        }
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Builds the component with this view and injects fields such as mPresenter.
        DaggerWarmRoleComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Not attached to the container here; the fragment framework adds the returned view.
        return inflater.inflate(R.layout.fragment_warm_role, container, false);
    }

    @Override
    public void showMessage(@NonNull String message) {
        // A null message throws before any snackbar is shown.
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void hideLoading() {

    }


    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    /**
     *
     * @param changeChildBeans
     */
    @Override
    public void onSaveResult(List<ChangeChildBean> changeChildBeans, boolean isSave) {
        // The edited outfit becomes the new baseline: clothingList is rebuilt from currentList,
        // while the undo and redo stacks are kept. With isSave true a toast shows and the host
        // activity finishes; otherwise the button is deselected.
        EventBus.getDefault().post(changeChildBeans, "change_dress_up_success_role");

        clothingList.clear();
        for (int i = 0; i < currentList.size(); i++){
            clothingList.add(new HomeInfoBean.ClothingBean(currentList.get(i).getClothing(), currentList.get(i).getType()
                    , currentList.get(i).getResource(), currentList.get(i).getX(), currentList.get(i).getY(), currentList.get(i).getWeight()
                    , currentList.get(i).getReplaceType()));
        }
        // Posted after clothingList is updated.
        EventBus.getDefault().post(true,"refresh_home_dress_up");

        if(isSave){
            ToastUtils.show("\u4fdd\u5b58\u6210\u529f");
            killMyself();
        }
        else {
            ToastUtils.show("\u88c5\u626e\u6210\u529f");
            titleComplete.setSelected(false);
        }

    }

    @Override
    public void showLoading() {


    }

    @Override
    public void showTabs(List<ChangeTabBean> changeTabBeans) {

        List<ChangeTabBean> tabList = new ArrayList<>(changeTabBeans);
        // tabList is copied before the insert, so ChangeFragment gets only the presenter's tabs.
        // The caller's list gains a type -1 tab at index 0, and that list feeds both the adapter
        // and the page count.
        changeTabBeans.add(0, new ChangeTabBean(-1)); // 在首位插入type为-1的标签
        tabAdapter.setData2(changeTabBeans);
        if (changeTabBeans.size() > 0) {
            // The limit equals the page count, so every page is kept alive.
            roleChangeVp.setOffscreenPageLimit(changeTabBeans.size());
        }

        roleChangeVp.setAdapter(new FragmentStateAdapter(this){

            @Override
            public int getItemCount() {
                return changeTabBeans.size();
            }

            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // Page 0 gets all presenter tabs and the live currentList object.
                if (position == 0) {
                    ChangeFragment changeFragment = ChangeFragment.newInstance(1);
                    changeFragment.setTabs(tabList);
                    changeFragment.setChildBeans(currentList);
                    return changeFragment;
                } else {
                    // Other pages get the current bean of their tab's type, found through
                    // tabAdapter.getData(), or a new empty bean.
                    ChangeChildBean bean = new ChangeChildBean();
                    for (int i = 0;i<currentList.size();i++){
                        if(currentList.get(i).getType()==tabAdapter.getData().get(position).getType()){
                            bean = currentList.get(i);
                            break;
                        }
                    }
                    return ChangeChildFragment.newInstance(false, 1, (ChangeTabBean) tabAdapter.getData().get(position),bean);
                }
            }
        });
        // Restores the last tab chosen, 1 by default.
        tabAdapter.setSelectedIndex(selectedTab);
        roleChangeVp.setCurrentItem(selectedTab, false);
    }

    @Override
    public void onPurchaseSuccess(List<ChangeChildBean> changeChildBeans, long price) {
        ToastUtils.show("\u8d2d\u4e70\u6210\u529f");
        EventBus.getDefault().post(changeChildBeans, "change_buy_success_role");
        // Marks each bought clothing id as owned in every undo and redo snapshot and in
        // currentList, so undo or redo never brings a bought item back as unbought.
        for (int i = 0; i < undoStack.size(); i++) {
            for (int j = 0; j < undoStack.get(i).size(); j++) {
                for (int k = 0; k < changeChildBeans.size(); k++) {
                    if (undoStack.get(i).get(j).getClothing() == changeChildBeans.get(k).getClothing()){
                        undoStack.get(i).get(j).setIsExt(1);
                    }
                }
            }
        }
        for (int i = 0; i < redoStack.size(); i++) {
            for (int j = 0; j < redoStack.get(i).size(); j++) {
                for (int k = 0; k < changeChildBeans.size(); k++) {
                    if (redoStack.get(i).get(j).getClothing() == changeChildBeans.get(k).getClothing()){
                        redoStack.get(i).get(j).setIsExt(1);
                    }
                }
            }
        }
        for (int i = 0; i < currentList.size(); i++) {
            for (int j = 0; j < changeChildBeans.size(); j++) {
                if(currentList.get(i).getClothing() == changeChildBeans.get(j).getClothing()){
                    currentList.get(i).setIsExt(1);
                }
            }
        }
        // With everything bought, purchaseList empties and the button switches to the save label.
        refreshCompleteButton();
        // The price paid comes off the gold balance.
        UserPrefs.getInstance().updateGold((int) price);
        // Posted after the stored gold balance is updated.
        EventBus.getDefault().post(true, "gold_ui_refresh");
    }

    @Override
    public void onDestroy() {
        // Drops the animation reference and empties the stacks and purchaseList.
        super.onDestroy();
        // 清理动画和状态
        if (eyesAnimation != null) {
            eyesAnimation = null;
        }
        clearState();
    }

    @Override
    public void killMyself() {
        // Does nothing when the fragment is detached.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * 初始化屏幕尺寸
     */
    private void initScreenSize() {
        // Runs only while a dimension is still 0, so it does not rebuild a frame that is already
        // measured.
        if (screenWidth == 0 || screenHeight == 0) {
            screenWidth = DensityUtils.getScreenWidth(mContext);
            screenHeight = DensityUtils.getScreenHeight(mContext);
            LogUtils.debug("getScreenWidth==2:" + screenWidth);
            LogUtils.debug("getScreenHeight=2:" + screenHeight);
            // 更新布局大小
            updateLayoutSize();
            // 初始化装扮框和装扮
            setupWarmView();
        }
    }

    /**
     * 登录后刷新装扮
     *
     * @param roleBean
     */
    @Subscriber(tag = "warm_change_login_refresh")
    public void warmChangeLoginRefresh(HomeInfoBean.RoleBean roleBean) {
        // Replaces the role and resets both lists to its saved clothing, then redraws and reloads
        // the tabs. clearState comes after the redraw, and refreshCompleteButton runs last so
        // purchaseList is rebuilt from the new currentList.
        this.role = roleBean;

        clothingList.clear();
        clothingList.addAll(ClothingPrefs.getClothingList(role));
        currentList.clear();
        for (int i = 0; i < clothingList.size(); i++) {
            currentList.add(new ChangeChildBean(clothingList.get(i).getId(), clothingList.get(i).getDressId()
                    , clothingList.get(i).getLeft(), clothingList.get(i).getTop(), clothingList.get(i).getImageUrl(), clothingList.get(i).getType()
                    , 1, clothingList.get(i).getSort(), false));
        }
        refreshChangeViews();

        mPresenter.loadTabs();
        clearState();
        refreshCompleteButton();
    }

}
