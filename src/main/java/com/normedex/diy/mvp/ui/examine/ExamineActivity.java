/*
 * Screen that lists review items in a ViewPager2 and filters them by an id number and a date
 * range. The "title" extra picks the mode: "手帐审核中" shows one page of list type 100 and a
 * right-hand button that opens this same screen titled "已处理管理"; any other title shows three pages
 * of types 0, 1 and 2 with a tab row, and "已处理管理" also adds a filter icon. Searches, tab clicks,
 * swipes and date picks all funnel into a SearchBean built from searchId, startDate and endDate,
 * which is handed through setData to the fragment of the page shown (page 0 in single-page mode).
 * The popup date picker writes the dates back and reruns the search; launch builds the intent that
 * initData reads.
 */
package com.normedex.diy.mvp.ui.examine;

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
import butterknife.OnClick;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.lxj.xpopup.XPopup;
import com.normedex.diy.R;
import com.normedex.diy.utils.ClipboardUtils;
import com.normedex.diy.base.LBaseActivity;
import com.normedex.diy.base.LBaseFragment;
import com.normedex.diy.di.component.DaggerExamineComponent;
import com.normedex.diy.mvp.presenter.ExaminePresenter;
import com.normedex.diy.mvp.ui.examine.entity.SearchBean;
import com.normedex.diy.mvp.ui.examine.popup.ExamineTimePopup;
import com.normedex.diy.mvp.ui.referrals.AuReferralsRActivity;
import com.normedex.diy.utils.StringUtils;
import com.normedex.diy.utils.TimeUtils;

import com.normedex.diy.mvp.ui.listener.DateSelectListener;
import com.normedex.diy.mvp.ui.listener.ViewClickListener;

import java.util.ArrayList;
import java.util.List;

import com.normedex.diy.mvp.contract.ExamineContract;

public class ExamineActivity extends LBaseActivity<ExaminePresenter> implements ExamineContract.View {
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
    @BindView(R.id.examine_search_btn)
    ImageView examineSearchBtn;
    @BindView(R.id.examine_processed_tab)
    LinearLayout examineProcessedTab;
    @BindView(R.id.processed_all_btn)
    TextView processedAllBtn;
    @BindView(R.id.processed_already_passed_btn)
    TextView processedAlreadyPassedBtn;
    @BindView(R.id.processed_declined_btn)
    TextView processedDeclinedBtn;
    @BindView(R.id.examine_vp)
    ViewPager2 examineVp;

    private String title = "";
    private int idNum = 0;
    /**
     * Index of the page shown; written both by the page-change callback and by the tab clicks, and
     * used by doSearch and updateTabSelection to pick the fragment.
     */
    private int currentTab = 0;
    /**
     * 0 means no id filter; the last parsed value is kept and also sent on tab switches, until the
     * next search changes it.
     */
    private int searchId = 0;
    /**
     * Both dates use the "yyyy-M-d" pattern from initSearchViews until the popup replaces them
     * with its own strings.
     */
    private String startDate = "";
    private String endDate = "";



    /**
     * One fragment per page; the adapter returns these same instances, which is what lets setData
     * reach the page on screen.
     */
    private List<LBaseFragment> fragments = new ArrayList<>();


    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void killMyself(){
        finish();

    }

    @Override
    public void hideLoading() {
        hideDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(fragments != null && fragments.size() > 0){
            fragments.clear();
        }
        fragments = null;
    }


