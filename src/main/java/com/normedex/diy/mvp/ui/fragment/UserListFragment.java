/*
 * Shows one of several lists in a two-column grid, chosen by the "typePos" argument: a hand list
 * loaded in one call (0), two paged lists (1 and 2) and local drafts (3). Remote data is requested
 * from the presenter and comes back through the View methods, which fill the list and post
 * "refresh_user_home_over". EventBus subscribers reload, clear or patch rows when tags such as
 * "refresh_user_home", "exit" or "update_draft" are posted. Row clicks go through onClick, which
 * opens editors or detail screens; for type-2 items it first runs a password flow, and
 * onPasswordVerified later starts the intent that onClick prepared. Drafts are read, updated and
 * deleted through DraftManager, and a draft's folder on disk is removed along with its row.
 */
package com.normedex.diy.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.lxj.xpopup.XPopup;
import com.normedex.diy.R;
import com.normedex.diy.base.LBaseFragment;
import com.normedex.diy.di.component.DaggerUserListComponent;
import com.normedex.diy.mvp.presenter.UserListPresenter;
import com.normedex.diy.mvp.ui.activity.EditActivity;
import com.normedex.diy.mvp.ui.activity.HandActivity;
import com.normedex.diy.mvp.ui.activity.UserHandActivity;
import com.normedex.diy.mvp.ui.activity.UserHandSortActivity;
import com.normedex.diy.mvp.ui.activity.WorldDetailsActivity;
import com.normedex.diy.mvp.ui.adapter.DraftsAdapter;
import com.normedex.diy.mvp.ui.adapter.UserListAdapter;
import com.normedex.diy.mvp.ui.entity.DraftBean;
import com.normedex.diy.mvp.ui.entity.HandAccountBean;
import com.normedex.diy.mvp.ui.entity.JsonBean;
import com.normedex.diy.mvp.ui.entity.TemplateBean;
import com.normedex.diy.mvp.ui.entity.UserHandBean;
import com.normedex.diy.mvp.ui.popup.BaseTextPopup;
import com.normedex.diy.mvp.ui.popup.InputPwdPopup;
import com.normedex.diy.mvp.ui.popup.InputPwdSetPopup;
import com.normedex.diy.mvp.ui.popup.SetPwdPopup;
import com.normedex.diy.mvp.ui.popup.UPDatePwdPopup;
import com.normedex.diy.mvp.ui.sharedp.UserPrefs;
import com.normedex.diy.utils.DensityUtils;
import com.normedex.diy.utils.FileUtils;
import com.normedex.diy.utils.SPUtils;
import com.normedex.diy.utils.StringUtils;
import com.normedex.diy.utils.TemplateLoader;
import com.normedex.diy.utils.TimeUtils;
import com.normedex.diy.utils.ToastUtils;
import com.normedex.diy.widget.recycler.BSRecyclerViewLayout;
import com.normedex.diy.widget.recycler.ReDecorationUtils;
import com.rallatec.draw.DrawParams;
import com.rallatec.draw.entity.TemplateData;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import com.normedex.diy.mvp.contract.UserListContract;
import com.normedex.diy.mvp.ui.listener.DraftCallback;
import com.normedex.diy.utils.DraftManager;
import com.normedex.diy.mvp.ui.listener.ItemClickListener;
import com.normedex.diy.mvp.ui.listener.OnItemClickListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Registered as the click listener of both adapters, so setting clicks and draft clicks arrive in
 * onClick.
 */
public class UserListFragment extends LBaseFragment<UserListPresenter> implements UserListContract.View, OnItemClickListener {
    @BindView(R.id.fragment_user_layout)
    LinearLayout fragmentUserLayout;
    /**
     * Position of the last clicked row; reset to 0 when an add button opens HandActivity.
     */
    private int clickedPosition;
    @BindView(R.id.rv_list_view)
    BSRecyclerViewLayout rvListView;

