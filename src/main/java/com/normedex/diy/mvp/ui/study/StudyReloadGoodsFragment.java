/*
 * Shows a three-column grid of goods for one reload type, fetched through the injected presenter
 * and delivered back through onGoodsListLoaded into showGoodsList. The fragment may sit in a
 * ViewPager at pagePosition. In that case requestGoods and showLoading act only while that page is
 * the current item; with no pager they always act. initData sets up the grid, wires
 * pull-to-refresh and load-more to requestGoods with the stored reloadTypeId, passes item taps to
 * the listener, and makes the first load. setReloadType switches the type and reloads as a fresh
 * first page.
 */
package com.normedex.diy.mvp.ui.study;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.normedex.diy.R;
import com.normedex.diy.base.LBaseFragment;
import com.normedex.diy.di.component.DaggerStudyReloadGoodsComponent;
import com.normedex.diy.mvp.presenter.StudyReloadGoodsPresenter;
import com.normedex.diy.mvp.ui.study.adapter.ReloadGoodsAdapter;
import com.normedex.diy.mvp.ui.study.entity.ReloadGoodsBean;
import com.normedex.diy.mvp.ui.study.entity.ReloadTypeBean;
import com.normedex.diy.mvp.ui.study.popup.GoodsBuyPopup;
import com.normedex.diy.utils.DensityUtils;
import com.normedex.diy.widget.recycler.BSRecyclerViewLayout;
import com.normedex.diy.widget.recycler.ReDecorationUtils;

import java.util.List;

import com.normedex.diy.mvp.contract.StudyReloadGoodsContract;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.normedex.diy.mvp.ui.listener.ReloadGoodsSelectListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

public class StudyReloadGoodsFragment extends LBaseFragment<StudyReloadGoodsPresenter> implements StudyReloadGoodsContract.View {
    @BindView(R.id.rv_list_view)
    BSRecyclerViewLayout rvListView;
    private ReloadGoodsAdapter adapter;
    private GoodsBuyPopup goodsBuyPopup;
    /**
     * Id sent to the presenter; stays 0 while no reload type has been given.
     */
    private int reloadTypeId = 0;
    private boolean dialogShown = false;
    /**
     * May be null; taps are then ignored rather than forwarded.
     */
    ReloadGoodsSelectListener goodsClickListener ;
    private ReloadTypeBean reloadType ; //装扮类型
    private int pagePosition ; //在哪个位置
    private ViewPager viewPager ;


    /**
     * pagePosition must equal this fragment's index in viewPager, otherwise the current-page
     * checks never match and the page never loads.
     */
    public StudyReloadGoodsFragment(ReloadGoodsSelectListener goodsClickListener , ReloadTypeBean reloadType, int pagePosition, ViewPager viewPager) {
        this.goodsClickListener = goodsClickListener ;
        this.reloadType = reloadType ;
        this.pagePosition = pagePosition ;
        this.viewPager = viewPager ;
    }
    /**
     * With this constructor viewPager stays null, so the fragment stands alone and always loads;
     * reloadTypeId stays 0 until setReloadType.
     */
    public StudyReloadGoodsFragment() {

    }

    public static StudyReloadGoodsFragment newInstance() {
        return new StudyReloadGoodsFragment();
    }

    /**
     * A null type keeps the previous id, and a load is still requested with it.
     */
    public void setReloadType(ReloadTypeBean reloadType) {
        this.reloadType = reloadType ;
        if(reloadType != null){
            reloadTypeId = reloadType.getId() ;
        }
        requestGoods(true, reloadTypeId,true);
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerStudyReloadGoodsComponent.builder()
            .appComponent(appComponent)
            .view(this)
            .build()
            .inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_study_reload_goods, container, false);
    }


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Cell width is the screen width minus 70dp, split three ways with integer division; e.g.
        // 1080px at density 3 gives (1080 - 210) / 3 = 290px.
        adapter = new ReloadGoodsAdapter((DensityUtils.getScreenWidth(mContext) - DensityUtils.dp2px(70.0F)) / 3);
        rvListView.setLayoutManager(new GridLayoutManager(mContext, 3));
        rvListView.setAdapter(adapter);
        rvListView.setEmptyImage(mContext.getDrawable(R.drawable.study_no_data));
        // 10dp spacing on the grid's edges, matched to the 3 columns of the layout manager above.
        ReDecorationUtils.addGridEdgeSpacing(rvListView.getRecyclerView(), DensityUtils.dip2px(mContext, 10.0F), 3, false);
        rvListView.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Reads the field at call time, so a type changed by setReloadType applies to the
                // next page as well.
                requestGoods(false, StudyReloadGoodsFragment.this.reloadTypeId,false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                requestGoods(true, StudyReloadGoodsFragment.this.reloadTypeId,false);
            }
        });
        adapter.setGoodsListener(new ReloadGoodsAdapter.OnGoodsClickListener() {
            @Override
            public void onGoodsClick(ReloadGoodsBean suitsBean) {
                if(goodsClickListener != null){
                    goodsClickListener.onGoodsSelected(reloadType , suitsBean);
                }
            }
        });
        // Picks up a type given through the constructor; without one the first load uses id 0.
        if(reloadType != null){
            reloadTypeId = reloadType.getId() ;
        }
        requestGoods(true, reloadTypeId, true);
    }

    // only the page currently shown in the pager (or a fragment outside any pager) loads its goods
    private void requestGoods(boolean isRefresh, int typeId,boolean isFirst) {
        // Any exception from the request is printed and swallowed, so a failed call leaves the
        // list as it was.
        try {
            // Only the page currently shown loads; a fragment outside any pager always does.
            if(viewPager == null || viewPager.getCurrentItem() == pagePosition){
                mPresenter.loadGoods(typeId, isRefresh,isFirst);
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dialogShown = false ;
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void showLoading() {
        // The dialog is shown only if one exists, isn't already visible, belongs to the visible
        // page and dialogShown is false.
        if (getLoadDialog() != null && !getLoadDialog().isShowing() && (viewPager == null || viewPager.getCurrentItem() == pagePosition) && !dialogShown) {
            getLoadDialog().show();
        }
    }

    @Override
    public void hideLoading() {
        hideDialog();
    }

    @Override
    public void showGoodsList(boolean isRefresh, List<ReloadGoodsBean> data) {
        // With null data nothing is replaced; only the refresh or load-more indicator is stopped.
        if (data == null) {
            if (isRefresh) {
                rvListView.finishRefresh();
            } else {
                rvListView.finishLoadMore();
            }
        } else {
            if (isRefresh) {
                // A refresh replaces the list, even with an empty one.
                rvListView.setData(data);
            } else {
                if (data.size() == 0) {
                    // An empty load-more page ends paging, so further scrolling asks for nothing
                    // more.
                    rvListView.finishRefreshAndDisableLoadMore();
                } else {
                    rvListView.appendData(data);
                }
            }
        }
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        // Throws on a null intent before any navigation is attempted.
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void onGoodsListLoaded(boolean isRefresh, List<ReloadGoodsBean> data) {
        // Presenter callback; all list updates go through showGoodsList.
        showGoodsList(isRefresh, data);
    }
}
