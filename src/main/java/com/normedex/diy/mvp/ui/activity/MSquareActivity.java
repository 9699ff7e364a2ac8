/*
 * Shows a market category screen: a header image chosen by the category number from the launch
 * intent, and a pager of market list pages. Category 2 gets a single page with label id 0 and the
 * label row hidden. Every other category first asks the presenter for its labels, and the
 * marketLabel callback builds one page per label; taps on the label row switch pages. The
 * fragments and labelList lists grow together, one entry per page, and the pager adapter reads its
 * page count from the first and its label ids from the second.
 */
package com.normedex.diy.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.normedex.diy.R;
import com.normedex.diy.base.LBaseActivity;
import com.normedex.diy.base.LBaseFragment;
import com.normedex.diy.di.component.DaggerMSquareComponent;
import com.normedex.diy.mvp.contract.MSquareContract;
import com.normedex.diy.mvp.presenter.MSquarePresenter;
import com.normedex.diy.mvp.ui.adapter.LabelAdapter;
import com.normedex.diy.mvp.ui.entity.LabelBean;
import com.normedex.diy.mvp.ui.fragment.MarketListFragment;
import com.normedex.diy.utils.DensityUtils;
import com.normedex.diy.widget.recycler.ReDecorationUtils;

import java.util.ArrayList;
import java.util.List;

public class MSquareActivity extends LBaseActivity<MSquarePresenter> implements MSquareContract.View {
    @BindView(R.id.market_s_black)
    ImageView marketSBlack;
    @BindView(R.id.m_square_image)
    ImageView mSquareImage;
    @BindView(R.id.m_s_label_list)
    RecyclerView mSLabelList;
    @BindView(R.id.m_s_label_line)
    View mSLabelLine;
    @BindView(R.id.m_square_vp)
    ViewPager2 mSquareVp;
    @BindView(R.id.needOffsetView)
    View needOffsetView;
    private LabelAdapter labelAdapter;
    /**
     * Category number from the intent; 4 is used when the extra is absent.
     */
    private int viewType = 4;
    /**
     * Its size is the pager's page count. Its entries are not handed to the pager, which creates
     * its own instances.
     */
    private List<LBaseFragment> fragments = new ArrayList<>();
    /**
     * Kept in page order, so position n in the pager uses labelList.get(n).
     */
    private List<LabelBean> labelList = new ArrayList<>();
    private RelativeLayout.LayoutParams paramsImage;
    private RelativeLayout.LayoutParams paramsBlack;
    private int mWidth = 0;
    private int mHeight = 0;
    /**
     * Width-to-height ratio of the header image; a 1080-pixel-wide screen gives a height of 619
     * after truncation.
     */
    private float aspectRatio = 1.744186f;

