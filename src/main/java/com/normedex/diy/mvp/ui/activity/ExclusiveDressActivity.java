/*
 * Shows a dress-up screen with two tabs, head pendants at index 0 and spatial backgrounds at index
 * 1, each a list fragment held in a ViewPager2 whose swiping is turned off. A list item is chosen
 * elsewhere and arrives through the "set_exclusive_buy_dress" event, which stores it in
 * headPendantBean and redraws the bottom button. Tapping that button routes by login, ownership
 * (isExt), wear state (isUse) and obtainType to presenter calls that wear, take off or buy the
 * item. The presenter answers through onDressObtainResult and onDressWearResult, which update the
 * bean, save the worn id in UserPrefs and post EventBus tags so the lists and header redraw.
 * tabIndex is shared by all these steps and decides whether a call targets the pendant or the
 * background.
 */
package com.normedex.diy.mvp.ui.activity;

import com.normedex.diy.utils.ToastUtils;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.lxj.xpopup.XPopup;
import com.normedex.diy.R;
import com.normedex.diy.base.LBaseActivity;
import com.normedex.diy.base.LBaseFragment;
import com.normedex.diy.di.component.DaggerExclusiveDressComponent;
import com.normedex.diy.mvp.presenter.ExclusiveDressPresenter;
import com.normedex.diy.mvp.ui.entity.HeadPendantBean;
import com.normedex.diy.mvp.ui.fragment.ExclusiveDListFragment;
import com.normedex.diy.mvp.ui.popup.BindRelationTwoPopup;
import com.normedex.diy.mvp.ui.sharedp.UserPrefs;
import com.normedex.diy.utils.AdManager;
import com.normedex.diy.utils.DensityUtils;
import com.normedex.diy.utils.ImageLoader;
import com.normedex.diy.utils.SPUtils;
import com.normedex.diy.utils.TimeUtils;
import com.normedex.diy.widget.HeadPendantRelativeLayout;
import com.normedex.diy.widget.MSwipeRefreshLayout;

import com.normedex.diy.mvp.contract.ExclusiveDressContract;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.normedex.diy.mvp.ui.listener.CompleteCallback;
import com.normedex.diy.mvp.ui.listener.ViewClickListener;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * The "isMy" intent flag splits the screen into two modes: with it, owned items are listed and the
 * VIP bar and the "my" shortcut are hidden; without it, the shop mode shows price and VIP labels.
 */
public class ExclusiveDressActivity extends LBaseActivity<ExclusiveDressPresenter> implements ExclusiveDressContract.View{

    @BindView(R.id.title_choose)
    TextView titleChoose;
    @BindView(R.id.title_right_my)
    ImageView titleRightMy;
    @BindView(R.id.user_gold_num)
    TextView userGoldNum;
    @BindView(R.id.become_vip_layout)
    RelativeLayout becomeVipLayout;
    @BindView(R.id.image_become_vip)
    ImageView imageBecomeVip;
    @BindView(R.id.exclusive_dress_top_bg)
    ImageView exclusiveDressTopBg;
    @BindView(R.id.exclusive_dress_head)
    TextView exclusiveDressHead;
    @BindView(R.id.exclusive_dress_spatial)
    TextView exclusiveDressSpatial;
    @BindView(R.id.user_page_vp)
    ViewPager2 userPageVp;
    @BindView(R.id.srl_layout)
    MSwipeRefreshLayout srlLayout;
    @BindView(R.id.user_head)
    HeadPendantRelativeLayout userHead;
    @BindView(R.id.tv_bottom_content)
    TextView tvBottomContent;
    @BindView(R.id.image_bottom_money)
    ImageView imageBottomMoney;
    @BindView(R.id.ll_bottom_get)
    LinearLayout llBottomGet;
    @BindView(R.id.appbar_top_layout)
    RelativeLayout appbarTopLayout;
    @BindView(R.id.appbar_layout)
    AppBarLayout appbarLayout;
    @BindView(R.id.needOffsetView)
    View needOffsetView;

