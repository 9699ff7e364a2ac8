/*
 * Shows one label's items in a three-column grid, pages them through the presenter, and lets a
 * logged-in user buy an item they don't own. newInstance stores the label id and start page as
 * arguments. initData reads them, builds the grid and listeners, and requests the first page. The
 * presenter answers through dressUpList, errorMessage, getFurn or getGoldFurn, and mLabelPage is
 * shared between the request paths and dressUpList, which advances it after each accepted page. A
 * purchase confirmed in ThemeBuyPopup goes to the presenter; its success callback marks the item
 * owned, lowers the stored gold for gold buys and offers to jump to decorating.
 */
package com.normedex.diy.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;

import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.normedex.diy.R;
import com.normedex.diy.di.component.DaggerDressUpListComponent;
import com.normedex.diy.mvp.contract.DressUpListContract;
import com.normedex.diy.mvp.presenter.DressUpListPresenter;
import com.normedex.diy.mvp.ui.adapter.DressUpItemAdapter;
import com.normedex.diy.mvp.ui.entity.MSItemBean;
import com.normedex.diy.mvp.ui.popup.RechargePopup;
import com.normedex.diy.mvp.ui.popup.ThemeBuyPopup;
import com.normedex.diy.mvp.ui.popup.ToUsePopup;
import com.normedex.diy.mvp.ui.sharedp.SPUserInfo;
import com.normedex.diy.utils.DensityUtils;
import com.normedex.diy.utils.ToastUtils;
import com.normedex.diy.widget.recycler.BSRecyclerViewLayout;
import com.normedex.diy.widget.recycler.ReDecorationUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import org.simple.eventbus.EventBus;

public class DressUpListFragment extends BaseFragment<DressUpListPresenter> implements DressUpListContract.View {

    @BindView(R.id.rv_list_view)
    BSRecyclerViewLayout rvListView;

    private DressUpItemAdapter dressUpItemAdapter;


    /**
     * 0 until the argument is read; it is the label sent with every list request.
     */
    private int mLabelId = 0;
    private int mLabelPage = 1;//page to request next

    public static DressUpListFragment newInstance(int labelId, int labelPage) {
        DressUpListFragment fragment = new DressUpListFragment();
        Bundle mBundle = new Bundle();
        mBundle.putInt("DULabelId", labelId);
        mBundle.putInt("DULabelPage", labelPage);
        fragment.setArguments(mBundle);
        return fragment;
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        DaggerDressUpListComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dress_up_list, container, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // getArguments() is null when the fragment was made without newInstance; the
        // NullPointerException is caught and both fields keep their defaults, label 0 and page 1.
        try {
            //read the fragment arguments
            mLabelId = getArguments().getInt("DULabelId");
            mLabelPage = getArguments().getInt("DULabelPage");
        } catch (Exception e) {
            e.printStackTrace();
        }


        GridLayoutManager mGridLayoutManager = new GridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false);
        rvListView.setLayoutManager(mGridLayoutManager);

        //add item gap
        ReDecorationUtils.setGridItemDecoration(rvListView.getRecyclerView(), DensityUtils.dp2px(10.0F));

        dressUpItemAdapter = new DressUpItemAdapter();
        rvListView.setAdapter(dressUpItemAdapter);

