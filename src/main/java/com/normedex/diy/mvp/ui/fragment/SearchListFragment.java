/*
 * Shows one page of search results whose mode comes from a type position: position 0 searches user
 * templates by keyword in a single-column list, position 1 searches templates by tag in a
 * two-column grid. The query arrives through setData as a Message, is kept in keyword or tag, and
 * goes to the presenter, which answers through showTemplates or showTemplatesPage with a fresh
 * flag that decides replace versus append. Follow, agree and collect taps go from the adapter
 * listener to the presenter, whose callbacks change item state and post event-bus tags; the
 * Subscriber methods on those tags patch the matching rows and redraw them.
 */
package com.normedex.diy.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.normedex.diy.R;
import com.normedex.diy.base.LBaseFragment;
import com.normedex.diy.di.component.DaggerSearchListComponent;
import com.normedex.diy.mvp.presenter.SearchListPresenter;
import com.normedex.diy.mvp.ui.activity.UserHomePageActivity;
import com.normedex.diy.mvp.ui.adapter.SearchAdapter;
import com.normedex.diy.mvp.ui.entity.TemplateBean;
import com.normedex.diy.utils.DensityUtils;
import com.normedex.diy.utils.StringUtils;
import com.normedex.diy.utils.ToastUtils;
import com.normedex.diy.widget.recycler.BSRecyclerViewLayout;
import com.normedex.diy.widget.recycler.ReDecorationUtils;

import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import com.normedex.diy.mvp.contract.SearchListContract;
import com.normedex.diy.mvp.ui.listener.SearchItemListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

/*
 * Search result list; the type position selects the query and the layout.
 */
public class SearchListFragment extends LBaseFragment<SearchListPresenter> implements SearchListContract.View {

    /**
     * Argument key under which newInstance stores the type position and initData reads it back.
     */
    private static final String TYPE_POS = "typePos";

    @BindView(R.id.rv_list_layout)
    LinearLayout rvListLayout;
    @BindView(R.id.rv_list_view)
    BSRecyclerViewLayout rvListView;
    private SearchAdapter adapter;
    /**
     * 0 selects keyword search with a linear list and 1 tag search with a grid; the value also
     * sets the adapter view type.
     */
    private int typePos = 0;
    /**
     * Empty until setData supplies a query; while empty, loadData and the refresh and load-more
     * handlers send no request.
     */
    private String keyword = "";
    private String tag = "";

