/*
 * Shows a user's hand-account list for one book, as one column or a two-column grid, with
 * pull-to-refresh and paging. start writes the book name, idNum and book id as intent extras;
 * initData reads them back, and every presenter call then passes idNum and bookId.
 * loadHandAccounts with true reloads from the start and its result replaces the list through
 * showHandAccounts; with false it fetches the next page, which is appended, and an empty page
 * turns off further load-more. A "set_journal_top_refresh" event carrying true starts another full
 * reload.
 */
package com.normedex.diy.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.normedex.diy.mvp.ui.listener.OnItemClickListener;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.normedex.diy.R;
import com.normedex.diy.base.LBaseActivity;
import com.normedex.diy.di.component.DaggerUserPageHandComponent;
import com.normedex.diy.mvp.presenter.UserPageHandPresenter;
import com.normedex.diy.mvp.ui.adapter.UserPageHandAdapter;
import com.normedex.diy.mvp.ui.entity.HandAccountBean;
import com.normedex.diy.widget.recycler.BSRecyclerViewLayout;

import com.normedex.diy.mvp.contract.UserPageHandContract;

import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import org.simple.eventbus.Subscriber;

/**
 * 个人页面手账列表
 */

public class UserPageHandActivity extends LBaseActivity<UserPageHandPresenter> implements UserPageHandContract.View {


    @BindView(R.id.view_needOffsetView)
    View viewNeedOffsetView;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.rv_list_view)
    BSRecyclerViewLayout rvListView;
    @BindView(R.id.title_switch)
    ImageView titleSwitch;

    /**
     * Current layout mode; the title switch flips it and swaps layout manager and adapter mode
     * together.
     */
    private boolean gridMode = false;
    private UserPageHandAdapter adapter;
    private int idNum = 0;
    private int bookId = 0;
    private String bookName = "";


    public static void start(Context context, String bookName, int idNum, int bookId) {
        Intent intent = new Intent(context, UserPageHandActivity.class);
        intent.putExtra("bookName", bookName);
        intent.putExtra("idNum", idNum);
        // The key is "book", not "bookId"; initData reads the same key, so both must change
        // together.
        intent.putExtra("book", bookId);
        context.startActivity(intent);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_user_page_hand;
    }


    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerUserPageHandComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and connects the @OnClick handler through the generated
        // binding class.
        ButterKnife.bind(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setStatusBar(viewNeedOffsetView);

        // Missing extras leave idNum and bookId at 0, while getStringExtra returns null and so
        // replaces the "" default of bookName.
        try {
            bookName = getIntent().getStringExtra("bookName");
            idNum = getIntent().getIntExtra("idNum", 0);
            bookId = getIntent().getIntExtra("book", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        titleName.setText(bookName);

        initRecyclerView();

    }


    private void initRecyclerView() {
        adapter = new UserPageHandAdapter();
        rvListView.setAdapter(adapter);
        // Both directions call the same presenter method; the boolean only tells showHandAccounts
        // whether to replace or append.
        rvListView.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                mPresenter.loadHandAccounts(false, idNum, bookId);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPresenter.loadHandAccounts(true, idNum, bookId);
            }
        });

        adapter.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onClick(View v, int position) {
                // Each item view is read for its bean through its tag; a view without a tag yields
                // null and the tap does nothing.
                HandAccountBean bean = (HandAccountBean) v.getTag();
                if (null != bean) {
                    WorldDetailsActivity.start(UserPageHandActivity.this, bean.getDetailsId());
                }

            }
        });

        // The first load is a refresh and runs after the listeners are attached.
        mPresenter.loadHandAccounts(true, idNum, bookId);

    }


    @OnClick({R.id.title_back, R.id.title_switch})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                getSoundTwo();
                killMyself();
                break;
            case R.id.title_switch:
                getSoundOne();
                // Toggle: from grid back to a single vertical list, otherwise to a vertical grid
                // of 2 columns; the switch icon's selected state mirrors gridMode.
                if (gridMode) {
                    gridMode = false;
                    titleSwitch.setSelected(false);
                    rvListView.setLayoutManager(new LinearLayoutManager(this));
                    adapter.setGridMode(false);

                } else {
                    gridMode = true;
                    titleSwitch.setSelected(true);
                    adapter.setGridMode(true);
                    GridLayoutManager manager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
                    rvListView.setLayoutManager(manager);
                }
                break;
        }

    }

    @Override
    public void hideLoading() {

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
    public void showHandAccounts(boolean isRefresh, List<HandAccountBean> list) {
        // Refresh replaces the rows; on load-more an empty page, for example 0 items after the
        // last page, ends the load and disables further paging, while a non-empty page is
        // appended.
        if (isRefresh) {
            rvListView.setData(list);
        } else {
            if (list.size() == 0) {
                rvListView.finishRefreshAndDisableLoadMore();
                return;
            }
            rvListView.appendData(list);
        }
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void showLoading() {

    }

    /**
     * Any sender posting true under this tag reloads the list from the first page; false is
     * ignored, and exceptions from the reload are only printed.
     */
    @Subscriber(tag = "set_journal_top_refresh")
    public void refreshUi(boolean refresh) {
        if (refresh) {
            try {
                mPresenter.loadHandAccounts(true, idNum, bookId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