        rvListView.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Loads the page after the last accepted one. mLabelPage is advanced only in
                // dressUpList, so a failed request retries the same page on the next pull.
                ToastUtils.showShort(mLabelPage + "");
                mPresenter.getDressUpList(false, mLabelId, mLabelPage);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 before the request makes dressUpList replace the list instead of
                // appending to it.
                mLabelPage = 1;
                mPresenter.getDressUpList(false, mLabelId, mLabelPage);
            }
        });

        //item点击事件
        dressUpItemAdapter.setOnItemClickListener(new DressUpItemAdapter.onItemClickListener() {
            @Override
            public void onItemClick(int position, MSItemBean bean) {
                // A tap while logged out only posts the event tagged "login_popup_visible" and
                // stops.
                if(!SPUserInfo.isLogin()){
                    EventBus.getDefault().post(true, "login_popup_visible");
                    return;
                }
                if(bean != null){
                    // Null beans and owned items (is_ext not 0) do nothing on tap.
                    if(bean.getIs_ext() == 0){
                        //未拥有的
                        if(bean.getPrice() > SPUserInfo.getGoldNum()){
                            // When the price exceeds the gold stored in SPUserInfo, the recharge
                            // popup opens instead of the buy popup; a price equal to the gold is
                            // enough to buy.
                            new XPopup.Builder(getActivity()).asCustom(new RechargePopup(getActivity())).show();
                        }else{
                            new XPopup.Builder(getActivity()).
                                    asCustom(new ThemeBuyPopup(getActivity(), bean, new OnConfirmListener() {
                                        @Override
                                        public void onConfirm() {
                                            // obtain_type 2 and 5 use the plain purchase call.
                                            // Type 3 uses the gold call, which also passes the
                                            // price so it comes back in getGoldFurn. Any other
                                            // value does nothing on confirm.
                                            switch (bean.getObtain_type()){
                                                case 2:
                                                    mPresenter.getFurn(bean.getFurniture(), bean.getComponent(), position);
                                                    break;
                                                case 3:

                                                    mPresenter.getGoldFurn(bean.getFurniture(), bean.getComponent(), bean.getPrice(), position);
                                                    break;
                                                case 5:
                                                    mPresenter.getFurn(bean.getFurniture(), bean.getComponent(), position);
                                                    break;
                                            }

                                        }
                                    }))
                                    .show();
                        }
                    }
                }
            }
        });

        // First request, made after the adapter and listeners are set so the answer has somewhere
        // to go.
        mPresenter.getDressUpList(false, mLabelId, mLabelPage);
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {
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

    }

    @Override
    public void dressUpList(List<MSItemBean> list) {
        // Page 1 replaces the list even when empty, and later pages append. An empty later page
        // disables load-more without advancing: page 1 filled makes the next request ask for 2,
        // and if page 2 comes back empty mLabelPage stays 2 and load-more stops.
        if (mLabelPage == 1) {
            rvListView.setData(list);
        } else {
            if (list.size() == 0) {
                ToastUtils.showShort(R.string.no_list_data);
                rvListView.finishRefreshAndDisableLoadMore();
                return;
            } else {
                rvListView.appendData(list);
            }
        }
        mLabelPage++;
    }

    @Override
    public void errorMessage(boolean isRefresh) {
        // Only ends the pull indicator; mLabelPage is untouched, so the next attempt asks for the
        // same page.
        if (isRefresh) {
            rvListView.finishRefresh();
        } else {
            rvListView.finishLoadMore();
        }
    }

    @Override
    public void getGoldFurn(double price, int position) {
        handlePurchaseSuccess(true, price, position);
    }

    @Override
    public void getFurn(int position) {
        handlePurchaseSuccess(false, 0, position);
    }

    private void handlePurchaseSuccess(boolean isGold, double price, int position){

        ToastUtils.showShort("购买成功");
        try {
            // The position was captured at tap time; if the list shrank since, for example after a
            // refresh, the bound check skips the update instead of throwing.
            if (dressUpItemAdapter.getData().size() > position) {
                dressUpItemAdapter.getData().get(position).setIs_ext(1);
                dressUpItemAdapter.notifyItemChanged(position);
            }
            if(isGold){
                // The cast truncates, so a price of 9.9 lowers the stored gold by 9.
                SPUserInfo.reduceGoldNum((int) price);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        // Posted after the local gold update, whether or not the item was still found in the list.
        EventBus.getDefault().post(true, "gold_ui_refresh");

        new XPopup.Builder(getActivity()).
                asCustom(new ToUsePopup(getActivity(),"可在背包中使用哦～", new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // Confirming posts "home" under the tag "store_to_decorate" and then
                        // closes the host activity.
                        EventBus.getDefault().post("home", "store_to_decorate");
                        getActivity().finish();
                    }
                }))
                .show();
    }
}
