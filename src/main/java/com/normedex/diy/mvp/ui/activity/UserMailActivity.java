/*
 * Shows the mailbox screen: a header image sized to a fixed aspect ratio and a two-page ViewPager2
 * of MailListFragment lists. Two tab labels are kept in step with the current page. Dagger injects
 * the UserMailPresenter in setupActivityComponent, initView supplies the layout, and initData
 * wires up the header and the pager. Tab taps and page changes both go through updateTabSelection,
 * so the highlighted label follows the page.
 */
package com.normedex.diy.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.normedex.diy.R;
import com.normedex.diy.base.LBaseActivity;
import com.normedex.diy.di.component.DaggerUserMailComponent;
import com.normedex.diy.mvp.presenter.UserMailPresenter;
import com.normedex.diy.mvp.ui.entity.UserMailBean;
import com.normedex.diy.mvp.ui.entity.UserMailDetailBean;
import com.normedex.diy.mvp.ui.fragment.MailListFragment;
import com.normedex.diy.utils.DensityUtils;

import java.util.List;

import com.normedex.diy.mvp.contract.UserMailContract;

public class UserMailActivity extends LBaseActivity<UserMailPresenter> implements UserMailContract.View {
    @BindView(R.id.needOffsetView)
    View needOffsetView;
    @BindView(R.id.user_mail_image)
    ImageView userMailImage;
    @BindView(R.id.user_mail_black)
    ImageView userMailBlack;
    @BindView(R.id.user_mail_relate)
    TextView userMailRelate;
    @BindView(R.id.user_mail_official)
    TextView userMailOfficial;
    @BindView(R.id.user_mail_vp)
    ViewPager2 userMailVp;

    /**
     * imageWidth starts as the screen width in initData and is replaced by the image's measured
     * width after layout. imageHeight is derived from that width, and both stay 0 until then.
     */
    private int imageWidth = 0;
    private int imageHeight = 0;
    //宽高比
    private float imageRatio = 1.8442622F;
    /**
     * These layout params are built only inside the global layout callback, so they stay null
     * until the first layout pass completes.
     */
    private RelativeLayout.LayoutParams imageLayoutParams;
    private RelativeLayout.LayoutParams blackLayoutParams;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, UserMailActivity.class));
    }

    @Override
    public void showRewardResult(int position, List<UserMailDetailBean.RewardBean> rewardBeans, String coin, UserMailBean userMailBean) {

    }

    @Override
    public void showMails(List<UserMailBean> mails, boolean isLoadMore) {

    }

    @Override
    public void setUnreadCount(int count) {

    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        // Preconditions.checkNotNull throws for a null intent before ArmsUtils starts it. The same
        // check guards showMessage below.
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void killMyself() {
        finish();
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
    public void initData(@Nullable Bundle savedInstanceState) {
        setStatusBar(needOffsetView);
        imageWidth = DensityUtils.getScreenWidth(this);
        // The image's width is known only after measurement, so sizing waits for a global layout
        // pass. The listener removes itself first so the resize runs once, and the null check
        // skips the work if the bound view has already been cleared.
        userMailImage.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (userMailImage != null) {
                            try {
                                userMailImage
                                        .getViewTreeObserver()
                                        .removeOnGlobalLayoutListener(this);
                                imageWidth = userMailImage.getWidth();
                                // Height is the width divided by the aspect ratio, then truncated.
                                // For example, a measured width of 1080 gives 1080 / 1.8442622 ≈
                                // 585.6, which becomes 585 px.
                                imageHeight = (int) (imageWidth / imageRatio);
                                imageLayoutParams = new RelativeLayout.LayoutParams(imageWidth, imageHeight);
                                userMailImage.setLayoutParams(imageLayoutParams);
                                userMailImage.setImageResource(R.drawable.mail_top_bg);
                                // The overlay matches the image's width but is shorter by 53 dp
                                // converted to pixels and by the status bar height.
                                blackLayoutParams = new RelativeLayout.LayoutParams(imageWidth, imageHeight - DensityUtils.dp2px(UserMailActivity.this, 53.0F) - (int) DensityUtils.getStatusBarHeight(UserMailActivity.this));
                                userMailBlack.setLayoutParams(blackLayoutParams);
                            } catch (OutOfMemoryError out) {
                                out.printStackTrace();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
        // getItemCount of 2 limits pages to positions 0 and 1. Position 0 builds MailListFragment
        // with 1, and any other position builds it with 2.
        FragmentStateAdapter pagerAdapter = new FragmentStateAdapter(this) {
            @Override
            public int getItemCount() {
                return 2;
            }

            @NonNull
            @Override
            public Fragment createFragment(int position) {
                if (position == 0) {
                    return MailListFragment.newInstance(1);
                } else {
                    return MailListFragment.newInstance(2);
                }
            }
        };
        userMailVp.setAdapter(pagerAdapter);
        // Swipes arrive here, so the tab highlight follows the page. A tab tap that changes the
        // page also passes through here and sets the same selection a second time.
        userMailVp.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                userMailVp.setCurrentItem(position, false);
                updateTabSelection(position);
            }
        });
        userMailVp.setCurrentItem(0, false);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerUserMailComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_user_mail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * One handler serves three ids. Back calls getSoundTwo and then finishes the activity. Each
     * tab label highlights itself before jumping the pager to its page without a scroll animation.
     */
    @OnClick({R.id.title_back, R.id.user_mail_relate, R.id.user_mail_official})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                getSoundTwo();
                killMyself();
                break;
            case R.id.user_mail_relate:
                updateTabSelection(0);
                userMailVp.setCurrentItem(0, false);
                break;
            case R.id.user_mail_official:
                updateTabSelection(1);
                userMailVp.setCurrentItem(1, false);
                break;
        }
    }

    // index is the page position: 0 = related mail, 1 = official mail
    private void updateTabSelection(int index) {
        // Any index other than 0 or 1 leaves both labels unchanged. Exceptions, such as from a
        // label field that is already null, are printed and swallowed.
        try {
            switch (index) {
                case 0:
                    userMailRelate.setSelected(true);
                    userMailOfficial.setSelected(false);
                    break;
                case 1:
                    userMailRelate.setSelected(false);
                    userMailOfficial.setSelected(true);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
