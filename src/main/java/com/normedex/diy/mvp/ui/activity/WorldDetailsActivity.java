/*
 * Shows one published journal by id: the cover image with particle effects, the author's info, the
 * like, collect and follow buttons, and a paged comment list with replies. The presenter pushes
 * data in through the WorldDetailsContract.View callbacks, which update the views and the journal
 * field that the click handlers read. Reply state (commentType, replyPosition, replyChildPosition,
 * replyCommentId, replyParentId) is written by the comment click listeners or CommentItemListener
 * before the input popup opens. submitComment reads it to publish, and onCommentPosted reads it
 * again to insert the new item without a reload. Using or editing a journal runs through
 * downloadAndUse, AccountSaveCallback and openEditor, while touch tracking slides the home button
 * aside during scrolling.
 */
package com.normedex.diy.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.lxj.xpopup.XPopup;
import com.normedex.diy.R;
import com.normedex.diy.base.LBaseActivity;
import com.normedex.diy.di.component.DaggerWorldDetailsComponent;
import com.normedex.diy.mvp.api.service.NoticeApiService;
import com.normedex.diy.mvp.presenter.WorldDetailsPresenter;
import com.normedex.diy.mvp.ui.adapter.BadgeAdapter;
import com.normedex.diy.mvp.ui.adapter.CommentAdapter;
import com.normedex.diy.mvp.ui.entity.ATUserBean;
import com.normedex.diy.mvp.ui.entity.CommentBean;
import com.normedex.diy.mvp.ui.entity.DisableBean;
import com.normedex.diy.mvp.ui.entity.HandAccountBean;
import com.normedex.diy.mvp.ui.entity.JsonBean;
import com.normedex.diy.mvp.ui.entity.ParticleBean;
import com.normedex.diy.mvp.ui.entity.ShareMinBean;
import com.normedex.diy.mvp.ui.entity.TemplateBean;
import com.normedex.diy.mvp.ui.entity.UserBean;
import com.normedex.diy.mvp.ui.entity.UserExpBean;
import com.normedex.diy.mvp.ui.popup.CommentSPopup;
import com.normedex.diy.mvp.ui.popup.CommentTopPopup;
import com.normedex.diy.mvp.ui.popup.FollowUsePopup;
import com.normedex.diy.mvp.ui.popup.InputCommentPopup;
import com.normedex.diy.mvp.ui.popup.ReportDelPopup;
import com.normedex.diy.mvp.ui.popup.SecondaryEditingPopup;
import com.normedex.diy.mvp.ui.popup.ShareBottomPopup;
import com.normedex.diy.mvp.ui.popup.TopicSurePopup;
import com.normedex.diy.mvp.ui.sharedp.AppSettings;
import com.normedex.diy.mvp.ui.sharedp.UserPrefs;
import com.normedex.diy.utils.BitmapUtils;
import com.normedex.diy.utils.ClipboardUtils;
import com.normedex.diy.utils.FileDownloader;
import com.normedex.diy.utils.ImageLoader;
import com.normedex.diy.utils.LoginChecker;
import com.normedex.diy.utils.ParticleUtils;
import com.normedex.diy.utils.SPUtils;
import com.normedex.diy.utils.StringUtils;
import com.normedex.diy.utils.TimeUtils;
import com.normedex.diy.utils.ToastUtils;
import com.normedex.diy.widget.HeadPendantRelativeLayout;
import com.normedex.diy.widget.LevelLayout;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.rallatec.draw.DrawParams;
import com.rallatec.particlelib.ParticleSystem;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import com.normedex.diy.event.EventTracker;
import com.normedex.diy.mvp.ui.listener.ResultCallback;
import com.normedex.diy.mvp.ui.listener.ShareBottomCallback;
import com.normedex.diy.mvp.ui.listener.UserNameClickListener;
import com.normedex.diy.mvp.contract.WorldDetailsContract;
import com.normedex.diy.mvp.ui.listener.ViewClickListener;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

