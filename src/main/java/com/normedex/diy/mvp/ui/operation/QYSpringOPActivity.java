/*
 * Runs a level-based event screen that shows the user's level, progress toward the next level, the
 * event dates and a list of per-level rewards, some of which need a paid unlock. initData wires
 * the views and asks the presenter for event data. showSpringOPInfo then derives the displayed
 * level and progress and fills the adapter. A claim opens a confirmation popup and then calls the
 * presenter; onGiftReceived adds the currency locally and advances each row's receive state.
 * Unlocking goes from the lock popup to createPayOrder, then to onPayOrderCreated, which picks a
 * payment path; success, an event, or onPayResult then calls setUnlockShowState. The selected
 * state of opDeBlockingBtn acts as the shared "unlocked" flag that the claim code reads.
 */
package com.normedex.diy.mvp.ui.operation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.normedex.diy.mvp.ui.listener.PayListener;

import com.normedex.diy.mvp.ui.listener.SingleClickListener;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.lxj.xpopup.XPopup;
import com.normedex.diy.R;
import com.normedex.diy.utils.LoginChecker;
import com.normedex.diy.utils.ToastUtils;
import com.normedex.diy.base.LBaseActivity;
import com.normedex.diy.di.component.DaggerQYSpringOPComponent;
import com.normedex.diy.mvp.presenter.QYSpringOPPresenter;
import com.normedex.diy.mvp.ui.adapter.QYSpringOPAdapter;
import com.normedex.diy.mvp.ui.entity.HomeInfoBean;
import com.normedex.diy.mvp.ui.entity.PayBean;
import com.normedex.diy.mvp.ui.entity.QYSpringOPBean;
import com.normedex.diy.mvp.ui.entity.SignGiftBean;
import com.normedex.diy.mvp.ui.pay.OnPaysListener;
import com.normedex.diy.mvp.ui.pay.PaysUtils;
import com.normedex.diy.mvp.ui.popup.QYSpringLockPopup;
import com.normedex.diy.mvp.ui.popup.SignSuPopup;
import com.normedex.diy.mvp.ui.sharedp.UserPrefs;
import com.normedex.diy.utils.TimeUtils;

import com.normedex.diy.mvp.contract.QYSpringOPContract;

import java.util.ArrayList;
import java.util.List;