    public static SearchListFragment newInstance(int typePos) {
        SearchListFragment fragment = new SearchListFragment();
        Bundle args = new Bundle();
        args.putInt(TYPE_POS, typePos);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Requests the first page (fresh = true) for the current mode and skips the call when that
     * mode's query is empty, so a fragment shown before any query stays empty until setData
     * arrives.
     */
    private void loadData() {
        if (typePos == 0) {
            if (StringUtils.isEmpty(keyword)) return;
            try {
                mPresenter.searchUserTemplates(keyword, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (StringUtils.isEmpty(tag)) {
                return;
            }
            try {
                mPresenter.searchTemplates(tag, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void setData(@Nullable Object data) {
        // Message.what picks the mode and obj carries the query text. A request is sent only when
        // the text differs from the stored one and rvListView is already bound; before binding the
        // text is only stored, and the loadData call in initData sends it later. Example: what = 1
        // and obj = "cat" with tag "" stores "cat" and, once bound, calls searchTemplates("cat",
        // true). Any other what value changes typePos but stores no query.
        try {
            if (data instanceof Message) {
                typePos = ((Message) data).what;
                if (typePos == 0) {
                    if (!keyword.equals(((Message) data).obj)) {
                        keyword = ((Message) data).obj.toString();
                        if (rvListView != null) {
                            try {
                                mPresenter.searchUserTemplates(keyword, true);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } else if (typePos == 1) {
                    if (!tag.equals(((Message) data).obj)) {
                        tag = ((Message) data).obj.toString();
                        if (rvListView != null) {
                            try {
                                mPresenter.searchTemplates(tag, true);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void launchActivity(@NonNull Intent it) {
        Preconditions.checkNotNull(it);
        ArmsUtils.startActivity(it);
    }

    @Override
    public void toggleFollow(TemplateBean item, int position) {
        if (item == null) return;
        try {
            switch (item.getFollowState()) {
                case -1:
                    item.setFollowState(1);
                    break;
                case 0:
                    item.setFollowState(2);
                    break;
                case 1:
                    item.setFollowState(-1);
                    break;
                case 2:
                    item.setFollowState(0);
                    break;
            }
            adapter.getData().set(position, item);
            adapter.notifyItemChanged(position);
            EventBus.getDefault().post(true, "refresh_follow_state");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showLoading() {
        showDialog();
    }

    @Override
    public void showTemplates(boolean fresh, List<TemplateBean> list) {
        try {
            if (fresh) {
                rvListView.setData(list);
            } else {
                if (list.size() == 0) {
                    rvListView.finishRefreshAndDisableLoadMore();
                } else {
                    rvListView.appendData(list);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void hideLoading() {
        hideDialog();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Without arguments the fragment falls back to mode 0.
        Bundle bundle = getArguments();
        typePos = bundle != null ? bundle.getInt(TYPE_POS) : 0;
        adapter = new SearchAdapter();
        adapter.setViewType(typePos);
        // Width is only known after layout, so the adapter receives it on the first global layout
        // pass; the listener removes itself at once so it runs a single time, and the null check
        // covers a pass after the views were unbound.
        rvListLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                if (null != rvListLayout) {
                    try {
                        rvListLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        adapter.setScreenWidth(rvListLayout.getWidth());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // Mode 1 shows two columns with 10 dp of spacing below grid items; every other mode uses a
        // single vertical list.
        if (typePos == 1) {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false);
            rvListView.setLayoutManager(gridLayoutManager);
            ReDecorationUtils.addGridBottomSpacing(rvListView.getRecyclerView(), DensityUtils.dp2px(mContext, 10.0F));

        } else {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            rvListView.setLayoutManager(linearLayoutManager);
        }
        rvListView.setAdapter(adapter);
        // Pull-to-refresh asks for the first page (true) and load-more for the next one (false);
        // both do nothing while the current mode's query is empty. A refresh outside mode 0
        // cancels the adapter's particles before reloading.
        rvListView.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (typePos == 0) {
                    if (StringUtils.isEmpty(keyword)) return;
                    mPresenter.searchUserTemplates(keyword, true);
                } else {
                    if (StringUtils.isEmpty(tag)) {
                        return;
                    }
                    if (null != adapter) {
                        adapter.cancelParticles();
                    }
                    mPresenter.searchTemplates(tag, true);
                }
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (typePos == 0) {
                    if (StringUtils.isEmpty(keyword)) return;
                    mPresenter.searchUserTemplates(keyword, false);
                } else {
                    if (StringUtils.isEmpty(tag)) {
                        return;
                    }
                    mPresenter.searchTemplates(tag, false);
                }
            }
        });
        adapter.setListener(new SearchItemListener() {

            @Override
            public void onItemClick(TemplateBean item, int position) {
                if (null == item) return;
                // Remembered so a later refresh_follow_state event updates this row.
                clickedPos = position;
                UserHomePageActivity.startWithIdNum(mContext, item.getUserId(), item.getIdNum());
            }

            @Override
            public void onFocusClick(TemplateBean item, int position) {
                // Following needs a logged-in user; when checkLogin returns false no request is
                // made.
                if (!checkLogin()) return;
                if (null == item) return;
                mPresenter.followUser(item, position);
            }

            @Override
            public void onAgreeClick(TemplateBean item, int position) {
                if (null == item) return;
                mPresenter.praiseJournal(item, position);

            }

            @Override
            public void onCollectClick(TemplateBean item, int position) {
                if (null == item) return;
                mPresenter.collectJournal(item, position);

            }

        });

        // Runs after the adapter and its listeners are set so the first results have a list to
        // land in.
        loadData();
        afterInitData();
    }

    @Override
    public void showTemplatesPage(boolean fresh, List<TemplateBean> list) {
        try {
            if (fresh) {
                // Same replace-or-append rule as showTemplates.
                rvListView.setData(list);
            } else {
                if (list.size() == 0) {
                    rvListView.finishRefreshAndDisableLoadMore();
                } else {
                    rvListView.appendData(list);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCollectToggled(TemplateBean item, int position) {
        try {
            // 0 becomes 1 with a success toast and any other value becomes 0; the item is then
            // posted on refresh_coll_state so subscribers can update their matching rows.
            if (item.getCollectState() == 0) {
                ToastUtils.showToast("收藏成功");
                item.setCollectState(1);
            } else {
                item.setCollectState(0);
            }
            EventBus.getDefault().post(item, "refresh_coll_state");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAgreeToggled(TemplateBean item, int position) {
        try {
            // Same toggle as the collect state: 0 becomes 1 with a toast, anything else becomes 0,
            // then the item is posted on refresh_agree_state.
            if (item.getAgreeState() == 0) {
                ToastUtils.showToast("点赞成功");
                item.setAgreeState(1);
            } else {
                item.setAgreeState(0);
            }
            EventBus.getDefault().post(item, "refresh_agree_state");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void killMyself() {

    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Builds the Dagger component from the app component and this view, then injects this
        // fragment's dependencies.
        DaggerSearchListComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search_list, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the adapter's particles so they stop when the fragment is destroyed.
        if (null != adapter) {
            adapter.cancelParticles();
        }
    }

    @Subscriber(tag = "refresh_agree_state")
    public void refreshAgreeData(TemplateBean templateBean) {
        // Finds the first row with the same id, copies its agree state and moves its count: down
        // by one but never below zero when the state is 0, up by one otherwise. Example: count 0
        // with state 0 stays 0; count 4 with state 1 becomes 5. Only that row is redrawn.
        if (null == templateBean) return;
        try {
            if (null == adapter) return;
            for (int i = 0; i < adapter.getData().size(); i++) {
                if (adapter.getData().get(i).getId() == templateBean.getId()) {
                    adapter.getData().get(i).setAgreeState(templateBean.getAgreeState());
                    if (templateBean.getAgreeState() == 0) {
                        adapter.getData().get(i).setAgreeCount(Math.max(adapter.getData().get(i).getAgreeCount() - 1, 0));
                    } else {
                        adapter.getData().get(i).setAgreeCount(adapter.getData().get(i).getAgreeCount() + 1);
                    }
                    adapter.notifyItemChanged(i);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscriber(tag = "refresh_coll_state")
    public void refreshCollData(TemplateBean templateBean) {
        // Same lookup and count rule as refreshAgreeData, applied to the collect state and collect
        // count.
        if (null == templateBean) return;
        try {
            if (null == adapter) return;
            for (int i = 0; i < adapter.getData().size(); i++) {
                if (adapter.getData().get(i).getId() == templateBean.getId()) {
                    adapter.getData().get(i).setCollectState(templateBean.getCollectState());
                    if (templateBean.getCollectState() == 0) {
                        adapter.getData().get(i).setCollectCount(Math.max(adapter.getData().get(i).getCollectCount() - 1, 0));
                    } else {
                        adapter.getData().get(i).setCollectCount(adapter.getData().get(i).getCollectCount() + 1);
                    }
                    adapter.notifyItemChanged(i);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts at 0, so an event that arrives before any tap updates the first row.
     */
    private int clickedPos = 0;

    @Subscriber(tag = "refresh_follow_state")
    public void toFollow(int number) {
        // Only mode 0 reacts: the row last opened through onItemClick takes the posted follow
        // state and is redrawn; an index past the list end throws and is caught.
        if (null == adapter) return;
        if (typePos == 0) {
            try {
                adapter.getData().get(clickedPos).setFollowState(number);
                adapter.notifyItemChanged(clickedPos);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
