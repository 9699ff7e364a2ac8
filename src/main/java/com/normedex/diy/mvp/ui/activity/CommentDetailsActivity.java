/*
 * Shows one journal comment or one home-page leave message, chosen by the "type" extra (1 for
 * comment, anything else for leave message), with its reply thread, and lets a signed-in user
 * reply to the top item or to any reply. initData reads the serialized CommentAndAtBean and
 * derives replyToId and subjectId from it. It binds the header, wires the listeners, then asks the
 * presenter for a fresh copy of the item and the first page of replies, which come back through
 * updateCommentBean and onReplyListLoaded. A reply tap sets replyMode, replyRootId and
 * replyToCommentId before opening InputCommentPopup. A submit passes through requestReplyConfirm
 * to sendReply, and onCommentAdded or onLeaveMsgAdded then builds a local entry and puts it at the
 * head of the list. The fields page and totalCount are shared between the loaders and these list
 * callbacks.
 */
package com.normedex.diy.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.normedex.diy.mvp.contract.CommentDetailsContract;

import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.lxj.xpopup.XPopup;
import com.normedex.diy.R;
import com.normedex.diy.base.LBaseActivity;
import com.normedex.diy.di.component.DaggerCommentDetailsComponent;
import com.normedex.diy.mvp.presenter.CommentDetailsPresenter;
import com.normedex.diy.mvp.ui.entity.ATUserBean;
import com.normedex.diy.mvp.ui.entity.CommentAndAtBean;
import com.normedex.diy.mvp.ui.entity.CommentBean;
import com.normedex.diy.mvp.ui.entity.UserBean;
import com.normedex.diy.mvp.ui.entity.UserExpBean;
import com.normedex.diy.mvp.ui.homein.entity.LeaveMSGBean;
import com.normedex.diy.mvp.ui.popup.CommentSPopup;
import com.normedex.diy.mvp.ui.popup.InputCommentPopup;
import com.normedex.diy.mvp.ui.sharedp.AppSettings;
import com.normedex.diy.mvp.ui.sharedp.UserPrefs;
import com.normedex.diy.utils.ImageLoader;
import com.normedex.diy.utils.LoginChecker;
import com.normedex.diy.utils.OfficialBadgeHelper;
import com.normedex.diy.utils.SPUtils;
import com.normedex.diy.utils.TimeUtils;
import com.normedex.diy.utils.ToastUtils;
import com.normedex.diy.widget.HeadPendantRelativeLayout;
import com.normedex.diy.widget.ReplyView;
import com.normedex.diy.widget.at_user.AtUserHelper;
import com.normedex.diy.widget.at_user.AtUserLinkOnClickListener;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;
import com.normedex.diy.mvp.ui.listener.ViewClickListener;

/**
 * 评论详情
 */
public class CommentDetailsActivity extends LBaseActivity<CommentDetailsPresenter> implements CommentDetailsContract.View {

