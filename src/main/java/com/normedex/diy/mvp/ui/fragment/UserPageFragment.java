/*
 * Shows a two-column grid of templates for one tab of a user page. It pages through them from a
 * presenter and reacts to like, collect and refresh events sent over EventBus. The factory methods
 * pack the tab kind, the ids and an optional profile into the arguments. initData unpacks them,
 * builds the adapter and list, wires the click and load-more callbacks, then requests page 1.
 * Presenter callbacks render each result through the shared page counter, replacing the list on
 * page 1 and appending later pages. Every render first checks the ban record, which replaces the
 * list with a ban message while the unban time is still in the future.
 */
package com.normedex.diy.mvp.ui.fragment;

import com.normedex.diy.utils.ToastUtils;
import android.content.Intent;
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
import com.normedex.diy.base.LBaseFragment;
import com.normedex.diy.di.component.DaggerUserPageComponent;
import com.normedex.diy.mvp.presenter.UserPagePresenter;
import com.normedex.diy.mvp.ui.activity.UserPageHandActivity;
import com.normedex.diy.mvp.ui.activity.WorldDetailsActivity;
import com.normedex.diy.mvp.ui.adapter.UserPageAdapter;
import com.normedex.diy.mvp.ui.entity.DisableBean;
import com.normedex.diy.mvp.ui.entity.TemplateBean;
import com.normedex.diy.utils.DensityUtils;
import com.normedex.diy.utils.TimeUtils;
import com.normedex.diy.widget.recycler.BSRecyclerViewLayout;
import com.normedex.diy.widget.recycler.ReDecorationUtils;

import com.normedex.diy.mvp.contract.UserPageContract;

import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.normedex.diy.mvp.ui.listener.ItemClickListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Describe       : 个人详情页面
 */
public class UserPageFragment extends LBaseFragment<UserPagePresenter> implements  UserPageContract.View{

    /**
     * Outer container whose first layout supplies the width handed to the adapter.
     */
    @BindView(R.id.rv_list_layout)
    LinearLayout rvListLayout;
    @BindView(R.id.rv_list_view)
    BSRecyclerViewLayout rvListView;

    /**
     * Created in initData and null until then, which is why the event handlers and the release
     * helper test it for null.
     */
    private UserPageAdapter adapter;

    /**
     * Chooses the loader: 0 loads by type with idNum, 1 by scene with idNum, and 2 by user with
     * userId; any other value requests nothing.
     */
    private int typePos = 0;

    /**
     * Read only by the typePos 2 loader.
     */
    private int userId = 0;
    /**
     * Id for the type and scene loaders, also passed to the adapter as its status.
     */
    private int idNum = 0;
    // 头像 昵称
    public String avatar = "";
    public String avatarPendant = "";
    public String nickName = "";

    /**
     * Next page to request. It is set to 1 before any first-page load and advanced only after a
     * non-empty page is shown, so showing page 1 leaves it at 2 for the next load-more.
     */
    private int page = 1;
    /**
     * Null when the fragment is built without a profile, and then the list is never blocked.
     */
    private DisableBean disableBean;

