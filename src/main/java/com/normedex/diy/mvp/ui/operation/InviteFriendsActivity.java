/*
 * Drives the invite-friends screen: it asks the presenter for invite details and a paged list of
 * invited friends, and renders rewards, the user's code, rules, a VIP privilege grid and the
 * friend list as the presenter calls back into showInviteInfo and showFriendsList. initData wires
 * the views first and only then starts both loads. inviteCode, vipDays and inviteFriendsBean are
 * filled in by showInviteInfo and read later by the share, copy, rules and invite-code actions. A
 * draggable floating button opens the invite-code popup, and its position is kept in preferences
 * between visits. That popup can in turn open the phone-binding popup or the share sheet.
 */
package com.normedex.diy.mvp.ui.operation;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.normedex.diy.mvp.ui.listener.ActionCallback;
import com.normedex.diy.mvp.ui.listener.InviteActionListener;
import com.normedex.diy.mvp.ui.listener.LoginListener;
import com.normedex.diy.mvp.ui.listener.SendCodeCallback;
import com.normedex.diy.mvp.ui.listener.ShareCallback;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.normedex.diy.R;
import com.normedex.diy.utils.ToastUtils;
import com.normedex.diy.base.LBaseActivity;
import com.normedex.diy.di.component.DaggerInviteFriendsComponent;
import com.normedex.diy.mvp.api.service.NoticeApiService;
import com.normedex.diy.mvp.presenter.InviteFriendsPresenter;
import com.normedex.diy.mvp.ui.adapter.InviteFriendsAdapter;
import com.normedex.diy.mvp.ui.adapter.InviteFriendsRuleAdapter;
import com.normedex.diy.mvp.ui.adapter.VipPrivilegeAdapter;
import com.normedex.diy.mvp.ui.entity.InviteFriendsBean;
import com.normedex.diy.mvp.ui.entity.UserBean;
import com.normedex.diy.mvp.ui.entity.VipPrivilegeBean;
import com.normedex.diy.mvp.ui.popup.BindPhonePopup;
import com.normedex.diy.mvp.ui.popup.InviteCodePopup;
import com.normedex.diy.mvp.ui.popup.InviteRewardPopup;
import com.normedex.diy.mvp.ui.popup.InviteRulePopup;
import com.normedex.diy.mvp.ui.popup.InviteSharePopup;
import com.normedex.diy.utils.BitmapUtils;
import com.normedex.diy.utils.CountDownTimerUtils;
import com.normedex.diy.utils.ClipboardUtils;
import com.normedex.diy.utils.DensityUtils;
import com.normedex.diy.utils.SPUtils;
import com.normedex.diy.widget.recycler.BSRecyclerViewLayout;
import com.umeng.socialize.bean.SHARE_MEDIA;

import com.normedex.diy.mvp.contract.InviteFriendsContract;

import com.normedex.diy.mvp.ui.listener.ViewClickListener;

import java.util.ArrayList;
import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import org.simple.eventbus.EventBus;

/**
 * Implements the view side of InviteFriendsContract; mPresenter is supplied by the injection in
 * setupActivityComponent and receives every load and submit request.
 */
public class InviteFriendsActivity extends LBaseActivity<InviteFriendsPresenter> implements InviteFriendsContract.View {
    @BindView(R.id.title_bg_ll)
    LinearLayout titleBGLL;
    @BindView(R.id.view_needOffsetView)
    View viewNeedOffsetView;
    @BindView(R.id.title_choose)
    TextView titleChoose;

    @BindView(R.id.invite_f_top_bg)
    ImageView inviteFTopBg;

    @BindView(R.id.invite_reward_notice)
    TextView inviteRewardNotice;
    @BindView(R.id.invite_reward_cl)
    ConstraintLayout inviteRewardCL;
    @BindView(R.id.invite_reward_gold_num)
    TextView inviteRewardGoldNum;
    @BindView(R.id.invite_reward_vip_num)
    TextView inviteRewardVipNum;

