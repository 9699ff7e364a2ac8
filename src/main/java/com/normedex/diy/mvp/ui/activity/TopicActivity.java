/*
 * Shows a horizontal strip of topic tabs above a ViewPager2 with one AllTopicFragment page per
 * topic, and keeps the two in step. initData sets up the strip and asks the presenter for topics,
 * and the presenter answers through showTopicList, which fills the shared topics list and builds
 * the pages. Tab clicks and page swipes both end in selectTab, which marks one entry as selected
 * and refreshes the strip. Each selection should record one TOPIC_CLICK_EVENT: the tab click
 * handler and the page callback split that job between them.
 */
package com.normedex.diy.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.normedex.diy.R;
import com.normedex.diy.utils.ClipboardUtils;
import com.normedex.diy.base.LBaseActivity;
import com.normedex.diy.di.component.DaggerTopicActivityComponent;
import com.normedex.diy.mvp.presenter.TopicPresenter;
import com.normedex.diy.mvp.ui.adapter.TopicClassAdapter;
import com.normedex.diy.mvp.ui.entity.TopicBean;
import com.normedex.diy.mvp.ui.fragment.AllTopicFragment;

import java.util.ArrayList;
import java.util.List;

import com.normedex.diy.mvp.contract.TopicContract;
import com.normedex.diy.event.EventTracker;

public class TopicActivity extends LBaseActivity<TopicPresenter> implements TopicContract.View {

    @BindView(R.id.needOffsetView)
    View needOffsetView;
    @BindView(R.id.rv_list_view)
    RecyclerView rvListView;
    @BindView(R.id.vp_topic_list)
    ViewPager2 vpTopicList;

    /**
     * Shared by the strip adapter, selectTab and the pager adapter, so page index i always
     * corresponds to topics.get(i).
     */
    List<TopicBean> topics = new ArrayList<>();
    /**
     * Last selected page, reapplied at the end of showTopicList so a reload reopens that page
     * rather than page 0.
     */
    private int currentPosition = 0;
    private TopicClassAdapter adapter;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, TopicActivity.class);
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
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvListView.setLayoutManager(layoutManager);
        adapter = new TopicClassAdapter();
        rvListView.setAdapter(adapter);
        adapter.setListener(new TopicClassAdapter.TopicClassClickListener() {
            @Override
            public void onItemClick(TopicBean item, int position) {
                // Worked case: on page 2, tapping tab 2 leaves pageChanges false, so the event is
                // tracked here. Tapping tab 4 moves the pager, and onPageSelected tracks it
                // instead, so it is not counted twice.
                selectTab(position);
                // The page-change callback tracks the click when the page actually changes.
                boolean pageChanges = vpTopicList.getCurrentItem() != position;
                vpTopicList.setCurrentItem(position, false);
                rvListView.scrollToPosition(position);
                if (item!=null && !pageChanges) {
                    EventTracker.track(EventTracker.TOPIC_CLICK_EVENT,item.getName());
                }
            }
        });
        // Runs after the adapter and its listener exist, because showTopicList calls selectTab,
        // which uses adapter.
        mPresenter.loadTopics();

    }
    /**
     * Clears the flag on every entry except the one at position, so at most one tab is selected.
     * An out-of-range position leaves none selected. The whole list is then pushed to the adapter
     * and fully redrawn.
     */
    private void selectTab(int position) {
        for (int i = 0; i < topics.size(); i++) {
            if (i==position){
                topics.get(i).setSelect(true);
            }else{
                topics.get(i).setSelect(false);
            }
        }
        adapter.setData2(topics);
        adapter.notifyDataSetChanged();

    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerTopicActivityComponent.builder()
                .appComponent(appComponent)
                .activity(this).build().inject(this);
    }


    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_topic;
    }

    @OnClick({R.id.title_back})
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_back) {
            ClipboardUtils.hideKeyboard(this);
            killMyself();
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
        // After this, any late presenter callback or page event that touches topics or adapter
        // would find null, which is why onPageSelected checks adapter.
        topics = null;
        adapter =null;
    }

    @Override
    public void showTopicList(List<TopicBean> topicBeans) {
        topics.clear();
        // An extra first entry with id 0 is built here, so page 0 loads AllTopicFragment for id 0
        // and the server topics start at index 1.
        topics.add(new TopicBean(0, "推荐"));//添加一个假 TOPIC
        topics.addAll(topicBeans);
        selectTab(0);
        vpTopicList.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // Reads the live topics list, so the topic id for a page is looked up when the
                // page is created, not when the adapter is set.
                return AllTopicFragment.newInstance(topics.get(position).getId(), 1,null);
            }
            @Override
            public int getItemCount() {
                return topics.size();
            }
        });
        vpTopicList.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                vpTopicList.setCurrentItem(currentPosition, false);
                rvListView.scrollToPosition(position);
                selectTab(position);
                if (adapter != null) {
                    try {
                        // The name comes from the adapter's data rather than topics. The try block
                        // keeps a missing entry from crashing the page change.
                        EventTracker.track(EventTracker.TOPIC_CLICK_EVENT,adapter.getData().get(position).getName());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        vpTopicList.setCurrentItem(currentPosition, false);
    }
}
