/*
 * Lists comment or mention records with refresh and load-more, in one of two paging modes chosen
 * by the "type" argument. When type is 1 the presenter pages with a refresh flag alone. Any other
 * type pages by cursor and sends the id of the last shown item, or 0 on refresh. showComments
 * replaces or appends the results. Tapping an item opens its comment detail, unless the item is
 * flagged as blacklisted, in which case a notice popup appears instead.
 */
package com.normedex.diy.mvp.ui.fragment;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import static com.jess.arms.utils.Preconditions.checkNotNull;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.lxj.xpopup.XPopup;
import com.normedex.diy.R;
import com.normedex.diy.base.LBaseFragment;
import com.normedex.diy.di.component.DaggerCAndAtComponent;
import com.normedex.diy.mvp.presenter.CAndAtPresenter;
import com.normedex.diy.mvp.ui.activity.CommentDetailsActivity;
import com.normedex.diy.mvp.ui.adapter.CommentAndAtAdapter;
import com.normedex.diy.mvp.ui.entity.CommentAndAtBean;
import com.normedex.diy.mvp.ui.popup.BaseCenterCatPopup;
import com.normedex.diy.widget.recycler.BSRecyclerViewLayout;

import com.normedex.diy.mvp.contract.CAndAtContract;

import java.util.List;

public class CAndAtFragment extends LBaseFragment<CAndAtPresenter> implements CAndAtContract.View {

    @BindView(R.id.rv_list_view)
    BSRecyclerViewLayout rvListView;

    /**
     * Stays 1 when the argument is missing; also passed to the adapter and to the detail screen.
     */
    private int type = 1;

    private CommentAndAtAdapter adapter;

    /**
     * Cursor for types other than 1: at load-more time it takes the id of the last item in the
     * adapter, so items with ids 50, 49 and 48 send 48. With an empty list it keeps its earlier
     * value, and refreshing does not reset it.
     */
    private int lastId = 0;

    public static CAndAtFragment newInstance(int type) {
        CAndAtFragment fragment = new CAndAtFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerCAndAtComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_c_and_at, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Any failure while reading the argument is printed and type stays at 1.
        try {
            Bundle bundle = getArguments();
            if (null != bundle) {
                type = bundle.getInt("type", 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        adapter = new CommentAndAtAdapter();
        adapter.setType(type);
        rvListView.setAdapter(adapter);
        rvListView.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (type == 1) {
                    mPresenter.loadCommentAndAt(false);
                } else {
                    // The cursor is read from the adapter's data at the moment of the request, so
                    // it follows whatever showComments last appended.
                    if (null != adapter && adapter.getData().size() > 0) {
                        lastId = adapter.getData()
                                .get(adapter.getData().size() - 1)
                                .getId();
                    }
                    mPresenter.loadCommentAndAtPage(lastId, false);
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (type == 1) {
                    mPresenter.loadCommentAndAt(true);
                } else {
                    // 0 asks for the first page in cursor mode.
                    mPresenter.loadCommentAndAtPage(0, true);
                }
            }
        });

        adapter.setItemClickListener((bean, position) -> {
            onItemClick(bean, position);
        });

        // The first load mirrors onRefresh, so showComments receives it as a refresh and replaces
        // the list.
        if (type == 1) {
            mPresenter.loadCommentAndAt(true);
        } else {
            mPresenter.loadCommentAndAtPage(0, true);
        }
    }

    @Override
    public void showComments(List<CommentAndAtBean> jsonObjectList, boolean isRefresh) {
        // A refresh always replaces the list; a load-more that returns nothing switches load-more
        // off and appends nothing.
        if (isRefresh) {
            rvListView.setData(jsonObjectList);
        } else {
            if (jsonObjectList.size() == 0) {
                rvListView.finishRefreshAndDisableLoadMore();
                return;
            }
            rvListView.appendData(jsonObjectList);
        }

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(@NonNull String message) {
        checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void setData(@Nullable Object object) {

    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {

    }

    private void onItemClick(CommentAndAtBean bean, int position) {
        if (bean != null) {
            // Any non-zero flag blocks the detail screen and shows the notice popup instead.
            if(bean.getIsBlacklist() != 0){
                new XPopup.Builder(mContext)
                        .asCustom(new BaseCenterCatPopup(mContext, getResources().getString(R.string.popup_black_notice), R.drawable.ic_sure_long_btn, null))
                        .show();
            } else {
                CommentDetailsActivity.start(mContext, bean, type);
            }
        }
    }
}
