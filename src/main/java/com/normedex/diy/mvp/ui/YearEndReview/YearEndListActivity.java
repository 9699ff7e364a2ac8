/*
 * Shows a year-end report as eight vertically stacked ViewPager2 pages, all backed by the same
 * YearEndRBean. The bean comes from the launching Intent or, when that extra is absent, is fetched
 * through NoticeApiService. The adapter gets its size and data only on the first global layout of
 * the container. currentPage tracks the pager and decides whether the up-slide button shows; on
 * the last page (index 7) that button hides and swiping stops. Adapter callbacks can toggle
 * swiping, jump back to page 0 or open a share popup, which renders a view to a bitmap and sends
 * it to a social platform or saves it as a PNG.
 */
package com.normedex.diy.mvp.ui.YearEndReview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.lxj.xpopup.XPopup;
import com.normedex.diy.R;
import com.normedex.diy.utils.ToastUtils;
import com.normedex.diy.base.LBaseActivity;
import com.normedex.diy.di.component.DaggerYearEndListComponent;
import com.normedex.diy.mvp.api.service.NoticeApiService;
import com.normedex.diy.mvp.presenter.YearEndListPresenter;
import com.normedex.diy.mvp.ui.YearEndReview.adapter.YearERListAdapter;
import com.normedex.diy.mvp.ui.YearEndReview.entity.YearEndRBean;
import com.normedex.diy.mvp.ui.YearEndReview.popup.ShareYERPopup;
import com.normedex.diy.utils.BitmapUtils;
import com.normedex.diy.utils.TimeUtils;
import com.normedex.diy.utils.SoundPoolUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

import com.normedex.diy.mvp.ui.listener.ShareCallback;
import com.normedex.diy.mvp.contract.YearEndListContract;
import com.normedex.diy.mvp.ui.listener.ViewClickListener;
import com.normedex.diy.mvp.ui.listener.YearEndCallback;

/**
 * @describe 年度回顾的展示详情的列表
 */

public class YearEndListActivity extends LBaseActivity<YearEndListPresenter> implements YearEndListContract.View {
    
    @BindView(R.id.needOffsetView)
    View needOffsetView ;
    @BindView(R.id.title_back)
    ImageView titleBack ;
    @BindView(R.id.title_choose)
    TextView titleChoose ;
    @BindView(R.id.year_end_vp)
    ViewPager2 yearEndVP ;
    @BindView(R.id.year_end_view)
    LinearLayout yearEndView ;
    @BindView(R.id.year_end_up_slide)
    ImageView yearEndUpSlide ;
    
    private YearERListAdapter adapter ;
    /**
     * May be null until onBeanLoaded stores a fetched report.
     */
    private YearEndRBean yearEndBean ; // 年终回顾的实体
    /**
     * Holds eight references to the same bean, one per page. Its size also bounds the up-slide
     * button.
     */
    private List<YearEndRBean> beans = new ArrayList<>() ;
    /**
     * Mirrors the pager position. It is written both by page selection and by the up-slide button.
     */
    private int currentPage = 0 ; // 当前的页面角标
    
    //初始化视图的数据
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // 快速沉浸
        setStatusBar(needOffsetView) ;
        
        // This is null if the activity was started without the extra, and initViewPager then
        // requests the report.
        yearEndBean = (YearEndRBean) getIntent().getSerializableExtra("YearEndRBean") ;
        // The title year comes from TimeUtils, not from the bean.
        titleChoose.setText(TimeUtils.getYear() + "年度报告") ;
        titleBack.setOnClickListener(this::onBackClick);
        
        // This fills beans before the up-slide listener below compares against beans.size().
        initViewPager() ; // viewpager2初始化
    
