/*
 * Runs a one-to-one chat screen on the NetEase IM SDK: it shows stored history and live messages
 * for one peer, sends text and emoticon messages, and offers revoke, delete and copy from a
 * long-press menu. initData builds the list and input panel, puts a welcome tip at index 0, loads
 * the peer, and then registers three SDK observers, which onDestroy unregisters. Each send passes
 * a chain of checks (phone binding, block lists, ban, follow rule, reply state) before text goes
 * through an optional sensitive-word check. A per-peer reply state kept in shared preferences
 * links sending, receiving and history pulls. Sends that the checks block are stored locally as
 * failed messages with the reason attached.
 */
package com.normedex.diy.mvp.ui.IM;

import com.normedex.diy.utils.ToastUtils;
import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.normedex.diy.mvp.ui.listener.MessageActionListener;
import com.normedex.diy.mvp.ui.listener.ResultCallback;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RevokeMsgNotification;
import com.normedex.diy.R;
import com.normedex.diy.base.LBaseActivity;
import com.normedex.diy.di.component.DaggerIMP2PComponent;
import com.normedex.diy.mvp.api.service.NoticeApiService;
import com.normedex.diy.mvp.presenter.IMP2PPresenter;
import com.normedex.diy.mvp.ui.IM.adapter.EmotionTabAdapter;
import com.normedex.diy.mvp.ui.IM.entity.EmoticonBean;
import com.normedex.diy.mvp.ui.IM.entity.EmoticonTabBean;
import com.normedex.diy.mvp.ui.IM.entity.msg.EmoAttachment;
import com.normedex.diy.mvp.ui.activity.UserHomePageActivity;
import com.normedex.diy.mvp.ui.adapter.IMP2PAdapter;
import com.normedex.diy.mvp.ui.entity.DisableBean;
import com.normedex.diy.mvp.ui.entity.SensWordsBean;
import com.normedex.diy.mvp.ui.entity.UserBean;
import com.normedex.diy.mvp.ui.popup.BaseCatPopup;
import com.normedex.diy.mvp.ui.popup.IMChatLongPopup;
import com.normedex.diy.mvp.ui.sharedp.AppSettings;
import com.normedex.diy.utils.ChatInputHelper;
import com.normedex.diy.utils.ClipboardUtils;
import com.normedex.diy.utils.EmojiParser;
import com.normedex.diy.utils.ImageLoader;
import com.normedex.diy.utils.LogUtils;
import com.normedex.diy.utils.LoginChecker;
import com.normedex.diy.utils.SPUtils;
import com.normedex.diy.utils.StringUtils;
import com.normedex.diy.utils.TimeUtils;

import com.normedex.diy.mvp.contract.IMP2PContract;
import com.normedex.diy.mvp.ui.listener.EmoticonItemListener;
import com.normedex.diy.mvp.ui.listener.PopupActionListener;
import com.normedex.diy.mvp.ui.listener.SingleClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.Subscriber;

/**
 * IM单聊及消息处理
 */
public class IMP2PActivity extends LBaseActivity<IMP2PPresenter> implements IMP2PContract.View {

    @BindView(R.id.user_name) TextView userName;
    @BindView(R.id.user_status_iv) ImageView userStatusIv;
    @BindView(R.id.user_status_tv) TextView userStatusTv;
    @BindView(R.id.user_status_layout) LinearLayout userStatusLayout;
    @BindView(R.id.im_p2p_list) RecyclerView imP2pList;
    @BindView(R.id.im_p2p_sr) SwipeRefreshLayout imP2pSr;
    @BindView(R.id.view_needOffsetView) View viewNeedOffsetView;
    @BindView(R.id.input_send) ImageView inputSend;
    @BindView(R.id.input_send_emoticon) ImageView inputSendEmotion;
    @BindView(R.id.input_emoticon_list) RecyclerView inputEmotionList;
    @BindView(R.id.input_emoticon_vp) ViewPager2 inputEmotionVP;
    @BindView(R.id.input_emoticon_ll) LinearLayout inputEmotionLL;
    @BindView(R.id.input_im_msg) EditText inputIMMsg;
    @BindView(R.id.input_rl) RelativeLayout inputRL;
    @BindView(R.id.im_say_hello_btn) ImageView IMSayHello;

    /**
     * Holds the chat rows. Index 0 is always the welcome tip from addWelcomeNotice, and older
     * history is inserted at index 1 beneath it.
     */
    private IMP2PAdapter adapter;
    private ChatInputHelper emoticonKeyboard;
    private EmotionTabAdapter emotionTabAdapter;
    /**
     * Tabs backing both the tab strip and the ViewPager2. initEmotionPanel puts an empty
     * placeholder tab at index 0 first, so tabs loaded from cache or the server start at index 1.
     */
    private List<EmoticonTabBean> emoticonTabs = new ArrayList<>();
    /**
     * IM account id of the peer, taken from the user's ext data in loadUserInfo. It stays empty
     * when that id is missing, and then no history is queried. It also keys the stored reply
     * state.
     */
    private String targetAccount = "";
    /**
     * Own IM account id, read from the "im_data" preferences. insertLocalMessage uses it, and
     * messageStatusObserver uses it to keep only the status events of this user's own messages.
     */
    private String myAccount = "";

    /**
     * True until the first local history query returns. That first result appends the blocked tip
     * once and scrolls to the newest row.
     */
    private boolean initialLoad = true;
    /**
     * Set when a send fails with code 7101 and cleared on a successful send. No branch in this
     * class reads it.
     */
    private boolean sendLimited = false;                    //是否发送限制
    /**
     * Refreshed from IMSessionHelper in loadUserInfo and again in every onResume. When true,
     * sendMessage stores the message as failed before any other restriction is checked.
     */
    private boolean isBlacklisted = false;                  //当前对方是否为黑名单
    /**
     * Height in pixels hidden by the soft keyboard, recomputed on every global layout of the list.
     * hidePanels treats any value above 0 as an open keyboard.
     */
    private int keyboardHeight = 0;
    /**
     * Height of the emoticon panel while it is shown and 0 once it hides, both set through the
     * ChatInputHelper listener.
     */
    private int emotionPanelHeight = 0;
    /**
     * Recomputed on each scroll of the list. receiveMessageObserver only scrolls to new messages
     * while this is true, so reading older history is not interrupted.
     */
    private boolean atBottom = true;                        //是否滚动到底部
    /**
     * Message whose revoke is being shown, set by a successful own revoke or a peer revoke event.
     * receiveMessageObserver uses it to swap the matching row for the revoke tip and clears it
     * after each batch.
     */
    private IMMessage pendingRevokeMessage;                 //待撤回的消息
    private boolean fetchUserInfo = false;                  //是否再需要重新请求用户信息
    /**
     * Filled asynchronously by loadDisableInfo. While it is still null, isDisabled returns false
     * and sends are not blocked for a ban.
     */
    private DisableBean disableBean;                        //对方用户封禁信息
    private UserBean userBean;

