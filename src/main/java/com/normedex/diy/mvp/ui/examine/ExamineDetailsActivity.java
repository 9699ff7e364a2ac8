/*
 * Shows review entries one per page in a horizontal pager and lets the reviewer reject or pass the
 * shown entry, loading further pages from the server when the last page is reached. start() packs
 * the entry list, the opening index and a SearchBean into the Intent, and initData() restores them
 * and copies the search filters into fields. It then renders the current entry, wires the buttons
 * and builds the pager. Page changes update examineBean and position, redraw the views and may
 * call one of two loaders, which append results to both examineList and the adapter. Button taps
 * go through operate() to submitReview(), which removes the entry on success and posts its id on
 * the EventBus.
 */
package com.normedex.diy.mvp.ui.examine;

import com.lxj.xpopup.XPopup;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.normedex.diy.mvp.ui.listener.ResultCallback;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.normedex.diy.R;
import com.normedex.diy.utils.ToastUtils;
import com.normedex.diy.base.LBaseActivity;
import com.normedex.diy.di.component.DaggerExamineDetailsComponent;
import com.normedex.diy.mvp.api.service.ExamineApiService;
import com.normedex.diy.mvp.presenter.ExamineDetailsPresenter;
import com.normedex.diy.mvp.ui.activity.UserHomePageActivity;
import com.normedex.diy.mvp.ui.entity.ParticleBean;
import com.normedex.diy.mvp.ui.examine.adapter.ExamineDetailsAdapter;
import com.normedex.diy.mvp.ui.examine.entity.ExamineBean;
import com.normedex.diy.mvp.ui.examine.entity.SearchBean;
import com.normedex.diy.mvp.ui.examine.popup.ExReferralsPopup;
import com.normedex.diy.mvp.ui.popup.InviteRulePopup;
import com.normedex.diy.mvp.ui.sharedp.UserPrefs;
import com.normedex.diy.utils.ClipboardUtils;
import com.normedex.diy.utils.LogUtils;
import com.normedex.diy.utils.ParticleUtils;
import com.normedex.diy.utils.TimeUtils;
import com.normedex.diy.widget.HeadPendantRelativeLayout;
import com.rallatec.particlelib.ParticleSystem;

import com.normedex.diy.mvp.ui.listener.ViewClickListener;

import com.normedex.diy.mvp.contract.ExamineDetailsContract;