        // viewpager2 监听上下滑动的页面
        yearEndVP.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                currentPage = position ;
                // Index 7 is the last of the eight pages, so manual swiping is turned off there.
                // The adapter's onUserInputEnabled callback can turn it back on.
                yearEndVP.setUserInputEnabled(7 != position);
                updateSlideVisibility();
            }
        });
        
        // 监听向上滑动的事件
        yearEndUpSlide.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                // Steps one page forward. For example, from page 7, currentPage becomes 8, which
                // equals beans.size(), so it is stepped back to 7 and the pager is not moved.
                currentPage ++ ;
                if(currentPage == beans.size()){
                    currentPage -- ;
                    return;
                }
                // Changing the item also fires onPageSelected, which stores the same position
                // again.
                yearEndVP.setCurrentItem(currentPage);
                updateSlideVisibility();
            }
        });
    }
    
    /**
     * 通过Class跳转界面
     **/
    public static void start(Context context, YearEndRBean yearEndBean) {
        // initData reads this back with getSerializableExtra under the same key.
        Intent intent = new Intent(context, YearEndListActivity.class);
        intent.putExtra("YearEndRBean", yearEndBean);
        context.startActivity(intent);
    }
    
    
    /**
     * 显示切换上滑动显示或隐藏
     */
    private void updateSlideVisibility(){
        // INVISIBLE keeps the button's space in the layout, so nothing shifts when it hides on
        // page 7.
        yearEndUpSlide.setVisibility(7==currentPage ? View.INVISIBLE : View.VISIBLE);
    }
    
    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_year_end_list;
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through YearEndListActivity_ViewBinding, using the window's
        // decor view as the lookup root.
        ButterKnife.bind(this);
    }
    
    //注入依赖
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the Dagger component with this activity as the contract view and injects the
        // presenter.
        DaggerYearEndListComponent.builder()
            .appComponent(appComponent)
            .view(this)
            .build()
            .inject(this);
    }
    
    @Override
    public void showLoading() {
    
    }
    
    @Override
    public void hideLoading() {
    
    }
    
    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }
    
    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }
    
    private void initViewPager() {
        // The page count of eight is tied to the hard-coded index 7 in the page and slide checks,
        // so those must change together.
        for(int i = 0; i < 8; i ++) {
            beans.add(yearEndBean) ;
        }
        adapter = new YearERListAdapter() ;
        adapter.setViewPager(yearEndVP) ;
        yearEndVP.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        yearEndVP.setAdapter(adapter);
        // Swiping starts enabled; onPageSelected and the adapter callback change it later.
        yearEndVP.setUserInputEnabled(true) ;
        
        // 没有传入数据时加载年终回顾的信息
        if(yearEndBean == null) {
            // The result goes to onBeanLoaded, which ignores a null report.
            new NoticeApiService().getYearEndReport(this::onBeanLoaded) ;
        }
        
        adapter.setListener(new YearEndCallback() {
            @Override
            public void onUserInputEnabled(boolean can_scroll) {
                yearEndVP.setUserInputEnabled(can_scroll);
            }
    
            @Override
            public void onBackToFirst() {
                // Guarded because the binding fields are set to null on unbind.
                if(yearEndVP != null)
                    yearEndVP.setCurrentItem(0, false);
            }
    
            @Override
            public void onShare() {
                // 弹出分享面板
                showSharePopup() ;
            }
        });
        
        //监听控件宽高的变化
        yearEndView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                try {
                    // Removing the listener first makes the setup run only once, on the first
                    // layout pass, when the container has its real width and height instead of 0.
                    yearEndView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    adapter.setScreenWidth(yearEndView.getWidth());
                    adapter.setScreenHeight(yearEndView.getHeight()) ;
                    // If the fetch has not returned yet, yearEndBean is still null here;
                    // onBeanLoaded later pushes the loaded report with setData(bean, true).
                    adapter.setData(yearEndBean, false);
                    adapter.setData2(beans);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
    
    /**
     * 显示分享的面板
     */
    private void showSharePopup() {
        // Each share option renders the passed view to a bitmap at click time and hands it with
        // the chosen SHARE_MEDIA platform to shareImage.
        new XPopup.Builder(this)
            .asCustom(new ShareYERPopup(this, yearEndBean, new ShareCallback() {
                @Override
                public void onShareQQ(View bitmap_view) {
                    // 分享 qq
                    shareImage(SHARE_MEDIA.QQ, BitmapUtils.viewToBitmap(bitmap_view), bitmap_view);
                }

                @Override
                public void onShareWeixin(View bitmap_view) {
                    // 分享 微信
                    shareImage(SHARE_MEDIA.WEIXIN, BitmapUtils.viewToBitmap(bitmap_view), bitmap_view);
                }

                @Override
                public void onShareByteDance(View bitmap_view) {
                    // 分享 抖音
                    shareImage(SHARE_MEDIA.BYTEDANCE, BitmapUtils.viewToBitmap(bitmap_view), bitmap_view);
                }

                @Override
                public void onShareQZone(View bitmap_view) {
                    // 分享 qq空间
                    shareImage(SHARE_MEDIA.QZONE, BitmapUtils.viewToBitmap(bitmap_view), bitmap_view);
                }

                @Override
                public void onShareWeixinCircle(View bitmap_view) {
                    // 分享 微信朋友圈
                    shareImage(SHARE_MEDIA.WEIXIN_CIRCLE, BitmapUtils.viewToBitmap(bitmap_view), bitmap_view);
                }

                @Override
                public void onSaveImage(View bitmap_view) {
                    // 保存图片到本地
                    try {
                        // The millisecond timestamp gives each saved file a new name, so repeated
                        // saves do not overwrite each other.
                        BitmapUtils.saveBitmap(YearEndListActivity.this, "year_end_report_" + System.currentTimeMillis() + ".png", BitmapUtils.viewToBitmap(bitmap_view), true);
                    } catch (OutOfMemoryError | Exception e) {
                        e.printStackTrace();
                        System.gc();
                        ToastUtils.showToast("保存图片失败") ;
                    }
                }
    
                @Override
                public void onShareByteDanceFriends(View bitmap_view) {
                    // 分享抖音朋友列表
                    shareImage(SHARE_MEDIA.BYTEDANCE_FRIENDS, BitmapUtils.viewToBitmap(bitmap_view), bitmap_view);
                }
            }))
            .show() ;
    }
    
    @Override
    public void killMyself() {
        finish();
    }
    
    private void onBackClick(View view) {
        // The click sound is played before the activity finishes.
        new SoundPoolUtil(this).getSoundOne();
        killMyself() ;
    }
    
    // 加载到年终回顾数据后刷新
    private void onBeanLoaded(YearEndRBean bean){
        // A null result leaves the current bean and pages unchanged.
        if(bean == null) {
            return ;
        }
        yearEndBean = bean ;
        adapter.setData(bean, true) ;
    }
}