    /**
     * @param context 上下文
     * @param userBean 用户数据
     * @param isGetUserData 是否再次请求用户数据
     */
    public static void startWithUser(Context context, UserBean userBean, boolean isGetUserData) {
        // The extra keys "userData" and "isGetUserInfo" must match the keys that initData reads
        // back.
        Intent intent = new Intent(context, IMP2PActivity.class);
        intent.putExtra("userData", userBean);
        intent.putExtra("isGetUserInfo", isGetUserData);
        context.startActivity(intent);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the Dagger component from the app component with this activity as the view, so
        // the presenter is injected before use.
        DaggerIMP2PComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_im_p2p;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Order matters. initChatView creates the adapter that addWelcomeNotice fills, and the
        // welcome tip must sit at index 0 before loadUserInfo starts the async history query that
        // inserts at index 1. Observers are registered only after targetAccount is known.
        setStatusBar(viewNeedOffsetView);
        userStatusLayout.setVisibility(View.GONE);
        // May be null. Every later use checks userBean, and with a null user no history is loaded
        // and sendMessage only shows a toast.
        userBean = (UserBean) getIntent().getSerializableExtra("userData");
        fetchUserInfo = getIntent().getBooleanExtra("isGetUserInfo", false);
        initChatView();
        initTouchListener();
        addWelcomeNotice();
        loadUserInfo();
        observeMessages(true);
        initEmotionPanel();
    }

    @Override
    public void showMessage(@NonNull String s) {
        Preconditions.checkNotNull(s);
        ArmsUtils.snackbarText(s);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        this.finish();
    }

