/*
 * Shows a two-tab collection screen, with one CollectionListFragment per entry of tabTitles hosted
 * in a ViewPager2 and two TextViews acting as the tab header. The page can change in two ways: a
 * swipe fires onPageSelected, and a tab click sets currentTab, updates the header and moves the
 * pager itself. Both paths end in updateTabSelection, so the selected state of the two TextViews
 * follows the pager position. initData uses the bound views straight away, so they must already be
 * bound when it is called.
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

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.normedex.diy.R;
import com.normedex.diy.base.LBaseActivity;
import com.normedex.diy.di.component.DaggerCollectionComponent;
import com.normedex.diy.mvp.presenter.CollectionPresenter;
import com.normedex.diy.mvp.ui.fragment.CollectionListFragment;

import com.normedex.diy.mvp.contract.CollectionContract;

public class CollectionActivity extends LBaseActivity<CollectionPresenter> implements CollectionContract.View {

    @BindView(R.id.coll_official)
    TextView collOff;
    @BindView(R.id.coll_hand)
    TextView collHand;
    @BindView(R.id.rv_list_vp)
    ViewPager2 rvListVp;
    @BindView(R.id.needOffsetView)
    View needOffsetView;
    
    /**
     * Each title is also the argument handed to that page's fragment, and the array length is the
     * pager's page count. Adding an entry adds a page, but updateTabSelection and onClick only
     * handle positions 0 and 1.
     */
    private String[] tabTitles = {"官方", "手帐er"};
    /**
     * Tracks the pager position. onPageSelected and the tab clicks write it, and initData reads it
     * once to pick the first page, so the screen opens on page 0.
     */
    private int currentTab = 0; // 0-官方, 1-手帐er

    /**
     * Opens this screen from any Activity with no extras.
     */
    public static void start(Activity context) {
        Intent starter = new Intent(context, CollectionActivity.class);
        context.startActivity(starter);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the Dagger component with this activity as the contract view and injects the
        // presenter.
        DaggerCollectionComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Marking the first tab selected up front makes the header correct before the pager
        // reports any selection.
        setStatusBar(needOffsetView);

        // 设置默认选中的Tab
        collOff.setSelected(true);
        collHand.setSelected(false);
        
        // 设置ViewPager2适配器
        rvListVp.setAdapter(new FragmentStateAdapter(this) {
            // The adapter creates a new fragment for a position when the pager asks for it. The
            // position indexes tabTitles directly, and getItemCount keeps it below
            // tabTitles.length.
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return CollectionListFragment.newInstance(tabTitles[position]);
            }

            @Override
            public int getItemCount() {
                return tabTitles.length;
            }
        });
        
        // 监听ViewPager2页面变化
        rvListVp.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Swipes and setCurrentItem calls both arrive here, so currentTab and the header
                // stay in step with the page however it changed.
                currentTab = position;
                rvListVp.setCurrentItem(position, false);
                // 同步tab状态
                updateTabSelection(position);
            }
        });
        
        // 设置初始页面
        rvListVp.setCurrentItem(currentTab, false);
    }
    
    /**
     * 同步Tab的选中状态
     * 根据当前选中的标签页，更新对应Tab的选中状态
     */
    private void updateTabSelection(int position) {
        // Positions other than 0 or 1 leave both TextViews as they are. Each case sets both flags,
        // so exactly one tab is selected.
        try {
            switch (position) {
                case 0: // 官方
                    collOff.setSelected(true);
                    collHand.setSelected(false);
                    break;
                case 1: // 手帐er
                    collOff.setSelected(false);
                    collHand.setSelected(true);
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_collection;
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

    @Override
    public void killMyself() {
        finish();
    }

    /**
     * One handler serves all three bound views. title_back closes the screen, and each tab plays a
     * sound, then updates currentTab and the header before moving the pager. onPageSelected
     * repeats those updates only when the page actually changes.
     */
    @OnClick({R.id.coll_official, R.id.coll_hand, R.id.title_back})
    public void onClick(View view) {
              switch (view.getId()) {
                  case R.id.title_back:
                      getSoundTwo();
                      this.killMyself();
                      break;
                  case R.id.coll_official:
                      getSoundOne();
                      currentTab = 0;
                      updateTabSelection(0);
                      // Passing false jumps straight to the page with no scroll animation.
                      rvListVp.setCurrentItem(0, false);
                      break;
                  case R.id.coll_hand:
                      getSoundOne();
                      currentTab = 1;
                      updateTabSelection(1);
                      rvListVp.setCurrentItem(1, false);
                      break;
              }
        }
    }
