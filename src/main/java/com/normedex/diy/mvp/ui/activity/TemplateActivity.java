/*
 * Shows a screen of template lists where a two-row, horizontally scrolling label strip picks which
 * page a ViewPager2 shows. After setup, initData prepares the label strip and asks the presenter
 * for labels. The presenter answers through journalLabel, which fills the strip and builds one
 * TemplateListFragment per label in the same order, so label position i always opens page i. Views
 * and the back click are wired by TemplateActivity_ViewBinding, and the presenter is supplied by
 * the injector built in setupActivityComponent.
 */
package com.normedex.diy.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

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
import com.normedex.diy.di.component.DaggerTemplateComponent;
import com.normedex.diy.mvp.contract.TemplateContract;
import com.normedex.diy.mvp.presenter.TemplatePresenter;
import com.normedex.diy.mvp.ui.adapter.LabelAdapter;
import com.normedex.diy.mvp.ui.entity.LabelBean;
import com.normedex.diy.mvp.ui.fragment.TemplateListFragment;
import com.normedex.diy.utils.DensityUtils;
import com.normedex.diy.widget.recycler.ReDecorationUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 模板页面
 */
public class TemplateActivity extends LBaseActivity<TemplatePresenter> implements TemplateContract.View {
    @BindView(R.id.rv_list_label)
    RecyclerView rvListLabel;
    @BindView(R.id.rv_list_vp)
    ViewPager2 rvListVp;
    @BindView(R.id.needOffsetView)
    View needOffsetView;

    /**
     * Filled only in journalLabel, with the index of each fragment matching its label's position
     * in labelAdapter; the pager adapter serves these instances directly.
     */
    private List<LBaseFragment> fragments = new ArrayList<>();
    private LabelAdapter labelAdapter;

    /**
     * Starts this screen with a plain explicit intent and no extras, so it needs no arguments.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context,TemplateActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the component with this activity as the contract view, then injects it, which
        // places the TemplatePresenter into mPresenter.
        DaggerTemplateComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_template;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // initLabel must run before the presenter request, so labelAdapter and the pager settings
        // already exist when journalLabel receives the labels.
        setStatusBar(needOffsetView);
        initLabel();
        mPresenter.getJournalLabel();
    }

    @OnClick(R.id.title_back)
    public void onClick(View v) {
        // The binding attaches this handler only to title_back, so this check is the only case; it
        // calls getSoundTwo, then closes the screen.
        if (v.getId() == R.id.title_back) {
            getSoundTwo();
            killMyself();
        }
    }

    private void initLabel() {
        // Two rows laid out side by side that scroll horizontally, so labels fill columns of two.
        rvListLabel.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.HORIZONTAL));
        //添加自定义分割线
        ReDecorationUtils.setHItemDecoration(rvListLabel, DensityUtils.dp2px(8));
        // The callback below maps a label's adapter position straight to a page index, which holds
        // because journalLabel builds the pages in label order.
        labelAdapter = new LabelAdapter();
        rvListLabel.setAdapter(labelAdapter);
        labelAdapter.setListener(new LabelAdapter.LabelAdapterCallBack() {
            @Override
            public void OnLabelClick(LabelBean data, int position) {
                // Passing false jumps to the page without a smooth-scroll animation.
                rvListVp.setCurrentItem(position, false);
            }
        });
        // Swiping is turned off so the page changes only through label taps and always matches the
        // tapped label.
        rvListVp.setUserInputEnabled(false);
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
    public void showMessage(String message) {
        // Throws NullPointerException on a null message instead of showing an empty snackbar.
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void launchActivity(Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The two trace calls bracket onCreate, marking its start and end.
        ActivityAgent.onTrace("com.normedex.diy.mvp.ui.activity.TemplateActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        // Binding comes after super.onCreate because the binding finds views through the window's
        // decor view, and each required view must already be in the layout or the lookup throws.
        ButterKnife.bind(this);
        ActivityAgent.onTrace("com.normedex.diy.mvp.ui.activity.TemplateActivity", "onCreate", false);
    }

    @Override
    public void journalLabel(List<LabelBean> journalLabelList) {
        labelAdapter.setLabels(journalLabelList);
        // An empty list gives no fragments and a pager with zero pages.
        for (int i = 0; i < journalLabelList.size(); i++) {
            fragments.add(TemplateListFragment.newInstance(i, journalLabelList.get(i).getLabel(), 1));
        }
        // The adapter is tied to this activity's lifecycle and returns the prebuilt fragment for
        // each position instead of creating new ones.
        rvListVp.setAdapter(new FragmentStateAdapter(this) {

            @Override
            public Fragment createFragment(int position) {
                return fragments.get(position);
            }

            @Override
            public int getItemCount() {
                return fragments.size();
            }
        });
        // Keeps one page on each side of the current page created and attached.
        rvListVp.setOffscreenPageLimit(1);
    }

    @Override
    public void onRestart() {
        // Same start and end tracing as in onCreate, wrapped around each lifecycle callback.
        ActivityAgent.onTrace("com.normedex.diy.mvp.ui.activity.TemplateActivity", "onRestart", true);
        super.onRestart();
        ActivityAgent.onTrace("com.normedex.diy.mvp.ui.activity.TemplateActivity", "onRestart", false);
    }

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.normedex.diy.mvp.ui.activity.TemplateActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.normedex.diy.mvp.ui.activity.TemplateActivity", "onResume", false);
    }

    @Override
    public void onStart() {
        ActivityAgent.onTrace("com.normedex.diy.mvp.ui.activity.TemplateActivity", "onStart", true);
        super.onStart();
        ActivityAgent.onTrace("com.normedex.diy.mvp.ui.activity.TemplateActivity", "onStart", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.normedex.diy.mvp.ui.activity.TemplateActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }
}
