/*
 * Shows one topic's TemplateBean items in a two-column grid for one tab position, and pages them
 * by the id of the last loaded item. initData reads topics and typePos, builds the adapter and
 * grid, connects the paging, item, collect and like callbacks, and starts the first load. The
 * presenter replies through showData, and after a collect or like it calls onCollectClick or
 * onLikeClick, which flip the bean's flag and post it on EventBus. refreshCollData and
 * refreshAgreeData receive those tags and update the matching row's flag and count by id. The
 * adapter's particles are cancelled on refresh and on destroy.
 */
package com.normedex.diy.mvp.ui.fragment;

import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.normedex.diy.R;
import com.normedex.diy.utils.ToastUtils;
import com.normedex.diy.base.LBaseFragment;
import com.normedex.diy.di.component.DaggerTopicListComponent;
import com.normedex.diy.mvp.presenter.TopicListPresenter;
import com.normedex.diy.mvp.ui.activity.WorldDetailsActivity;
import com.normedex.diy.mvp.ui.adapter.WorldListAdapter;
import com.normedex.diy.mvp.ui.entity.TemplateBean;
import com.normedex.diy.utils.DensityUtils;
import com.normedex.diy.widget.recycler.BSRecyclerViewLayout;
import com.normedex.diy.widget.recycler.ReDecorationUtils;

import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import com.normedex.diy.mvp.contract.TopicListContract;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.normedex.diy.mvp.ui.listener.ItemClickListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

public class TopicListFragment extends LBaseFragment<TopicListPresenter> implements TopicListContract.View {

    @BindView(R.id.rv_list_layout)
    LinearLayout rvListLayout;
    @BindView(R.id.rv_list_view)
    BSRecyclerViewLayout rvListView;

    private WorldListAdapter adapter;

    /**
     * topics and typePos come from the arguments and go unchanged with every loadTemplates call.
     */
    private int topics;
    private int typePos = 0;
    /**
     * Acts as the paging cursor, where 0 asks for the first page.
     */
    private int lastId = 0;

