/*
 * Shows the user's level header and a list of level rewards. initData requests the upgrade info
 * with isRefresh true; showUserUpgrade then requests the rewards, so rewards always load after the
 * user info. Header clicks open an info popup or a font-change popup through the presenter. A
 * choice in the change popup goes to saveLevel, and onChangeSuccess stores the new font and asks
 * other screens to refresh user info. Pull-to-refresh runs the same chain, and the spinner stops
 * once the rewards arrive.
 */
package com.normedex.diy.mvp.ui.fragment;

import com.normedex.diy.utils.ToastUtils;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.lxj.xpopup.XPopup;
import com.normedex.diy.R;
import com.normedex.diy.base.LBaseFragment;
import com.normedex.diy.di.component.DaggerLevelsComponent;
import com.normedex.diy.mvp.presenter.LevelsPresenter;
import com.normedex.diy.mvp.ui.adapter.LevelRewardAdapter;
import com.normedex.diy.mvp.ui.entity.LevelBottomPopupBean;
import com.normedex.diy.mvp.ui.entity.LevelChangePopupBean;
import com.normedex.diy.mvp.ui.entity.LevelRewardBean;
import com.normedex.diy.mvp.ui.entity.LevelUserUpgradeBean;
import com.normedex.diy.mvp.ui.entity.UserExpBean;
import com.normedex.diy.mvp.ui.popup.LevelBottomPopup;
import com.normedex.diy.mvp.ui.popup.LevelChangePopup;
import com.normedex.diy.mvp.ui.sharedp.UserPrefs;
import com.normedex.diy.widget.MSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

import com.normedex.diy.mvp.contract.LevelsContract;
import com.normedex.diy.mvp.ui.listener.OnItemClickListener;

//等级 --- fragment
public class LevelsFragment extends LBaseFragment<LevelsPresenter> implements LevelsContract.View {

    @BindView(R.id.rv_reward)
    RecyclerView rvReward;

    @BindView(R.id.srl_layout)
    MSwipeRefreshLayout srlLayout;

    LevelRewardAdapter adapter;

    /**
     * Set in showUserUpgrade and read by showChangePopup and onChangeSuccess, so those depend on
     * the upgrade info having been delivered first.
     */
    LevelUserUpgradeBean userUpgradeBean;

    /**
     * Called from the change popup's selection callback; a successful save comes back through
     * onChangeSuccess.
     */
    private void sendChangeBean(LevelChangePopupBean bean) {
        mPresenter.saveLevel(bean);
    }

    /**
     * Passing true makes showUserUpgrade reload the rewards too, and that ends the refresh spinner
     * in showRewards.
     */
    private void refreshUserInfo() {
        try {
            mPresenter.loadUserUpgrade(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static LevelsFragment newInstance() {
        return new LevelsFragment();
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerLevelsComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
       return inflater.inflate(R.layout.fragment_levels, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mPresenter.loadUserUpgrade(true);
        LinearLayoutManager llm = new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false);
        rvReward.setLayoutManager(llm);
        adapter = new LevelRewardAdapter();
        rvReward.setAdapter(adapter);
        adapter.setListener(new LevelRewardAdapter.LevelTopClickListener() {
            @Override
            public void onChangeClick() {
                mPresenter.loadLevelChangePopups();
            }

            @Override
            public void onDoubtClick() {
                mPresenter.loadLevelPopups();
            }
        });
        adapter.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // The position indexes the padded list, so index 0 and the last index are the
                // empty placeholder items; the same position comes back in onRewardReceived.
                mPresenter.receiveReward(adapter.getData().get(position), position);
            }
        });

        srlLayout.setProgressBackgroundColorSchemeResource(R.color.white);
        srlLayout.setColorSchemeResources(R.color.colorPrimary);
        srlLayout.setProgressViewEndTarget(true, 210);
        srlLayout.setOnRefreshListener(() -> refreshUserInfo());

    }

    @Override
    public void showUserUpgrade(LevelUserUpgradeBean bean, boolean isRefresh) {
        // Only refresh-triggered loads fetch the rewards; the header info is updated either way.
        if (isRefresh) {
            mPresenter.loadLevelRewards();
        }
        userUpgradeBean = bean;
        adapter.setUpgradeInfo(bean);
    }

    @Override
    public void showRewards(List<LevelRewardBean> beans) {
        // 首尾各加一个空项
        List<LevelRewardBean> beansList = new ArrayList<>();
        beansList.add(new LevelRewardBean());
        beansList.addAll(beans);
        beansList.add(new LevelRewardBean());
        adapter.setData2(beansList);
        // The null check covers a response arriving after the views were unbound.
        if (srlLayout != null && srlLayout.isRefreshing()) {
            srlLayout.setRefreshing(false);
        }
    }

    @Override
    public void showBottomPopup(List<LevelBottomPopupBean> beans) {
        LevelBottomPopup popup = new LevelBottomPopup(mContext, beans);
        new XPopup.Builder(mContext).asCustom(popup).show();
    }

    @Override
    public void showChangePopup(List<LevelChangePopupBean> beans) {
        // Receives the current upgrade info and a callback that forwards the chosen bean to
        // saveLevel.
        LevelChangePopup popup = new LevelChangePopup(mContext, beans, userUpgradeBean,
                changePopupBean -> sendChangeBean(changePopupBean));
        new XPopup.Builder(mContext).asCustom(popup).show();
    }

    @Override
    public void onChangeSuccess(List<LevelChangePopupBean> data, LevelChangePopupBean selectBean) {
        // Only the font changes; the other fields are copied unchanged into the stored user exp.
        userUpgradeBean.setFont(selectBean.getFont());
        adapter.setUpgradeInfo(userUpgradeBean);
        UserPrefs.getInstance().saveUserExp(new UserExpBean(userUpgradeBean.getLevel(),
                userUpgradeBean.getFont(), userUpgradeBean.getExp() , userUpgradeBean.getIcon()
                , userUpgradeBean.getBadge()));
        // 刷新用户信息
        EventBus.getDefault().post(true, "update_user_info_refresh");
    }

    @Override
    public void onRewardReceived(List<LevelChangePopupBean> data, LevelRewardBean selectBean, int position) {
        // Only rewardType 0 writes the reward count to UserPrefs; other types are only marked as
        // received.
        if (selectBean.getRewardType() == 0) {
            UserPrefs.getInstance().putRewardNum(selectBean.getRewardNum());
        }
        // Marks the item received by its padded-list position and redraws the whole list.
        adapter.getData().get(position).setIsReceived(1);
        adapter.notifyDataSetChanged();
        ToastUtils.showToast("领取成功！");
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
    public void killMyself() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void setData(@Nullable Object t) {

    }

    @Override
    public void hideLoading() {

    }
}