    /**
     * Without profile strings, initData reads avatar, pendant and nickname back as null, because
     * Bundle.getString returns null for absent keys, and the ban record also comes back null.
     */
    public static UserPageFragment newInstance(int typePos, int userId, int idNum) {
        UserPageFragment fragment = new UserPageFragment();
        Bundle args = new Bundle();
        args.putInt("typePos", typePos);
        args.putInt("user", userId);
        args.putInt("idNum", idNum);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * putSerializable requires DisableBean to be Serializable for the record to travel in the
     * arguments.
     */
    public static UserPageFragment newInstanceWithProfile(int typePos, int userId, int idNum, String avatar, String avatarPendant, String nickName,DisableBean disableBean) {
        UserPageFragment fragment = new UserPageFragment();
        Bundle args = new Bundle();
        args.putInt("typePos", typePos);
        args.putInt("user", userId);
        args.putInt("idNum", idNum);
        args.putString("avatar", avatar);
        args.putString("avatarPendant", avatarPendant);
        args.putString("nickName", nickName);
        args.putSerializable("disableBean", disableBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the adapter's particle effects once the fragment is destroyed.
        releaseAdapter();
    }

    /**
     * Shared by onDestroy and the page refresh handler; it does nothing before initData has
     * created the adapter.
     */
    private void releaseAdapter() {
        if (adapter != null) {
            adapter.cancelParticles();
        }
    }

    /**
     * Pushes the current avatar, nickname and pendant into the adapter and redraws every item.
     */
    private void applyAdapterInfo() {
        if (adapter != null) {
            adapter.setAvatarUrl(avatar);
            adapter.setNickname(nickName);
            adapter.setPendantUrl(avatarPendant);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Takes the object's toString as the new nickname. The field is updated even while the user is
     * banned, but the adapter is then left unchanged.
     */
    @Override
    public void setData(@Nullable Object data) {
        if (data != null) {
            try {
                nickName = data.toString();
                if (adapter != null) {
                    if (checkDisabled()) return;
                    adapter.setNickname(nickName);
                    adapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void onTemplatesLoaded(List<TemplateBean> templateBeans) {
        // Posted before the ban check, so listeners hear that loading finished even when nothing
        // is shown.
        EventBus.getDefault().post(true, "refresh_user_home_page_over");
        try {
            if (checkDisabled()) return;
            if (page == 1) {
                rvListView.setData(templateBeans);
            } else {
                // An empty later page marks the end: load-more is switched off and page stays put,
                // so after pages 1 and 2 it remains 3.
                if (templateBeans.size() == 0) {
                    rvListView.finishRefreshAndDisableLoadMore();
                    return;
                } else {
                    rvListView.appendData(templateBeans);
                }
            }
            // Reached only after a page is displayed; for example, 1 becomes 2 after the first
            // page.
            page++;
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
    public void initData(@Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        // With no arguments at all, the ids fall back to 0 and the profile strings to empty.
        typePos = args != null ? args.getInt("typePos") : 0;
        userId = args != null ? args.getInt("user") : 0;
        idNum = args != null ? args.getInt("idNum") : 0;
        avatar = args != null ? args.getString("avatar") : "";
        avatarPendant = args != null ? args.getString("avatarPendant") : "";
        nickName = args != null ? args.getString("nickName") : "";
        disableBean = args != null ? (DisableBean) args.getSerializable("disableBean") : null;

        adapter = new UserPageAdapter();
        adapter.setViewType(typePos);
        adapter.setStatus(idNum);
        adapter.setAvatarUrl(avatar);
        adapter.setPendantUrl(avatarPendant);
        adapter.setNickname(nickName);


        // Stable ids let RecyclerView keep item views matched across the full notifyDataSetChanged
        // calls used here.
        adapter.setHasStableIds(true);
        // The width is known only after layout, so the adapter receives it on the first global
        // layout pass.
        rvListLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if(rvListLayout != null) {
                    try {
                        // Removed first so the width is set once rather than on every later layout
                        // pass.
                        rvListLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        adapter.setScreenWidth(rvListLayout.getWidth());
                        adapter.notifyDataSetChanged();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        // Two columns, scrolling vertically.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2,  RecyclerView.VERTICAL, false);

        rvListView.setLayoutManager(layoutManager);
        ReDecorationUtils.addGridBottomSpacing(rvListView.getRecyclerView(), DensityUtils.dp2px(mContext,10.0f));
        rvListView.setAdapter(adapter);
        rvListView.setEmptyIvTopMargin(DensityUtils.dpToPx(50.0f));
        rvListView.setEnableRefresh(false);

        rvListView.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            // 加载更多
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Requests the counter's current value, which the last render already advanced.
                switch (typePos) {
                    case 0:
                        mPresenter.loadTemplatesByType(idNum, page);
                    break;
                    case 1:
                        mPresenter.loadTemplatesByScene(idNum, page);
                        break;
                    case 2:
                        mPresenter.loadTemplates(userId, page);
                    break;
                }
            }

            // 刷新，从第一页重新加载
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Restarting at page 1 makes the next render replace the list instead of appending
                // to it.
                page = 1;
                switch (typePos) {
                    case 0:
                        mPresenter.loadTemplatesByType(idNum, page);
                        break;
                    case 1:
                        mPresenter.loadTemplatesByScene(idNum, page);
                        break;
                    case 2:
                        mPresenter.loadTemplates(userId, page);
                        break;
                }
            }
        });

        adapter.setItemClickListener(new UserPageAdapter.ItemClickListener() {
            @Override
            public void onItemClick(TemplateBean bean, int pos) {
                if (bean != null) {
                    // Scene tab items open the hand page with the item's name, idNum and type;
                    // items on the other tabs open the details page by item id.
                    if (1 == typePos) {
                        UserPageHandActivity.start(mContext, bean.getName(), idNum, bean.getType());
                    } else {
                        WorldDetailsActivity.start(mContext, bean.getId());
                    }

                }
            }
        });

        adapter.setCollectClickListener(new ItemClickListener<TemplateBean>() {
            @Override
            public void onItemClick(TemplateBean data, int pos) {
                if (data != null) {
                    mPresenter.collectTemplate(data, pos);
                }
            }
        });
        adapter.setLikeClickListener(new ItemClickListener<TemplateBean>() {
            @Override
            public void onItemClick(TemplateBean data, int pos) {
                if (data != null) {
                    mPresenter.likeTemplate(data, pos);
                }
            }
        });
        // The same dispatch as load-more, run once at setup to fetch the first page.
        page = 1;
        switch (typePos) {
            case 0:
                mPresenter.loadTemplatesByType(idNum, page);
                break;
            case 1:
                mPresenter.loadTemplatesByScene(idNum, page);
                break;
            case 2:
                mPresenter.loadTemplates(userId, page);
                break;
        }
    }

    /**
     * Flips the collect flag between 0 and 1 and broadcasts the item, so refreshCollData here and
     * any other subscriber adjust the count. A toast appears only when collecting.
     */
    @Override
    public void onCollectClick(TemplateBean data, int pos) {
        try {
            if (data.getCollectStatus() == 0) {
                ToastUtils.showToast("收藏成功");
                data.setCollectStatus(1);
            } else {
                data.setCollectStatus(0);
            }
            EventBus.getDefault().post(data, "refresh_coll_state");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Like counterpart of onCollectClick, posting under the agree tag.
     */
    @Override
    public void onLikeClick(TemplateBean data, int pos) {
        try {
            if (data.getLikeStatus() == 0) {
                ToastUtils.showToast("点赞成功");
                data.setLikeStatus(1);
            } else {
                data.setLikeStatus(0);
            }
            EventBus.getDefault().post(data, "refresh_agree_state");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerUserPageComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_user_page, container, false);
    }

    /**
     * Same rendering and page advance as onTemplatesLoaded, but without its exception guard.
     */
    @Override
    public void onTemplatesRefreshed(List<TemplateBean> templateBeans) {
        EventBus.getDefault().post(true, "refresh_user_home_page_over");
        if (checkDisabled()) return;
        if (page == 1) {
            rvListView.setData(templateBeans);
        } else {
            if (templateBeans.size() == 0) {
                rvListView.finishRefreshAndDisableLoadMore();
                return;
            } else {
                rvListView.appendData(templateBeans);
            }
        }
        page++;
    }

    /**
     * Identical page handling to onTemplatesRefreshed.
     */
    @Override
    public void onTemplatesAppended(List<TemplateBean> templateBeans) {
        EventBus.getDefault().post(true, "refresh_user_home_page_over");
        if (checkDisabled()) return;
        if (page == 1) {
            rvListView.setData(templateBeans);
        } else {
            if (templateBeans.size() == 0) {
                rvListView.finishRefreshAndDisableLoadMore();
                return;
            } else {
                rvListView.appendData(templateBeans);
            }
        }
        page++;
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void killMyself() {

    }

    @Override
    public void showLoading() {

    }

    @Subscriber(tag = "refresh_agree_state")
    public void refreshAgreeData(TemplateBean itemBean) {
        if (itemBean != null) {
            try {
                if (adapter != null) {
                    for (int i = 0; i < adapter.getData().size(); i++) {
                        if (adapter.getData().get(i).getId() == itemBean.getId()) {
                            adapter.getData().get(i).setLikeStatus(itemBean.getLikeStatus());
                            if (itemBean.getLikeStatus() == 0) {
                                adapter.getData().get(i).setLikeCount(Math.max(adapter.getData().get(i).getLikeCount() - 1, 0));
                            } else {
                                adapter.getData().get(i).setLikeCount(adapter.getData().get(i).getLikeCount() + 1);
                            }
                            adapter.notifyItemChanged(i);
                            return;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Subscriber(tag = "refresh_coll_state")
    public void refreshCollData(TemplateBean itemBean) {
        if (itemBean != null) {
            try {
                if (adapter != null) {
                    for (int i = 0; i < adapter.getData().size(); i++) {
                        if (adapter.getData().get(i).getId() == itemBean.getId()) {
                            adapter.getData().get(i).setCollectStatus(itemBean.getCollectStatus());
                            if (itemBean.getCollectStatus() == 0) {
                                adapter.getData().get(i).setCollectCount(Math.max(adapter.getData().get(i).getCollectCount() - 1, 0));
                            } else {
                                adapter.getData().get(i).setCollectCount(adapter.getData().get(i).getCollectCount() + 1);
                            }
                            adapter.notifyItemChanged(i);
                            return;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * 刷新详情页面
     */
    @Subscriber(tag = "refresh_user_home_page")
    public void refreshUserHomePage(int type) {
        if (type == typePos) {
            try {
                page = 1;
                switch (typePos) {
                    case 0:
                        if (mPresenter != null) {
                            releaseAdapter();
                            mPresenter.loadTemplatesByType(idNum, page);
                        }
                        break;
                    case 1:
                        mPresenter.loadTemplatesByScene(idNum, 1);
                        break;
                    case 2:
                        releaseAdapter();
                        mPresenter.loadTemplates(userId, page);
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 刷新详情页面
     */
    @Subscriber(tag = "set_journal_top_refresh")
    public void refreshUserJou(boolean isRefresh) {
        if (isRefresh) {
            if (typePos == 0) {
                page = 1;
                if (mPresenter != null) {
                    mPresenter.loadTemplatesByType(idNum, 1);
                }
            }
        }
    }

    /**
     * Returns true and shows the ban text while the unban time is later than the current time in
     * seconds; otherwise it makes sure the list is visible. Any exception is swallowed and treated
     * as not banned.
     */
    private boolean checkDisabled() {
        try {
            if (disableBean != null) {
                if (disableBean.getUnbanTime() > TimeUtils.currentSeconds()) {
                    rvListView.setEmpty("该用户因违反平台规则，处于封禁状态...");
                    return true;
                } else {
                    rvListView.showRecyclerView();
                }
            }else {
                rvListView.showRecyclerView();
            }
        } catch (Exception e) {

        }
        return false;
    }
}
