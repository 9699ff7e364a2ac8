/*
 * Shows another user's profile header, level and achievement list, and lets the viewer follow that
 * user. start puts the user's id number in the intent; initData reads it, asks the presenter to
 * load the user, and sets up a vertical list and its adapter. The presenter answers through
 * showUserInfo, which fills the header, decides whether the follow button is visible, hands the
 * achievements to the adapter and wires the button to the presenter's follow request.
 * onFollowSuccess then shows a toast and hides the button.
 */
package com.normedex.diy.mvp.ui.activity;

import com.normedex.diy.utils.ToastUtils;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.normedex.diy.R;
import com.normedex.diy.base.LBaseActivity;
import com.normedex.diy.di.component.DaggerOtherLevelAchieveComponent;
import com.normedex.diy.mvp.presenter.OtherLevelAchievePresenter;
import com.normedex.diy.mvp.ui.adapter.AchievementsAdapter;
import com.normedex.diy.mvp.ui.entity.BadgeUserBean;
import com.normedex.diy.mvp.ui.sharedp.UserPrefs;
import com.normedex.diy.widget.HeadPendantRelativeLayout;
import com.normedex.diy.widget.LevelLayout;

import com.normedex.diy.mvp.contract.OtherLevelAchieveContract;
import com.normedex.diy.mvp.ui.listener.SingleClickListener;

/**
 * 他人 等级和成就
 */
public class OtherLevelAchieveActivity extends LBaseActivity<OtherLevelAchievePresenter> implements OtherLevelAchieveContract.View {

    @BindView(R.id.rv_others)
    RecyclerView rvOthers;
    @BindView(R.id.needOffsetView)
    View needOffsetView;
    @BindView(R.id.user_head)
    HeadPendantRelativeLayout userHead;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.level)
    LevelLayout level;
    @BindView(R.id.image_flower)
    ImageView imageFlower;

    /**
     * Created in initData and refilled on each showUserInfo call.
     */
    AchievementsAdapter adapter;

    /**
     * The id travels under the key "idNum", which initData reads back with the same key.
     */
    public static void start(Activity context, int idNum) {
        Intent intent = new Intent(context, OtherLevelAchieveActivity.class);
        intent.putExtra("idNum", idNum);
        context.startActivity(intent);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_other_level_achieve;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setStatusBar(needOffsetView);

        // A missing extra gives 0, and that 0 is still passed to the presenter as the id number.
        int idNum = getIntent().getIntExtra("idNum", 0);
        mPresenter.loadBadgeUser(idNum);


        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        rvOthers.setLayoutManager(layoutManager);
        adapter = new AchievementsAdapter();
        adapter.setShowPending(true);
        rvOthers.setAdapter(adapter);
        onInitFinished();
    }

    @Override
    public void showLoading() {

    }

    /**
     * Only title_back is bound. getSoundTwo() always runs before finish().
     */
    @OnClick(R.id.title_back)
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.title_back: {
                getSoundTwo();
                killMyself();
            }
            break;
            default:
                break;
        }
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

        // The component receives this activity as its view and injects it, which supplies the
        // mPresenter used in initData and in the follow listener.
        DaggerOtherLevelAchieveComponent
                .builder().appComponent(appComponent).view(this).build().inject(this);
    }


    @Override
    public void launchActivity(@NonNull Intent intent) {
        // A null intent fails here before it reaches ArmsUtils.
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void showUserInfo(final BadgeUserBean badgeUserBean) {
        userHead.bindData(badgeUserBean.getAvatar(), badgeUserBean.getAvatar_pendant(), userHead, HeadPendantRelativeLayout.ViewType.linearLayout);
        userName.setText(badgeUserBean.getDisplayName());
        level.setData(badgeUserBean.getUser_exp());
        // 已关注、互相关注或是自己时不显示关注按钮
        if (badgeUserBean.getIs_follow() == 1 || badgeUserBean.getIs_follow() == 2 || badgeUserBean.getUser() == UserPrefs.getInstance().getAccountId()) {
            imageFlower.setVisibility(View.GONE);
        } else {
            // Any other is_follow value for another user, such as 0, leaves the button visible.
            imageFlower.setVisibility(View.VISIBLE);
        }

        // setData2 receives this user's achievements each time the info arrives.
        adapter.setData2(badgeUserBean.getUser_achievement());
        // Each call sets a new listener that replaces the previous one and captures this bean, so
        // a follow request uses the most recently shown user.
        imageFlower.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // This check sits on top of SingleClickListener. When isFastClick() reports true
                // the tap is dropped and no request is sent.
                if (isFastClick()) {
                    return;
                }
                // Passes both the id number and the user value from the bean; a successful follow
                // comes back through onFollowSuccess.
                mPresenter.followUser(badgeUserBean.getId_num(), badgeUserBean.getUser());
            }
        });
    }

    @Override
    public void onFollowSuccess() {
        ToastUtils.showToast("关注成功");
        // The button stays visible until this callback runs.
        imageFlower.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void killMyself() {
        // Called by the back button handler and available to the presenter through the view
        // contract.
        finish();
    }
}
