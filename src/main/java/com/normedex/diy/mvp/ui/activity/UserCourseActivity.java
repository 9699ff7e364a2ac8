/*
 * Shows the user's course screen: a banner image, a row of up to five follow shortcuts, and a
 * two-column refreshable grid of courses. initData sizes the banner once it has been laid out,
 * fills the shortcut row, wires the grid, and asks the presenter for config and courses. The
 * presenter calls back into showCourseList with the courses and into refreshView to rebuild the
 * shortcut row. setupFollowItems decides which shortcuts exist, and setItemClick maps each label
 * to its action, so the two must use the same label strings. Most shortcuts ask for login first by
 * posting an EventBus event instead of opening anything.
 */
package com.normedex.diy.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.normedex.diy.mvp.ui.listener.ViewClickListener;
import com.normedex.diy.mvp.contract.UserCourseContract;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.normedex.diy.mvp.ui.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.normedex.diy.R;
import com.normedex.diy.base.LBaseActivity;
import com.normedex.diy.di.component.DaggerUserCourseComponent;
import com.normedex.diy.mvp.presenter.UserCoursePresenter;
import com.normedex.diy.mvp.ui.adapter.CourseAdapter;
import com.normedex.diy.mvp.ui.entity.CourseMainBean;
import com.normedex.diy.mvp.ui.sharedp.AppSettings;
import com.normedex.diy.mvp.ui.sharedp.UserPrefs;
import com.normedex.diy.utils.AppInstallUtils;
import com.normedex.diy.utils.DensityUtils;
import com.normedex.diy.utils.StringUtils;
import com.normedex.diy.widget.recycler.BSRecyclerViewLayout;
import com.normedex.diy.widget.recycler.ReDecorationUtils;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class UserCourseActivity extends LBaseActivity<UserCoursePresenter>
        implements UserCourseContract.View {

    @BindView(R.id.img_course_top)
    ImageView imgCourseTop;

    @BindView(R.id.view_needOffsetView)
    View viewNeedOffsetView;

    @BindView(R.id.title_back)
    ImageView titleBack;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.rv_list_view)
    BSRecyclerViewLayout rvList;

    @BindView(R.id.image_one)
    ImageView imageOne;
    @BindView(R.id.tv_one)
    TextView tvOne;
    @BindView(R.id.ll_one)
    LinearLayout llOne;
    @BindView(R.id.image_two)
    ImageView imageTwo;
    @BindView(R.id.tv_two)
    TextView tvTwo;
    @BindView(R.id.ll_two)
    LinearLayout llTwo;
    @BindView(R.id.image_three)
    ImageView imageThree;
    @BindView(R.id.tv_three)
    TextView tvThree;
    @BindView(R.id.ll_three)
    LinearLayout llThree;
    @BindView(R.id.image_four)
    ImageView imageFour;
    @BindView(R.id.tv_four)
    TextView tvFour;
    @BindView(R.id.ll_four)
    LinearLayout llFour;
    @BindView(R.id.image_five)
    ImageView imageFive;
    @BindView(R.id.tv_five)
    TextView tvFive;
    @BindView(R.id.ll_five)
    LinearLayout llFive;


    /**
     * Created in initData; the grid click handler reads each clicked item's name and category from
     * its data.
     */
    CourseAdapter adapter;
    /**
     * Rebuilt from scratch on every setupFollowItems call; its order decides which of the five
     * slots each shortcut fills.
     */
    List<FollowItem> followItems = new ArrayList<>();

    /**
     * Pairs a shortcut's icon with the label that setItemClick switches on; layout is never set by
     * this activity.
     */
    class FollowItem {
        private Drawable icon;
        private LinearLayout layout;
        private String label;

        public FollowItem(Drawable icon, String label) {
            this.icon = icon;
            this.label = label;
        }


        public Drawable getIcon() {
            return icon;
        }

        public LinearLayout getLayout() {
            return layout;
        }

        public String getLabel() {
            return label;
        }

        public void setIcon(Drawable icon) {
            this.icon = icon;
        }

        public void setLayout(LinearLayout layout) {
            this.layout = layout;
        }

        public void setLabel(String label) {
            this.label = label;
        }
    }

    /**
     * The first three candidates need both an installed package and a non-empty configured
     * account, the fourth needs only its package, and the notice item is always added last. That
     * gives one to five items, so slot one is always filled. For example, with only the fourth
     * package installed the list is that item plus notice, so slots one and two are shown and
     * slots three to five stay invisible.
     */
    private void setupFollowItems() {
        // Clearing first stops a refresh from appending duplicates after the items already
        // present.
        followItems.clear();
        //获取需要显示的图标
        if (AppInstallUtils.isAppInstalled(UserCourseActivity.this, "com.ss.android.ugc.aweme") && !StringUtils.isEmpty(AppSettings.getInstance().getTiktokAccount())) {
            followItems.add(new FollowItem(getResources().getDrawable(R.drawable.coures_follow_tiktok), "抖音"));
        }

        if (AppInstallUtils.isAppInstalled(UserCourseActivity.this, "com.xingin.xhs") && !StringUtils.isEmpty(AppSettings.getInstance().getXiaohongshuAccount())) {
            followItems.add(new FollowItem(getResources().getDrawable(R.drawable.course_follow_xiaohongshu), "小红书"));
        }

        if (AppInstallUtils.isAppInstalled(UserCourseActivity.this, "com.smile.gifmaker") && !StringUtils.isEmpty(AppSettings.getInstance().getKuaishouAccount())) {
            followItems.add(new FollowItem(getResources().getDrawable(R.drawable.course_follow_kwai), "快手"));
        }

        if (AppInstallUtils.isAppInstalled(UserCourseActivity.this, "com.tencent.mobileqq")) {
            followItems.add(new FollowItem(getResources().getDrawable(R.drawable.course_follow_qq), "QQ客服"));
        }
        followItems.add(new FollowItem(getResources().getDrawable(R.drawable.course_notice), "通知"));

        // Hides slots two to five before filling them, so slots left over from an earlier, longer
        // list disappear. Slot one is never hidden here.
        llTwo.setVisibility(View.INVISIBLE);
        llThree.setVisibility(View.INVISIBLE);
        llFour.setVisibility(View.INVISIBLE);
        llFive.setVisibility(View.INVISIBLE);
        // Each index fills exactly one fixed slot; the loop ends at the list size, so unused slots
        // keep the invisible state set above.
        for (int i = 0; i < followItems.size(); i++) {
            if (i == 0) {
                imageOne.setImageDrawable(followItems.get(0).getIcon());
                tvOne.setText(followItems.get(0).getLabel());
                setItemClick(followItems.get(0).getLabel(),llOne);
            }
            if (i == 1) {
                llTwo.setVisibility(View.VISIBLE);
                imageTwo.setImageDrawable(followItems.get(1).getIcon());
                tvTwo.setText(followItems.get(1).getLabel());
                setItemClick(followItems.get(1).getLabel(),llTwo);
            }
            if (i == 2) {
                llThree.setVisibility(View.VISIBLE);
                imageThree.setImageDrawable(followItems.get(2).getIcon());
                tvThree.setText(followItems.get(2).getLabel());
                setItemClick(followItems.get(2).getLabel(),llThree);
            }
            if (i == 3) {
                llFour.setVisibility(View.VISIBLE);
                imageFour.setImageDrawable(followItems.get(3).getIcon());
                tvFour.setText(followItems.get(3).getLabel());
                setItemClick(followItems.get(3).getLabel(),llFour);
            }
            if (i == 4) {
                llFive.setVisibility(View.VISIBLE);
                imageFive.setImageDrawable(followItems.get(4).getIcon());
                tvFive.setText(followItems.get(4).getLabel());
                setItemClick(followItems.get(4).getLabel(),llFive);
            }
        }
    }

    /**
     * Opens this screen from the given activity without any extras.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, UserCourseActivity.class);
        activity.startActivity(intent);
    }


    /**
     * The presenter delivers the loaded courses; the custom list layout receives them through
     * setData.
     */
    @Override
    public void showCourseList(List<CourseMainBean> courseMainBeans) {
        rvList.setData(courseMainBeans);
    }

    /**
     * A label that matches no case leaves the layout's current listener in place. Each case calls
     * setOnClickListener, which replaces the old listener, so rebuilding the row does not stack
     * handlers.
     */
    void setItemClick(String label,LinearLayout layout){
        switch (label) {
            case "抖音":
                layout.setOnClickListener(new ViewClickListener() {
                    @Override
                    public void onViewClick(View view) {
                        getSoundOne();
                        // When the user is not logged in, the activity itself is posted with this
                        // tag so a subscriber can show a login popup, and nothing opens.
                        if (!UserPrefs.getInstance().isLogin()) {
                            EventBus.getDefault().post(UserCourseActivity.this, "login_popup_visible");
                            return;
                        }
                        AppInstallUtils.openTiktok(UserCourseActivity.this, AppSettings.getInstance().getTiktokAccount(), null);

                    }
                });
                break;
            case "小红书":
                layout.setOnClickListener(new ViewClickListener() {
                    @Override
                    public void onViewClick(View view) {
                        getSoundOne();
                        if (!UserPrefs.getInstance().isLogin()) {
                            EventBus.getDefault().post(UserCourseActivity.this, "login_popup_visible");
                            return;
                        }
                        AppInstallUtils.openXiaohongshu(UserCourseActivity.this, AppSettings.getInstance().getXiaohongshuAccount(), null);

                    }
                });
                break;
            case "快手":
                layout.setOnClickListener(new ViewClickListener() {
                    @Override
                    public void onViewClick(View view) {
                        getSoundOne();
                        if (!UserPrefs.getInstance().isLogin()) {
                            EventBus.getDefault().post(UserCourseActivity.this, "login_popup_visible");
                            return;
                        }
                        AppInstallUtils.openKuaishou(UserCourseActivity.this, AppSettings.getInstance().getKuaishouAccount(), null);

                    }
                });
                break;
            case "QQ客服":
                // This entry and the notice entry skip the login check and act at once.
                layout.setOnClickListener(new ViewClickListener() {
                    @Override
                    public void onViewClick(View view) {
                        getSoundOne();
                        AppInstallUtils.openQq(UserCourseActivity.this, AppSettings.getInstance().getServiceQq());

                    }
                });
                break;
            case "通知":
                layout.setOnClickListener(new ViewClickListener() {
                    @Override
                    public void onViewClick(View view) {
                        getSoundOne();
                        HomeNoticeActivity.start(UserCourseActivity.this);

                    }
                });
                break;

        }
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        // Rejects a null intent before handing it to ArmsUtils to start.
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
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


    /**
     * setStatusBar receives the offset view, and the four slots are hidden before any data
     * arrives; setupFollowItems hides them again on every call.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setStatusBar(viewNeedOffsetView);
        llTwo.setVisibility(View.INVISIBLE);
        llThree.setVisibility(View.INVISIBLE);
        llFour.setVisibility(View.INVISIBLE);
        llFive.setVisibility(View.INVISIBLE);

        // The banner's width is known only after layout, so the height is set from a one-time
        // layout callback.
        imgCourseTop.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                // The field can already be cleared when the callback runs, so the resize is
                // skipped in that case.
                if (imgCourseTop != null) {
                    try {
                        // The listener removes itself first, so changing the layout params below
                        // cannot trigger it again.
                        imgCourseTop.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imgCourseTop.getLayoutParams();
                        layoutParams.width = imgCourseTop.getWidth();
                        // Keeps a 1125:610 ratio with integer division: a width of 1080 gives 1080
                        // * 610 / 1125 = 585 (585.6 rounded down).
                        layoutParams.height = layoutParams.width * 610 / 1125;
                        imgCourseTop.setLayoutParams(layoutParams);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        });
        setupFollowItems();

        adapter = new CourseAdapter();
        adapter.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // The clicked position indexes the adapter's current data, and that entry's name
                // and category are passed to the next screen.
                CourseCommonProblemActivity.start(UserCourseActivity.this, adapter.getData().get(position).getName(), adapter.getData().get(position).getCategory());
            }
        });

        // Load-more is off. Only a refresh reloads the courses; load-more does nothing.
        rvList.setEnableLoadMore(false);
        rvList.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPresenter.loadCourses();
            }
        });
        // Two columns, with 20 dp gaps from ReDecorationUtils; its true flag is passed with the
        // column count.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        ReDecorationUtils.addGridEdgeSpacing(rvList.getRecyclerView(), DensityUtils.dp2px(UserCourseActivity.this, 20.0F), 2, true);
        rvList.setLayoutManager(gridLayoutManager);
        rvList.setAdapter(adapter);
        // Config is requested before the first course load; the follow row is rebuilt later
        // through refreshView.
        mPresenter.loadConfig();
        mPresenter.loadCourses();

    }

    /**
     * Only the back button is routed here; it plays a sound and then finishes the screen.
     */
    @OnClick(R.id.title_back)
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.title_back) {
            getSoundTwo();
            killMyself();
        }
    }

    /**
     * Called by the presenter; rebuilds the follow row so changed account settings or installed
     * packages show up.
     */
    @Override
    public void refreshView() {
        setupFollowItems();
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerUserCourseComponent.builder()
                .appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_user_course;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void hideLoading() {
        hideDialog();
    }

}
