/*
 * Shows the members, journal entries and notices of one shared hand, and lets the user switch to
 * another hand. initData reads the "item" and "list" intent extras and then sets up the title bar,
 * notice ticker, member heads and journal list. Three of those setup steps send a presenter
 * request keyed by currentHandId, and the presenter answers through showMembers, showJournals and
 * showNotices. Picking another hand from the title popup resets the paging and sends all three
 * requests again. The page field is shared between showJournals, which sets it, and load-more,
 * which reads it.
 */
package com.normedex.diy.mvp.ui.activity;

import com.normedex.diy.utils.ToastUtils;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.lxj.xpopup.XPopup;
import com.normedex.diy.R;
import com.normedex.diy.base.LBaseActivity;
import com.normedex.diy.di.component.DaggerHandShareListComponent;
import com.normedex.diy.mvp.presenter.HandShareListPresenter;
import com.normedex.diy.mvp.ui.adapter.HandShareAdapter;
import com.normedex.diy.mvp.ui.adapter.HandShareHeadAdapter;
import com.normedex.diy.mvp.ui.entity.HSUserBean;
import com.normedex.diy.mvp.ui.entity.HandAccountBean;
import com.normedex.diy.mvp.ui.entity.ShareMessageBean;
import com.normedex.diy.mvp.ui.entity.UserHandBean;
import com.normedex.diy.mvp.ui.popup.AttachPopup;
import com.normedex.diy.mvp.ui.popup.HSNoticePopup;
import com.normedex.diy.widget.HeadPendantRelativeLayout;
import com.normedex.diy.widget.LooperMessageView;
import com.normedex.diy.widget.recycler.BSRecyclerViewLayout;

import java.util.ArrayList;
import java.util.List;

import com.normedex.diy.mvp.ui.listener.OnItemChangeListener;
import com.normedex.diy.mvp.contract.HandShareListContract;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.normedex.diy.mvp.ui.listener.ViewClickListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Shows the shared hands list for the selected hand. The title name opens a picker over the other
 * hands. The member heads, journal entries and notices are loaded from the backend for that hand.
 */