    /**
     * The category goes in the "vType" int extra that initData reads.
     */
    public static void startActivity(Context context, int vType) {
        Intent intent = new Intent();
        intent.putExtra("vType", vType);
        intent.setClass(context, MSquareActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerMSquareComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_m_square;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setStatusBar(needOffsetView);
        Intent intent = getIntent();
        try {
            // getIntExtra returns the default 4 when the extra is missing; the catch only guards
            // against exceptions thrown while reading the extras.
            viewType = intent.getIntExtra("vType", 4);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mWidth = DensityUtils.getScreenWidth(this);
        mHeight = (int) (mWidth / aspectRatio);
        paramsImage = new RelativeLayout.LayoutParams(mWidth, mHeight);
        mSquareImage.setLayoutParams(paramsImage);

        // The overlay is 90dp shorter than the header. With 270 pixels for 90dp and a 619-pixel
        // header, it is 349 pixels tall.
        paramsBlack = new RelativeLayout.LayoutParams(mWidth, mHeight - DensityUtils.dp2px(90));
        marketSBlack.setLayoutParams(paramsBlack);
        // Values outside 1 to 4 set no header drawable but still take the label path below.
        switch (viewType) {
            case 1://壁纸
                mSquareImage.setImageResource(R.drawable.market_s_bg_top);
                break;
            case 2://主题
                mSquareImage.setImageResource(R.drawable.market_s_zt_top);
                break;
            case 3://红包
                mSquareImage.setImageResource(R.drawable.market_s_hb_top);
                break;
            case 4://图章
                mSquareImage.setImageResource(R.drawable.market_s_tz_top);
                break;
        }
        // Only category 2 skips the label request; its single page is built here with label id 0,
        // and the pager is set up at once.
        if (viewType != 2) {
            initLabel();
        } else {
            mSLabelList.setVisibility(View.GONE);
            mSLabelLine.setVisibility(View.GONE);
            fragments.add(MarketListFragment.newInstance(viewType, 0, 1));
            initFragment();
        }
    }

    @OnClick({R.id.title_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                getSoundTwo();
                finish();
                break;
        }
    }

    private void initLabel() {
        // Labels are laid out in two horizontal rows that scroll sideways, with 8dp spacing.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.HORIZONTAL);
        mSLabelList.setLayoutManager(staggeredGridLayoutManager);
        ReDecorationUtils.setHItemDecoration(mSLabelList, DensityUtils.dp2px(8));
        labelAdapter = new LabelAdapter();
        mSLabelList.setAdapter(labelAdapter);
        labelAdapter.setListener(new LabelAdapter.LabelAdapterCallBack() {
            @Override
            public void OnLabelClick(LabelBean labelBean, int position) {
                // Jumps to the page at the same position without animation; this relies on the
                // label order matching the page order built in marketLabel.
                mSquareVp.setCurrentItem(position, false);
            }
        });
        // The pager has no adapter until marketLabel receives the reply.
        mPresenter.getMarketLabel(viewType);
        // Swiping is turned off, so the label row is the only way to change pages.
        mSquareVp.setUserInputEnabled(false);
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityAgent.onTrace("com.normedex.diy.mvp.ui.activity.MSquareActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        ActivityAgent.onTrace("com.normedex.diy.mvp.ui.activity.MSquareActivity", "onCreate", false);
    }

    @Override
    public void marketLabel(List<LabelBean> labels) {
        labelAdapter.setLabels(labels);
        labelList.addAll(labels);
        for (LabelBean label : labels) {
            fragments.add(MarketListFragment.newInstance(viewType, label.getLabel(), 1));
        }
        initFragment();
    }

    private void initFragment() {
        // The FragmentStateAdapter is tied to this activity's lifecycle and fragment manager.
        mSquareVp.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // A new instance is made for each request, with the same arguments as the page
                // built ahead of time for this position.
                if (viewType == 2) {
                    return MarketListFragment.newInstance(viewType, 0, 1);
                }
                return MarketListFragment.newInstance(viewType, labelList.get(position).getLabel(), 1);
            }

            @Override
            public int getItemCount() {
                return fragments.size();
            }
        });
        // Keeps one page on each side of the current one created and attached.
        mSquareVp.setOffscreenPageLimit(1);
    }

    @Override
    public void onRestart() {
        ActivityAgent.onTrace("com.normedex.diy.mvp.ui.activity.MSquareActivity", "onRestart", true);
        super.onRestart();
        ActivityAgent.onTrace("com.normedex.diy.mvp.ui.activity.MSquareActivity", "onRestart", false);
    }

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.normedex.diy.mvp.ui.activity.MSquareActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.normedex.diy.mvp.ui.activity.MSquareActivity", "onResume", false);
    }

    @Override
    public void onStart() {
        ActivityAgent.onTrace("com.normedex.diy.mvp.ui.activity.MSquareActivity", "onStart", true);
        super.onStart();
        ActivityAgent.onTrace("com.normedex.diy.mvp.ui.activity.MSquareActivity", "onStart", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Records only the entry marker, then delegates to the base class.
        ActivityAgent.onTrace("com.normedex.diy.mvp.ui.activity.MSquareActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }
}
