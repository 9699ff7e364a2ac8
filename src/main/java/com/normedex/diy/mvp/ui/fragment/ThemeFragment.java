/*
 * Theme screen with a gold balance, two tab labels and a ViewPager2 holding one ThemeListFragment
 * per title. setSelectType keeps the labels' selected state in line with the pager; it is called
 * from clicks, page changes, page creation and the buy_theme_to_user_theme event. Swiping is
 * enabled only while logged in, and this is checked again each time the fragment is shown. When
 * logged out, the first tab and the gold label post login_popup_visible instead of acting. The
 * gold text is re-read from SPUserInfo when the fragment starts, on gold_ui_refresh and on the
 * tab-switch event.
 */
package com.normedex.diy.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.normedex.diy.R;
import com.normedex.diy.base.LBaseFragment;
import com.normedex.diy.di.component.DaggerThemeComponent;
import com.normedex.diy.mvp.contract.ThemeContract;
import com.normedex.diy.mvp.presenter.ThemePresenter;
import com.normedex.diy.mvp.ui.activity.VipActivity;
import com.normedex.diy.mvp.ui.sharedp.SPUserInfo;
import com.normedex.diy.utils.listener.OnMultiClickListener;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class ThemeFragment extends LBaseFragment<ThemePresenter> implements ThemeContract.View {

    @BindView(R.id.needOffsetView)
    View needOffsetView;
    @BindView(R.id.user_gold_num)
    TextView userGoldNum;
    @BindView(R.id.theme_vp)
    ViewPager2 themeVp;
    @BindView(R.id.user_theme)
    TextView userTheme;
    @BindView(R.id.buy_theme)
    TextView buyTheme;

    /**
     * The array order sets the page order, and each title is passed to the page created for it.
     */
    private String[] titles = {"我的主题", "可购主题"};
    /**
     * Filled in initData; the pager adapter hands out these same instances by position.
     */
    private List<LBaseFragment> fragments = new ArrayList<>();

    public static ThemeFragment newInstance() {
        return new ThemeFragment();
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerThemeComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_theme, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setStatusBar(needOffsetView);
        userGoldNum.setText(SPUserInfo.getGold());

        userTheme.setSelected(true);
        buyTheme.setSelected(false);

        // Clearing first stops a repeated initData from doubling the pages.
        fragments.clear();
        for (int i = 0; i < titles.length; i++) {
            fragments.add(ThemeListFragment.newInstance(titles[i]));
        }

        themeVp.setUserInputEnabled(SPUserInfo.isLogin());
        themeVp.setAdapter(new FragmentStateAdapter(this) {
            @Override
            public Fragment createFragment(int position) {
                // Creating a page also updates the tab labels to match that page's position.
                setSelectType(position);
                return fragments.get(position);
            }

            @Override
            public int getItemCount() {
                return fragments.size();
            }
        });
        themeVp.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                themeVp.setCurrentItem(position, false);
                setSelectType(position);
            }
        });
        // The labels start with the first tab selected, but opening on page 1 fires
        // onPageSelected, which switches the selection to the second tab.
        themeVp.setCurrentItem(1, false);
        userGoldNum.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (!SPUserInfo.isLogin()) {
                    EventBus.getDefault().post(true, "login_popup_visible");
                    return;
                }
                VipActivity.startActivity(getActivity(), "充值中心");
            }
        });
    }

    /**
     * Only the first tab requires login; the second tab switches pages for any user.
     */
    @OnClick({R.id.user_theme, R.id.buy_theme})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.user_theme:
                getSoundOne();
                if (SPUserInfo.isLogin()) {
                    setSelectType(0);
                    themeVp.setCurrentItem(0, false);
                } else {
                    EventBus.getDefault().post(true, "login_popup_visible");
                }
                break;
            case R.id.buy_theme:
                getSoundOne();
                setSelectType(1);
                themeVp.setCurrentItem(1, false);
                break;
        }
    }

    /**
     * Any type other than 0 or 1 leaves both labels as they are.
     */
    private void setSelectType(int type) {
        try {
            switch (type) {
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

    /**
     * Looks up the live first page by the tag "f0"; if no LBaseFragment is found under that tag,
     * it falls back to the instance held in fragments.
     */
    @Subscriber(tag = "buy_theme_to_user_theme")
    public void selectUserTheme(boolean isSelect) {
        try {
            userGoldNum.setText(SPUserInfo.getGold());
            setSelectType(0);
            themeVp.setCurrentItem(0, false);
            Fragment page = getChildFragmentManager().findFragmentByTag("f0");
            (page instanceof LBaseFragment ? (LBaseFragment) page : fragments.get(0)).setData("我的主题");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Re-applies the swipe rule so that it follows the current login state whenever the
        // fragment is shown again.
        if (!hidden) {
            try {
                themeVp.setUserInputEnabled(SPUserInfo.isLogin());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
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

    /**
     * The flag is ignored; any post on this tag re-reads the stored gold value.
     */
    @Subscriber(tag = "gold_ui_refresh")
    public void goldRefresh(boolean flag) {
        try {
            userGoldNum.setText(SPUserInfo.getGold());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setData(@Nullable Object data) {

    }
}
