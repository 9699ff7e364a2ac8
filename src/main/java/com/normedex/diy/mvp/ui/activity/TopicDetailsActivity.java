/*
 * Shows one topic passed in the intent: a banner, the topic name, and a collapsing app bar that
 * reveals a compact title when fully collapsed. The banner and name sizes are worked out after the
 * first layout pass, and scrolling the app bar slides the name sideways in proportion. Below it, a
 * two-page ViewPager2 of TopicListFragment (type 2, then type 1) is driven by the hot and new
 * tabs. Tab clicks and page swipes both end in updateTabSelection. Double-tapping a tab posts its
 * page type on the EventBus. A touch listener turns off pager swiping while a drag is mostly
 * vertical.
 */
package com.normedex.diy.mvp.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.normedex.diy.R;
import com.normedex.diy.utils.ClipboardUtils;
import com.normedex.diy.base.LBaseActivity;
import com.normedex.diy.base.LBaseFragment;
import com.normedex.diy.di.component.DaggerTopicDetailsActivityComponent;
import com.normedex.diy.mvp.presenter.TopicDetailsPresenter;
import com.normedex.diy.mvp.ui.entity.TopicBean;
import com.normedex.diy.mvp.ui.fragment.TopicListFragment;
import com.normedex.diy.utils.DensityUtils;
import com.normedex.diy.utils.ImageLoader;

import com.normedex.diy.mvp.ui.listener.DoubleClickTouchListener;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

import com.normedex.diy.mvp.contract.TopicDetailsContract;

public class TopicDetailsActivity extends LBaseActivity<TopicDetailsPresenter> implements TopicDetailsContract.View {

    @BindView(R.id.needOffsetView)
    View needOffsetView;
    @BindView(R.id.appbar_layout)
    AppBarLayout appbarLayout;
    @BindView(R.id.topic_banner_image)
    ImageView topicBannerImage;
    @BindView(R.id.topic_name)
    TextView topicName;
    @BindView(R.id.topic_comprehensive)
    TextView topicComp;
    @BindView(R.id.topic_hot)
    TextView topicHot;
    @BindView(R.id.topic_new)
    TextView topicNew;
    @BindView(R.id.topic_w_image)
    ImageView topicWImage;
    @BindView(R.id.title_choose)
    TextView titleChoose;
    @BindView(R.id.m_topic_vp)
    ViewPager2 mTopicVp;

    /**
     * Read from the "TopicBean" extra that start() puts there; it stays null if the extra is
     * missing or not a TopicBean.
     */
    private TopicBean topic;
    /**
     * screenWidth starts from the display width and is replaced by the banner's measured width.
     * bannerHeight and nameLayoutHeight stay 0 until the first global layout.
     */
    private int screenWidth = 0,bannerHeight = 0,nameLayoutHeight;
    private float statusBarHeight = 0, imageRatio = 1.6495601f;
    /**
     * 0 is the hot page (type 2) and 1 is the new page (type 1), matching the order fragments are
     * added.
     */
    private int currentTabIndex = 0;
    /**
     * Empty when topic is null, in which case the pager shows no pages.
     */
    private List<LBaseFragment> fragments = new ArrayList<>();