    /**
     * Top image sizing state, filled once by adjustTopBgLayout after the first layout pass; the
     * height is always derived from the width divided by aspectRatio.
     */
    private RelativeLayout.LayoutParams topBgLayoutParams;
    private int topBgWidth = 0;
    private int topBgHeight = 0;
    private float aspectRatio = 1.5460798F;
    private int appbarTopMargin = 0;

    /**
     * Read once from the intent in initData and passed to both list fragments, so the mode can't
     * change for the life of this activity.
     */
    private boolean isMy = false;
    /**
     * The item chosen in the current list, or null before any choice; every bottom-button action
     * reads it, and the result callbacks change its isExt, isUse and select flags in place.
     */
    private HeadPendantBean headPendantBean;

    private List<LBaseFragment> fragments = new ArrayList<>();
    /**
     * 0 means the head pendant tab and 1 the spatial tab; set from the intent and by the two tab
     * headers, then read when each presenter call is made to pick pendant or background.
     */
    private int tabIndex = 0;

    @Override
    public int initView(@Nullable Bundle bundle) {
        return R.layout.activity_exclusive_dress;
    }

    @Override
    public void initData(@Nullable Bundle bundle) {
        // Both extras use the same keys that launch writes; a missing extra falls back to shop
        // mode on tab 0.
        setStatusBar(needOffsetView);
        isMy = getIntent().getBooleanExtra("isMy",false);
        tabIndex = getIntent().getIntExtra("checkPosition",0);
        titleChoose.setText(isMy?"我的装扮":"");
        userGoldNum.setText(UserPrefs.getInstance().getGoldText());

        // Pull-to-refresh is allowed only when the app bar is fully expanded (offset 0); once it
        // collapses even a little the offset turns negative and refresh is disabled, so a downward
        // scroll re-expands the bar instead of starting a refresh.
        appbarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (srlLayout != null){
                    if (verticalOffset >= 0){
                        srlLayout.setEnabled(true);
                    }else{
                        srlLayout.setEnabled(false);
                    }

                }
            }
        });
        // The cast assumes the app bar sits in a CoordinatorLayout with an AppBarLayout.Behavior;
        // canDrag returning true lets the bar be dragged by touches on the bar itself.
        AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) appbarLayout.getLayoutParams()).getBehavior();
        if (behavior != null) {
            try {
                behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                    @Override
                    public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                        return true;
                    }
                });
            }catch (Exception exception){
                exception.printStackTrace();
            }
        }
        srlLayout.setProgressBackgroundColorSchemeResource(R.color.white);
        srlLayout.setColorSchemeResources(R.color.colorPrimary);
        // The spinner ends its pull at 210 px, scaled so it clears the tall header area.
        srlLayout.setProgressViewEndTarget(true, 210);
        srlLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The list fragments reload on this tag; this activity also subscribes to it in
                // loadRefresh, where true does nothing and only a later false stops the spinner.
                EventBus.getDefault().post(true,"refresh_load_exclusive_dress");
                // Fallback: if no false event arrives, the spinner is stopped after 15 seconds so
                // it can't spin forever.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (srlLayout != null && srlLayout.isRefreshing()){
                            srlLayout.setRefreshing(false);
                        }
                    }
                },15000);
            }
        });

        if (isMy){
            becomeVipLayout.setVisibility(View.GONE);
            titleRightMy.setVisibility(View.GONE);
        }else{
            titleRightMy.setVisibility(View.VISIBLE);
            // The stored VIP time is compared in seconds against the current time in milliseconds
            // divided by 1000.
            int vipTime = SPUtils.getInstance().getInt("user_vip_time",0);
            // Negative hides the VIP bar; 0 shows it with its default image; a time later than now
            // shows the renew image; a time already past shows the default image again.
            if (vipTime < 0){
                becomeVipLayout.setVisibility(View.GONE);
            }else if (vipTime == 0){
                becomeVipLayout.setVisibility(View.VISIBLE);
            }else if (vipTime > (TimeUtils.getCurrentTimeMillis() / 1000L)){
                becomeVipLayout.setVisibility(View.VISIBLE);
                imageBecomeVip.setImageDrawable(getResources().getDrawable(R.drawable.head_pendant_renew_vip));
            }else{
                becomeVipLayout.setVisibility(View.VISIBLE);
            }
        }


        // The "my" shortcut opens a new instance of this screen in owned mode on the current tab,
        // or asks for login through the "login_popup_visible" event.
        titleRightMy.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                if (UserPrefs.getInstance().isLogin()){
                    launch(ExclusiveDressActivity.this,true,tabIndex);
                }else{
                    EventBus.getDefault().post(ExclusiveDressActivity.this,"login_popup_visible");
                }
            }
        });

        // The layout listener is registered before the pager is built, and it runs only after the
        // first layout pass gives the image a width.
        adjustTopBgLayout();
        setupViewPager();
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Injects mPresenter, which every purchase and wear call below depends on.
        DaggerExclusiveDressComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void hideLoading() {
        hideDialog();
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void showLoading() {
        showDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Binds the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }

    /** 初始化ViewPager */
    private void setupViewPager() {
        // Sets header state and the top image for the starting tab before the pager exists.
        selectTab(tabIndex);
        fragments.add(ExclusiveDListFragment.newInstance(isMy,0));
        fragments.add(ExclusiveDListFragment.newInstance(isMy,1));

        // The adapter hands back the same two fragment instances from the list rather than
        // creating new ones; the count is fixed at two, matching the two tab indexes.
        userPageVp.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return fragments.get(position);
            }

            @Override
            public int getItemCount() {
                return fragments.size();
            }
        });
        // Swiping is off, so pages change only through setCurrentItem from the tab headers or the
        // initial tab.
        userPageVp.setUserInputEnabled(false);
        // The callback does not write tabIndex; it only redraws header state, which stays in step
        // because every setCurrentItem call here is preceded by setting tabIndex.
        userPageVp.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                userPageVp.setCurrentItem(position, false);
                selectTab(position);
            }
        });
        // No animation, so a start on tab 1 opens straight onto the spatial page.
        userPageVp.setCurrentItem(tabIndex, false);
    }

    /**
     * Sets the visibility, label and icon of the bottom button from the chosen bean; any parse
     * failure is caught by the outer try and leaves whatever parts were already set.
     */
    private void updateBottomButton(HeadPendantBean bean) {

        try {
            if (llBottomGet != null){
                // Null is passed by selectTab when switching tabs, so a choice from the other tab
                // never keeps the button visible.
                if (bean == null){
                    llBottomGet.setVisibility(View.GONE);
                    return;
                }

                // An item that was deselected hides the button even though the bean is kept in
                // headPendantBean.
                if (!bean.isSelect()){
                    llBottomGet.setVisibility(View.GONE);
                }else{
                    llBottomGet.setVisibility(View.VISIBLE);

                    // In owned mode the item is owned by definition, so only wear or take-off is
                    // offered, picked by isUse: 1 offers take-off, anything else offers wear.
                    if (isMy){
                        imageBottomMoney.setVisibility(View.GONE);
                        if (bean.getIsUse() == 1){
                            tvBottomContent.setText("取消装扮");
                        }else{
                            tvBottomContent.setText("立即装扮");
                        }
                    }else{
                        // The shop mode treats an owned item the same way as owned mode.
                        if (bean.getIsExt() == 1){//已经拥有去使用、取消使用
                            imageBottomMoney.setVisibility(View.GONE);
                            if (bean.getIsUse() == 1){
                                tvBottomContent.setText("取消装扮");
                            }else{
                                tvBottomContent.setText("立即装扮");
                            }

                        }else{//未拥有
                            // Not owned: each obtainType sets its own icon and label; a type other
                            // than 5, 3 or 2 leaves the previous label and icon unchanged.
                            if (bean.getObtainType() == 5){
                                imageBottomMoney.setImageDrawable(getResources().getDrawable(R.drawable.user_vip_s_icon));
                                if (UserPrefs.getInstance().isVip()){
                                    tvBottomContent.setText(" 获取");
                                }else{
                                    tvBottomContent.setText(" 成为VIP获取");
                                }

                                imageBottomMoney.setVisibility(View.VISIBLE);
                            }
                            // Price is a decimal string; it must parse as a double here, and a
                            // NumberFormatException falls to the outer catch.
                            if (bean.getObtainType() == 3){
                                imageBottomMoney.setImageDrawable(getResources().getDrawable(R.drawable.task_money));
                                if (Double.parseDouble(bean.getPrice()) > 0){
                                    imageBottomMoney.setVisibility(View.VISIBLE);
                                    // The price is rounded for display, for example "12.6" shows
                                    // as 13 followed by the label text.
                                    tvBottomContent.setText(Math.round(Double.parseDouble(bean.getPrice()))+" 立即获取");
                                }else{
                                    imageBottomMoney.setVisibility(View.GONE);
                                    tvBottomContent.setText("获取");
                                }
                            }
                            // Type 2 shows the video icon, swapped for the VIP icon when the user
                            // is VIP because purchaseDress then skips the video.
                            if (bean.getObtainType() == 2){
                                imageBottomMoney.setVisibility(View.VISIBLE);
                                imageBottomMoney.setImageDrawable(getResources().getDrawable(R.drawable.ic_spatial_video_get));
                                if (UserPrefs.getInstance().isVip()){
                                    imageBottomMoney.setImageDrawable(getResources().getDrawable(R.drawable.user_vip_s_icon));
                                }
                                tvBottomContent.setText("获取");
                            }

                        }


                    }


                }



            }

        }catch (Exception exception){
            exception.printStackTrace();
        }
    }

    /**
     * One handler serves the two tab headers, the VIP image, the bottom button, the back button
     * and the gold count.
     */
    @OnClick({R.id.exclusive_dress_head,R.id.exclusive_dress_spatial,R.id.image_become_vip,R.id.ll_bottom_get,R.id.title_back,R.id.user_gold_num})
    public void onClick(View view) {
        switch (view.getId()){
            // Both tab cases set tabIndex first, so onPageSelected and later presenter calls see
            // the new tab.
            case R.id.exclusive_dress_head :
                getSoundOne();
                tabIndex = 0;
                selectTab(0);
                userPageVp.setCurrentItem(tabIndex, false);
                break;
            case R.id.exclusive_dress_spatial :
                getSoundOne();
                tabIndex = 1;
                selectTab(1);
                userPageVp.setCurrentItem(tabIndex, false);
                break;

            case R.id.title_back: {
                getSoundTwo();
                killMyself();
                break;
            }
            // The gold count and the VIP image both open VipActivity, each with its own title
            // string, and both require login.
            case R.id.user_gold_num: {
                getSoundOne();
                if (UserPrefs.getInstance().isLogin()){
                    VipActivity.startActivity(this,"充值中心");
                }else{
                    EventBus.getDefault().post(this,"login_popup_visible");
                }

                break;
            }
            case R.id.image_become_vip: {
                getSoundTwo();
                if (UserPrefs.getInstance().isLogin()){
                    VipActivity.startActivity(this,"开通会员");
                }else{
                    EventBus.getDefault().post(this,"login_popup_visible");
                }

                break;
            }
            case R.id.ll_bottom_get: {
                getSoundOne();
                onBottomButtonClick();
                break;
            }

        }
    }

    /**
     * Decides what the bottom button does; it must match the label chosen in updateBottomButton so
     * the action fits the text shown.
     */
    private void onBottomButtonClick() {
        if (UserPrefs.getInstance().isLogin()){
            if (headPendantBean == null){
                return;
            }
            if (isMy){
                toggleDressWear();
            }else {
                // Owned items skip payment and only toggle wearing.
                if (headPendantBean.getIsExt() == 1){
                    toggleDressWear();
                }else{
                    // The three obtainType checks are separate ifs, not else-ifs, but a bean has a
                    // single type, so at most one runs.
                    if (headPendantBean.getObtainType() == 5){//打开VIP
                        if (UserPrefs.getInstance().isVip()){
                            purchaseDress();
                        }else{
                            VipActivity.startActivity(this,"开通会员");
                        }
                    }
                    if (headPendantBean.getObtainType() == 3){//金币
                        try {
                        // Prices above zero are checked against the gold balance; zero or less is
                        // charged directly, which passes a price of 0 to the presenter.
                        if (Double.parseDouble(headPendantBean.getPrice()) > 0){
                            imageBottomMoney.setVisibility(View.VISIBLE);
                            // Compares the rounded price with the balance, for example price
                            // "99.5" rounds to 100, so a balance of 99 opens the recharge popup
                            // and a balance of 100 goes on to chargeDressPrice.
                            if ((int)Math.round(Double.parseDouble(headPendantBean.getPrice())) > UserPrefs.getInstance().getGoldCount()){
                                new XPopup.Builder(this)
                                        .asCustom(new BindRelationTwoPopup(this, BindRelationTwoPopup.PopupType.HEAD_PENDANT_RECHARGE,"喵爪不足啦！无法购买哦", new OnConfirmListener() {
                                            @Override
                                            public void onConfirm() {
                                                VipActivity.startActivity(ExclusiveDressActivity.this,"充值中心");
                                            }
                                        },null))
                                        .show();
                            }else{
                                chargeDressPrice();
                            }
                        }else{
                            imageBottomMoney.setVisibility(View.GONE);
                            chargeDressPrice();
                        }
                        }catch (NumberFormatException exception){
                            exception.printStackTrace();
                        }
                    }
                    // Type 2 goes to purchaseDress, which charges nothing: a VIP gets the item at
                    // once and others must finish a reward video first.
                    if (headPendantBean.getObtainType() == 2){//视频
                        purchaseDress();
                    }
                }
            }

        }else{
            EventBus.getDefault().post(this,"login_popup_visible");
        }



    }

    /**
     * Hides the bottom button when the home UI is refreshed, so no action runs against a bean from
     * before that refresh.
     */
    @Subscriber(tag = "home_ui_refresh")
    public void loginRefresh(boolean show){
        try {
            llBottomGet.setVisibility(View.GONE);
        }catch (Exception exception){
            exception.printStackTrace();
        }

    }


    /**
     * Only a false value stops the spinner; the true value that onRefresh posts to the same tag is
     * ignored here.
     */
    @Subscriber(tag = "refresh_load_exclusive_dress")
    public void loadRefresh(boolean show){
        try {
            if (!show){
                if (srlLayout.isRefreshing()){
                    srlLayout.setRefreshing(false);
                }
            }
        }catch (Exception exception){
            exception.printStackTrace();
        }

    }

    /**
     * Re-reads the balance from UserPrefs; onDressObtainResult posts this tag after a gold
     * purchase.
     */
    @Subscriber(tag = "gold_ui_refresh")
    public void goldRefresh(boolean refresh){
        try {
            userGoldNum.setText(UserPrefs.getInstance().getGoldText());
        }catch (Exception exception){
            exception.printStackTrace();
        }

    }

    /**
     * Both branches end in the same presenter call, chosen by tabIndex: the pendant content for
     * tab 0, the background for tab 1.
     */
    private void purchaseDress() {
        if (UserPrefs.getInstance().isVip()){
            if (tabIndex == 0){
                mPresenter.wearPendant(headPendantBean.getContent());
            }else{
                mPresenter.applyBackground(headPendantBean.getBg());
            }
        }else{
            // This is paired with the setTouchEnabled(true) calls in both ad callbacks, so a failed
            // ad does not leave the screen without touches.
            setTouchEnabled(false);
            // The reward video runs under this activity's class name; touches stay blocked until
            // one of the two callbacks runs.
            AdManager.getInstance().showRewardVideo(getLocalClassName(), this, new CompleteCallback() {
                @Override
                public void onFailed() {
                    setTouchEnabled(true);
                }

                @Override
                public void onComplete() {
                    // tabIndex and headPendantBean are read when the video completes, not when it
                    // started.
                    try {
                        setTouchEnabled(true);
                        if (tabIndex == 0){
                            mPresenter.wearPendant(headPendantBean.getContent());
                        }else{
                            mPresenter.applyBackground(headPendantBean.getBg());
                        }

                    }catch (Exception exception){
                        exception.printStackTrace();
                    }
                }
            });

        }


    }

    /**
     * While a reward video is shown, the screen takes no touches, so no second purchase starts.
     */
    private void setTouchEnabled(boolean enabled) {
        if (enabled) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }

    /**
     * Re-parses and rounds the price the same way as onBottomButtonClick, so the amount sent
     * matches the amount checked against the balance.
     */
    private void chargeDressPrice() {
        if (tabIndex == 0){
            mPresenter.wearPendantAt(headPendantBean.getContent(),(int)Math.round(Double.parseDouble(headPendantBean.getPrice())));
        }else{
            mPresenter.applyBackgroundAt(headPendantBean.getBg(),(int)Math.round(Double.parseDouble(headPendantBean.getPrice())));
        }


    }


    /**
     * Loads the saved background id as an image URL into the top image, showing the built-in
     * spatial image as a placeholder.
     */
    private void loadSpatialTopBg(){
        try {
            ImageLoader.getInstance().loadImage(this, ImageLoader.getImageUrl(UserPrefs.getSpatialBg()),exclusiveDressTopBg,R.drawable.ic_exclusive_dress_top_spatial);
        }catch (Exception exception){
            exception.printStackTrace();
        }

    }

    /**
     * Toggles wearing: isUse 0 asks the presenter to put the item on, any other value to take it
     * off.
     */
    private void toggleDressWear() {
        if (tabIndex == 0){
            // In owned mode the pendant id comes from getPendant, while in shop mode it comes from
            // getContent.
            mPresenter.wearPendantAndNotify(isMy?headPendantBean.getPendant():headPendantBean.getContent(),headPendantBean.getIsUse() == 0, headPendantBean.getResource());
        }else{
            mPresenter.applyBackgroundAndNotify(headPendantBean.getBg(),headPendantBean.getIsUse() == 0, headPendantBean.getResource());
        }


    }

    /**
     * Entry point for a list selection and also for the re-post from onDressObtainResult, which
     * redraws the button as owned.
     */
    @Subscriber(tag = "set_exclusive_buy_dress")
    public void setBottomShow(HeadPendantBean headPendantBean){
        this.headPendantBean = headPendantBean;
        updateBottomButton(headPendantBean);
    }

    /**
     * The toast is shown whatever isSuccess is; gold is updated only when isSuccess is true and
     * the price was above 0, and a free item skips the gold refresh.
     */
    @Override
    public void onDressObtainResult(boolean isHead, boolean isSuccess, int currentPrice) {
        ToastUtils.showToast("获取成功");
        if (isSuccess && currentPrice > 0){
            UserPrefs.getInstance().updateGold(currentPrice);
            EventBus.getDefault().post(true,"gold_ui_refresh");
        }
        // Marking the bean owned before the re-post makes updateBottomButton switch from the buy
        // label to the wear label.
        if (headPendantBean != null){
            headPendantBean.setIsExt(1);
        }
        // If no item was chosen, null is posted and the bottom button is hidden by setBottomShow.
        EventBus.getDefault().post(headPendantBean,"set_exclusive_buy_dress");
        EventBus.getDefault().post(headPendantBean,isHead?"head_pendant_bottom_change":"spatial_bottom_change");
        EventBus.getDefault().post(headPendantBean,isHead?"head_pendant_refresh":"spatial_list_refresh");
    }

    /**
     * isSuccess true means the item was put on and false means it was taken off; either way the
     * selection is cleared and the button hidden.
     */
    @Override
    public void onDressWearResult(boolean isHead, boolean isSuccess, String serialNumber) {
        ToastUtils.showToast(isSuccess?"装扮成功":"取消装扮成功");
        if (headPendantBean != null){
            headPendantBean.setIsUse(isSuccess?1:0);
            headPendantBean.setSelect(false);
        }
        // Not guarded against null, unlike the bean above.
        llBottomGet.setVisibility(View.GONE);

        // An empty bean tells the matching list to clear its bottom-change state, while the real
        // bean is sent to refresh that list's row.
        EventBus.getDefault().post(new HeadPendantBean(),isHead?"head_pendant_bottom_change":"spatial_bottom_change");
        EventBus.getDefault().post(headPendantBean, isHead?"head_pendant_refresh":"spatial_list_refresh");


        // The stored id becomes the serial number when worn and an empty string when taken off, so
        // the header falls back to no pendant or the placeholder image.
        String recordId = isSuccess?serialNumber:"";
        if (isHead){
            UserPrefs.setHeadPendant(recordId);
            loadHeadPendantView();
        }else{
            UserPrefs.setSpatialBg(recordId);

            EventBus.getDefault().post(true,"spatial_refresh");
            loadSpatialTopBg();
        }

    }

    /**
     * Starts this screen; the extra keys must stay in step with the ones read in initData.
     */
    public static void launch(Context context, boolean isMy,int checkPosition) {
        Intent intent = new Intent(context, ExclusiveDressActivity.class);
        intent.putExtra("isMy",isMy);
        intent.putExtra("checkPosition",checkPosition);
        context.startActivity(intent);
    }

    /**
     * Reloads the header for the current tab, so a pendant or background changed on another screen
     * shows on return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (tabIndex == 0){
            loadHeadPendantView();
        }else{
            loadSpatialTopBg();
        }

    }

    /**
     * Draws the avatar with the saved pendant id, both read from UserPrefs at call time.
     */
    private void loadHeadPendantView() {

        try {
            userHead.bindData(UserPrefs.getInstance().getAvatar(), UserPrefs.getHeadPendant(),userHead, HeadPendantRelativeLayout.ViewType.linearLayout);
        }catch (Exception exception) {
            exception.printStackTrace();
        }


    }

    /**
     * Updates header selection and the top area for a tab, then resets the bottom button; any
     * index other than 0 is treated as the spatial tab.
     */
    private void selectTab(int index){
        try{
            exclusiveDressHead.setSelected(index == 0);
            exclusiveDressSpatial.setSelected(index == 1);
            if (index == 0){
                exclusiveDressTopBg.setImageResource(R.drawable.ic_exclusive_dress_top_head);
                userHead.setVisibility(View.VISIBLE);
                loadHeadPendantView();
            }else{
                userHead.setVisibility(View.GONE);
                loadSpatialTopBg();
            }

            // Hides the button without clearing headPendantBean; the button stays hidden until a
            // new selection event arrives.
            updateBottomButton(null);
            // Posting an empty bean to the newly shown tab's tag clears any selection left in that
            // list.
            EventBus.getDefault().post(new HeadPendantBean(),index == 0?"head_pendant_bottom_change":"spatial_bottom_change");

        }catch (Exception exception){
            exception.printStackTrace();
        }


    }



    /**
     * Gives the top image a fixed aspect ratio and places the app bar content so it sits over the
     * lower part of that image.
     */
    private void adjustTopBgLayout() {
        exclusiveDressTopBg.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (exclusiveDressTopBg != null){
                    try {
                        // The listener removes itself first, so the sizing runs once and setting
                        // new layout params can't trigger it again.
                        exclusiveDressTopBg.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                        topBgWidth = exclusiveDressTopBg.getWidth();
                        // For example, a width of 1080 px divided by 1.5460798 gives about 698.5,
                        // truncated to 698 px.
                        topBgHeight = (int)(topBgWidth / aspectRatio);

                        topBgLayoutParams = new RelativeLayout.LayoutParams(topBgWidth,topBgHeight);
                        exclusiveDressTopBg.setLayoutParams(topBgLayoutParams);

                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) appbarTopLayout.getLayoutParams();
                        // Subtracts the status bar, then 45 dp and 28 dp converted to pixels; on a
                        // 3x screen with a 72 px status bar that gives 698 − 72 − 135 − 84 = 407
                        // px.
                        appbarTopMargin = topBgHeight - DensityUtils.getStatusBarHeight(ExclusiveDressActivity.this) - DensityUtils.dp2px(ExclusiveDressActivity.this,45.0F) - DensityUtils.dp2px(ExclusiveDressActivity.this,28.0F);

                        params.topMargin = appbarTopMargin;
                        appbarTopLayout.setLayoutParams(params);
                    }catch (Exception exception){
                        exception.printStackTrace();
                    }

                }
            }
        });

    }

    /**
     * Used by the back button case in onClick to close the screen.
     */
    @Override
    public void killMyself() {
        finish();
    }
}