    /**
     * After initData exactly one of this and draftsAdapter is non-null: drafts for type 3, this
     * adapter for every other type.
     */
    private UserListAdapter userAdapter;
    private DraftsAdapter draftsAdapter;
    /**
     * Built in onClick before the lock check and kept here so onPasswordVerified can start it once
     * the password is accepted.
     */
    private Intent userHandIntent;
    private Intent handIntent;
    private float lastTouchX, lastTouchY;
    //列表类型，3是草稿

    private int listType = 0;
    /**
     * Backing list for type 0, handed to the adapter through setData2 and passed to the sort and
     * detail screens; it is replaced in place, so every holder keeps seeing the same object.
     */
    private ArrayList<UserHandBean> handList = new ArrayList<>();
    private ArrayList<UserHandBean> handListBackup = new ArrayList<>();
    /**
     * Either "hand" (settings button, HandActivity) or "handAccount" (item tap, UserHandActivity);
     * sent to the presenter with the password and compared in onPasswordVerified to pick the
     * intent.
     */
    private String handSourceType = "hand";
    /**
     * Next page to request for types 1 and 2; reset to 1 on refresh and advanced after a first
     * page or a non-empty later page.
     */
    private int pageIndex = 1;

    public int sortMode = 0;

    public int filterMode = 0;
    /**
     * Row index that deleteDraft removes; each caller sets it just before deleting.
     */
    private int draftPosition = 0;

    private List<LBaseFragment> pageFragments = new ArrayList<>();

    private int currentTab = 0; // 0: 书籍列表, 1: 分享列表


