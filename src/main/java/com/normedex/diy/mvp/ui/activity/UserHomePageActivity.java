/*
 * Renders a user's profile page: a header background sized from its width, avatar and names,
 * counters, badges, follow and blacklist controls, a private-letter button and a three-tab pager
 * of profile content. Loading runs in a fixed order: initData reads the intent extras,
 * loadDisableInfo fetches the ban record, and only its callback asks the presenter for the user.
 * The result arrives in showUserInfo, which fills the views, rebuilds the pager and requests the
 * bound-friends list for showBindFriends. Follow, blacklist and rename actions go through the
 * presenter, whose callbacks remap state codes and update the title bar. Event-bus subscribers and
 * the needsRefresh flag let other screens trigger a reload or stop the refresh spinner.
 */
package com.normedex.diy.mvp.ui.activity;

import com.lxj.xpopup.XPopup;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.ArrayMap;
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.normedex.diy.event.EventTracker;
import com.normedex.diy.mvp.ui.listener.OnInputListener;
import com.normedex.diy.mvp.ui.listener.ResultCallback;
import com.google.android.material.appbar.AppBarLayout;
import com.jess.arms.di.component.AppComponent;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.constant.FriendFieldEnum;
import com.normedex.diy.R;
import com.normedex.diy.base.LBaseActivity;
import com.normedex.diy.base.LBaseFragment;
import com.normedex.diy.di.component.DaggerUserHomePageComponent;
import com.normedex.diy.mvp.api.service.NoticeApiService;
import com.normedex.diy.mvp.presenter.UserHomePagePresenter;
import com.normedex.diy.mvp.ui.IM.IMP2PActivity;
import com.normedex.diy.mvp.ui.IM.IMSessionHelper;
import com.normedex.diy.mvp.ui.adapter.BadgeAdapter;
import com.normedex.diy.mvp.ui.entity.BindRelationTabBean;
import com.normedex.diy.mvp.ui.entity.DisableBean;
import com.normedex.diy.mvp.ui.entity.UserBean;
import com.normedex.diy.mvp.ui.entity.UserExpBean;
import com.normedex.diy.mvp.ui.fragment.UserPageFragment;
import com.normedex.diy.mvp.ui.popup.AgreeCollNumPopup;
import com.normedex.diy.mvp.ui.popup.BaseCenterCatPopup;
import com.normedex.diy.mvp.ui.popup.BlackListPopup;
import com.normedex.diy.mvp.ui.popup.BlackMovePopup;
import com.normedex.diy.mvp.ui.popup.setNickNamePopup;
import com.normedex.diy.mvp.ui.sharedp.AppPreferences;
import com.normedex.diy.mvp.ui.sharedp.UserPrefs;
import com.normedex.diy.utils.ClipboardUtils;
import com.normedex.diy.utils.DensityUtils;
import com.normedex.diy.utils.ImageLoader;
import com.normedex.diy.utils.LoginChecker;
import com.normedex.diy.utils.LogUtils;
import com.normedex.diy.utils.OfficialBadgeHelper;
import com.normedex.diy.utils.SPUtils;
import com.normedex.diy.utils.StringUtils;
import com.normedex.diy.utils.TimeUtils;
import com.normedex.diy.utils.ToastUtils;
import com.normedex.diy.widget.HeadPendantRelativeLayout;
import com.normedex.diy.widget.LevelLayout;
import com.normedex.diy.widget.MSwipeRefreshLayout;

import com.normedex.diy.mvp.contract.UserHomePageContract;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * @description 用户个人主页
 */
public class UserHomePageActivity extends LBaseActivity<UserHomePagePresenter> implements UserHomePageContract.View {

    /**
     * Passed to setStatusBar in initData as the view that absorbs the status-bar offset.
     */
    @BindView(R.id.needOffsetView)
    View needOffsetView;
    @BindView(R.id.appbar_layout)
    AppBarLayout appbarLayout;
    //用户背景部分
    @BindView(R.id.user_bar_top_bg)
    ImageView userBarTopBg;
    @BindView(R.id.user_layout)
    RelativeLayout userLayout;
    @BindView(R.id.srl_layout)
    MSwipeRefreshLayout srlLayout;
    @BindView(R.id.user_home_page_image)
    ImageView userHomePageImage;
    @BindView(R.id.user_home_page_image_disgraceful)
    ImageView userHomePageImageDis;

    @BindView(R.id.user_info_layout)
    ConstraintLayout userInfoLayout;
    @BindView(R.id.user_visit)
    ImageView userVisit;
    @BindView(R.id.user_head)
    HeadPendantRelativeLayout userHead;
    @BindView(R.id.user_nick_name_2)
    TextView userNickName2;
    @BindView(R.id.user_nick_name)
    TextView userNickName;
    @BindView(R.id.user_id_num)
    TextView userIdNum;
    @BindView(R.id.user_id_copy)
    ImageView userIdCopy;
    @BindView(R.id.user_signature)
    TextView userSignature;
    @BindView(R.id.level)
    LevelLayout level;
    @BindView(R.id.rv_badge)
    RecyclerView rvBadge;
    @BindView(R.id.private_letter_btn)
    ImageView privateLetterBtn;
    @BindView(R.id.user_vip)
    ImageView userVip;
    @BindView(R.id.title_user_home)
    ImageView titleUserHome;
    @BindView(R.id.user_official)
    ImageView userOfficial;

    @BindView(R.id.user_follow)
    TextView userFollow;
    @BindView(R.id.user_fans)
    TextView userFans;
    @BindView(R.id.user_agree_coll)
    TextView userAgreeColl;

    @BindView(R.id.ll_badge)
    LinearLayout llBadge;
    @BindView(R.id.tv_badge_number)
    TextView tvBadgeNumber;
    @BindView(R.id.user_charm_num)
    TextView userCharmNum;
    @BindView(R.id.private_letter_red)
    ImageView privateLetterRed;

    @BindView(R.id.user_status_layout)
    LinearLayout userStatusLayout;
    @BindView(R.id.user_status_iv)
    ImageView userStatusIv;
    @BindView(R.id.user_status_tv)
    TextView userStatusTv;

    @BindView(R.id.user_bind_layout)
    LinearLayout userBindLayout;
    @BindView(R.id.user_head_bind_1)
    HeadPendantRelativeLayout userHeadBind1;
    @BindView(R.id.user_head_bind_2)
    HeadPendantRelativeLayout userHeadBind2;
    @BindView(R.id.user_head_bind_3)
    HeadPendantRelativeLayout userHeadBind3;
    @BindView(R.id.user_head_bind_num)
    TextView userHeadBindNum;
    @BindView(R.id.user_no_bind_btn)
    ImageView userNoBindBtn;