    public static void start(Activity activity, TopicBean topicBean) {
        Intent intent = new Intent(activity, TopicDetailsActivity.class);
        intent.putExtra("TopicBean", topicBean);
        activity.startActivity(intent);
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
    public void hideLoading() {
        hideDialog();
    }


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setStatusBar(needOffsetView);
        try {
            topic = (TopicBean) getIntent().getSerializableExtra("TopicBean");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (topic != null) {
            ImageLoader.getInstance().loadImage(this, ImageLoader.buildUrl(topic.getBanner()), topicBannerImage);
            topicName.setText("#" + topic.getName());
            titleChoose.setText("#" + topic.getName());
            titleChoose.setVisibility(View.INVISIBLE);
            screenWidth = DensityUtils.getScreenWidth(this);
            statusBarHeight = DensityUtils.getStatusBarHeight(this);
            // View widths are only known after layout, so sizing waits for this callback. The
            // callback removes itself so it runs once.
            topicBannerImage.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (topicBannerImage != null) {
                        try {
                            topicBannerImage.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            screenWidth = topicBannerImage.getWidth();
                            // Example: a measured width of 1080 divided by imageRatio gives about
                            // 654.7, truncated to 654.
                            bannerHeight = (int) (screenWidth / imageRatio);
                            RelativeLayout.LayoutParams bannerParams = new RelativeLayout.LayoutParams(screenWidth, bannerHeight);
                            topicBannerImage.setLayoutParams(bannerParams);
                            RelativeLayout.LayoutParams WImageParams = new RelativeLayout.LayoutParams(screenWidth, (int) (statusBarHeight + DensityUtils.dpToPx(TopicDetailsActivity.this, 70)));
                            topicWImage.setLayoutParams(WImageParams);
                            //计算多标题 进入banner 的高度
                            nameLayoutHeight = bannerHeight - (int) ((statusBarHeight + DensityUtils.dpToPx(TopicDetailsActivity.this, 35)) * imageRatio);
                            RelativeLayout.LayoutParams topicNameParams = new RelativeLayout.LayoutParams(screenWidth, nameLayoutHeight);
                            topicNameParams.leftMargin = DensityUtils.dpToPx(TopicDetailsActivity.this, 15);
                            topicNameParams.bottomMargin = DensityUtils.dpToPx(TopicDetailsActivity.this, 10);
                            topicName.setLayoutParams(topicNameParams);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
            fragments.clear();
            fragments.add(TopicListFragment.newInstance(topic.getId(), 2));
            fragments.add(TopicListFragment.newInstance(topic.getId(), 1));

        }
        appbarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                try {
                    // verticalOffset runs from 0 (expanded) down to minus the total scroll range
                    // (fully collapsed). The compact title and the topicWImage bar show only at
                    // full collapse.
                    if (appbarLayout.getTotalScrollRange() == Math.abs(verticalOffset)) {
                        titleChoose.setVisibility(View.VISIBLE);
                        topicWImage.setVisibility(View.VISIBLE);
                    } else {
                        titleChoose.setVisibility(View.INVISIBLE);
                        topicWImage.setVisibility(View.GONE);
                    }
                    // Offset/nameLayoutHeight is 0 when expanded and grows more negative as the
                    // bar collapses. That fraction scales half the gap between the 37.5dp-reduced
                    // width and the title width, and the negative scrollX moves the name toward
                    // the center. While nameLayoutHeight is still 0, the fraction is not finite.
                    int nameScrollX = (int) (((screenWidth - DensityUtils.dpToPx(TopicDetailsActivity.this, 37.5f)) / 2 - titleChoose.getWidth() / 2) * (verticalOffset / (nameLayoutHeight * 1.0f)));
                    topicName.setScrollX(nameScrollX);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Before any tab is picked, the comprehensive tab is shown as selected. Either hot or new
        // then clears it for good.
        topicComp.setSelected(true);
        topicHot.setSelected(false);
        topicNew.setSelected(false);
        mTopicVp.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return fragments.get(position);
            }

            @Override
            public int getItemCount() {
                return fragments.size();
            }
        });
        mTopicVp.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                currentTabIndex = position;
                // Keeps currentTabIndex in step when the user swipes, so tab clicks and swipes
                // share one index.
                mTopicVp.setCurrentItem(currentTabIndex, false);
                updateTabSelection(position);
            }
        });
        mTopicVp.setCurrentItem(currentTabIndex, false);
        topicHot.setOnTouchListener(new DoubleClickTouchListener(new DoubleClickTouchListener.OnDoubleClickListener() {
            @Override
            public void onDoubleClick() {
                // Posts the page type (2 for hot, 1 for new) under the
                // "double_click_topic_details" tag, so subscribers can tell which list was
                // double-tapped.
                EventBus.getDefault().post(2, "double_click_topic_details");
            }
        }));
        topicNew.setOnTouchListener(new DoubleClickTouchListener(new DoubleClickTouchListener.OnDoubleClickListener() {
            @Override
            public void onDoubleClick() {
                EventBus.getDefault().post(1, "double_click_topic_details");
            }
        }));

        setupViewPagerTouchListener();
    }


    /**
     * Where the current drag started. 0,0 means not yet recorded, because ACTION_DOWN does not
     * store it.
     */
    private float touchStartX, touchStartY;

    @SuppressLint("ClickableViewAccessibility")
    private void setupViewPagerTouchListener() {
        try {
            // Takes the pager's child at the current item index and listens on that view. Any
            // failure here is caught and only printed.
            View childAt = mTopicVp.getChildAt(mTopicVp.getCurrentItem());
            childAt.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            break;
                        case MotionEvent.ACTION_MOVE:
                            //计算为按下的位置
                            if (touchStartX == 0 && touchStartY == 0) {
                                touchStartY = event.getY();
                                touchStartX = event.getX();
                            }
                            float endY = event.getY();
                            float endX = event.getX();

                            float moveX = Math.abs(endX - touchStartX);
                            float moveY = Math.abs(endY - touchStartY);
                            //垂直方向移动得多 则屏蔽掉 ViewPager 的滑动响应
                            if (moveX < moveY) {
                                if (mTopicVp != null) {
                                    mTopicVp.setUserInputEnabled(false);
                                }
                            }

                            break;
                        case MotionEvent.ACTION_CANCEL:
                        case MotionEvent.ACTION_UP:
                            touchStartY = 0;
                            touchStartX = 0;
                            if (mTopicVp != null) {
                                mTopicVp.setUserInputEnabled(true);
                            }
                            break;
                        default:
                    }
                    // Returning false never consumes the event, so the child and the pager still
                    // receive every touch.
                    return false;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerTopicDetailsActivityComponent.builder()
                .appComponent(appComponent)
                .activity(this).build().inject(this);
    }


    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_topic_details;
    }

    @OnClick({R.id.title_back, R.id.topic_comprehensive, R.id.topic_hot, R.id.topic_new})
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_back) {
            ClipboardUtils.hideKeyboard(this);
            killMyself();
        } else if (id == R.id.topic_hot) {
            getSoundOne();
            // Hot maps to page 0 and new to page 1. The index is set before updateTabSelection and
            // setCurrentItem so that the page callback sees the same value.
            currentTabIndex = 0;
            updateTabSelection(currentTabIndex);
            mTopicVp.setCurrentItem(currentTabIndex, false);
        } else if (id == R.id.topic_new) {
            getSoundOne();
            currentTabIndex = 1;
            updateTabSelection(currentTabIndex);
            mTopicVp.setCurrentItem(currentTabIndex, false);
        }
    }


    /**
     * Only indexes 0 and 1 change tab states. Any other index leaves all three tabs as they were.
     */
    private void updateTabSelection(int index) {
        try {
            switch (index) {
                case 0:
                    topicComp.setSelected(false);
                    topicHot.setSelected(true);
                    topicNew.setSelected(false);
                    break;
                case 1:
                    topicComp.setSelected(false);
                    topicHot.setSelected(false);
                    topicNew.setSelected(true);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void killMyself() {
        finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the list that the pager adapter reads, then drops it, so no fragment references
        // remain once the activity is destroyed.
        if (fragments != null) {
            fragments.clear();
        }
        fragments = null;

    }
}
