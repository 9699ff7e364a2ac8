/*
 * Shows one of two paged lists chosen by the type extra: likes and favorites for 0, and for any
 * other value a list titled 魅力值. initData sets the title, puts the adapter in the matching mode,
 * installs the refresh and load-more handlers, and starts the first load. The presenter replies
 * through showLikeAndCollect, which replaces the list on refresh and otherwise appends a page or
 * ends paging. Type 0 pages through loadLikeAndCollect without a cursor, while other types page
 * using the record of the last loaded item.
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
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.normedex.diy.R;
import com.normedex.diy.base.LBaseActivity;
import com.normedex.diy.di.component.DaggerPraiseAndCollectionComponent;
import com.normedex.diy.mvp.presenter.PraiseAndCollectionPresenter;
import com.normedex.diy.mvp.ui.adapter.PraiseAndCollectionAdapter;
import com.normedex.diy.mvp.ui.entity.LikeAndCollectBean;
import com.normedex.diy.widget.recycler.BSRecyclerViewLayout;

import com.normedex.diy.mvp.contract.PraiseAndCollectionContract;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * 点赞和收藏
 */
public class PraiseAndCollectionActivity extends LBaseActivity<PraiseAndCollectionPresenter>
    implements PraiseAndCollectionContract.View {

  @BindView(R.id.needOffsetView)
  View needOffsetView;
  @BindView(R.id.iv_back)
  ImageView ivBack;
  @BindView(R.id.rv_list_view)
  BSRecyclerViewLayout rvListView;
  @BindView(R.id.title_choose)
  TextView titleChoose;

  PraiseAndCollectionAdapter adapter;

  /**
   * Read once in initData, then consulted by the refresh and load-more handlers to pick the
   * presenter call.
   */
  private int type = 0;


  public static void start(Context context, int type) {
    Intent intent = new Intent(context, PraiseAndCollectionActivity.class);
    intent.putExtra("type", type);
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
  public void showLikeAndCollect(List<LikeAndCollectBean> likeAndCollectList, boolean isRefresh) {
    if (isRefresh) {
      rvListView.setData(likeAndCollectList);
    } else {
      // An empty follow-up page means there is no more data, so loading more is turned off and
      // nothing is appended.
      if (likeAndCollectList.size() == 0) {
        rvListView.finishRefreshAndDisableLoadMore();
        return;
      }
      rvListView.appendData(likeAndCollectList);
    }
  }

  @Override
  public void showLoading() {
    showDialog();
  }

  @Override
  public int initView(@Nullable Bundle savedInstanceState) {
    return R.layout.activity_praise_and_collection;
  }

  @Override
  public void initData(@Nullable Bundle savedInstanceState) {
    setStatusBar(needOffsetView);
    // type 为 0 时显示点赞和收藏，其他为魅力值
    type = getIntent().getIntExtra("type", 0);
    titleChoose.setText(type == 0 ? getResources().getString(R.string.notice_fans_collect) : "魅力值");
    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    rvListView.setLayoutManager(layoutManager);
    adapter = new PraiseAndCollectionAdapter();
    // The adapter gets the same type so its rows match the chosen list.
    adapter.setMode(type);
    rvListView.setAdapter(adapter);
    rvListView.setBackgroundColor(getResources().getColor(R.color.white));
    rvListView.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

      @Override
      public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Type 0 needs no cursor. Both flags are false here, while only the first load in initData
        // passes true as the second argument.
        if (type == 0) {
          mPresenter.loadLikeAndCollect(false, false);
        } else {
          // Other types continue from the record of the last item: with 20 items loaded, the
          // record of item 19 is sent. When the list is missing or empty, the load-more spinner is
          // just stopped.
          if (adapter != null && adapter.getData() != null && adapter.getData().size() > 0) {
            mPresenter.loadLikeAndCollectByType(adapter.getData().get(adapter.getData().size() - 1).getRecord(),
                false, false);
          } else {
            rvListView.finishLoadMore();
          }
        }
      }

      @Override
      public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        if (type == 0) {
          mPresenter.loadLikeAndCollect(true, false);
        } else {
          // A refresh for other types restarts from record 0.
          mPresenter.loadLikeAndCollectByType(0, true, false);
        }
      }
    });
    // First load; the second argument is true only here, unlike the refresh and load-more calls.
    if (type == 0) {
      mPresenter.loadLikeAndCollect(true, true);
    } else {
      mPresenter.loadLikeAndCollectByType(0, true, true);
    }

  }

  @Override
  public void setupActivityComponent(@NonNull AppComponent appComponent) {

    DaggerPraiseAndCollectionComponent
        .builder().appComponent(appComponent).view(this).build().inject(this);
  }


  @OnClick({R.id.iv_back})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.iv_back: {
        getSoundTwo();
        killMyself();
      }
      break;

      default:
        break;

    }
  }

  /**
   * 开启视图绑定
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);
  }


  @Override
  public void hideLoading() {
    hideDialog();
  }

  @Override
  public void killMyself() {
    finish();
  }


}
