/*
 * Shows a pull-to-refresh, paged list of course entries for one category and opens a detail screen
 * when an entry is tapped. start puts the title and category into the intent, and initData reads
 * them back, wires the adapter, and asks the presenter for the first page. Swipe-refresh and
 * load-more both call the same presenter method, with refresh set to true or false. The presenter
 * answers through showCourseList, which replaces the list, appends to it, or stops further paging
 * when a later page comes back empty.
 */
package com.normedex.diy.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.normedex.diy.R;
import com.normedex.diy.base.LBaseActivity;
import com.normedex.diy.di.component.DaggerCourseCommonProblemComponent;
import com.normedex.diy.mvp.presenter.CourseCommonProblemPresenter;
import com.normedex.diy.mvp.ui.adapter.CourseListAdapter;
import com.normedex.diy.mvp.ui.entity.CourseBean;
import com.normedex.diy.widget.recycler.BSRecyclerViewLayout;

import java.util.List;

import com.normedex.diy.mvp.contract.CourseCommonProblemContract;
import com.normedex.diy.mvp.ui.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * 课堂常见问题
 */
public class CourseCommonProblemActivity extends LBaseActivity<CourseCommonProblemPresenter> implements CourseCommonProblemContract.View {


    @BindView(R.id.view_needOffsetView)
    View viewNeedOffsetView;
    @BindView(R.id.title_choose)
    TextView titleChoose;
    @BindView(R.id.rv_list_view)
    BSRecyclerViewLayout rvListView;
    private String title;
    /**
     * The keys "title" and "category" written here are the ones initData reads back, so renaming
     * one side alone breaks the hand-off.
     */
    public static void start(Activity context,String title,int category) {
        Intent intent = new Intent(context, CourseCommonProblemActivity.class);
        intent.putExtra("title",title);
        intent.putExtra("category",category);
        context.startActivity(intent);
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
    @Override
    public void showLoading() {
        showDialog();
    }
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setStatusBar(viewNeedOffsetView);
        // A missing "title" extra gives null, which becomes an empty title below. A missing
        // "category" falls back to 1, so a launch without extras still loads category 1.
        title = getIntent().getStringExtra("title");
        category = getIntent().getIntExtra("category",1);
        titleChoose.setText(title==null?"":title);

        listAdapter =new CourseListAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,RecyclerView.VERTICAL, false);
        rvListView.setLayoutManager(linearLayoutManager);
        rvListView.setAdapter(listAdapter);
        // position indexes the adapter's current data, so the tapped CourseBean itself is handed
        // to the detail screen, which reads it back as a Serializable extra.
        listAdapter.setListener(new OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                CourseCommonProblemDetailActivity.start(CourseCommonProblemActivity.this,listAdapter.getData().get(position));
            }
        });

        // Both gestures go to one presenter call, and the boolean tells showCourseList whether to
        // replace the list (true) or append to it (false).
        rvListView.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                mPresenter.loadCommonProblems(category,false);
            }
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPresenter.loadCommonProblems(category,true);
            }
        });
        // The first load counts as a refresh, so the first page replaces whatever the list holds.
        mPresenter.loadCommonProblems(category,true);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerCourseCommonProblemComponent.builder()
            .appComponent(appComponent)
            .view(this)
            .build()
            .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_course_common_problem;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Created in initData; the item click listener reads its data to turn a tapped position into a
     * CourseBean.
     */
    CourseListAdapter listAdapter;
    /**
     * Set once from the intent in initData and reused for every later refresh and load-more
     * request.
     */
    private int category;
    /**
     * With refresh true the page replaces the list, even when it is empty. With refresh false an
     * empty page ends paging instead of appending. For example, a 10-item second page is appended,
     * and an empty third page finishes the indicator and disables load-more.
     */
    @Override
    public void showCourseList(List<CourseBean>  data,boolean refresh) {
        if(refresh) {
            rvListView.setData(data);
            return;
        }
        if(data.size()==0) {
            rvListView.finishRefreshAndDisableLoadMore();
            return;
        }
        rvListView.appendData(data);
    }

    /**
     * Plays the back sound before finishing, while the activity is still
     * alive.
     */
    @OnClick({R.id.title_back})
    public void onClick(View v) {
        // Only title_back is routed here, so any other id does nothing.
        final int id = v.getId();
        if (id == R.id.title_back) {
            getSoundTwo();
            killMyself();
        }
    }

    @Override
    public void hideLoading() {
        hideDialog();
    }

    @Override
    public void killMyself() {
        this.finish();
    }
}