import com.lxj.xpopup.interfaces.OnConfirmListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class ExamineDetailsActivity extends LBaseActivity<ExamineDetailsPresenter> implements ExamineDetailsContract.View {
    @BindView(R.id.examine_right_risk)
    ImageView examineRightRisk;
    @BindView(R.id.bottom_left_btn)
    ImageView bottomLeftBtn;
    @BindView(R.id.bottom_right_btn)
    ImageView bottomRightBtn;
    @BindView(R.id.bottom_operate)
    TextView bottomOperate;
    @BindView(R.id.bottom_world_type)
    TextView bottomWorldType;
    @BindView(R.id.bottom_journal_type)
    TextView bottomJournalType;
    @BindView(R.id.user_head)
    HeadPendantRelativeLayout userHead;
    @BindView(R.id.user_id_num)
    TextView userIdNum;
    @BindView(R.id.journal_name)
    TextView journalName;
    @BindView(R.id.journal_time)
    TextView journalTime;
    @BindView(R.id.journal_image_vp)
    ViewPager2 journalImageVp;
    @BindView(R.id.journal_image_layout)
    RelativeLayout journalImageLayout;
    @BindView(R.id.list_no_data)
    TextView listNoData;
    @BindView(R.id.bottom_cl)
    ConstraintLayout bottomCL;
    @BindView(R.id.view_needOffsetView)
    View viewNeedOffsetView;
    @BindView(R.id.user_rl)
    RelativeLayout userRL;
    @BindView(R.id.item_particle_layout)
    RelativeLayout itemParticleLayout;
    @BindView(R.id.item_right_center)
    View itemPRight;
    @BindView(R.id.item_left_center)
    View itemPLeft;
    @BindView(R.id.item_top_center)
    View itemPTop;
    @BindView(R.id.item_bottom_center)
    View itemPBottom;
    /**
     * Kept in step with the adapter's data: both loaders append the same result to each, and
     * submitReview removes the same index from each, so position must be valid for both.
     */
    private List<ExamineBean> examineList = new ArrayList<>();      //需要渲染的数据
    private ExamineBean examineBean;    //当前的数据
    /**
     * Index of the shown entry in examineList, first taken from the Intent and then updated by
     * onPageSelected; submitReview removes the entry at this index.
     */
    private int position = 0;
    private ExamineDetailsAdapter adapter;      //数据适配器
    /**
     * 100 selects review mode: direct submit, paging disabled, loadExamineList and operateType 1.
     * Values 0, 1 and 2 map to reviewStatus -1, 1 and 0 for loadExamineListByStatus, and any other
     * value loads nothing more.
     */
    private int examineType = 0;    //记录当前是哪种类型

    /**
     * Page to request next, taken from the SearchBean when given. It grows only after a non-empty
     * result, so a null result leaves it unchanged and the same page is asked for again next time.
     */
    private int page = 1;       //记录当前页码
    private int searchStatus = 0;   //记录当前的选择搜索的状态
    private int searchUserId = 0;   //搜索的用户ID
    /**
     * Replaced by the SearchBean's start and end times when one is passed; both list requests send
     * these values unchanged.
     */
    private String startTime = "2023-1-1 00:00:00";       //记录当前选择的开始时间
    private String endTime = "2023-1-1 23:59:59";         //记录当前选择的结束时间
    private SearchBean searchBean;
    //Particle
    private List<ParticleSystem> particleSystems = new ArrayList<>();       //粒子集合
    //Particle End
    private boolean hasMore = true;     //是否还有数据
    /**
     * Set before each fetch and cleared in its callback, so selecting the last page again while a
     * request is pending does not start a second one.
     */
    private boolean requesting = false;     //是否正在请求数据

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

    @Override
    public void showLoading() {
        showDialog();
    }

    @Override
    public void hideLoading() {
        hideDialog();
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerExamineDetailsComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_examine_details;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        //适配状态栏
        setStatusBar(viewNeedOffsetView);
        //获取视图宽高
        journalImageLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first and so runs once, after the image area has
                // real measurements. The particle layer takes the same width and height, then
                // particles start only if the current entry has floating data.
                if (journalImageLayout != null) {
                    try {
                        journalImageLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) itemParticleLayout.getLayoutParams();
                        layoutParams.width = journalImageLayout.getWidth();
                        layoutParams.height = journalImageLayout.getHeight();
                        itemParticleLayout.setLayoutParams(layoutParams);
                        if (examineBean != null && examineBean.getFloating() != null) {
                            itemParticleLayout.setVisibility(View.VISIBLE);
                            playParticles(examineBean.getParsedFloating());      //必须等到获取了宽高才能开始播放，否则会导致宽高为0，然后就不会显示了。
                        } else {
                            cancelParticles();
                            itemParticleLayout.setVisibility(View.INVISIBLE);
                        }
                    } catch (Exception e) {
                    }
                }
            }
        });
        // If an extra is missing, getSerializableExtra returns null, so examineList or searchBean
        // becomes null and the null checks below skip rendering and adapter data; a bad cast is
        // caught and leaves the defaults.
        try {
            examineList = (List<ExamineBean>) getIntent().getSerializableExtra("examineData");
            position = getIntent().getIntExtra("position", 0);
            searchBean = (SearchBean) getIntent().getSerializableExtra("searchData");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The SearchBean carries the filter state used for every later page fetch: the searched
        // user id, status, time range, type and next page.
        if (searchBean != null) {
            searchUserId = searchBean.getOpIdNum();
            searchStatus = searchBean.getIdNum();
            startTime = searchBean.getSTime();
            endTime = searchBean.getETime();
            examineType = searchBean.getTypePosition();
            page = searchBean.getPage();
        }
        // An out-of-range position leaves examineBean null, so nothing is drawn here and the
        // operate and copy actions return early until a page is selected.
        if (examineList != null && examineList.size() > position) {
            examineBean = examineList.get(position);
            updateViews();
        }
        //数据没有问题继续初始化数据
        bindListeners();
        initViewPager();
    }

    /**
     * The extra keys must match the ones read in initData. The list is cast to Serializable, so
     * the List implementation passed in must itself be serializable.
     */
    public static void start(Context context, List<ExamineBean> data, int position, SearchBean searchBean) {
        Intent intent = new Intent(context, ExamineDetailsActivity.class);
        intent.putExtra("examineData", (Serializable) data);
        intent.putExtra("position", position);
        intent.putExtra("searchData", searchBean);
        context.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Particle systems are cancelled after super.onDestroy so none keep running once the
        // screen is gone.
        super.onDestroy();
        //Particle
        cancelParticles();
        //Particle End
    }

    @OnClick({R.id.title_back, R.id.user_copy, R.id.examine_right_risk})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                getSoundOne();
                killMyself();
                break;
            case R.id.user_copy:
                // The copied text joins the user's display name and id number on two lines, and is
                // only built when the entry has a user.
                if (examineBean != null && examineBean.getUser() != null) {
                    getSoundOne();
                    ClipboardUtils.copyText(this, "昵称:" + examineBean.getUser().getDisplayName() + "\n暖暖号:" + examineBean.getUser().getIdNum());
                }
                break;
            case R.id.examine_right_risk:
                // Same condition that makes the risk icon visible in updateViews, so the popup
                // never opens with an empty list.
                if (examineBean != null && examineBean.getRiskList() != null && examineBean.getRiskList().size() > 0) {
                    showRiskPopup(examineBean.getRiskList());
                }
                break;
        }
    }

    //Particle
    //释放粒子
    private void cancelParticles() {
        // Cancels every non-null system and empties the list; playParticles calls this before
        // building new systems so that two sets never run at once.
        if (particleSystems != null && particleSystems.size() > 0) {
            for (ParticleSystem particleSystem : particleSystems) {
                if (particleSystem != null) {
                    particleSystem.cancel();
                }
            }
            particleSystems.clear();
        }
    }

    //加载下一页数据
    private void loadExamineList() {
        // Review-mode loader: sends searchStatus, the time range and page. A non-empty result is
        // appended to both lists and page is incremented, while an empty one sets hasMore to
        // false.
        requesting = true;
        ExamineApiService examineApiService = new ExamineApiService();
        examineApiService.fetchExamineList(
                searchStatus,
                startTime,
                endTime,
                page,
                new ResultCallback<List<ExamineBean>>() {
                    @Override
                    public void onResult(List<ExamineBean> result) {
                        requesting = false;
                        if (result != null) {
                            if (result.size() > 0) {
                                try {
                                    examineList.addAll(result);
                                    adapter.appendData(result);
                                    page++;
                                    // The offscreen limit grows to the full list size after each
                                    // append, so every loaded page stays attached.
                                    journalImageVp.setOffscreenPageLimit(examineList.size());
                                    // Restores the pager, bottom bar and user row that
                                    // submitReview hides when the list becomes empty, and hides
                                    // the no-data text again.
                                    if (journalImageVp.getVisibility() != View.VISIBLE) {
                                        journalImageVp.setVisibility(View.VISIBLE);
                                        bottomCL.setVisibility(View.VISIBLE);
                                        userRL.setVisibility(View.VISIBLE);
                                        listNoData.setVisibility(View.INVISIBLE);
                                    }
                                } catch (Exception e) {
                                }
                            } else {
                                hasMore = false;
                            }
                        }
                    }
                }
        );
    }

    private void loadExamineListByStatus(int reviewStatus) {
        // Loader for the non-review types: like loadExamineList, but it also sends the mapped
        // reviewStatus and searchUserId, and the result is handled the same way.
        requesting = true;
        ExamineApiService examineApiService = new ExamineApiService();
        examineApiService.getExamineList(
                reviewStatus,
                searchUserId,
                searchStatus,
                startTime,
                endTime,
                page,
                new ResultCallback<List<ExamineBean>>() {
                    @Override
                    public void onResult(List<ExamineBean> result) {
                        requesting = false;
                        if (result != null) {
                            if (result.size() > 0) {
                                try {
                                    examineList.addAll(result);
                                    adapter.appendData(result);
                                    page++;
                                    journalImageVp.setOffscreenPageLimit(examineList.size());
                                    if (journalImageVp.getVisibility() != View.VISIBLE) {
                                        journalImageVp.setVisibility(View.VISIBLE);
                                        bottomCL.setVisibility(View.VISIBLE);
                                        userRL.setVisibility(View.VISIBLE);
                                        listNoData.setVisibility(View.INVISIBLE);
                                    }
                                } catch (Exception e) {
                                }
                            } else {
                                hasMore = false;
                            }
                        }
                    }
                }
        );
    }

    private void operate(int status) {
        // status is 0 from the left button and 1 from the right one, and it is passed through to
        // submitReview unchanged.
        if (examineBean == null) {
            return;
        }
        //判断手帐是不是自己的手帐，不能操作自己发布的手帐
        if (1 == UserPrefs.getInstance().getExamineRole()) {
            if (examineBean.getUser() != null) {
                if (examineBean.getUser().getId() == UserPrefs.getInstance().getAccountId()) {
                    ToastUtils.showToast("您无法处理自己所发布的手帐\n请等待其他审核官处理该篇手帐");
                    return;
                }
            }
        }
        // In review mode the decision is sent at once; every other type goes through the role
        // checks below and a confirmation popup.
        if (100 == examineType) {
            //审核项直接进行提交，不显示确认页面
            submitReview(status);
        } else {
            // For role 1, the entry may only be changed if its operateUser is the current account;
            // a null operateUser skips that check but not the time check.
            if (1 == UserPrefs.getInstance().getExamineRole()) {
                if (examineBean.getOperateUser() != null) {
                    if (UserPrefs.getInstance().getAccountId() != examineBean.getOperateUser().getId()) {
                        ToastUtils.showToast("只能修改自己处理过的手帐");
                        return;
                    }
                }
                //条件满足的情况之下再判断是不是在20分钟之内处理的...
                if ((TimeUtils.currentSeconds() - 20 * 60) > examineBean.getOperateTime()) {
                    ToastUtils.showToast("该手帐处理已超20分钟\n不能再次修改其状态了\n请联系管理员进行修改");
                    return;
                }
            }
            //不是审核项则进行状态修改
            ExReferralsPopup exReferralsPopup = new ExReferralsPopup(
                    this,
                    status == 0 ? "改为拒绝" : "改为通过",
                    status == 0 ? getString(R.string.refusal_text) : getString(R.string.pass_text),
                    0,
                    status == 0 ? R.drawable.ic_definite_refusal_btn : R.drawable.ic_definite_pass_btn,
                    new OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            submitReview(status);
                        }
                    }
            );
            new XPopup.Builder(this).asCustom(exReferralsPopup).show();
        }

    }

    private void bindListeners() {
        // Left and right buttons map to status 0 and 1 in operate.
        bottomLeftBtn.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                operate(0);
            }
        });
        bottomRightBtn.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                operate(1);
            }
        });

        userHead.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                // Opens the profile with both the user's id and id number, and only when the
                // current entry has a user.
                if(examineBean != null && examineBean.getUser() != null) {
                    UserHomePageActivity.startWithIdNum(ExamineDetailsActivity.this, examineBean.getUser().getId(), examineBean.getUser().getIdNum() );
                }
            }
        });
    }


    private void updateViews() {
        // Any exception and OutOfMemoryError are caught and printed, so a bad entry leaves the
        // views partly updated instead of closing the screen.
        try {
            if (examineBean != null) {
                if (examineBean.getRiskList() != null && examineBean.getRiskList().size() > 0) {
                    examineRightRisk.setVisibility(View.VISIBLE);
                } else {
                    examineRightRisk.setVisibility(View.GONE);
                }
                if (examineBean.getUser() != null) {
                    userHead.bindData(examineBean.getUser().getAvatar(), examineBean.getUser().getAvatarPendant(), userHead, HeadPendantRelativeLayout.ViewType.relativeLayout);
                    userIdNum.setText("暖号：" + examineBean.getUser().getIdNum());
                }
                journalName.setText("标题：" + examineBean.getName());
                // Shows one label when topicsId is above zero and the other otherwise; accessMode
                // 1 picks the first label and green background, and every other value picks the
                // second pair.
                bottomWorldType.setText(examineBean.getTopicsId() > 0 ? "是" : "否");
                if (1 == examineBean.getAccessMode()) {
                    bottomJournalType.setText("公开");
                    bottomJournalType.setBackgroundResource(R.drawable.shape_ex_46b410_bg);
                } else {
                    bottomJournalType.setText("私密");
                    bottomJournalType.setBackgroundResource(R.drawable.shape_ex_f94f5f_bg);
                }

                // Review mode shows saveTime and plain reject and pass icons; other types show
                // operateTime, icons that reflect the current status and, when known, the
                // operator. Both times are seconds, multiplied by 1000 for milliseconds.
                if (100 == examineType) {
                    journalTime.setText(TimeUtils.formatDateTime(1000L * examineBean.getSaveTime()));
                    bottomLeftBtn.setImageResource(R.drawable.ic_examine_turn_down);
                    bottomRightBtn.setImageResource(R.drawable.ic_examine_pass);
                    bottomOperate.setVisibility(View.GONE);
                } else {
                    journalTime.setText("处理日：" + TimeUtils.formatDateTime(1000L * examineBean.getOperateTime()));
                    // Status 1 picks the already-passed pair of icons; any other status picks the
                    // declined pair.
                    if (1 == examineBean.getStatus()) {
                        bottomLeftBtn.setImageResource(R.drawable.ic_examine_instead_turn_down);
                        bottomRightBtn.setImageResource(R.drawable.ic_examine_already_pass);
                    } else {
                        bottomLeftBtn.setImageResource(R.drawable.ic_examine_declined);
                        bottomRightBtn.setImageResource(R.drawable.ic_examine_instead_pass);
                    }
                    if (examineBean.getOperateUser() != null) {
                        bottomOperate.setText("处理人：" + examineBean.getOperateUser().getIdNum() + "[" + examineBean.getOperateUser().getDisplayName() + "]");
                        bottomOperate.setVisibility(View.VISIBLE);
                    } else {
                        bottomOperate.setVisibility(View.GONE);
                    }
                }

                // On the first render the particle layer may not be sized yet, which is why the
                // layout listener in initData repeats this start once measurements exist.
                if (examineBean != null && examineBean.getFloating() != null) {
                    itemParticleLayout.setVisibility(View.VISIBLE);
                    playParticles(examineBean.getParsedFloating());
                } else {
                    cancelParticles();
                    itemParticleLayout.setVisibility(View.INVISIBLE);
                }
            }
        } catch (OutOfMemoryError | Exception e) {
            e.printStackTrace();
        }
    }

    private void playParticles(ParticleBean particleBean) {
        // Old systems are cancelled and the list cleared first; if createParticles throws,
        // particleSystems stays that empty list.
        cancelParticles();
        try {
            particleSystems = ParticleUtils.createParticles(this, particleBean, itemParticleLayout, itemPLeft, itemPRight, itemPTop, itemPBottom, 1f, 30 * 1000L);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void submitReview(int status) {
        // The loading dialog shown here is hidden in the callback whatever the result.
        showDialog();
        ExamineApiService apiService = new ExamineApiService();
        // operateType 1 in review mode (examineType 100) and 2 for every other type.
        int operateType = 100 == examineType ? 1 : 2;
        apiService.reviewExamine(operateType, status, examineBean.getId(), new ResultCallback<Boolean>() {
            @Override
            public void onResult(Boolean result) {
                hideDialog();
                if (result) {
                    // Nothing is removed unless position indexes an existing adapter item, so a
                    // stale index after earlier removals is ignored.
                    if (adapter == null || adapter.getData() == null || adapter.getData().size() <= position) {
                        return;
                    }
                    try {
                        adapter.getData().remove(position);
                        examineList.remove(position);
                        adapter.notifyItemRemoved(position);
                        // Subscribers registered for the tag examine_review_type receive the
                        // entry's id.
                        EventBus.getDefault().post(Integer.valueOf(examineBean.getId()), "examine_review_type");
                        // Once either list is empty, both are cleared and the pager, bottom bar
                        // and user row are hidden in favour of the no-data text; a later load
                        // shows them again.
                        if (adapter.getData().size() == 0 || examineList.size() == 0) {
                            adapter.getData().clear();
                            examineList.clear();
                            journalImageVp.setVisibility(View.INVISIBLE);
                            bottomCL.setVisibility(View.INVISIBLE);
                            userRL.setVisibility(View.INVISIBLE);
                            listNoData.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {

                    }
                }
            }
        });
    }

    private void initViewPager() {
        adapter = new ExamineDetailsAdapter();
        // The adapter gets examineType through setImageWidth before any data is set.
        adapter.setImageWidth(examineType);
        journalImageVp.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        journalImageVp.setAdapter(adapter);
        journalImageVp.setUserInputEnabled(100 != examineType);//是审核项则禁止翻页
        journalImageVp.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                //每次页面滑动的时候都取消粒子效果
                cancelParticles();
                if (examineList == null || examineList.size() == 0) {
                    return;
                }
                ExamineDetailsActivity.this.position = position;
                examineBean = examineList.get(position);
                updateViews();
                // A fetch is only considered at the last index, and only when no request is
                // pending and hasMore is still true.
                if (position == examineList.size() - 1) {
                    //滑到最后一张的时候。加载下一页
                    //检查当前是否正在请求数据
                    if (!requesting) {
                        //加载下一页数据
                        if (hasMore) {
                            // Picks the loader by examineType; for example, type 2 calls
                            // loadExamineListByStatus(0) and type 0 calls it with -1.
                            if (100 == examineType) {
                                loadExamineList();
                            } else {
                                switch (examineType) {
                                    case 1:
                                        loadExamineListByStatus(1);
                                        break;
                                    case 2:
                                        loadExamineListByStatus(0);
                                        break;
                                    case 0:
                                        loadExamineListByStatus(-1);
                                        break;
                                }
                            }
                        } else {
                            LogUtils.debug("数据已加载完");
                        }
                    }
                }
            }
        });
        // The adapter receives the restored list and the offscreen limit matches its size; with a
        // null list the pager stays empty.
        if (examineList != null) {
            journalImageVp.setOffscreenPageLimit(examineList.size());
            adapter.setData2(examineList);
        }
        // Jumps to the entry that was opened without animation.
        journalImageVp.setCurrentItem(position, false);
    }

    private void showRiskPopup(List<String> riskList) {
        // Shows the entry's risk strings in a popup with a fixed title.
        InviteRulePopup rulePopup = new InviteRulePopup(this, "风险提示", riskList);
        new XPopup.Builder(ExamineDetailsActivity.this).asCustom(rulePopup).show();
    }
}