    public static TopicListFragment newInstance(int topics, int typePos) {
        TopicListFragment fragment = new TopicListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("topics", topics);
        bundle.putInt("typePos", typePos);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setData(@Nullable Object data) {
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
    public void initData(@Nullable Bundle savedInstanceState) {
        BaseBundle arguments = getArguments();
        // Falls back to 0 for both values when the fragment has no arguments.
        topics = arguments != null ? arguments.getInt("topics") : 0;
        typePos = arguments != null ? arguments.getInt("typePos") : 0;
        adapter = new WorldListAdapter();
        adapter.setInteractive(false);
        adapter.setHasStableIds(true);

        // Measures the wrapper layout rather than the list, once, after the first layout pass.
        rvListLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                if (rvListLayout == null) {
                    return;
                }
                try {
                    rvListLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    adapter.setScreenWidth(rvListLayout.getWidth());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2, RecyclerView.VERTICAL, false);
        rvListView.setLayoutManager(gridLayoutManager);
        ReDecorationUtils.addGridBottomSpacing(rvListView.getRecyclerView(), DensityUtils.dp2px(mContext, 10.0F));
        rvListView.setAdapter(adapter);
        // Lets the inner RecyclerView pass its scrolling to a nested-scrolling parent.
        rvListView.getRecyclerView().setNestedScrollingEnabled(true);
        rvListView.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                try {
                    // Uses the last row's id as the cursor. For example, if the last item's id is
                    // 57, the next request passes 57. With no rows, get(-1) throws, and lastId
                    // keeps its earlier value.
                    lastId = adapter.getData().get(adapter.getData().size() - 1).getId();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The fourth argument is false to append. The fifth is true only for the first
                // load made in initData.
                mPresenter.loadTemplates(topics, typePos, lastId, false, false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (adapter != null) {
                    // Stops the adapter's particle effects before the rows are replaced.
                    adapter.cancelParticles();
                }
                // Setting the cursor back to 0 makes the reload start from the first page.
                lastId = 0;
                mPresenter.loadTemplates(topics, typePos, lastId, true, false);
            }
        });
        adapter.setItemClickListener(new WorldListAdapter.OnWorldItemClickListener() {
            @Override
            public void onItemClick(TemplateBean bean, int position) {
                if (bean != null) {
                    WorldDetailsActivity.start(mContext, bean.getId());
                }
            }
        });
        adapter.setCollectListener(new ItemClickListener<TemplateBean>() {
            @Override
            public void onItemClick(TemplateBean bean, int position) {
                if (bean != null) {
                    mPresenter.collectTemplate(bean, position);
                }
            }
        });
        adapter.setLikeListener(new ItemClickListener<TemplateBean>() {
            @Override
            public void onItemClick(TemplateBean bean, int position) {
                if (bean != null) {
                    mPresenter.likeTemplate(bean, position);
                }
            }
        });

        mPresenter.loadTemplates(topics, typePos, lastId, true, true);
    }

    @Override
    public void onCollectClick(TemplateBean bean, int position) {
        try {
            // 0 means not collected. A toast shows only when collecting, and the post reaches
            // refreshCollData here and in any other subscriber.
            if (bean.getIsCollect() == 0) {
                ToastUtils.showToast("收藏成功");
                bean.setIsCollect(1);
            } else {
                bean.setIsCollect(0);
            }
            EventBus.getDefault().post(bean, "refresh_coll_state");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLikeClick(TemplateBean bean, int position) {
        try {
            // Mirrors onCollectClick for likes. 0 means not liked, and the change goes out on
            // "refresh_agree_state".
            if (bean.getIsAgree() == 0) {
                ToastUtils.showToast("点赞成功");
                bean.setIsAgree(1);
            } else {
                bean.setIsAgree(0);
            }
            EventBus.getDefault().post(bean, "refresh_agree_state");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerTopicListComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_topic_list, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the adapter's particles so none keep running after the fragment is destroyed.
        if (adapter != null) {
            adapter.cancelParticles();
        }
    }

    @Override
    public void hideLoading() {
        hideDialog();
    }

    @Override
    public void killMyself() {
    }

    @Override
    public void showData(boolean clearFlag, List<TemplateBean> list) {
        // clearFlag replaces all rows. Otherwise an empty page ends load-more, and a non-empty
        // page is appended.
        if (clearFlag) {
            rvListView.setData(list);
        } else {
            if (list.size() == 0) {
                rvListView.finishRefreshAndDisableLoadMore();
            } else {
                rvListView.appendData(list);
            }
        }
    }

    @Subscriber(tag = "double_click_topic_details")
    public void scrollTop(int pos) {
        try {
            // The event carries a tab position, so only the fragment with the same typePos scrolls
            // back to the top.
            if (pos == typePos) {
                rvListView.getRecyclerView().scrollToPosition(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscriber(tag = "refresh_coll_state")
    public void refreshCollData(TemplateBean bean) {
        if (bean != null) {
            try {
                if (adapter == null) {
                    return;
                }
                // Updates only the first row whose id matches, then stops.
                for (int i = 0; i < adapter.getData().size(); i++) {
                    if (adapter.getData().get(i).getId() == bean.getId()) {
                        adapter.getData().get(i).setIsCollect(bean.getIsCollect());
                        if (bean.getIsCollect() == 0) {
                            // Example: with collectNum 5, collecting makes it 6 and uncollecting
                            // makes it 4, and Math.max keeps a count of 0 from going negative.
                            adapter.getData().get(i).setCollectNum(Math.max((adapter.getData().get(i).getCollectNum() - 1),0));
                        } else {
                            adapter.getData().get(i).setCollectNum(adapter.getData().get(i).getCollectNum() + 1);
                        }
                        adapter.notifyItemChanged(i);
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Subscriber(tag = "refresh_agree_state")
    public void refreshAgreeData(TemplateBean bean) {
        if (bean != null) {
            try {
                if (adapter == null) {
                    return;
                }
                // Works like refreshCollData for agree state and agreeNum, and also floors the
                // count at 0.
                for (int i = 0; i < adapter.getData().size(); i++) {
                    if (adapter.getData().get(i).getId() == bean.getId()) {
                        adapter.getData().get(i).setIsAgree(bean.getIsAgree());
                        if (bean.getIsAgree() == 0) {
                            adapter.getData().get(i).setAgreeNum(Math.max((adapter.getData().get(i).getAgreeNum() - 1), 0));
                        } else {
                            adapter.getData().get(i).setAgreeNum(adapter.getData().get(i).getAgreeNum() + 1);
                        }
                        adapter.notifyItemChanged(i);
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