    @BindView(R.id.invite_my_code)
    TextView inviteMyCode;
    @BindView(R.id.invite_my_reward_gold_num)
    TextView inviteMyRewardGoldNum;
    @BindView(R.id.invite_my_reward_vip_num)
    TextView inviteMyRewardVipNum;
    @BindView(R.id.invite_my_reward_p_num)
    TextView inviteMyRewardPNum;
    @BindView(R.id.invite_no_data)
    TextView inviteNoData;
    @BindView(R.id.invite_rules_list)
    RecyclerView inviteRulesList;
    @BindView(R.id.invite_friends_srl)
    SwipeRefreshLayout inviteFriendsSrl;
    @BindView(R.id.invite_friends_nsv)
    NestedScrollView inviteFriendsNSL;
    @BindView(R.id.invite_vip_list)
    RecyclerView inviteVipList;
    @BindView(R.id.invite_my_friends_list)
    BSRecyclerViewLayout inviteMyFriendsList;
    @BindView(R.id.invite_bind_code_btn)
    ImageView inviteBindCode;
    @BindView(R.id.invite_friends_layout)
    RelativeLayout inviteFriendsLayout;

    /**
     * Both popups are cached so repeated taps reuse one instance; null means the next request
     * builds a new one.
     */
    private BasePopupView bindPhonePopup, inviteCodePopup;
    private InviteFriendsRuleAdapter ruleAdapter;
    private InviteFriendsAdapter inviteFriendsAdapter;
    /**
     * Holds the HTML notice last built by showInviteInfo.
     */
    private String inviteNoticeText = "";
    private InviteFriendsBean inviteFriendsBean;
    /**
     * These starting values are shown only until showInviteInfo copies the server's invite config
     * over them. If no config arrives, they stay as they are.
     */
    private int inviteCount = 1, vipDays=7, goldReward=368, permanentReward=1800;
    /**
     * Read by the share popup and the copy button, so both use these values until invite info has
     * loaded.
     */
    private String inviteCode = "AB1234";
    private CountDownTimerUtils countDownTimer;

    /**
     * Parallel to vipPrivilegeNames: icon i goes with name i, and both arrays have 11 entries.
     * initVipList loops over the names' length, so this array must never be shorter.
     */
    private int[] vipIcons = {R.drawable.vip_ad_icon, R.drawable.vip_icon, R.drawable.vip_free_sign_icon,
            R.drawable.vip_exclusive_template_icon, R.drawable.vip_exclusive_tz_icon, R.drawable.vip_exclusive_bg_icon,
            R.drawable.vip_exclusive_brush_icon, R.drawable.vip_exclusive_font_icon, R.drawable.vip_space_background,
            R.drawable.vip_double_gold, R.drawable.vip_head_frame};

    private String[] vipPrivilegeNames = {"消灭广告", "会员标识", "免费补签",
            "专享模板", "专享贴纸", "专享背景",
            "专享画笔", "专享字体", "空间背景",
            "双倍喵爪", "专属头像框"};
    private List<VipPrivilegeBean> vipPrivileges = new ArrayList<>();
    private VipPrivilegeAdapter vipPrivilegeAdapter;

    /**
     * Bounds and touch state for dragging the bind-code button. The width and height start at
     * screen size and are replaced by the root layout's measured size once layout runs.
     */
    private int layoutWidth=0, layoutHeight=0;
    private int edgeMargin=0;
    private int topLimit = 0;
    private int bottomMargin=0;
    /**
     * Raw screen coordinates of the previous touch event. They are reset on every move, so each
     * move only applies the distance covered since the last event.
     */
    private float touchStartX=0, touchStartY=0;
    private float viewX=0, viewY=0;
    private boolean dragged = false;
    /**
     * Position read back from preferences; zero on either axis is treated as "nothing saved".
     */
    private int savedX=0, savedY=0;