    @BindView(R.id.nsv_comment)
    NestedScrollView nsvComment;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title_choose)
    TextView titleChoose;
    @BindView(R.id.iv_comment_details_official)
    ImageView itemOfficial;
    @BindView(R.id.civ_comment_details_avatar)
    HeadPendantRelativeLayout civCommentDetailsAvatar;
    @BindView(R.id.tv_comment_details_nickname)
    TextView tvCommentDetailsNickname;
    @BindView(R.id.item_image_level)
    ImageView itemImageLevel;
    @BindView(R.id.iv_comment_details_vip)
    ImageView itemVip;
    @BindView(R.id.tv_comment_details_time)
    TextView tvCommentDetailsTime;
    @BindView(R.id.tv_comment_details_content)
    TextView tvCommentDetailsContent;
    @BindView(R.id.item_reply)
    ReplyView itemReply;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.rl_comment_top)
    RelativeLayout rlCommentTop;
    @BindView(R.id.tv_look_old_topic)
    TextView tvLookOldTopic;
    @BindView(R.id.needOffsetView)
    View needOffsetView;
    /**
     * The journal id for a comment, the home owner's id for a leave message.
     */
    private int subjectId;
    //回复id
    private int replyToId;
    /**
     * Header item, first read from the intent extra in initData and later replaced by the
     * presenter's copy in updateCommentBean; bindCommentData and every reply handler read from it.
     */
    private CommentAndAtBean commentAndAtBean;
    /**
     * Home owner's numeric id, taken from getHomeUserIdNum in updateCommentBean and sent by
     * sendReply for leave messages; it stays 0 until that callback has arrived.
     */
    private int authorId = 0;
    /**
     * Next reply page to request. It is reset to 1 on refresh and raised only after a non-empty
     * page arrives in onReplyListLoaded.
     */
    private int page = 1;
    /**
     * Set by each tap handler before the input popup opens. sendReply submits only for 1 or 2, and
     * the add callbacks use it to decide how the local entry's ids and target user are filled.
     */
    private int replyMode = 0; //回复类型：1回复评论,2回复回复
    /**
     * Position of the tapped reply; in replyMode 2 the add callbacks read
     * replyList.get(selectedIndex) as the reply's target.
     */
    private int selectedIndex = 0; //选中的评论回复索引
    /**
     * Thread root id sent with a journal-comment reply; it equals replyToCommentId when replying
     * to the top item.
     */
    private int replyRootId = 0;
    private int replyToCommentId = 0; //被回复评论id
    /**
     * Text saved by sendReply so onCommentAdded can show it in the local entry; onLeaveMsgAdded
     * uses the text returned in the message instead.
     */
    private String pendingContent = ""; //待发送内容
    private InputCommentPopup inputPopup;
    /**
     * Activity's own copy of the loaded replies, handed to itemReply with setList; new local
     * replies go in at index 0.
     */
    private List<CommentBean.ReplyBean.ListBean> replyList = new ArrayList<>();
    /**
     * Total reply count given to itemReply.setListSize. It starts at 10000 and is replaced by
     * getReplyCount when the extra is present, dropped to the loaded count when a later page comes
     * back empty, and raised by one for each local reply.
     */
    private int totalCount = 10000;
    //1手帐评论，2家园留言
    private int commentType = 1;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the Dagger component from the app component and this view and injects it, which
        // supplies mPresenter for every call below.
        DaggerCommentDetailsComponent.builder().appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // Layout resource for the base activity to inflate.
        return R.layout.activity_comment_details;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        //初始化沉浸式状态栏
        setStatusBar(needOffsetView);
        // Both extras are written by start(); a missing "type" falls back to 1, the journal
        // comment mode.
        commentAndAtBean = (CommentAndAtBean) getIntent().getSerializableExtra("commentAndAtBean");
        commentType = getIntent().getIntExtra("type", 1);
        if (commentType == 1) {//评论
            titleChoose.setText("手帐评论");
        } else {//留言
            titleChoose.setText("家园留言");
        }
        itemOfficial.setVisibility(View.GONE);
        if (commentAndAtBean != null) {
            if (commentType == 1) {//评论
                // A parentsId of 0 marks a top-level item, so its own id is used; otherwise the
                // parent is shown. For example, parentsId 0 with comment 57 gives 57, and
                // parentsId 12 gives 12.
                replyToId = commentAndAtBean.getParentsId() == 0 ? commentAndAtBean.getComment() : commentAndAtBean.getParentsId();
                subjectId = commentAndAtBean.getJournalId();
                itemReply.setReplyType(0);//样式
            } else {//留言
                replyToId = commentAndAtBean.getParentsId() == 0 ? commentAndAtBean.getId() : commentAndAtBean.getParentsId();
                subjectId = commentAndAtBean.getHomeUserId();
                itemReply.setReplyType(1);//样式
            }
            // Without the extra, totalCount keeps its starting value of 10000 until the first page
            // corrects it.
            totalCount = commentAndAtBean.getReplyCount();
        }
        itemReply.setListSize(totalCount);
        //获取信息
        bindCommentData();
        setClickListeners();
        // One popup serves every reply target; its submit callback hands the text and the
        // mentioned user ids to requestReplyConfirm.
        inputPopup = new InputCommentPopup(this, new InputCommentPopup.Callback() {
            @Override
            public void onSubmit(String content, List<Integer> atUserIds) {
                requestReplyConfirm(content, atUserIds);
            }
        }, true);

        // The popup is wrapped in an XPopup builder once here, before any of the show() calls in
        // the handlers below.
        new XPopup.Builder(this).asCustom(inputPopup);
        //名字点击
        itemReply.setOnItemNameClickListener(new ReplyView.onItemNameClickListener() {
            @Override
            public void onItemNameClick(int position, CommentBean.ReplyBean.ListBean listBean) {
                if (listBean != null) {
                    try {
                        // position chooses which name was tapped: 0 takes the reply author's ids,
                        // any other value the target's ids. An idNum of 0 is treated as a
                        // deregistered account and only shows a toast.
                        int userId = position == 0 ? listBean.getIdNum() : listBean.getToIdNum();
                        //判断用户是否注销
                        if (userId == 0) {
                            ToastUtils.showToast("用户已注销");
                        } else {
                            UserHomePageActivity.startWithIdNum(CommentDetailsActivity.this, position == 0 ? listBean.getUserId() : listBean.getToUserId(),
                                    position == 0 ? listBean.getIdNum() : listBean.getToIdNum());
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        //查看更多
        itemReply.setOnMoreClickListener(new ReplyView.onMoreClickListener() {
            @Override
            public void onMoreClick() {
                if (commentType == 1) {
                    // Journal comments page by number alone, using the current value of page.
                    mPresenter.loadReplies(subjectId, replyToId, page, 1);
                } else {
                    // Leave messages also send the messageId of the last shown reply as a cursor.
                    // If the list is empty or the lookup throws, 0 is sent, the same as a refresh.
                    int replyId = 0;
                    try {
                        replyId = itemReply.getList().get(itemReply.getList().size() - 1).getMessageId();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    mPresenter.loadReplyPage(replyToId, page, replyId);
                }
            }
        });
        //回复列表item点击
        itemReply.setOnItemClickListener(new ReplyView.onItemClickListener() {
            @Override
            public void onItemClick(int position, CommentBean.ReplyBean.ListBean listBean) {
                // Skips double taps, then returns if LoginChecker intercepts the tap, so no reply
                // state changes for a user who is not signed in.
                if (isFastClick()) {
                    return;
                }
                if (LoginChecker.getInstance().intercept(CommentDetailsActivity.this, AppSettings.getInstance().getCheckConfig())) {
                    return;
                }
                replyMode = 2;
                selectedIndex = position;
                try {
                    // In reply-to-reply mode the two targets differ: replyRootId takes the
                    // tapped reply's parentId and replyToCommentId its own id. Both are passed
                    // as-is to submitReply.
                    replyRootId = listBean.getParentId();
                    // Journal replies are identified by commentId and leave-message replies by
                    // messageId, following the same type switch as the rest of the class.
                    replyToCommentId = commentType == 1 ? listBean.getCommentId() : listBean.getMessageId();
                    inputPopup.setInputHint("回复 " + listBean.getNickname());
                    inputPopup.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        //点击顶部回复评论
        rlCommentTop.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                if (isFastClick()) {
                    return;
                }
                if (LoginChecker.getInstance().intercept(CommentDetailsActivity.this, AppSettings.getInstance().getCheckConfig())) {
                    return;
                }
                replyMode = 1;
                try {
                    // Replying to the top item sets both targets to its id: for example, comment
                    // 57 gives replyToCommentId = replyRootId = 57.
                    replyToCommentId = replyRootId = commentType == 1 ? commentAndAtBean.getComment() : commentAndAtBean.getId();
                    inputPopup.setInputHint("回复 " + commentAndAtBean.getDisplayName());
                    inputPopup.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        swipeLayout.setProgressBackgroundColorSchemeResource(R.color.white);
        swipeLayout.setColorSchemeResources(R.color.colorPrimary);
        // Scales the spinner and sets its pull end position to 210 pixels.
        swipeLayout.setProgressViewEndTarget(true, 210);
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh always restarts at page 1; leave messages send cursor 0 so the first
                // page is fetched again.
                page = 1;
                if (commentType == 1) {
                    mPresenter.loadReplies(subjectId, replyToId, page, 1);
                } else {
                    mPresenter.loadReplyPage(replyToId, page, 0);
                }
                // Fallback that clears the spinner after 10 seconds if no list callback has done
                // so; onReplyListLoaded with isFlush 1 normally stops it sooner.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (swipeLayout != null && swipeLayout.isRefreshing()) {
                            swipeLayout.setRefreshing(false);
                        }
                    }
                }, 10000);
            }
        });
        // Initial load: the fresh top item, then the first reply page, both keyed by replyToId.
        if (commentType == 1) {//评论
            mPresenter.loadCommentById(replyToId);
            mPresenter.loadReplies(subjectId, replyToId, page, 1);
        } else {//留言
            mPresenter.loadCommentByParent(replyToId);
            mPresenter.loadReplyPage(replyToId, page, 0);
        }
    }

    /**
     * 获取信息
     */
    private void bindCommentData() {
        // All header binding sits in one try block, so an exception skips the remaining views.
        // updateCommentBean calls this again after each refresh of the item.
        try {
            if (commentAndAtBean != null) {
                civCommentDetailsAvatar.bindData(commentAndAtBean.getAvatar(), commentAndAtBean.getAvatarPendant(),
                        civCommentDetailsAvatar, HeadPendantRelativeLayout.ViewType.relativeLayout);
                tvCommentDetailsNickname.setText(commentAndAtBean.getDisplayName());
                //绑定等级
                try {
                    ImageLoader.getInstance().loadImage(
                            this,
                            ImageLoader.getImageUrl(commentAndAtBean.getLevelBadge()),
                            itemImageLevel
                    );
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // createdAt is in seconds and is multiplied by 1000 to give milliseconds for
                // formatting, so 1700000000 becomes 1700000000000.
                tvCommentDetailsTime.setText(TimeUtils.formatTime(Long.valueOf(commentAndAtBean.getCreatedAt()) * 1000));
                //@用户处理
                CharSequence commentContent = AtUserHelper.buildSpannable(buildContentText(commentAndAtBean),
                        getResources().getColor(R.color.text_F59575), new AtUserLinkOnClickListener() {
                            @Override
                            public void onClick(String userId, String idNum) {
                                try {
                                    if (idNum.equals("0")) {
                                        ToastUtils.showToast("用户已注销");
                                    } else {
                                        UserHomePageActivity.startWithIdNum(CommentDetailsActivity.this, Integer.parseInt(userId),
                                                Integer.parseInt(idNum));
                                    }
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                tvCommentDetailsContent.setText(commentContent);
                // LinkMovementMethod is needed for the mention spans to receive clicks.
                tvCommentDetailsContent.setMovementMethod(LinkMovementMethod.getInstance());
                boolean isVip = UserPrefs.getInstance().isVip(commentAndAtBean.getVipTime());
                itemVip.setVisibility(isVip ? View.VISIBLE : View.GONE);
                // isOfficial 0 means no badge. Any other value shows the view and lets
                // OfficialBadgeHelper fill it.
                itemOfficial.setVisibility(commentAndAtBean.getIsOfficial() == 0 ? View.GONE : View.VISIBLE);
                // The helper is given the official flag together with the audit and recommend
                // values and fills the badge view itself.
                new OfficialBadgeHelper().bind(this, itemOfficial, commentAndAtBean.getIsOfficial(),
                        commentAndAtBean.getAuditOfficial(), commentAndAtBean.getRecommendOfficial());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 构建评论内容文本
     */
    private CharSequence buildContentText(CommentAndAtBean commentBean) {
        // Picks commentText for journal comments and messageText for leave messages and wraps it
        // as an Editable for AtUserHelper; any exception yields an empty string.
        try {
            if (commentType == 1) {//评论
                return Editable.Factory.getInstance().newEditable(commentBean.getCommentText());
            } else {//留言
                return Editable.Factory.getInstance().newEditable(commentBean.getMessageText());
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 设置点击监听器
     */
    private void setClickListeners() {
        //评论人头像点击
        civCommentDetailsAvatar.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                try {
                    //判断用户是否注销
                    if (commentAndAtBean.getIdNum() == 0) {
                        ToastUtils.showToast("用户已注销");
                    } else {
                        UserHomePageActivity.startWithIdNum(CommentDetailsActivity.this, commentAndAtBean.getUser(),
                                commentAndAtBean.getIdNum());
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

            }
        });
        //评论人昵称点击
        tvCommentDetailsNickname.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                try {
                    //判断用户是否注销
                    if (commentAndAtBean.getIdNum() == 0) {
                        ToastUtils.showToast("用户已注销");
                    } else {
                        UserHomePageActivity.startWithIdNum(CommentDetailsActivity.this, commentAndAtBean.getUser(),
                                commentAndAtBean.getIdNum());
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

            }
        });
        //评论人等级点击
        itemImageLevel.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                try {
                    //判断用户是否注销
                    if (commentAndAtBean.getIdNum() == 0) {
                        ToastUtils.showToast("用户已注销");
                    } else {
                        UserHomePageActivity.startWithIdNum(CommentDetailsActivity.this, commentAndAtBean.getUser(),
                                commentAndAtBean.getIdNum());
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

            }
        });
        //内容点击
        tvCommentDetailsContent.setOnClickListener(new ViewClickListener() {
            // Tapping the content starts a reply to the top item, the same as the top row and the
            // add button, with the same debounce and login check.
            @Override
            public void onViewClick(View v) {
                if (isFastClick()) {
                    return;
                }
                if (LoginChecker.getInstance().intercept(CommentDetailsActivity.this, AppSettings.getInstance().getCheckConfig())) {
                    return;
                }
                replyMode = 1;
                try {
                    replyToCommentId = replyRootId = commentType == 1 ? commentAndAtBean.getComment() : commentAndAtBean.getId();
                    inputPopup.setInputHint("回复 " + commentAndAtBean.getDisplayName());
                    inputPopup.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * 发送回复
     */
    private void sendReply(String content, List<Integer> userIds) {
        // pendingContent is stored before the request so the later add callback can show the sent
        // text.
        try {
            pendingContent = content;
            if (replyMode == 1 || replyMode == 2) {
                if (commentType == 1) {//评论
                    // Journal replies send the journal id, both target ids and the mentioned user
                    // ids to the presenter.
                    mPresenter.submitReply(subjectId, content, replyToCommentId, replyRootId, userIds);
                } else {//留言
                    // Leave-message replies send the owner's id held in authorId and a single
                    // target id; replyRootId is not used on this path.
                    mPresenter.submitComment(authorId, content, replyToCommentId, userIds);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 请求@用户数据
     */
    @Subscriber(tag = "get_at_user_data")
    public void getATUserData(ATUserBean bean) {
        // EventBus handler for the "get_at_user_data" tag; it forwards the search keyword and page
        // to the presenter, and the results come back through showAtUserList.
        if (bean != null && mPresenter != null) {
            mPresenter.searchUsers(bean.getKeyword(), bean.getPage());
        }
    }

    /**
     * 显示@用户下拉列表
     */
    @Override
    public void showAtUserList(List<UserBean> data, int page) {
        if (inputPopup != null) {
            // Passes page == 1 as the flag, which is true only for the first page of search
            // results.
            inputPopup.updateAtUsers(data, page == 1);
        }
    }

    /**
     * 发送前确认弹窗
     */
    private void requestReplyConfirm(String content, List<Integer> atUserIds) {
        // Returns at once if LoginChecker intercepts. Otherwise the rules popup is shown until the
        // user confirms it once, with the choice kept under "comment_specifications" in the
        // "comment_sp" preferences.
        if (!LoginChecker.getInstance().intercept(this, AppSettings.getInstance().getCheckConfig())) {
            if (!SPUtils.getInstance("comment_sp").getBoolean("comment_specifications")) {
                new XPopup.Builder(CommentDetailsActivity.this)
                        .asCustom(new CommentSPopup(
                                CommentDetailsActivity.this,
                                new OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        // Confirming stores true so later submits skip the popup,
                                        // then sends the reply and clears the input.
                                        SPUtils.getInstance("comment_sp").put("comment_specifications", true);
                                        //评论
                                        sendReply(content, atUserIds);
                                        if (inputPopup != null) {
                                            inputPopup.clearInput();
                                        }
                                    }
                                },
                                new OnCancelListener() {
                                    @Override
                                    public void onCancel() {
                                        // Cancelling stores false and reopens the input popup
                                        // without sending anything.
                                        SPUtils.getInstance("comment_sp").put("comment_specifications", false);
                                        if (inputPopup != null) {
                                            inputPopup.show();
                                        }
                                    }
                                }
                        ))
                        .show();
            } else {
                //评论
                sendReply(content, atUserIds);
                if (inputPopup != null) {
                    inputPopup.clearInput();
                }
            }
        }
    }

    /**
     * 评论回复列表加载完成
     */
    @Override
    public void onReplyListLoaded(List<CommentBean.ReplyBean.ListBean> listBeans, int isFlush) {
        // isFlush 1 replaces the list (first load or refresh); any other value appends. An empty
        // first page clears replyList and the total, hides the reply view and returns.
        if (isFlush == 1) {
            if (swipeLayout != null && swipeLayout.isRefreshing()) {
                swipeLayout.setRefreshing(false);
            }
            if (listBeans.size() == 0) {
                replyList.clear();
                totalCount = 0;
                itemReply.setListSize(totalCount);
                itemReply.setVisibility(View.GONE);
                return;
            }
            replyList.clear();
            replyList.addAll(listBeans);
            itemReply.setList(replyList);
        } else {
            if (listBeans.size() == 0) {
                // An empty later page means nothing more came back. If totalCount already equals
                // the number shown, it is passed to the view again. Otherwise the field is
                // lowered to the loaded count, for example from 10000 down to 23, and passed to
                // the view.
                if (totalCount == itemReply.getList().size()) {
                    itemReply.setListSize(totalCount);
                } else {
                    totalCount = itemReply.getList().size();
                    itemReply.setListSize(totalCount);
                }
                itemReply.notifyDataSetChanged();
                return;
            }
            // Appended rows go into both replyList and the view, so the two lists keep the same
            // order.
            replyList.addAll(listBeans);
            itemReply.appendList(listBeans);
        }
        itemReply.notifyDataSetChanged();
        // page advances only after a non-empty page. For example, the first load leaves page at 2,
        // and a successful "more" request for page 2 leaves it at 3.
        page++;
    }

    /**
     * 评论更新成功
     */
    @Override
    public void updateCommentBean(CommentAndAtBean commentBean) {
        // Swaps the header item for the presenter's copy, records the home owner's numeric id for
        // leave-message replies and rebinds the header.
        if (commentBean != null) {
            commentAndAtBean = commentBean;
            authorId = commentBean.getHomeUserIdNum();
            bindCommentData();
        }
    }

    /**
     * 评论添加完成
     */
    @Override
    public void onCommentAdded(CommentBean comment) {
        // The nsvComment check skips the update when the bound views are null. The local entry is
        // built from the response and the stored user profile rather than reloading the list.
        if (nsvComment != null) {
            if (replyMode == 1) {
                try {
                    // Replying to the top comment: parentId and replyToId are both the top
                    // comment's id, and the target user fields come from commentAndAtBean.
                    CommentBean.ReplyBean.ListBean replyBean = new CommentBean.ReplyBean.ListBean();
                    replyBean.setCommentId(comment.getId());
                    replyBean.setStatus(comment.getStatus());
                    replyBean.setParentId(commentAndAtBean.getComment());
                    replyBean.setReplyToId(commentAndAtBean.getComment());
                    replyBean.setContent(pendingContent);
                    replyBean.setCreateTime(TimeUtils.currentSeconds());
                    try {
                        Gson gson = new Gson();
                        // The badge comes from the cached "user_exp" JSON. If it is missing or
                        // fails to parse, the badge is left unset and the rest of the entry is
                        // still filled.
                        UserExpBean bean = gson.fromJson(SPUtils.getInstance().getString("user_exp"), UserExpBean.class);
                        replyBean.setBadge(bean.getBadge());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    replyBean.setAvatar(UserPrefs.getInstance().getAvatar());
                    replyBean.setNickname(UserPrefs.getInstance().getNickname());
                    replyBean.setUserId(UserPrefs.getInstance().getAccountId());
                    replyBean.setVipTime(UserPrefs.getInstance().getVipTime());
                    replyBean.setIdNum(UserPrefs.getUserId());
                    replyBean.setPendant(UserPrefs.getInstance().getHeadPendant());
                    replyBean.setOfficialType(UserPrefs.getOfficialType());
                    replyBean.setOfficialTitle(UserPrefs.getInstance().getOfficialTitle());
                    replyBean.setOfficialIcon(UserPrefs.getInstance().getOfficialIcon());
                    replyBean.setToUserId(commentAndAtBean.getUser());
                    replyBean.setToIdNum(commentAndAtBean.getIdNum());
                    replyBean.setToNickname(commentAndAtBean.getDisplayName());
                    replyBean.setToAvatar(commentAndAtBean.getAvatar());
                    itemReply.setVisibility(View.VISIBLE);
                    // The new reply goes at the head of the list and the total rises by one, for
                    // example from 23 to 24.
                    replyList.add(0, replyBean);
                    itemReply.setList(replyList);
                    totalCount++;
                    itemReply.setListSize(totalCount);
                    itemReply.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showToast("数据刷新失败");
                }
                ToastUtils.showToast("回复成功");
            } else if (replyMode == 2) {
                try {
                    // Replying to a reply: the target is the entry at selectedIndex, whose
                    // parentId is kept and whose commentId becomes replyToId; the target user
                    // fields are copied from it.
                    CommentBean.ReplyBean.ListBean repliedTo = replyList.get(selectedIndex);
                    CommentBean.ReplyBean.ListBean replyBean = new CommentBean.ReplyBean.ListBean();
                    replyBean.setCommentId(comment.getId());
                    replyBean.setStatus(comment.getStatus());
                    replyBean.setParentId(repliedTo.getParentId());
                    replyBean.setReplyToId(repliedTo.getCommentId());
                    replyBean.setContent(pendingContent);
                    replyBean.setCreateTime(TimeUtils.currentSeconds());
                    try {
                        Gson gson = new Gson();
                        UserExpBean bean = gson.fromJson(SPUtils.getInstance().getString("user_exp"), UserExpBean.class);
                        replyBean.setBadge(bean.getBadge());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    replyBean.setAvatar(UserPrefs.getInstance().getAvatar());
                    replyBean.setNickname(UserPrefs.getInstance().getNickname());
                    replyBean.setUserId(UserPrefs.getInstance().getAccountId());
                    replyBean.setIdNum(UserPrefs.getUserId());
                    replyBean.setVipTime(UserPrefs.getInstance().getVipTime());
                    replyBean.setPendant(UserPrefs.getInstance().getHeadPendant());
                    replyBean.setOfficialType(UserPrefs.getOfficialType());
                    replyBean.setOfficialTitle(UserPrefs.getInstance().getOfficialTitle());
                    replyBean.setOfficialIcon(UserPrefs.getInstance().getOfficialIcon());
                    replyBean.setToUserId(repliedTo.getUserId());
                    replyBean.setToIdNum(repliedTo.getIdNum());
                    replyBean.setToNickname(repliedTo.getNickname());
                    replyBean.setToAvatar(repliedTo.getAvatar());
                    itemReply.setVisibility(View.VISIBLE);
                    replyList.add(0, replyBean);
                    itemReply.setList(replyList);
                    totalCount++;
                    itemReply.setListSize(totalCount);
                    itemReply.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showToast("数据刷新失败");
                }
                ToastUtils.showToast("回复成功");
            }
        }
    }

    /**
     * 留言添加完成
     */
    @Override
    public void onLeaveMsgAdded(LeaveMSGBean message) {
        // Same local insertion as onCommentAdded, but ids come from messageId and the text is the
        // messageText returned by the server.
        if (nsvComment != null) {
            if (replyMode == 1) {
                try {
                    CommentBean.ReplyBean.ListBean replyBean = new CommentBean.ReplyBean.ListBean();
                    replyBean.setMessageId(message.getId());
                    // Replying to the top leave message: parentId and replyToId are both its id.
                    replyBean.setParentId(commentAndAtBean.getId());
                    replyBean.setReplyToId(commentAndAtBean.getId());
                    replyBean.setMessageText(message.getMessageText());
                    replyBean.setCreateTime(TimeUtils.currentSeconds());
                    replyBean.setStatus(message.getStatus());
                    try {
                        Gson gson = new Gson();
                        UserExpBean bean = gson.fromJson(SPUtils.getInstance().getString("user_exp"), UserExpBean.class);
                        replyBean.setBadge(bean.getBadge());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    replyBean.setAvatar(UserPrefs.getInstance().getAvatar());
                    replyBean.setNickname(UserPrefs.getInstance().getNickname());
                    replyBean.setUserId(UserPrefs.getInstance().getAccountId());
                    replyBean.setVipTime(UserPrefs.getInstance().getVipTime());
                    replyBean.setIdNum(UserPrefs.getUserId());
                    replyBean.setPendant(UserPrefs.getInstance().getHeadPendant());
                    replyBean.setOfficialType(UserPrefs.getOfficialType());
                    replyBean.setOfficialTitle(UserPrefs.getInstance().getOfficialTitle());
                    replyBean.setOfficialIcon(UserPrefs.getInstance().getOfficialIcon());
                    replyBean.setToUserId(commentAndAtBean.getUser());
                    replyBean.setToIdNum(commentAndAtBean.getIdNum());
                    replyBean.setToNickname(commentAndAtBean.getDisplayName());
                    replyBean.setToAvatar(commentAndAtBean.getAvatar());
                    itemReply.setVisibility(View.VISIBLE);
                    replyList.add(0, replyBean);
                    itemReply.setList(replyList);
                    totalCount++;
                    itemReply.setListSize(totalCount);
                    itemReply.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showToast("数据刷新失败");
                }
                ToastUtils.showToast("回复成功");
            } else if (replyMode == 2) {
                try {
                    // The tapped reply at selectedIndex supplies the parentId and, through its
                    // messageId, the replyToId.
                    CommentBean.ReplyBean.ListBean repliedTo = replyList.get(selectedIndex);
                    CommentBean.ReplyBean.ListBean replyBean = new CommentBean.ReplyBean.ListBean();
                    replyBean.setMessageId(message.getId());
                    replyBean.setParentId(repliedTo.getParentId());
                    replyBean.setReplyToId(repliedTo.getMessageId());
                    replyBean.setMessageText(message.getMessageText());
                    replyBean.setCreateTime(TimeUtils.currentSeconds());
                    replyBean.setStatus(message.getStatus());
                    try {
                        Gson gson = new Gson();
                        UserExpBean bean = gson.fromJson(SPUtils.getInstance().getString("user_exp"), UserExpBean.class);
                        replyBean.setBadge(bean.getBadge());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    replyBean.setAvatar(UserPrefs.getInstance().getAvatar());
                    replyBean.setNickname(UserPrefs.getInstance().getNickname());
                    replyBean.setUserId(UserPrefs.getInstance().getAccountId());
                    replyBean.setIdNum(UserPrefs.getUserId());
                    replyBean.setVipTime(UserPrefs.getInstance().getVipTime());
                    replyBean.setPendant(UserPrefs.getInstance().getHeadPendant());
                    replyBean.setOfficialType(UserPrefs.getOfficialType());
                    replyBean.setOfficialTitle(UserPrefs.getInstance().getOfficialTitle());
                    replyBean.setOfficialIcon(UserPrefs.getInstance().getOfficialIcon());
                    replyBean.setToUserId(repliedTo.getUserId());
                    replyBean.setToIdNum(repliedTo.getIdNum());
                    replyBean.setToNickname(repliedTo.getNickname());
                    replyBean.setToAvatar(repliedTo.getAvatar());
                    itemReply.setVisibility(View.VISIBLE);
                    replyList.add(0, replyBean);
                    itemReply.setList(replyList);
                    totalCount++;
                    itemReply.setListSize(totalCount);
                    itemReply.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showToast("数据刷新失败");
                }
                ToastUtils.showToast("回复成功");
            }
        }
    }

    /**
     * 启动当前详情页
     */
    public static void start(Context context, CommentAndAtBean commentBean, int type) {
        // Launches this screen with the item and the mode; type 1 opens journal comment mode, and
        // any other value opens leave-message mode.
        Intent intent = new Intent(context, CommentDetailsActivity.class);
        intent.putExtra("commentAndAtBean", commentBean);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * Handles the back button, the add-reply button and the link to the original topic.
     */
    @OnClick({R.id.comment_detail_add, R.id.iv_back, R.id.tv_look_old_topic})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                getSoundTwo();
                killMyself();
                break;
            case R.id.comment_detail_add:
                if (isFastClick()) {
                    return;
                }
                if (LoginChecker.getInstance().intercept(CommentDetailsActivity.this, AppSettings.getInstance().getCheckConfig())) {
                    return;
                }
                replyMode = 1;
                try {
                    // Same top-item reply setup as the content and top-row taps.
                    replyToCommentId = replyRootId = commentType == 1 ? commentAndAtBean.getComment() : commentAndAtBean.getId();
                    inputPopup.setInputHint("回复 " + commentAndAtBean.getDisplayName());
                    inputPopup.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tv_look_old_topic:
                getSoundOne();
                if (commentType == 1) {//评论
                    // Journal comments open the journal by subjectId. Leave messages open the
                    // owner's home page with the leave flag set, but only when the header item is
                    // present.
                    WorldDetailsActivity.start(this, subjectId);
                } else {//留言
                    if (commentAndAtBean != null) {
                        UserHomeActivity.launchWithLeaveFlag(
                                this,
                                commentAndAtBean.getHomeUserId(),
                                commentAndAtBean.getHomeUserIdNum(),
                                true);
                    }
                }
                break;
        }
    }

    @Override
    public void showLoading() {
        showDialog();
    }

    @Override
    public void hideLoading() {
        hideDialog();
    }

    @Override
    public void showMessage(@NonNull String message) {
        // Rejects a null message before it is shown as a snackbar.
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity.
        ButterKnife.bind(this);
    }

    @Override
    public void killMyself() {
        // Closes the screen; the back button calls this after playing its sound.
        finish();
    }
}
