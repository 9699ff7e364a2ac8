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
import com.normedex.diy.mvp.ui.sharedp.UserPrefs;
import com.normedex.diy.utils.TimeUtils;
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
 * hands. The member heads and journal entries are built from the current user's UserPrefs values.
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

    private List<UserHandBean> userHandList = new ArrayList<>();
    private HandShareHeadAdapter headAdapter;
    private HandShareAdapter handShareAdapter;

    private UserHandBean currentHand;
    private boolean isGridMode = false;
    /**
     * -1 until a hand is read from the intent. It stays -1 if reading the "item" extra fails.
     */
    private int currentHandId = -1;
    /**
     * Reset to 1 whenever another hand is picked.
     */
    private int page = 1;
    /**
     * Set only when the incoming hand has type 2. Cleared when another hand is picked.
     */
    private boolean needReload = false;

    /**
     * Passed to HSGroupMActivity. It holds every member, including the one shown in the head view.
     */
    List<HSUserBean> hsUserList = new ArrayList<>();


    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerHandShareListComponent.builder()
                            .appComponent(appComponent)
                            .view(this)
                            .build()
                            .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_hand_share_list;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setStatusBar(viewNeedOffsetView);
        // Any failure here (missing "item" extra, wrong type) is caught. Setup below still runs,
        // with currentHandId left at -1.
        try{
            // 获取传递过来的手帐数据
            currentHand = (UserHandBean) getIntent().getSerializableExtra("item");
            currentHandId = currentHand.getId();
            titleName.setText(currentHand.getName());
            needReload = currentHand.getType() == 2;
            userHandList = (List<UserHandBean>)getIntent().getSerializableExtra("list");
        }catch(Exception e){
            e.printStackTrace();
        }

        // Runs after the extras are read. The title picker reads userHandList only when tapped.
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
        // Rejects a null message before it is passed on.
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
     * The generated binding also attaches debounced listeners for these ids. Both lists must name
     * the same views.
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
                HSGroupMActivity.start(HandShareListActivity.this, hsUserList);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding searches the decor view and throws on any missing id. The content view must
        // exist by this point.
        ButterKnife.bind(this);
    }

    /**
     * 轮播消息 测试数据
     */
    private List<ShareMessageBean> buildLooperMessages() {
        List<ShareMessageBean> list = new ArrayList<>();
        list.add(new ShareMessageBean("有小伙伴艾特你了", TimeUtils.currentTime()));
        // Timestamp is 5 * 60 = 300 below the first message's.
        list.add(new ShareMessageBean("社区里有人给你发私信了", TimeUtils.currentTime() - 5 * 60));
        return list;
    }

    private void initTitleListeners() {
        titleName.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                getSoundOne();
                AttachPopup attachPopup = new AttachPopup(HandShareListActivity.this, userHandList, new OnItemChangeListener() {
                    @Override
                    public void OnItemChange(Object value) {
                        getSoundOne();
                        // A value that is not a UserHandBean throws ClassCastException here, which
                        // is caught and ignored.
                        try{
                            UserHandBean item = (UserHandBean) value;
                            if (item != null){
                                // Picking the hand already shown changes nothing.
                                if (currentHandId == item.getId()){ return; }
                                // Switching hands updates only the title, the id and the paging
                                // state.
                                needReload = false;
                                titleName.setText(item.getName());
                                currentHandId = item.getId();
                                page = 1;
                            }
                        }catch(Exception e){
                            e.printStackTrace();
                        }

                    }
                });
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
                // isGridMode, the adapter's grid flag, the layout manager and titleSwitch's
                // selected state must change together.
                if (isGridMode){
                    isGridMode = false;
                    bookJournalList.setLayoutManager(new LinearLayoutManager(HandShareListActivity.this));
                    titleSwitch.setSelected(false);
                    handShareAdapter.setGridMode(false);
                }else{
                    isGridMode = true;
                    handShareAdapter.setGridMode(true);
                    // Two columns, scrolling vertically.
                    GridLayoutManager manager = new GridLayoutManager(HandShareListActivity.this, 2, GridLayoutManager.VERTICAL, false);
                    bookJournalList.setLayoutManager(manager);
                    titleSwitch.setSelected(true);
                }
            }
        });


        title_notice.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                HSNoticeActivity.start(HandShareListActivity.this);
            }
        });

        // Shown every time initData runs, right after the title listeners are attached.
        HSNoticePopup noticePopup = new HSNoticePopup(HandShareListActivity.this, "示例应用承诺您的信息仅用于为您个人提供服务，未经您的同意，我们不会向第三方共享或提供您的信息，坚决保障您的隐私信息安全。还请认真阅读并同意《隐私政策》及《用户协议》");
        new XPopup.Builder(HandShareListActivity.this)
                .asCustom(noticePopup)
                .show();
    }

    private void initHeadView() {
        headAdapter = new HandShareHeadAdapter();
        handShareUserOther.setLayoutManager(new LinearLayoutManager(HandShareListActivity.this, LinearLayoutManager.HORIZONTAL, false));
        handShareUserOther.setAdapter(headAdapter);

        handShareUserHead.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                // The tag is the first HSUserBean set in loadHandUsers. An idNum of 0 means the
                // account is deregistered, so no profile is opened.
                HSUserBean hsUserBean = (HSUserBean) handShareUserHead.getTag();
                if (hsUserBean != null){
                    if (hsUserBean.getIdNum() == 0){
                        ToastUtils.showToast("用户已注销");
                    }else {
                        UserHomePageActivity.startWithIdNum(HandShareListActivity.this, hsUserBean.getUser(), hsUserBean.getIdNum());
                    }
                }
            }
        });

        loadHandUsers();
    }

    private void loadHandUsers() {
        List<HSUserBean> list = new ArrayList<>();
        // Builds 15 copies of the current user, with day numbers 1..15 and journal numbers 0..14.
        // list.get(0) below
        // is therefore always present.
        for (int i = 0; i < 15; i++) {
            HSUserBean bean = new HSUserBean();
            bean.setUser(UserPrefs.getInstance().getUserId());
            bean.setIdNum(UserPrefs.getIdNum());
            bean.setNickname(UserPrefs.getInstance().getNickname());
            bean.setAvatar(UserPrefs.getInstance().getAvatar());
            bean.setAvatarPendant(UserPrefs.getAvatarPendant());
            bean.setDayNum(i + 1);
            bean.setJournalNum(i);
            list.add(bean);
        }

        // hsUserList takes all 15 before the first is removed. The head view shows entry 0 and the
        // adapter gets the other 14.
        hsUserList.addAll(list);
        handShareUserHead.setTag(list.get(0));
        handShareUserHead.bindData(list.get(0).getAvatar(), list.get(0).getAvatarPendant(), handShareUserHead, HeadPendantRelativeLayout.ViewType.linearLayout);
        // Affects only the local list. hsUserList keeps all 15 references.
        list.remove(0);
        headAdapter.setData2(list);
    }

    private void initListView() {
        handShareAdapter = new HandShareAdapter();
        bookJournalList.setAdapter(handShareAdapter);

        bookJournalList.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                bookJournalList.finishLoadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                bookJournalList.finishRefresh();
            }
        });

        loadHandAccounts();
    }

    private void loadHandAccounts() {
        List<HandAccountBean> list = new ArrayList<>();
        // Six entries with the same title, each stamped with the current time and built from the
        // current user's prefs.
        for (int i = 0; i < 6; i++) {
            HandAccountBean bean = new HandAccountBean();
            bean.setUser(UserPrefs.getInstance().getUserId());
            bean.setIdNum(UserPrefs.getIdNum());
            bean.setAvatar(UserPrefs.getInstance().getAvatar());
            bean.setAvatarPendant(UserPrefs.getAvatarPendant());
            bean.setRemarkName("");
            bean.setCreatedAt(TimeUtils.currentTime());
            bean.setTitle("测试手帐");
            list.add(bean);
        }

        bookJournalList.setData(list);
    }


    private void initLooperMessage() {
        // Every tip opens DynamicDetailActivity, whichever item was tapped.
        titleLooperMsg.setOnItemClickListener(new LooperMessageView.OnItemClickListener() {
            @Override
            public void onTipClick(ShareMessageBean item) {
                DynamicDetailActivity.start(HandShareListActivity.this);
            }
        });

        titleLooperMsg.setTipList(buildLooperMessages());
    }

}
