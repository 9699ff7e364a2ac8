/*
 * Lists referral submissions in one or three ViewPager2 pages and filters them by an id and a date
 * range. initData reads the title and idNum from the intent, sets up the search bar and picks the
 * pager shape: "手帐投稿" gets a single page, and every other title gets three tab pages. The search
 * button, the date popup and page changes each build a SearchBean from the shared fields searchId,
 * startDate and endDate, then pass it to a page fragment through setData. Which fragment receives
 * it depends on the title and on currentTab. The right-hand title actions open this screen again
 * as "已处理管理", or open AuReferralsRActivity.
 */
package com.normedex.diy.mvp.ui.referrals;

import static com.jess.arms.utils.Preconditions.checkNotNull;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.lxj.xpopup.XPopup;
import com.normedex.diy.R;
import com.normedex.diy.base.LBaseActivity;
import com.normedex.diy.base.LBaseFragment;
import com.normedex.diy.di.component.DaggerReferralsComponent;
import com.normedex.diy.mvp.presenter.ReferralsPresenter;
import com.normedex.diy.mvp.ui.examine.entity.SearchBean;
import com.normedex.diy.mvp.ui.examine.popup.ExamineTimePopup;
import com.normedex.diy.utils.StringUtils;
import com.normedex.diy.utils.TimeUtils;

import com.normedex.diy.mvp.ui.listener.DateSelectListener;
import com.normedex.diy.mvp.ui.listener.ViewClickListener;

import java.util.ArrayList;
import java.util.List;

import com.normedex.diy.mvp.contract.ReferralsContract;

