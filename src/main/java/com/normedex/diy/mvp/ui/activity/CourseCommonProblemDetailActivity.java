/*
 * Shows one course entry, received as a Serializable CourseBean extra, in one of three forms
 * chosen by its show type: a picture list, HTML-formatted text, or a web page. start is the shown
 * way the bean gets in. initData reads it back, sets the title, and hides the containers the
 * chosen form does not use. The screen makes no presenter call, so all content comes from the bean
 * itself.
 */
package com.normedex.diy.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.LinearLayout;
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
import com.normedex.diy.di.component.DaggerCourseCommonProblemDetailComponent;
import com.normedex.diy.mvp.presenter.CourseCommonProblemDetailPresenter;
import com.normedex.diy.mvp.ui.adapter.CourseDetailAdapter;
import com.normedex.diy.mvp.ui.entity.CourseBean;
import com.normedex.diy.utils.ClipboardUtils;
import com.normedex.diy.widget.ProgressWebView;

import com.normedex.diy.mvp.contract.CourseCommonProblemDetailContract;

/**
 * 课堂常见问题
 */
public class CourseCommonProblemDetailActivity extends LBaseActivity<CourseCommonProblemDetailPresenter> implements CourseCommonProblemDetailContract.View {
    /**
     * The bean is stored under "courseBean", the key initData reads with getSerializableExtra.
     */
    public static void start(Activity context,CourseBean bean) {
        Intent intent = new Intent(context, CourseCommonProblemDetailActivity.class);
        intent.putExtra("courseBean",bean);
        context.startActivity(intent);
    }

    @BindView(R.id.view_needOffsetView)
    View viewNeedOffsetView;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.ll_text)
    LinearLayout llText;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.title_choose)
    TextView titleChoose;
    @BindView(R.id.webView)
    ProgressWebView webView;

    /**
     * Stays null when the activity starts without the extra. initData then changes nothing, and
     * the layout's own visibility stands.
     */
    private CourseBean courseBean;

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

        courseBean = (CourseBean)getIntent().getSerializableExtra("courseBean");
        // Without a bean nothing is set, not even the title.
        if(courseBean !=null) {
            titleChoose.setText(courseBean.getTitle());
            // Show type 0 puts the pictures in a vertical list, 1 renders the HTML detail in a
            // text view, and 2 loads the link in a web view. Any other value leaves all three
            // containers as the layout declares them.
            switch (courseBean.getShowType()) {
                case 0:
                    llText.setVisibility(View.GONE);
                    webView.setVisibility(View.GONE);
                    rvList.setVisibility(View.VISIBLE);
                    // The adapter gets its data once through setData2, and nothing on this screen
                    // refreshes it afterwards.
                    adapter =new CourseDetailAdapter();
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,RecyclerView.VERTICAL, false);
                    rvList.setLayoutManager(linearLayoutManager);
                    rvList.setAdapter(adapter);
                    adapter.setData2(courseBean.getPictures());
                    break;
                case 1:
                    webView.setVisibility(View.GONE);
                    rvList.setVisibility(View.GONE);
                    llText.setVisibility(View.VISIBLE);
                    // Html.fromHtml turns markup such as bold tags into styled spans, so the
                    // detail is expected as HTML rather than plain text.
                    Spanned spanned = Html.fromHtml(courseBean.getDetail());
                    tvContent.setText(spanned);
                    break;
                case 2:
                    llText.setVisibility(View.GONE);
                    rvList.setVisibility(View.GONE);
                    // Called before the web view is made visible and before loadUrl, so whatever
                    // it prepares is in place when the page starts loading.
                    ClipboardUtils.prepareWebView(this);
                    webView.setVisibility(View.VISIBLE);
                    webView.loadUrl(courseBean.getLink());
                    break;
            }
        }

    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerCourseCommonProblemDetailComponent.builder()
            .appComponent(appComponent)
            .view(this)
            .build()
            .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_course_common_problem_detail;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Back button: the back sound plays first, then the activity finishes.
     */
    @OnClick({R.id.title_back})
    public void onClick(View v) {
        // Only title_back is routed here; other ids are ignored.
        final int id = v.getId();
        if (id == R.id.title_back) {
            getSoundTwo();
            killMyself();
        }
    }
    /**
     * Assigned only for show type 0 and stays null for the other types.
     */
    CourseDetailAdapter adapter;

    @Override
    public void hideLoading() {
        hideDialog();
    }

    @Override
    public void killMyself() {
        this.finish();
    }
}