    /**
     * Builds the phone-binding popup on first use and shows it. Later calls reopen the same
     * instance, and only if it is not already showing.
     */
    private void showBindPhonePopup(){
        if (bindPhonePopup==null){
            bindPhonePopup = new XPopup.Builder(this)
                    .asCustom(new BindPhonePopup(this, new LoginListener() {
                        @Override
                        public void onSendCode(TextView button, String phone) {
                            // The countdown starts only after the presenter reports the code as
                            // sent, so a failed send leaves the button usable.
                            mPresenter.sendVerifyCode(phone, new SendCodeCallback() {
                                @Override
                                public void onSent() {
                                    if (button != null){
                                        // Cancelling the running timer first keeps two timers from
                                        // updating the same button when the code is re-sent.
                                        if (countDownTimer != null)
                                            countDownTimer.cancel();
                                        // Runs for 60000 ms with a tick every 1000 ms, giving
                                        // sixty updates on the send button.
                                        countDownTimer = new CountDownTimerUtils(button, 60000, 1000);
                                        countDownTimer.start();
                                    }
                                }
                            });
                        }

                        @Override
                        public void onBind(String phone, String code) {
                            // The progress dialog opened here is closed in the callback whatever
                            // the result. On failure nothing else happens, and the popup stays
                            // open for another try.
                            showDialog();
                            NoticeApiService service = new NoticeApiService();
                            service.bindPhone("", phone, code, new ActionCallback() {
                                @Override
                                public void onResult(boolean success) {
                                    hideDialog();
                                    if (success){
                                        ToastUtils.showToast("绑定成功");
                                        // A successful bind stores the phone and clears the
                                        // tourist flag in shared preferences before the popup is
                                        // dismissed.
                                        SPUtils.getInstance().putString("user_phone", phone);
                                        SPUtils.getInstance().putBoolean("is_tourist", false);
                                        if (bindPhonePopup!=null)
                                            bindPhonePopup.dismiss();
                                    }
                                }
                            });
                        }
            }));
            bindPhonePopup.show();
        } else {
            if (!bindPhonePopup.isShow())
                bindPhonePopup.show();
        }
    }

    /**
     * The popup keeps the inviteFriendsBean it was built with. onInviteSubmitted nulls the cache
     * so the next open is rebuilt with fresh data.
     */
    private void showInviteCodePopup(){
        if (inviteCodePopup==null){
            inviteCodePopup = new InviteCodePopup(this, inviteFriendsBean, new InviteActionListener() {
                @Override
                public void onShareClick() {
                    showSharePopup();
                }

                @Override
                public void onSubmitCode(String code) {
                    mPresenter.submitInviteCode(code);
                }

                @Override
                public void onBindClick() {
                    showBindPhonePopup();
                }
            });
            // Only a newly built popup goes through XPopup.Builder. After that the cached instance
            // is reshown directly.
            new XPopup.Builder(this)
                    .asCustom(inviteCodePopup)
                    .show();
        } else
            try {
                // An exception while reshowing is logged, and the popup just does not appear.
                inviteCodePopup.show();
            } catch (Exception e){
                e.printStackTrace();
            }
    }