import com.lxj.xpopup.interfaces.OnConfirmListener;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class QYSpringOPActivity extends LBaseActivity<QYSpringOPPresenter> implements QYSpringOPContract.View {

    private HomeInfoBean.RoleBean roleInfo = null;
    private float price_9_9 = 9.9f;  //跳转支付时，默认价格9.9，显示价格时，更新为接口返回的值

    @BindView(R.id.needOffsetView)
    View needOffsetView;
    @BindView(R.id.op_qy_spring_sr)
    SwipeRefreshLayout opQySpringSR;
    @BindView(R.id.op_user_grade)
    TextView opUserGrade;   //用户等级
    @BindView(R.id.op_grade_up)
    TextView opGradeUp;     //用户升级
    @BindView(R.id.op_progress_pb)
    ProgressBar opProgressPB;   //用户等级进度
    @BindView(R.id.op_progress_text)
    TextView opProgressText;    //用户等级进度文本
    @BindView(R.id.op_time)
    TextView opTime;       //限定时间
    @BindView(R.id.op_notice)
    TextView opNotice;     //活动提示
    @BindView(R.id.op_deblocking_btn)
    ImageView opDeBlockingBtn;    //点亮按钮
    @BindView(R.id.op_no_ar_list)
    ImageView opLockMask;    //奖励UI遮罩
    @BindView(R.id.list_no_data)
    TextView listNoData;     //空集合提示
    @BindView(R.id.op_rewards_list)
    RecyclerView opRewardsList;
    /**
     * Created in initData; the claim, refresh and receive paths check it for null before use.
     */
    private QYSpringOPAdapter rewardAdapter;
    //通知栏文本
    private String opNoticeContent = "";
    //用户当前等级：0无效值
    private int userGrade = 0, nextGrade = 1;
    //最大等级
    private int MAX_LEVEL = 2;
    //用户当前经验值
    private int user_exp = 0, top_exp = 0, exp_sum_tp = 0;
    //控制活动LV,LV奖励UI数据时，定位于某一行
    private int locatPosition = 0;
    //控制领取，选择的礼物
    private List<SignGiftBean.DataBean> slectGiftList = new ArrayList<>();
    //领取后，返回的奖励礼物
    private List<SignGiftBean.DataBean> rewardGiftList = new ArrayList<>();
    //支付
    private int orderId = 0;
    /**
     * Set together with orderId when a fuyou-channel order is created; orderNo is what the payment
     * success callbacks pass to verifyOrder.
     */
    private String orderNo = "";

    /**
     * Opens this screen with no extras; all data is loaded after creation.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, QYSpringOPActivity.class);
        context.startActivity(intent);
    }

    /**
     * 弹出领取成功弹窗，确认后领取
     * type为3时一键领取，否则单独领取
     */
    private void signSuPopup(int type, int id, List<SignGiftBean.DataBean> giftInfo, final int action) {
        //弹出签到成功弹窗
        new XPopup.Builder(QYSpringOPActivity.this)
                .asCustom(new SignSuPopup(QYSpringOPActivity.this, giftInfo, new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // Type 3 (one-click claim) goes to receiveSignGift without an action, and
                        // every other type goes to receiveSignGiftWithState with the row's action.
                        // Confirming only sends the request; local receive states change in
                        // onGiftReceived.
                        if (3 == type) {  //一键领取
                            if (mPresenter != null) {
                                mPresenter.receiveSignGift(id, type);
                            }
                        } else {  //单独领取
                            if (mPresenter != null) {
                                mPresenter.receiveSignGiftWithState(id, type, action);
                            }
                        }
                    }
                })).show();
    }

    /**
     * 礼物信息
     *
     * @param giftList
     */
    private void setSignGiftToLocal(List<SignGiftBean.DataBean> giftList) {
        // Only gifts of type 0 are added to the local gold balance; other types are skipped. The
        // refresh event is posted even when nothing was added.
        for (SignGiftBean.DataBean gift : giftList) {
            if (0 == gift.getType()) {//0:金币
                UserPrefs.getInstance().addGold(gift.getNum());    //金币
            }
        }
        //通知数据刷新
        EventBus.getDefault().post(true, "gold_ui_refresh");
    }

    /**
     * 控制空任务的显示
     */
    private void setShowHideListNoData(int vSate) {//0显示，8隐藏
        // vSate is a View visibility constant such as View.VISIBLE or View.GONE; the null check
        // covers calls made before views are bound.
        if (null != listNoData) {
            listNoData.setVisibility(vSate);
        }
    }

    /**
     * Switches the screen to the unlocked look. Marking the button selected is what onClick and
     * the one-click claim later read as "unlocked", so advanced rewards are included in claims
     * from then on; the adapter index 1 selects its unlocked display.
     */
    private void setUnlockShowState() {
        if (null != opDeBlockingBtn) {
            opDeBlockingBtn.setSelected(true);  //已点亮
        }
        if (null != opLockMask) {
            rewardAdapter.setSelectedIndex(1);  //装扮展示状态
        }
        if (null != opLockMask) {
            opLockMask.setVisibility(View.GONE);  //取消遮罩
        }
    }

    /**
     * 定位奖励
     */
    private void setGoLocat(int position) {
        //定位
        if (null != opRewardsList) {
            // Scrolls only for positions above 6, so targets near the top leave the list where it
            // is; for example, 4 does nothing and 9 scrolls to row 9.
            if (position > 6) {
                opRewardsList.scrollToPosition(position);
            }
        }
    }

    /**
     * 点亮
     * 支付点亮
     */
    private void unLockOpQySpringTask() {
        // The popup opens only when the login check does not intercept; price_9_9 is 9.9 until
        // showSpringOPInfo replaces it with the server price.
        if (!LoginChecker.getInstance().intercept(this, 0)) {
            new XPopup.Builder(QYSpringOPActivity.this)
                    .asCustom(new QYSpringLockPopup(QYSpringOPActivity.this, price_9_9, new PayListener() {
                        @Override
                        public void onPayTypeSelected(int payType) {//返回的支付类型
                            if (null != mPresenter) {
                                // The chosen pay type is forwarded to the presenter to create an
                                // order.
                                mPresenter.createPayOrder(payType);
                            }
                        }

                        @Override
                        public void onDismiss() {
                        }
                    })).show();
        }
    }

    @OnClick({R.id.op_task_btn, R.id.op_deblocking_btn, R.id.op_one_claim_btn, R.id.title_back})
    public void onClick(View view) {
        // Back and task play different sounds; the unlock and one-click paths play none.
        switch (view.getId()) {
            case R.id.title_back:
                getSoundTwo();
                killMyself();
                break;
            case R.id.op_task_btn:   //任务
                getSoundOne();
                if (!LoginChecker.getInstance().intercept(this, 0)) {
                    OpTaskActivity.start(this);    //任务
                }
                break;
            case R.id.op_deblocking_btn:  //点亮
                // Already unlocked, so no payment popup.
                if (opDeBlockingBtn.isSelected()) {
                    return;
                }
                unLockOpQySpringTask();
                break;
            case R.id.op_one_claim_btn:
                if (!LoginChecker.getInstance().intercept(this, 0)) {
                    //一键领取（遍历数据，未领取的才能领取，金币进行合并）
                    if (null != rewardAdapter) {
                        List<SignGiftBean.DataBean> nRewardList = new ArrayList<>();
                        // Collects every unclaimed reward on rows whose level is at most
                        // userGrade.
                        for (QYSpringOPBean.LevelListBean lvRData : rewardAdapter.getData()) {//遍历全部列表
                            //等级未达到，跳过
                            if (lvRData.getLevel() > userGrade) {
                                continue;
                            }
                            //无奖励
                            if (null == lvRData.getReward()) {
                                continue;
                            }
                            //未领取：免费奖励
                            if (0 == lvRData.getReward().getReceive() || 2 == lvRData.getReward().getReceive()) {
                                // Receive 0 or 2 means the free part is still unclaimed, as the
                                // transitions in onGiftReceived show: 0 none claimed, 1 free
                                // claimed, 2 advanced claimed, 3 both.
                                nRewardList.addAll(lvRData.getReward().getNormal());
                            }
                            //已点亮时：点亮奖励
                            if (opDeBlockingBtn.isSelected()) {
                                // Advanced rewards count only when unlocked, and only if that part
                                // is unclaimed (receive 0 or 1).
                                if (0 == lvRData.getReward().getReceive() || 1 == lvRData.getReward().getReceive()) {
                                    nRewardList.addAll(lvRData.getReward().getAdvanced());
                                }
                            }
                        }
                        if (nRewardList.size() > 0) {
                            //设置数据
                            slectGiftList.clear();
                            // Merges all gold (type 0) entries into one new item copied from the
                            // first gold entry, so summing never changes the adapter's own
                            // objects. For example, gold 10, item A, gold 5 becomes [gold 15, A],
                            // with the merged gold placed first. Null entries are dropped.
                            SignGiftBean.DataBean pData = null;
                            for (SignGiftBean.DataBean itemData : nRewardList) {
                                if (null != itemData) {
                                    if (0 == itemData.getType()) {
                                        if (null == pData) {
                                            pData = new SignGiftBean.DataBean();
                                            //赋值
                                            pData.setNum(itemData.getNum());//金币数量
                                            pData.setType(itemData.getType());
                                            pData.setIcon(itemData.getIcon());
                                            pData.setName(itemData.getName());
                                            pData.setId(itemData.getId());
                                            pData.setImage(itemData.getImage());
                                        } else {
                                            //累加数
                                            pData.setNum(pData.getNum() + itemData.getNum());
                                        }
                                    } else {
                                        slectGiftList.add(itemData);
                                    }
                                }
                            }
                            if (null != pData) {
                                slectGiftList.add(0, pData);
                            }
                            //一键领取
                            signSuPopup(3, 0, slectGiftList, -1);
                        } else {
                            // With nothing to claim, the user is told everything is claimed only
                            // at the top level; otherwise they are told to level up.
                            if (userGrade == MAX_LEVEL) {
                                ToastUtils.showToast("已领取所有奖励");
                            } else {
                                ToastUtils.showToast("请完成任务升级才能领取奖励哦~");
                            }
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and connects the @OnClick ids to onClick.
        ButterKnife.bind(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // The layout id returned here is the screen's content view.
        return R.layout.activity_q_y_spring_op;    //亲友活动
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.setStatusBar(needOffsetView);
        // The span runs from length-14 to length-1, so it colours the 13 characters before the
        // last one. For a 40-character string it covers indices 26 to 38. A string shorter than 14
        // characters would give a negative start, and setSpan rejects that.
        opNoticeContent = getResources().getString(R.string.op_notice_content);
        /**
         * 对opNoticeContent的后13的内容,进行特殊颜色渲染
         */
        SpannableString opss = new SpannableString(opNoticeContent);
        opss.setSpan(new UnderlineSpan() {
            @Override
            public void updateDrawState(TextPaint tp) {
                super.updateDrawState(tp);
                tp.setColor(getResources().getColor(R.color.color_C62E2E));    //设置文字颜色
                // Underlining is turned off, so the span only recolours the text.
                tp.setUnderlineText(false);
            }
        }, opNoticeContent.length() - 14, opNoticeContent.length() - 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        opNotice.setText(opss);
        rewardAdapter = new QYSpringOPAdapter();
        opRewardsList.setLayoutManager(new LinearLayoutManager(this));
        opRewardsList.setAdapter(rewardAdapter);
        //领取
        rewardAdapter.setListener(new QYSpringOPAdapter.OnLevelActionListener() {
            @Override
            public void onRewardSelected(int level, int type, int id, List<SignGiftBean.DataBean> giftInfo, int action) {
                //采用弹框方式
                if (!LoginChecker.getInstance().intercept(QYSpringOPActivity.this, 0)) {
                    //未完成：弹出提示
                    if (level > userGrade) {
                        ToastUtils.showToast("请完成任务升级才能领取奖励哦~");
                    }
                    //已完成：判断当前LV
                    else {
                        if (null != giftInfo && giftInfo.size() > 0) {
                            signSuPopup(type, id, giftInfo, action);
                        }
                    }
                }
            }
        });
        // The mask starts payment only while the screen is still locked and the mask is showing.
        opLockMask.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (!opDeBlockingBtn.isSelected() && opLockMask.getVisibility() == View.VISIBLE) {//未解锁、且展示遮罩
                    //解锁
                    unLockOpQySpringTask();
                }
            }
        });
        //下拉刷新控件
        opQySpringSR.setProgressBackgroundColorSchemeResource(R.color.white);
        opQySpringSR.setColorSchemeResources(R.color.colorPrimary);
        // 设置进度视图的位置
        opQySpringSR.setProgressViewEndTarget(true, 120);
        opQySpringSR.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (null != mPresenter) {
                    // A pull reloads the event data; showSpringOPInfo stops the spinner when data
                    // arrives.
                    mPresenter.loadSpringOpInfo();
                }
            }
        });
        //获取活动信息
        mPresenter.loadSpringOpInfo();
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        // Rejects a null intent before handing it to ArmsUtils.
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the Dagger component from the app component and this view, then injects the
        // mPresenter used throughout.
        DaggerQYSpringOPComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void showSpringOPInfo(QYSpringOPBean lvInfo) {
        // The spinner is stopped first, so it also stops for a null result.
        if (null != opQySpringSR) {
            opQySpringSR.setRefreshing(false);//刷新结束
        }
        if (null != lvInfo) {
            //更新活动价格
            price_9_9 = lvInfo.getPrice();
            //更新时间
            try {
                // Start and end times are in seconds and are multiplied by 1000 for millisecond
                // formatting; a failure here is logged and the rest still runs.
                opTime.setText(getResources().
                        getString(R.string.op_time_text, TimeUtils.formatTime(lvInfo.getStartTime() * 1000L,
                                "yyyy-MM-dd"), TimeUtils.formatTime(lvInfo.getEndTime() * 1000L,
                                "yyyy-MM-dd")));
            } catch (Exception e) {
                e.printStackTrace();
            }
            //亮灯按钮
            opDeBlockingBtn.setSelected(1 == lvInfo.getUnlock());
            try {
                //更新活动信息(存在升级时与非升级时，两种情况)
                user_exp = lvInfo.getUserUpExp();  //当前等级经验，-1为升级
                // -1 marks the levelled-up case: the level is derived below from the total
                // experience in top_exp. Otherwise the server gives both the level and the
                // experience within it.
                if (-1 == user_exp) {
                    top_exp = lvInfo.getUserTotalUpExp();
                } else {
                    userGrade = lvInfo.getUserLevel();   //用户当前等级
                    nextGrade = userGrade;   //默认当前等级并没有升级
                    opUserGrade.setText(userGrade + "");
                    //未升级
                    opProgressPB.setProgress(user_exp);
                }
                //更新列表信息
                if (null != lvInfo.getLevelList() && !lvInfo.getLevelList().isEmpty() && null != rewardAdapter) {
                    //存在奖励 //显示列表
                    setShowHideListNoData(View.GONE);
                    // The mask is hidden only when the unlock value is 1.
                    opLockMask.setVisibility(1 == lvInfo.getUnlock() ? View.GONE : View.VISIBLE);
                    //最大等级
                    MAX_LEVEL = lvInfo.getLevelList().get(lvInfo.getLevelList().size() - 1).getLevel();
                    // MAX_LEVEL comes from the last list entry, so that entry must carry the
                    // highest level. locatPosition restarts at 0 and counts rows up to the one
                    // found.
                    locatPosition = 0;
                    //已升级
                    if (-1 == user_exp) {
                        //经验累加
                        exp_sum_tp = 0;
                        // Adds up each level's upExp until the running sum reaches top_exp. With
                        // upExp 100, 200 and 300 for levels 1 to 3 and top_exp 250, the sum is 100
                        // at level 1, then 300 at level 2, which overshoots. That gives level 1
                        // with "150/200" toward Lv2.
                        for (QYSpringOPBean.LevelListBean itemRData : lvInfo.getLevelList()) {
                            if (null != itemRData) {
                                exp_sum_tp += itemRData.getUpExp();
                                locatPosition++;
                                // An exact match means that level was just completed. With top_exp
                                // 300 the user is level 2, and progress is shown as 0 out of level
                                // 3's upExp, giving "0/300".
                                if (exp_sum_tp == top_exp) {
                                    //升级，升到下一级
                                    userGrade = itemRData.getLevel();   //用户当前等级
                                    opUserGrade.setText(userGrade + "");
                                    nextGrade = userGrade;
                                    if (nextGrade != MAX_LEVEL) { //非最高级
                                        nextGrade += 1;
                                        opProgressPB.setProgress(0);
                                        // The next entry's upExp becomes the new maximum, so this
                                        // relies on the entry after a non-top level existing in
                                        // the list.
                                        opProgressPB.setMax(lvInfo.getLevelList().get(lvInfo.getLevelList().indexOf(itemRData) + 1).getUpExp());
                                    } else {
                                        //最高级时，按照本条进度
                                        opProgressPB.setMax(itemRData.getUpExp());
                                        opProgressPB.setProgress(itemRData.getUpExp());
                                    }
                                    opGradeUp.setText("Lv" + nextGrade);
                                    opProgressText.setText(opProgressPB.getProgress() + "/" + opProgressPB.getMax());
                                    //定位
                                    setGoLocat(locatPosition);
                                    break;
                                } else if (exp_sum_tp > top_exp) {
                                    //按照当前（升级项等级-1）等级显示进度
                                    nextGrade = itemRData.getLevel();
                                    userGrade = Math.max(nextGrade - 1, 0);
                                    opUserGrade.setText(userGrade + "");
                                    opGradeUp.setText("Lv" + nextGrade);
                                    opProgressPB.setMax(itemRData.getUpExp());  //总进度：getUpExp
                                    // Progress is upExp minus the overshoot: 200-(300-250)=150.
                                    opProgressPB.setProgress(opProgressPB.getMax() - (exp_sum_tp - top_exp));
                                    opProgressText.setText(opProgressPB.getProgress() + "/" + opProgressPB.getMax());
                                    //定位
                                    setGoLocat(locatPosition);
                                    break;
                                } else if (itemRData.getLevel() == MAX_LEVEL) {//最高级，经验超出
                                    userGrade = MAX_LEVEL;
                                    nextGrade = userGrade;
                                    opUserGrade.setText(userGrade + "");
                                    if (top_exp > exp_sum_tp) {
                                        opGradeUp.setText("Lv" + nextGrade);
                                        opProgressPB.setMax(itemRData.getUpExp());
                                        opProgressPB.setProgress(opProgressPB.getMax());
                                        opProgressText.setText("已满级");
                                        //小图标删除
                                        opProgressText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                                        //定位
                                        setGoLocat(locatPosition);
                                    }
                                }
                            }
                        }
                    } else {
                        //未升级
                        if (userGrade != MAX_LEVEL) {
                            // Outside the levelled-up case, the next level is the current level
                            // plus one, unless the user is already at the top level.
                            nextGrade++;
                        }
                        opGradeUp.setText("Lv" + nextGrade);
                        if (userGrade != MAX_LEVEL) {
                            //查找下一级的经验
                            for (QYSpringOPBean.LevelListBean itemRData : lvInfo.getLevelList()) {
                                // Counts rows up to the entry for nextGrade and scrolls two rows
                                // before it; for example, the 10th row gives setGoLocat(8).
                                locatPosition++;
                                if (nextGrade == itemRData.getLevel()) {
                                    opProgressPB.setMax(itemRData.getUpExp());
                                    // user_exp is the experience within the current level, shown
                                    // against the next level's upExp.
                                    opProgressPB.setProgress(user_exp);
                                    opProgressText.setText(opProgressPB.getProgress() + "/" + opProgressPB.getMax());
                                    opProgressText.setCompoundDrawablesWithIntrinsicBounds(null, null,
                                            getDrawable(R.drawable.op_qy_spring_pro), null);
                                    //定位
                                    setGoLocat(Math.max(locatPosition - 2, 0));
                                    break;
                                }
                            }
                        } else {
                            opProgressText.setText("已满级");
                            opProgressText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                        }
                    }
                    //数据刷新
                    rewardAdapter.setMode(userGrade);
                    rewardAdapter.setData2(lvInfo.getLevelList());
                    rewardAdapter.setSelectedIndex(1 == lvInfo.getUnlock() ? 1 : 0);  //用户是否点亮
                } else { //无奖励
                    //空数据
                    setShowHideListNoData(View.VISIBLE);
                }
            } catch (Exception e) {
                // Any exception from the level data is only logged; the spinner has already been
                // stopped.
                e.printStackTrace();
            }
        } else {
            //空数据
            setShowHideListNoData(View.VISIBLE);
        }
    }

    @Override
    public void onGiftReceived(SignGiftBean signGiftBean, int type, int position) {
        // Success is shown even when the bean is null; the balances are then left unchanged.
        ToastUtils.showToast("领取成功");
        //领取成功后：礼物转为本地数据，并刷新数据
        if (null != signGiftBean) {
            //本地化
            UserPrefs.getInstance().addDiamond(signGiftBean.getDiamond());
            // Diamonds and gold from the response are added to the local balances, and the gold
            // refresh event is posted.
            UserPrefs.getInstance().addGold(signGiftBean.getGold());
            //通知数据刷新
            EventBus.getDefault().post(true, "gold_ui_refresh");
        }
        //本地修改数据
        try {
            // Type 1 marks the free part claimed (0 becomes 1, 2 becomes 3), and type 2 marks the
            // advanced part claimed (0 becomes 2, 1 becomes 3). Only the changed row is redrawn.
            switch (type) {
                case 1:  //免费
                    // The index is checked against the current list size before the row is
                    // touched.
                    if (null != rewardAdapter && position < rewardAdapter.getData().size()) {
                        //修改已领取的数据
                        if (0 == rewardAdapter.getData().get(position).getReward().getReceive()) {
                            rewardAdapter.getData().get(position).getReward().setReceive(1);
                        } else if (2 == rewardAdapter.getData().get(position).getReward().getReceive()) {
                            rewardAdapter.getData().get(position).getReward().setReceive(3);
                        }
                        rewardAdapter.notifyItemChanged(position);
                    }
                    break;
                case 2:  //点亮奖励
                    if (null != rewardAdapter && position < rewardAdapter.getData().size()) {
                        //修改已领取的数据
                        if (0 == rewardAdapter.getData().get(position).getReward().getReceive()) {
                            rewardAdapter.getData().get(position).getReward().setReceive(2);
                        } else if (1 == rewardAdapter.getData().get(position).getReward().getReceive()) {
                            rewardAdapter.getData().get(position).getReward().setReceive(3);
                        }
                        rewardAdapter.notifyItemChanged(position);
                    }
                    break;
                // When unlocked, every reached row with a reward becomes 3; when locked, only rows
                // at 0 become 1.
                case 3:  //一键领取
                    if (null != rewardAdapter) {
                        //修改已领取的数据
                        rewardGiftList.clear();
                        for (QYSpringOPBean.LevelListBean itemData : rewardAdapter.getData()) {
                            //等级未达到，跳过
                            if (itemData.getLevel() > userGrade) {
                                continue;
                            }
                            if (null != itemData.getReward()) {
                                if (opDeBlockingBtn.isSelected()) {//已点亮，全部领取
                                    itemData.getReward().setReceive(3);
                                } else { //只领取免费
                                    if (0 == itemData.getReward().getReceive()) {
                                        itemData.getReward().setReceive(1);
                                    }
                                }
                            }
                        }
                        // A full refresh is used because many rows can change at once.
                        rewardAdapter.notifyDataSetChanged();
                    }
                    break;
            }
        } catch (Exception r) {
            r.printStackTrace();
        }
    }

    @Override
    public void onPayResult(boolean paySuccess) {
        // Only success changes the screen; a failure shows nothing.
        if (paySuccess) {
            ToastUtils.showToast("支付成功");
            //点亮
            setUnlockShowState();
        }
    }

    @Override
    public void onPayOrderCreated(PayBean payBean) {
        if (null != payBean) {
            // Pay type 1 uses the WeChat paths and type 2 the Alipay paths. The fuyou channel uses
            // a mini program or a QR code and needs server verification; other channels pay
            // directly.
            switch (payBean.getPayType()) {
                case 1:
                    if (payBean.getChannel().equals("fuyou")) {
                        // The fuyou WeChat order is tagged with passage 3 before the mini program
                        // is launched.
                        payBean.setPassageId(3);//类型3
                        orderId = payBean.getOrderId();
                        orderNo = payBean.getOrderNo();
                        new PaysUtils().launchWechatMiniProgram(QYSpringOPActivity.this, payBean, new OnPaysListener() {
                            @Override
                            public void onPaySuccess() {
                                try {
                                    if (null != mPresenter) {
                                        // On success the order is only verified; the unlocked
                                        // state is applied later through onPayResult or the event
                                        // subscribers, not here.
                                        mPresenter.verifyOrder(3, orderNo, 2);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onPayFailure() {
                                ToastUtils.showToast("取消支付");
                            }
                        });
                    } else {
                        // No listener is passed, so nothing here reacts to this payment directly;
                        // a wx_pay_type event with value 0 is the code here that applies the
                        // unlocked state.
                        new PaysUtils().payByWechat(QYSpringOPActivity.this, payBean);
                    }
                    break;
                case 2:
                    if (payBean.getChannel().equals("fuyou")) {
                        orderId = payBean.getOrderId();
                        orderNo = payBean.getOrderNo();
                        new PaysUtils().payByAlipayQrCode(QYSpringOPActivity.this, payBean.getQrCodeUrl(),
                                new OnPaysListener() {
                                    @Override
                                    public void onPaySuccess() {
                                        if (null != mPresenter) {
                                            mPresenter.verifyOrder(3, orderNo, 2);
                                        }
                                    }

                                    @Override
                                    public void onPayFailure() {
                                        ToastUtils.showToast("取消支付");
                                    }
                                });
                    } else {
                        // Direct Alipay unlocks the screen as soon as its callback reports
                        // success, without calling verifyOrder.
                        new PaysUtils().payByAlipay(QYSpringOPActivity.this, payBean.getOrderInfo(), new OnPaysListener() {
                            @Override
                            public void onPaySuccess() {
                                ToastUtils.showToast("支付成功");
                                //点亮
                                setUnlockShowState();
                            }

                            @Override
                            public void onPayFailure() {
                                ToastUtils.showToast("支付失败");
                            }
                        });
                    }
                    break;
            }
        } else {
            // A null bean means no order was created, so payment never starts.
            ToastUtils.showToast("支付失败:生成支付订单失败");
        }
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void showMessage(@NonNull String message) {
        // A null message is rejected before the snackbar is shown.
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    /**
     * A task-completion event reloads the event data; a failure, including a missing presenter, is
     * only logged.
     */
    @Subscriber(tag = "OP_TASK_SU")
    public void opRefresh(boolean rs) {
        //订阅刷新消息，刷新活动页面
        try {
            mPresenter.loadSpringOpInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscriber(tag = "wx_pay_type")
    public void vipTime(int rs) {
        // Only the value 0 applies the unlocked state; other values are ignored.
        if (0 == rs) {   //点亮
            setUnlockShowState();
        }
    }

    @Subscriber(tag = "jump_world")
    public void jumpWorld(int rs) {
        // Only the value 1 closes this screen.
        if (1 == rs) {   //关闭当前页面
            killMyself();
        }
    }
}
