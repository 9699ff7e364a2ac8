/*
 * Shows the detail page of one market item passed in through the launch intent: a resized banner,
 * the author, a four-column grid of related entries requested from the presenter, and a buy button
 * whose selected state mirrors whether the item is already obtained. initData reads the item,
 * sizes the banner, sets up the grid and asks the presenter for details. The presenter answers
 * through getMarketDetail, getEle or goldBuyEle. The isObtain field is shared between the click
 * handler and those callbacks: once a callback sets it to 1, further taps on the buy button do
 * nothing. Success is announced to other screens through EventBus tags.
 */
package com.normedex.diy.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.normedex.diy.R;
import com.normedex.diy.base.LBaseActivity;
import com.normedex.diy.di.component.DaggerMSSDetailsComponent;
import com.normedex.diy.mvp.contract.MSSDetailsContract;
import com.normedex.diy.mvp.presenter.MSSDetailsPresenter;
import com.normedex.diy.mvp.ui.adapter.MSSDItemAdapter;
import com.normedex.diy.mvp.ui.entity.MSItemBean;
import com.normedex.diy.mvp.ui.popup.MSBuyPopup;
import com.normedex.diy.mvp.ui.sharedp.SPUserInfo;
import com.normedex.diy.utils.DensityUtils;
import com.normedex.diy.utils.GlideUtils;
import com.normedex.diy.utils.ToastUtils;
import com.normedex.diy.widget.RoundishImageView;
import com.normedex.diy.widget.recycler.ReDecorationUtils;

import java.util.List;

import org.simple.eventbus.EventBus;

public class MSSDetailsActivity extends LBaseActivity<MSSDetailsPresenter> implements MSSDetailsContract.View {
    @BindView(R.id.mss_name_tv)
    TextView mssNameTv;
    @BindView(R.id.mss_author_tv)
    TextView mssAuthorTv;
    @BindView(R.id.rv_list_view)
    RecyclerView rvListView;
    @BindView(R.id.ms_details_buy)
    ImageView msDetailsBuy;
    @BindView(R.id.view_needOffsetView)
    View viewNeedOffsetView;
    @BindView(R.id.ms_details_banner)
    RoundishImageView msDetailsBanner;
    @BindView(R.id.ms_details_banner_ll)
    LinearLayout msDetailsBannerLL;
    @BindView(R.id.ms_details_sc)
    NestedScrollView msDetailsSC;
    private MSSDItemAdapter mssdItemAdapter;
    /**
     * Item read from the launch intent. It stays null if the extra is missing or cannot be cast;
     * then no details are requested and the popup's confirm branch makes no request.
     */
    private MSItemBean msItemBean;
    private int isObtain = 0;//是否获取过，0 未购买，1，已购买
    /**
     * Initial banner size, overwritten in initData before it is used.
     */
    private int mWidth = 353;
    private int mHeight = 125;
    /**
     * Element id sent to the presenter for detail and obtain requests; it remains 0 when no item
     * was passed.
     */
    private int elementID = 0;

