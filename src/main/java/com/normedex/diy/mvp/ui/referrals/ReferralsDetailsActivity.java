/*
 * Shows a horizontally paged list of journals for recommendation review, and lets the current user
 * cancel, recommend or change the recommendation days of the journal on screen. launch hands in
 * the list, a start position and an optional SearchBean through the Intent. initData reads them
 * into the filter and paging fields, binds the selected item, wires the clicks and builds the
 * ViewPager2. Each page change updates currentIndex and selectedBean, rebinds the header, element
 * counts, buttons and particle effects, and on the last page fetches the next page through
 * ExamineApiService, guarded by loading and hasMore. A successful submit removes the current item
 * from both the adapter data and referrals, and dispatchTouchEvent slides the bottom element panel
 * away on vertical drags and brings it back 500 ms after the finger lifts.
 */
package com.normedex.diy.mvp.ui.referrals;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.normedex.diy.mvp.ui.listener.ResultCallback;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.lxj.xpopup.XPopup;
import com.normedex.diy.R;
import com.normedex.diy.utils.ToastUtils;
import com.normedex.diy.base.LBaseActivity;
import com.normedex.diy.di.component.DaggerReferralsDetailsComponent;
import com.normedex.diy.mvp.api.service.ExamineApiService;
import com.normedex.diy.mvp.presenter.ReferralsDetailsPresenter;
import com.normedex.diy.mvp.ui.activity.UserHomePageActivity;
import com.normedex.diy.mvp.ui.entity.ParticleBean;
import com.normedex.diy.mvp.ui.examine.entity.SearchBean;
import com.normedex.diy.mvp.ui.examine.popup.ExReferralsPopup;
import com.normedex.diy.mvp.ui.referrals.adapter.ReferralsDetailsAdapter;
import com.normedex.diy.mvp.ui.referrals.entity.ReferralsBean;
import com.normedex.diy.mvp.ui.referrals.popup.ReferralsDayPopup;
import com.normedex.diy.mvp.ui.sharedp.UserPrefs;
import com.normedex.diy.utils.ClipboardUtils;
import com.normedex.diy.utils.ImageLoader;
import com.normedex.diy.utils.LogUtils;
import com.normedex.diy.utils.ParticleUtils;
import com.normedex.diy.utils.StringUtils;
import com.normedex.diy.utils.TimeUtils;
import com.normedex.diy.widget.HeadPendantRelativeLayout;
import com.rallatec.particlelib.ParticleSystem;

import com.normedex.diy.mvp.ui.listener.DaySelectListener;

import com.normedex.diy.mvp.ui.listener.ViewClickListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.simple.eventbus.EventBus;

import com.lxj.xpopup.interfaces.OnConfirmListener;

import com.normedex.diy.mvp.contract.ReferralsDetailsContract;

/**
 * <p>描述：推荐手帐详情</p>
 * 1.推荐手帐详情
 * <p>
 */
public class ReferralsDetailsActivity extends LBaseActivity<ReferralsDetailsPresenter> implements ReferralsDetailsContract.View {
    /**
     * Passed to setStatusBar in initData so the top of the layout is offset below the status bar.
     */
    @BindView(R.id.view_needOffsetView)
    View viewNeedOffsetView;

