/*
 * Shows either a list of referral reviewers or a list of referral handling records, depending on
 * the title in the launching intent. launch puts the title into the intent, and initData reads it
 * back. From it, initData sets the heading, the record label, the adapter mode and which presenter
 * load runs. The presenter then hands the rows to showList. Views are bound through
 * AuReferralsRActivity_ViewBinding, and setupActivityComponent must inject the presenter before
 * initData uses mPresenter.
 */
package com.normedex.diy.mvp.ui.referrals;

import static com.jess.arms.utils.Preconditions.checkNotNull;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.normedex.diy.R;
import com.normedex.diy.base.LBaseActivity;
import com.normedex.diy.di.component.DaggerAuReferralsComponent;
import com.normedex.diy.mvp.presenter.AuReferralsRPresenter;
import com.normedex.diy.mvp.ui.referrals.adapter.AuReferralsRAdapter;
import com.normedex.diy.mvp.ui.referrals.entity.AuReferralsRBean;
import com.normedex.diy.widget.recycler.BSRecyclerViewLayout;

import java.util.ArrayList;
import java.util.List;

import com.normedex.diy.mvp.contract.AuReferralsContract;

public class AuReferralsRActivity extends LBaseActivity<AuReferralsRPresenter> implements AuReferralsContract.View {
    @BindView(R.id.view_needOffsetView)
    View viewNeedOffsetView;
    @BindView(R.id.title_choose)
    TextView titleChoose;
    @BindView(R.id.title_bg_ll)
    LinearLayout titleBGLL;
    @BindView(R.id.au_referrals_record)
    TextView auReferralsRecord;
    @BindView(R.id.rv_list_view)
    BSRecyclerViewLayout rvListView;
    /**
     * Created in initData; its mode follows the title, 0 for the reviewer list and 1 for any other
     * title.
     */
    private AuReferralsRAdapter adapter;
    /**
     * Holds the intent's title. A missing extra leaves it null, and because "审核官列表".equals(null)
     * is false, that case takes the records branch at every test below.
     */
    private String title = "";
    /**
     * Only the title crosses to the new screen. For example, ReferralsActivity passes "推荐官列表",
     * which selects adapter mode 1, the "处理记录" label and loadReferralRecords.
     */
    public static void launch(Context context, String title) {
        Intent intent = new Intent(context, AuReferralsRActivity.class);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Joins this activity to the Dagger graph so that mPresenter is set before initData calls
        // it.
        DaggerAuReferralsComponent.builder()
                .appComponent(appComponent)
                .activity(this)
                .build()
                .inject(this);
    }
    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_au_referrals;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setStatusBar(viewNeedOffsetView);
        titleBGLL.setBackground(null);
        title = getIntent().getStringExtra("title");
        titleChoose.setText(title);
        // The same title test decides the label, the adapter mode and the load call, so these
        // three always agree with each other.
        auReferralsRecord.setText("审核官列表".equals(title)?"审核记录":"处理记录");
        adapter = new AuReferralsRAdapter();
        adapter.setMode("审核官列表".equals(title)?0:1);
        rvListView.setAdapter(adapter);
        //设置不可刷新不可加载
        rvListView.setEnableLoadMore(false);
        rvListView.setEnableRefresh(false);
        //获取数据
        if("审核官列表".equals(title)){
            mPresenter.loadReferrals();
        }else{
            mPresenter.loadReferralRecords();
        }
    }

    @Override
    public void showLoading() {

    }

    @OnClick({R.id.title_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                getSoundTwo();
                killMyself();
                break;
        }

    }

    @Override
    public void showList(List<AuReferralsRBean> list) {
        // A null result is replaced by an empty list, so setData is never handed null.
        if(list!=null){
            rvListView.setData(list);
        }else{
            rvListView.setData(new ArrayList<AuReferralsRBean>());
        }
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void showMessage(@NonNull String message) {
        checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }
    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void hideLoading() {

    }
}
