/*
 * Shows one paged grid of market items for the label type and label id passed as arguments, and
 * handles getting an item. initData reads the arguments, picks the column count, wires the
 * adapter, item clicks and refresh/load-more, then asks the presenter for the first page. The
 * presenter answers through marketList, errorMessage, getEle and goldBuyEle. MLabelPage is shared
 * by all of these: refresh and store_buy_success reset it to 1, and each non-empty page that
 * arrives moves it on by one. Type 4 uses the sticker request and opens a details screen on click;
 * the other types use the general request and go through login, membership or purchase.
 */
package com.normedex.diy.mvp.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.normedex.diy.R;
import com.normedex.diy.base.LBaseFragment;
import com.normedex.diy.di.component.DaggerMarketListComponent;
import com.normedex.diy.mvp.contract.MarketListContract;
import com.normedex.diy.mvp.presenter.MarketListPresenter;
import com.normedex.diy.mvp.ui.activity.MSSDetailsActivity;
import com.normedex.diy.mvp.ui.activity.VipActivity;
import com.normedex.diy.mvp.ui.adapter.MSItemAdapter;
import com.normedex.diy.mvp.ui.entity.MSItemBean;
import com.normedex.diy.mvp.ui.popup.MSBuyPopup;
import com.normedex.diy.mvp.ui.sharedp.SPUserInfo;
import com.normedex.diy.utils.DensityUtils;
import com.normedex.diy.utils.ToastUtils;
import com.normedex.diy.widget.recycler.BSRecyclerViewLayout;
import com.normedex.diy.widget.recycler.ReDecorationUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class MarketListFragment extends LBaseFragment<MarketListPresenter> implements MarketListContract.View {

    @BindView(R.id.rv_list_view)
    BSRecyclerViewLayout rvListView;

    /**
     * These defaults stay in force when no arguments are set: type 4, id -1, page 1.
     */
    private int MLabelType = 4;
    private int MLabelId = -1;
    private int MLabelPage = 1;
    private MSItemAdapter msItemAdapter;

    /**
     * MLabelPage is the page the first request asks for; marketList only replaces the list when
     * the page is 1 and appends otherwise.
     */
    public static MarketListFragment newInstance(int MLabelType, int MLabelId, int MLabelPage) {
        MarketListFragment fragment = new MarketListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("MLabelType", MLabelType);
        bundle.putInt("MLabelId", MLabelId);
        bundle.putInt("MLabelPage", MLabelPage);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {

        DaggerMarketListComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_market_list, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Without arguments getArguments() returns null and the call throws; the exception is
        // printed and the field defaults are kept.
        try {
            MLabelType = getArguments().getInt("MLabelType");
            MLabelId = getArguments().getInt("MLabelId");
            MLabelPage = getArguments().getInt("MLabelPage");
        } catch (Exception e) {
            e.printStackTrace();
        }
        GridLayoutManager manager = null;
        // types 1 and 2 use three columns, types 3 and 4 use two
        switch (MLabelType) {
            case 1:
            case 2:
                manager = new GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false);
                // Spacing is 10 dp with the same span count as the manager, so the gaps line up
                // with the columns.
                ReDecorationUtils.addGridSpacing(rvListView.getRecyclerView(), DensityUtils.dp2px(10), 3);
                break;
            case 3:
            case 4:
                manager = new GridLayoutManager(mContext, 2, GridLayoutManager.VERTICAL, false);
                ReDecorationUtils.addGridSpacing(rvListView.getRecyclerView(), DensityUtils.dp2px(10), 2);
                break;
        }
        rvListView.setLayoutManager(manager);
        msItemAdapter = new MSItemAdapter();
        msItemAdapter.setVType(MLabelType);
        rvListView.setAdapter(msItemAdapter);
        // The adapter reports the item's label type. Type 4 opens the details screen with no
        // checks; the other types need a login, then either fetch directly for members or show the
        // purchase popup.
        msItemAdapter.setOnItemClickListener(new MSItemAdapter.onItemClickListener() {
            @Override
            public void onItemClick(int position, int mLabelType, MSItemBean bean) {
                if (bean == null) {
                    return;
                }
                if (mLabelType == 4) {
                    MSSDetailsActivity.startActivity(mContext, bean);
                } else {
                    if (!SPUserInfo.isLogin()) {
                        // Posts a request for the login popup and stops without fetching the item.
                        EventBus.getDefault().post(true, "login_popup_visible");
                        return;
                    }
                    if (SPUserInfo.isUserVip()) {
                        getEleData(bean.getElement(), bean.getContent(), position);
                    } else {
                        // On confirm, obtain_type 2 and 5 fetch the item the same way members do,
                        // 3 spends gold, and any other value does nothing. Cancel opens the
                        // membership screen.
                        new XPopup.Builder(mContext)
                                .asCustom(new MSBuyPopup(mContext, new OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        switch (bean.getObtain_type()) {
                                            case 2:
                                                getEleData(bean.getElement(), bean.getContent(), position);
                                                break;
                                            case 3:
                                                //金币购买

                                                mPresenter.goldBuyEle(bean.getElement(), bean.getContent(),MLabelType, bean.getPrice(), position);
                                                break;
                                            case 5:
                                                getEleData(bean.getElement(), bean.getContent(), position);
                                                break;
                                        }
                                    }
                                }, new OnCancelListener() {
                                    @Override
                                    public void onCancel() {
                                        // The cast requires mContext to be an Activity.
                                        VipActivity.startActivity((Activity) mContext,"开通会员");
                                    }
                                }))
                                .show();
                    }
                }
            }
        });
        // The first flag is true for a refresh and false for load-more, matching errorMessage,
        // which finishes the refresh on true and the load-more on false. Load-more asks for
        // MLabelPage as it stands, which marketList has already moved past the last page received.
        rvListView.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (MLabelType == 4) {
                    //贴纸列表
                    mPresenter.getMarketStickers(false, false,MLabelId, MLabelPage);
                } else {
                    //其他三类
                    mPresenter.getMarketOther(false, false,MLabelType, MLabelId, MLabelPage);
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Reset before the request so that marketList replaces the list instead of
                // appending to it.
                MLabelPage = 1;
                if (MLabelType == 4) {
                    //贴纸列表
                    mPresenter.getMarketStickers(true, false,MLabelId, MLabelPage);
                } else {
                    //其他三类
                    mPresenter.getMarketOther(true, false,MLabelType, MLabelId, MLabelPage);
                }
            }
        });

        // The first load is the same as a refresh except that the second flag is true; no other
        // call here sets it.
        if (MLabelType == 4) {
            //贴纸列表
            mPresenter.getMarketStickers(true, true, MLabelId, MLabelPage);
        } else {
            //其他三类
            mPresenter.getMarketOther(true, true,MLabelType, MLabelId, MLabelPage);
        }

    }

    /**
     * Passes MLabelType to the presenter as the third argument; a value outside 1 to 4 sends no
     * request.
     */
    private void getEleData(int element, int content, int position) {
        switch (MLabelType) {
            case 1:
                mPresenter.getEle(element, content, 1, position);
                break;
            case 2:
                mPresenter.getEle(element, content, 2, position);
                break;
            case 3:
                mPresenter.getEle(element, content, 3, position);
                break;
            case 4:
                mPresenter.getEle(element, content, 4, position);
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
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void setData(@Nullable Object data) {

    }


    @Override
    public void marketList(List<MSItemBean> list) {
        // Page 1 replaces the list. A later page that comes back empty shows a notice, ends
        // loading, disables load-more and returns before the increment, so the page number stays
        // put. Example: after the first load MLabelPage is 2, and a non-empty page 2 appends and
        // makes it 3.
        if (MLabelPage == 1) {
            rvListView.setData(list);
        } else {
            if (list.size() == 0) {
                ToastUtils.showShort(R.string.no_list_data);
                rvListView.finishRefreshAndDisableLoadMore();
                return;
            }
            rvListView.appendData(list);
        }
        MLabelPage++;
    }

    @Override
    public void errorMessage(boolean loadType) {
        if (loadType) {
            rvListView.finishRefresh();
        } else {
            rvListView.finishLoadMore();
        }
    }

    @Override
    public void getEle(int position) {
        ToastUtils.showShort("获取成功");
        try {
            if (msItemAdapter.getData().size() > position) {
                msItemAdapter.getData().get(position).setIs_ext(1);
                msItemAdapter.notifyItemChanged(position);
            }
            // Posting store_buy_success triggers onStoreBuySuccess in subscribers to that tag. The
            // page 1 reload then replaces the row changed above.
            EventBus.getDefault().post(MLabelType, "store_buy_success");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does the same as getEle, but posts the event before updating the row. It also lowers the
     * stored gold count by the price cast to int, so a price of 9.9 takes off 9.
     */
    @Override
    public void goldBuyEle(double price, int position) {
        ToastUtils.showShort("获取成功");
        try {
            EventBus.getDefault().post(MLabelType, "store_buy_success");
            if (msItemAdapter.getData().size() > position) {
                msItemAdapter.getData().get(position).setIs_ext(1);
                msItemAdapter.notifyItemChanged(position);
            }
            SPUserInfo.reduceGoldNum((int) price);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * labelType is ignored: every buy success reloads this list from page 1 with the same request
     * choice as onRefresh.
     */
    @Subscriber(tag = "store_buy_success")
    public void onStoreBuySuccess(int labelType) {
        MLabelPage = 1;
        if (MLabelType == 4) {
            mPresenter.getMarketStickers(true, false,MLabelId, MLabelPage);
        } else {
            mPresenter.getMarketOther(true, false,MLabelType, MLabelId, MLabelPage);
        }
    }
}