    @BindView(R.id.user_head)
    HeadPendantRelativeLayout userHead;
    @BindView(R.id.user_id_num)
    TextView userIdNum;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.user_level)
    ImageView userLevel;

    @BindView(R.id.user_recommend_day)
    TextView userRecommendDay;
    @BindView(R.id.title_time)
    TextView titleTime;
    @BindView(R.id.title_time_1)
    TextView titleTime1;

    /**
     * Once this layout is measured, its width and height are copied onto itemParticleLayout so the
     * effects cover the same area.
     */
    @BindView(R.id.journal_image_layout)
    RelativeLayout journalImageLayout;
    @BindView(R.id.journal_image_vp)
    ViewPager2 journalImageVp;
    @BindView(R.id.bottom_journal_title)
    TextView bottomJournalTitle;
    @BindView(R.id.bottom_layout)
    ConstraintLayout bottomLayout;
    @BindView(R.id.bottom_operate)
    TextView bottomOperate;

    @BindView(R.id.title_have_recommend)
    ImageView titleHaveRecommend;
    @BindView(R.id.title_have_master)
    ImageView titleHaveMaster;
    @BindView(R.id.journal_recommend_signet)
    ImageView journalRecommendSignet;
    @BindView(R.id.bottom_left_btn)
    ImageView bottomLeftBtn;
    @BindView(R.id.bottom_right_btn)
    ImageView bottomRightBtn;

    @BindView(R.id.list_no_data)
    LinearLayout listNoData;

    /**
     * Bottom element-count panel; animatePanel slides and fades it, and it is set INVISIBLE
     * whenever referrals is empty.
     */
    @BindView(R.id.referrals_em_view)
    LinearLayout referralsEView;
    @BindView(R.id.referrals_e_image_tv)
    TextView rEImageNum;
    @BindView(R.id.referrals_e_bg_tv)
    TextView rEBgNum;
    @BindView(R.id.referrals_e_decal_tv)
    TextView rEDecalNum;
    @BindView(R.id.referrals_e_text_tv)
    TextView rETextNum;
    @BindView(R.id.referrals_e_brush_tv)
    TextView rEBrushNum;
    @BindView(R.id.referrals_e_matting_tv)
    TextView rEMattingNum;

    /**
     * 上顶点
     */
    @BindView(R.id.item_top_center)
    View itemPTop;
    /**
     * 左侧中点
     */
    @BindView(R.id.item_left_center)
    View itemPLeft;
    /**
     * 右侧中点
     */
    @BindView(R.id.item_right_center)
    View itemPRight;
    /**
     * 下底部中点
     */
    @BindView(R.id.item_bottom_center)
    View itemPBottom;
    /**
     * Hosts the particle systems, which are anchored at the four centre marker views above; sized
     * in initData's layout listener.
     */
    @BindView(R.id.item_particle_layout)
    RelativeLayout itemParticleLayout;
    @BindView(R.id.user_layout)
    ConstraintLayout userLayout;

    /**
     * Created in initViewPager; its data list must stay index-aligned with referrals, because
     * submitRecommend removes the same index from both.
     */
    private ReferralsDetailsAdapter adapter;

    /**
     * Backing list for the pager, replaced by the Intent extra in initData; load-more appends
     * pages here and to the adapter in the same order.
     */
    private List<ReferralsBean> referrals = new ArrayList<>();
    /**
     * Journal bound to the header, buttons and particles; stays null until initData or a page
     * change selects one, so every click handler checks it first.
     */
    private ReferralsBean selectedBean;

    /**
     * 默认选中的item
     */
    private int currentIndex = 0;

    /**
     * 加载数据的类型
     */
    private int listType = 0;
    /**
     * 当前是第几页
     */
    private int pageNum = 1;

    /**
     * 筛选条件
     */
    private int filterId = 0;
    /**
     * 筛选类型
     */
    private int filterType = 0;
    /**
     * 筛选开始时间
     */
    private String startTime = "2023-1-1 00:00:00";
    /**
     * 筛选结束时间
     */
    private String endTime = "2023-1-1 59:59:59";

    /**
     * Only read in initData, where it overrides the filter, list type and page defaults; when it
     * is null those defaults stay.
     */
    private SearchBean searchBean;
    /**
     * Replaced wholesale by startParticles and emptied by clearParticles, which must cancel each
     * system before another set is created.
     */
    private List<ParticleSystem> particleSystems = new ArrayList<>();

    /**
     * 是否还有更多数据
     */
    private boolean hasMore = true;
    /**
     * 是否正在加载中 防重
     */
    private boolean loading = false;
    /**
     * 底部面板当前是否显示
     */
    private boolean panelVisible = true;

    /**
     * The list is cast to Serializable for the extra, so the runtime list type must be
     * serializable; position is the index to open on.
     */
    public static void launch(Context context, List<ReferralsBean> list, int position, SearchBean searchBean) {
        Intent intent = new Intent(context, ReferralsDetailsActivity.class);
        intent.putExtra("referralsData", (Serializable) list);
        intent.putExtra("position", position);
        intent.putExtra("searchData", searchBean);
        context.startActivity(intent);
    }

    /**
     * 清除特效
     */
    private void clearParticles() {
        // Nothing to cancel when the list is empty; the null check covers a failed createParticles
        // that left no list.
        if (particleSystems != null && particleSystems.size() > 0) {
            for (ParticleSystem particle : particleSystems) {
                if (particle != null) {
                    // Each system is cancelled before the list is cleared, so dropped references
                    // do not keep emitting.
                    particle.cancel();
                }
            }
            particleSystems.clear();
        }
    }

    /**
     * 点击推荐操作
     *
     * @param flag 0不推荐 1推荐
     */
    private void handleRecommend(int flag, ReferralsBean bean) {
        // Role 1 may not act on a journal whose author is the current account; other roles skip
        // this check.
        if (1 == UserPrefs.getInstance().getRecommendRole()) {
            if (bean.getJournal().getUser() != null && bean.getJournal().getUser().getId() == UserPrefs.getInstance().getAccountId()) {
                ToastUtils.showToast("您无法处理自己所发布的手帐\n请等待其他推荐官处理该篇手帐");
                return;
            }
        }
        //只能修改审核通过后手帐的状态
        if (1 != bean.getJournal().getJournalStatus()) {
            // Reached when journal status is anything but 1, so only journals in status 1 can be
            // recommended or cancelled here.
            ToastUtils.showToast("该手帐因投稿后又进行了编辑\n新内容导致手帐存在违规可能\n需完成手帐审核后才能操作哦\n审核完成前暂不支持推荐设置");
            return;
        }
        //只能处理自己审核过的手帐
        if (100 != listType && 1 == UserPrefs.getInstance().getRecommendRole()) {
            // For role 1 outside list type 100, the journal must have been handled by this
            // account; a null operator lets it through.
            if (bean.getOperateUser() != null && UserPrefs.getInstance().getAccountId() != bean.getOperateUser().getId()) {
                ToastUtils.showToast("只能修改自己处理过的手帐");
                return;
            }
            //超过20分钟不能再次处理
            if (TimeUtils.currentSeconds() - (20 * 60) > bean.getUpdatedAt()) {
                // updatedAt is in seconds. With currentSeconds 10000 and updatedAt 8700, 10000 -
                // 1200 = 8800 > 8700, so the change is refused; with updatedAt 8900 it goes ahead.
                ToastUtils.showToast("该手帐处理已超20分钟\n不能再次修改其状态了\n请联系管理员进行修改");
                return;
            }
        }

        // In list type 100 a cancel is sent at once with 1 as its value, while a recommend first
        // asks for days; roles above 1 get showAll true.
        if (100 == listType) {
            if (flag == 0) {//取消
                submitRecommend(flag, 1, bean.getJournal().getId());
            } else {//推荐
                showDayPopup(UserPrefs.getInstance().getRecommendRole() > 1, bean);
            }
        } else {
            if (flag == 0) {
                // In the other list types a cancel first needs confirmation in a popup, and the
                // confirm action submits it with 1 as its value.
                new XPopup.Builder(ReferralsDetailsActivity.this)
                        .asCustom(new ExReferralsPopup(ReferralsDetailsActivity.this,
                                "取消推荐",
                                getString(R.string.referrals_cancel_text),
                                R.drawable.ic_referrals_coutrols_cancel,
                                R.drawable.ic_referrals_coutrols_sure,
                                new OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        submitRecommend(0, 1, bean.getJournal().getId());
                                    }
                                }))
                        .show();
            } else {//修改
                // Changing an existing recommendation reuses the days popup, which submits with
                // flag 1 and the chosen days.
                showDayPopup(UserPrefs.getInstance().getRecommendRole() > 1, bean);
            }
        }
    }

    /**
     * 动画 隐藏底部面板
     */
    private void hidePanel() {
        try {
            // The flag is set before the animation starts, so the move handler in
            // dispatchTouchEvent does not start a second hide while this one runs.
            panelVisible = false;
            // Slides the panel down by its full height and fades it to half opacity.
            animatePanel(0f, 1f, 1f, 0.5f);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 点击事件
     */
    private void bindClickListeners() {
        // Resets the per-item badges to GONE. In initData this runs after the first
        // bindCurrentItem, so these views stay hidden until the item is bound again.
        titleHaveRecommend.setVisibility(View.GONE);
        titleHaveMaster.setVisibility(View.GONE);
        userRecommendDay.setVisibility(View.GONE);
        journalRecommendSignet.setVisibility(View.GONE);
        titleTime1.setVisibility(View.GONE);

        // Left button passes flag 0 (cancel) and right button passes flag 1 (recommend or change)
        // to handleRecommend for the selected journal.
        bottomLeftBtn.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                if (selectedBean != null && selectedBean.getJournal() != null) {
                    //推荐设置
                    handleRecommend(0, selectedBean);
                }
            }
        });

        bottomRightBtn.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                if (selectedBean != null && selectedBean.getJournal() != null) {
                    handleRecommend(1, selectedBean);
                }
            }
        });

        // Opens the author's home page with both the numeric id and the idNum, but only when the
        // journal has a user.
        userHead.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                //点击头像
                if (selectedBean != null && selectedBean.getJournal() != null) {
                    if (selectedBean.getJournal().getUser() != null) {
                        //查看用户主页
                        UserHomePageActivity.startWithIdNum(ReferralsDetailsActivity.this,
                                selectedBean.getJournal().getUser().getId(),
                                selectedBean.getJournal().getUser().getIdNum());
                    }
                }
            }
        });
    }

    /**
     * 加载更多推荐手帐
     */
    private void loadMoreRecommend() {
        // Set before the request so onPageSelected does not start a second load; the callback
        // clears it whatever comes back.
        this.loading = true;
        new ExamineApiService().getRecommendList(filterId, startTime, endTime, pageNum, new ResultCallback<List<ReferralsBean>>() {
            @Override
            public void onResult(List<ReferralsBean> data) {
                loading = false;
                // A null result leaves hasMore and pageNum as they were, so reaching the last page
                // again retries the same page.
                if (data != null) {
                    // A non-empty page is appended to both lists and advances pageNum; an empty
                    // page sets hasMore false, which stops further loads for this screen.
                    if (data.size() > 0) {
                        try {
                            referrals.addAll(data);
                            adapter.appendData(data);
                            pageNum++;
                            // The offscreen limit follows the full list size, so every loaded page
                            // stays created.
                            journalImageVp.setOffscreenPageLimit(referrals.size());
                            // Restores the views that submitRecommend hid when the list became
                            // empty, now that new items exist.
                            if (journalImageVp.getVisibility() != View.VISIBLE) {
                                journalImageVp.setVisibility(View.VISIBLE);
                                bottomLayout.setVisibility(View.VISIBLE);
                                referralsEView.setVisibility(View.VISIBLE);
                                userLayout.setVisibility(View.VISIBLE);
                                listNoData.setVisibility(View.INVISIBLE);
                            }
                        } catch (Exception ignore) {
                        }
                    } else {
                        //没有更多的数据了
                        hasMore = false;
                    }
                }
            }
        });
    }

    /**
     * 按状态加载更多
     */
    private void loadMoreByType(int state) {
        // Same flow as loadMoreRecommend but against the reviewed list; state is picked in
        // onPageSelected from listType (0 gives -1, 1 gives 1, 2 gives 0).
        this.loading = true;
        new ExamineApiService().getReviewedList(state, filterType, filterId, startTime, endTime, pageNum, new ResultCallback<List<ReferralsBean>>() {
            @Override
            public void onResult(List<ReferralsBean> data) {
                loading = false;
                if (data != null) {
                    if (data.size() > 0) {
                        try {
                            referrals.addAll(data);
                            adapter.appendData(data);
                            pageNum++;
                            journalImageVp.setOffscreenPageLimit(referrals.size());
                            if (journalImageVp.getVisibility() != View.VISIBLE) {
                                journalImageVp.setVisibility(View.VISIBLE);
                                bottomLayout.setVisibility(View.VISIBLE);
                                referralsEView.setVisibility(View.VISIBLE);
                                userLayout.setVisibility(View.VISIBLE);
                                listNoData.setVisibility(View.INVISIBLE);
                            }
                        } catch (Exception ignore) {
                        }
                    } else {
                        //没有更多的数据了
                        hasMore = false;
                    }
                }
            }
        });
    }

    /**
     * 绑定数据
     */
    private void bindCurrentItem() {
        // Catches OutOfMemoryError as well as exceptions, so a failed image or layout bind leaves
        // the screen partly bound instead of crashing.
        try {
            //清空元素数量
            resetElementCounts();
            // Counts are reset first, so a journal without elements never shows numbers left over
            // from the previous page.
            if (selectedBean != null) {
                // The recommend badge shows when the journal has at least one earlier
                // recommendation.
                titleHaveRecommend.setVisibility(selectedBean.getJournalRecommendCount() > 0 ? View.VISIBLE : View.GONE);
                if (selectedBean.getJournal() != null) {
                    if (selectedBean.getJournal().getUser() != null) {
                        // Loads the avatar and pendant into the header view, using the
                        // constraint-layout view type.
                        userHead.bindData(selectedBean.getJournal().getUser().getAvatar(),
                                selectedBean.getJournal().getUser().getAvatarPendant(),
                                userHead,
                                HeadPendantRelativeLayout.ViewType.constraintLayout);
                        userIdNum.setText("暖暖号：" + selectedBean.getJournal().getUser().getIdNum());
                        userName.setText(selectedBean.getJournal().getUser().getDisplayName());
                        //是否是达人
                        titleHaveMaster.setVisibility(selectedBean.getJournal().getUser().isRecommend() ? View.VISIBLE : View.GONE);
                        //等级
                        if (selectedBean.getJournal().getUser().getLevel() != null) {
                            userLevel.setVisibility(View.VISIBLE);
                            ImageLoader.getInstance().loadImage(this,
                                    ImageLoader.getImageUrl(selectedBean.getJournal().getUser().getLevel().getIcon()),
                                    userLevel);
                        } else {
                            userLevel.setVisibility(View.GONE);
                        }
                    }
                    // The title and element counts come from the journal itself, so they are bound
                    // even when the user is null.
                    bottomJournalTitle.setText("标题：" + selectedBean.getJournal().getName());
                    //绑定元素数量
                    bindElements(selectedBean.getJournal().getElements());
                }
                // List type 100 shows the creation time and plain recommend/no buttons and hides
                // the operator line; the other types show handling details.
                if (100 == listType) {
                    // Timestamps are stored in seconds; multiplying by 1000L gives milliseconds as
                    // a long for formatDate.
                    titleTime.setText(TimeUtils.formatDate(selectedBean.getCreatedAt() * 1000L));
                    //推荐状态
                    bottomLeftBtn.setImageResource(R.drawable.ic_referrals_recommend_no);
                    bottomRightBtn.setImageResource(R.drawable.ic_referrals_recommend);
                    bottomOperate.setVisibility(View.GONE);
                } else {
                    // Status 1 means currently recommended: the buttons become cancel and modify,
                    // and the dates become recommend day and expiry.
                    if (1 == selectedBean.getStatus()) {
                        bottomLeftBtn.setImageResource(R.drawable.ic_referrals_recommend_cancel);
                        bottomRightBtn.setImageResource(R.drawable.ic_referrals_recommend_yes);
                        titleTime.setText("推荐日：" + TimeUtils.formatDate(selectedBean.getUpdatedAt() * 1000L));
                        if (selectedBean.getDays() > 0) {
                            userRecommendDay.setVisibility(View.VISIBLE);
                            userRecommendDay.setText(selectedBean.getDays() + "天");
                            titleTime1.setVisibility(View.VISIBLE);
                            // Expiry is updatedAt plus days in seconds; for updatedAt 1000 and
                            // days 3 that is 1000 + 259200 = 260200 seconds, then converted to
                            // milliseconds.
                            titleTime1.setText("到期日：" + TimeUtils.formatDate((selectedBean.getUpdatedAt() + (selectedBean.getDays() * 24 * 60 * 60)) * 1000L));
                        } else {
                            userRecommendDay.setVisibility(View.GONE);
                            titleTime1.setVisibility(View.GONE);
                        }
                    } else {
                        // Any other status shows the declined and set-recommend buttons with the
                        // handling date and no day count.
                        bottomLeftBtn.setImageResource(R.drawable.ic_examine_declined);
                        bottomRightBtn.setImageResource(R.drawable.ic_referrals_recommend_set);
                        titleTime.setText("处理日：" + TimeUtils.formatDate(selectedBean.getUpdatedAt() * 1000L));
                        titleTime1.setVisibility(View.GONE);
                        userRecommendDay.setVisibility(View.GONE);
                    }

                    // The operator line shows idNum and display name, and is hidden when no
                    // operator is recorded.
                    if (selectedBean.getOperateUser() != null) {
                        bottomOperate.setText("处理人：" + selectedBean.getOperateUser().getIdNum() + "[" + selectedBean.getOperateUser().getDisplayName() + "]");
                        bottomOperate.setVisibility(View.VISIBLE);
                    } else {
                        bottomOperate.setVisibility(View.GONE);
                    }

                    // The signet is only updated in list type 0, where it marks journals with
                    // status 1.
                    if (0 == listType) {
                        journalRecommendSignet.setVisibility(1 == selectedBean.getStatus() ? View.VISIBLE : View.GONE);
                    }
                }
                // Particles are refreshed after the item is bound, so the effect follows the
                // journal just selected.
                updateParticles();
            }
        } catch (OutOfMemoryError | Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 绑定元素
     */
    private void bindElements(String elements) {
        LogUtils.debug("elements===" + elements);
        // An empty string clears the highlight on all six labels; their text is already zero from
        // resetElementCounts.
        if (StringUtils.isEmpty(elements)) {
            rEImageNum.setSelected(false);
            rEBgNum.setSelected(false);
            rEDecalNum.setSelected(false);
            rETextNum.setSelected(false);
            rEBrushNum.setSelected(false);
            rEMattingNum.setSelected(false);
        } else {
            // A malformed entry, such as a missing count or a non-numeric one, ends parsing at
            // that entry; entries before it stay set.
            try {
                // Entries are comma separated as type-count, e.g. "1-3,4-2" sets image to 3 and
                // text to 2; empty entries are skipped.
                String[] array = elements.split(",");
                for (String s : array) {
                    if (!StringUtils.isEmpty(s)) {
                        //格式：类型-数量
                        String[] item = s.split("-");
                        int id = 0;
                        // Maps the type string to an int; any string other than "1" to "6" leaves
                        // id at 0, which the next switch ignores.
                        switch (item[0]) {
                            case "1":
                                id = 1;
                                break;
                            case "2":
                                id = 2;
                                break;
                            case "3":
                                id = 3;
                                break;
                            case "4":
                                id = 4;
                                break;
                            case "5":
                                id = 5;
                                break;
                            case "6":
                                id = 6;
                                break;
                        }
                        switch (id) {
                            case 1:
                                setElementCount(rEImageNum, R.string.referrals_element_image_text, Integer.parseInt(item[1]));
                                break;
                            case 2:
                                setElementCount(rEBgNum, R.string.referrals_element_bg_text, Integer.parseInt(item[1]));
                                break;
                            case 3:
                                setElementCount(rEDecalNum, R.string.referrals_element_decal_text, Integer.parseInt(item[1]));
                                break;
                            case 4:
                                setElementCount(rETextNum, R.string.referrals_element_text_text, Integer.parseInt(item[1]));
                                break;
                            case 5:
                                setElementCount(rEBrushNum, R.string.referrals_element_brush_text, Integer.parseInt(item[1]));
                                break;
                            case 6:
                                setElementCount(rEMattingNum, R.string.referrals_element_matting_text, Integer.parseInt(item[1]));
                                break;
                        }
                    }
                }
            } catch (Exception ignore) {

            }
        }
    }

    /**
     * Writes a zero count into every label's text; the selected state is left to bindElements and
     * setElementCount.
     */
    private void resetElementCounts() {
        rEImageNum.setText(getString(R.string.referrals_element_image_text, 0));
        rEBgNum.setText(getString(R.string.referrals_element_bg_text, 0));
        rEDecalNum.setText(getString(R.string.referrals_element_decal_text, 0));
        rETextNum.setText(getString(R.string.referrals_element_text_text, 0));
        rEBrushNum.setText(getString(R.string.referrals_element_brush_text, 0));
        rEMattingNum.setText(getString(R.string.referrals_element_matting_text, 0));
    }

    /**
     * A label is selected only for a count above zero; Math.max shows a negative count such as -2
     * as 0, unselected.
     */
    private void setElementCount(TextView view, int resId, int count) {
        boolean have = count > 0;
        try {
            view.setSelected(have);
            view.setText(getString(resId, Math.max(count, 0)));
        } catch (Exception ignore) {
        }
    }

    /**
     * 动画 移动底部元素面板
     */
    private void animatePanel(float translateStart, float translateEnd, float alphaStart, float alphaEnd) {
        try {
            // Moves vertically by a fraction of the panel's own height, with 0 as its resting
            // place and 1 as one full height lower; no horizontal move.
            Animation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, translateStart,
                    Animation.RELATIVE_TO_SELF, translateEnd);
            translateAnimation.setDuration(300);
            Animation alphaAnimation = new AlphaAnimation(alphaStart, alphaEnd);
            alphaAnimation.setDuration(300);
            // The set shares one interpolator, and fillAfter keeps the end position, so a hidden
            // panel stays down until showPanel reverses it.
            AnimationSet set = new AnimationSet(true);
            set.setFillAfter(true);
            set.addAnimation(translateAnimation);
            set.addAnimation(alphaAnimation);
            set.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // If the list emptied while the animation ran, the panel is hidden outright at
                    // the end.
                    if (referrals != null && referrals.size() == 0) {
                        if (null != referralsEView) {
                            //列表没数据 隐藏底部面板
                            referralsEView.setVisibility(View.INVISIBLE);
                        }
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            referralsEView.startAnimation(set);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 开始特效
     *
     * @param particleBean 特效数据
     */
    private void startParticles(ParticleBean particleBean) {
        // Old systems are cancelled first, so switching pages never stacks two effects.
        clearParticles();
        try {
            // Builds the systems inside itemParticleLayout from the parsed floating data, using
            // the four centre views as emitter anchors.
            particleSystems = ParticleUtils.createParticles(this,
                    particleBean,
                    itemParticleLayout,
                    itemPLeft,
                    itemPRight,
                    itemPTop,
                    itemPBottom,
                    1f,
                    30000L
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新特效
     */
    private void updateParticles() {
        // Effects run only when the selected journal has floating data; otherwise they are cleared
        // and the layer is hidden.
        if (selectedBean != null && selectedBean.getJournal() != null) {
            if (selectedBean.getJournal().getFloating() != null) {
                itemParticleLayout.setVisibility(View.VISIBLE);
                startParticles(selectedBean.getJournal().getParsedFloating());
            } else {
                clearParticles();
                itemParticleLayout.setVisibility(View.INVISIBLE);
            }
        } else {
            clearParticles();
            itemParticleLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 提交推荐手帐
     *
     * @param optionType    处理操作类型 0取消推荐 1推荐
     * @param optionTypeObj 推荐天数或者取消时为1
     * @param jId           手帐id
     */
    private void submitRecommend(int optionType, int optionTypeObj, int jId) {
        // The progress dialog stays up until the callback's hideDialog.
        showDialog();
        // The second argument is 1 in list type 100 and 2 in the others; optionTypeObj carries the
        // day count, or 1 for a cancel.
        new ExamineApiService().setRecommend(optionTypeObj, 100 == listType ? 1 : 2, optionType, jId, new ResultCallback<Boolean>() {
            @Override
            public void onResult(Boolean data) {
                hideDialog();
                // The list changes only when the server reports success; a false result only
                // closes the dialog.
                if (data) {
                    // Only a recommend shows a success toast; a cancel removes the item silently.
                    if (1 == optionType) {
                        //0取消推荐 1推荐
                        ToastUtils.showToast("推荐成功");
                    }
                    if (adapter != null && adapter.getData() != null) {
                        if (adapter.getData().size() > currentIndex) {
                            try {
                                // Removes the same index from the adapter data and from referrals
                                // so both stay aligned, then tells the pager about the removal.
                                adapter.getData().remove(currentIndex);
                                referrals.remove(currentIndex);
                                adapter.notifyItemRemoved(currentIndex);
                                // Posted with the tag examine_review_type so other screens can
                                // refresh; selectedBean still refers to the removed item here.
                                if (selectedBean != null && selectedBean.getJournal() != null) {
                                    //通知其他页面刷新数据
                                    EventBus.getDefault().post(selectedBean.getJournal().getId(), "examine_review_type");
                                }
                                // When nothing is left, both lists are cleared and the pager and
                                // panels give way to the no-data view.
                                if (adapter.getData().size() == 0 || referrals.size() == 0) {
                                    adapter.getData().clear();
                                    referrals.clear();
                                    //列表没数据了 隐藏对应控件
                                    journalImageVp.setVisibility(View.INVISIBLE);
                                    bottomLayout.setVisibility(View.INVISIBLE);
                                    referralsEView.setVisibility(View.INVISIBLE);
                                    userLayout.setVisibility(View.INVISIBLE);
                                    listNoData.setVisibility(View.VISIBLE);
                                } else {
                                    //重新绑定当前显示的数据
                                    currentIndex = Math.min(currentIndex, referrals.size() - 1);
                                    // The index is clamped to the new last item: with 3 items and
                                    // currentIndex 2, removal leaves 2 items and currentIndex
                                    // becomes 1.
                                    selectedBean = referrals.get(currentIndex);
                                    bindCurrentItem();
                                }
                            } catch (Exception ignore) {

                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Sets up the horizontal pager, registers the page callback before seeding the data, and then
     * jumps to the launch position.
     */
    private void initViewPager() {
        adapter = new ReferralsDetailsAdapter();
        journalImageVp.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        journalImageVp.setAdapter(adapter);
        // Swiping is turned off in list type 100 and on in the others.
        journalImageVp.setUserInputEnabled(100 != listType);
        journalImageVp.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Effects are cleared on every page change; bindCurrentItem starts them again for
                // the new journal.
                clearParticles();
                if (referrals != null && referrals.size() != 0) {
                    currentIndex = position;
                    selectedBean = referrals.get(position);
                    //绑定当前数据
                    bindCurrentItem();
                    // 滑到最后一项时，触发加载更多
                    if (position == referrals.size() - 1 && !loading) {
                        // Runs only on the last loaded page while no load is in flight; list type
                        // 100 pages recommendations, and other types page the reviewed list by
                        // state.
                        if (hasMore) {
                            if (100 == listType) {
                                loadMoreRecommend();
                            } else {
                                // listType 0 requests state -1, 1 requests 1 and 2 requests 0; any
                                // other listType loads nothing.
                                switch (listType) {
                                    case 0:
                                        loadMoreByType(-1);
                                        break;
                                    case 1:
                                        loadMoreByType(1);
                                        break;
                                    case 2:
                                        loadMoreByType(0);
                                        break;
                                }
                            }
                        } else {
                            LogUtils.debug("数据已加载完");
                        }
                    }
                }
            }
        });
        // Seeds the adapter with referrals and keeps every page created, matching the load-more
        // code.
        if (referrals != null) {
            journalImageVp.setOffscreenPageLimit(referrals.size());
            adapter.setData2(referrals);
        }
        // Jumps to the launch position without a scroll animation.
        journalImageVp.setCurrentItem(currentIndex, false);
    }

    /**
     * 推荐天数弹窗
     */
    private void showDayPopup(boolean showAll, ReferralsBean bean) {
        // showAll controls which day options the popup shows; the selected flag is ignored and the
        // chosen day count is submitted as a recommend.
        new XPopup.Builder(ReferralsDetailsActivity.this)
                .asCustom(new ReferralsDayPopup(ReferralsDetailsActivity.this, showAll, new DaySelectListener() {
                    @Override
                    public void onDaySelected(boolean selected, int day) {
                        try {
                            submitRecommend(1, day, bean.getJournal().getId());
                        } catch (Exception ignore) {
                        }
                    }
                }))
                .show();
    }

    @Override
    public void showLoading() {
        showDialog();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Offsets the top bar below the status bar before anything else is bound.
        setStatusBar(viewNeedOffsetView);

        //获取顶部图片的宽高
        journalImageLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (null != journalImageLayout) {
                    try {
                        // Removed on the first call so the particle layer is sized once, from the
                        // image area's first laid-out size.
                        journalImageLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) itemParticleLayout.getLayoutParams();
                        params.width = journalImageLayout.getWidth();
                        params.height = journalImageLayout.getHeight();
                        itemParticleLayout.setLayoutParams(params);
                        //更新特效
                        updateParticles();
                    } catch (Exception ignore) {

                    }
                }

            }
        });

        // Reads the list, the start index and the filters from the Intent; a failed cast is only
        // logged, leaving the defaults in place.
        try {
            //全部数据
            referrals = (List<ReferralsBean>) getIntent().getSerializableExtra("referralsData");
            //默认选中的item
            currentIndex = getIntent().getIntExtra("position", 0);
            searchBean = (SearchBean) getIntent().getSerializableExtra("searchData");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The search values replace the defaults, including listType, which picks the load and
        // submit paths, and pageNum, the next page to request.
        if (searchBean != null) {
            filterType = searchBean.getOpIdNum();
            filterId = searchBean.getIdNum();
            startTime = searchBean.getSTime();
            endTime = searchBean.getETime();
            listType = searchBean.getTypePosition();
            pageNum = searchBean.getPage();
        }
        // The first bind only happens when the start index falls inside the list, so selectedBean
        // stays null otherwise.
        if (referrals != null && referrals.size() > currentIndex) {
            selectedBean = referrals.get(currentIndex);
            //绑定数据
            bindCurrentItem();
        }
        //事件监听
        bindClickListeners();
        //初始化图片列表
        initViewPager();
    }

    /**
     * lastTouchY holds the Y of the previous touch event, and lastTouchTime the time of the last
     * lift while the panel was hidden.
     */
    private float lastTouchY;
    private long lastTouchTime;
    private Timer timer;

    /**
     * Runs on the Timer's own thread, so showPanel is posted to the UI thread before it touches
     * views.
     */
    private class ReferralsTimerTask extends TimerTask {
        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showPanel();
                }
            });
        }
    }

    /**
     * Reverses hidePanel: slides up from one panel height to rest while fading from half to full
     * opacity.
     */
    private void showPanel() {
        try {
            panelVisible = true;
            animatePanel(1f, 0f, 0.5f, 1f);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancels any pending reshow; the field is nulled in both paths because a cancelled Timer
     * cannot schedule again.
     */
    private void cancelTimer() {
        if (null != timer) {
            try {
                timer.cancel();
                timer.purge();
                timer = null;
            } catch (Exception ignored) {
                ignored.printStackTrace();
                timer = null;
            }
        }
    }

    /**
     * 屏幕触摸事件
     *
     * @param event MotionEvent
     * @return boolean
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Sees every touch before the child views; every event is passed on to super unchanged.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // A press within 500 ms of the last lift cancels the pending reshow, so a quick
                // second swipe keeps the panel hidden.
                if (referrals != null && referrals.size() > 0) {
                    //抬起后500ms内再次按下 取消显示面板
                    if (System.currentTimeMillis() - lastTouchTime < 500L) {
                        cancelTimer();
                    }
                    // 记录触摸起始点的Y坐标
                    lastTouchY = event.getY();
                } else {
                    // With an empty list, any touch hides the panel if it is still shown.
                    if (null != referralsEView && referralsEView.getVisibility() != View.INVISIBLE) {
                        //列表没数据 隐藏底部面板
                        referralsEView.setVisibility(View.INVISIBLE);
                    }
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // 计算Y轴的移动距离
                if (referrals != null && referrals.size() > 0) {
                    // lastTouchY is updated on each move, so dy is the step since the last event
                    // and not the whole drag; a step above 10 pixels hides the panel.
                    float dy = Math.abs(lastTouchY - event.getY());
                    if (dy > 10) {
                        if (panelVisible) {
                            //隐藏底部
                            hidePanel();
                        }
                    }
                    // 更新触摸点的Y坐标
                    lastTouchY = event.getY();
                } else {
                    if (null != referralsEView && referralsEView.getVisibility() != View.INVISIBLE) {
                        //列表没数据 隐藏底部面板
                        referralsEView.setVisibility(View.INVISIBLE);
                    }
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                if (referrals != null && referrals.size() > 0) {
                    // On lift while the panel is hidden, a reshow is scheduled for 500 ms later
                    // after any earlier timer is cancelled.
                    if (!panelVisible) {
                        lastTouchTime = System.currentTimeMillis();
                        try {
                            cancelTimer();
                            timer = new Timer();
                            timer.schedule(new ReferralsTimerTask(), 500L);
                        } catch (OutOfMemoryError | Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    if (null != referralsEView && referralsEView.getVisibility() != View.INVISIBLE) {
                        //列表没数据 隐藏底部面板
                        referralsEView.setVisibility(View.INVISIBLE);
                    }
                }
                break;
            }
        }

        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and the @OnClick bindings on this activity.
        ButterKnife.bind(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // Layout that holds every bound view above.
        return R.layout.activity_referrals_details;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the Dagger component with the app component and this activity, and injects the
        // presenter.
        DaggerReferralsDetailsComponent.builder()
                .appComponent(appComponent)
                .activity(this)
                .build()
                .inject(this);
    }

    /**
     * 点击事件
     */
    @OnClick({R.id.title_back, R.id.user_copy})
    public void onClick(View view) {
        // Back plays the sound and closes the screen; copy puts the author's nickname and idNum on
        // the clipboard only when a user is bound.
        switch (view.getId()) {
            case R.id.title_back:
                getSoundOne();
                killMyself();
                break;
            case R.id.user_copy:
                if (selectedBean != null && selectedBean.getJournal() != null && selectedBean.getJournal().getUser() != null) {
                    getSoundOne();
                    ClipboardUtils.copyText(this,
                            "昵称:" + selectedBean.getJournal().getUser().getDisplayName() + "\n" + "暖暖号:" + selectedBean.getJournal().getUser().getIdNum());
                }
                break;
        }
    }

    @Override
    public void showMessage(@NonNull String message) {
        // Null messages fail before the snackbar is shown.
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void hideLoading() {
        hideDialog();
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the pending reshow and all particle systems, so neither keeps running after the
        // activity is gone.
        cancelTimer();
        clearParticles();
    }


}
