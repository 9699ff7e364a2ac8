/*
 * Lists topics of one class with pull-to-refresh and load-more paging, in a two-column grid when
 * type is 0. newInstance puts topics_class and type into the arguments and sets the listener
 * directly on the instance. initData reads the arguments back, wires the adapter and refresh
 * callbacks, and requests the first page. showTopics either replaces or appends the presenter's
 * results. Tapping a topic opens its detail screen and logs a tracking event when type is 1, and
 * otherwise hands the topic to the listener.
 */
package com.normedex.diy.mvp.ui.fragment;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import static com.jess.arms.utils.Preconditions.checkNotNull;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.normedex.diy.R;
import com.normedex.diy.base.LBaseFragment;
import com.normedex.diy.di.component.DaggerAllTopicComponent;
import com.normedex.diy.mvp.presenter.AllTopicPresenter;
import com.normedex.diy.mvp.ui.activity.TopicDetailsActivity;
import com.normedex.diy.mvp.ui.adapter.TopicAdapter;
import com.normedex.diy.mvp.ui.entity.TopicBean;
import com.normedex.diy.widget.recycler.BSRecyclerViewLayout;

import com.normedex.diy.mvp.contract.AllTopicContract;
import com.normedex.diy.event.EventTracker;

import java.util.List;

public class AllTopicFragment extends LBaseFragment<AllTopicPresenter> implements AllTopicContract.View {

    @BindView(R.id.rv_list_view)
    BSRecyclerViewLayout rvListView;

    private TopicAdapter adapter;

    /**
     * Read from the "topics_class" argument, 0 when there are no arguments, and passed unchanged
     * on every load.
     */
    private int topicsClass;
    /**
     * 0 gives a grid and selection through the listener, 1 opens the detail screen; any other
     * value sets no layout manager here and uses the listener path.
     */
    private int type;

    /**
     * Not stored in the arguments Bundle, so an instance built other than through newInstance has
     * it null; the click handler checks for that.
     */
    public OnTopicSelectListener listener;

    public static AllTopicFragment newInstance(int topicsClass, int type, OnTopicSelectListener listener) {
        AllTopicFragment fragment = new AllTopicFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("topics_class", topicsClass);
        bundle.putInt("type", type);
        fragment.listener = listener;
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerAllTopicComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_all_topic, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        Bundle bundle = getArguments();
        topicsClass = bundle != null ? bundle.getInt("topics_class") : 0;
        type = bundle != null ? bundle.getInt("type") : 0;

        adapter = new TopicAdapter();
        adapter.setViewType(type);
        if (type == 0) {
            // Only type 0 sets a layout manager here: two columns, vertical, not reversed.
            rvListView.setLayoutManager(new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false));
        }
        rvListView.setAdapter(adapter);
        rvListView.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // false asks for the next page; no offset is passed from here, only the class and
                // the flag.
                mPresenter.loadTopics(topicsClass, false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPresenter.loadTopics(topicsClass, true);
            }
        });

        adapter.setListener(new TopicAdapter.TopicClickListener() {
            @Override
            public void onItemClick(TopicBean topicBean, int position) {
                if (topicBean != null) {
                    // Type 1 opens details and records a click event named after the topic; every
                    // other type only reports the selection, and does nothing if no listener is
                    // set.
                    if (type == 1){
                        TopicDetailsActivity.start(getActivity(),topicBean);
                        EventTracker.track(EventTracker.TOPIC_CLICK,topicBean.getName());
                    }else {
                        if (listener != null) {
                            listener.onTopicSelected(topicBean);
                        }
                    }
                }
            }
        });

        // The first page is requested as a refresh, so showTopics replaces rather than appends.
        mPresenter.loadTopics(topicsClass, true);
    }

    @Override
    public void showTopics(boolean isRefresh, List<TopicBean> jsonObjectList) {
        // A refresh always replaces the list, even with an empty result. A load-more that returns
        // nothing means the end of the data: load-more is switched off and nothing is appended.
        // For example, pages of 10, 10 and 0 items show 20 rows and then stop loading more.
        if (isRefresh) {
            rvListView.setData(jsonObjectList);
        } else {
            if (jsonObjectList.size() == 0) {
                rvListView.finishRefreshAndDisableLoadMore();
                return;
            }
            rvListView.appendData(jsonObjectList);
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
        checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void setData(@Nullable Object object) {

    }

    /**
     * Receives the tapped topic when type is not 1.
     */
    public interface OnTopicSelectListener {
        void onTopicSelected(TopicBean topicBean);
    }
}
