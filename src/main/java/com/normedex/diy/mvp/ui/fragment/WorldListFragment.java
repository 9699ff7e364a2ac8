/*
 * Shows one feed tab of templates as a two-column grid under an optional header holding a
 * promotion banner and shortcut entries to the sign-in, search, course, topic and ranking screens.
 * The tab number comes from the arguments built by newInstance and drives the rest. initData sets
 * up the list and header and asks the presenter for the first page. onLoadMore pages onward by the
 * last item's id, and results come in through onTemplatesLoaded and finishLoading. Collect and
 * like results are posted on EventBus tags that this fragment also subscribes to, where the
 * matching row's status and count are updated. Further tags reload or scroll this tab, acting only
 * when the posted number equals its own, and one tag fills the banner.
 */
package com.normedex.diy.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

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
import com.normedex.diy.di.component.DaggerWorldListComponent;
import com.normedex.diy.mvp.presenter.WorldListPresenter;
import com.normedex.diy.mvp.ui.activity.HomeNoticeDetailsActivity;
import com.normedex.diy.mvp.ui.activity.RankActivity;
import com.normedex.diy.mvp.ui.activity.SearchActivity;
import com.normedex.diy.mvp.ui.activity.SignTaskActivity;
import com.normedex.diy.mvp.ui.activity.TopicActivity;
import com.normedex.diy.mvp.ui.activity.UserCourseActivity;
import com.normedex.diy.mvp.ui.activity.WorldDetailsActivity;
import com.normedex.diy.mvp.ui.adapter.ImageAdapter;
import com.normedex.diy.mvp.ui.adapter.WorldListAdapter;
import com.normedex.diy.mvp.ui.entity.AdPromoteBean;
import com.normedex.diy.mvp.ui.entity.HomeNoticeBean;
import com.normedex.diy.mvp.ui.entity.TemplateBean;
import com.normedex.diy.utils.DensityUtils;
import com.normedex.diy.widget.recycler.BSRecyclerViewLayout;
import com.normedex.diy.widget.recycler.CRecyclerViewHeader;
import com.normedex.diy.widget.recycler.ReDecorationUtils;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import com.normedex.diy.event.EventTracker;
import com.normedex.diy.mvp.ui.listener.ItemClickListener;
import com.normedex.diy.mvp.ui.listener.SingleClickListener;
import com.normedex.diy.mvp.contract.WorldListContract;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

public class WorldListFragment extends LBaseFragment<WorldListPresenter> implements WorldListContract.View {

