/*
 * Shows one user's message board as an overlay screen: a paged list of messages, each with its own
 * paged reply list, and an input popup for posting. Click handlers record the reply context
 * (replyType, replyPosition, replySubPosition, replyUserId) before they open the input popup, and
 * postComment sends that context to the presenter. The presenter callbacks renderMessages,
 * onCommentSubmitted, updateReplies and onDeleteResult then patch the adapter's list in place
 * instead of reloading it. totalCount mirrors the total on screen and is adjusted locally on each
 * insert and delete. Entry and exit use custom animations on msgBoardCL, with system transitions
 * turned off.
 */
package com.normedex.diy.mvp.ui.homein;

import static com.jess.arms.utils.Preconditions.checkNotNull;
import com.normedex.diy.utils.ToastUtils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.normedex.diy.mvp.ui.listener.AnimationEndListener;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.lxj.xpopup.XPopup;
import com.normedex.diy.R;
import com.normedex.diy.base.LBaseActivity;
import com.normedex.diy.di.component.DaggerMessageBoardComponent;
import com.normedex.diy.mvp.presenter.MessageBoardPresenter;
import com.normedex.diy.mvp.ui.entity.ATUserBean;
import com.normedex.diy.mvp.ui.entity.CommentBean;
import com.normedex.diy.mvp.ui.entity.UserBean;
import com.normedex.diy.mvp.ui.entity.UserExpBean;
import com.normedex.diy.mvp.ui.entity.response.PageData;
import com.normedex.diy.mvp.ui.homein.adapter.LeaveListAdapter;
import com.normedex.diy.mvp.ui.homein.entity.LeaveMSGBean;
import com.normedex.diy.mvp.ui.homein.popup.LeaveLongClickPopup;
import com.normedex.diy.mvp.ui.popup.CommentSPopup;
import com.normedex.diy.mvp.ui.popup.InputCommentPopup;
import com.normedex.diy.mvp.ui.sharedp.AppSettings;
import com.normedex.diy.mvp.ui.sharedp.UserPrefs;
import com.normedex.diy.utils.AnimationUtils2;
import com.normedex.diy.utils.LoginChecker;
import com.normedex.diy.utils.SPUtils;
import com.normedex.diy.utils.TimeUtils;
import com.normedex.diy.widget.recycler.BSRecyclerViewLayout;

import com.normedex.diy.mvp.contract.MessageBoardContract;

import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import java.util.ArrayList;
import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 留言板
 */
public class MessageBoardActivity extends LBaseActivity<MessageBoardPresenter> implements MessageBoardContract.View {

    /**
     * Root container that plays the entry and exit animations.
     */
    @BindView(R.id.msg_board_cl)
    ConstraintLayout msgBoardCL;
    /**
     * Sized by setStatusBar in initData; tapping it closes the board, the same as the close
     * button.
     */
    @BindView(R.id.needOffsetView)
    View needOffsetView;
    //留言总数
    @BindView(R.id.msg_board_total_num)
    TextView msgBoardTotalNum;
    //列表
    @BindView(R.id.msg_list_view)
    BSRecyclerViewLayout msgListView;
    //输入框
    @BindView(R.id.msg_board_input_group)
    Group msgBoardInputGroup;

    /**
     * Created in initData; the presenter callbacks below edit its data list in place by index.
     */
    private LeaveListAdapter adapter;
    /**
     * Built once in initInputPopup and reused for new messages and for both kinds of reply; only
     * its hint changes between them.
     */
    private InputCommentPopup inputPopup;
    /**
     * Mirrors the total shown in msgBoardTotalNum. It is set from the server page and then moved
     * up or down locally; it counts replies as well as top-level messages.
     */
    private int totalCount = 0;
    //回复的item位置
    private int replyPosition = 0;
    /**
     * Index of the tapped reply inside the reply list of the message at replyPosition, read only
     * when replyType is 2. replyType is 0 for a new message, 1 for a reply to a top-level message
     * and 2 for a reply to a reply.
     */
    private int replySubPosition = 0;
    //回复的类型
    private int replyType = 0;
    /**
     * Reply id sent by postComment: the top-level message id for replyType 1, or the tapped
     * reply's id for replyType 2. For replyType 0, 0 is sent instead.
     */
    private int replyUserId = 0;
    private int replyTargetId = 0;