    //标题部分
    @BindView(R.id.title_black_list)
    ImageView titleBlackList;
    @BindView(R.id.title_head)
    HeadPendantRelativeLayout titleHead;
    @BindView(R.id.title_focus)
    TextView titleFocus;
    @BindView(R.id.title_cancel_black)
    TextView titleCancelBlack;
    @BindView(R.id.title_focus_rl)
    RelativeLayout titleFocusRl;

    //tab部分
    @BindView(R.id.black_list_no_data)
    TextView blackListNoData;
    @BindView(R.id.user_home_tab)
    LinearLayout userHomeTab;
    @BindView(R.id.user_h_agree)
    TextView userHAgree;
    @BindView(R.id.user_h_hand)
    TextView userHHand;
    @BindView(R.id.user_h_world)
    TextView userHWorld;
    @BindView(R.id.user_page_vp)
    ViewPager2 userPageVp;

    /**
     * Created in setupBadgeList during initData, which must run before showUserInfo because
     * showUserInfo calls setData2 on it.
     */
    private BadgeAdapter badgeAdapter;
    /**
     * Kept from the last user record whose user_exp was non-null; a later record without one
     * leaves the old value in place.
     */
    private UserExpBean userExpBean;

    /**
     * Null until the first non-null showUserInfo; the badge click and the private-letter branch of
     * onClick read it.
     */
    private UserBean userBean;
    /**
     * Ban record for the viewed account, stored by loadDisableInfo before the user is loaded. A
     * ban counts as active only while its unbanTime is later than the current time in seconds, and
     * a null record never counts as banned.
     */
    private DisableBean disableBean;

    /**
     * Starts as the "user" intent extra and is replaced by the loaded user's id on each
     * showUserInfo.
     */
    private int userId = 0;
    /**
     * Key for every presenter call on this page. It is compared with UserPrefs.getUserId() to tell
     * the viewer's own page from someone else's.
     */
    private int targetIdNum = 0; //对方暖暖号
    /**
     * Set from the user record and from the charm-refresh event; the event only accepts positive
     * values that differ from the current one.
     */
    private int charmNum = 0; //对方魅力值数量
    /**
     * Official flag from the last user record, handed to BlackListPopup so the menu can vary with
     * it.
     */
    private int officialType = 0;
    /**
     * Taken from user_exp on each load while user_exp is non-null.
     */
    private int levelValue = 1;
    /**
     * Cached avatar, passed on to the tab fragments and to the screens that onClick opens.
     */
    private String avatarUrl = "";
    private String headPendantUrl = "";
    /**
     * Account nickname as loaded, kept separately from any remark name.
     */
    private String nickName = "";
    /**
     * The remark name when one is set, otherwise the nickname. On the viewer's own page it is
     * always the nickname, and onNicknameChanged rewrites it after a rename.
     */
    private String displayName = "";
    /**
     * Id number as text, used in the id label, the ban placeholder name and the clipboard copy.
     */
    private String idText = "";
    private String fansCount = "0";
    private String agreeCount = "0";
    /**
     * Empty means loadBackgroundImage shows the default drawable.
     */
    private String backgroundImageUrl = "";

    /**
     * Set only when both the local IM account and the viewed user's IM account are non-empty.
     * While empty, the unread dot stays hidden and the private-letter button shows a toast instead
     * of opening a chat.
     */
    private String imAccountId = "";
    /**
     * Codes -1 and 0 show the add-follow text unselected, 1 and 2 show a selected button. The
     * presenter's follow call gets the current code and onFollowResult maps it to the next one.
     */
    private int followState = -1;
    /**
     * Sum of likes and collections from the last load, e.g. 12 likes and 3 collections give 15,
     * shown in the counter and its popup.
     */
    private int agreeCollNum = 0;

    /**
     * Set by the "refresh_follow_state" event and consumed once in onResume, which then reloads
     * the user.
     */
    private boolean needsRefresh = false; //是否需要刷新用户信息页面

    //头部背景图的宽高，计算比例用
    private int screenWidth = 0;
    /**
     * Header height derived from the measured width and imageAspectRatio.
     */
    private int imageHeight = 0;
    private RelativeLayout.LayoutParams headImageLayoutParams;
    /**
     * Header height is width divided by this ratio: a width of 1080 px gives (int)(1080 /
     * 1.5355191) = 703 px.
     */
    private float imageAspectRatio = 1.5355191f; // 原始宽高比 1124/732

    /**
     * Swipe start point, with (0, 0) meaning not yet recorded; the pager's touch listener sets it
     * on the first move and clears it on up or cancel.
     */
    private float touchStartX;
    private float touchStartY;
    /**
     * Top margin of the info block under the header, recomputed whenever the header is resized.
     */
    private int infoTopMargin = 0;

    //当前Tab 0 ， 1， 2
    private int currentTab = 0;
    /**
     * Rebuilt with three new fragments on each setupViewPager; index 0 also receives the display
     * name from onNicknameChanged.
     */
    private List<LBaseFragment> pageFragments = new ArrayList<>();
    /**
     * Null when the extra is absent. The value "IM_CHAT" makes the private-letter button finish
     * this screen instead of opening another chat.
     */
    private String fromToView = "";
    /**
     * Codes 0 to 3 from the user record or onBlackStatusChanged. 0 shows the content; 1 and 3 show
     * the "you blocked them" text and a cancel button; 2 shows the "their setting" text and keeps
     * the follow button.
     */
    private int blackState = 0;

    /**
     * @param context 当前上下文
     * @param userSid 个人信息sId
     * @param idNum   用户idNum
     * @description 用户个人信息页面
     */
    public static void startWithIdNum(Context context, int userSid, int idNum) {
        // Starts the page with only the id extras, so fromToView stays null in initData.
        Intent intent = new Intent(context, UserHomePageActivity.class);
        intent.putExtra("user", userSid);
        intent.putExtra("idNum", idNum);
        context.startActivity(intent);
    }

    /**
     * @param context  当前上下文
     * @param userSid  个人信息sId
     * @param idNum    用户idNum
     * @param fromView 从哪里跳转过来的--聊天是IM
     * @description 用户个人信息页面
     */
    public static void startWithFromView(Context context, int userSid, int idNum, String fromView) {
        // Same as startWithIdNum but also stores fromView under "fromToView", which the
        // private-letter button checks.
        Intent intent = new Intent(context, UserHomePageActivity.class);
        intent.putExtra("user", userSid);
        intent.putExtra("idNum", idNum);
        intent.putExtra("fromToView", fromView);
        context.startActivity(intent);
    }

