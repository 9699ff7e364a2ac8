/*
 * Shows a list of topics as a two-column grid and, on a tap, opens that topic's details screen and
 * records the tap with the topic's name. The topics come from setTopics, not from the presenter.
 * initData hands the current topics list to the adapter, so setTopics must be called before
 * initData for the grid to get that list.
 */
package com.normedex.diy.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.normedex.diy.R;
import com.normedex.diy.base.LBaseFragment;
import com.normedex.diy.di.component.DaggerWorldTopicComponent;
import com.normedex.diy.mvp.presenter.WorldTopicPresenter;
import com.normedex.diy.mvp.ui.activity.TopicDetailsActivity;
import com.normedex.diy.mvp.ui.adapter.TopicAdapter;
import com.normedex.diy.mvp.ui.entity.TopicBean;

import java.util.ArrayList;
import java.util.List;

import com.normedex.diy.event.EventTracker;
import com.normedex.diy.mvp.contract.WorldTopicContract;

public class WorldTopicFragment extends LBaseFragment<WorldTopicPresenter> implements WorldTopicContract.View {

    @BindView(R.id.rv_topic)
    RecyclerView rvTopic;

    private TopicAdapter topicAdapter;
    private int position = 0;
    /**
     * Starts as an empty list, not null, so initData always has a list to hand to the adapter.
     */
    private List<TopicBean> topics = new ArrayList<>();

    public static WorldTopicFragment newInstance() {
        return new WorldTopicFragment();
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Builds the component from the app component with this fragment as the view, then injects
        // into this fragment.
        DaggerWorldTopicComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_world_topic, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        topicAdapter = new TopicAdapter();
        // The adapter receives the list object held at this moment; a later setTopics only swaps
        // the field and does not reach the adapter.
        topicAdapter.setData2(topics);
        topicAdapter.setListener(new TopicAdapter.TopicClickListener() {
            @Override
            public void onItemClick(TopicBean topicBean, int pos) {
                // Null items are ignored.
                if (topicBean != null) {
                    TopicDetailsActivity.start(getActivity(), topicBean);
                    EventTracker.track(EventTracker.TOPIC_ITEM_CLICK, topicBean.getName());
                }
            }
        });
        rvTopic.setLayoutManager(new GridLayoutManager(getActivity(), 2, RecyclerView.VERTICAL, false));
        rvTopic.setAdapter(topicAdapter);
    }

    @Override
    public void setData(@Nullable Object object) {

    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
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
    public void killMyself() {

    }

    /**
     * Only replaces the field; the new list reaches the grid when initData runs afterwards.
     */
    public void setTopics(List<TopicBean> topics) {
        this.topics = topics;
    }
}