    /**
     * Id of the board owner, taken from the idNum extra. A value of 0 hides the input, and
     * postComment and the long-press menu do nothing.
     */
    private int targetUserId = 0;
    /**
     * Recomputed on each long press by showLeaveLongClickPopup from the current user, the owner
     * and the item's author.
     */
    private boolean canDelete = false;
    private boolean canReport = false;

    /**
     * Opens the board for idNum with the system transition turned off, so only the activity's own
     * entry animation plays.
     */
    public static void launch(Activity activity, int idNum) {
        Intent intent = new Intent(activity, MessageBoardActivity.class);
        intent.putExtra("idNum", idNum);
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
    }

    @OnClick({R.id.msg_board_close, R.id.msg_board_input, R.id.needOffsetView, R.id.msg_board_notice})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.msg_board_close:
            case R.id.needOffsetView:
                getSoundTwo();
                killMyself();
                break;
            case R.id.msg_board_input:
                getSoundOne();
                if (isFastClick()) return;
                if (LoginChecker.getInstance().intercept(MessageBoardActivity.this, AppSettings.getInstance().getCheckConfig())) return;
                // Clears any reply context left by an earlier reply tap, so the next submit is
                // treated as a new top-level message.
                replyType = 0;
                try {
                    inputPopup.setInputHint("留言");
                    inputPopup.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.msg_board_notice:
                // Reached from the notice button, so isSubPost is false: confirming only stores
                // the flag, and there is no pending text to post.
                showCommentSpecPopup("", new ArrayList<Integer>(), false);
                break;
        }
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void renderMessages(boolean isRefresh, PageData<LeaveMSGBean> pageData) {
        try {
            // Refresh replaces the list and takes the total as given; a null page only stops the
            // refresh indicator. On load-more, an empty page ends paging. A non-empty page is
            // appended and updates the total only when the server sends a non-zero total. A null
            // page stops the load-more indicator.
            if (isRefresh) {
                if (pageData != null) {
                    msgListView.setData(pageData.getList());
                    totalCount = pageData.getTotal();
                    msgBoardTotalNum.setText(getResources().getString(R.string.msg_board_total_num, "" + totalCount));
                } else {
                    msgListView.finishRefresh();
                }
            } else {
                if (pageData != null) {
                    if (pageData.getList().size() == 0) {
                        msgListView.finishRefreshAndDisableLoadMore();
                    } else {
                        msgListView.appendData(pageData.getList());
                        if (pageData.getTotal() != 0) {
                            totalCount = pageData.getTotal();
                            msgBoardTotalNum.setText(getResources().getString(R.string.msg_board_total_num, "" + totalCount));
                        }
                    }
                } else {
                    msgListView.finishLoadMore();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //跳转
    @Override
    public void launchActivity(@NonNull Intent intent) {
        checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    //发布评论成功
    @Override
    public void onCommentSubmitted(LeaveMSGBean comment) {
        // Adds the submitted comment to the list without a reload, taking the branch from the
        // replyType set by the last click. The returned comment is filled with the current user's
        // profile from UserPrefs, because it is shown straight away.
        if (comment != null && adapter != null && adapter.getData() != null) {
            switch (replyType) {
                case 0:
                    comment.setUser(UserPrefs.getUser().getUser());
                    comment.setId_num(UserPrefs.getUserId());
                    comment.setNickname(UserPrefs.getUser().getNickname());
                    comment.setAvatar(UserPrefs.getUser().getAvatar());
                    comment.setAvatar_pendant(UserPrefs.getHeadPendant());
                    comment.setVip_time(UserPrefs.getUser().getVip_time());
                    comment.setIs_official(UserPrefs.getUser().getIs_official());
                    comment.setCreatedAt(TimeUtils.currentSeconds());
                    comment.setAuditOfficial(UserPrefs.getUser().getAuditOfficial());
                    comment.setRecommendOfficial(UserPrefs.getUser().getRecommendOfficial());
                    try {
                        // The level badge comes from the user_exp JSON kept in SPUtils. If that
                        // JSON is missing or fails to parse, the exception is printed and the
                        // badge stays unset.
                        comment.setLevel_badge(new Gson().fromJson(SPUtils.getInstance().getString("user_exp"), UserExpBean.class).getBadge());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    //平铺处理
                    try {
                        // A new message goes to index 0. The list is then made visible and
                        // scrolled to position 0 so the new post is on screen.
                        adapter.getData().add(0, comment);
                        adapter.notifyItemInserted(0);
                        updateTotalCount(true);
                        if (adapter.getData().size() == 0) {
                            msgListView.showRecyclerView();
                        } else if (msgListView != null && msgListView.getRecyclerView().getVisibility() != View.VISIBLE) {
                            msgListView.showRecyclerView();
                        }
                        if (msgListView != null) {
                            if (adapter.getItemCount() > 0) {
                                try {
                                    msgListView.getRecyclerView().scrollToPosition(0);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 1:
                    //局部插入处理
                    try {
                        // Checks that the row still exists. For example, replyPosition 5 with only
                        // 5 items fails 5 <= 4, so no reply is inserted and a failure toast is
                        // shown.
                        if (replyPosition <= adapter.getData().size() - 1) {
                            // The new reply takes its id, area and text from the returned comment
                            // and its author fields from UserPrefs. Its target fields (display
                            // name, id_num, nickname, avatar) come from the parent message at
                            // replyPosition.
                            CommentBean.ReplyBean.ListBean inner = new CommentBean.ReplyBean.ListBean();
                            inner.setId(comment.getId());
                            inner.setArea(comment.getArea());
                            inner.setMessageText(comment.getMessageText());
                            inner.setReplyUserId(adapter.getData().get(replyPosition).getId());
                            inner.setReplyId(adapter.getData().get(replyPosition).getId());
                            inner.setCreatedAt(TimeUtils.currentSeconds());
                            try {
                                inner.setBadge(new Gson().fromJson(SPUtils.getInstance().getString("user_exp"), UserExpBean.class).getBadge());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            inner.setUserId(UserPrefs.getUser().getUserId());
                            inner.setSex(UserPrefs.getUser().getSex());
                            inner.setUser(UserPrefs.getUser().getUser());
                            inner.setNickname(UserPrefs.getUser().getNickname());
                            inner.setIdNum(UserPrefs.getUserId());
                            inner.setAvatar(UserPrefs.getUser().getAvatar());
                            inner.setAvatarPendant(UserPrefs.getHeadPendant());
                            inner.setOfficialType(UserPrefs.getUser().getIs_official());
                            inner.setVipTime(UserPrefs.getUser().getVip_time());
                            inner.setDisplayName(adapter.getData().get(replyPosition).getDisplayName());
                            inner.setLevelBadge(adapter.getData().get(replyPosition).getId_num());
                            inner.setUserSign(adapter.getData().get(replyPosition).getNickname());
                            inner.setReplyAvatar(adapter.getData().get(replyPosition).getAvatar());
                            //取出回复列表处理
                            CommentBean.ReplyBean reply = adapter.getData().get(replyPosition).getReply();
                            // An existing reply block gets the new reply at index 0 and its count
                            // raised by one. A message with no reply block gets a new block with
                            // count 1.
                            if (reply != null) {
                                reply.setCount(reply.getCount() + 1);
                                reply.getList().add(0, inner);
                            } else {
                                CommentBean.ReplyBean replyBean = new CommentBean.ReplyBean();
                                replyBean.setCount(1);
                                List<CommentBean.ReplyBean.ListBean> innerList = new ArrayList<CommentBean.ReplyBean.ListBean>();
                                innerList.add(inner);
                                replyBean.setList(innerList);
                                adapter.getData().get(replyPosition).setReply(replyBean);
                            }
                            // The whole row is rebound because the reply list lives inside it.
                            adapter.notifyItemChanged(replyPosition);
                            updateTotalCount(true);
                        } else {
                            ToastUtils.show("数据刷新失败");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.show("数据刷新失败");
                    }
                    ToastUtils.show("回复成功");
                    break;
                case 2:
                    try {
                        // Same row check as case 1, and replySubPosition must also still point
                        // inside that message's reply list.
                        if (replyPosition <= adapter.getData().size() - 1) {
                            CommentBean.ReplyBean reply = adapter.getData().get(replyPosition).getReply();
                            reply.setCount(reply.getCount() + 1);
                            if (replySubPosition <= reply.getList().size() - 1) {
                                // The target fields come from the tapped reply. replyUserId is
                                // copied from that reply, and replyId is the tapped reply's own
                                // id.
                                CommentBean.ReplyBean.ListBean replyTarget = reply.getList().get(replySubPosition);
                                CommentBean.ReplyBean.ListBean inner = new CommentBean.ReplyBean.ListBean();
                                inner.setId(comment.getId());
                                inner.setArea(comment.getArea());
                                inner.setMessageText(comment.getMessageText());
                                inner.setReplyUserId(replyTarget.getReplyUserId());
                                inner.setReplyId(replyTarget.getId());
                                inner.setCreatedAt(TimeUtils.currentSeconds());
                                try {
                                    inner.setBadge(new Gson().fromJson(SPUtils.getInstance().getString("user_exp"), UserExpBean.class).getBadge());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                inner.setUserId(UserPrefs.getUser().getUserId());
                                inner.setSex(UserPrefs.getUser().getSex());
                                inner.setUser(UserPrefs.getUser().getUser());
                                inner.setNickname(UserPrefs.getUser().getNickname());
                                inner.setIdNum(UserPrefs.getUserId());
                                inner.setAvatar(UserPrefs.getUser().getAvatar());
                                inner.setAvatarPendant(UserPrefs.getHeadPendant());
                                inner.setOfficialType(UserPrefs.getUser().getIs_official());
                                inner.setVipTime(UserPrefs.getUser().getVip_time());
                                inner.setDisplayName(replyTarget.getDisplayName());
                                inner.setLevelBadge(replyTarget.getIdNum());
                                inner.setUserSign(replyTarget.getNickname());
                                inner.setReplyAvatar(replyTarget.getAvatar());
                                //在第一位插入
                                reply.getList().add(0, inner);
                                adapter.notifyItemChanged(replyPosition);
                                updateTotalCount(true);
                            }
                        } else {
                            ToastUtils.show("数据刷新失败");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.show("数据刷新失败");
                    }
                    ToastUtils.show("回复成功");
                    break;
            }
        }
    }

    //提示消息
    @Override
    public void showMessage(@NonNull String message) {
        checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    private void initInputPopup() {
        // Posting goes on only when LoginChecker does not intercept. The comment rules popup comes first
        // until the user has confirmed it once.
        inputPopup = new InputCommentPopup(this, new InputCommentPopup.Callback() {
            @Override
            public void onSubmit(String text, List<Integer> userId) {
                // Login is checked again on submit, as well as before the popup was opened.
                if (!LoginChecker.getInstance().intercept(MessageBoardActivity.this, AppSettings.getInstance().getCheckConfig())) {
                    // A cancel on the rules popup writes false, so after a cancel the rules popup
                    // appears again on the next send.
                    boolean specFlag = SPUtils.getInstance("comment_sp").getBoolean("comment_specifications");
                    if (!specFlag) {
                        showCommentSpecPopup(text, userId, true);
                    } else {
                        postComment(text, userId);
                    }
                }
            }
        });
        // Hands inputPopup to an XPopup builder without showing it; the click handlers show it
        // later.
        new XPopup.Builder(MessageBoardActivity.this).asCustom(inputPopup);
    }

    private void postComment(String text, List<Integer> userId) {
        // Sends the text and the mentioned user ids for the board of targetUserId. replyType 0
        // sends 0 as the reply id, while types 1 and 2 send replyUserId. The input is cleared as
        // soon as the request is issued, before any result arrives.
        if (targetUserId != 0) {
            switch (replyType) {
                case 0:
                    mPresenter.addLeaveMessage(targetUserId, text, 0, userId);
                    break;
                case 1:
                case 2:
                    mPresenter.addLeaveMessage(targetUserId, text, replyUserId, userId);
                    break;
            }
            if (inputPopup != null) {
                inputPopup.clearInput();
            }
        } else {
            ToastUtils.show("用户信息不存在");
        }
    }

    private void updateTotalCount(boolean isAdd) {
        // Adds or removes one and redraws the label. Removal stops at zero: for example, 3 becomes
        // 2 and 0 stays 0.
        if (isAdd) {
            totalCount++;
        } else {
            if (totalCount > 0) {
                totalCount--;
            }
        }
        msgBoardTotalNum.setText(getResources().getString(R.string.msg_board_total_num, "" + totalCount));
    }

    private void showCommentSpecPopup(String text, List<Integer> userId, boolean isSubPost) {
        // Confirming stores the flag as true and, when reached from a send, posts the pending
        // text. Cancelling stores it as false and calls inputPopup.show() again for a send.
        new XPopup.Builder(MessageBoardActivity.this).asCustom(new CommentSPopup(this, isSubPost, new OnConfirmListener() {
            @Override
            public void onConfirm() {
                SPUtils.getInstance("comment_sp").putBoolean("comment_specifications", true);
                if (isSubPost) {
                    postComment(text, userId);
                }
            }
        }, new OnCancelListener() {
            @Override
            public void onCancel() {
                SPUtils.getInstance("comment_sp").putBoolean("comment_specifications", false);
                if (inputPopup != null && isSubPost) {
                    inputPopup.show();
                }
            }
        })).show();
    }

    private void showLeaveLongClickPopup(final int id, int userId, int position, int subPosition) {
        if (targetUserId != 0) {
            // Delete is allowed to the board owner and to the item's author. Report is allowed to
            // the owner and to anyone who is not the author. For example, a visitor can delete but
            // not report their own message, and can report but not delete someone else's; the
            // owner can do both everywhere.
            canDelete = UserPrefs.getUserId() == targetUserId ? true : (UserPrefs.getUserId() == userId ? true : false);
            canReport = UserPrefs.getUserId() == targetUserId ? true : (UserPrefs.getUserId() == userId ? false : true);
            // position and subPosition travel inside CommentOptionListener so that a confirmed
            // delete can name the row. subPosition is -1 for a top-level message.
            new XPopup.Builder(MessageBoardActivity.this).asCustom(new LeaveLongClickPopup(this, id, canDelete, canReport, new CommentOptionListener(this, position, subPosition))).show();
        }
    }

    //供删除确认回调取得presenter
    MessageBoardPresenter getBoardPresenter() {
        return mPresenter;
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_message_board;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler, and registers with EventBus so that
        // getATUserData receives tagged events.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        //状态栏适配
        setStatusBar(needOffsetView);
        //是否展示输入
        try {
            targetUserId = getIntent().getIntExtra("idNum", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The input is shown only on someone else's board. It is hidden when idNum was missing (0)
        // or when the board belongs to the current user.
        if (targetUserId != 0 && UserPrefs.getUserId() != targetUserId) {
            msgBoardInputGroup.setVisibility(View.VISIBLE);
        } else {
            msgBoardInputGroup.setVisibility(View.GONE);
        }
        //输入popup
        initInputPopup();
        //内容列表
        adapter = new LeaveListAdapter();
        // The adapter is given the board owner's id. inputPopup already exists at this point,
        // which the item and reply click handlers below need when they call show().
        adapter.setAuthorId(targetUserId);
        msgListView.setAdapter(adapter);
        //点击回调
        adapter.setItemListener(new LeaveListAdapter.LeaveItemListener() {
            @Override
            public void onItemLongClick(int position, LeaveMSGBean item) {
                if (item != null) {
                    showLeaveLongClickPopup(item.getId(), item.getId_num(), position, -1);
                }
            }

            @Override
            public void onItemClick(int position, LeaveMSGBean item) {
                if (isFastClick()) return;
                if (LoginChecker.getInstance().intercept(MessageBoardActivity.this, AppSettings.getInstance().getCheckConfig())) return;
                // Reply to a top-level message: its id becomes the reply id that postComment
                // sends, and position tells onCommentSubmitted which row to patch.
                replyType = 1;
                replyPosition = position;
                try {
                    replyTargetId = item.getId();
                    //回复的目标留言id
                    replyUserId = item.getId();
                    inputPopup.setInputHint("回复 " + item.getNickname());
                    inputPopup.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        adapter.setReplyListener(new LeaveListAdapter.ReplyClickListener() {
            @Override
            public void onReplyClick(int position, int subPosition, CommentBean.ReplyBean.ListBean listBean) {
                if (isFastClick()) return;
                if (LoginChecker.getInstance().intercept(MessageBoardActivity.this, AppSettings.getInstance().getCheckConfig())) return;
                // Reply to a reply: position finds the message and subPosition finds the reply
                // inside it; the tapped reply's id becomes the reply id that is sent.
                replyType = 2;
                replyPosition = position;
                replySubPosition = subPosition;
                try {
                    //回复的目标userId
                    replyTargetId = listBean.getReplyUserId();
                    //回复的目标留言id
                    replyUserId = listBean.getId();
                    inputPopup.setInputHint("回复 " + listBean.getNickname());
                    inputPopup.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        adapter.setMoreListener(new LeaveListAdapter.MoreListener() {
            @Override
            public void onMoreClick(int position, LeaveMSGBean item) {
                if (item != null) {
                    if (item.getReply() != null) {
                        try {
                            // Moves to the next reply page before the request. For any page other
                            // than 1, the id of the last loaded reply is sent as the cursor,
                            // otherwise 0. For example, page 1 becomes 2 and the cursor is the
                            // last shown reply's id. An empty reply list throws on get(-1); this
                            // is caught and leaves the cursor at 0.
                            item.getReply().setPage(item.getReply().getPage() + 1);
                            int replyUserId = 0;
                            try {
                                replyUserId = item.getReply().getList().get(item.getReply().getList().size() - 1).getId();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            mPresenter.loadReplies(item.getId(), item.getReply().getPage(), item.getReply().getPage() != 1 ? replyUserId : 0, position);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
        adapter.setReplyLongListener(new LeaveListAdapter.ReplyLongClickListener() {
            @Override
            public void onReplyLongClick(int position, int subPosition, CommentBean.ReplyBean.ListBean listBean) {
                if (listBean != null) {
                    showLeaveLongClickPopup(listBean.getId(), listBean.getIdNum(), position, subPosition);
                }
            }
        });
        //列表刷新监听
        msgListView.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh reloads from cursor 0, and renderMessages treats the result as a
                // replacement.
                showDialog();
                mPresenter.loadLeaveMessages(true, targetUserId, 0);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                try {
                    if (adapter != null && adapter.getData().size() > 0) {
                        // Load-more passes the id of the last shown message as the cursor; with an
                        // empty list nothing is requested.
                        mPresenter.loadLeaveMessages(false, targetUserId, adapter.getData().get(adapter.getItemCount() - 1).getId());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    msgListView.finishLoadMore();
                }
            }
        });
        //拉取数据
        mPresenter.loadLeaveMessages(true, targetUserId, 0);
        // The first load is a refresh from cursor 0, the same request that pull-to-refresh makes.
        showDialog();
        //显示动画
        AnimationUtils2 animationUtils2 = new AnimationUtils2(this);
        // The entry animation plays on the root container, and killMyself plays the matching exit.
        animationUtils2.playEnterAnimation(msgBoardCL);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back starts the exit animation instead of finishing at once. Returning false without
        // calling super stops the default back handling from finishing the activity before the
        // animation ends.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            killMyself();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void killMyself() {
        //退出动画
        AnimationUtils2 animationUtils2 = new AnimationUtils2(this);
        // finish() waits until the exit animation ends, and the system transition is turned off so
        // it does not play on top.
        animationUtils2.playExitAnimation(msgBoardCL, new AnimationEndListener() {
            @Override
            public void onAnimationEnd() {
                finish();
                overridePendingTransition(0, 0);
            }
        });
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerMessageBoardComponent.builder()
                .appComponent(appComponent)
                .activity(this)
                .build()
                .inject(this);
    }

    /**
     * Receives @-mention search requests posted on EventBus under this tag and forwards the
     * keyword and page to the presenter's loadAtUsers. A request is ignored when the bean or the
     * presenter is null.
     */
    @Subscriber(tag = "get_at_user_data")
    public void getATUserData(ATUserBean bean) {
        if (bean != null && mPresenter != null) {
            mPresenter.loadAtUsers(bean.getKeyword(), bean.getPage());
        }
    }


    //更新回复数据
    @Override
    public void updateReplies(List<CommentBean.ReplyBean.ListBean> append, int page, int position) {
        try {
            // Does nothing when position is past the list or the message has no reply block. Page
            // 1 clears the existing replies before appending, so the first page replaces what was
            // shown and later pages extend it. The row is rebound only when something was
            // appended.
            if (adapter.getData().size() > position && adapter.getData().get(position).getReply() != null) {
                if (page == 1) {
                    adapter.getData().get(position).getReply().getList().clear();
                }
                if (append.size() > 0) {
                    adapter.getData().get(position).getReply().getList().addAll(append);
                    adapter.notifyItemChanged(position);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDeleteResult(boolean success, int position, int subPosition) {
        ToastUtils.show(success ? "删除成功" : "删除失败");
        if (success && adapter != null && adapter.getData() != null && adapter.getData().size() > position) {
            // subPosition -1 means a top-level message, so the total drops by the message plus its
            // counted replies. For example, 10 with a reply count of 3 becomes 6, and the label
            // never shows less than 0. Otherwise one reply is removed from the nested list, and
            // both its block's count and totalCount drop by one, neither going below zero.
            if (subPosition == -1) {
                try {
                    if (adapter.getData().get(position).getReply() != null) {
                        totalCount = totalCount - adapter.getData().get(position).getReply().getCount() - 1;
                        msgBoardTotalNum.setText(getResources().getString(R.string.msg_board_total_num, "" + Math.max(totalCount, 0)));
                    } else {
                        updateTotalCount(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    adapter.getData().remove(position);
                    adapter.notifyItemRemoved(position);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // When the last message is removed, the list switches to its empty view.
                if (adapter.getData().size() == 0) {
                    msgListView.showEmpty();
                }
            } else {
                // A subPosition past the reply list changes nothing apart from the toast.
                if (adapter.getData().get(position).getReply() != null && adapter.getData().get(position).getReply().getList().size() > subPosition) {
                    try {
                        adapter.getData().get(position).getReply().getList().remove(subPosition);
                        adapter.getData().get(position).getReply().setCount(Math.max(adapter.getData().get(position).getReply().getCount() - 1, 0));
                        adapter.notifyItemChanged(position);
                        updateTotalCount(false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }


    /**
     * 获取@用户列表
     */
    @Override
    public void onUserListLoaded(List<UserBean> userEntities, int page) {
        if (inputPopup != null) {
            // Page 1 results are passed with true and later pages with false; nothing happens
            // before initData has built the popup.
            inputPopup.updateAtUsers(userEntities, (page == 1));
        }
    }
}
