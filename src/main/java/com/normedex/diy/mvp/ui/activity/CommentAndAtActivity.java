/*
 * Shows two notification lists in a ViewPager2, one CAndAtFragment per page, created with code 1
 * or 2, beneath two header tabs and a red dot on the second tab. The dot starts visible when the
 * launching intent carries a positive home_msg_count, and it is hidden once the second page is
 * selected. Swipes, through onPageSelected, and tab clicks both route through updateTabSelection,
 * so the header follows the page. A touch listener on the pager's child turns off pager swiping
 * while a drag is mostly vertical and turns it back on when the gesture ends.
 */
package com.normedex.diy.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.normedex.diy.R;
import com.normedex.diy.base.LBaseActivity;
import com.normedex.diy.di.component.DaggerCommentAndAtComponent;
import com.normedex.diy.mvp.presenter.CommentAndAtPresenter;
import com.normedex.diy.mvp.ui.entity.CommentAndAtBean;
import com.normedex.diy.mvp.ui.fragment.CAndAtFragment;

import java.util.List;

import com.normedex.diy.mvp.contract.CommentAndAtContract;

public class CommentAndAtActivity extends LBaseActivity<CommentAndAtPresenter> implements CommentAndAtContract.View {

    @BindView(R.id.needOffsetView)
    View needOffsetView;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    // 顶部标签
    @BindView(R.id.notice_comment_at)
    TextView noticeCommentAt; // 评论@我
    @BindView(R.id.notice_leave_at)
    TextView noticeLeaveAt;// 留言@
    @BindView(R.id.notice_leave_at_red)
    ImageView noticeLeaveAtRed;// 留言@的红点

    // 接收首页传递的未读消息数量
    private int homeMsgCount = 0;

    @BindView(R.id.user_notice_vp)
    ViewPager2 userNoticeVp;
    
    /**
     * These hold the origin of the current gesture for the touch listener. A value of 0,0 means no
     * origin is recorded yet, so the next ACTION_MOVE captures one, and ACTION_UP or ACTION_CANCEL
     * resets both to 0.
     */
    private float startX;
    private float startY;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerCommentAndAtComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setStatusBar(needOffsetView);
        // 获取首页传递的消息数量
        homeMsgCount = getIntent().getIntExtra("home_msg_count", 0);

        // 根据首页消息数量设置红点显示状态
        noticeLeaveAtRed.setVisibility(homeMsgCount > 0 ? android.view.View.VISIBLE : android.view.View.GONE);

        // 初始化ViewPager2和Fragment
        userNoticeVp.setAdapter(new androidx.viewpager2.adapter.FragmentStateAdapter(this) {
            @NonNull
            @Override
            public androidx.fragment.app.Fragment createFragment(int position) {
                // 根据位置创建不同的Fragment
                if (position == 0) {
                    // The integer passed to newInstance is the only thing that tells the two pages
                    // apart. Any position other than 0 gets code 2.
                    return CAndAtFragment.newInstance(1); // 评论@我
                } else {
                    return CAndAtFragment.newInstance(2); // 留言@
                }
            }
            
            @Override
            public int getItemCount() {
                // This fixed count matches the two branches in createFragment and the two cases in
                // updateTabSelection.
                return 2; // 两个页面：评论@我 和 留言@
            }
        });
        
