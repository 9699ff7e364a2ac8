/*
 * Shows the user's achievements in a vertical list inside a swipe-to-refresh layout, and lets each
 * row ask for an unlock or an upgrade. initData asks the presenter for the list, and
 * showAchievements fills the adapter with the result and hides the refresh spinner. An unlock or
 * upgrade sends the row's mark id to the presenter. showMarkResult then shows a toast and reloads
 * the whole list, so every change returns to the screen through showAchievements. Pulling down to
 * refresh calls stopRefreshing, which also reloads.
 */
package com.normedex.diy.mvp.ui.fragment;

import com.normedex.diy.utils.ToastUtils;
import static com.jess.arms.utils.Preconditions.checkNotNull;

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
import com.normedex.diy.R;
import com.normedex.diy.base.LBaseFragment;
import com.normedex.diy.di.component.DaggerAchievementsComponent;
import com.normedex.diy.mvp.presenter.AchievementsPresenter;
import com.normedex.diy.mvp.ui.adapter.AchievementsAdapter;
import com.normedex.diy.mvp.ui.entity.AchievementsBean;
import com.normedex.diy.widget.MSwipeRefreshLayout;

import com.normedex.diy.mvp.contract.AchievementsContract;

import java.util.List;

public class AchievementsFragment extends LBaseFragment<AchievementsPresenter> implements AchievementsContract.View {

    /**
     * Set by AchievementsFragment_ViewBinding when the view is bound and set to null on unbind,
     * which is why the refresh code checks srlLayout for null first.
     */
    @BindView(R.id.rv_achievements)
    RecyclerView rvAchievements;
    @BindView(R.id.srl_layout)
    MSwipeRefreshLayout srlLayout;

    /**
     * Created in initData; showAchievements writes to it, so list results must only be delivered
     * after initData has run.
     */
    AchievementsAdapter adapter;

    /**
     * 刷新成就
     */
    private void stopRefreshing() {
        // Asks for a reload and hides the spinner at once rather than waiting for data;
        // showAchievements hides it again if still shown. Any exception is printed and swallowed,
        // so a refresh gesture cannot crash the screen.
        try {
            mPresenter.loadAchievements();
            if (srlLayout != null && srlLayout.isRefreshing()) {
                srlLayout.setRefreshing(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static AchievementsFragment newInstance() {
        return new AchievementsFragment();
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerAchievementsComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_achievements, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The request goes out before the adapter below exists, so the result must arrive after
        // this method returns or showAchievements would have no adapter to fill.
        mPresenter.loadAchievements();

        LinearLayoutManager lm = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rvAchievements.setLayoutManager(lm);

        adapter = new AchievementsAdapter();
        adapter.setListener(new AchievementsAdapter.OnAchievementListener() {
            @Override
            public void onUnlock(int position) {
                // position indexes the adapter's current data; true marks an unlock and false an
                // upgrade, and showMarkResult gets the same flag back to choose its toast.
                mPresenter.loadMarkedAchievements(adapter.getData().get(position).getMark_id(), true);
            }

            @Override
            public void onUpgrade(int position) {
                mPresenter.loadMarkedAchievements(adapter.getData().get(position).getMark_id(), false);
            }
        });
        rvAchievements.setAdapter(adapter);

        srlLayout.setProgressBackgroundColorSchemeResource(R.color.white);
        srlLayout.setColorSchemeResources(R.color.colorPrimary);
        srlLayout.setProgressViewEndTarget(true, 210);
        srlLayout.setOnRefreshListener(() -> stopRefreshing());
    }

    @Override
    public void showAchievements(List<AchievementsBean> jsonObjectList) {
        // Replaces the whole list each time; this screen has no paging.
        adapter.setData2(jsonObjectList);
        if (srlLayout != null && srlLayout.isRefreshing()) {
            srlLayout.setRefreshing(false);
        }
    }

    @Override
    public void showMarkResult(List<AchievementsBean> jsonObjectList, boolean unlocked) {
        // The returned list is not used; a fresh loadAchievements repopulates the screen instead.
        ToastUtils.showToast(unlocked ? "解锁成功" : "升级成功");
        mPresenter.loadAchievements();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(@NonNull String message) {
        checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void setData(@Nullable Object object) {

    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {

    }
}