    /**
     * The item goes in a Serializable extra under the key "MSItemBean", which initData reads back
     * with getSerializableExtra, so both sides must use the same key.
     */
    public static void startActivity(Context context, MSItemBean msItemBean) {
        Intent intent = new Intent();
        intent.putExtra("MSItemBean", msItemBean);
        intent.setClass(context, MSSDetailsActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerMSSDetailsComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_m_s_s_details;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setStatusBar(viewNeedOffsetView);
        try {
            // A failed cast is caught and printed, leaving msItemBean null.
            msItemBean = (MSItemBean) getIntent().getSerializableExtra("MSItemBean");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Banner width is the screen width minus 22dp, matching the 11dp left and right margins
        // set below, and the height keeps a fixed width-to-height ratio of 2.824. For example, a
        // 1080-pixel screen where 22dp is 66 pixels gives a width of 1014 and a height of 359
        // after truncation.
        mWidth = DensityUtils.getScreenWidth(this) - DensityUtils.dp2px(22);
        mHeight = (int) (mWidth / 2.824f);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(mWidth, mHeight);
        params.leftMargin = DensityUtils.dp2px(11);
        params.rightMargin = DensityUtils.dp2px(11);
        msDetailsBannerLL.setLayoutParams(params);
        mssdItemAdapter = new MSSDItemAdapter();
        // Four columns per row, with an 8dp gap between grid items added next.
        rvListView.setLayoutManager(new GridLayoutManager(this, 4));
        rvListView.setAdapter(mssdItemAdapter);
        //对间距的处理
        ReDecorationUtils.setGridItemDecoration(rvListView, DensityUtils.dp2px(8));
        if (null != msItemBean) {
            elementID = msItemBean.getElement();
            // The initial obtained state comes from the item itself; below, the buy button is
            // marked selected when it is non-zero.
            isObtain = msItemBean.getIs_ext();
            mssAuthorTv.setText(msItemBean.getAuthor());
            try {
                // Image load errors, OutOfMemoryError included, are caught so a failed banner does
                // not stop the detail request that follows.
                GlideUtils.getInstance().glideLoadNoMemoryCache(this, GlideUtils.getHttpUrl(msItemBean.getBanner_cover()), msDetailsBanner);
            } catch (OutOfMemoryError | Exception e) {
                e.printStackTrace();
            }
            // The reply arrives later in getMarketDetail.
            mPresenter.getMarketDetail(elementID);
        }
        // Runs whether or not an item was passed, so without one the button stays unselected.
        msDetailsBuy.setSelected(isObtain != 0);
    }

    @OnClick({R.id.ms_details_buy, R.id.title_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ms_details_buy:
                if (isObtain == 0) {
                    if (!SPUserInfo.isLogin()) {
                        EventBus.getDefault().post(true, "login_popup_visible");
                        return;
                    }
                    if (SPUserInfo.isUserVip()) {
                        // Uses elementID, which initData set from the item.
                        mPresenter.getEle(elementID, 0);
                    } else {
                        new XPopup.Builder(mActivity).asCustom(new MSBuyPopup(mActivity, new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                if (msItemBean != null) {
                                    // Only obtain types 2, 3 and 5 start a request: 2 and 5 go
                                    // through getEle with a second argument of 0, and 3 goes
                                    // through goldBuyEle with the item's price. Any other type
                                    // makes no request.
                                    switch (msItemBean.getObtain_type()) {
                                        case 2:
                                            mPresenter.getEle(msItemBean.getElement(), 0);
                                            break;
                                        case 3://购买
                                            mPresenter.goldBuyEle(msItemBean.getElement(), msItemBean.getPrice());
                                            break;
                                        case 5:
                                            mPresenter.getEle(msItemBean.getElement(), 0);
                                            break;
                                    }
                                }
                            }
                        }, new OnCancelListener() {
                            @Override
                            public void onCancel() {
                                VipActivity.startActivity(mActivity, "开通会员");
                            }
                        })).show();
                    }
                }
                break;
            case R.id.title_back:
                getSoundTwo();
                killMyself();
                break;
        }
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
        // Throws on a null message before any snackbar is shown.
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
        ActivityAgent.onTrace("com.normedex.diy.mvp.ui.activity.MSSDetailsActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        ActivityAgent.onTrace("com.normedex.diy.mvp.ui.activity.MSSDetailsActivity", "onCreate", false);
    }

    @Override
    public void getMarketDetail(List<MSItemBean> mFWares) {
        mssdItemAdapter.setFWares(mFWares);
        msDetailsSC.smoothScrollTo(0, 0);
        rvListView.smoothScrollToPosition(0);
    }

    @Override
    public void getEle() {
        ToastUtils.showShort("获取成功");
        isObtain = 1;
        msDetailsBuy.setSelected(true);
        EventBus.getDefault().post(4, "store_buy_success");
    }

    @Override
    public void goldBuyEle(double payGold) {
        ToastUtils.showShort("获取成功");
        isObtain = 1;
        msDetailsBuy.setSelected(true);
        SPUserInfo.reduceGoldNum((int) payGold);
        EventBus.getDefault().post(true, "gold_ui_refresh");
        EventBus.getDefault().post(4, "store_buy_success");
    }

    @Override
    public void onRestart() {
        ActivityAgent.onTrace("com.normedex.diy.mvp.ui.activity.MSSDetailsActivity", "onRestart", true);
        super.onRestart();
        ActivityAgent.onTrace("com.normedex.diy.mvp.ui.activity.MSSDetailsActivity", "onRestart", false);
    }

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.normedex.diy.mvp.ui.activity.MSSDetailsActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.normedex.diy.mvp.ui.activity.MSSDetailsActivity", "onResume", false);
    }

    @Override
    public void onStart() {
        ActivityAgent.onTrace("com.normedex.diy.mvp.ui.activity.MSSDetailsActivity", "onStart", true);
        super.onStart();
        ActivityAgent.onTrace("com.normedex.diy.mvp.ui.activity.MSSDetailsActivity", "onStart", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Records only the entry marker, then delegates to the base class.
        ActivityAgent.onTrace("com.normedex.diy.mvp.ui.activity.MSSDetailsActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }
}