    @OnClick({R.id.title_back, R.id.title_right})
    public void onClick(View view) {
        // Back plays a sound and finishes. The right title button hides the soft keyboard first
        // and then opens the chat settings screen for the same user.
        switch (view.getId()){
            case R.id.title_back:
                getSoundTwo();
                killMyself();
                break;
            case R.id.title_right:
                ClipboardUtils.hideSoftInput(this);
                IMSetActivity.launch(this, userBean);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to the inflated layout after the
        // base class has run its creation steps.
        ButterKnife.bind(this);
    }

    @Subscriber(tag = "im_clear_chat_records")
    public void clearIMRecords(boolean isClear){
        // After the records are cleared, the adapter data is reset to just the welcome tip and
        // local history is queried again from the current time. initialLoad is already false by
        // then, so this query does not add the blocked tip.
        if (isClear) {
            addWelcomeNotice();
            queryHistory(MessageBuilder.createEmptyMessage(targetAccount, SessionTypeEnum.P2P, System.currentTimeMillis()));
        }
    }

    @Subscriber(tag = "refresh_follow_state")
    public void toFollow(int state) {
        if (userBean != null) {
            // Follow state 2 is the only value that passes the follow limit in sendMessage.
            userBean.setFollowState(state);
        }
    }

    /**
     * 私聊状态变化监听
     * @param isBlocked 对方私聊状态
     */
    @Subscriber(tag = "im_chat_to_user_black")
    public void toBlack(int isBlocked) {
        // Only the last row is checked. If it is one of the two blocked tips, it is removed for
        // state 0, switched to the self-blocked text for states 1 and 3, or to the peer-setting
        // text for state 2. Any other last row, or an empty list, goes to showBlockedTip, which
        // appends a tip for states 1, 2 and 3 only.
        if (userBean != null) {
            try {
                userBean.setIs_blacklist(isBlocked);
                if (adapter != null && adapter.getData() != null) {
                    //添加提示信息
                    if (adapter.getData().size() > 0) {
                        IMMessage message = adapter.getData().get(adapter.getItemCount() - 1);
                        if (message != null && message.getMsgType().getValue() == MsgTypeEnum.tip.getValue()) {
                            if ("由于对方设置，无法私聊TA".equals(message.getContent()) || "你已将对方拉黑，无法私聊TA".equals(message.getContent())) {
                                switch (userBean.getIs_blacklist()) {
                                    case 0:                  //正常状态下移除提示信息
                                        adapter.getData().remove(message);
                                        // The row was the last one, so after removal its old index
                                        // equals the new item count. For example, 5 rows become 4,
                                        // and index 4 is reported as removed.
                                        adapter.notifyItemRemoved(adapter.getItemCount());
                                        break;
                                    case 1:
                                    case 3:
                                        message.setContent("你已将对方拉黑，无法私聊TA");
                                        adapter.notifyItemChanged(adapter.getItemCount() - 1);
                                        break;
                                    case 2:
                                        message.setContent("由于对方设置，无法私聊TA");
                                        adapter.notifyItemChanged(adapter.getItemCount() - 1);
                                        break;
                                }
                            } else {
                                showBlockedTip();
                            }
                        } else {
                            showBlockedTip();
                        }
                    } else {
                        showBlockedTip();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Observers were registered with the same field instances in initData, so passing false
        // removes exactly those instances. The try block keeps a failure here from interrupting
        // teardown.
        IMSessionHelper.clear("all");
        try {
            observeMessages(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Re-read on every resume, so a block made on another screen takes effect on the next
            // send.
            isBlacklisted = IMSessionHelper.isBlocked(targetAccount);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initChatView() {
        // The helper owns the show and hide of the emoticon panel. Its callbacks keep the emoticon
        // button's selected state and emotionPanelHeight in step with the panel, and hidePanels
        // relies on both.
        emoticonKeyboard = new ChatInputHelper(this, inputIMMsg, inputEmotionLL, inputSendEmotion, imP2pSr);
        emoticonKeyboard.setListener(new ChatInputHelper.ChatInputListener() {
            @Override
            public void onPanelHide() {
                emotionPanelHeight = 0;
                inputSendEmotion.setSelected(false);
            }

            @Override
            public void onPanelShow(int height) {
                inputSendEmotion.setSelected(true);
                emotionPanelHeight = height;
            }
        });
        adapter = new IMP2PAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        imP2pList.setLayoutManager(layoutManager);
        imP2pList.setAdapter(adapter);
        imP2pList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                int pastVisibleItems = layoutManager.findFirstVisibleItemPosition();
                // This counts as the bottom when the last visible position reaches the end. For
                // example, 5 visible rows starting at position 15 of 20 gives 15 + 5 = 20, which
                // is at least 20, so atBottom is true. A negative first position (no laid-out
                // rows) gives false.
                if ((visibleItemCount + pastVisibleItems) >= totalItemCount && pastVisibleItems >= 0) {
                    atBottom = true;
                } else {
                    atBottom = false;
                }
            }
        });
        imP2pList.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                try {
                    imP2pList.getWindowVisibleDisplayFrame(r);
                    // The keyboard height is the root view height minus the bottom of the visible
                    // window frame. For example, a root of 2400 px with a frame bottom of 1600 px
                    // gives 800 px, and 0 when nothing covers the window.
                    keyboardHeight = imP2pList.getRootView().getHeight() - r.bottom;
                    //键盘高度变化时同步到输入面板
                    if (keyboardHeight > 0 && emoticonKeyboard != null && emoticonKeyboard.getKeyboardHeight() != keyboardHeight) {
                        emoticonKeyboard.setKeyboardHeight(keyboardHeight);
                    }
                    if (keyboardHeight > 0) {
                        // While the keyboard is open, the list is shifted up by its height.
                        // Otherwise it is scrolled back by its current scroll offset.
                        imP2pList.scrollBy(0, keyboardHeight);
                    } else {
                        imP2pList.scrollBy(0, -imP2pList.getScrollY());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        adapter.setClickListener(new IMP2PAdapter.OnItemClickListener() {
            @Override
            public void onAvatarClick(RecyclerView.ViewHolder holder, IMMessage data, int position) {
                // Tapping the peer's avatar hides the panels and opens their home page only when a
                // non-zero user id is known. Tapping one's own avatar only hides the panels.
                if (holder instanceof IMP2PAdapter.LeftHolder) {
                    LogUtils.debug("heightDifference:收消息");
                    hidePanels();
                    if (userBean != null && userBean.getUserId() != 0) {
                        UserHomePageActivity.startWithFromView(IMP2PActivity.this, userBean.getUserId(), userBean.getIdNum(), "IM_CHAT");
                    }
                } else if (holder instanceof IMP2PAdapter.RightHolder) {
                    LogUtils.debug("heightDifference:发消息");
                    hidePanels();
                } else {
                    LogUtils.debug("heightDifference:other");
                }
            }

            @Override
            public void onContentClick(RecyclerView.ViewHolder holder, IMMessage data, int position) {
                if (holder instanceof IMP2PAdapter.LeftHolder) {
                    LogUtils.debug("heightDifference:收消息");
                    hidePanels();
                } else if (holder instanceof IMP2PAdapter.RightHolder) {
                    LogUtils.debug("heightDifference:发消息");
                    hidePanels();
                } else {
                    LogUtils.debug("heightDifference:other");
                }
            }
        });
        adapter.setLongClickListener(new IMP2PAdapter.OnItemLongClickListener() {
            @Override
            public void onContentLongClick(RecyclerView.ViewHolder holder, IMMessage data, int position) {
                // Centre rows (tips) get no menu. Left and right rows anchor the menu to their
                // content layout and hide the keyboard and emoticon panel first.
                if (!(holder instanceof IMP2PAdapter.CentreHolder)) {
                    if (holder instanceof IMP2PAdapter.LeftHolder) {
                        LogUtils.debug("heightDifferenceLong:收消息");
                        IMP2PAdapter.LeftHolder leftHolder = (IMP2PAdapter.LeftHolder) holder;
                        if (leftHolder.contentLayout != null) {
                            hidePanels();
                            showLongPressMenu(leftHolder.contentLayout, data);
                        }
                    } else if (holder instanceof IMP2PAdapter.RightHolder) {
                        LogUtils.debug("OnItemLong:发消息");
                        IMP2PAdapter.RightHolder rightHolder = (IMP2PAdapter.RightHolder) holder;
                        if (rightHolder.contentLayout != null) {
                            hidePanels();
                            showLongPressMenu(rightHolder.contentLayout, data);
                        }
                    } else {
                        LogUtils.debug("heightDifferenceLong:other");
                    }
                }
            }
        });
        imP2pSr.setProgressBackgroundColorSchemeResource(R.color.white);
        imP2pSr.setColorSchemeResources(R.color.colorPrimary);
        imP2pSr.setProgressViewEndTarget(true, 200);
        imP2pSr.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Index 1 is the oldest loaded message, because index 0 is the welcome tip. It
                // becomes the anchor for the next 10 older messages. With only the tip present,
                // the query instead starts from an empty message stamped with the current time.
                if (adapter != null) {
                    if (adapter.getData().size() > 1) {
                        queryHistory(adapter.getData().get(1));
                    } else {
                        queryHistory(MessageBuilder.createEmptyMessage(targetAccount, SessionTypeEnum.P2P, System.currentTimeMillis()));
                    }
                }
            }
        });
        imP2pSr.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                try {
                    // Same as the keyboard listener, but driven by the emoticon panel height.
                    // While the panel is open the list shifts up by that height; otherwise it
                    // scrolls back.
                    if (emotionPanelHeight > 0) {
                        imP2pList.scrollBy(0, emotionPanelHeight);
                    } else {
                        imP2pList.scrollBy(0, -imP2pList.getScrollY());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        inputIMMsg.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // The IME send action is consumed here without sending, so messages go out only
                // through the send button.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    return true;
                }
                return false;
            }
        });
        inputSend.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                ClipboardUtils.hideSoftInput(IMP2PActivity.this);
                // The text is trimmed before the empty check, so input made only of spaces shows a
                // toast instead of being sent as type 0.
                String content = inputIMMsg.getText().toString().trim();
                if (StringUtils.isEmpty(content)) {
                    ToastUtils.showToast("请输入内容");
                } else {
                    sendMessage(0, content, null);
                }
            }
        });
    }

    private void initEmotionPanel() {
        emotionTabAdapter = new EmotionTabAdapter();
        inputEmotionList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        inputEmotionList.setAdapter(emotionTabAdapter);
        emotionTabAdapter.setListener(new EmoticonItemListener<EmoticonTabBean>() {
            @Override
            public void onItemClick(EmoticonTabBean data, int position) {
                // Tapping a tab jumps straight to its page without animation. The page callback
                // below then marks that tab as selected.
                inputEmotionVP.setCurrentItem(position, false);
            }
        });
        emoticonTabs.clear();
        // Empty placeholder for the first page. With no stickers, createFragment builds that page
        // with newInstance(position).
        emoticonTabs.add(new EmoticonTabBean());
        try {
            String json = SPUtils.getInstance("im_emoticon").getString("im_emoticon_data", "");
            // The cached JSON is used only when it is non-empty and no emoticon update is flagged.
            // Otherwise the tabs are fetched from the server, and the result's toString() is
            // stored under the same key.
            if (!StringUtils.isEmpty(json) && !AppSettings.getInstance().isEmoticonUpdate()) {
                Gson gson = new Gson();
                List<EmoticonTabBean> tabs = gson.fromJson(json, new TypeToken<List<EmoticonTabBean>>() {}.getType());
                emoticonTabs.addAll(tabs);
                emotionTabAdapter.setData2(emoticonTabs);
            } else {
                new NoticeApiService().getEmoticons(new ResultCallback<List<EmoticonTabBean>>() {
                    @Override
                    public void onResult(List<EmoticonTabBean> data) {
                        if (data != null && data.size() > 0) {
                            SPUtils.getInstance("im_emoticon").put("im_emoticon_data", data.toString());
                            emoticonTabs.addAll(data);
                            emotionTabAdapter.setData2(emoticonTabs);
                            // The pager adapter is set after this block, so a server result that
                            // arrives later refreshes the pages through notifyDataSetChanged.
                            if (inputEmotionVP.getAdapter() != null) {
                                inputEmotionVP.getAdapter().notifyDataSetChanged();
                            }
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        inputEmotionVP.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // A tab with stickers gets a page built from its sticker data. Any exception while
                // reading the tab keeps the plain page created first.
                EmoticonListFragment listFragment = EmoticonListFragment.newInstance(position);
                try {
                    if (!StringUtils.isEmpty(emoticonTabs.get(position).stickers)) {
                        listFragment = EmoticonListFragment.newInstanceWithStickers(position, emoticonTabs.get(position).stickers.toString());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                listFragment.setListener(new EmoticonItemListener<EmoticonBean>() {
                    @Override
                    public void onItemClick(EmoticonBean data, int position) {
                        if (data != null) {
                            try {
                                //第一页插入输入框，其他页直接发送
                                switch (position) {
                                    case 0:
                                        SpannableString spannableString = EmojiParser.getInstance(IMP2PActivity.this).createSpan(data.getImage(), data.getName(), (int) inputIMMsg.getTextSize());
                                        if (!StringUtils.isEmpty(spannableString)) {
                                            inputIMMsg.append(spannableString);
                                        }
                                        break;
                                    default:
                                        sendMessage(1, "", data);
                                        break;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
                return listFragment;
            }

            @Override
            public int getItemCount() {
                // The page count follows emoticonTabs, so the placeholder tab always adds one page
                // in front of the loaded tabs.
                return emoticonTabs.size();
            }
        });
        inputEmotionVP.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                if (emotionTabAdapter != null) {
                    try {
                        // Keeps the tab strip highlight on the page the user swiped to.
                        emotionTabAdapter.setSelectedIndex(position);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 发送消息
     * @param type 消息类型：0：text ,1：emoji
     */
    private void sendMessage(int type, String content, EmoticonBean bean) {
        // Sending is blocked, and the login checker is shown instead, when no phone number is
        // stored and the "config_data" preferences set "im_bind_phone" to 1.
        if (StringUtils.isEmpty(SPUtils.getInstance().getString("user_phone"))
                && 1 == SPUtils.getInstance("config_data").getInt("im_bind_phone")) {
            //手机号绑定
            LoginChecker.getInstance().check(this, 1);
        } else {
            //限制部分
            if (isBlacklisted) {
                // Restrictions are checked in a fixed order: session block, ban, peer block state
                // 2, own block states 1 or 3, then the follow rule. The first match stops the
                // send, and every match except the ban stores the message locally as failed with
                // the reason.
                saveLocalFailedMessage(type, content, bean, "你无法与屏蔽用户互动");
                return;
            }
            if (userBean != null) {
                if (isDisabled()) {
                    sendLocalTip("由于对方违规被封禁，你无法向TA发送消息", -2);
                    return;
                }
                if (2 == userBean.getIs_blacklist()) {
                    saveLocalFailedMessage(type, content, bean, "由于对方设置，无法私聊TA");
                    return;
                }
                //自己已拉黑对方
                if (1 == userBean.getIs_blacklist() || 3 == userBean.getIs_blacklist()) {
                    saveLocalFailedMessage(type, content, bean, "你已将对方拉黑，无法私聊TA");
                    return;
                }
                //关注情况
                if (userBean.getExt() != null && userBean.getExt().getChat_type() != 0 && 2 != userBean.getFollowState()) {
                    saveLocalFailedMessage(type, content, bean, getResources().getString(R.string.im_notice_follow));
                    return;
                }
                //根据回复状态发送
                if (getReplyState() == 0) {
                    if (type == 0) {
                        sendTextWithCheck(content, 0);
                    } else {
                        sendEmoticonMessage(bean, 0);
                    }
                } else if (1 != getReplyState()) {
                    if (type == 0) {
                        sendTextWithCheck(content, -1);
                    } else {
                        sendEmoticonMessage(bean, -1);
                    }
                } else {
                    ToastUtils.showToast(getResources().getString(R.string.im_first_msg_tip));
                }
            } else {
                ToastUtils.showToast("对方用户信息为空，无法私聊TA");
            }
        }
    }

    /**
     * 发送自定义表情
     * @param emoticonBean 自定义表情信息
     */
    private void sendEmoticonMessage(EmoticonBean emoticonBean,int remarkType) {
        if (emoticonBean != null) {
            // The attachment carries the emoticon's image URL, name and size, so the message holds
            // the emoticon itself rather than text.
            EmoAttachment attachment = new EmoAttachment();
            attachment.setUrl(emoticonBean.getImage());
            attachment.setName(emoticonBean.getName());
            attachment.setWidth(emoticonBean.getWidth());
            attachment.setHeight(emoticonBean.getHeight());
            IMMessage customMessage = MessageBuilder.createCustomMessage(targetAccount, SessionTypeEnum.P2P, attachment);
            NIMClient.getService(MsgService.class).sendMessage(customMessage, false).setCallback(new RequestCallbackWrapper<Void>() {
                @Override
                public void onResult(int code, Void result, Throwable exception) {
                    LogUtils.debug("code:" + code + " exception:" + exception);
                    // Code 200 counts as success. Code 7101 only sets sendLimited, while every
                    // other failure code shows a toast with the code.
                    if (code != 200) {
                        if (code == 7101) {
                            sendLimited = true;
                        } else {
                            ToastUtils.showToast("消息发送失败:" + code);
                        }
                    } else {
                        sendLimited = false;
                        // Only the first message of a conversation (remarkType 0) adds the
                        // first-message tip. That tip's sendLocalTip call with status 0 then
                        // stores reply state 1.
                        if (remarkType == 0) {
                            sendLocalTip(getResources().getString(R.string.im_first_msg_tip), remarkType);
                        }
                    }
                }
            });
        } else {
            ToastUtils.showToast("消息发送失败:无内容数据");
        }
    }

    /**
     * 保存IM回复状态
     * @param replyType 0：无消息，1：已发送，2：已收到对方消息
     */
    private void saveReplyState(int replyType) {
        // The state is stored per peer under the peer's account id in the "im_is_reply_msg"
        // preferences. 0 means no message, 1 means sent, and 2 means the peer has replied.
        SPUtils.getInstance("im_is_reply_msg").put(targetAccount, replyType);
    }

    /**
     * 撤回消息
     * @param message 聊天消息
     */
    private void revokeMessage(IMMessage message) {
        NIMClient.getService(MsgService.class).revokeMessage(message).setCallback(new RequestCallbackWrapper<Void>() {
            @Override
            public void onResult(int code, Void result, Throwable exception) {
                LogUtils.debug("revokeMessage:"+code);
                // On success the revoked message is remembered and a local revoke tip is inserted.
                // receiveMessageObserver then uses both to replace the revoked row in place. On
                // failure the pending message is cleared and the code is shown.
                if (200 == code) {
                    pendingRevokeMessage = message;
                    sendLocalTip("你" + getResources().getString(R.string.im_notice_revoke), -2);
                } else {
                    pendingRevokeMessage = null;
                    ToastUtils.showToast("撤回失败:"+code);
                }
            }
        });
    }

    /**
     * 发送普通文字消息
     * @param content 聊天内容
     */
    private void sendTextMessage(String content, int remarkType) {
        IMMessage textMessage = MessageBuilder.createTextMessage(targetAccount, SessionTypeEnum.P2P, content);
        // Real text messages count toward the peer's unread number. Local tips and failed messages
        // are built with unread counting off.
        textMessage.setConfig(createMessageConfig(true));
        NIMClient.getService(MsgService.class).sendMessage(textMessage, false).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                // setInputText("") clears the input box. The failure and exception paths clear it
                // too, so the text is dropped whether or not the send succeeds.
                setInputText("");
                sendLimited = false;
                if (remarkType == 0)
                    sendLocalTip(getResources().getString(R.string.im_first_msg_tip), remarkType);
            }

            @Override
            public void onFailed(int code) {
                LogUtils.debug("发送失败：" + code);
                if (7101 == code && !sendLimited) {
                    sendLimited = true;
                }
                setInputText("");
            }

            @Override
            public void onException(Throwable exception) {
                LogUtils.debug("exception:"+exception.getMessage());
                setInputText("");
            }
        });
    }

    /**
     * 本地提示消息
     * @param localContent 文字内容
     * @param statusType 为0时提示成功后记录为已发送
     */
    private void sendLocalTip(String localContent, int statusType) {
        // The tip is only inserted into local storage under myAccount and is never sent to the
        // peer. Only statusType 0 changes state: a code 200 result then records reply state 1.
        // Other callers pass -2 so the state stays as it is.
        IMMessage localMessage = MessageBuilder.createTipMessage(targetAccount, SessionTypeEnum.P2P);
        localMessage.setContent(localContent);
        localMessage.setConfig(createMessageConfig(false));
        NIMClient.getService(MsgService.class).insertLocalMessage(localMessage, myAccount).setCallback(new RequestCallbackWrapper<Void>() {
            @Override
            public void onResult(int code, Void result, Throwable exception) {
                LogUtils.debug("Local:" + code);
                if (200 == code && statusType == 0) {
                    saveReplyState(1);
                }
            }
        });
    }

    /**
     * 保存消息到本地，但是发送失败
     * @param type 消息类型（0：普通文本，1：自定义消息）
     * @param replyContent 回复内容
     */
    private void saveLocalFailedMessage(int type, String content, EmoticonBean emoticonBean, String replyContent) {
        IMMessage emoMessage;
        // Type 1 with a bean builds the same emoticon attachment as a real send. Any other case
        // becomes a text message, including type 1 with a null bean.
        if (type == 1 && emoticonBean != null) {
            EmoAttachment attachment = new EmoAttachment();
            attachment.setName(emoticonBean.getName());
            attachment.setUrl(emoticonBean.getImage());
            attachment.setWidth(emoticonBean.getWidth());
            attachment.setHeight(emoticonBean.getHeight());
            emoMessage = MessageBuilder.createCustomMessage(targetAccount, SessionTypeEnum.P2P, attachment);
        } else {
            emoMessage = MessageBuilder.createTextMessage(targetAccount, SessionTypeEnum.P2P, content);
        }
        // The fail status and the local extension entry "content", which holds the blocking
        // reason, are kept only on the local copy. The message is saved at its own creation time,
        // and the input is cleared only when the save returns code 200.
        emoMessage.setStatus(MsgStatusEnum.fail);   //设为发送失败
        Map<String, Object> emoMap = new HashMap<>();
        emoMap.put("content", replyContent);
        emoMessage.setLocalExtension(emoMap);
        emoMessage.setConfig(createMessageConfig(false));
        NIMClient.getService(MsgService.class).saveMessageToLocalEx(emoMessage, true, emoMessage.getTime()).setCallback(
                new RequestCallbackWrapper<Void>() {
                    @Override
                    public void onResult(int code, Void result, Throwable exception) {
                        LogUtils.debug("LocalText:"+code);
                        if (200 == code) {
                            inputIMMsg.setText("");
                        }
                    }
                });
    }

    private void updateSayHelloButton() {
        if (!StringUtils.isEmpty(targetAccount)) {
            // Maps the stored reply state to the greeting button. State 0 shows it unselected, 1
            // shows it selected, and 2 hides it. Any other value leaves it as it is.
            switch (getReplyState()) {
                case 0:    //无消息
                    IMSayHello.setVisibility(View.VISIBLE);
                    IMSayHello.setSelected(false);
                    break;
                case 1:  //自己hello或消息
                    IMSayHello.setVisibility(View.VISIBLE);
                    IMSayHello.setSelected(true);
                    break;
                case 2:   //收到对方消息
                    IMSayHello.setVisibility(View.GONE);
                    break;
            }
        }
    }

    private void pullMessageHistory() {
        long lastTime = System.currentTimeMillis();
        // Pulls at most 10 server messages from a fixed start time up to now, searching newer
        // messages. The false argument does not store them locally, so this call only derives the
        // reply state and never fills the list.
        long dateTime = TimeUtils.parseTime("2023-04-21 00:00:00");
        IMMessage message = MessageBuilder.createEmptyMessage(targetAccount, SessionTypeEnum.P2P, dateTime);
        NIMClient.getService(MsgService.class).pullMessageHistoryEx(message, lastTime, 10, QueryDirectionEnum.QUERY_NEW, false).setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
            @Override
            public void onResult(int code, List<IMMessage> param, Throwable exception) {
                LogUtils.debug("pullHistoryCode:"+code);
                if (200 == code) {
                    if (param.size() > 0) {
                        boolean fromOther = false;
                        boolean fromMe = false;
                        try {
                            for (IMMessage historyMessage : param) {
                                // Tips are skipped. The first message with direction value 1,
                                // handled as a received message, sets state 2 and stops the loop.
                                // Any other non-tip message marks fromMe.
                                if (MsgTypeEnum.tip.getValue() == historyMessage.getMsgType().getValue()) {
                                    continue;
                                }
                                //收到的消息
                                if (historyMessage.getDirect().getValue() == 1) {
                                    saveReplyState(2);
                                    fromOther = true;
                                    break;
                                }
                                fromMe = true;
                            }
                            // State 1 is written only when the user's own messages were found,
                            // none from the peer, and the state is not already 2. An empty result
                            // resets a non-zero state to 0.
                            if (!fromOther && fromMe && 2 != getReplyState()) {
                                saveReplyState(1);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (getReplyState() != 0) {
                        //设置为初次
                        saveReplyState(0);
                    }
                }
            }
        });
    }

    /**
     * Replaces the whole adapter list with a single welcome tip, which later inserts at index 1
     * rely on.
     */
    private void addWelcomeNotice() {
        if (adapter != null) {
            List<IMMessage> tips = new ArrayList<>();
            tips.add(createTipMessage(getResources().getString(R.string.im_list_notice)));
            adapter.setData2(tips);
        }
    }

    /**
     * 加载存在本地的聊天记录
     * @param anchorMessage 基础记录
     */
    private void queryHistory(IMMessage anchorMessage) {
        // Reads up to 10 locally stored messages older than the anchor. Results go in at index 1,
        // so they land below the welcome tip and above rows already loaded. Refresh is stopped on
        // every result, even on failure.
        NIMClient.getService(MsgService.class).queryMessageListEx(anchorMessage, QueryDirectionEnum.QUERY_OLD, 10, true).setCallback(
                new RequestCallbackWrapper<List<IMMessage>>() {
                    @Override
                    public void onResult(int code, List<IMMessage> messages, Throwable exception) {
                        LogUtils.debug("History:" + code);
                        if (imP2pSr != null) {
                            imP2pSr.setRefreshing(false);
                        }
                        if (200 == code && adapter != null) {
                            if (messages.size() > 0) {
                                try {
                                    adapter.getData().addAll(1, messages);
                                    adapter.notifyItemRangeInserted(1, messages.size());
                                    // The first load appends the blocked tip at the end and jumps
                                    // to the newest row. Later loads from pull-to-refresh keep the
                                    // current scroll position.
                                    if (initialLoad) {
                                        //首次加载列表完毕，处理一下某些提示
                                        initialLoad = false;
                                        showBlockedTip();
                                        try {
                                            imP2pList.scrollToPosition(adapter.getItemCount() - 1);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // An empty result means nothing older remains, so pull-to-refresh
                                // is turned off. clearIMRecords does not turn it back on.
                                if (initialLoad) {
                                    //首次加载列表完毕，处理一下某些提示
                                    initialLoad = false;
                                    showBlockedTip();
                                }
                                if (imP2pSr != null) {
                                    //没有更多记录
                                    imP2pSr.setEnabled(false);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * 显示黑名单提示
     */
    private void showBlockedTip() {
        if(userBean != null) {
            // Appends a tip chosen from the peer's block state. State 2 means the peer's setting
            // blocks chat, and states 1 or 3 mean the user has blocked the peer. Any other state
            // adds nothing.
            switch (userBean.getIs_blacklist()) {
                case 2:
                    addTipMessage("由于对方设置，无法私聊TA");
                    break;
                case 1:
                case 3:
                    addTipMessage("你已将对方拉黑，无法私聊TA");
                    break;
            }
        }
    }

    /**
     * 响应触摸事件-隐藏键盘
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initTouchListener() {
        // The touch-down event of a touch on the list hides the keyboard and emoticon panel.
        // onTouchEvent's result is returned, so the list's own scrolling still gets the events the
        // detector does not consume.
        GestureDetector gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                LogUtils.debug("onDown===");
                hidePanels();
                return super.onDown(e);
            }
        });
        imP2pList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector.onTouchEvent(event);
            }
        });
    }

    private void loadUserInfo() {
        if (userBean != null) {
            try {
                // The ban lookup starts first and finishes asynchronously, so a send made before
                // it returns is not checked against a ban.
                loadDisableInfo(userBean.getUserId());
                myAccount = SPUtils.getInstance("im_data").getString("im_acc_id");
                // A non-empty remark name wins over the nickname in the title.
                if (StringUtils.isEmpty(userBean.getRemarkName())) {
                    userName.setText(userBean.getNickname());
                } else {
                    userName.setText(userBean.getRemarkName());          //备注名字
                }
                if (adapter != null) {
                    adapter.setPeerAvatar(userBean.getAvatar());
                    adapter.setPeerName(userBean.getDisplayName(), false);
                }
                updateUserStatus();
                // The session helper is pointed at this peer and that peer's entries are cleared,
                // and the block flag is read, before any history loads.
                if (userBean.getExt() != null && !StringUtils.isEmpty(userBean.getExt().getIm_accid())) {
                    targetAccount = userBean.getExt().getIm_accid();
                    IMSessionHelper.setCurrentAccount(targetAccount);
                    IMSessionHelper.clear(targetAccount);
                    isBlacklisted = IMSessionHelper.isBlocked(targetAccount);
                    if (fetchUserInfo) {
                        // The fresh profile keeps the earlier remark name and ext. The ext holds
                        // the IM account id and chat_type, which the fetched copy does not
                        // replace. History loading waits for this result and is skipped when the
                        // result is null.
                        new NoticeApiService().getUserInfo(targetAccount, new ResultCallback<UserBean>() {
                            @Override
                            public void onResult(UserBean freshUser) {
                                if (freshUser != null) {
                                    freshUser.setRemarkName(userBean.getRemarkName());            //备注名不变
                                    freshUser.setExt(userBean.getExt());
                                    userBean = freshUser;
                                    updateUserStatus();
                                    if (adapter != null) {
                                        adapter.setPeerName(userBean.getDisplayName(), true);
                                    }
                                    pullMessageHistory();
                                    queryHistory(MessageBuilder.createEmptyMessage(targetAccount, SessionTypeEnum.P2P, System.currentTimeMillis()));
                                }
                            }
                        });
                    } else {
                        pullMessageHistory();
                        queryHistory(MessageBuilder.createEmptyMessage(targetAccount, SessionTypeEnum.P2P, System.currentTimeMillis()));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void updateUserStatus(){
        try {
            // The status row is shown only when both the status name and the icon are non-empty.
            // This method never hides it again; it starts hidden in initData.
            if (userBean != null && userBean.getStatus_tab() != null
                    && !StringUtils.isEmpty(userBean.getStatus_tab().getName()) && !StringUtils.isEmpty(userBean.getStatus_tab().getIcon())){
                userStatusLayout.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().load(this, ImageLoader.getUrl(userBean.getStatus_tab().getIcon()), userStatusIv);
                userStatusTv.setText(userBean.getStatus_tab().getName());
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * 监听消息状态的变化
     */
    private Observer<IMMessage> messageStatusObserver = new Observer<IMMessage>() {
        @Override
        public void onEvent(IMMessage message) {
            // Only status events for the user's own messages are handled. A row with the same uuid
            // is replaced in place, so status changes update it without duplicating it, and a new
            // uuid is appended. The list then always jumps to the end.
            if (adapter != null && message != null && message.getFromAccount().equals(myAccount)) {
                //显示自己发送的消息
                int existingIndex = -1;
                for (int i = 0; i < adapter.getData().size(); i++) {
                    if (message.getUuid().equals(adapter.getData().get(i).getUuid())) {
                        existingIndex = i;
                        break;
                    }
                }
                if (existingIndex >= 0) {
                    adapter.getData().set(existingIndex, message);
                    adapter.notifyItemChanged(existingIndex);
                } else {
                    List<IMMessage> singleMessage = new ArrayList<>();
                    singleMessage.add(message);
                    adapter.appendData(singleMessage);
                }
                if (imP2pList != null) {
                    try {
                        imP2pList.scrollToPosition(adapter.getItemCount() - 1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                LogUtils.debug("发送方:" + message.getSessionId() + ":" + message.getContent());
            }
        }
    };

    /**
     * 接收消息监听
     */
    private Observer<List<IMMessage>> receiveMessageObserver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> messages) {
            if (messages.size() > 0) {
                IMMessage message;
                for (int i = 0; i < messages.size(); i++) {
                    message = messages.get(i);
                    if (message != null) {
                        // Receiving a real message in this session (not a tip and not the
                        // first-message tip text) marks the peer as having replied, which lifts
                        // the one-message limit in sendMessage.
                        if (2 != getReplyState() && targetAccount.equals(message.getSessionId())) {
                            if (MsgTypeEnum.tip.getValue() != message.getMsgType().getValue() &&
                                    !getResources().getString(R.string.im_first_msg_tip).equals(message.getContent())) {
                                //非本地提示才处理
                                saveReplyState(2);
                            }
                        }
                        // While a revoke is pending, an incoming tip containing the revoke text
                        // replaces every row whose time equals the revoked message's time, and is
                        // not appended. Any other message for this session is appended at the end.
                        if (pendingRevokeMessage != null && MsgTypeEnum.tip.getValue() == message.getMsgType().getValue()
                                && message.getContent().contains(getResources().getString(R.string.im_notice_revoke))) {
                            if (adapter != null) {
                                for (int j = 0; j < adapter.getData().size(); j++) {
                                    //用撤回提示替换被撤回的消息
                                    if (pendingRevokeMessage.getTime() == adapter.getData().get(j).getTime()) {
                                        adapter.getData().set(j, message);
                                        adapter.notifyItemChanged(j);
                                    }
                                }
                            }
                        } else {
                            //收到消息正常逻辑
                            if (adapter != null && message.getSessionId().equals(targetAccount)) {
                                adapter.getData().add(message);
                                try {
                                    adapter.notifyItemInserted(adapter.getItemCount() - 1);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
                // The list follows new messages only when the user was already at the bottom.
                if (atBottom) {
                    //滚到最底部看到最新消息
                    if (adapter != null && imP2pList != null) {
                        try {
                            imP2pList.scrollToPosition(adapter.getItemCount() - 1);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Cleared after each batch, so only the tip in the same batch as the revoke can
                // replace the revoked row.
                pendingRevokeMessage = null;
                LogUtils.debug("接收方:" + messages.size() + ":" + messages.get(0).toString());
            }
        }
    };

    /**
     * 对方撤回消息监听
     */
    private Observer<RevokeMsgNotification> revokeObserver = new Observer<RevokeMsgNotification>() {
        @Override
        public void onEvent(RevokeMsgNotification revokeMsgNotification) {
            LogUtils.debug("revokeMOnEvent:" + revokeMsgNotification.getRevokeAccount());
            if (revokeMsgNotification.getMessage() != null) {
                // The peer's revoked message becomes pending, and a local tip is inserted that
                // starts with the displayed peer name, or the fallback text when the title is
                // empty. receiveMessageObserver then swaps the row.
                pendingRevokeMessage = revokeMsgNotification.getMessage();
                sendLocalTip((StringUtils.isEmpty(userName.getText().toString()) ? "对方" : userName.getText().toString()) + getResources().getString(R.string.im_notice_revoke), -2);
            }
        }
    };

    /**
     * 注册、反注册 消息监听
     * @param register true:注册 false:反注册
     */
    private void observeMessages(boolean register) {
        // Each of the three observers is registered or removed with the same flag. Calls with true
        // and false must pass the same instances, which is why they are fields.
        NIMClient.getService(MsgServiceObserve.class).observeMsgStatus(messageStatusObserver, register);
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(receiveMessageObserver, register);
        NIMClient.getService(MsgServiceObserve.class).observeRevokeMessage(revokeObserver, register);
    }

    /**
     * 创建消息配置项
     * @param isUnread 是否计入未读数
     */
    private CustomMessageConfig createMessageConfig(boolean isUnread) {
        // History, roaming and persistence are on, while push, self-sync and routing are off. Only
        // the unread counting changes with the argument.
        CustomMessageConfig config = new CustomMessageConfig();
        config.enableHistory = true;
        config.enableRoaming = true;
        config.enableSelfSync = false;
        config.enablePersist = true;
        config.enablePush = false;
        config.enablePushNick = false;
        config.enableRoute = false;
        config.enableUnreadCount = isUnread;
        return config;
    }

    /**
     * 获取聊天回复状态
     */
    private int getReplyState(){
        // An unknown peer, or an empty targetAccount key, reads as 0, meaning no messages yet.
        return SPUtils.getInstance("im_is_reply_msg").getInt(targetAccount, 0);
    }

    /**
     * 增加提示消息
     * @param tipContent 提示内容
     */
    private void addTipMessage(String tipContent) {
        if (adapter != null && adapter.getData() != null) {
            // Appends at the end and reports the new last index as inserted.
            adapter.getData().add(createTipMessage(tipContent));
            adapter.notifyItemInserted(adapter.getItemCount() - 1);
        }
    }

    /**
     * 创建提示消息
     * @param tipContent 提示内容
     */
    private IMMessage createTipMessage(String tipContent) {
        IMMessage message = MessageBuilder.createTipMessage(getSessionAccount(), SessionTypeEnum.P2P);
        message.setContent(tipContent);
        return message;
    }

    private String getSessionAccount() {
        // Tip messages use the peer account when it is known, then the user's own account, and
        // otherwise an empty string.
        if (!StringUtils.isEmpty(targetAccount)) {
            return targetAccount;
        } else if (!StringUtils.isEmpty(myAccount)) {
            return myAccount;
        } else {
            return "";
        }
    }

    private void showLongPressMenu(View anchorView, IMMessage message) {
        // Delete, revoke and copy are handled; forward and quote do nothing.
        IMChatLongPopup longPopup = new IMChatLongPopup(this, message, new MessageActionListener() {
            @Override
            public void onDelete() {
                showDeleteDialog(message);
            }

            @Override
            public void onRevoke() {
                revokeMessage(message);
            }

            @Override
            public void onForward() {

            }

            @Override
            public void onCopy() {
                try {
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    // Only the message's text content is copied, so emoticon messages copy
                    // whatever getContent returns for them.
                    clipboard.setText(message.getContent());
                    ToastUtils.showToast("复制成功");
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showToast("复制失败");
                }
            }

            @Override
            public void onQuote() {

            }
        });
        // The menu opens above the pressed content, without animation and with a shadowed
        // background.
        new XPopup.Builder(this)
                .atView(anchorView)
                .popupPosition(PopupPosition.Top).popupAnimation(PopupAnimation.NoAnimation).hasShadowBg(true)
                .asCustom(longPopup).show();
    }

    private void showDeleteDialog(IMMessage target) {
        BaseCatPopup dialogPopup = new BaseCatPopup(this, R.string.im_clear_records_title, R.string.im_chat_del_content,
                R.string.im_chat_del_no, R.string.im_chat_del_yes, new PopupActionListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onConfirm() {
                // Deletion with false affects only local storage. Matching rows are then removed
                // from the adapter by equals.
                NIMClient.getService(MsgService.class).deleteChattingHistory(target, false);
                if (adapter != null) {
                    for (int i = 0; i < adapter.getData().size(); i++) {
                        if (target.equals(adapter.getData().get(i))) {
                            adapter.getData().remove(target);
                            adapter.notifyItemRemoved(i);
                        }
                    }
                }
            }
        });
        new XPopup.Builder(this)
                .asCustom(dialogPopup)
                .show();
    }

    private void setInputText(String content) {
        try {
            // An empty argument clears the input box. Any other text is shown as a toast and the
            // box is left as it is.
            if (StringUtils.isEmpty(content)) {
                inputIMMsg.setText("");
                return;
            }
            ToastUtils.showToast(content);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected boolean isDisabled() {
        // The unban time is compared in seconds with the current time in seconds. For example, an
        // unban time of 1000 against a current time of 900 counts as banned, and at 1000 it no
        // longer does.
        return disableBean != null && disableBean.getUnbanTime() > TimeUtils.currentSeconds();
    }

    protected void loadDisableInfo(int userId) {
        new NoticeApiService().getDisableInfo(userId, new ResultCallback<DisableBean>() {
            @Override
            public void onResult(DisableBean data) {
                disableBean = data;
            }
        });
    }

    /**
     * 隐藏键盘和表情面板
     */
    private void hidePanels() {
        // Each panel is hidden only if it is open. The keyboard counts as open when its measured
        // height is above 0, and the emoticon panel when its button is selected.
        if (keyboardHeight > 0) {
            hideKeyboard();
        }
        if (inputSendEmotion.isSelected()) {
            if (emoticonKeyboard != null) {
                emoticonKeyboard.hideEmotionPanel();
            }
        }
    }

    private void hideKeyboard() {
        try {
            ClipboardUtils.hideSoftInput(IMP2PActivity.this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送文本消息时做检查
     */
    private void sendTextWithCheck(String content, int remarkType) {
        // When "im_chat_verify" is 0, the text is sent directly. Otherwise the input is cleared
        // first and the text is sent only after the server check returns.
        if (SPUtils.getInstance("config_data").getInt("im_chat_verify", 0) == 0) {
            sendTextMessage(content, remarkType);
        } else {
            inputIMMsg.setText("");
            new NoticeApiService().checkSensitiveWords(content, new ResultCallback<SensWordsBean>() {
                @Override
                public void onResult(SensWordsBean data) {
                    if (data != null) {
                        // Conclusion type 1 sends the text unchanged, and a null result also sends
                        // the original text. A result listing words sends a masked copy. Any other
                        // result shows a toast and sends nothing.
                        if (1 == data.getConclusionType()) {
                            sendTextMessage(content, remarkType);
                        } else if (data.getWords() != null && data.getWords().size() > 0) {
                            String replaceContent;
                            try {
                                replaceContent = content;
                                //敏感词替换为*
                                for (String word:data.getWords()) {
                                    if (replaceContent.contains(word)) {
                                        StringBuilder wordBuilder = new StringBuilder();
                                        // Each flagged word found in the text is replaced by stars
                                        // of the same length everywhere it occurs. For example,
                                        // "hi bad" with the word "bad" becomes "hi ***".
                                        for (int i = 0; i < word.length(); i++) {
                                            wordBuilder.append("*");
                                        }
                                        replaceContent = replaceContent.replace(word, wordBuilder);
                                    }
                                }
                                LogUtils.debug("content:" + replaceContent + ":" + content);
                                sendTextMessage(replaceContent, remarkType);
                            } catch (Exception e) {
                                e.printStackTrace();
                                ToastUtils.showToast("内容存在敏感词汇,请修改后发送");
                            }
                        } else {
                            ToastUtils.showToast("内容存在敏感词汇,请修改后发送");
                        }
                    } else {
                        sendTextMessage(content, remarkType);
                    }
                }
            });
        }
    }

}