    /**
     * Finds the first row whose id matches, points draftPosition at it and deletes it without a
     * toast; an unknown id or a fragment with no draft adapter does nothing.
     */
    @Subscriber(tag = "delete_draft")
    private void eDeleteDraft(int draftId) {
        try {
            if (draftsAdapter == null || draftsAdapter.getData() == null) {
                return;
            }
            for (int i = 0; i < draftsAdapter.getData().size(); i++) {
                if (draftId == draftsAdapter.getData().get(i).getId()) {
                    draftPosition = i;
                    deleteDraft(draftId, false);
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setupViewPager() {
        // Set initial tab state
        updateTabSelection(currentTab);

        // Add page fragments in ViewPager2 order
        pageFragments.clear();
        pageFragments.add(UserListFragment.newInstance(1000));
        pageFragments.add(UserListFragment.newInstance(1001));

        // Create adapter
        FragmentStateAdapter adapter = new FragmentStateAdapter(this) {
            @Override
            public int getItemCount() {
                return 2;
            }

            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return pageFragments.get(position);
            }
        };

        bookListVp.setAdapter(adapter);

        // Listen to page changes (including swipe)
        bookListVp.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {

            private int currentPage = 0;
            private int settledPage = 0;
            private int scrollState = 0;
            private List<Integer> scrollListSum = new ArrayList<>();

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                scrollState = state;
                if (ViewPager2.SCROLL_STATE_IDLE == state) {
                    if (currentPage == settledPage) {
                        if (currentPage == 0) {
                            if (scrollListSum.size() > 0 && scrollListSum.get(scrollListSum.size() - 1) == 0) {
                                return;
                            }
                            if (scrollListSum.size() > 0 && scrollListSum.get(scrollListSum.size() - 1) - scrollListSum.get(0) > 0) {
                                return;
                            }
                        } else {
                            EventBus.getDefault().post(true, "user_journal_book_is_scroll_tab");
                        }
                    }
                    settledPage = currentPage;
                    scrollListSum.clear();
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                currentPage = position;
                if (scrollState == ViewPager2.SCROLL_STATE_DRAGGING) {
                    scrollListSum.add(positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                currentTab = position;
                bookListVp.setCurrentItem(position, false);
                updateTabSelection(position);
            }
        });

        // Set initial page
        bookListVp.setCurrentItem(currentTab, false);
    }

    /**
     * Removes the row at draftPosition, not the row whose id is draftId, so callers must set
     * draftPosition first. The draft folder is draftPath + userId + "/" + time + "/". When the
     * last row goes, the current user's draft folder is deleted too.
     */
    private void deleteDraft(int draftId, final boolean showToast) {
        new DraftManager(this.getContext()).deleteDraft(draftId, new DraftCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                if (showToast) {
                    ToastUtils.showToast("删除草稿成功");
                }
                try {
                    // The folder is deleted before the row is removed because its path is built
                    // from that row's time value.
                    if (draftsAdapter.getData().size() > 0) {
                        try {
                            // A failed folder delete is only logged, so the row is still removed
                            // from the list.
                            FileUtils.deleteFile(new File(FileUtils.getDraftPath() + UserPrefs.getInstance().getAccountId() + "/" + draftsAdapter.getData().get(draftPosition).getTime() + "/"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        draftsAdapter.getData().remove(draftPosition);
                        draftsAdapter.notifyDataSetChanged();

                        if (draftsAdapter.getData().size() == 0) {
                            rvListView.showEmpty();
                            //草稿全部删除后，连同当前用户草稿目录一起删除
                            try {
                                FileUtils.deleteFile(new File(FileUtils.getDraftPath() + UserPrefs.getInstance().getAccountId() + "/"));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any exception while removing the row, such as an index outside the list,
                    // shows the failure toast only when showToast is set.
                    e.printStackTrace();
                    if (showToast) {
                        ToastUtils.showToast("删除草稿失败");
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                if (showToast) {
                    ToastUtils.showToast("删除草稿失败");
                }
            }
        });
    }

    /**
     * Initial load for this fragment's type: type 0 fetches everything at once, types 1 and 2
     * request pageIndex, type 3 reads drafts locally; other values load nothing.
     */
    private void loadCurrentPage() {
        try {
            if (UserPrefs.getInstance().isLogin()) {// fragment中登录状态，按列表类型加载对应数据
                switch (listType) {
                    case 0: {
                        mPresenter.loadAllUsers();
                        break;
                    }
                    case 1: {
                        mPresenter.loadMoreUsers(pageIndex);
                        break;
                    }
                    case 2: {
                        mPresenter.loadUserList(pageIndex);
                        break;
                    }
                    case 3: {
                        loadDrafts();
                        break;
                    }
                }
            } else {//退出登录状态，此时需要清空fragment数据
                // Type 0 empties its shared handList in place so the adapter shows nothing; other
                // types switch to the empty view.
                if (listType == 0) {
                    if (userAdapter != null && handList != null) {
                        handList.clear();
                        userAdapter.setData2(handList);
                    }
                } else {
                    if (rvListView != null) {
                        rvListView.showEmpty();
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadDrafts() {
        try {
            // Runs only in the draft list, so subscribers in other list types can call it with no
            // effect.
            if (listType == 3) {
                new DraftManager(getContext()).queryDrafts(UserPrefs.getInstance().getAccountId(), new DraftCallback<List<DraftBean>>() {
                    @Override
                    public void onFailure(String msg) {
                        showLoading();
                        // A failed query leaves the list in its empty state without
                        // pull-to-refresh.
                        rvListView.showEmptyWithoutRefresh();
                    }

                    @Override
                    public void onSuccess(List<DraftBean> drafts) {
                        rvListView.setData(drafts);
                        // Signals the end of the load on refresh_user_home_over, as the
                        // remote-list callbacks do.
                        EventBus.getDefault().post(true, "refresh_user_home_over");
                    }
                });
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for the password of a locked item and sends it to the presenter with handSourceType;
     * the forgot path requests a code, then sets a new password, and onPasswordUpdated reopens
     * this popup.
     */
    private void showPasswordInput() {
        new XPopup.Builder(getContext())
                .asCustom(new InputPwdPopup(mContext, new InputPwdPopup.OnInputListener() {
                    @Override
                    public void inputFinish(String password) {
                        mPresenter.updatePayPassword(password, handSourceType);
                    }

                    @Override
                    public void forgetPwd() {
                        new XPopup.Builder(UserListFragment.this.getContext())
                                .asCustom(new UPDatePwdPopup(mContext, new UPDatePwdPopup.UpdatePwdCallBack() {
                                    @Override
                                    public void getCode(String updateCode) {
                                        mPresenter.sendVerifyCode(updateCode);
                                    }

                                    @Override
                                    public void OnConfirm(String phoneNum, String code, String password) {
                                        mPresenter.updatePassword(phoneNum, password, code);
                                    }

                                })).show();
                    }
                }))
                .show();
    }

    @Subscriber(tag = "refresh_draft")
    private void refreshDraft(boolean isRefresh) {
        // loadDrafts itself ignores the request outside the draft list.
        if (isRefresh) {
            loadDrafts();
        }
    }

    /**
     * Returns true when the password flow takes over the click, so the caller must not start its
     * activity. Only type-2 items are locked. With pwdStatus 0 the user first sets a password
     * through setBookPassword; otherwise the existing password is asked for. Callers set
     * handSourceType and their intent before calling.
     */
    private boolean interceptLockedHand(UserHandBean bean) {
        if (bean.getType() != 2) {
            return false;
        }
        if (bean.getPwdStatus() == 0) {
            new XPopup.Builder(getContext())
                    .asCustom(new InputPwdSetPopup(mContext, new OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            new XPopup.Builder(UserListFragment.this.getContext())
                                    .asCustom(new SetPwdPopup(mContext, new SetPwdPopup.OnInputListener() {
                                        @Override
                                        public void inputFinish(String password) {
                                            mPresenter.setBookPassword(bean.getBookId(), password, handSourceType);
                                        }
                                    })).show();
                        }
                    })).show();
        } else {
            showPasswordInput();
        }
        return true;
    }

    /**
     * @param type 传入的是加载的页面的类型
     */
    public static UserListFragment newInstance(int type) {
        // The type is stored under "typePos" and read back into listType in initData.
        UserListFragment fragment = new UserListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("typePos", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void updateTabSelection(int position) {
        try {
            TextView[] tabs = {tabBookList, tabShareBookList};
            // Marks only the tab at position as selected and records it in currentTab; any
            // exception is only logged.
            currentTab = position;
            for (int i = 0; i < tabs.length; i++) {
                tabs[i].setSelected(i == position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新草稿
     */
    @Subscriber(tag = "update_draft")
    private void updateDraft(String json) {
        try {
            // Empty payloads never reach DraftManager; on success the draft list reloads, and a
            // failure is silent.
            if (StringUtils.isEmpty(json)) {
                return;
            }
            new DraftManager(this.getContext()).updateDraft(json, new DraftCallback<Object>() {
                @Override
                public void onSuccess(Object result) {
                    try {
                        loadDrafts();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(String msg) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses the draft's saved JSON into TemplateData and lets TemplateLoader prepare it. Then it
     * opens EditActivity unless the editor was closed less than 7 seconds ago.
     */
    private void openDraftEditor(JsonBean template, HandAccountBean bean) {
        if (template != null) {
            try {
                Gson gson = new Gson();
                // JSON串转对象
                TemplateData templateData = gson.fromJson(template.getJournal_json(), new TypeToken<TemplateData>() {
                }.getType());
                TemplateLoader loader = new TemplateLoader(getActivity());
                loader.setTemplateData(templateData).setListener(new TemplateLoader.LoadListener() {
                    @Override
                    public void onError(String msg) {
                        ToastUtils.showToast(msg);
                        loader.dismiss();
                    }

                    @Override
                    public void onLoaded(Object o) {
                        DrawParams params = new DrawParams().defaultParams().isNotBlank();

                        long spTime = SPUtils.getInstance().getLong("EditActivity_close_time", 0L);
                        long nowTime = TimeUtils.currentTimeMillis();
                        long elapsedTime = nowTime - spTime;
                        // EditActivity_close_time holds the last close time; e.g. with 2,500 ms
                        // elapsed the toast asks the user to wait (7000 - 2500) / 1000 = 4
                        // seconds, with integer division rounding down.
                        if (elapsedTime > 7000L) {
                            EditActivity.startActivity(UserListFragment.this.getActivity(), params, bean);
                            loader.dismiss();
                        } else {
                            ToastUtils.show("点击草稿频繁，请" + ((spTime != 0) ? (7000L - (TimeUtils.currentTimeMillis() - spTime)) / 1000 : 7000L / 1000) + "秒后重试", Gravity.CENTER);
                            loader.dismiss();
                        }
                    }
                }).load(getActivity());
            } catch (Exception e) {
                // A parse or load failure is only logged, and no editor opens.
                e.printStackTrace();
            }
        }
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_user_list, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // 获取 Fragment 参数
        Bundle args = getArguments();
        if (args != null) {
            listType = args.getInt("typePos");
        }
        // Chooses the adapter by type; either way, row clicks are routed to this fragment's
        // onClick.
        if (listType == 3) {// 草稿列表
            draftsAdapter = new DraftsAdapter();
            draftsAdapter.setOnItemClickListener(this);
        } else {
            userAdapter = new UserListAdapter();
            userAdapter.setViewMode(listType);
            userAdapter.setSettingClickListener(this);
        }
        // Waits for the first layout so the adapter can size items from the real container width,
        // then unregisters itself so it runs only once.
        fragmentUserLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                if (fragmentUserLayout != null) {
                    if (listType == 3) {
                        draftsAdapter.setScreenWidth(fragmentUserLayout.getWidth());
                        draftsAdapter.notifyDataSetChanged();
                    } else {
                        userAdapter.setScreenWidth(fragmentUserLayout.getWidth());
                        userAdapter.notifyDataSetChanged();
                    }
                    fragmentUserLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
        if (listType == 0) {
            userAdapter.setRecyclerView(rvListView.getRecyclerView());
        }
        // Two-column vertical grid with 10 dp spacing between items.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false);
        rvListView.setLayoutManager(layoutManager);
        ReDecorationUtils.addSpaceDecoration(rvListView.getRecyclerView(), DensityUtils.dp2px(mContext, 10.0f));
        rvListView.setEmptyIvTopMargin(DensityUtils.dp2px(mContext, 50.0f));
        rvListView.setFooterBottom(DensityUtils.dpToPx(70.0f));
        if (listType == 3) {
            rvListView.setAdapter(draftsAdapter);
        } else {
            rvListView.setAdapter(userAdapter);
        }
        // Pull-to-refresh is off and reloads come from EventBus instead; onRefresh only closes the
        // header if it does fire.
        rvListView.setEnableRefresh(false);
        rvListView.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                rvListView.finishRefresh();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (UserPrefs.getInstance().isLogin()) {
                    switch (listType) {
                        case 1:
                            mPresenter.loadMoreUsers(pageIndex);
                            break;
                        case 2:
                            mPresenter.loadUserList(pageIndex);
                            break;
                        case 0:
                        case 3:
                            rvListView.finishRefreshAndDisableLoadMore();
                            break;
                    }
                }
            }
        });
        // Only non-draft lists get these: tapping a card opens its details by hand id, and the
        // like button sends the row and its position to the presenter.
        if (userAdapter != null) {
            userAdapter.setItemClickListener(new UserListAdapter.ItemClickListener() {
                @Override
                public void onItemClick(UserHandBean data, int position) {
                    if (data != null) {
                        WorldDetailsActivity.start(mContext, data.getHandId());
                    }
                }
            });
            userAdapter.setAgreeClickListener(new ItemClickListener<UserHandBean>() {

                @Override
                public void onItemClick(UserHandBean data, int position) {
                    if (data != null) {
                        mPresenter.likeHandAccount(data, position);
                    }
                }
            });
        }
        // Loads only after the adapter is attached, so the first data has a target.
        loadCurrentPage();
        afterInitData();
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
    public void hideLoading() {

    }

    @Override
    public void onPasswordUpdated() {
        ToastUtils.showToast("修改密码成功");
        showPasswordInput();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void setData(@Nullable Object message) {

    }

    @Override
    public void killMyself() {

    }

    @Override
    public void onPasswordSet(String code, String sourceType) {
        mPresenter.loadAllUsers();
        showPasswordInput();
    }

    @Override
    public void onPasswordVerified(String password, String sourceType) {
        // Any value other than "hand" starts the item intent; both intents are built in onClick
        // before the popup opens.
        if ("hand".equals(sourceType)) {
            startActivity(handIntent);
        } else {
            startActivity(userHandIntent);
        }
    }

    @Subscriber(tag = "refresh_agree_state")
    public void refreshAgreeData(TemplateBean bean) {
        if (bean != null) {
            try {
                if (userAdapter == null) {
                    return;
                }
                for (int i = 0; i < userAdapter.getData().size(); i++) {
                    if (userAdapter.getData().get(i).getHandId() == bean.getHandId()) {
                        userAdapter.getData().get(i).setIsAgree(bean.getIsAgree());
                        if (bean.getIsAgree() == 0) {

                            userAdapter.getData().get(i).setAgreeCount(Math.max(userAdapter.getData().get(i).getAgreeCount() - 1, 0));
                        } else {
                            userAdapter.getData().get(i).setAgreeCount(userAdapter.getData().get(i).getAgreeCount() + 1);
                        }
                        userAdapter.notifyItemChanged(i);
                        return;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onAgreeResult(UserHandBean bean, int position) {
        try {
            if (bean.getIsAgree() == 0) {
                ToastUtils.showToast("点赞成功");
                bean.setIsAgree(1);
            } else {
                bean.setIsAgree(0);
            }
            TemplateBean template = new TemplateBean();
            template.setIsAgree(bean.getIsAgree());
            template.setHandId(bean.getHandId());
            EventBus.getDefault().post(template, "refresh_agree_state");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v, int position) {
        clickedPosition = position;
        int id = v.getId();
        switch (id) {
            case R.id.item_hand_add_ll:
            case R.id.user_hand_add_item_layout: {
                if (UserPrefs.getInstance().isLogin()) {
                    if (isFastClick()) {//防止刷屏
                        return;
                    }
                    // Add buttons open HandActivity when logged in; otherwise the activity is
                    // posted so a login popup can be shown.
                    clickedPosition = 0;
                    HandActivity.startActivity(getActivity());
                } else {
                    EventBus.getDefault().post(getActivity(), "login_popup_visible");
                }
                break;
            }
            case R.id.item_hand_sort: {
                // The sort screen receives the current type-0 list.
                UserHandSortActivity.launch(mContext, handList);
                break;
            }
            case R.id.item_draft_layout: {//打开草稿编辑
                if (isFastClick()) {//防止刷屏
                    return;
                }
                draftPosition = position;
                // The draft row stores its DraftBean as the view tag; its fields are copied into
                // the bean EditActivity receives and into the template the loader parses.
                DraftBean draftBean = (DraftBean) v.getTag();
                HandAccountBean edit = new HandAccountBean();
                edit.setId(draftBean.getId());
                edit.setTime(draftBean.getTime());
                edit.setJournal(draftBean.getJournal());
                edit.setIsOriginal(draftBean.getIsOriginal());
                edit.setTopicsId(draftBean.getTopicsId());
                JsonBean templateBean = new JsonBean();
                templateBean.setJournal(draftBean.getJournal());
                templateBean.setJournal_json(draftBean.getJson());
                openDraftEditor(templateBean, edit);
                break;
            }
            case R.id.item_draft_del: {
                new XPopup.Builder(getContext())
                        .asCustom(new BaseTextPopup(getContext(), "确定删除该草稿吗?删除后\n将无法恢复，请谨慎操作", "", "取消操作", "确定删除", new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                try {
                                    // draftPosition is set from the captured position only on
                                    // confirm, so another click while the dialog is open cannot
                                    // change which row is removed.
                                    draftPosition = position;
                                    deleteDraft(draftsAdapter.getData().get(draftPosition).getId(), true);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    ToastUtils.showToast("删除草稿失败");
                                }
                            }
                        }, null)).show();

                break;
            }
            case R.id.user_hand_item_layout: {
                UserHandBean item = (UserHandBean) v.getTag();
                // Built before the lock check so onPasswordVerified can start it later;
                // handSourceType tells that method which intent to use.
                userHandIntent = new Intent(getActivity(), UserHandActivity.class);
                userHandIntent.putExtra("list", handList);
                userHandIntent.putExtra("item", item);
                if (item != null) {
                    handSourceType = "handAccount";
                    if (interceptLockedHand(item)) {
                        break;
                    }
                    startActivity(userHandIntent);
                }
                break;
            }
            case R.id.user_hand_item_setting: {
                try {
                    // Settings open HandActivity for the item, behind the same password check as
                    // opening the item.
                    UserHandBean item = (UserHandBean) v.getTag();
                    if (item != null) {
                        handIntent = new Intent(getActivity(), HandActivity.class);
                        handIntent.putExtra("object", item);
                        handSourceType = "hand";
                        if (interceptLockedHand(item)) {
                            break;
                        }
                        startActivity(handIntent);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            }
        }
    }

    @Subscriber(tag = "refresh_user_home")
    public void refreshUserHomePage(int typePos) {
        // Acts only when the posted type matches this fragment's type; the paged types restart
        // from page 1.
        if (UserPrefs.getInstance().isLogin()) {//未登录状态不刷新了,并且清空日记本样式
            if (typePos == listType) {
                switch (typePos) {
                    case 0: {
                        mPresenter.loadAllUsers();
                        break;
                    }
                    case 1: {
                        pageIndex = 1;
                        if (mPresenter != null) {
                            mPresenter.loadMoreUsers(pageIndex);
                        }
                        break;
                    }
                    case 2: {
                        pageIndex = 1;
                        mPresenter.loadUserList(pageIndex);
                        break;
                    }
                    case 3: {
                        loadDrafts();
                        break;
                    }
                }
            }
        } else {//退出登录状态，此时需要清空fragment数据
            // Logged out: a type-0 post empties handList, and other posts show the empty view in
            // lists that are not type 0.
            if (typePos == 0) {
                if (userAdapter != null && handList != null) {

                    handList.clear();
                    userAdapter.setData2(handList);
                }
            } else {
                if (listType != 0) {
                    if (rvListView != null) {
                        rvListView.showEmpty();
                    }
                }
            }
        }
    }

    //设置置顶刷新
    @Subscriber(tag = "set_journal_top_refresh")
    public void refreshUserHomePage(boolean refresh) {
        // Restarts the type-1 list from page 1, only when logged in and the posted value is true.
        if (UserPrefs.getInstance().isLogin() && refresh && listType == 1) {
            pageIndex = 1;
            if (mPresenter != null) {
                mPresenter.loadMoreUsers(pageIndex);
            }
        }
    }

    /**
     * 申请注销账号后清空列表数据
     */
    @Subscriber(tag = "apply_cancel_account")
    public void cancelAccount(boolean refresh) {
        // Type 0 clears the adapter's data; other types show the empty view. The posted value is
        // ignored.
        if (listType == 0) {
            if (userAdapter != null) {
                userAdapter.getData().clear();
                userAdapter.notifyDataSetChanged();
            }
        } else {
            if (rvListView != null) {
                rvListView.showEmpty();
            }
        }
    }

    @Subscriber(tag = "exit")
    public void clearListOnExit(boolean isExit) {
        //用户退出登录后清空列表
        if (listType == 0) {
            if (userAdapter != null) {
                userAdapter.getData().clear();
                userAdapter.notifyDataSetChanged();
            }
        } else {
            if (rvListView != null) {
                rvListView.showEmpty();
            }
        }
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Builds the Dagger component with this fragment as the view and injects into it.
        DaggerUserListComponent.builder().appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public void onHandListLoaded(List<UserHandBean> list) {
        EventBus.getDefault().post(true, "refresh_user_home_over");
        // Replaces the type-0 list in place and mirrors it into handListBackup.
        handList.clear();
        handList.addAll(list);
        userAdapter.setData2(handList);
        handListBackup.clear();
        handListBackup.addAll(list);
        rvListView.showRecyclerView();
        if (handList.size() > 1) {
            rvListView.finishRefreshAndDisableLoadMore();
        }
    }

    @Override
    public void onListLoaded(List<UserHandBean> list, boolean isRefresh) {
        EventBus.getDefault().post(true, "refresh_user_home_over");  //加载完刷新页面
        // Page 1 or a refresh replaces the list and later pages append. E.g. after page 1
        // pageIndex is 2, and an empty page 2 turns load-more off and leaves pageIndex at 2.
        if (pageIndex == 1 || isRefresh) {
            pageIndex = 1;
            rvListView.setData(list);
        } else {
            if (list.size() == 0) {
                rvListView.finishRefreshAndDisableLoadMore();
                return;
            } else {
                rvListView.appendData(list);
            }
        }
        pageIndex++;
    }

    @Override
    public void onPagedListLoaded(List<UserHandBean> list, boolean isRefresh) {
        EventBus.getDefault().post(true, "refresh_user_home_over");  //加载完刷新页面
        try {
            // Follows the same paging rule as onListLoaded; any exception is only logged.
            if (pageIndex == 1 || isRefresh) {
                pageIndex = 1;
                rvListView.setData(list);
            } else {
                if (list.size() == 0) {
                    rvListView.finishRefreshAndDisableLoadMore();
                    return;
                } else {
                    rvListView.appendData(list);
                }
            }
            pageIndex++;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this, the logout paths null-check handList, and userHandSort catches the failure
        // inside its try block.
        this.handList = null;

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Subscriber(tag = "user_hand_sort")
    public void userHandSort(List<UserHandBean> dataList) {
        // Accepts a reordered list only in the type-0 fragment and only when it is non-empty,
        // replacing handList in place along with its backup.
        if (listType == 0 && dataList != null && dataList.size() > 0) {
            try {
                handList.clear();
                handList.addAll(dataList);
                userAdapter.setData2(handList);
                handListBackup.clear();
                handListBackup.addAll(dataList);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @BindView(R.id.tab_book_list)
    TextView tabBookList;
    @BindView(R.id.tab_share_book_list)
    TextView tabShareBookList;
    @BindView(R.id.book_list_vp)
    ViewPager2 bookListVp;
    @BindView(R.id.fragment_book_layout)
    LinearLayout fragmentBookLayout;


    // Tab click listener
    @OnClick({R.id.tab_book_list, R.id.tab_share_book_list})
    public void onClickView(View view) {
        // Jumps to page 0 or 1 without animation and marks the matching tab as selected.
        int id = view.getId();
        if (id == R.id.tab_book_list) {
            bookListVp.setCurrentItem(0, false);
            updateTabSelection(0);
        } else if (id == R.id.tab_share_book_list) {
            bookListVp.setCurrentItem(1, false);
            updateTabSelection(1);
        }
    }
}