    /**
     * Creates a new adapter and layout manager on every call, so each invite-info load replaces
     * the rules list rather than adding to it.
     */
    private void initRules(List<String> rules){
        ruleAdapter = new InviteFriendsRuleAdapter();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        inviteRulesList.setLayoutManager(layoutManager);
        inviteRulesList.setAdapter(ruleAdapter);
        try {
            ruleAdapter.setData2(rules);
        } catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Built anew on each call from the current inviteCode and vipDays, so it always reflects the
     * latest loaded invite info.
     */
    private void showSharePopup(){
        new XPopup.Builder(this)
                .asCustom(new InviteSharePopup(this, inviteCode, vipDays, new ShareCallback() {
                    @Override
                    public void onShareWeixin(View view) {
                        // Each share target renders the popup's view to a bitmap at tap time and
                        // hands it to shareImage with the chosen SHARE_MEDIA.
                        shareImage(SHARE_MEDIA.WEIXIN, BitmapUtils.getViewBitmap(view), view);
                    }

                    @Override
                    public void onShareWeixinCircle(View view) {
                        shareImage(SHARE_MEDIA.WEIXIN_CIRCLE, BitmapUtils.getViewBitmap(view), view);
                    }

                    @Override
                    public void onShareQQ(View view) {
                        shareImage(SHARE_MEDIA.QQ, BitmapUtils.getViewBitmap(view), view);
                    }

                    @Override
                    public void onShareQZone(View view) {
                        shareImage(SHARE_MEDIA.QZONE, BitmapUtils.getViewBitmap(view), view);
                    }

                    @Override
                    public void onShareByteDance(View view) {
                        shareImage(SHARE_MEDIA.BYTEDANCE, BitmapUtils.getViewBitmap(view), view);
                    }

                    @Override
                    public void onShareByteDanceFriends(View view) {
                        shareImage(SHARE_MEDIA.BYTEDANCE_FRIENDS, BitmapUtils.getViewBitmap(view), view);
                    }

                    @Override
                    public void onSaveImage(View view) {
                        try {
                            // The millisecond timestamp gives each saved image its own file name.
                            String name = "invite_"+System.currentTimeMillis()+".png";
                            BitmapUtils.saveBitmap(InviteFriendsActivity.this, name, BitmapUtils.getViewBitmap(view), true);
                        } catch (OutOfMemoryError | Exception e){
                            e.printStackTrace();
                            System.gc();
                            ToastUtils.showToast("保存图片失败");
                        }
                    }
                }))
                .show();
    }

    /**
     * Sets up the floating bind-code button: where it starts, how it drags within bounds, and how
     * its final position is saved. Its click opens the invite-code popup.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initBindCodeDrag(){
        // The button is kept 5dp from the left and right edges, below a top bar of 45dp plus the
        // status bar, and 10dp above the bottom.
        edgeMargin = DensityUtils.dpToPx(this, 5);
        topLimit = (int) (DensityUtils.dpToPx(this, 45) + DensityUtils.getStatusBarHeight(this));
        bottomMargin = DensityUtils.dpToPx(this, 10);

        layoutWidth = DensityUtils.getScreenWidth(this);
        layoutHeight = DensityUtils.getScreenHeight(this);

        // Measurements and position restore wait for the first layout pass, because the root's
        // width and height are zero before that.
        inviteFriendsLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (inviteFriendsLayout==null)
                    return;
                try {
                    // Removed straight away so the restore and the touch listener setup run once,
                    // not on every later layout.
                    inviteFriendsLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    layoutWidth = inviteFriendsLayout.getWidth();
                    layoutHeight = inviteFriendsLayout.getHeight();

                    savedX = SPUtils.getInstance("invite_friends").getInt("invite_friends_x", 0);
                    savedY = SPUtils.getInstance("invite_friends").getInt("invite_friends_y", 0);

                    // a saved position outside the current layout is discarded
                    if (savedX>=layoutWidth || savedY>=layoutHeight){
                        savedX=0;
                        savedY=0;
                    }

                    // Either axis at zero counts as unsaved. A tap with no move saves the viewX
                    // and viewY fields as they stand, which are 0 until the first drag in this
                    // session, so it also leads back to the default spot.
                    if (savedX==0 || savedY==0){
                        // no saved position: place the button at the bottom right of the reward card
                        inviteRewardCL.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                try {
                                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) inviteBindCode.getLayoutParams();
                                    // Left margin = layout width - 70.5dp - 12dp. On a 1080px
                                    // layout at 3x density that is about 1080 - 212 - 36 = 832px.
                                    params.leftMargin = layoutWidth - DensityUtils.dpToPx(InviteFriendsActivity.this, 70.5f) - DensityUtils.dpToPx(InviteFriendsActivity.this, 12);
                                    // The top margin puts the button 60dp above the bottom edge of
                                    // the reward card, which needs the card's own layout to be
                                    // done, hence the nested listener.
                                    params.topMargin = inviteRewardCL.getHeight() + (int) inviteRewardCL.getY() - DensityUtils.dpToPx(InviteFriendsActivity.this, 60);
                                    inviteBindCode.setLayoutParams(params);
                                    // The listener removes itself only after it succeeds. If an
                                    // exception occurs first, it stays registered and tries again
                                    // on the next layout.
                                    inviteRewardCL.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                }catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } else {
                        // The saved values go in as margins, matching the absolute x and y that
                        // ACTION_UP stores.
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) inviteBindCode.getLayoutParams();
                        params.leftMargin = SPUtils.getInstance("invite_friends").getInt("invite_friends_x", 0);
                        params.topMargin = SPUtils.getInstance("invite_friends").getInt("invite_friends_y", 0);
                        inviteBindCode.setLayoutParams(params);
                    }

                    inviteBindCode.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            try {
                                // A new gesture clears dragged, so the click check at ACTION_UP
                                // depends only on this gesture.
                                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                                    touchStartX = event.getRawX();
                                    touchStartY = event.getRawY();
                                    dragged = false;
                                } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                                    // Delta is previous minus current. For example, a finger
                                    // moving from rawX 500 to 520 gives deltaX = -20, so the x
                                    // below grows by 20.
                                    float deltaX = touchStartX - event.getRawX();
                                    float deltaY = touchStartY - event.getRawY();

                                    viewY = inviteBindCode.getY() - deltaY;
                                    viewX = inviteBindCode.getX() - deltaX;
                                    // Clamping keeps the button between topLimit and layoutHeight
                                    // - button height - bottomMargin vertically, and within
                                    // edgeMargin of both sides horizontally.
                                    if (viewY < topLimit) {
                                        viewY = topLimit;
                                    } else if (viewY > layoutHeight - inviteBindCode.getHeight() - bottomMargin) {
                                        viewY = layoutHeight - inviteBindCode.getHeight() - bottomMargin;
                                    }

                                    if (viewX < edgeMargin) {
                                        viewX = edgeMargin;
                                    } else if (viewX > layoutWidth - inviteBindCode.getWidth() - edgeMargin) {
                                        viewX = layoutWidth - inviteBindCode.getWidth() - edgeMargin;
                                    }

                                    // An AnimatorSet with zero duration applies the new x and y at
                                    // once, moving the view without touching its layout params.
                                    ObjectAnimator animatorY = ObjectAnimator.ofFloat(inviteBindCode, "y", inviteBindCode.getY(), viewY);
                                    ObjectAnimator animatorX = ObjectAnimator.ofFloat(inviteBindCode, "x", inviteBindCode.getX(), viewX);
                                    AnimatorSet set = new AnimatorSet();
                                    set.playTogether(animatorX, animatorY);
                                    set.setDuration(0);
                                    set.start();

                                    touchStartX = event.getRawX();
                                    touchStartY = event.getRawY();
                                    // Only a step of more than 5px on either axis marks the
                                    // gesture as a drag, so small jitter during a tap still counts
                                    // as a click.
                                    if (Math.abs(deltaX) > 5 || Math.abs(deltaY) > 5) {
                                        dragged = true;
                                    }
                                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                                    // Saves the last clamped position whether or not the gesture
                                    // moved.
                                    SPUtils.getInstance("invite_friends").putInt("invite_friends_x", (int) viewX);
                                    SPUtils.getInstance("invite_friends").putInt("invite_friends_y", (int) viewY);
                                    // consume the event after a drag so no click is fired
                                    if (dragged)
                                        return true;
                                }
                            } catch (Exception e){
                                e.printStackTrace();
                            }
                            // Returning false lets the click listener still see the gesture. Only
                            // an ACTION_UP after a drag is consumed.
                            return false;
                        }
                    });
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

        // A tap plays the sound and opens the invite-code popup.
        inviteBindCode.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                getSoundOne();
                showInviteCodePopup();
            }
        });
    }

    /**
     * The friend list only pages forward: load more asks the presenter for the next page, and
     * pull-to-refresh is disabled because the outer SwipeRefreshLayout handles full reloads.
     */
    private void initFriendsList(){
        inviteFriendsAdapter = new InviteFriendsAdapter();
        inviteMyFriendsList.setAdapter(inviteFriendsAdapter);
        inviteMyFriendsList.setEnableRefresh(false);
        inviteMyFriendsList.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // load the next page
                mPresenter.loadFriends(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // If a refresh still fires, it is disabled again and finished at once, so no
                // spinner is left hanging.
                inviteMyFriendsList.setEnableRefresh(false);
                inviteMyFriendsList.finishRefresh();
            }
        });
    }

    private void initRefreshAndScroll(){
        inviteFriendsSrl.setProgressBackgroundColorSchemeResource(R.color.white);
        inviteFriendsSrl.setColorSchemeResources(R.color.colorPrimary);
        // Sets the spinner's pull target to 210px, with scaling on.
        inviteFriendsSrl.setProgressViewEndTarget(true, 210);
        inviteFriendsSrl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                try {
                    // A pull reloads both the invite info and the first page of friends. Each
                    // callback stops the spinner.
                    mPresenter.loadInviteInfo();
                    mPresenter.loadFriends(true);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

        inviteFriendsNSL.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The title bar fades in as the page scrolls. At scrollY 100 the background is the
                // cream colour at alpha 100, and at 255 or more it is fully opaque.
                if (scrollY <= 0){
                    titleBGLL.setBackgroundColor(Color.argb(0, 0, 0, 0));
                    titleChoose.setText("");
                }
                else if (scrollY < 255){
                    titleBGLL.setBackgroundColor(Color.argb(scrollY, 253, 239, 200));
                } else {
                    // The title text shows only once the bar is opaque, and is cleared again at
                    // the very top.
                    titleChoose.setText("邀好友 领豪礼");
                    titleBGLL.setBackgroundColor(Color.argb(255, 253, 239, 200));
                }
            }
        });
    }

    private void initVipList(){
        vipPrivilegeAdapter = new VipPrivilegeAdapter();
        // Four columns, so the 11 privileges fill rows of 4, 4 and 3.
        inviteVipList.setLayoutManager(new GridLayoutManager(this, 4));
        inviteVipList.setAdapter(vipPrivilegeAdapter);

        // Clearing first keeps a second call from doubling the entries.
        vipPrivileges.clear();
        for (int i=0; i < vipPrivilegeNames.length; i++){
            vipPrivileges.add(new VipPrivilegeBean(vipIcons[i], vipPrivilegeNames[i]));
        }
        vipPrivilegeAdapter.setData2(vipPrivileges);
    }

    /**
     * Start the activity with intent
     *
     * @param intent
     */
    @Override
    public void launchActivity(@NonNull Intent intent) {
        // Rejects a null intent before handing it to ArmsUtils to start.
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    /**
     * Entry point for other screens; the intent carries no extras.
     */
    public static void start(Context context){
        Intent intent = new Intent(context, InviteFriendsActivity.class);
        context.startActivity(intent);
    }

    /**
     * Display friend list
     *
     * @param refresh is refresh
     * @param list friend list
     */
    @Override
    public void showFriendsList(boolean refresh, List<UserBean> list) {
        // A refresh result replaces the list and stops the pull spinner. Any other result is a
        // next page to append.
        if (refresh){
            if (inviteFriendsSrl!=null && inviteFriendsSrl.isRefreshing())
                inviteFriendsSrl.setRefreshing(false);

            if (list!=null && list.size()>0) {
                inviteNoData.setVisibility(View.INVISIBLE);
                inviteMyFriendsList.setData(list);
                // A first page of 10 or more items enables load more. A page of 9 means the list
                // is complete.
                inviteMyFriendsList.setEnableLoadMore(list.size() >= 10);
            } else {
                inviteNoData.setVisibility(View.VISIBLE);
                inviteMyFriendsList.setEnableLoadMore(false);
            }
        } else {
            // An empty next page marks the end: paging is finished and load more is turned off.
            if (list.size()==0){
                inviteMyFriendsList.finishRefreshAndDisableLoadMore();
                return;
            }
            inviteMyFriendsList.appendData(list);
        }
    }

    /**
     * Show message
     *
     * @param message
     */
    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    /**
     * Display invite info
     *
     * @param inviteBean invite beans
     */
    @Override
    public void showInviteInfo(InviteFriendsBean inviteBean) {
        // Stops the pull spinner first, so it ends even when inviteBean is null.
        if (inviteFriendsSrl!=null && inviteFriendsSrl.isRefreshing())
            inviteFriendsSrl.setRefreshing(false);

        // Saved even when null; the rules button checks for null before use.
        inviteFriendsBean = inviteBean;

        if (inviteBean!=null){
            if (inviteBean.getInviteConfig()!=null) {
                // Config values replace the defaults. If the config is missing, the last values
                // stay in place.
                inviteCount = inviteBean.getInviteConfig().getInviteTimes();
                vipDays = inviteBean.getInviteConfig().getInviteRewardVipDays();
                goldReward = inviteBean.getInviteConfig().getInviteRewardGoldNum();
                permanentReward = inviteBean.getInviteConfig().getInviteRewardVipConvert();
            }
            // The HTML highlights each number with a font colour. With the defaults it shows 1
            // invite, 7 days, 368 and 1800.
            inviteNoticeText = "每邀请成功<font color=#F65117>"+inviteCount+"</font>次，好友和你各得<font color=#F65117>"+vipDays+"</font>天会员和<font color=#F65117>"+goldReward+"</font>个喵爪" +
                    "<br>如果您已是尊贵的永久会员，奖励则为<font color=#F65117>"+permanentReward+"</font>个喵爪哦";

            // Html.fromHtml turns the font tags and the line break into styled text.
            inviteRewardNotice.setText(Html.fromHtml(inviteNoticeText));
            inviteRewardVipNum.setText(""+vipDays);
            inviteRewardGoldNum.setText(""+goldReward);

            // Updates the code used by the copy button and the next share popup.
            inviteCode = inviteBean.getInviteCode();
            inviteMyCode.setText(getResources().getString(R.string.invite_my_code, inviteCode));
            inviteMyCode.setTypeface(Typeface.DEFAULT_BOLD);
            inviteMyRewardPNum.setText(""+inviteBean.getInviteNum());
            inviteMyRewardVipNum.setText(""+inviteBean.getRewardVipDays());
            inviteMyRewardGoldNum.setText(""+inviteBean.getRewardGoldNum());

            // The rules list is rebuilt only when a config is present.
            if (inviteBean.getInviteConfig()!=null)
                initRules(inviteBean.getInviteConfig().getInviteRules());
        }
    }

    /**
     * On success, shows the reward popup, reloads invite info and posts "user_info_refresh" so
     * other subscribers update. A failure leaves the invite-code popup open.
     */
    @Override
    public void onInviteSubmitted(boolean success, InviteFriendsBean.InviteSubmitBean inviteBean){
        if (success){
            new XPopup.Builder(this)
                    .asCustom(new InviteRewardPopup(this, inviteBean))
                    .show();
            mPresenter.loadInviteInfo();
            EventBus.getDefault().post(true, "user_info_refresh");
            if (inviteCodePopup!=null)
                inviteCodePopup.dismiss();

            // Dropping the cached popup makes the next open rebuild it with the newly loaded bean.
            inviteCodePopup = null;
        }
    }

    /**
     * Initialize the data
     *
     * @param savedInstanceState if {@code savedInstanceState != null} then view is recreated from a previous saved state
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Offsets the content below the status bar before the rest of the screen is set up.
        setStatusBar(viewNeedOffsetView);
        inviteFTopBg.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (inviteFTopBg==null)
                    return;
                try {
                    // Removed at once so the height is fixed only after the first layout.
                    inviteFTopBg.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) inviteFTopBg.getLayoutParams();

                    // keep the top image's aspect ratio
                    params.width = inviteFTopBg.getWidth();
                    // Height = width / 1.3570567. For example, a width of 1080px gives 795px after
                    // the int cast.
                    params.height = (int) (params.width/1.3570567f);
                    inviteFTopBg.setLayoutParams(params);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

        // Views and listeners are wired before the loads below start, so their callbacks always
        // find them ready.
        initRefreshAndScroll();
        initVipList();
        initFriendsList();
        initBindCodeDrag();

        // Starts both requests; their results arrive through showInviteInfo and showFriendsList.
        mPresenter.loadInviteInfo();
        mPresenter.loadFriends(true);
    }

    /**
     * Injects the dependencies of this activity.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the Dagger component with the app component and this view, then injects
        // mPresenter.
        DaggerInviteFriendsComponent.builder()
                .appComponent(appComponent).activity(this)
                .build().inject(this);
    }


    /**
     * Returns the layout of this activity
     *
     * @param savedInstanceState if {@code savedInstanceState != null} then view is recreated from a previous saved state
     * @return initialize view id
     */
    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_invite_friends;
    }

    /**
     * Each button plays a click sound before acting; the back button uses the second sound.
     */
    @OnClick({R.id.invite_now_btn, R.id.invite_code_copy_btn, R.id.invite_f_rules, R.id.title_back})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.invite_now_btn:
                getSoundOne();
                showSharePopup();
                break;
            case R.id.invite_code_copy_btn:
                getSoundOne();
                // Copies the current inviteCode, which is the starting value until invite info
                // loads.
                ClipboardUtils.copyText(this, inviteCode);
                break;
            case R.id.invite_f_rules:
                getSoundOne();
                // The rules popup opens only after invite info with a config has loaded. Before
                // that, the tap just plays the sound.
                if (inviteFriendsBean!=null && inviteFriendsBean.getInviteConfig()!=null)
                    new XPopup.Builder(this)
                            .asCustom(new InviteRulePopup(this, inviteFriendsBean.getInviteConfig().getInviteRules())).show();
                break;
            case R.id.title_back:
                getSoundTwo();
                // killMyself simply finishes the activity.
                killMyself();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife fills the @BindView fields after the base onCreate.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops it from updating the send button after the screen is gone.
        if (countDownTimer != null)
            countDownTimer.cancel();
        countDownTimer = null;
        // Open popups are dismissed and the references cleared, so none of them is left holding
        // this activity.
        if (bindPhonePopup!=null && bindPhonePopup.isShow())
            bindPhonePopup.dismiss();
        bindPhonePopup = null;

        if (inviteCodePopup!=null && inviteCodePopup.isShow())
            inviteCodePopup.dismiss();
        inviteCodePopup = null;
    }

    @Override
    public void killMyself() {
        // Ends the screen, which leads to onDestroy's cleanup.
        finish();
    }
}
