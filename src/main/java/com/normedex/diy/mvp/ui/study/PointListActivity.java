/*
 * Shows the user's point balance above a two-column grid of exchange items and lets the user trade
 * points for gold. The balance is read once from UserPrefs into the points field. That field
 * drives the header text, the adapter's selected count and the affordability check on each item
 * tap. An affordable tap opens a confirmation popup whose confirm asks the presenter to exchange.
 * The presenter's onExchangeResult then deducts, stores and broadcasts the new totals, and the
 * item list arrives through showPointsList after loadPoints.
 */
package com.normedex.diy.mvp.ui.study;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.normedex.diy.mvp.ui.listener.PopupCallback;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.lxj.xpopup.XPopup;
import com.normedex.diy.R;
import com.normedex.diy.utils.ToastUtils;
import com.normedex.diy.base.LBaseActivity;
import com.normedex.diy.di.component.DaggerPointListComponent;
import com.normedex.diy.mvp.presenter.PointListPresenter;
import com.normedex.diy.mvp.ui.popup.BaseCenterCatTwoPopup;
import com.normedex.diy.mvp.ui.sharedp.UserPrefs;
import com.normedex.diy.mvp.ui.study.adapter.PointsAdapter;
import com.normedex.diy.mvp.ui.study.entity.PointsBean;
import com.normedex.diy.utils.DensityUtils;
import com.normedex.diy.utils.StringUtils;
import com.normedex.diy.widget.recycler.BSRecyclerViewLayout;

import com.normedex.diy.mvp.contract.PointListContract;

import java.util.List;

import org.simple.eventbus.EventBus;

public class PointListActivity extends LBaseActivity<PointListPresenter> implements PointListContract.View
{

    @BindView(R.id.points_top_image)
    ImageView pointsTopImage;

    @BindView(R.id.points_num)
    TextView pointsNum;

    @BindView(R.id.rv_list_view)
    BSRecyclerViewLayout rvListView;

    @BindView(R.id.needOffsetView)
    View needOffsetView;

    private int imageHeight = 0;

    /**
     * Screen width divided by this ratio gives the header image height. On a 1080-pixel-wide
     * screen that is 1080 / 1.9263699 ≈ 560.6, truncated to 560.
     */
    private float heightRatio = 1.9263699f;

    private PointsAdapter adapter;

    /**
     * Local copy of the balance. It is the value checked before the exchange popup opens, and it
     * changes only on a successful exchange.
     */
    private int points = 0;

    private void showPoints(int points)
    {
        try
        {
            // A missing string resource is caught and printed, which leaves the previous text in
            // place.
            pointsNum.setText(getResources().getString(R.string.point_text_v, StringUtils.format(points)));
        }
        catch (Resources.NotFoundException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * The popup only forwards confirmation to the presenter, and cancelling does nothing. The
     * balance is not touched until onExchangeResult reports success.
     */
    private void showExchangeDialog(PointsBean bean)
    {
        new XPopup.Builder(this).asCustom(new BaseCenterCatTwoPopup(this,
                "确定用" + bean.getPoints() + "积分兑换" + bean.getGoldNum() + "喵爪吗?", -1, -1, new PopupCallback()
        {
            @Override
            public void onCancel(Object o)
            {

            }

            @Override
            public void onConfirm(Object o)
            {
                mPresenter.exchangePoints(bean);
            }
        })).show();
    }

    public static void start(Context act)
    {
        Intent intent = new Intent(act, PointListActivity.class);
        act.startActivity(intent);
    }

    @Override
    public void launchActivity(@NonNull Intent intent)
    {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void showMessage(@NonNull String message)
    {
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void showLoading()
    {
        showDialog();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState)
    {
        setStatusBar(needOffsetView);

        imageHeight = (int) (DensityUtils.getScreenWidth(PointListActivity.this) / heightRatio);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) pointsTopImage.getLayoutParams();
        layoutParams.height = imageHeight;

        layoutParams = (RelativeLayout.LayoutParams) pointsNum.getLayoutParams();
        // Places the points text at half the header height minus 10 dp. With a 560-pixel header on
        // a 3x-density screen that is 280 - 30 = 250 pixels.
        layoutParams.topMargin = imageHeight / 2 - DensityUtils.dp2px(PointListActivity.this, 10.0f);
        pointsNum.setLayoutParams(layoutParams);

        points = UserPrefs.getInstance().getPoints();
        showPoints(points);
        adapter = new PointsAdapter();
        // The adapter gets the same balance that gates taps, and onExchangeResult sends it again
        // after each successful exchange.
        adapter.setSelectedCount(points);
        rvListView.setLayoutManager(new GridLayoutManager(this, 2));
        rvListView.setEmptyImage(getDrawable(R.drawable.study_no_data));
        rvListView.setAdapter(adapter);
        rvListView.setEnableLoadMore(false);
        rvListView.setEnableRefresh(false);
        adapter.setItemClickListener(new PointsAdapter.OnPointsClickListener()
        {
            @Override
            public void onPointsClick(PointsBean bean, int pos)
            {
                if (bean != null)
                {
                    // An item costing more than the balance only shows a toast. An equal cost is
                    // allowed, so a balance of 100 can buy a 100-point item.
                    if (bean.getPoints() > points)
                    {
                        ToastUtils.showToast("积分不足,请完成学习获取积分哦~");
                    }
                    else
                    {
                        showExchangeDialog(bean);
                    }

                }
            }
        });
        mPresenter.loadPoints();
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent)
    {
        DaggerPointListComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public void showPointsList(List<PointsBean> pointsBeans)
    {
        // A null list is ignored, and the grid keeps whatever it showed before.
        if (pointsBeans != null)
        {
            rvListView.setData(pointsBeans);
        }
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState)
    {
        return R.layout.activity_point_list;
    }

    @OnClick({R.id.title_back})
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.title_back:
                getSoundTwo();
                killMyself();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void killMyself()
    {
        finish();
    }

    /**
     * Does nothing on failure. On success with an item, gold is added and the balance drops by the
     * item cost but never below 0: 50 points minus an 80-point item gives 0. The new balance is
     * then saved, and a Boolean event tagged gold_ui_refresh is posted on the EventBus.
     */
    @Override
    public void onExchangeResult(boolean success, PointsBean bean)
    {
        if (success)
        {
            ToastUtils.showToast("兑换成功");
            if (bean != null)
            {
                UserPrefs.getInstance().addGoldNum(bean.getGoldNum());
                points = Math.max(points - bean.getPoints(), 0);
                showPoints(points);
                UserPrefs.getInstance().setPoints(points);
                EventBus.getDefault().post(Boolean.TRUE, "gold_ui_refresh");
            }
            // The adapter is refreshed even when bean is null, though the balance is then
            // unchanged.
            if (adapter != null)
            {
                adapter.setSelectedCount(points);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void hideLoading()
    {
        hideDialog();
    }
}
