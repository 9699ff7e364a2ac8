/*
 * Lets the user reorder their entries by dragging them in a two-column grid. The list arrives as a
 * serializable "list" extra and goes into a UserHandAdapter. An ItemTouchHelper with
 * UserHandSortTouchCallback reports each drag as start and end positions. Every move between
 * distinct positions asks the presenter to save the adapter's current data with those positions.
 * onSortResult shows the outcome and, when the save succeeds, posts the new list on the
 * "user_hand_sort" EventBus tag.
 */
package com.normedex.diy.mvp.ui.activity;

import com.normedex.diy.utils.ToastUtils;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.normedex.diy.R;
import com.normedex.diy.base.LBaseActivity;
import com.normedex.diy.di.component.DaggerUserHandSortComponent;
import com.normedex.diy.mvp.presenter.UserHandSortPresenter;
import com.normedex.diy.mvp.ui.adapter.UserHandAdapter;
import com.normedex.diy.mvp.ui.adapter.UserHandSortTouchCallback;
import com.normedex.diy.mvp.ui.entity.UserHandBean;
import com.normedex.diy.utils.DensityUtils;
import com.normedex.diy.widget.recycler.ReDecorationUtils;

import com.normedex.diy.mvp.ui.listener.OnItemMoveListener;

import com.normedex.diy.mvp.contract.UserHandSortContract;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

//我的手帐 - 编辑排序
public class UserHandSortActivity extends LBaseActivity<UserHandSortPresenter> implements UserHandSortContract.View {

    /**
     * Starts empty and is replaced from the intent in initData.
     */
    private List<UserHandBean> handBeans = new ArrayList<>();

    @BindView(R.id.needOffsetView) View needOffsetView;
    @BindView(R.id.title_back) ImageView titleBack;
    @BindView(R.id.rv_list_view) RecyclerView rvListView;

    private UserHandAdapter adapter;
    private UserHandSortTouchCallback touchCallback;

    /**
     * Takes an ArrayList so the list can travel through putExtra as a Serializable and be read
     * back with getSerializableExtra.
     */
    public static void launch(Context activity,ArrayList<UserHandBean> list) {
        Intent intent = new Intent(activity, UserHandSortActivity.class);
        intent.putExtra("list",list);
        activity.startActivity(intent);
    }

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

    /**
     * On success, newBeans is posted to subscribers of "user_hand_sort"; on failure only a toast
     * is shown. The positions are not used here.
     */
    @Override
    public void onSortResult(boolean isSuccess,List<UserHandBean> newBeans,int fromPosition,int toPosition)
    {
        if(isSuccess)
        {
            ToastUtils.showToast("移动成功");
            EventBus.getDefault().post(newBeans,"user_hand_sort");
        }else {
            ToastUtils.showToast("移动失败");
        }
    }
    
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setStatusBar(needOffsetView);
        if(getIntent()!=null)
        {
            // Unchecked cast. If the extra is missing, getSerializableExtra returns null and
            // handBeans becomes null.
            handBeans = (List<UserHandBean>) getIntent().getSerializableExtra("list");
        }
        titleBack.setOnClickListener(this::onTitleBackClick);

        adapter = new UserHandAdapter();
        adapter.setRecyclerView(rvListView);

        // The grid width is only known after layout, so the adapter receives the measured width on
        // the first global layout and redraws. The listener removes itself so this runs once.
        rvListView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                try
                {
                    rvListView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    adapter.setScreenWidth(rvListView.getWidth());
                    adapter.notifyDataSetChanged();
                }catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        });

        // Two columns with vertical scrolling.
        GridLayoutManager layoutManager = new GridLayoutManager(this,2, GridLayoutManager.VERTICAL,false);

        rvListView.setLayoutManager(layoutManager);

        // Adds 10 dp of spacing between grid cells, converted to pixels for this screen.
        ReDecorationUtils.addGridSpace(rvListView,DensityUtils.dp2px(this,10f));

        rvListView.setAdapter(adapter);

        // Dropping an item where it started skips the save, and no save is attempted while the
        // presenter is null.
        touchCallback = new UserHandSortTouchCallback(adapter, new OnItemMoveListener() {
            @Override
            public void onItemMove(int start, int end) {
                if(start!=end)
                {
                    if(mPresenter!=null)
                        mPresenter.saveHandSort(adapter.getData(),start,end);
                }
            }
        });

        // Attaching the helper turns on the drag gestures that the callback defines.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(touchCallback);
        itemTouchHelper.attachToRecyclerView(rvListView);

        // Data is set last, after the adapter, layout manager and touch helper are in place.
        adapter.setData2(handBeans);
    }

    @Override
    public void showLoading() {

    }

    private void onTitleBackClick(View view)
    {
        killMyself();
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerUserHandSortComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_user_hand_sort;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void hideLoading() {

    }

}