    /**
     * Used when the presenter delivers no user. It clears names, avatars and counters and stops
     * the spinner; an exception partway through leaves the later views untouched.
     */
    private void resetViews() {
        try {
            userNickName.setText("");
            userIdNum.setText("暖暖号:");
            titleHead.setUserHead("");
            userHead.setUserHead("");
            userVip.setVisibility(View.GONE);
            userOfficial.setVisibility(View.GONE);
            userFollow.setText("0");
            userFans.setText("0");
            userAgreeColl.setText("0");
            llBadge.setVisibility(View.VISIBLE);
            if (null != srlLayout) {
                if (srlLayout.isRefreshing()) {
                    srlLayout.setRefreshing(false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * initViewPager
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setupViewPager() {
        // Tab labels are set from currentTab first, so the chosen tab survives a rebuild after a
        // refresh.
        updateTabSelected(currentTab);
        // 清空旧的Fragment
        pageFragments.clear();
        // 创建新的Fragment
        for (int i = 0; i < 3; i++) {
            // Position i becomes tab i. Each fragment captures the profile fields as they are now,
            // so showUserInfo must update those fields before calling this.
            pageFragments.add(UserPageFragment.newInstanceWithProfile(i, userId, targetIdNum, avatarUrl, headPendantUrl, nickName, disableBean));
        }

        // 设置适配器
        FragmentStateAdapter pagerAdapter = new FragmentStateAdapter(this) {
            // Returns the prebuilt instances by position, so getItemCount must equal the size of
            // pageFragments, which is three after the loop.
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return pageFragments.get(position);
            }

            @Override
            public int getItemCount() {
                return pageFragments.size();
            }
        };
        // A new adapter replaces any earlier one, so the pager shows the freshly built fragments.
        userPageVp.setAdapter(pagerAdapter);
        // 添加页面切换监听
        userPageVp.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            // Swiping to a page stores it in currentTab so the tab labels and later rebuilds
            // follow the swipe.
            @Override
            public void onPageSelected(int position) {
                currentTab = position;
                userPageVp.setCurrentItem(currentTab, false);
                updateTabSelected(currentTab);
            }
        });
        // 保持当前选中状态
        userPageVp.setCurrentItem(currentTab, false);
        // 解决嵌套滑动冲突
        try {
            // The touch listener is attached to the pager's single inner child. Any
            // exception here is only logged and the pager still works without it.
            View child = userPageVp.getChildAt(0);
            // Runs alongside the pager's own touch handling and only toggles whether horizontal
            // paging is allowed.
            child.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    // No DOWN case is handled, so the start point is taken from the first MOVE of
                    // each gesture.
                    int action = motionEvent.getAction();
                    switch (action) {
                        case MotionEvent.ACTION_MOVE:
                            // 判断是否是上下滑动
                            if (touchStartX == 0 && touchStartY == 0) {
                                // Only recorded while both coordinates are still 0, which makes
                                // (0, 0) the "not started" marker.
                                touchStartY = motionEvent.getY();
                                touchStartX = motionEvent.getX();
                            }
                            float currentY = motionEvent.getY();
                            float currentX = motionEvent.getX();

                            // Example: start (100, 100) and now (110, 160) give dx 10 and dy 60,
                            // so the gesture counts as vertical.
                            float dx = Math.abs(currentX - touchStartX);
                            float dy = Math.abs(currentY - touchStartY);

                            // 如果垂直位移大于水平位移，则禁用ViewPager2的滑动
                            if (dx < dy && userPageVp != null) {
                                // Paging stays off for the rest of the gesture, so vertical
                                // scrolling in the page is not turned into a page swipe; it is
                                // re-enabled only on up or cancel.
                                userPageVp.setUserInputEnabled(false);
                            }
                            break;
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            // 重置触摸起始点并恢复ViewPager2的滑动
                            touchStartY = 0;
                            // Clearing both coordinates lets the next gesture record a fresh start
                            // point.
                            touchStartX = 0;
                            if (userPageVp != null) {
                                userPageVp.setUserInputEnabled(true);
                            }
                            break;
                    }
                    // Returning false keeps the child and the pager handling the event as usual.
                    return false; // 允许事件继续传递
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Horizontal badge row; a click on any item opens the level and achievement screen for the
     * loaded user, whatever the position.
     */
    private void setupBadgeList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvBadge.setLayoutManager(linearLayoutManager);
        badgeAdapter = new BadgeAdapter();
        badgeAdapter.setClickListener((View view, int position) -> onBadgeClick(view, position));
        rvBadge.setAdapter(badgeAdapter);
    }

    /**
     * Entry point for both the first load and pull-to-refresh: the ban lookup comes first and the
     * user load follows in its callback.
     */
    private void loadDisableInfo() {
        showDialog();
        // Looks up the ban record by the viewed user's id number, not by userId.
        new NoticeApiService().getDisableInfo(targetIdNum, new ResultCallback<DisableBean>() {
            @Override
            public void onResult(DisableBean disableBean) {
                // Stored before loadUser so that showUserInfo and the ban checks in onClick see
                // the fresh record.
                UserHomePageActivity.this.disableBean = disableBean;
                if (null != mPresenter) {
                    mPresenter.loadUser(targetIdNum);
                }
            }
        });
    }

    /**
     * The clicked view and position are ignored.
     */
    private void onBadgeClick(View view, int position) {
        OtherLevelAchieveActivity.start(this, userBean.getIdNum());
    }

    /**
     * 更新黑名单相关状态
     */
    private void updateBlackListState() {
        // Values outside 1 to 3 leave the message text unchanged; 1 and 3 share the same text.
        switch (blackState) {
            case 1:
                blackListNoData.setText("你已将对方拉黑，无法查看内容");
                break;
            case 2:
                blackListNoData.setText("由于对方设置，无法查看内容");
                break;
            case 3:
                blackListNoData.setText("你已将对方拉黑，无法查看内容");
                break;
        }
        // Any non-zero state hides the tab row and pager, shows the message and expands the app
        // bar.
        if (blackState == 0) {
            userHomeTab.setVisibility(View.VISIBLE);
            userPageVp.setVisibility(View.VISIBLE);
            blackListNoData.setVisibility(View.GONE);
        } else {
            userHomeTab.setVisibility(View.GONE);
            userPageVp.setVisibility(View.GONE);
            blackListNoData.setVisibility(View.VISIBLE);
            // With the pager hidden, the app bar is forced open, as a collapsed bar would leave
            // little of the page in view.
            appbarLayout.setExpanded(true, true);
        }
        // States 0 and 2 keep the follow button and recompute the private-letter button as
        // non-official. States 1 and 3 show the cancel-black button and reset follow to
        // not-followed.
        if (blackState == 0 || 2 == blackState) {
            titleCancelBlack.setVisibility(View.GONE);
            titleFocus.setVisibility(View.VISIBLE);
            updatePrivateLetterVisibility(false);
        } else {
            titleCancelBlack.setVisibility(View.VISIBLE);
            titleFocus.setVisibility(View.GONE);
            titleFocus.setText(R.string.square_focus_jia);
            titleFocus.setSelected(false);
            // Resets the follow code to 0 so a later follow tap starts from the not-followed case
            // in onFollowResult.
            followState = 0;
            privateLetterBtn.setVisibility(View.GONE);
            privateLetterRed.setVisibility(View.GONE);
        }
    }

    /**
     * 拉黑bottomPopup
     */
    private void showBlackListPopup() {
        // Confirm runs the blacklist action for the current state; cancel opens the remark-name
        // editor.
        new XPopup.Builder(this).asCustom(
                new BlackListPopup(this, blackState, officialType, new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // States 0 and 2 add to the blacklist after a second confirmation popup;
                        // states 1 and 3 remove directly. The presenter reports back through
                        // onBlackStatusChanged.
                        switch (blackState) {
                            case 0:
                            case 2:
                                new XPopup.Builder(UserHomePageActivity.this).asCustom(
                                        new BlackMovePopup(UserHomePageActivity.this, new OnConfirmListener() {
                                            @Override
                                            public void onConfirm() {
                                                // Passes the state as it was when the menu opened;
                                                // onBlackStatusChanged maps it to the new state.
                                                mPresenter.blacklistUser(targetIdNum, blackState);
                                            }
                                        })).show();
                                break;
                            case 1:
                                // States 1 and 3 remove the entry without a second confirmation.
                                mPresenter.removeUser(targetIdNum, blackState);
                                break;
                            case 3:
                                mPresenter.removeUser(targetIdNum, blackState);
                                break;
                        }
                    }
                }, new OnCancelListener() {
                    @Override
                    public void onCancel() {
                        // Renaming is refused, with a toast, while the viewed account's ban is
                        // still active.
                        if (isAccountDisabled(disableBean)) return;
                        new XPopup.Builder(UserHomePageActivity.this).asCustom(
                                new setNickNamePopup(UserHomePageActivity.this, "", displayName,nickName,8, new OnInputListener() {
                                    @Override
                                    public void onInput(String remarkName) {
                                        // The new remark goes to the presenter; the result comes
                                        // back through onNicknameChanged.
                                        mPresenter.renameUser(targetIdNum,remarkName);
                                    }
                                })).show();
                    }
                }
        )).show();
    }

    /**
     * Called from initData with an empty URL and again from each showUserInfo with the loaded one.
     * It sets the image, then resizes the header to the view's measured width.
     */
    private void loadBackgroundImage() {
        try {
            // An empty URL shows the default drawable instead of loading.
            if (StringUtils.isEmpty(backgroundImageUrl)) {
                userHomePageImage.setImageResource(R.drawable.user_fragment_top_def_bg);
            } else {
                ImageLoader.getInstance().loadImage(this, ImageLoader.getFullUrl(backgroundImageUrl), userHomePageImage, R.drawable.user_fragment_top_def_bg);
            }
        } catch (OutOfMemoryError | Exception e) {
            e.printStackTrace();
        }
        // The view's width is only known after layout, so sizing waits for a global-layout pass.
        try {
            //获取图片宽度
            userHomePageImage.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (null != userHomePageImage) {
                        try {
                            // Removed on its first call so the sizing runs once per
                            // loadBackgroundImage call.
                            userHomePageImage.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            screenWidth = userHomePageImage.getWidth();

                            // Example: a measured width of 1080 px gives an image height of 703 px
                            // for both header images.
                            imageHeight = (int) (screenWidth / imageAspectRatio);
                            headImageLayoutParams = new RelativeLayout.LayoutParams(screenWidth, imageHeight);
                            userHomePageImage.setLayoutParams(headImageLayoutParams);
                            userHomePageImageDis.setLayoutParams(headImageLayoutParams);

                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) userInfoLayout.getLayoutParams();
                            // Example: width 1080 gives (int)(1080 / 1124 × 475) = 456 px, then
                            // minus the status-bar height and 74 dp in pixels.
                            infoTopMargin = (int) (screenWidth / 1124f * 475f) - DensityUtils.getStatusBarHeight(UserHomePageActivity.this) - DensityUtils.dp2px(UserHomePageActivity.this, 74f);
                            layoutParams.topMargin = infoTopMargin;
                            layoutParams.bottomMargin = DensityUtils.dp2px(UserHomePageActivity.this, 10f);
                            userInfoLayout.setLayoutParams(layoutParams);
                        } catch (Exception e) {
                            e.printStackTrace();
                            // If sizing from the view fails, the same layout is computed from the
                            // screen width instead.
                            adjustLayoutSizes();
                        }
                    } else {
                        adjustLayoutSizes();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            adjustLayoutSizes();
        }
    }

    /**
     * Fallback sizing that uses the screen width in place of the measured header width; the
     * arithmetic matches the layout listener.
     */
    private void adjustLayoutSizes() {
        try {
            // For a full-width header this gives the same result as the measured width.
            screenWidth = DensityUtils.getScreenWidth(this);

            //设置头部背景图的比例 1124/732 = 1.5355191
            imageHeight = (int) (screenWidth / imageAspectRatio);
            headImageLayoutParams = new RelativeLayout.LayoutParams(screenWidth, imageHeight);
            userHomePageImage.setLayoutParams(headImageLayoutParams);
            userHomePageImageDis.setLayoutParams(headImageLayoutParams);

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) userInfoLayout.getLayoutParams();
            //距离固定图片底部多少距离
            infoTopMargin = (int) (screenWidth / 1124f * 475f) - DensityUtils.getStatusBarHeight(this) - DensityUtils.dp2px(this, 74f);
            // The margin can come out negative on narrow screens or tall status bars, since it is
            // only computed and never clamped.
            layoutParams.topMargin = infoTopMargin;
            layoutParams.bottomMargin = DensityUtils.dp2px(this, 10f);
            userInfoLayout.setLayoutParams(layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the alias field of the IM friend record for the given account; the result code is
     * only logged, so a failure changes nothing on screen.
     */
    private void updateFriendAlias(String account, String alias) {
        Map<FriendFieldEnum, Object> fields = new HashMap<>();
        fields.put(FriendFieldEnum.ALIAS, alias);
        // The map carries only the ALIAS field, so other friend fields stay as they are.
        NIMClient.getService(FriendService.class).updateFriendFields(account, fields)
                .setCallback(new RequestCallbackWrapper<Void>() {
                    @Override
                    public void onResult(int code, Void result, Throwable exception) {
                        LogUtils.debug("Friend:" + code);
                    }
                });
    }

    /**
     * True (with a tip) while the user's ban is still running.
     */
    private boolean isAccountDisabled(DisableBean bean) {
        // Example: unbanTime 1000 s later than now counts as active; an unbanTime at or before now
        // does not. An empty reason falls back to the default toast text.
        if (null != bean && bean.getUnbanTime() > TimeUtils.currentSeconds()) {
            ToastUtils.show(StringUtils.isEmpty(bean.getReason()) ? "该账号已被封禁" : bean.getReason());
            return true;
        }
        return false;
    }

    /**
     * True (with a tip) when the given level is below the private-letter level stored with the
     * configuration (im_level, 0 = no limit).
     */
    private boolean isLevelTooLow(int level, UserExpBean exp) {
        // Reads the required level from the "config_data" store, with 0 when it is unset.
        int need = SPUtils.getInstance("config_data").getInt("im_level", 0);
        // A non-null exp record wins over the level argument; onClick passes null, so the viewer's
        // stored level is used.
        int current = null != exp ? exp.getLevel() : level;
        // Example: need 5 and current 3 shows the toast and returns true; need 0 lets any
        // non-negative level through.
        if (current < need) {
            ToastUtils.show("等级达到" + need + "级才能私信");
            return true;
        }
        return false;
    }

    /**
     * 是否显示和隐藏私信按钮--逻辑放这里
     */
    private void updatePrivateLetterVisibility(boolean isOfficial) {
        //我是否开启IM聊天
        if (!isOfficial && 1 == SPUtils.getInstance("config_data").getInt("im_status", 0)) {
            // The button shows only for non-official users when the "im_status" config value is 1.
            privateLetterBtn.setVisibility(View.VISIBLE);
            // The unread dot also needs the target's IM account, an IM login and an unread count
            // above 0.
            if (StringUtils.isEmpty(imAccountId)) {
                privateLetterRed.setVisibility(View.GONE);
            } else {
                // Without an IM login the unread count is not checked at all and the dot stays
                // hidden.
                if (AppPreferences.getInstance().isImLoggedIn()) {
                    privateLetterRed.setVisibility(IMSessionHelper.getUnreadCount(imAccountId) > 0 ? View.VISIBLE : View.GONE);
                } else {
                    privateLetterRed.setVisibility(View.GONE);
                }
            }
        } else {
            privateLetterBtn.setVisibility(View.GONE);
            privateLetterRed.setVisibility(View.GONE);
        }
    }

    /**
     * Exactly one label is selected for positions 0 to 2; any other value clears all three.
     */
    private void updateTabSelected(int position) {
        userHWorld.setSelected(position == 0);
        userHHand.setSelected(position == 1);
        userHAgree.setSelected(position == 2);
    }

    /**
     * Rejects a null intent before starting the activity through the framework utility.
     */
    @Override
    public void launchActivity(@NonNull Intent intent) {
        com.jess.arms.utils.Preconditions.checkNotNull(intent);
        com.jess.arms.utils.ArmsUtils.startActivity(intent);
    }

    /**
     * Rejects a null message before showing it as a snackbar.
     */
    @Override
    public void showMessage(@NonNull String message) {
        com.jess.arms.utils.Preconditions.checkNotNull(message);
        com.jess.arms.utils.ArmsUtils.snackbarText(message);
    }

    @Override
    public void showLoading() {
        showDialog();
    }

    /**
     * Reads the extras, sets up the header, app bar and refresh behaviour, then starts the first
     * load with loadDisableInfo.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        //沉浸式状态栏
        setStatusBar(needOffsetView);
        //初始化下勋章的列表数据
        setupBadgeList();

        // INVISIBLE keeps the rows' space while they are hidden. showUserInfo reveals the status
        // row and showBindFriends decides on the bind row.
        userStatusLayout.setVisibility(View.INVISIBLE);
        userBindLayout.setVisibility(View.INVISIBLE);

        try {
            // Missing extras give 0 for the ids and null for fromToView.
            userId = getIntent().getIntExtra("user", 0);
            targetIdNum = getIntent().getIntExtra("idNum", 0);
            fromToView = getIntent().getStringExtra("fromToView");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // On the viewer's own page the blacklist entry and follow button are hidden, since both
        // act on another user.
        if (UserPrefs.getUserId() == targetIdNum) {
            //自己隐藏掉黑名单
            titleBlackList.setVisibility(View.GONE);
            titleFocusRl.setVisibility(View.GONE);
        }

        //加载背景图片
        loadBackgroundImage();

        // Collapsing the header swaps the title-bar background and title avatar. The refresh
        // gesture is allowed only while the bar is fully expanded.
        appbarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (null != userBarTopBg && null != userLayout && null != titleHead && null != srlLayout) {
                    // Fully collapsed when the offset's magnitude reaches the total scroll range,
                    // e.g. offset -600 with range 600.
                    if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                        //滑动到最底部
                        userBarTopBg.setImageResource(R.drawable.ic_title_bar_y_bg);
                        userLayout.setVisibility(View.INVISIBLE);
                        titleHead.setVisibility(View.VISIBLE);
                    } else {
                        //滑动中
                        userBarTopBg.setImageResource(R.drawable.shape_fcf7e3_bg);
                        userLayout.setVisibility(View.VISIBLE);
                        titleHead.setVisibility(View.INVISIBLE);
                    }
                    if (null != srlLayout) {
                        // The offset is 0 only when fully expanded, so any collapse disables
                        // pull-to-refresh.
                        if (verticalOffset >= 0) {
                            srlLayout.setEnabled(true);
                        } else {
                            srlLayout.setEnabled(false);
                        }
                    } else {
                        return;
                    }
                }
            }
        });

        //设置AppBarLayout的拖动行为
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) appbarLayout.getLayoutParams();
        // The behavior is only set once layout params come from the coordinator; a null value
        // skips the drag setup.
        AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) layoutParams.getBehavior();
        if (behavior != null) {
            try {
                // Returning true always lets the app bar be dragged directly, not just scrolled
                // through its content.
                behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                    @Override
                    public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                        return true; // 允许拖动
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        srlLayout.setProgressBackgroundColorSchemeResource(R.color.white);
        srlLayout.setColorSchemeResources(R.color.colorPrimary);
        // The spinner scales as it appears and comes to rest 210 px from the top.
        srlLayout.setProgressViewEndTarget(true, 210);
        // A refresh repeats the ban and user load and tells the tab fragments which tab to reload.
        srlLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadDisableInfo();
                // The spinner is stopped by the "refresh_user_home_page_over" event, by
                // resetViews, or in showUserInfo for official users.
                EventBus.getDefault().post(currentTab, "refresh_user_home_page");
            }
        });
        // Initial load; it shows the loading dialog before the ban request.
        loadDisableInfo();
    }

    /**
     * Event-bus update of the charm count from elsewhere in the app.
     */
    @Subscriber(tag = "home_page_charm_refresh")
    public void charmRefresh(int num) {
        // Zero, negative and unchanged values are ignored, so an event cannot clear the count.
        if (num > 0 && charmNum != num) {
            charmNum = num;
            try {
                userCharmNum.setText(StringUtils.format(num));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //显示用户信息
    @Override
    public void showUserInfo(UserBean userBean) {
        // Every step is wrapped so that a failure in one part of the record does not stop the rest
        // of the page from updating.
        try {
            // With no user, the page is cleared and an empty pager built from the current fields.
            if (null == userBean) {
                resetViews(); //重置页面
                setupViewPager(); //重置Pager
                return;
            }
            this.userBean = userBean;
            //下拉刷新关闭掉
            try {
                // Only official users stop the spinner here; other pages wait for the tab
                // refresh-over event.
                if (userBean.getIs_official() != 0) {
                    if (null != srlLayout) {
                        if (srlLayout.isRefreshing()) {
                            srlLayout.setRefreshing(false);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                //1.加载背景图片
                backgroundImageUrl = userBean.getHome_bg();
                // Reloading the background also re-runs the header sizing.
                loadBackgroundImage();

                //2.一些基本信息或计算
                userId = userBean.getUserId();
                // Later presenter calls and the tab fragments use the id number from the record,
                // not the one from the intent.
                targetIdNum = userBean.getIdNum();
                avatarUrl = userBean.getAvatar();
                headPendantUrl = userBean.getAvatarPendant();
                nickName = userBean.getNickname();
                // Holds the raw remark name here; the branches below replace it with the value
                // actually shown.
                displayName = userBean.getRemarkName();
                charmNum = userBean.getCharm_value();
                idText = "" + userBean.getIdNum();

                //3.暖暖号和昵称
                if (userBean.getIdNum() == UserPrefs.getUserId()) {
                    //自己的情况
                    displayName = nickName;
                    //隐藏掉昵称
                    userNickName2.setVisibility(View.GONE);
                    // On the viewer's own page the follow controls and visit icon are hidden and
                    // the own-home title icon is shown.
                    titleFocusRl.setVisibility(View.GONE);
                    userVisit.setVisibility(View.INVISIBLE);
                    titleUserHome.setVisibility(View.VISIBLE);
                } else {
                    //别人的情况
                    titleFocusRl.setVisibility(View.VISIBLE);
                    //如果非官方情况下设置title 黑名单状态
                    if (userBean.getIs_official() == 0) {
                        // Official users keep the previous blacklist state and the title bar is
                        // not updated here.
                        this.blackState = userBean.getIs_blacklist();
                        updateBlackListState();
                    }

                    // Visibility is decided from the remark before the fallback: with no remark
                    // the nickname is shown once and the second line hides.
                    userNickName2.setVisibility(StringUtils.isEmpty(displayName) ? View.GONE : View.VISIBLE);
                    displayName = StringUtils.isEmpty(displayName) ? nickName : displayName;
                    userNickName2.setText("暖暖名称:" + nickName);
                    // The private-letter button needs both the viewer's own IM account in
                    // "im_data" and the target's IM account id.
                    if (!StringUtils.isEmpty(SPUtils.getInstance("im_data").getString("im_acc_id", "")) && null != userBean.getExt() && !StringUtils.isEmpty(userBean.getExt().getIm_accid())) {
                        imAccountId = userBean.getExt().getIm_accid();
                        //6.是否显示和隐藏私信按钮和红点--混合在里面
                        updatePrivateLetterVisibility(userBean.getIs_official() != 0);
                    } else {
                        privateLetterBtn.setVisibility(View.GONE);
                        privateLetterRed.setVisibility(View.GONE);
                    }
                }

                // An active ban replaces the name with a prefix plus the id number, clears both
                // avatars and shows a disabled signature.
                if (null != this.disableBean && this.disableBean.getUnbanTime() > TimeUtils.currentSeconds()) {
                    userNickName.setText("暖暖" + idText);
                    titleHead.setUserHead("");
                    userHead.setUserHead("");
                    userSignature.setText(UserPrefs.getInstance().getDisabledSignature());
                    userNickName2.setVisibility(View.GONE);
                } else {
                    userNickName.setText(displayName);
                    //4.设置头像框
                    titleHead.bindData(avatarUrl, headPendantUrl, titleHead, HeadPendantRelativeLayout.ViewType.relativeLayout);
                    userHead.bindData(avatarUrl, headPendantUrl, userHead, HeadPendantRelativeLayout.ViewType.constraintLayout);
                    //5.设置签名
                    userSignature.setText(userBean.getUser_sign());
                }
                // The id and signature rows are shown on every successful load, banned or not.
                userIdCopy.setVisibility(View.VISIBLE);
                userIdNum.setVisibility(View.VISIBLE);
                userSignature.setVisibility(View.VISIBLE);
                userIdNum.setText("暖暖号：" + idText);

                //9.关注粉丝以及获赞数量
                agreeCollNum = userBean.getAgree_num() + userBean.getCollection_num();
                // Counts go through StringUtils.format before display.
                userFollow.setText(StringUtils.format(userBean.getFollow_num()));
                userFans.setText(StringUtils.format(userBean.getFans_num()));
                userAgreeColl.setText(StringUtils.format(agreeCollNum));

                //10.设置等级信息
                if (null != userBean.getUser_exp()) {
                    // A null user_exp keeps the previous level values in place, but level.setData
                    // below still receives the null.
                    userExpBean = userBean.getUser_exp();
                    levelValue = userBean.getUser_exp().getLevel();
                }
                level.setData(userBean.getUser_exp());

                // The full achievement list goes to the adapter; the count below includes only
                // entries with a level above 0.
                badgeAdapter.setData2(userBean.getUser_achievement());
                // Example: levels 0, 2, 0, 1 and 3 give "3 枚".
                int num = 0;
                for (int i = 0; i < userBean.getUser_achievement().size(); i++) {
                    if (userBean.getUser_achievement().get(i).getLevel() > 0) {
                        num += 1;
                    }
                }
                tvBadgeNumber.setText(num + " 枚");
            } catch (OutOfMemoryError | Exception e) {
                e.printStackTrace();
            }

            // Plain string copies of the counts, kept apart from the formatted text in the views.
            fansCount = userBean.getFans_num() + "";
            agreeCount = userBean.getAgree_num() + "";
            userCharmNum.setText(StringUtils.format(charmNum));

            //获取是否为VIP
            if (UserPrefs.getInstance().isVip(userBean.getVip_time())) {
                // VIP status comes from the record's vip_time through UserPrefs.
                userVip.setVisibility(View.VISIBLE);
            } else {
                userVip.setVisibility(View.GONE);
            }
            // Kept for the blacklist menu; any non-zero value shows the official icon and hides
            // the cancel-black button.
            officialType = userBean.getIs_official();
            if (userBean.getIs_official() == 0) {
                userOfficial.setVisibility(View.GONE);
            } else {
                userOfficial.setVisibility(View.VISIBLE);
                // Overrides the cancel-black button that updateBlackListState may have shown on an
                // earlier load.
                titleCancelBlack.setVisibility(View.GONE);
            }
            //10.官方图标
            new OfficialBadgeHelper().showOfficialIcon(this, userOfficial, userBean.getIs_official(), userBean.getAuditOfficial() == null ? "" : userBean.getAuditOfficial().getIcon(), userBean.getAuditOfficial() == null ? "" : userBean.getAuditOfficial().getTitle());

            // Reset from the record on each load, overwriting any value set by
            // updateBlackListState.
            followState = userBean.getFollowState();
            // -1 and 0 both mean not followed; 1 and 2 choose different selected texts.
            if (followState == -1 || followState == 0) {
                titleFocus.setText(R.string.square_focus_jia);
                titleFocus.setSelected(false);
            } else {
                // Codes outside -1 to 2 leave the button text and selection as they were.
                switch (followState) {
                    case 1:
                        titleFocus.setText(R.string.square_focus_s);
                        titleFocus.setSelected(true);
                        break;
                    case 2:
                        titleFocus.setText(R.string.square_focus_a);
                        titleFocus.setSelected(true);
                        break;
                }
            }
            //用户自定义状态
            try {
                // The status row appears only when the name and icon are both non-empty, and
                // nothing here hides it again.
                if (null != userBean.getStatus_tab() && !StringUtils.isEmpty(userBean.getStatus_tab().getName()) && !StringUtils.isEmpty(userBean.getStatus_tab().getIcon())) {
                    userStatusLayout.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().loadImage(this, ImageLoader.getFullUrl(userBean.getStatus_tab().getIcon()), userStatusIv);
                    userStatusTv.setText(userBean.getStatus_tab().getName());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The pager is rebuilt only after all fields above are updated, because each fragment
            // captures them.
            setupViewPager();
            // Bound friends are requested last; the result arrives in showBindFriends.
            mPresenter.loadBindRelations(String.valueOf(targetIdNum));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the component with this screen as the view and injects the presenter.
        DaggerUserHomePageComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    /**
     * Single handler for all bound click targets, dispatched by view id.
     */
    @OnClick({R.id.level, R.id.ll_badge, R.id.title_black_list, R.id.title_cancel_black, R.id.title_focus,
            R.id.user_id_copy, R.id.user_follow_layout, R.id.user_fans_layout, R.id.user_agree_coll_layout,
            R.id.user_h_world, R.id.user_h_hand, R.id.user_h_agree, R.id.private_letter_btn, R.id.title_back,
            R.id.user_visit, R.id.title_user_home, R.id.user_charm_num_layout, R.id.user_bind_layout})
    public void onClick(View view) {
        // Each tab id sets currentTab, the labels and the pager page together, jumping without
        // animation.
        int id = view.getId();
        if (id == R.id.title_back) {
            getSoundTwo();
            killMyself();
        } else if (id == R.id.user_h_world) {
            getSoundOne();
            currentTab = 0;
            updateTabSelected(currentTab);
            userPageVp.setCurrentItem(currentTab, false);
        } else if (id == R.id.user_h_hand) {
            getSoundOne();
            currentTab = 1;
            updateTabSelected(currentTab);
            userPageVp.setCurrentItem(currentTab, false);
        } else if (id == R.id.user_h_agree) {
            getSoundOne();
            currentTab = 2;
            updateTabSelected(currentTab);
            userPageVp.setCurrentItem(currentTab, false);
        } else if (id == R.id.title_focus) {
            getSoundOne();
            // Follow requires login; the intercept returns true when it handles the tap itself.
            if (LoginChecker.getInstance().intercept(this, 0)) {
                return;
            }
            //未关注时需检查账号是否被禁用
            if (-1 == followState || 0 == followState) {
                // The ban check applies only when following; unfollowing is allowed during a ban.
                if (isAccountDisabled(disableBean)) return;
            }
            // Sends the current follow code; onFollowResult receives it back and switches the
            // button.
            mPresenter.addUserRelation(targetIdNum, userId, followState);
        } else if (id == R.id.title_cancel_black) {
            // Removes the blacklist entry using the current state, with no confirmation popup.
            getSoundOne();
            //取消拉黑
            mPresenter.removeUser(targetIdNum, blackState);
        } else if (id == R.id.user_follow_layout) {
            getSoundOne();
            // The list title is built from the name currently shown, which may be a remark or the
            // ban placeholder.
            FocusFansActivity.start(this, userNickName.getText().toString() + "的关注", targetIdNum, UserPrefs.getUserId() == targetIdNum);
        } else if (id == R.id.user_fans_layout) {
            getSoundOne();
            FocusFansActivity.start(this, userNickName.getText().toString() + "的粉丝", targetIdNum, UserPrefs.getUserId() == targetIdNum);
        } else if (id == R.id.user_agree_coll_layout) {
            getSoundOne();
            new XPopup.Builder(this).asCustom(new AgreeCollNumPopup(this, true, agreeCollNum + "")).show();
        } else if (id == R.id.title_black_list) {
            getSoundOne();
            showBlackListPopup();
        } else if (id == R.id.user_id_copy) {
            // Copies the shown name and the id number as two lines.
            ClipboardUtils.copyText(this, "昵称:" + userNickName.getText().toString() + "\n暖暖号:" + idText);
        } else if (id == R.id.level || id == R.id.ll_badge) {
            getSoundOne();
            // Level and badge rows both open the achievement screen by id number.
            OtherLevelAchieveActivity.start(this, targetIdNum);
        } else if (id == R.id.private_letter_btn) {
            getSoundOne();
            // Private letters pass checks in order: login, viewed account not banned, viewer's
            // level, IM account present, user loaded, and not blocked.
            if (LoginChecker.getInstance().intercept(this, 0)) return;
            if (isAccountDisabled(disableBean)) return;
            // The viewer's own stored level is checked, not the viewed user's.
            if (isLevelTooLow(UserPrefs.getLevel(), null)) return;
            if (StringUtils.isEmpty(imAccountId)) {
                ToastUtils.show("该用户还没有私信账号");
            } else {
                // The loaded user is stamped with the current userId before it is passed to the
                // chat screen.
                if (null != userBean) {
                    //设置id
                    userBean.setUserId(userId);
                } else {
                    ToastUtils.show("没有用户信息，不能私信");
                    return;
                }
                // Uses the record's blacklist code, not blackState: codes 2 and 3 block the chat.
                if (2 == userBean.getIs_blacklist() || 3 == userBean.getIs_blacklist()) {
                    ToastUtils.show("对方已设置，你不能私聊TA");
                    return;
                }

                //如果是直接从聊天跳转回来
                if ("IM_CHAT".equals(fromToView)) {
                    // Opened from a chat, so finishing returns to it instead of stacking another
                    // chat.
                    killMyself();
                } else {
                    // Opening the chat hides the unread dot right away, without waiting for a
                    // refresh.
                    IMP2PActivity.startWithUser(this, userBean, false);
                    privateLetterRed.setVisibility(View.GONE);
                    //埋点
                    try {
                        EventTracker.track(EventTracker.EVENT_PRIVATE_LETTER, "" + userBean.getIdNum());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else if (id == R.id.user_charm_num_layout) {
            getSoundOne();
            new XPopup.Builder(this).asCustom(new AgreeCollNumPopup(this, false, charmNum + "")).show();
        } else if (id == R.id.user_visit || id == R.id.title_user_home) {
            getSoundOne();
            // Both icons open the other home screen with the cached profile values and blacklist
            // state.
            UserHomeActivity.launchWithCharm(this, userId, targetIdNum, charmNum, avatarUrl, nickName, headPendantUrl, blackState);
        } else if (id == R.id.user_bind_layout) {
            // Passes displayName, which may be a remark rather than the account nickname.
            BindRelationActivity.start(this, userId, targetIdNum, avatarUrl, headPendantUrl, displayName);
        }
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // Layout used by the base activity for this screen.
        return R.layout.activity_user_home_page;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and @OnClick handlers to the inflated layout.
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A failed reload here is only logged.
        try {
            //需要时重新加载用户信息
            if (needsRefresh) {
                // Cleared before the reload so one event causes at most one reload.
                needsRefresh = false;
                mPresenter.loadUser(targetIdNum);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscriber(tag = "refresh_user_home_page_over")
    public void refreshUserHomePage(boolean isOver) {
        // Only a true value stops the spinner; false leaves it running.
        if (isOver && null != srlLayout) {
            if (srlLayout.isRefreshing()) {
                srlLayout.setRefreshing(false);
            }
        }
    }

    @Subscriber(tag = "refresh_follow_state")
    public void refreshUser(boolean needsRefresh) {
        // No reload happens now; onResume acts on the flag.
        this.needsRefresh = needsRefresh;
    }

    @Override
    public void onFollowResult(int state) {
        // The state is the code that was sent with the request. Example: -1 becomes 1 and 0
        // becomes 2 (followed texts), while 1 becomes -1 and 2 becomes 0 (add text).
        switch (state) {
            case -1:
                followState = 1;
                titleFocus.setText(R.string.square_focus_s);
                titleFocus.setSelected(true);
                break;
            case 0:
                followState = 2;
                titleFocus.setText(R.string.square_focus_a);
                titleFocus.setSelected(true);
                break;
            case 1:
                followState = -1;
                titleFocus.setText(R.string.square_focus_jia);
                titleFocus.setSelected(false);
                break;
            case 2:
                followState = 0;
                titleFocus.setText(R.string.square_focus_jia);
                titleFocus.setSelected(false);
                break;
        }
        // Two posts on the same tag, one with true and one with the new code, so subscribers of
        // either type are notified.
        EventBus.getDefault().post(true, "refresh_follow_state");
        EventBus.getDefault().post(followState, "refresh_follow_state");
        // Cleared because the user is reloaded directly below, so onResume need not reload again.
        needsRefresh = false;
        //重新加载用户信息
        mPresenter.loadUser(targetIdNum);
    }

    @Override
    public void onBlackStatusChanged(int state) {
        // The state is the code that was sent to the presenter; 0 and 1 swap, 2 and 3 swap.
        // Example: 2 becomes 3.
        switch (state) {
            case 0:
                blackState = 1;
                break;
            case 1:
                blackState = 0;
                break;
            case 2:
                blackState = 3;
                break;
            case 3:
                blackState = 2;
                break;
            // Code 3012 only shows the notice popup and leaves blackState unchanged.
            case 3012:
                new XPopup.Builder(this).asCustom(
                        new BaseCenterCatPopup(this, getResources().getString(R.string.popup_black_bind_notice), R.drawable.ic_know_icon_btn, null)
                ).show();
                break;
        }
        // Every code except 3012 is posted on "im_chat_to_user_black" and updates the title bar;
        // an unknown code keeps the old state but is still posted.
        if (3012 != state) {
            EventBus.getDefault().post(blackState, "im_chat_to_user_black");
            updateBlackListState();
        }
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void onNicknameChanged(String newNickname) {
        // An empty new remark falls back to the nickname and hides the second name line.
        displayName = StringUtils.isEmpty(newNickname) ? nickName : newNickname;
        userNickName2.setVisibility(StringUtils.isEmpty(newNickname) ? View.GONE : View.VISIBLE);
        userNickName.setText(displayName);
        userNickName2.setText("暖暖名称:" + nickName);
        // Only the first tab fragment receives the new display name.
        if (null != pageFragments && pageFragments.size() > 0) {
            pageFragments.get(0).setData(displayName);
        }
    }

    @Subscriber(tag = "refresh_visit_state")
    public void refreshVisit(boolean visit) {
        try {
            // Reloads the user whatever the event value is.
            mPresenter.loadUser(targetIdNum);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void hideLoading() {
        hideDialog();
    }

    //绑定的人列表
    @Override
    public void showBindFriends(List<BindRelationTabBean.UserListBean> userList) {
        // Keyed by each entry's user, so repeated users appear once and the later avatar wins.
        Map<Object, String> map = new ArrayMap<>();
        for (BindRelationTabBean.UserListBean bean : userList) {
            map.put(bean.getUser(), bean.getAvatar());
        }
        // The avatar order follows the map's iteration order, not the order of the list.
        List<String> avatars = new ArrayList<>(map.values());
        if (avatars.size() > 0) {
            userBindLayout.setVisibility(View.VISIBLE);
            userNoBindBtn.setVisibility(View.GONE);
            // Example: 5 distinct users give "等5个朋友" with three heads shown; 2 users give "2个朋友"
            // with the third head hidden.
            userHeadBindNum.setText((avatars.size() > 3 ? "等" : "") + avatars.size() + "个朋友");
            // The first head is always bound when the list is non-empty; the others are shown or
            // hidden by count.
            userHeadBind1.bindData(avatars.get(0), "", userHeadBind1, HeadPendantRelativeLayout.ViewType.linearLayout);
            if (avatars.size() > 1) {
                userHeadBind2.bindData(avatars.get(1), "", userHeadBind2, HeadPendantRelativeLayout.ViewType.linearLayout);
                userHeadBind2.setVisibility(View.VISIBLE);
                if (avatars.size() > 2) {
                    userHeadBind3.bindData(avatars.get(2), "", userHeadBind3, HeadPendantRelativeLayout.ViewType.linearLayout);
                    userHeadBind3.setVisibility(View.VISIBLE);
                } else {
                    userHeadBind3.setVisibility(View.GONE);
                }
            } else {
                userHeadBind2.setVisibility(View.GONE);
                userHeadBind3.setVisibility(View.GONE);
            }
        } else {
            userBindLayout.setVisibility(View.GONE);
            userNoBindBtn.setVisibility(View.VISIBLE);
        }
    }

}