    @BindView(R.id.rv_list_view)
    BSRecyclerViewLayout rvListView;
    @BindView(R.id.header)
    CRecyclerViewHeader header;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.banner_no_data)
    ImageView bannerNoData;
    @BindView(R.id.image_sign_in)
    ImageView imageSignIn;
    @BindView(R.id.sign_in)
    LinearLayout signIn;
    @BindView(R.id.image_a_master)
    ImageView imageAMaster;
    @BindView(R.id.a_master)
    LinearLayout aMaster;
    @BindView(R.id.image_course)
    ImageView imageCourse;
    @BindView(R.id.course)
    LinearLayout course;
    @BindView(R.id.image_topic)
    ImageView imageTopic;
    @BindView(R.id.topic)
    LinearLayout topic;
    @BindView(R.id.ranking_list)
    LinearLayout rankingList;
    @BindView(R.id.image_ranking_list)
    ImageView imageRankingList;

    /**
     * Null until initData runs; refreshAgreeData, refreshCollData and refreshData check for that
     * before touching it.
     */
    private WorldListAdapter listAdapter;
    /**
     * Tab number: 2 hides the header and any other value shows it. initData replaces it from the
     * arguments and falls back to 1 when there are none.
     */
    private int typePos = 1;
    /**
     * Paging cursor holding the id of the last loaded template, sent with each load; 0 asks for
     * the first page.
     */
    private int lastId = 0;
    /**
     * Banner adapter, created empty in initData; setWorldBannerData later sets its data through
     * the banner itself.
     */
    ImageAdapter imageAdapter;

    /**
     * Stores the tab number in the arguments so initData can read it back, including after the
     * system recreates the fragment.
     */
    public static WorldListFragment newInstance(int typePos) {
        WorldListFragment fragment = new WorldListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("typePos", typePos);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onHomeNoticeLoaded(HomeNoticeBean bean) {

    }

    @Override
    public void setData(@Nullable Object object) {

    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        // Throws on a null intent before anything is started.
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    /**
     * Sizes the banner and its empty-data image to the given width minus 28dp, and derives each
     * height from a fixed aspect ratio. For example, with 1040 px left after the subtraction, the
     * banner height is 1040 * 143.33 / 346.67, truncated to 429 px, and the image height is 1040 *
     * 43 / 104 = 430 px in integer math. Both views must sit in a RelativeLayout, or the casts
     * throw.
     */
    private void resizeBanner(int bannerWidth) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) banner.getLayoutParams();
        params.width = bannerWidth - DensityUtils.dpToPx(mContext, 28.0F);
        params.height = (int) (params.width * 143.33 / 346.67 );
        banner.setLayoutParams(params);

        params = (RelativeLayout.LayoutParams) bannerNoData.getLayoutParams();
        params.width = bannerWidth - DensityUtils.dpToPx(mContext, 28.0F);
        params.height = params.width * 43 / 104;
        bannerNoData.setLayoutParams(params);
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
    public void initData(@Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // Bundle.getInt yields 0 when the key is absent, so only a missing arguments bundle gives
        // the default 1.
        typePos = bundle != null ? bundle.getInt("typePos") : 1;
        listAdapter = new WorldListAdapter();
        listAdapter.setInteractive(true);
        // Tells RecyclerView that each item keeps the same id, so change notifications can match
        // views by id; the adapter must return ids that fit this.
        listAdapter.setHasStableIds(true);

        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2, RecyclerView.VERTICAL, false);
        rvListView.setLayoutManager(layoutManager);
        ReDecorationUtils.addGridBottomSpacing(rvListView.getRecyclerView(), DensityUtils.dpToPx(mContext, 10.0F));
        rvListView.setAdapter(listAdapter);
        // The outer layout is kept out of nested scrolling, and only the inner RecyclerView takes
        // part in it.
        rvListView.setNestedScrollingEnabled(false);
        rvListView.getRecyclerView().setNestedScrollingEnabled(true);
        // Pull-to-refresh is disabled; a full reload comes through refreshData instead.
        rvListView.setEnableRefresh(false);
        rvListView.setFooterBottom(DensityUtils.dpToPx(60.0F));

        try {
            // The header's width is 0 until it has been laid out, so sizing waits for the first
            // global layout. The listener removes itself first so the resize runs only once. If
            // registering throws, the banner is sized to the screen width straight away.
            header.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (header != null) {
                        try {
                            header.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            resizeBanner(header.getWidth());
                            listAdapter.setScreenWidth(header.getWidth());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (banner != null && bannerNoData != null) {
                        // Once the view is unbound, header, banner and bannerNoData are all null,
                        // so nothing is resized.
                        resizeBanner(DensityUtils.getScreenWidth(mContext));
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            resizeBanner(DensityUtils.getScreenWidth(mContext));
        }
        // Hides or shows the header for this tab and, when it is shown, attaches it to the list;
        // onResume repeats this.
        updateHeaderVisibility();
        imageAdapter = new ImageAdapter(new ArrayList<>());
        banner.setIndicator(new CircleIndicator(mContext));
        // The second argument turns on looping for the banner.
        banner.setAdapter(imageAdapter, true);
        // A banner tap opens the notice details screen with only the tapped position; no notice
        // object is passed.
        imageAdapter.setListener(new ImageAdapter.OnBannerItemClickListener() {
            @Override
            public void onAnnouncementSelected(int position) {
                HomeNoticeDetailsActivity.start(mContext, null, position);
            }
        });

        rvListView.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                try {
                    // Uses the last item's id as the cursor for the next page. On an empty list
                    // get(-1) throws, the exception is caught, and the previous lastId is sent
                    // again.
                    lastId = listAdapter.getData().get(listAdapter.getData().size() - 1).getId();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mPresenter.loadTemplates(typePos, false, lastId);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh is disabled in initData, so this only closes the indicator if it is ever
                // shown.
                rvListView.finishRefresh();
            }
        });

        // The three listeners below ignore null items. A row tap opens the details screen by
        // template id, while collect and like pass the item and its row position to the presenter.
        listAdapter.setItemClickListener(new WorldListAdapter.OnWorldItemClickListener() {
            @Override
            public void onItemClick(TemplateBean templatesBean, int pos) {
                if (templatesBean != null) {
                    WorldDetailsActivity.start(mContext, templatesBean.getId());
                }
            }
        });

        listAdapter.setCollectListener(new ItemClickListener<TemplateBean>() {
            @Override
            public void onItemClick(TemplateBean item, int position) {
                if (item != null) {
                    mPresenter.collect(item, position);
                }
            }
        });

        listAdapter.setLikeListener(new ItemClickListener<TemplateBean>() {
            @Override
            public void onItemClick(TemplateBean item, int position) {
                if (item != null) {
                    mPresenter.praise(item, position);
                }
            }
        });

        // Sign-in is the only entry that checks login. When checkLogin returns false it stops
        // after the sound and tracking calls, so the click is recorded even without a login.
        signIn.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                getSoundOne();
                EventTracker.track(EventTracker.SIGN_IN_CLICK);
                if (!checkLogin()) {
                    return;
                }
                SignTaskActivity.start(getActivity());
            }
        });

        // The aMaster entry opens SearchActivity and is tracked as a search click.
        aMaster.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                getSoundOne();
                EventTracker.track(EventTracker.SEARCH_CLICK);
                SearchActivity.start(getActivity());
            }
        });

        course.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                getSoundOne();
                EventTracker.track(EventTracker.COURSE_CLICK);
                UserCourseActivity.start(getActivity());
            }
        });

        topic.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                getSoundOne();
                EventTracker.track(EventTracker.TOPIC_CLICK);
                TopicActivity.start(getActivity());
            }
        });

        rankingList.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                getSoundOne();
                EventTracker.track(EventTracker.RANK_CLICK);
                RankActivity.start(mContext, 1);
            }
        });

        // Loads the first page: true marks it as a refresh, and lastId is 0 on a new instance.
        mPresenter.loadTemplates(typePos, true, lastId);
    }

    /**
     * Tab 2 has no header, and its empty-state image sits 50dp from the top. Other tabs show the
     * header, use 20dp, and attach the header to the inner RecyclerView. Exceptions, such as views
     * that are not bound, are caught and printed.
     */
    private void updateHeaderVisibility() {
        try {
            if (typePos == 2) {
                header.setVisibility(View.GONE);
                rvListView.setEmptyIvTopMargin(DensityUtils.dpToPx(mContext, 50.0F));
            } else {
                header.setVisibility(View.VISIBLE);
                rvListView.setEmptyIvTopMargin(DensityUtils.dpToPx(mContext, 20.0F));
                header.attachRecyclerView(rvListView.getRecyclerView());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTemplatesLoaded(boolean isRefresh, List<TemplateBean> templatesBeanList) {
        // A refresh replaces the whole list. During paging, an empty page ends load-more, and any
        // other page is appended after the existing rows.
        if (isRefresh) {
            rvListView.setData(templatesBeanList);
        } else {
            if (templatesBeanList.size() == 0) {
                rvListView.finishRefreshAndDisableLoadMore();
            } else {
                rvListView.appendData(templatesBeanList);
            }
        }
    }

    @Override
    public void onCollected(TemplateBean item, int position) {
        try {
            // Status 0 means not collected: it flips to 1 with a success toast, and otherwise to 0
            // without one. The item is then posted under the tag that refreshCollData subscribes
            // to, where the row's count is adjusted.
            if (item.getCollectStatus() == 0) {
                ToastUtils.showToast("收藏成功");
                item.setCollectStatus(1);
            } else {
                item.setCollectStatus(0);
            }
            EventBus.getDefault().post(item, "refresh_coll_state");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void finishLoading(boolean isOk) {
        // true closes the refresh indicator and false closes the load-more one.
        if (isOk) {
            rvListView.finishRefresh();
        } else {
            rvListView.finishLoadMore();
        }
    }

    @Override
    public void onPraised(TemplateBean item, int position) {
        try {
            // Same flip as onCollected, applied to the like status and posted under the tag
            // refreshAgreeData subscribes to.
            if (item.getAgreeStatus() == 0) {
                ToastUtils.showToast("点赞成功");
                item.setAgreeStatus(1);
            } else {
                item.setAgreeStatus(0);
            }
            EventBus.getDefault().post(item, "refresh_agree_state");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Builds the component from the app component with this fragment as the view, then injects
        // into this fragment.
        DaggerWorldListComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public void killMyself() {

    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_world_list, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-applies header visibility each time the fragment resumes; for tabs other than 2 this
        // attaches the header to the list again.
        updateHeaderVisibility();
    }

    @Subscriber(tag = "refresh_agree_state")
    public void refreshAgreeData(TemplateBean templatesBean) {
        // Finds the first row whose id matches the posted item and copies its like status. The
        // count moves with the status: on 0 it drops by one but not below zero, and otherwise it
        // rises by one. For example, count 5 becomes 4 on unlike and 6 on like, and count 0 stays
        // 0 on unlike. Only that row is redrawn, and no match leaves the list unchanged.
        if (templatesBean == null) {
            return;
        }
        try {
            if (listAdapter == null) {
                return;
            }
            for (int i = 0; i < listAdapter.getData().size(); i++) {
                if (listAdapter.getData().get(i).getId() == templatesBean.getId()) {
                    listAdapter.getData().get(i).setAgreeStatus(templatesBean.getAgreeStatus());
                    if (templatesBean.getAgreeStatus() == 0) {
                        // 取消点赞
                        listAdapter.getData().get(i).setAgreeCount(Math.max(listAdapter.getData().get(i).getAgreeCount() - 1, 0));
                    } else {
                        listAdapter.getData().get(i).setAgreeCount(listAdapter.getData().get(i).getAgreeCount() + 1);
                    }
                    listAdapter.notifyItemChanged(i);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscriber(tag = "refresh_coll_state")
    public void refreshCollData(TemplateBean templatesBean) {
        // Same row update as refreshAgreeData, applied to the collect status and collect count.
        if (templatesBean == null) {
            return;
        }
        try {
            if (listAdapter == null) {
                return;
            }
            for (int i = 0; i < listAdapter.getData().size(); i++) {
                if (listAdapter.getData().get(i).getId() == templatesBean.getId()) {
                    listAdapter.getData().get(i).setCollectStatus(templatesBean.getCollectStatus());
                    if (templatesBean.getCollectStatus() == 0) {
                        listAdapter.getData().get(i).setCollectCount(Math.max(listAdapter.getData().get(i).getCollectCount() - 1, 0));
                    } else {
                        listAdapter.getData().get(i).setCollectCount(listAdapter.getData().get(i).getCollectCount() + 1);
                    }
                    listAdapter.notifyItemChanged(i);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscriber(tag = "refresh_world_topic")
    public void refreshData(int type) {
        try {
            // Acts only for this tab's number: calls cancelParticles on the adapter, resets the
            // cursor to 0 and requests the first page as a refresh.
            if (type == typePos) {
                if (listAdapter != null) {
                    listAdapter.cancelParticles();
                }
                lastId = 0;
                mPresenter.loadTemplates(typePos, true, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscriber(tag = "double_click_world_topic")
    public void scrollTop(int type) {
        try {
            // Jumps to the first row without animation, only for this tab and only when there is
            // at least one row.
            if (type == typePos && listAdapter.getData().size() > 0) {
                rvListView.getRecyclerView().scrollToPosition(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscriber(tag = "set_world_banner_data")
    public void setWorldBannerData(List<AdPromoteBean> bannerBeans) {
        // There is no tab check here, so each instance that receives the event updates its banner.
        // A null or empty list hides the banner; otherwise the banner is shown, started at
        // position 1 and given the new data.
        if (bannerBeans == null || bannerBeans.size() == 0) {
            banner.setVisibility(View.GONE);
        } else {
            banner.setVisibility(View.VISIBLE);
            banner.setStartPosition(1);
            banner.setDatas(bannerBeans);
        }
    }
}