        // 监听ViewPager2页面变化
        userNoticeVp.registerOnPageChangeCallback(new androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // 处理页面切换
                if (userNoticeVp != null) {
                    // The null check covers the field having been cleared by the binding's unbind.
                    userNoticeVp.setCurrentItem(position, false);
                }
                // 同步标签状态
                updateTabSelection(position);
            }
        });
        
        // 设置初始页面
        userNoticeVp.setCurrentItem(0, false);
        
        // 监听当前页面的触摸事件
        setupTouchInterceptor(userNoticeVp);

    }
    
    /**
     * Called once from initData, right after setCurrentItem(0), so it reads index 0 and attaches
     * the listener to the child at that index. If the lookup gives null, the exception is caught
     * and printed, and no listener is installed.
     */
    private void setupTouchInterceptor(ViewPager2 viewPager2) {
        try {
            // 监听ViewPager2的touch事件
            int currentItem = viewPager2.getCurrentItem();
            // 获取当前内部RecyclerView
            viewPager2.getChildAt(currentItem).setOnTouchListener(new android.view.View.OnTouchListener() {
                @Override
                public boolean onTouch(android.view.View v, android.view.MotionEvent event) {
                    switch (event.getAction()) {
                        case android.view.MotionEvent.ACTION_MOVE:
                            // 初始化触点位置（仅第一次）
                            if (startX == 0 && startY == 0) {
                                startY = event.getY();
                                startX = event.getX();
                            }

                            // 计算滑动距离
                            float endY = event.getY();
                            float endX = event.getX();

                            // Example: origin 100,100 and a move to 140,200 give distanceX 40 and
                            // distanceY 100. Since 40 < 100 and 40 > 30, pager swiping is disabled
                            // until the finger lifts.
                            float distanceX = Math.abs(endX - startX);
                            float distanceY = Math.abs(endY - startY);

                            // 以垂直滑动为主且水平位移超过30时，禁用ViewPager2的滑动
                            if (distanceX < distanceY && distanceX > 30.0F) {
                                if (viewPager2 != null) {
                                    viewPager2.setUserInputEnabled(false);
                                    // Returning false lets the child go on handling the move; only
                                    // the pager's own swiping is switched off.
                                    return false;
                                }
                            }
                            break;
                        // UP and CANCEL share this branch, so an interrupted gesture also
                        // re-enables swiping and clears the origin for the next one.
                        case android.view.MotionEvent.ACTION_UP:
                        case android.view.MotionEvent.ACTION_CANCEL:
                            // 重置状态
                            startY = 0;
                            startX = 0;
                            // 恢复ViewPager2的滑动
                            if (viewPager2 != null) {
                                viewPager2.setUserInputEnabled(true);
                            }
                            break;
                    }
                    // The listener never consumes events; its only effect is toggling
                    // setUserInputEnabled and the stored origin.
                    return false; // 不消费事件
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * 同步标签选中状态
     */
    private void updateTabSelection(int position) {
        // Selecting page 1 also hides the red dot, and nothing after initData shows it again on
        // this screen. Positions other than 0 or 1 change nothing.
        try {
            switch (position) {
                case 0:
                    // 选中评论@我，取消选中留言@
                    noticeCommentAt.setSelected(true);
                    noticeLeaveAt.setSelected(false);
                    break;
                case 1:
                    // 选中留言@，取消选中评论@我
                    noticeCommentAt.setSelected(false);
                    noticeLeaveAt.setSelected(true);
                    // 留言消息已读，隐藏红点
                    noticeLeaveAtRed.setVisibility(android.view.View.GONE);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_comment_and_at;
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

    @OnClick({R.id.iv_back, R.id.notice_comment_at, R.id.notice_leave_at, R.id.title_right})
    public void onClick(View view) {
        // The back and title_right targets play a sound first, while the two tabs do not. Each tab
        // updates the header directly and then moves the pager, and onPageSelected repeats the
        // header update when the page really changes.
        switch (view.getId()) {
            case R.id.iv_back:
                getSoundTwo();
                CommentAndAtActivity.this.killMyself();
                break;
            case R.id.title_right:
                getSoundOne();
                SetNSettingsActivity.start(CommentAndAtActivity.this);
                break;
            case R.id.notice_comment_at:
                // 点击评论@我，选中对应标签
                updateTabSelection(0);
                userNoticeVp.setCurrentItem(0, false); // 切换到评论@我
                break;
            case R.id.notice_leave_at:
                // 点击留言@，选中对应标签
                updateTabSelection(1);
                userNoticeVp.setCurrentItem(1, false); // 切换到留言@
                break;
        }
    }

    @Override
    public void showComments(List<CommentAndAtBean> items, boolean hasMore) {
        // 实现接口方法
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields and click handlers to this activity once the base onCreate
        // has returned.
        ButterKnife.bind(this);
    }
    
    // 启动Activity的静态方法
    public static void start(android.content.Context context, int homeMsgCount) {
        // initData reads home_msg_count with a default of 0, so a count of 0 or less hides the red
        // dot from the start.
        Intent starter = new Intent(context, CommentAndAtActivity.class);
        starter.putExtra("home_msg_count", homeMsgCount);
        context.startActivity(starter);
    }
}