    @Override
    public void showLoading() {
       showDialog();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setStatusBar(viewNeedOffsetView);
        titleBGLL.setBackground(null);
        // If the extra is missing, title is null; the equals checks put the literal first, so a
        // null title takes the three-page branch without the filter icon.
        title = getIntent().getStringExtra("title");
        idNum = getIntent().getIntExtra("idNum",0);
        titleChoose.setText(title);
        initSearchViews();
        // The tab row is hidden only in the single-page mode, where there is nothing to switch
        // between.
        examineProcessedTab.setVisibility("手帐审核中".equals(title) ? View.GONE : View.VISIBLE);
        if("手帐审核中".equals(title)){
            titleRight.setVisibility(View.VISIBLE);
            titleRight.setText("已处理管理");
            titleRight.setOnClickListener(new ViewClickListener() {
                @Override
                public void onViewClick(View v) {
                    // Opens a fresh instance of this screen in three-page mode with idNum 0,
                    // whatever idNum this screen was given.
                    ExamineActivity.launch(ExamineActivity.this, "已处理管理",0);
                }
            });
            setupViewPager(1);
        }else{
            if("已处理管理".equals(title)){
                titleRightImage.setVisibility(View.VISIBLE);
                titleRightImage.setImageResource(R.drawable.ic_handler_screening);
                titleRightImage.setOnClickListener(new ViewClickListener() {
                    @Override
                    public void onViewClick(View v) {
                        AuReferralsRActivity.launch(ExamineActivity.this,"审核官列表");
                    }
                });
            }
            setupViewPager(3);
        }
    }