public class HandShareListActivity extends LBaseActivity<HandShareListPresenter> implements HandShareListContract.View {
    @BindView(R.id.view_needOffsetView)
    View viewNeedOffsetView;

    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_drop)
    ImageView titleDrop;
    @BindView(R.id.title_switch)
    ImageView titleSwitch;
    @BindView(R.id.title_notice)
    ImageView title_notice;
    @BindView(R.id.title_looper_msg)
    LooperMessageView titleLooperMsg;

    @BindView(R.id.hand_share_user_head)
    HeadPendantRelativeLayout handShareUserHead;

    @BindView(R.id.hand_share_user_other)
    RecyclerView handShareUserOther;

    @BindView(R.id.hand_share_user_more)
    TextView handShareUserMore;

    @BindView(R.id.book_journal_list)
    BSRecyclerViewLayout bookJournalList;

    /**
     * Hands offered by the title popup, taken from the "list" extra.
     */
    private List<UserHandBean> userHandList = new ArrayList<>();
    private HandShareHeadAdapter headAdapter;
    private HandShareAdapter handShareAdapter;

    /**
     * Set only from the intent. Switching hands changes currentHandId but leaves this object as it
     * was.
     */
    private UserHandBean currentHand;
    private boolean isGridMode = false;
    /**
     * Stays -1 if reading the "item" extra throws, and the presenter requests then go out with -1.
     */
    private int currentHandId = -1;
    /**
     * Next journal page for load-more. showJournals sets it to one past the page it was given.
     */
    private int page = 1;
    /**
     * Set at start from type == 2 and cleared when the user switches hands.
     */
    private boolean needReload = false;

    /**
     * Every member, owner included. It is passed whole to the member screen.
     */
    List<HSUserBean> hsUserList = new ArrayList<>();


    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the component from the app component and this view, then injects it, which
        // supplies mPresenter for the load calls below.
        DaggerHandShareListComponent.builder()
                            .appComponent(appComponent)
                            .view(this)
                            .build()
                            .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // Layout id for the base class to inflate.
        return R.layout.activity_hand_share_list;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setStatusBar(viewNeedOffsetView);
        // Any failure while reading the extras is only logged, so the setup calls below still run
        // with the default field values.
        try{
            // 获取传递过来的手帐数据
            currentHand = (UserHandBean) getIntent().getSerializableExtra("item");
            currentHandId = currentHand.getId();
            titleName.setText(currentHand.getName());
            // needReload is true only for a hand whose type is 2.
            needReload = currentHand.getType() == 2;
            userHandList = (List<UserHandBean>)getIntent().getSerializableExtra("list");
        }catch(Exception e){
            e.printStackTrace();
        }

        // The setup order matters: initLooperMessage, initHeadView and initListView each send
        // their first request using the currentHandId read above.
        initTitleListeners();
        initLooperMessage();
        initHeadView();
        initListView();
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void showMessage(@NonNull String message) {
        // checkNotNull throws on a null message before the snackbar is shown.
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
     * Reached through the view binding's debounced listeners for these two ids.
     */
    @OnClick({R.id.title_back, R.id.hand_share_user_more})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                getSoundTwo();
                killMyself();
                break;
            case R.id.hand_share_user_more:// 成员更多
                getSoundOne();
                // Sends the full hsUserList, including the owner who is shown separately in the
                // head view.
                HSGroupMActivity.start(HandShareListActivity.this, currentHandId, hsUserList);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind searches the activity's window, so the content view must already be set
        // at this point.
        ButterKnife.bind(this);
    }

    private void initTitleListeners() {
        titleName.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                getSoundOne();
                // The popup lists userHandList, and the callback receives the chosen item as an
                // Object, cast below.
                AttachPopup attachPopup = new AttachPopup(HandShareListActivity.this, userHandList, new OnItemChangeListener() {
                    @Override
                    public void OnItemChange(Object value) {
                        getSoundOne();
                        try{
                            UserHandBean item = (UserHandBean) value;
                            if (item != null){
                                // Choosing the hand already shown does nothing, so the list keeps
                                // its scroll position and pages.
                                if (currentHandId == item.getId()){ return; }
                                // Switching hands updates the title, the id and the paging
                                // state, then reloads the members, journals and notices.
                                needReload = false;
                                titleName.setText(item.getName());
                                currentHandId = item.getId();
                                // Resetting page here means a load-more made before the page-1
                                // response arrives asks for page 1 again.
                                page = 1;
                                loadHandUsers();
                                loadHandAccounts();
                                mPresenter.loadNotices(currentHandId);
                            }
                        }catch(Exception e){
                            e.printStackTrace();
                        }

                    }
                });
                // Anchors the popup under the title with a dimmed background.
                new XPopup.Builder(HandShareListActivity.this)
                        .atView(titleName)
                        .hasShadowBg(true)
                        .asCustom(attachPopup)
                        .show();
            }
        });


        titleSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSoundOne();
                // Toggles between a one-column linear list and a two-column vertical grid, and
                // keeps the adapter mode and the icon's selected state matching the layout.
                if (isGridMode){
                    isGridMode = false;
                    bookJournalList.setLayoutManager(new LinearLayoutManager(HandShareListActivity.this));
                    titleSwitch.setSelected(false);
                    handShareAdapter.setGridMode(false);
                }else{
                    isGridMode = true;
                    handShareAdapter.setGridMode(true);
                    GridLayoutManager manager = new GridLayoutManager(HandShareListActivity.this, 2, GridLayoutManager.VERTICAL, false);
                    bookJournalList.setLayoutManager(manager);
                    titleSwitch.setSelected(true);
                }
            }
        });


        title_notice.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                // Opens the notice screen for the hand currently shown.
                HSNoticeActivity.start(HandShareListActivity.this, currentHandId);
            }
        });
    }

    private void initHeadView() {
        headAdapter = new HandShareHeadAdapter();
        // Lays out the other members in a single horizontal row.
        handShareUserOther.setLayoutManager(new LinearLayoutManager(HandShareListActivity.this, LinearLayoutManager.HORIZONTAL, false));
        handShareUserOther.setAdapter(headAdapter);

        handShareUserHead.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                // The tag holds the owner set by showMembers. It is null after an empty member
                // list, and then the click does nothing.
                HSUserBean hsUserBean = (HSUserBean) handShareUserHead.getTag();
                if (hsUserBean != null){
                    // An idNum of 0 gets a toast instead of the profile page.
                    if (hsUserBean.getIdNum() == 0){
                        ToastUtils.showToast("用户已注销");
                    }else {
                        UserHomePageActivity.startWithIdNum(HandShareListActivity.this, hsUserBean.getUser(), hsUserBean.getIdNum());
                    }
                }
            }
        });

        // First member request. The result arrives in showMembers.
        loadHandUsers();
    }

    private void loadHandUsers() {
        mPresenter.loadMembers(currentHandId);
    }

    @Override
    public void showMembers(List<HSUserBean> members) {
        // The owner comes first: an empty list (not a member) clears the heads and the member list.
        if (members == null || members.isEmpty()) {
            hsUserList.clear();
            handShareUserHead.setTag(null);
            handShareUserHead.setVisibility(View.INVISIBLE);
            // Clears the row of other members as well.
            headAdapter.setData2(new ArrayList<HSUserBean>());
            return;
        }
        handShareUserHead.setVisibility(View.VISIBLE);
        // Copy, so removing the owner below leaves the presenter's list unchanged.
        List<HSUserBean> list = new ArrayList<>(members);
        // hsUserList takes all members before the first is removed. The head view shows entry 0
        // and the adapter gets the others.
        hsUserList.clear();
        hsUserList.addAll(list);
        handShareUserHead.setTag(list.get(0));
        // Draws the owner's avatar and pendant in the head view.
        handShareUserHead.bindData(list.get(0).getAvatar(), list.get(0).getAvatarPendant(), handShareUserHead, HeadPendantRelativeLayout.ViewType.linearLayout);
        // Affects only the local list. hsUserList keeps every member.
        list.remove(0);
        // Example: with 3 members, the head shows member 0 and the row shows members 1 and 2.
        headAdapter.setData2(list);
    }

    private void initListView() {
        handShareAdapter = new HandShareAdapter();
        bookJournalList.setAdapter(handShareAdapter);

        bookJournalList.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Requests the page stored by the last showJournals, for example 2 after the first
                // page arrived.
                mPresenter.loadJournals(currentHandId, page);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh reloads from page 1, which replaces the list.
                loadHandAccounts();
            }
        });

        loadHandAccounts();
    }

    private void loadHandAccounts() {
        // Always asks for page 1, so its result replaces the list.
        mPresenter.loadJournals(currentHandId, 1);
    }

    @Override
    public void showJournals(List<HandAccountBean> journals, int page) {
        // Example: showJournals(list, 1) replaces the data and sets page to 2, so the next
        // load-more asks for 2; its result is appended and page becomes 3.
        if (page == 1) {
            bookJournalList.setData(journals);
        } else {
            bookJournalList.appendData(journals);
        }
        // Paging follows the page number passed back with the response, not the page last
        // requested.
        this.page = page + 1;
    }

    @Override
    public void showNotices(List<ShareMessageBean> notices) {
        // The newest notice pops up and the notices roll in the title bar.
        if (notices == null || notices.isEmpty()) return;
        // The ticker gets the whole list.
        titleLooperMsg.setTipList(notices);
        // Each non-empty response opens a popup with the first notice's title, including the
        // responses that follow a hand switch.
        new XPopup.Builder(HandShareListActivity.this)
                .asCustom(new HSNoticePopup(HandShareListActivity.this, notices.get(0).getTitle()))
                .show();
    }


    private void initLooperMessage() {
        titleLooperMsg.setOnItemClickListener(new LooperMessageView.OnItemClickListener() {
            @Override
            public void onTipClick(ShareMessageBean item) {
                // Every tip opens the same detail screen; the tapped item is not passed on.
                DynamicDetailActivity.start(HandShareListActivity.this);
            }
        });

        // First notice request, for the hand read in initData.
        mPresenter.loadNotices(currentHandId);
    }

}
