/*
 * Lets the user switch between two theme lists, owned and purchasable, shown as ViewPager2 pages
 * with one ThemeListFragment per title, and shows the user's gold balance. The two tab labels, the
 * pager and currentTab are kept in step from three sources: page swipes, label clicks and the
 * buy_theme_to_user_theme event. Swiping and the owned tab both require login, while the
 * purchasable tab does not. The gold_ui_refresh event rereads the balance and the swipe
 * permission.
 */
package com.normedex.diy.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.normedex.diy.mvp.ui.listener.ViewClickListener;

import com.normedex.diy.R;
import com.normedex.diy.base.LBaseActivity;
import com.normedex.diy.di.component.DaggerThemeComponent;
import com.normedex.diy.mvp.presenter.ThemePresenter;
import com.normedex.diy.mvp.ui.fragment.ThemeListFragment;
import com.normedex.diy.mvp.ui.sharedp.UserPrefs;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import com.normedex.diy.mvp.contract.ThemeContract;

/**
 * 主题购买和管理
 */
public class ThemeActivity extends LBaseActivity<ThemePresenter> implements ThemeContract.View {

    /**
     * Gold balance; tapping it opens the recharge screen for logged-in users.
     */
    @BindView(R.id.user_gold_num)
    TextView userGoldNum;
    @BindView(R.id.theme_vp)
    ViewPager2 themeVp;
    @BindView(R.id.user_theme)
    TextView userTheme;
    @BindView(R.id.buy_theme)
    TextView buyTheme;
    @BindView(R.id.needOffsetView)
    View needOffsetView;
    /**
     * Page titles. Their order sets the page index, 0 for owned and 1 for purchasable, and their
     * count sets the number of pages.
     */
    private String[] tabTitles = {"我的主题", "可购主题"};

    /**
     * Starts at 1, so the screen opens on the purchasable tab. It is updated whenever a page
     * fragment is created or selected.
     */
    private int currentTab = 1;

    public static void launch(Activity context) {
        context.startActivity(new Intent(context, ThemeActivity.class));
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_theme;
    }

    @Subscriber(tag = "gold_ui_refresh")
    public void goldRefresh(boolean flag) {
        try {
            userGoldNum.setText(UserPrefs.getInstance().getGoldText());
            themeVp.setUserInputEnabled(UserPrefs.getInstance().isLogin());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // 状态栏偏移
        setStatusBar(needOffsetView);
        userGoldNum.setText(UserPrefs.getInstance().getGoldText());
        // The labels start with the owned tab highlighted, before the pager moves to currentTab.
        userTheme.setSelected(true);
        buyTheme.setSelected(false);
        themeVp.setUserInputEnabled(UserPrefs.getInstance().isLogin());
        // 设置适配器
        themeVp.setAdapter(new FragmentStateAdapter(this) {
            @Override
            @NonNull
            public Fragment createFragment(int position) {
                currentTab = position;
                return ThemeListFragment.newInstance(tabTitles[position]);
            }

            @Override
            public int getItemCount() {
                return tabTitles.length;
            }
        });
        // Keeps currentTab and the highlighted label in step with whichever page becomes selected,
        // swipes included.
        themeVp.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                currentTab = position;
                themeVp.setCurrentItem(position, false);
                selectTab(position);
            }
        });
        // Moves to currentTab without a scroll animation.
        themeVp.setCurrentItem(currentTab, false);
        // Logged-out users get the login popup, through the login_popup_visible event, instead of
        // the recharge screen.
        userGoldNum.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                if (!UserPrefs.getInstance().isLogin()) {
                    EventBus.getDefault().post(this, "login_popup_visible");
                    return;
                }
                VipActivity.startActivity(ThemeActivity.this, "充值中心");
            }
        });
    }

    @Subscriber(tag = "buy_theme_to_user_theme")
    public void selectUserTheme(boolean flag) {
        try {
            currentTab = 0;
            selectTab(currentTab);
            themeVp.setCurrentItem(currentTab, false);
            EventBus.getDefault().post(true, "buy_theme_to_user_theme_r");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.title_back, R.id.user_theme, R.id.buy_theme})
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.title_back) {
            getSoundTwo();
            killMyself();
        } else if (viewId == R.id.user_theme) {
            getSoundOne();
            if (!UserPrefs.getInstance().isLogin()) {
                EventBus.getDefault().post(this, "login_popup_visible");
                return;
            }
            currentTab = 0;
            selectTab(currentTab);
            themeVp.setCurrentItem(currentTab, false);
        } else if (viewId == R.id.buy_theme) {
            getSoundOne();
            currentTab = 1;
            selectTab(currentTab);
            themeVp.setCurrentItem(currentTab, false);
        }
    }

    /**
     * Highlights exactly one label for tabs 0 and 1; any other value leaves both labels as they
     * were.
     */
    private void selectTab(int tab) {
        try {
            switch (tab) {
                case 0:
                    userTheme.setSelected(true);
                    buyTheme.setSelected(false);
                    break;
                case 1:
                    userTheme.setSelected(false);
                    buyTheme.setSelected(true);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        com.jess.arms.utils.Preconditions.checkNotNull(intent);
        com.jess.arms.utils.ArmsUtils.startActivity(intent);
    }

    @Override
    public void setupActivityComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {
        DaggerThemeComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public void showMessage(@NonNull String message) {
        com.jess.arms.utils.Preconditions.checkNotNull(message);
        com.jess.arms.utils.ArmsUtils.snackbarText(message);
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void killMyself() {
        finish();
    }
}