public class WorldDetailsActivity extends LBaseActivity<WorldDetailsPresenter>
        implements WorldDetailsContract.View {
    // 评论相关常量
    static final int TYPE_COMMENT = 1;//评论类型：回复评论
    static final int TYPE_REPLY = 2;//评论类型：回复某条回复

    @BindView(R.id.rv_badge)
    RecyclerView rvBadge;
    @BindView(R.id.item_all_comment_num)
    public TextView itemCommentNum;//评论数量
    @BindView(R.id.tv_time)
    public TextView tvTime;//时间
    @BindView(R.id.item_particle_layout)
    RelativeLayout itemPLayout;//缩放的图片区域


    @BindView(R.id.world_detail_head)
    HeadPendantRelativeLayout worldDetailHead;//头像区域
    @BindView(R.id.world_detail_name)
    TextView worldDetailName;//昵称
    @BindView(R.id.item_hand_image)
    public ImageView itemHandImage;//手帐图片
    @BindView(R.id.world_detail_agree)//赞
            TextView worldDetailAgree;
    @BindView(R.id.world_detail_col)//收藏
            TextView worldDetailCol;
    @BindView(R.id.rv_list_view)
    RecyclerView rvListView;
    @BindView(R.id.rv_list_no_more)
    TextView rvListNoMore;//列表页数据加载
    @BindView(R.id.item_topic_name)
    public TextView itemTopic;//话题名
    @BindView(R.id.world_detail_use)
    ImageView worldDetailUse;
    @BindView(R.id.user_home_btn)
    ImageView userHomeBtn;//用户作品按钮
    @BindView(R.id.user_focus)
    TextView userFocus;//关注
    @BindView(R.id.account_item_share)
    ImageView titleShare;//分享
    @BindView(R.id.rv_scroll_view)
    NestedScrollView rvScrollView;
    @BindView(R.id.rv_swipe_view)
    SwipeRefreshLayout rvSwipeView;
    @BindView(R.id.item_hand_name)
    public TextView itemHandName;
    @BindView(R.id.rv_particle_view)
    RelativeLayout rvParticleView;
    @BindView(R.id.view_needOffsetView)
    View viewNeedOffsetView;
    @BindView(R.id.level)
    LevelLayout level;

    private BadgeAdapter badgeAdapter;
    /**
     * Null until the first onJournalLoaded. The like, collect and follow callbacks replace it with
     * the bean they receive, so every handler reads the latest one.
     */
    private JsonBean journal;
    private String text = "";
    /**
     * Taken from the start intent, defaulting to 0, and used as the key for every journal, comment
     * and reply request.
     */
    private int journalId = 0;

    private CommentAdapter commentAdapter;
    /**
     * Recomputed on each refreshed comment page from whether the first comment has isTop 1. It
     * decides whether pinning another comment first asks for confirmation.
     */
    private boolean hasPinnedComment = false;
    /**
     * Set by the long-click listener to the pressed comment's pin state just before the menu
     * opens. CommentItemListener.onPinToggle reads it to choose between pinning and unpinning.
     */
    private boolean isCommentTop = false;

    /**
     * While true, reaching the bottom of the scroll view requests no more pages. An empty
     * load-more page sets it, and a non-empty refresh clears it.
     */
    private boolean noMoreData = false;
    /**
     * The values -1 and 0 show the unfollowed label; 1 and 2 show two different selected labels.
     */
    private int focusStatus = -1;//关注状态

    /**
     * One popup is built in initData and reused for top-level comments and replies, with the hint
     * telling which is which. onDestroy nulls it, which is why the submit callbacks check for
     * null.
     */
    private InputCommentPopup inputCommentPopup;

    /**
     * Stays null for one's own journals and until the ban query answers. isDisabled returns false
     * for null, so nothing is blocked meanwhile.
     */
    private DisableBean disableInfo;//评论禁言类
    /**
     * Kept so onJournalTopChanged can switch the pin button of the popup that was last built.
     */
    private ShareBottomPopup shareBottomPopup;

    // 评论回复相关参数
    private int replyPosition = 0;
    /**
     * Index of the replied-to reply inside its comment's reply list; only the TYPE_REPLY paths
     * read it.
     */
    private int replyChildPosition = 0;
    /**
     * The text of the last submitted comment, kept so onCommentPosted can show it locally without
     * reloading.
     */
    private String commentContent = "";
    /**
     * 0 means a comment on the journal itself, TYPE_COMMENT a reply to a comment, and TYPE_REPLY a
     * reply to a reply. It must keep its value from submitComment until onCommentPosted, which
     * picks its local update by it.
     */
    private int commentType = 0;
    /**
     * replyCommentId is the item being answered and replyParentId the top-level comment it belongs
     * to. When answering a comment, both hold that comment's id.
     */
    private int replyCommentId = 0;
    private int replyParentId = 0;

    /**
     * Particle systems running over the cover; each showParticles call replaces the list and
     * clearParticles cancels it.
     */
    private List<ParticleSystem> particleSystems = new ArrayList<>();
    /**
     * imageWidth and particleViewHeight are measured once from rvParticleView on the first layout
     * pass. imageHeight is the cover's displayed height, set when the cover drawable arrives, and
     * stays 0 until then.
     */
    private int imageWidth = 0;//图片的宽
    private int particleViewHeight = 0;//粒子区域的高
    private int imageHeight = 0;


    /**
     * The id goes under the "journal" key, which initData reads back with a default of 0.
     */
    public static void start(Context context, int id) {
        Intent intent = new Intent(context, WorldDetailsActivity.class);
        intent.putExtra("journal", id);
        context.startActivity(intent);
    }

    /**
     * These package-level accessors and the setters below let CommentItemListener,
     * CommentTopConfirm, AccountSaveCallback and RefreshAccountRunnable read and change this
     * activity's private state.
     */
    static JsonBean getJournal(WorldDetailsActivity activity) {
        return activity.journal;
    }

    static DisableBean getDisableInfo(WorldDetailsActivity activity) {
        return activity.disableInfo;
    }

    static InputCommentPopup getInputCommentPopup(WorldDetailsActivity activity) {
        return activity.inputCommentPopup;
    }

    static boolean isCommentTop(WorldDetailsActivity activity) {
        return activity.isCommentTop;
    }

    static boolean hasPinnedComment(WorldDetailsActivity activity) {
        return activity.hasPinnedComment;
    }

    /**
     * CommentItemListener.onReply uses these setters to fill in the same reply state that the
     * adapter's click listeners in initData assign directly.
     */
    static void setCommentType(WorldDetailsActivity activity, int type) {
        activity.commentType = type;
    }

    static void setReplyPosition(WorldDetailsActivity activity, int position) {
        activity.replyPosition = position;
    }

    static void setReplyChildPosition(WorldDetailsActivity activity, int position) {
        activity.replyChildPosition = position;
    }

    static void setReplyParentId(WorldDetailsActivity activity, int id) {
        activity.replyParentId = id;
    }

    static void setReplyCommentId(WorldDetailsActivity activity, int id) {
        activity.replyCommentId = id;
    }

    /**
     * 初始化徽章列表
     */
    private void initBadgeList() {
        // The badges scroll horizontally, and every badge tap goes through onBadgeClick to the
        // author's achievement page.
        LinearLayoutManager layout = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvBadge.setLayoutManager(layout);
        badgeAdapter = new BadgeAdapter();
        badgeAdapter.setClickListener((view, position) -> this.onBadgeClick(view, position));
        rvBadge.setAdapter(badgeAdapter);
    }

    /**
     * 清除粒子效果
     */
    private void clearParticles() {
        // Each non-null system is cancelled before the list is cleared so its animation stops; a
        // null or empty list is left alone.
        if (particleSystems != null && particleSystems.size() > 0) {
            for (ParticleSystem particleSystem : particleSystems) {
                if (particleSystem != null) {
                    particleSystem.cancel();
                }
            }
            particleSystems.clear();
        }
    }

    /**
     * 加载禁言信息
     */
    private void loadDisableInfo(int userId) {
        // The answer arrives asynchronously and replaces disableInfo; until then the previous
        // value, usually null, is used by isDisabled.
        new NoticeApiService().getDisableInfo(userId, new ResultCallback<DisableBean>() {
            @Override
            public void onResult(DisableBean disableBean) {
                disableInfo = disableBean;
            }
        });
    }

    /**
     * 构建分享Bean
     */
    private ShareMinBean buildShareBean() {
        // Returns null when any lookup throws, for example with no journal loaded. shareWxMini and
        // shareQQMini then fall back to an empty title.
        ShareMinBean item = null;
        try {
            // createTime is in seconds, so it is scaled to milliseconds for formatDate; for
            // example, 1000 becomes 1000000.
            item = new ShareMinBean(journal.getId(), journal.getName(), ImageLoader.getFullUrl(journal.getAvatar()),
                    ImageLoader.getFullUrl(journal.getPendant()), journal.getNickname(),
                    TimeUtils.formatDate(journal.getCreateTime() * 1000L),
                    ImageLoader.getFullUrl(journal.getThumbnail()),
                    journal.getTopicName(), false, journal.getUserId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return item;
    }

    /**
     * 滑动使按钮滑出
     */
    private static final int SLIDE_DISTANCE = 150;
    /**
     * Touch state for the home button: the last Y for move deltas, the time of the last release
     * while the button was out, the pending slide-in timer, and whether the button currently sits
     * in place.
     */
    private float lastTouchY;
    private long lastTouchTime;
    private Timer tipTimer;
    private boolean isHeaderVisible = true;

    /**
     * The flag is cleared before animating so dispatchTouchEvent stops calling this for the rest
     * of the gesture. The button moves slideDistance px to the right and fades to half opacity
     * over 300 ms, and fillAfter holds it there until slideHomeBtnIn reverses both.
     */
    private void slideHomeBtnOut(int slideDistance) {
        isHeaderVisible = false;
        try {
            TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, slideDistance, 0.0f, 0.0f);
            translateAnimation.setDuration(300L);
            AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.5f);
            alphaAnimation.setDuration(300L);
            AnimationSet animationSet = new AnimationSet(true);
            animationSet.setFillAfter(true);
            animationSet.addAnimation(translateAnimation);
            animationSet.addAnimation(alphaAnimation);
            userHomeBtn.startAnimation(animationSet);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 按钮滑回
     */
    private void slideHomeBtnIn(int slideDistance) {
        // The reverse of slideHomeBtnOut: the button moves from the offset back to 0 and from 0.5
        // back to full opacity, and the flag lets the next move hide it again.
        isHeaderVisible = true;
        try {
            TranslateAnimation translateAnimation = new TranslateAnimation(slideDistance, 0.0f, 0.0f, 0.0f);
            translateAnimation.setDuration(300L);
            AlphaAnimation alphaAnimation = new AlphaAnimation(0.5f, 1.0f);
            alphaAnimation.setDuration(300L);
            AnimationSet animationSet = new AnimationSet(true);
            animationSet.setFillAfter(true);
            animationSet.addAnimation(translateAnimation);
            animationSet.addAnimation(alphaAnimation);
            userHomeBtn.startAnimation(animationSet);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 徽章点击事件
     */
    private void onBadgeClick(View view, int position) {
        // Badges are only filled by bindJournal, so a journal is loaded whenever this runs.
        OtherLevelAchieveActivity.start(this, journal.getUserId());
    }

    /**
     * 保存封面图片
     */
    private void saveCoverImage() {
        // Loads the full cover as a bitmap, stamps a watermark built from the author name, user id
        // and app name, and saves it as journal_cover_ followed by the current millis and .png.
        // The catch only covers starting the load, not work done later in onResourceReady.
        try {
            Glide.with(this).asBitmap().load(ImageLoader.getFullUrl(journal.getCover())).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    BitmapUtils.saveBitmap(WorldDetailsActivity.this, "journal_cover_" + System.currentTimeMillis() + ".png", BitmapUtils.addWatermark(WorldDetailsActivity.this, resource, BitmapUtils.decodeResource(getResources(), R.drawable.ic_watermark), getResources().getString(R.string.share_save_pic_loc, journal.getAuthorName(), journal.getUserId() + "", getResources().getString(R.string.app_name))), false);
                }
            });
        } catch (OutOfMemoryError | Exception e) {
            e.printStackTrace();
            ToastUtils.showToast("保存图片失败");
        }
    }

    /**
     * 提交评论
     */
    private void submitComment(String text, List<Integer> ids) {
        // The text is stored first for onCommentPosted. Type 0 publishes with ids 0 and 0, while
        // TYPE_COMMENT and TYPE_REPLY send replyCommentId and replyParentId. Any other type sends
        // nothing, and ids pass through unchanged from the input popup.
        commentContent = text;
        if (commentType == TYPE_COMMENT) {
            // 回复评论
            mPresenter.publishComment(journalId, commentContent, replyCommentId, replyParentId, ids);
        } else if (commentType == TYPE_REPLY || commentType == 0) {
            if (commentType == 0) {
                // 直接评论手帐
                mPresenter.publishComment(journalId, commentContent, 0, 0, ids);
            } else {
                // 回复场景
                mPresenter.publishComment(journalId, commentContent, replyCommentId, replyParentId, ids);
            }
        }
    }

    /**
     * 绑定数据
     */
    private void bindJournal(JsonBean bean) {
        // The journal is stored and the first comment page requested before the null check, so a
        // refresh reloads comments even when the bean is null.
        this.journal = bean;//手帐数据
        mPresenter.loadComments(true, journalId);//先加载评论
        if (bean == null) {
            return;
        }
        try {
            // A single try wraps all the view binding, so an exception stops the remaining steps
            // without crashing the screen.
            level.setData(bean.getLevel());//等级
            level.setOnClickListener(new ViewClickListener() {
                @Override
                public void onViewClick(View view) {
                    OtherLevelAchieveActivity.start(WorldDetailsActivity.this, bean.getUserId());
                }
            });


            badgeAdapter.setData2(bean.getBadges());//徽章
            worldDetailHead.bindData(bean.getAvatar(), bean.getPendant(), worldDetailHead, HeadPendantRelativeLayout.ViewType.linearLayout);//头像
            worldDetailName.setText(bean.getNickname());//昵称
            worldDetailAgree.setText(StringUtils.format(bean.getAgreeCount()));//赞
            worldDetailCol.setText(StringUtils.format(bean.getCollectCount()));//收藏
            worldDetailAgree.setSelected(bean.getIsAgree() == 1);//赞状态
            worldDetailCol.setSelected(bean.getIsCollect() == 1);//收藏状态

            // 关注按钮状态
            userFocus.setVisibility(UserPrefs.getUserId() == bean.getUserId() ? View.GONE : View.VISIBLE);
            // On one's own journal the follow button is hidden and the share icon becomes a more
            // icon. The share button shows only when canShare is 1 and is otherwise INVISIBLE, so
            // it keeps its space.
            titleShare.setImageResource(UserPrefs.getUserId() == bean.getUserId() ? R.drawable.ic_title_right_more : R.drawable.world_details_share);
            titleShare.setVisibility(journal.getCanShare() == 1 ? View.VISIBLE : View.INVISIBLE);

            // One's own journal gets the edit icon and skips the ban query. Other authors trigger
            // the ban query and show the save icon when canUse is 0, or the use icon otherwise.
            if (UserPrefs.getUserId() == bean.getUserId()) {
                worldDetailUse.setImageResource(R.drawable.ic_to_edit_icon);
            } else {
                loadDisableInfo(bean.getUserId());
                if (bean.getCanUse() == 0) {
                    worldDetailUse.setImageResource(R.drawable.ic_save_pic);
                } else {
                    worldDetailUse.setImageResource(R.drawable.ic_to_use_icon);
                }
            }

            this.focusStatus = bean.getFollowStatus();
            // Statuses -1 and 0 show the unfollowed label, and 1 and 2 each show their own
            // selected label. Any other value leaves the button as it was.
            if (focusStatus == -1 || focusStatus == 0) {
                userFocus.setText(R.string.square_focus);
                userFocus.setSelected(false);
            } else {
                switch (focusStatus) {
                    case 1:
                        userFocus.setText(R.string.square_focus_s);
                        userFocus.setSelected(true);
                        break;
                    case 2:
                        userFocus.setText(R.string.square_focus_a);
                        userFocus.setSelected(true);
                        break;
                }
            }
            itemHandName.setText(journal.getName());//手帐名
            if (StringUtils.isEmpty(journal.getTopicName())) {
                itemTopic.setText("未选择话题");//话题
            } else {
                itemTopic.setText("# " + journal.getTopicName());//话题
            }

            // 加载手帐图片
            try {
                // createTime is in seconds, hence the factor 1000 for formatDate.
                itemCommentNum.setText(getString(R.string.comment_all_count, journal.getCommentCount() + ""));//评论数量
                tvTime.setText(TimeUtils.formatDate(journal.getCreateTime() * 1000L));//时间
                itemHandImage.setImageResource(R.drawable.item_bg_def);
                // Until the cover loads, the view is sized from imageWidth with a fixed ratio: a
                // width of 1080 gives (int)(1080 / 0.59786475) = 1806 for the height.
                float fixedWidthSize = imageWidth;
                float whScale = 0.59786475f;
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(imageWidth, (int) (fixedWidthSize / whScale));
                itemHandImage.setLayoutParams(lp);
                // skipMemoryCache keeps this cover out of Glide's memory cache. Once the drawable
                // arrives, the view is resized to the drawable's own proportions.
                Glide.with(this).asDrawable().load(ImageLoader.getFullUrl(journal.getCover())).skipMemoryCache(true).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        try {
                            itemHandImage.setImageDrawable(resource);
                            float fixedWidthSize = imageWidth;
                            // For a drawable 600 wide and 1000 high the ratio is 0.6, so
                            // imageWidth 1080 gives imageHeight 1800.
                            float whScale = 1.0f * resource.getMinimumWidth() / (1.0f * resource.getIntrinsicHeight());
                            imageHeight = (int) (fixedWidthSize / whScale);
                            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(imageWidth, imageHeight);
                            itemHandImage.setLayoutParams(lp);
                            // Particles start only after a positive height is computed. The same
                            // imageHeight also enables the resize in the scroll listener.
                            if (imageHeight > 0) {
                                showParticles(journal.getParticle());
                            }
                        } catch (OutOfMemoryError | Exception e) {
                        }
                    }
                });
            } catch (OutOfMemoryError | Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示粒子效果
     */
    private void showParticles(ParticleBean pb) {
        // Clearing first cancels the systems from any earlier bind. If createParticles throws, the
        // list stays empty.
        clearParticles();
        try {
            particleSystems = ParticleUtils.createParticles(this, pb, itemPLayout,
                    findViewById(R.id.item_left_center), findViewById(R.id.item_right_center),
                    findViewById(R.id.item_top_center), findViewById(R.id.item_bottom_center),
                    1.0f, 30000L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示分享弹窗
     */
    private void showSharePopup() {
        try {
            // Nothing happens without a loaded journal. The first flag is true only for one's own
            // public journal that is neither a template nor contributed. It is followed by
            // ownership, pin state, a fixed true and report state.
            if (journal != null) {
                shareBottomPopup = new ShareBottomPopup(WorldDetailsActivity.this,
                        UserPrefs.getUserId() == journal.getUserId() && journal.getIsPublic() == 1 && journal.getIsTemplate() == 0 && journal.getIsContributed() == 0,
                        UserPrefs.getUserId() == journal.getUserId(),
                        journal.getIsTop() == 1, true, journal.getIsReport() == 1, journal.getId(), new ShareBottomCallback() {
                    @Override
                    public void onShareWechat() {
                        EventTracker.track(EventTracker.SHARE_WECHAT);
                        // Every share handler builds the same share page URL from the web base and
                        // the journal's share key, and only the platform differs. Only some
                        // handlers record a tracking event first.
                        String url = AppSettings.getInstance().getWebUrl() + "nn/journal-share?journal=" + journal.getShareKey() + "&share=nnsz";
                        shareWithPlatform(SHARE_MEDIA.WEIXIN, journal.getCover(), url, journal.getName());
                    }

                    @Override
                    public void onShareMoments() {
                        EventTracker.track(EventTracker.SHARE_MOMENTS);
                        String url = AppSettings.getInstance().getWebUrl() + "nn/journal-share?journal=" + journal.getShareKey() + "&share=nnsz";
                        shareWithPlatform(SHARE_MEDIA.WEIXIN_CIRCLE, journal.getCover(), url, journal.getName());
                    }

                    @Override
                    public void onShareDouyinFriends() {
                        String url = AppSettings.getInstance().getWebUrl() + "nn/journal-share?journal=" + journal.getShareKey() + "&share=nnsz";
                        shareWithPlatform(SHARE_MEDIA.BYTEDANCE_FRIENDS, journal.getCover(), url, journal.getName());
                    }

                    @Override
                    public void onShareDouyin() {
                        String url = AppSettings.getInstance().getWebUrl() + "nn/journal-share?journal=" + journal.getShareKey() + "&share=nnsz";
                        shareWithPlatform(SHARE_MEDIA.BYTEDANCE, journal.getCover(), url, journal.getName());
                    }

                    @Override
                    public void onShareQq() {
                        EventTracker.track(EventTracker.SHARE_QQ);
                        String url = AppSettings.getInstance().getWebUrl() + "nn/journal-share?journal=" + journal.getShareKey() + "&share=nnsz";
                        shareWithPlatform(SHARE_MEDIA.QQ, journal.getCover(), url, journal.getName());
                    }

                    @Override
                    public void onShareQzone() {
                        EventTracker.track(EventTracker.SHARE_QZONE);
                        String url = AppSettings.getInstance().getWebUrl() + "nn/journal-share?journal=" + journal.getShareKey() + "&share=nnsz";
                        shareWithPlatform(SHARE_MEDIA.QZONE, journal.getCover(), url, journal.getName());
                    }

                    @Override
                    public void onItemSelected(int position) {

                    }

                    @Override
                    public void onSaveCover() {
                        EventTracker.track(EventTracker.SAVE_COVER);
                        saveCoverImage();
                    }

                    @Override
                    public void onCancel() {
                    }
                }, new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // Topic submission is refused once onJournalSubmitted has set
                        // isPostedToday. That flag lives only in this activity instance.
                        if (!isPostedToday) {
                            showTopicConfirm(journal.getId());
                        } else {
                            ToastUtils.showToast(getString(R.string.today_topic));
                        }
                    }
                }, new OnCancelListener() {
                    @Override
                    public void onCancel() {
                        // When the journal is not pinned, likeJournalById runs; if
                        // getHasTopJournal is 1, CommentTopPopup asks first. When it is pinned,
                        // unlikeJournalById runs.
                        if (journal.getIsTop() == 0) {
                            if (journal.getHasTopJournal() == 1) {
                                new XPopup.Builder(WorldDetailsActivity.this)
                                        .asCustom(new CommentTopPopup(WorldDetailsActivity.this, false, new OnConfirmListener() {
                                            @Override
                                            public void onConfirm() {
                                                mPresenter.likeJournalById(journal.getId());
                                            }
                                        })).show();
                            } else {
                                mPresenter.likeJournalById(journal.getId());
                            }
                        } else {
                            mPresenter.unlikeJournalById(journal.getId());
                        }
                    }
                });
                new XPopup.Builder(WorldDetailsActivity.this).asCustom(shareBottomPopup).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 分享相关方法
    private void shareWithPlatform(SHARE_MEDIA platform, String imageUrl, String url, String title) {
        try {
            // The thumbnail is fetched at 500 by 400 with neither memory nor disk caching. On
            // success, WEIXIN and QQ go to the mini helpers, BYTEDANCE shares the bitmap itself,
            // and every other platform, BYTEDANCE_FRIENDS included, shares a web card with a fixed
            // description.
            Glide.with(this).asBitmap().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).override(500, 400).load(ImageLoader.getFullUrl(imageUrl)).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    if (platform == SHARE_MEDIA.WEIXIN) {
                        shareWxMini(url, buildShareBean(), resource);
                    } else if (platform == SHARE_MEDIA.QQ) {
                        shareQQMini(url, buildShareBean(), resource);
                    } else if (platform == SHARE_MEDIA.BYTEDANCE) {
                        shareImage(platform, resource, null);
                    } else {
                        shareWeb(platform, url, title, "嗨！我在暖暖手帐创作了一篇手帐，分享给你哦～", resource);
                    }
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    // If the thumbnail fails to load, the link is still shared without an image,
                    // except for BYTEDANCE: it shares the image itself, so it shows a failure
                    // toast instead.
                    if (platform == SHARE_MEDIA.WEIXIN) {
                        shareWxMini(url, buildShareBean(), null);
                    } else if (platform == SHARE_MEDIA.QQ) {
                        shareQQMini(url, buildShareBean(), null);
                    } else if (platform == SHARE_MEDIA.BYTEDANCE) {
                        ToastUtils.showToast("分享失败,请重试");
                    } else {
                        shareWeb(platform, url, title, "嗨！我在暖暖手帐创作了一篇手帐，分享给你哦～", null);
                    }
                }
            });
        } catch (OutOfMemoryError | Exception e) {
            e.printStackTrace();
            ToastUtils.showToast("分享失败");
        }
    }

    private void shareWxMini(String url, ShareMinBean bean, Bitmap thumb) {
        // The title is the share bean's name, or empty when buildShareBean returned null, and the
        // description is left empty; shareQQMini below does the same for QQ.
        shareWeb(SHARE_MEDIA.WEIXIN, url, bean != null ? bean.getName() : "", "", thumb);
    }

    private void shareQQMini(String url, ShareMinBean bean, Bitmap thumb) {
        shareWeb(SHARE_MEDIA.QQ, url, bean != null ? bean.getName() : "", "", thumb);
    }

    /**
     * Shares the journal link as a card; the result is told in a toast.
     */
    private void shareWeb(SHARE_MEDIA platform, String url, String title, String description, Bitmap thumb) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(description);
        // thumb is null after a failed thumbnail load, and the card is then sent without an image.
        if (thumb != null) {
            web.setThumb(new UMImage(this, thumb));
        }
        new ShareAction(this).setPlatform(platform).withMedia(web).setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA media) {
            }

            @Override
            public void onResult(SHARE_MEDIA media) {
                ToastUtils.showToast("分享成功");
            }

            @Override
            public void onError(SHARE_MEDIA media, Throwable t) {
                ToastUtils.showToast("分享失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA media) {
                ToastUtils.showToast("取消分享");
            }
        }).share();
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_world_details;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // One-time setup, in this order: badges, intent id, swipe refresh, scroll and layout
        // listeners, comment adapter callbacks, the input popup, then the first journal load if
        // the user is logged in.
        setStatusBar(viewNeedOffsetView);
        initBadgeList();//初始化徽章列表
        try {
            // A missing extra leaves journalId at 0.
            journalId = getIntent().getIntExtra("journal", 0);//手帐ID
        } catch (Exception e) {
            e.printStackTrace();
        }

        commentAdapter = new CommentAdapter();
        // These layout params are fetched once and then changed by the scroll listener below each
        // time it resizes itemPLayout.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) itemPLayout.getLayoutParams();
        rvSwipeView.setProgressBackgroundColorSchemeResource(R.color.white);
        rvSwipeView.setColorSchemeResources(R.color.colorPrimary);
        rvSwipeView.setProgressViewEndTarget(true, 210);
        rvSwipeView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                try {
                    // When logged in, the journal is reloaded, and bindJournal reloads the
                    // comments with it. The spinner stops after 1200 ms whatever the result. When
                    // logged out, the spinner stops at once and the login popup event is posted.
                    if (UserPrefs.getInstance().isLogin()) {
                        // 加载手帐数据
                        mPresenter.loadJournal(journalId);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (rvSwipeView != null) {
                                    rvSwipeView.setRefreshing(false);
                                }
                            }
                        }, 1200);
                    } else {
                        rvSwipeView.setRefreshing(false);
                        EventBus.getDefault().post(WorldDetailsActivity.this, "login_popup_visible");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        rvScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                try {
                    // The particle area shrinks to the unscrolled part of the image, capped at its
                    // measured height. For imageHeight 1800, scrollY 600 and particleViewHeight
                    // 1500, the height becomes min(1200, 1500) = 1200. Once scrollY reaches
                    // imageHeight, the last height stays.
                    if (imageHeight > 0 && particleViewHeight > 0) {
                        int targetScroll = imageHeight - scrollY;
                        if (targetScroll > 0 && itemPLayout != null) {

                            lp.height = Math.min(targetScroll, particleViewHeight);
                            itemPLayout.setLayoutParams(lp);
                        }
                    }
                    // 检查是否滚动到底部，用于加载更多评论
                    if (rvScrollView.getChildAt(0).getHeight() <= scrollY + rvScrollView.getHeight()) {
                        if (!noMoreData) {
                            try {
                                if (rvListNoMore != null) {
                                    rvListNoMore.setText("正在加载中...");
                                }
                                if (mPresenter != null) {
                                    mPresenter.loadComments(false, journalId);
                                }
                            } catch (Exception ex2) {
                                ex2.printStackTrace();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        ViewTreeObserver vto = rvParticleView.getViewTreeObserver();
        // The listener removes itself on the first layout, so the width and height are measured
        // once. The width also goes to the comment adapter, and until this runs imageWidth is 0.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (null != rvParticleView) {
                    try {
                        rvParticleView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        imageWidth = rvParticleView.getWidth();
                        commentAdapter.setScreenWidth(imageWidth);
                        particleViewHeight = rvParticleView.getHeight();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        rvListView.setLayoutManager(new LinearLayoutManager(this));
        rvListView.setAdapter(commentAdapter);
        commentAdapter.setUserClickListener(new UserNameClickListener() {
            @Override
            public void onUserClick(int user, int sourceId) {
                // A sourceId of 0 is treated as a deleted account, and no profile is opened.
                if (sourceId == 0) {
                    ToastUtils.showToast("用户已注销");
                    return;
                }

                UserHomePageActivity.startWithIdNum(WorldDetailsActivity.this, user, sourceId);

            }
        });

        commentAdapter.setItemClickListener(new CommentAdapter.CommentItemClickListener() {
            @Override
            public void onItemClick(int position, CommentBean commentBean) {
                // After the login and ban checks, TYPE_COMMENT state is recorded the same way
                // CommentItemListener.onReply does it: both ids are the clicked comment's id.
                if (LoginChecker.getInstance().intercept(WorldDetailsActivity.this, AppSettings.getInstance().getCheckConfig())) {
                    return;
                }
                if (isDisabled(disableInfo)) {
                    return;
                }
                commentType = TYPE_COMMENT;//回复评论
                replyPosition = position;//回复的位置
                try {
                    replyParentId = commentBean.getId();//回复的ID
                    replyCommentId = commentBean.getId();
                    inputCommentPopup.setInputHint("回复 " + commentBean.getNickname());
                    inputCommentPopup.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        commentAdapter.setReplyClickListener(new CommentAdapter.CommentReplyClickListener() {
            @Override
            public void onReplyClick(int position, int childPosition, CommentBean.ReplyBean.ListBean reply) {
                if (LoginChecker.getInstance().intercept(WorldDetailsActivity.this, AppSettings.getInstance().getCheckConfig())) {
                    return;
                }
                if (isDisabled(disableInfo)) {
                    return;
                }
                // For a reply to a reply, the child index is kept as well, because onCommentPosted
                // looks the replied-to item up by replyPosition and replyChildPosition.
                commentType = TYPE_REPLY;//回复某条回复
                replyPosition = position;
                replyChildPosition = childPosition;
                try {
                    replyParentId = reply.getCommentId();
                    replyCommentId = reply.getId();
                    inputCommentPopup.setInputHint("回复 " + reply.getNickname());
                    inputCommentPopup.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        commentAdapter.setReplyLongClickListener(new CommentAdapter.CommentReplyLongClickListener() {
            @Override
            public void onReplyLongClick(int parentIndex, int replyIndex, CommentBean comment, CommentBean.ReplyBean.ListBean reply) {
                // The menu flag follows authorship. The journal's author gets 0 for their own
                // comment, 1 for another's comment, 3 for their own reply and 2 for another's
                // reply. Anyone else gets 3 for their own item and 4 otherwise. isCommentTop is
                // reset first and only set from a comment when the viewer is the author.
                if (journal != null) {
                    isCommentTop = false;
                    if (UserPrefs.getUserId() == journal.getUserId()) {//作者本身
                        if (comment != null) {
                            //评论
                            isCommentTop = comment.getIsTop() == 1;
                            if (comment.getUserId() == UserPrefs.getUserId()) {//这条评论是自己发出去的
                                showCommentMenu(comment.getId(), 0, parentIndex, replyIndex, comment, reply);
                            } else {//不是自己发出去的评论
                                showCommentMenu(comment.getId(), 1, parentIndex, replyIndex, comment, reply);
                            }
                        } else if (reply != null) {
                            //回复
                            if (reply.getUserId() == UserPrefs.getUserId()) {//这条评论是自己发出去的
                                showCommentMenu(reply.getId(), 3, parentIndex, replyIndex, null, reply);
                            } else {//不是自己发出去的评论
                                showCommentMenu(reply.getId(), 2, parentIndex, replyIndex, null, reply);
                            }
                        }
                    } else {
                        if (comment != null) {
                            //评论
                            if (comment.getUserId() == UserPrefs.getUserId()) {//这条评论是自己发出去的
                                showCommentMenu(comment.getId(), 3, parentIndex, replyIndex, comment, reply);
                            } else {//不是自己发出去的评论
                                showCommentMenu(comment.getId(), 4, parentIndex, replyIndex, comment, reply);
                            }
                        } else if (reply != null) {
                            //回复
                            if (reply.getUserId() == UserPrefs.getUserId()) {//这条评论是自己发出去的
                                showCommentMenu(reply.getId(), 3, parentIndex, replyIndex, null, reply);
                            } else {//不是自己发出去的评论
                                showCommentMenu(reply.getId(), 4, parentIndex, replyIndex, null, reply);
                            }
                        }
                    }
                }
            }
        });

        commentAdapter.setMoreClickListener(new CommentAdapter.CommentMoreClickListener() {
            @Override
            public void onMoreClick(int position, CommentBean commentBean) {
                // The reply page is increased before the request, so a comment at page 1 asks for
                // page 2. Comments without reply data are ignored.
                if (commentBean == null || commentBean.getReply() == null) {
                    return;
                }
                try {
                    commentBean.getReply().setPage(commentBean.getReply().getPage() + 1);
                    mPresenter.loadReplies(journalId,
                            commentBean.getId(), commentBean.getReply().getPage(), position);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        inputCommentPopup = new InputCommentPopup(this, new InputCommentPopup.Callback() {
            @Override
            public void onSubmit(String content, List<Integer> ids) {
                // After the login check, the comment rules popup appears while the
                // comment_specifications flag in comment_sp is not true. Confirming stores true,
                // sends the comment and clears the input. Cancelling stores false and reopens the
                // input without sending.
                if (!LoginChecker.getInstance().intercept(WorldDetailsActivity.this, AppSettings.getInstance().getCheckConfig())) {
                    boolean hasSpecs = SPUtils.getInstance("comment_sp").getBoolean("comment_specifications");
                    if (!hasSpecs) {
                        new XPopup.Builder(WorldDetailsActivity.this).asCustom(new CommentSPopup(WorldDetailsActivity.this, new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                SPUtils.getInstance("comment_sp").put("comment_specifications", true);
                                submitComment(content, ids);
                                if (inputCommentPopup != null) {
                                    inputCommentPopup.clearInput();
                                }
                            }
                        }, new OnCancelListener() {
                            @Override
                            public void onCancel() {
                                SPUtils.getInstance("comment_sp").put("comment_specifications", false);
                                if (inputCommentPopup != null) {
                                    inputCommentPopup.show();
                                }
                            }
                        })).show();
                    } else {
                        submitComment(content, ids);
                        if (inputCommentPopup != null) {
                            inputCommentPopup.clearInput();
                        }
                    }
                }
            }
        });
        // The popup is registered with XPopup here but not shown; the comment entry points call
        // show() on it later.
        new XPopup.Builder(this).asCustom(inputCommentPopup);

        bindHomeClick();
        // When logged out, nothing loads here. refreshLogin loads the journal once a
        // home_ui_refresh event with true arrives while logged in.
        if (UserPrefs.getInstance().isLogin()) {
            mPresenter.loadJournal(journalId);
        } else {
            EventBus.getDefault().post(WorldDetailsActivity.this, "login_popup_visible");
        }

        new NoticeApiService().syncConfig();
    }

    /**
     * 更新评论数量
     */
    public void updateCommentCount() {
        // Adds one to the local count without reloading; nothing changes while the journal or the
        // view is missing.
        if (journal != null && itemCommentNum != null) {
            journal.setCommentCount(journal.getCommentCount() + 1);
            itemCommentNum.setText(getString(R.string.comment_all_count, journal.getCommentCount() + ""));
        }
    }

    /**
     * 减少评论数量
     */
    public void decreaseCommentCount(int count) {
        if (journal != null && itemCommentNum != null) {
            // Clamped at zero: a count of 2 reduced by 4 gives 0.
            journal.setCommentCount(Math.max(journal.getCommentCount() - count, 0));
            itemCommentNum.setText(getString(R.string.comment_all_count, journal.getCommentCount() + ""));
        }
    }

    /**
     * 绑定Home按钮点击
     */
    private void bindHomeClick() {
        userHomeBtn.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                // This check passes 0 as its config instead of AppSettings' check config, which
                // the other handlers use.
                if (LoginChecker.getInstance().intercept(WorldDetailsActivity.this, 0)) {
                    return;
                }
                if (journal != null) {
                    UserHomeActivity.launchWithCharm(WorldDetailsActivity.this, journal.getAccountId(), journal.getUserId(), 0,
                            journal.getAvatar(), journal.getNickname(), journal.getPendant(), 0);
                }
            }
        });
    }

    @OnClick({R.id.world_detail_comment, R.id.world_detail_agree, R.id.world_detail_col, R.id.world_detail_head,
            R.id.title_back, R.id.account_item_share, R.id.world_detail_name, R.id.user_focus,
            R.id.world_detail_use, R.id.user_copy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.world_detail_comment: // 评论
                // Requires login, the login check and no active ban, then opens the input for a
                // top-level comment by setting commentType to 0.
                if (!UserPrefs.getInstance().isLogin()) {
                    return;
                }
                if (LoginChecker.getInstance().intercept(WorldDetailsActivity.this, AppSettings.getInstance().getCheckConfig())) {
                    return;
                }
                if (isDisabled(disableInfo)) {
                    return;
                }
                commentType = 0;
                try {
                    inputCommentPopup.setInputHint("评论");
                    inputCommentPopup.show();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case R.id.world_detail_agree: // 点赞
                if (journal != null) {
                    mPresenter.likeJournal(journal);
                }
                break;
            case R.id.world_detail_col: // 收藏
                if (journal != null) {
                    mPresenter.collectJournal(journal);
                }
                break;
            case R.id.world_detail_head: // 用户头像
                if (journal != null) {
                    if (journal.getUserId() == 0) {
                        ToastUtils.showToast("用户已注销");
                        return;
                    }

                    UserHomePageActivity.startWithIdNum(WorldDetailsActivity.this, journal.getAccountId(), journal.getUserId());

                }
                break;
            case R.id.title_back: // 返回
                ClipboardUtils.hideKeyboard(this);
                killMyself();
                break;
            case R.id.account_item_share: // 分享
                ClipboardUtils.hideKeyboard(this);
                // Only the owner's share tap runs the login check; for other journals the popup
                // opens directly.
                if (journal != null && UserPrefs.getUserId() == journal.getUserId()) {
                    if (LoginChecker.getInstance().intercept(WorldDetailsActivity.this, AppSettings.getInstance().getCheckConfig())) {
                        return;
                    }
                }
                showSharePopup();
                break;
            case R.id.world_detail_name: // 昵称
            case R.id.user_copy: // 复制
                // 复制用户信息到剪贴板
                ClipboardUtils.hideKeyboard(this);
                if (journal == null) {
                    return;
                }
                ClipboardUtils.copyText(WorldDetailsActivity.this, "昵称:" + journal.getNickname() + "\n暖暖号:" + journal.getUserId());
                break;
            case R.id.user_focus: // 关注按钮
                if (LoginChecker.getInstance().intercept(WorldDetailsActivity.this, AppSettings.getInstance().getCheckConfig())) {
                    return;
                }
                // A ban blocks only following, that is statuses -1 and 0, and does not block
                // unfollowing.
                if (-1 == focusStatus || 0 == focusStatus) {
                    if (isDisabled(disableInfo)) {
                        return;
                    }
                }
                // 不自动保存封面和使用
                if (journal != null) {
                    // With both flags false, onFollowStateChanged only updates the button, with no
                    // cover save and no editor.
                    mPresenter.followUser(journal, false, false);
                }
                break;
            case R.id.world_detail_use: // 使用按钮 or 编辑按钮
                if (journal == null) {
                    return;
                }

                // For one's own journal, templates and contributed journals show
                // SecondaryEditingPopup and stop. Otherwise a HandAccountBean with localId -1,
                // carrying this journal's ids and metadata, is passed on so the editor works on
                // this journal.
                if (UserPrefs.getUserId() == journal.getUserId()) {
                    if (journal.getIsTemplate() != 0) {
                        new XPopup.Builder(WorldDetailsActivity.this)
                                .asCustom(new SecondaryEditingPopup(this, "因您的作品已被选为模板\n所以暂不支持二次编辑哦")).show();
                        return;
                    }

                    if (journal.getIsContributed() != 0) {
                        new XPopup.Builder(this).asCustom(new SecondaryEditingPopup(this, ""))
                                .show();
                        return;
                    }
                    if (LoginChecker.getInstance().intercept(WorldDetailsActivity.this, AppSettings.getInstance().getCheckConfig())) {
                        return;
                    }
                    HandAccountBean handBean = new HandAccountBean();
                    handBean.setLocalId(-1);
                    handBean.setJournalId(journal.getId());
                    handBean.setTopicId(journal.getTopicId());
                    handBean.setTopicName(journal.getTopicName());
                    handBean.setIsPublic(journal.getIsPublic());
                    handBean.setDataUrl(journal.getDataUrl());
                    handBean.setName(journal.getName());
                    handBean.setUserId(journal.getUserId());
                    handBean.setCanUse(journal.getCanUse());
                    handBean.setTemplateId(journal.getTemplateId());
                    downloadAndUse(journal.getDataUrl(), handBean, journal.getParticleData());
                } else {//他人作品
                    // Not following: FollowUsePopup confirms by following with the first flag true
                    // and the second true only when canUse is 0. onFollowStateChanged then saves
                    // the cover or opens the editor.
                    if (journal.getFollowStatus() == 0 || journal.getFollowStatus() == -1) {//未关注
                        if (LoginChecker.getInstance().intercept(WorldDetailsActivity.this, AppSettings.getInstance().getCheckConfig())) {
                            return;
                        }
                        if (isDisabled(disableInfo)) {
                            return;
                        }
                        new XPopup.Builder(this).asCustom(new FollowUsePopup(this,
                                journal.getNickname(), journal.getAvatar(), new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                mPresenter.followUser(journal, true, journal.getCanUse() == 0);
                            }
                        }, journal.getPendant())).show();
                    } else { //已关注
                        // Following: when canUse is 0, only the cover can be saved. Otherwise the
                        // editor starts with a null bean, so openEditor creates a new journal
                        // based on this one.
                        if (journal.getCanUse() == 0) {
                            saveCoverImage();
                        } else {
                            if (LoginChecker.getInstance().intercept(WorldDetailsActivity.this, AppSettings.getInstance().getCheckConfig())) {
                                return;
                            }
                            downloadAndUse(journal.getDataUrl(), null, journal.getParticleData());
                        }
                    }
                }
                break;
        }
    }

    /**
     * True, with the reason in a toast, while the ban in disableBean has not ended.
     */
    boolean isDisabled(DisableBean disableBean) {
        // unbanTime and currentSeconds are both in seconds: with unbanTime 1000, a ban is active
        // at 900 and over at 1000.
        if (disableBean != null && disableBean.getUnbanTime() > TimeUtils.currentSeconds()) {
            ToastUtils.showToast(StringUtils.isEmpty(disableBean.getReason()) ? "你已被禁言" : disableBean.getReason());
            return true;
        }
        return false;
    }

    /**
     * Opens the editor on the journal's (downloaded) data: bean is one's own journal to edit again,
     * null to start a new one from another user's journal.
     */
    void openEditor(JsonBean journal, HandAccountBean bean, ParticleBean particle) {
        // A null bean becomes a new HandAccountBean with localId -1, templateId set to this
        // journal's id, and its name. The data URL always comes from journal, which
        // AccountSaveCallback has set to the downloaded file path whenever a download ran.
        if (journal == null) {
            return;
        }
        if (bean == null) {
            bean = new HandAccountBean();
            bean.setLocalId(-1);
            bean.setTemplateId(journal.getId());
            bean.setName(journal.getName());
        }
        bean.setDataUrl(journal.getDataUrl());
        EditActivity.startActivity(this, new DrawParams().defaultParams().isNotBlank(), bean);
    }

    private void downloadAndUse(String dataUrl, HandAccountBean bean, ParticleBean particle) {
        // dataUrl is only tested for emptiness. The download URL always comes from
        // journal.getDataUrl(), and every caller passes that same value.
        if (StringUtils.isEmpty(dataUrl)) {
            // Without data, the editor opens at once. Otherwise AccountSaveCallback opens it only
            // after a successful download.
            openEditor(journal, bean, particle);
        } else {
            FileDownloader.download(ImageLoader.getFullUrl(journal.getDataUrl()), new AccountSaveCallback(this, bean, particle));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound right after super.onCreate.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any pending slide-in and the particle systems, and drops the popup references so
        // later callbacks find null.
        if (tipTimer != null) {
            tipTimer.cancel();
        }
        tipTimer = null;
        inputCommentPopup = null;
        shareBottomPopup = null;
        clearParticles();
    }

    @Subscriber(tag = "user_ui_hand_refresh")
    public void refreshJournal(boolean status) {
        if (status) {
            // Reloads only when the shown journal belongs to the logged-in user.
            if (UserPrefs.getInstance().isLogin() && journal != null && journal.getUserId() == UserPrefs.getUserId()) {
                mPresenter.loadJournal(journalId);
            }
        }
    }

    @Subscriber(tag = "home_ui_refresh")
    public void refreshLogin(boolean status) {
        if (status) {
            if (UserPrefs.getInstance().isLogin()) {
                // 加载手帐数据
                mPresenter.loadJournal(journalId);
            }
        }
    }

    /**
     * 实现WorldDetailsContract.View接口的方法
     */

    @Override
    public void onJournalLoaded(JsonBean journal) {
        bindJournal(journal);
    }

    @Override
    public void onCommentsLoaded(boolean isRefresh, List<CommentBean> comments) {
        if (isRefresh) {
            if (comments != null && comments.size() > 0) {
                // On refresh, a non-empty page replaces the list, sets the author id and
                // recomputes hasPinnedComment from its first item. A null or empty page leaves the
                // current list unchanged, and the footer text is cleared either way.
                hasPinnedComment = comments.get(0).getIsTop() == 1;
                if (commentAdapter != null) {
                    if (journal != null) {
                        commentAdapter.setAuthorId(journal.getUserId());
                    }
                    if (comments.size() > 0) {
                        noMoreData = false;
                        commentAdapter.setData2(comments);
                    } else {
                        noMoreData = true;
                    }
                }
            }
            if (rvListNoMore != null) {
                rvListNoMore.setText("");
            }
        } else {
            // On load-more, an empty page sets noMoreData and shows the end-of-list footer, and
            // any other page is appended. comments must not be null on this path.
            if (comments.size() == 0) {
                noMoreData = true;
                rvListNoMore.setText("————我也是有底线哒~————");
            } else {
                if (commentAdapter != null) {
                    commentAdapter.appendData(comments);
                }
            }
        }
    }

    @Override
    public void onCommentDeleted(int parentIndex, int replyIndex, CommentBean comment, CommentBean.ReplyBean.ListBean reply) {
        try {
            if (comment != null) {
                // 删除主评论
                if (commentAdapter.getData().size() > parentIndex) {
                    // Removing a comment also removes its replies from the total: a comment with
                    // reply count 3 lowers it by 4. notifyItemRangeChanged refreshes the positions
                    // that shifted.
                    commentAdapter.getData().remove(parentIndex);
                    commentAdapter.notifyItemRemoved(parentIndex);
                    commentAdapter.notifyItemRangeChanged(0, commentAdapter.getData().size());
                    if (comment.getReply() != null) {
                        decreaseCommentCount(comment.getReply().getCount() + 1);
                    } else {
                        decreaseCommentCount(1);
                    }
                }
            } else if (reply != null) {
                // 删除回复
                if (commentAdapter.getData().size() > parentIndex) {
                    if (commentAdapter.getData().get(parentIndex).getReply() != null) {
                        if (commentAdapter.getData().get(parentIndex).getReply().getList().size() > replyIndex) {
                            // Removing a reply shortens the list, lowers the comment's reply count
                            // without going below 0, and lowers the total by 1.
                            commentAdapter.getData().get(parentIndex).getReply().getList().remove(replyIndex);
                            commentAdapter.getData().get(parentIndex).getReply().setCount(Math.max(commentAdapter.getData().get(parentIndex).getReply().getCount() - 1, 0));
                            commentAdapter.notifyItemChanged(parentIndex);
                            decreaseCommentCount(1);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Timer tasks run on the timer's own thread, so the animation is posted to the UI thread.
     */
    private class DelayedSlideInTask extends TimerTask {
        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    slideHomeBtnIn(SLIDE_DISTANCE);
                }
            });
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Moving more than 10 px hides the button. Releasing while it is hidden schedules the
        // slide-in 500 ms later, and a new press within 500 ms of that release cancels it, so
        // continued scrolling keeps the button out. Every event still goes to super, so none is
        // consumed.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (System.currentTimeMillis() - lastTouchTime < 500L) {
                    if (tipTimer != null) {
                        try {
                            tipTimer.cancel();
                            tipTimer.purge();
                            tipTimer = null;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                lastTouchY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                if (!isHeaderVisible) {
                    lastTouchTime = System.currentTimeMillis();
                    try {
                        if (tipTimer != null) {
                            try {
                                tipTimer.cancel();
                                tipTimer.purge();
                                tipTimer = null;
                            } catch (Exception e) {
                                e.printStackTrace();
                                tipTimer = null;
                            }
                        }
                        // Any earlier timer is cancelled first, so at most one slide-in is
                        // pending.
                        tipTimer = new Timer();
                        tipTimer.schedule(new DelayedSlideInTask(), 500);
                    } catch (OutOfMemoryError | Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(lastTouchY - event.getY()) > 10.0f) {
                    if (isHeaderVisible) {
                        slideHomeBtnOut(SLIDE_DISTANCE);
                    }
                }
                lastTouchY = event.getY();
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the Dagger component with this activity as the view and injects mPresenter.
        DaggerWorldDetailsComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Subscriber(tag = "get_at_user_data")
    public void getATUserData(ATUserBean bean) {
        // Forwards an @-mention search from the input popup to the presenter using the bean's
        // keyword and page.
        if (bean != null && mPresenter != null) {
            mPresenter.searchUsers(bean.getKeyword(), bean.getPage());
        }
    }

    @Override
    public void showAtUsers(List<UserBean> users, int page) {
        if (inputCommentPopup != null) {
            // The second argument is true only for page 1.
            inputCommentPopup.updateAtUsers(users, page == 1);
        }
    }

    @Override
    public void onJournalLiked(JsonBean journal) {
        try {
            // 先根据当前状态更新UI
            if (journal.getIsAgree() == 0) {
                // 之前未点赞，现在点赞成功
                ToastUtils.showToast("点赞成功");
                journal.setAgreeCount(journal.getAgreeCount() + 1);
                journal.setIsAgree(1);

                // 更新UI
                worldDetailAgree.setText(StringUtils.format(journal.getAgreeCount()));

                worldDetailAgree.setSelected(true);
            } else {
                // 之前已点赞，现在取消点赞
                journal.setAgreeCount(journal.getAgreeCount() - 1);
                journal.setIsAgree(0);

                // 更新UI
                worldDetailAgree.setText(StringUtils.format(journal.getAgreeCount()));
                worldDetailAgree.setSelected(false);
            }
            this.journal = journal;
            TemplateBean tb = new TemplateBean();
            tb.setId(this.journal.getId());
            tb.setIsAgree(this.journal.getIsAgree());
            EventBus.getDefault().post(tb, "refresh_agree_state");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onJournalCollected(JsonBean journal) {
        try {
            // Works like onJournalLiked: an isCollect of 0 becomes collected with the count up by
            // 1, anything else becomes uncollected with the count down by 1, and the result is
            // broadcast as refresh_coll_state.
            if (journal.getIsCollect() == 0) {
                // 收藏成功
                ToastUtils.showToast("收藏成功");
                journal.setCollectCount(journal.getCollectCount() + 1);
                journal.setIsCollect(1);

                // 更新UI
                worldDetailCol.setText(StringUtils.format(journal.getCollectCount()));
                worldDetailCol.setSelected(true);

            } else {
                // 取消收藏
                journal.setCollectCount(journal.getCollectCount() - 1);
                journal.setIsCollect(0);

                // 更新UI
                worldDetailCol.setText(StringUtils.format(journal.getCollectCount()));
                worldDetailCol.setSelected(false);
            }
            this.journal = journal;
            TemplateBean tb = new TemplateBean();
            tb.setId(this.journal.getId());
            tb.setIsCollect(this.journal.getIsCollect());
            EventBus.getDefault().post(tb, "refresh_coll_state");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFollowStateChanged(JsonBean journal, boolean showFollowSuccess, boolean showSaveSuccess) {
        if (journal != null) {
            // 根据当前状态切换关注按钮
            switch (journal.getFollowStatus()) {
                case 1:
                    focusStatus = -1;
                    userFocus.setText(R.string.square_focus);
                    userFocus.setSelected(false);
                    break;
                case 0:
                    focusStatus = 2;
                    userFocus.setText(R.string.square_focus_a);
                    userFocus.setSelected(true);
                    break;
                case 2:
                    focusStatus = 0;
                    userFocus.setText(R.string.square_focus);
                    userFocus.setSelected(false);
                    break;
                case -1: // 未关注
                    focusStatus = 1;
                    userFocus.setText(R.string.square_focus_s);
                    userFocus.setSelected(true);
                    break;
            }

            // 更新关注状态到journal对象
            journal.setFollowStatus(focusStatus);
            this.journal = journal;
            // 发送全局事件通知其他界面刷新
            EventBus.getDefault().post(Boolean.TRUE, "refresh_follow_state");

            // After the follow, showSaveSuccess saves the cover, otherwise showFollowSuccess opens
            // the editor with a new bean, and with both false nothing more happens.
            if (showSaveSuccess) {
                saveCoverImage();//再保存封面
            } else {
                if (showFollowSuccess) {
                    downloadAndUse(this.journal.getDataUrl(), null, this.journal.getParticleData());
                }
            }
        }
    }

    @Override
    public void onCommentPosted(CommentBean comment) {
        if (rvListView == null || commentAdapter == null || comment == null) {
            return;
        }
        // The branch comes from commentType, which still holds the value from submit. The server's
        // comment supplies only the id and journal id; the text comes from commentContent and the
        // author fields from the stored user profile.
        switch (commentType) {
            case 0: // 评论
                try {
                    CommentBean commentBean = new CommentBean();
                    commentBean.setId(comment.getId());
                    commentBean.setJournalId(comment.getJournalId());
                    commentBean.setContent(commentContent);
                    commentBean.setNickname(UserPrefs.getInstance().getNickname());
                    commentBean.setHeadImage(UserPrefs.getInstance().getAvatar());
                    commentBean.setPendant(UserPrefs.getInstance().getHeadPendant());
                    commentBean.setUserId(UserPrefs.getUserId());
                    commentBean.setVip(UserPrefs.getInstance().getVip());
                    commentBean.setCreateTime(TimeUtils.currentSeconds());
                    commentBean.setSex(UserPrefs.getInstance().getSex());
                    try {
                        Gson gson = new Gson();
                        // The badge comes from the cached user_exp JSON. A missing or unparsable
                        // value only leaves the badge unset, because of the inner catch.
                        String exp = SPUtils.getInstance().getString("user_exp");
                        UserExpBean expBean = gson.fromJson(exp, UserExpBean.class);
                        commentBean.setBadge(expBean.getBadge());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    commentBean.setMedal(UserPrefs.getInstance().getMedal());
                    commentBean.setIdentity(UserPrefs.getInstance().getIdentity());
                    commentBean.setUserNumber(UserPrefs.getUserNumber());

                    try {
                        int position = 0;
                        // The new comment goes below a pinned first item (index 1). Otherwise it
                        // goes to index 0.
                        if (commentAdapter.getData().size() > 0) {
                            if (commentAdapter.getData().get(0).getIsTop() == 1) {
                                position = 1;
                            } else {
                                position = 0;
                            }
                        } else {
                            position = 0;
                        }
                        // Stored in a field because the delayed runnable reads it when it scrolls
                        // the list 500 ms later.
                        insertPosition = position;
                        commentAdapter.getData().add(insertPosition, commentBean);
                        commentAdapter.notifyItemInserted(insertPosition);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    rvListView.scrollToPosition(insertPosition);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }, 500);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // If the insert throws, the whole list is redrawn instead.
                        commentAdapter.notifyDataSetChanged();
                    }
                    ToastUtils.showToast("评论成功");
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case TYPE_COMMENT: // 回复评论
                try {
                    // replyPosition is bounds-checked first. The new reply goes to the front of
                    // that comment's list, and a comment with no reply data gets a new ReplyBean
                    // with count 1.
                    if (replyPosition <= commentAdapter.getData().size() - 1) {
                        CommentBean.ReplyBean.ListBean reply = new CommentBean.ReplyBean.ListBean();
                        reply.setId(comment.getId());//评论ID
                        reply.setJournalId(comment.getJournalId());//回复项目id
                        reply.setCommentId(commentAdapter.getData().get(replyPosition).getId());//回复的评论id
                        reply.setReplyId(commentAdapter.getData().get(replyPosition).getId());//被回复项目的评论id
                        reply.setContent(commentContent);
                        reply.setCreateTime(TimeUtils.currentSeconds());//时间
                        try {
                            Gson gson = new Gson();
                            String exp = SPUtils.getInstance().getString("user_exp");
                            UserExpBean expBean = gson.fromJson(exp, UserExpBean.class);
                            reply.setBadge(expBean.getBadge());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        reply.setMedal(UserPrefs.getInstance().getMedal());
                        reply.setIdentity(UserPrefs.getInstance().getIdentity());
                        reply.setPendant(UserPrefs.getInstance().getHeadPendant());
                        reply.setHeadImage(UserPrefs.getInstance().getAvatar());
                        reply.setUserId(UserPrefs.getUserId());
                        reply.setNickname(UserPrefs.getInstance().getNickname());
                        reply.setUserNumber(UserPrefs.getUserNumber());
                        reply.setVip(UserPrefs.getInstance().getVip());
                        reply.setSex(UserPrefs.getInstance().getSex());

                        reply.setToPendant(commentAdapter.getData().get(replyPosition).getPendant());
                        reply.setToUserId(commentAdapter.getData().get(replyPosition).getUserId());
                        reply.setToNickname(commentAdapter.getData().get(replyPosition).getNickname());
                        reply.setToAvatar(commentAdapter.getData().get(replyPosition).getAvatar());
                        reply.setToVip(commentAdapter.getData().get(replyPosition).getVip());

                        CommentBean.ReplyBean replyBean = commentAdapter.getData().get(replyPosition).getReply();
                        if (replyBean != null) {
                            replyBean.setCount(replyBean.getCount() + 1);
                            replyBean.getList().add(0, reply);
                        } else {
                            replyBean = new CommentBean.ReplyBean();
                            replyBean.setCount(1);
                            List<CommentBean.ReplyBean.ListBean> list = new ArrayList<>();
                            list.add(reply);
                            replyBean.setList(list);
                            commentAdapter.getData().get(replyPosition).setReply(replyBean);
                        }

                        commentAdapter.notifyItemChanged(replyPosition);
                    } else {
                        ToastUtils.showToast("数据刷新失败");
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    ToastUtils.showToast("数据刷新失败");
                }
                ToastUtils.showToast("回复成功");
                break;
            case TYPE_REPLY: // 回复某条回复
                try {
                    if (replyPosition <= commentAdapter.getData().size() - 1) {
                        // The reply at replyChildPosition supplies the parent comment id, the
                        // target id and the to-user fields, and the new reply is inserted at the
                        // top of the list.
                        CommentBean.ReplyBean replyBean = commentAdapter.getData().get(replyPosition).getReply();
                        replyBean.setCount(replyBean.getCount() + 1);
                        if (replyChildPosition <= replyBean.getList().size() - 1) {
                            CommentBean.ReplyBean.ListBean repliedTo = replyBean.getList().get(replyChildPosition);

                            CommentBean.ReplyBean.ListBean reply = new CommentBean.ReplyBean.ListBean();
                            reply.setId(comment.getId());//评论ID
                            reply.setJournalId(comment.getJournalId());//回复项目id
                            reply.setCommentId(repliedTo.getCommentId());//回复的评论id
                            reply.setReplyId(repliedTo.getId());//被回复评论的评论id
                            reply.setContent(commentContent);//内容
                            reply.setCreateTime(TimeUtils.currentSeconds());//时间
                            reply.setPendant(UserPrefs.getInstance().getHeadPendant());

                            reply.setHeadImage(UserPrefs.getInstance().getAvatar());
                            reply.setUserId(UserPrefs.getUserId());
                            reply.setNickname(UserPrefs.getInstance().getNickname());
                            reply.setUserNumber(UserPrefs.getUserNumber());
                            reply.setVip(UserPrefs.getInstance().getVip());
                            reply.setSex(UserPrefs.getInstance().getSex());
                            try {
                                Gson gson = new Gson();
                                UserExpBean expBean = gson.fromJson(SPUtils.getInstance().getString("user_exp"), UserExpBean.class);
                                reply.setBadge(expBean.getBadge());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            reply.setMedal(UserPrefs.getInstance().getMedal());
                            reply.setIdentity(UserPrefs.getInstance().getIdentity());

                            reply.setToPendant(repliedTo.getPendant());
                            reply.setToUserId(repliedTo.getUserId());
                            reply.setToNickname(repliedTo.getNickname());

                            reply.setToAvatar(repliedTo.getAvatar());
                            reply.setToVip(repliedTo.getVip());
                            replyBean.getList().add(0, reply);
                            commentAdapter.notifyItemChanged(replyPosition);
                        }
                    } else {
                        ToastUtils.showToast("数据刷新失败");
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    ToastUtils.showToast("数据刷新失败");
                }
                ToastUtils.showToast("回复成功");
                break;
        }
        // The journal's total rises by one after the switch, whichever branch ran.
        updateCommentCount();//评论数量
    }

    @Override
    public void onCommentTopChanged(boolean isTop, int position, CommentBean comment) {
        // After the toast, the first page is reloaded so the pinned order and hasPinnedComment
        // come from the server.
        if (isTop) {
            ToastUtils.showToast("置顶成功");
        } else {
            ToastUtils.showToast("取消置顶成功");
        }
        // Refresh comments list
        mPresenter.loadComments(true, journalId);
    }

    @Override
    public void onJournalTopChanged(boolean isTop) {
        // The journal's isTop is also updated, so the next toggle in the share popup goes the
        // other way; the popup's pin button is switched if a popup was built.
        EventBus.getDefault().post(Boolean.TRUE, "set_journal_top_refresh");
        if (isTop) {
            ToastUtils.showToast("设置成功");
        } else {
            ToastUtils.showToast("取消置顶成功");
        }
        if (journal != null) {
            journal.setIsTop(isTop ? 1 : 0);
        }
        if (shareBottomPopup != null) {
            shareBottomPopup.setJournalTopBtn(isTop);
        }
    }

    @Override
    public void onJournalSubmitted() {
        // Blocks any further topic submissions from this activity instance.
        isPostedToday = true;
    }

    private boolean isPostedToday = false;

    @Override
    public void onRepliesLoaded(List<CommentBean.ReplyBean.ListBean> replies, int parentId, int position) {
        try {
            // A parentId of 1 replaces the shown replies, and other values append to them. Nothing
            // happens when position is out of range, the comment has no reply data, or the list is
            // empty.
            if (commentAdapter.getData().size() > position) {
                if (commentAdapter.getData().get(position).getReply() != null) {
                    if (parentId == 1) {
                        commentAdapter.getData().get(position).getReply().getList().clear();
                    }
                    if (replies.size() > 0) {
                        commentAdapter.getData().get(position).getReply().getList().addAll(replies);
                        commentAdapter.notifyItemChanged(position);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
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
        // Null is rejected through Preconditions before the snackbar is shown.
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

    @Subscriber(tag = "user_report_success")
    public void refreshReport(boolean status) {
        // Marks the journal as reported, so the next share popup is built with report state 1.
        if (status) {
            if (journal != null) {
                journal.setIsReport(1);
            }
        }
    }

    private void showCommentMenu(int commentId, int flag, int parentIndex, int replyIndex, CommentBean
            comment, CommentBean.ReplyBean.ListBean reply) {
        // The menu shows the comment's text, else the reply's, else nothing. A new
        // CommentItemListener carries the indices and objects to whichever action is chosen.
        XPopup.Builder builder = new XPopup.Builder(WorldDetailsActivity.this);
        ReportDelPopup rdp = new ReportDelPopup(WorldDetailsActivity.this, commentId, flag, (comment != null ? comment.getContent() : (reply != null ? reply.getContent() : "")), isCommentTop, new CommentItemListener(this, parentIndex, comment, replyIndex, reply));
        builder.asCustom(rdp).show();
    }

    private void showTopicConfirm(int journalId) {
        // The submission is sent only after TopicSurePopup confirms, and a failure to start it
        // shows a toast.
        new XPopup.Builder(WorldDetailsActivity.this).asCustom(new TopicSurePopup(this, new OnConfirmListener() {
            @Override
            public void onConfirm() {
                try {
                    mPresenter.submitJournal(journalId);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showToast("投稿失败");
                }
            }
        })).show();
    }

    /**
     * The initial value is never read, because onCommentPosted sets it before each insert.
     */
    private int insertPosition = 1;
}