public class ReferralsActivity extends LBaseActivity<ReferralsPresenter> implements ReferralsContract.View {
    @BindView(R.id.view_needOffsetView)
    View viewNeedOffsetView;
    @BindView(R.id.title_choose)
    TextView titleChoose;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.title_right_image)
    ImageView titleRightImage;
    @BindView(R.id.title_bg_ll)
    LinearLayout titleBGLL;
    @BindView(R.id.search_id_num)
    EditText searchIdNum;
    @BindView(R.id.search_time_btn)
    TextView searchTimeBtn;
    @BindView(R.id.referrals_search_btn)
    ImageView referralsSearchBtn;
    @BindView(R.id.referrals_processed_tab)
    LinearLayout referralsProcessedTab;
    @BindView(R.id.processed_all_btn)
    TextView processedAllBtn;
    @BindView(R.id.processed_recommended_btn)
    TextView processedRecommendedBtn;
    @BindView(R.id.processed_declined_btn)
    TextView processedDeclinedBtn;
    @BindView(R.id.referrals_vp)
    ViewPager2 referralsVp;

    private String title = "";
    /**
     * Passed to every page fragment; the "已处理管理" screen opened from here receives 0.
     */
    private int idNum = 0;
    private int currentTab = 0;//0.全部处理 1.推荐 2.拒绝
    /**
     * Id parsed from the search box; it is 0 when the box is empty.
     */
    private int searchId = 0;
    /**
     * The filter range as "yyyy-M-d" strings. initSearchBar sets it to yesterday through today,
     * and the date popup replaces it.
     */
    private String startDate = "";
    private String endDate = "";
    /**
     * Page fragments in pager order. setupViewPager refills the list, and onDestroy sets it to
     * null.
     */
    private List<LBaseFragment> fragments = new ArrayList<>();
    public static void launch(Context context, String title, int idNum) {
        Intent intent = new Intent(context, ReferralsActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("idNum", idNum);
        context.startActivity(intent);
    }


    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerReferralsComponent.builder()
                .appComponent(appComponent)
                .activity(this)
                .build()
                .inject(this);
    }


    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_referrals;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setStatusBar(viewNeedOffsetView);
        titleBGLL.setBackground(null);
        title = getIntent().getStringExtra("title");
        // Defaults to 0 when the intent carries no idNum.
        idNum = getIntent().getIntExtra("idNum", 0);
        titleChoose.setText(title);
        //初始化搜索栏
        initSearchBar();
        // For "手帐投稿" the three status tabs are hidden, because that screen has only one page.
        referralsProcessedTab.setVisibility("手帐投稿".equals(title)?View.GONE:View.VISIBLE);
        if("手帐投稿".equals(title)){
            titleRight.setVisibility(View.VISIBLE);
            titleRight.setText("已处理管理");
            // Opens another instance of this screen titled "已处理管理", which takes the three-page
            // branch and shows the screening icon.
            titleRight.setOnClickListener(new ViewClickListener() {
                @Override
                public void onViewClick(View v) {
                    ReferralsActivity.launch(ReferralsActivity.this, "已处理管理", 0);
                }
            });
            setupViewPager(1);
        }else {
            if("已处理管理".equals(title)){
                titleRightImage.setVisibility(View.VISIBLE);
                titleRightImage.setImageResource(R.drawable.ic_handler_screening);
                titleRightImage.setOnClickListener(new ViewClickListener() {
                    @Override
                    public void onViewClick(View v) {
                        // The list opened here is titled "推荐官列表". AuReferralsRActivity treats that
                        // title as a records list, not the reviewer list.
                        AuReferralsRActivity.launch(ReferralsActivity.this,"推荐官列表");
                    }
                });
            }
            //初始化视图模式
            setupViewPager(3);
        }
    }
    //初始化搜索栏
    private void initSearchBar(){
        // The start is exactly 24*60*60*1000 = 86,400,000 ms before now, so the default range runs
        // from one day ago to today.
        startDate = TimeUtils.formatTime(TimeUtils.getCurrentTimeMillis()-24*60*60*1000, "yyyy-M-d");
        endDate = TimeUtils.formatTime(TimeUtils.getCurrentTimeMillis(), "yyyy-M-d");
        searchTimeBtn.setText(joinDateRange(startDate,endDate));
        searchTimeBtn.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                // The popup opens with the current range, so it starts from the dates chosen last.
                showTimeDialog(startDate,endDate);
            }
        });
        referralsSearchBtn.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                applySearchFilter();
            }
        });
    }
    //初始化视图模式 1:单一视图 其他:三种状态
    private void setupViewPager(int mode){
        // fragments is null after onDestroy, so here it is created anew instead of cleared.
        if(fragments==null){
            fragments = new ArrayList<>();
        }else{
            fragments.clear();
        }
        if(1==mode){
            // Mode 1 builds one page of type 100. Otherwise, types 0, 1 and 2 match tab indices 0
            // (all), 1 (recommended) and 2 (declined), which onClick and currentTab rely on.
            fragments.add(ReferralsListFragment.newInstance(idNum, 100));
        }else{
            fragments.add(ReferralsListFragment.newInstance(idNum, 0));
            fragments.add(ReferralsListFragment.newInstance(idNum, 1));
            fragments.add(ReferralsListFragment.newInstance(idNum, 2));
        }
        // Pages the pager restored after recreation replace the new instances, so setData reaches
        // the page that is shown.
        for (int i = 0; i < fragments.size(); i++) {
            Fragment restored = getSupportFragmentManager().findFragmentByTag("f" + i);
            if (restored instanceof LBaseFragment) fragments.set(i, (LBaseFragment) restored);
        }
        referralsVp.setAdapter(new FragmentStateAdapter(ReferralsActivity.this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // Returns the stored instance, so the page shown is the same object that
                // applySearchFilter and updateTabSelection call setData on.
                return fragments.get(position);
            }

            @Override
            public int getItemCount() {
                return fragments.size();
            }
        });
        // Each page change stores the index and then pushes the current filter to that page
        // through updateTabSelection.
        referralsVp.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                currentTab = position;
                updateTabSelection(position);
            }
        });
        if(1!=mode){
            // A limit of 3 keeps all three pages alive off screen.
            referralsVp.setOffscreenPageLimit(3);
        }
    }
    //应用搜索筛选
    private void applySearchFilter(){
        if(StringUtils.isEmpty(searchIdNum.getText().toString())){
            searchId = 0;
        }else{
            try{
                // Input such as "12a", or a number beyond the int range, throws
                // NumberFormatException. The message is shown, no page is updated, and searchId
                // keeps its previous value.
                searchId = Integer.parseInt(searchIdNum.getText().toString());
            }catch (NumberFormatException e){
                showMessage("请输入正确的ID");
                return;
            }
        }
        // The single-page screen always filters page 0. The three-page screen filters only the
        // page at currentTab; the other pages get the filter when they are next selected.
        if("手帐投稿".equals(title)){
            if(fragments.size()>0&&fragments.get(0)!=null)fragments.get(0).setData(new SearchBean(true, searchId, startDate, endDate));
        }else{
            if(fragments.size()>currentTab&&fragments.get(currentTab)!=null){
                try{
                    // The true flag marks a request from the search button or a date change;
                    // updateTabSelection sends false instead.
                    fragments.get(currentTab).setData(new SearchBean(true, searchId, startDate, endDate));
                }catch (Exception e){
                    e.printStackTrace();
                    showMessage("搜索失败，请稍后重试");
                }
            }
        }
    }

    @OnClick({R.id.processed_all_btn,R.id.processed_declined_btn,R.id.processed_recommended_btn,R.id.title_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.processed_all_btn:
                currentTab = 0;
                referralsVp.setCurrentItem(currentTab, false);
                break;
            case R.id.processed_recommended_btn:
                currentTab = 1;
                referralsVp.setCurrentItem(currentTab, false);
                break;
            case R.id.processed_declined_btn:
                currentTab = 2;
                referralsVp.setCurrentItem(currentTab, false);
                break;
            case R.id.title_back:
                getSoundTwo();
                killMyself();
                break;
            default:
                break;
        }
    }
    // 更新tab选中状态
    private void updateTabSelection(int position){
        try{
            // Exactly one of the three buttons ends up selected for any position from 0 to 2.
            processedAllBtn.setSelected(position == 0);
            processedRecommendedBtn.setSelected(1 == position);
            processedDeclinedBtn.setSelected(2 == position);
        }catch (Exception e){
            e.printStackTrace();
            return;
        }
        try{
            // Uses currentTab, which onPageSelected has just set to position. Any failure here,
            // such as fragments being null or the index being out of range, is ignored.
            fragments.get(currentTab).setData(new SearchBean(false, searchId, startDate, endDate));
        }catch (Exception e){}
    }
    //打开筛选时间弹窗
    private void showTimeDialog(String startTime,String endTime){
        // Dragging the popup is disabled. The listener runs when a range is chosen.
        new XPopup.Builder(ReferralsActivity.this).enableDrag(false).asCustom(new ExamineTimePopup(ReferralsActivity.this,startTime,endTime,new DateSelectListener(){
            @Override
            public void onDateSelected(String startTime1,String endTime1){
                // 更新时间
                startDate = startTime1;
                endDate = endTime1;
                // searchTimeBtn is null once the bindings are cleared; a late selection then only
                // stores the dates.
                if(searchTimeBtn!=null){
                    searchTimeBtn.setText(joinDateRange(startDate,endDate));
                    applySearchFilter();
                }
            };
        })).show();
    }
    //拼接时间范围
    private String joinDateRange(String start, String end) {
        try {
            // Each hyphen in the inputs becomes a dot, and a single hyphen joins the two, so
            // "yyyy-M-d" values show as "yyyy.M.d-yyyy.M.d". A null input throws and falls back to
            // joining the raw values.
            return start.replace("-", ".") + "-" + end.replace("-", ".");
        } catch (Exception e) {
            return start + "-" + end;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields and onClick through ReferralsActivity_ViewBinding after the
        // base onCreate has run.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears and nulls the list; setupViewPager creates a new one if it runs again.
        if(fragments!=null&&fragments.size()>0)fragments.clear();
        fragments = null;
    }

    @Override
    public void showLoading() {
        // Unlike AuReferralsRActivity, this screen shows and hides the base class dialog while
        // loading.
        showDialog();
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
        hideDialog();
    }
}