    private void initSearchViews() {
        // The default range runs from 24 hours before now up to now. Both ends are formatted with
        // the same pattern, so they can fall on the same calendar day only if that day has more
        // than 24 hours.
        startDate = TimeUtils.formatTime(TimeUtils.getCurrentTimeMillis() - 24 * 60 * 60 * 1000L, "yyyy-M-d");
        endDate = TimeUtils.formatTime(TimeUtils.getCurrentTimeMillis(), "yyyy-M-d");
        searchTimeBtn.setText(formatDateRange(startDate, endDate));
        searchTimeBtn.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                showTimePicker(startDate, endDate);
            }
        });
        examineSearchBtn.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                doSearch();
            }
        });
    }

    /**
     * A type of 1 builds one fragment of list type 100; any other value builds three, of types 0,
     * 1 and 2. The list is rebuilt on every call.
     */
    private void setupViewPager(int type) {
        if(fragments == null){
            fragments = new ArrayList<>();
        }else{
            fragments.clear();
        }
        if(1 == type){
            fragments.add(ExamineListFragment.newInstance(idNum,100));
        }else{
            fragments.add(ExamineListFragment.newInstance(idNum, 0));
            fragments.add(ExamineListFragment.newInstance(idNum, 1));
            fragments.add(ExamineListFragment.newInstance(idNum, 2));
        }
        // Pages the pager restored after recreation replace the new instances, so setData reaches
        // the page that is shown.
        for (int i = 0; i < fragments.size(); i++) {
            Fragment restored = getSupportFragmentManager().findFragmentByTag("f" + i);
            if (restored instanceof LBaseFragment) fragments.set(i, (LBaseFragment) restored);
        }

        examineVp.setAdapter(new FragmentStateAdapter(this) {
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

        // Keeps currentTab in step with swipes as well as tab clicks. updateTabSelection then
        // reloads the new page with a non-search SearchBean.
        examineVp.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                currentTab = position;
                updateTabSelection(position);
            }
        });

        // A limit of 3 keeps every one of the three pages alive, so their state survives
        // switching; single-page mode keeps the default.
        if(1 != type){
            examineVp.setOffscreenPageLimit(3);
        }
    }

    private void doSearch() {
        // An empty box means no id filter (0). Non-numeric or out-of-int-range text makes parseInt
        // throw NumberFormatException, and the search is skipped.
        if(StringUtils.isEmpty(searchIdNum.getText().toString())){
            searchId = 0;
        }else{
            try {
                searchId = Integer.parseInt(searchIdNum.getText().toString());
            } catch (NumberFormatException e) {
                return;
            }
        }
        // In single-page mode the only fragment is always the target; otherwise the page shown is.
        if("手帐审核中".equals(title)){
            if (fragments.size() > 0 && fragments.get(0)!= null) {
                fragments.get(0).setData(new SearchBean(
                        true,
                        searchId,
                        startDate,
                        endDate));
            }
        }else{
            // The size check guards a currentTab past the list end, and any exception from setData
            // is swallowed so the screen stays open.
            if (fragments.size() > currentTab && fragments.get(currentTab)!= null) {
                try {
                    // Search calls pass true as the first flag, while tab switches pass false.
                    fragments.get(currentTab).setData(new SearchBean(
                            true,
                            searchId,
                            startDate,
                            endDate));
                }catch (Exception e){

                }
            }
        }
    }


    /**
     * Marks exactly one of the three tab buttons as selected for pos. If that fails, it returns
     * before the fragment is refreshed.
     */
    private void updateTabSelection(int pos) {
        try {
            processedAllBtn.setSelected(pos == 0);
            processedAlreadyPassedBtn.setSelected(1 == pos);
            processedDeclinedBtn.setSelected(2 == pos);
        }catch (Exception e){
            e.printStackTrace();
            return;
        }
        try {
            // Uses currentTab, not pos; onPageSelected sets currentTab to the same position just
            // before calling here, so both agree.
            fragments.get(currentTab).setData(new SearchBean(
                    false,
                    searchId,
                    startDate,
                    endDate));
        }catch (Exception e){

        }
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the Dagger component from the app component and this view, then injects the
        // presenter.
        DaggerExamineComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_examine;
    }

    @OnClick({R.id.title_back, R.id.processed_all_btn, R.id.processed_already_passed_btn, R.id.processed_declined_btn})
    public void onClick(View view) {
        // Tab clicks jump without animation and leave the tab selection and page reload to the
        // page-change callback.
        switch (view.getId()) {
            case R.id.title_back:
                // Hides the soft keyboard before finishing, since the id search box may still hold
                // focus.
                ClipboardUtils.hideKeyboard(this);
                killMyself();
                break;
            case R.id.processed_all_btn:
                currentTab = 0;
                examineVp.setCurrentItem(currentTab, false);
                break;
            case R.id.processed_already_passed_btn:
                currentTab = 1;
                examineVp.setCurrentItem(currentTab, false);
                break;
            case R.id.processed_declined_btn:
                currentTab = 2;
                examineVp.setCurrentItem(currentTab, false);
                break;
            default: break;
        }
    }

    private void showTimePicker(String startDate, String endDate) {
        // The popup opens preset to the current range. On a pick, both dates are stored first and
        // the label and search follow only while the views and fragment list still exist, which
        // skips them after onDestroy.
        new XPopup.Builder(this)
                .enableDrag(false)
                .asCustom(new ExamineTimePopup(this, startDate, endDate, new DateSelectListener() {
                    @Override
                    public void onDateSelected(String startDate, String endDate) {
                        ExamineActivity.this.startDate = startDate;
                        ExamineActivity.this.endDate = endDate;
                        if (searchTimeBtn != null && fragments != null) {
                            searchTimeBtn.setText(formatDateRange(startDate, endDate));
                            doSearch();
                        }
                    }
                }))
                .show();
    }

    /**
     * Dashes inside each date become dots, so the single dash left separates the two ends:
     * "yyyy-M-d" values give "yyyy.M.d-yyyy.M.d". A null date makes replace throw, and the
     * fallback joins the raw values, which prints "null" for it.
     */
    private String formatDateRange(String start, String end) {
        try {
            return start.replace("-", ".") + "-" + end.replace("-", ".");
        } catch (Exception e) {
            return start + "-" + end;
        }
    }

    /**
     * The "title" and "idNum" keys must match what initData reads. The title string picks the
     * screen's mode.
     */
    public static void launch(Context context,String title,int idNum){
        Intent intent = new Intent(context, ExamineActivity.class);
        intent.putExtra("title",title);
        intent.putExtra("idNum",idNum);
        context.startActivity(intent);
    }
}
