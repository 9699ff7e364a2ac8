/*
 * Shows one tab's dress-up items as a four-column grid, loads them page by page through the
 * presenter, and keeps one highlighted item in step with EventBus posts. initData reads the
 * arguments, wires the adapter, the refresh and load-more listeners and item clicks, then starts
 * the first load. The load route depends on isMy and pageType: sorted or recent for the user's own
 * items, plain or filtered otherwise. onChildrenLoaded replaces or appends rows and, on its first
 * call only, highlights the entry that matches selectBean. The @Subscriber methods move or clear
 * that highlight and mark items in use or owned, comparing by clothing on role pages (pageType 1)
 * and by dressUp on pet pages.
 */
package com.normedex.diy.mvp.ui.fragment;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.normedex.diy.R;
import com.normedex.diy.base.LBaseFragment;
import com.normedex.diy.di.component.DaggerChangeChildComponent;
import com.normedex.diy.mvp.presenter.ChangeChildPresenter;
import com.normedex.diy.mvp.ui.adapter.ChangeChildAdapter;
import com.normedex.diy.mvp.ui.entity.ChangeChildBean;
import com.normedex.diy.mvp.ui.entity.ChangeTabBean;
import com.normedex.diy.mvp.ui.sharedp.UserPrefs;
import com.normedex.diy.utils.DensityUtils;
import com.normedex.diy.widget.recycler.BSRecyclerViewLayout;
import com.normedex.diy.widget.recycler.ReDecorationUtils;

import java.util.List;

import com.normedex.diy.mvp.contract.ChangeChildContract;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * =========================================================================================
 *
 * @desc:**换装参数二级界面**
 * <pre>
 *      换装参数二级列表
 * </pre>
 * =========================================================================================
 * <p>
 */
public class ChangeChildFragment extends LBaseFragment<ChangeChildPresenter> implements ChangeChildContract.View {
  @BindView(R.id.rv_list_view)
  BSRecyclerViewLayout rvListView;
  /**
   * Owns the grid rows; the subscriber methods read and change its data list in place and then
   * notify it.
   */
  private ChangeChildAdapter adapter;
  // 从哪里进入(1:角色的;2:宠物的)
  private int pageType = 1;
  /**
   * The tab this page shows; its getType() is passed to every load and is compared against the
   * type of each incoming bean.
   */
  private ChangeTabBean tabBean;
  /**
   * The item to highlight after the first page arrives; its clothing or dressUp value of 0 means
   * nothing is preselected.
   */
  private ChangeChildBean selectBean;
  /**
   * When true, loads go through the sorted or recent routes, and the adapter is put in editable
   * mode.
   */
  private boolean isMy;
  /**
   * Makes sure the selectBean preselection runs only once, on the first delivered page.
   */
  private boolean firstLoad = true;

  /**
   * Packs the arguments under the keys that initData reads back. Both beans are stored with
   * putSerializable, so they must be Serializable.
   */
  public static ChangeChildFragment newInstance(boolean isMy, int type, ChangeTabBean changeTabBean, ChangeChildBean selectBean) {
    ChangeChildFragment fragment = new ChangeChildFragment();
    Bundle data = new Bundle();
    data.putBoolean("isMy", isMy);
    data.putInt("type", type);
    data.putSerializable("changeTabBean", changeTabBean);
    data.putSerializable("selectBean", selectBean);
    fragment.setArguments(data);
    return fragment;
  }

  @Override
  public void setupFragmentComponent(@NonNull AppComponent appComponent) {
    DaggerChangeChildComponent
        .builder()
        .appComponent(appComponent)
        .view(this)
        .build()
        .inject(this);
  }

  @Override
  public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_change_child, container, false);
  }

  @Override
  public void initData(@Nullable Bundle savedInstanceState) {
    // Assumes arguments exist, which newInstance guarantees; a fragment built without them fails
    // here.
    isMy = getArguments().getBoolean("isMy", false);
    tabBean = (ChangeTabBean) getArguments().getSerializable("changeTabBean");
    selectBean = (ChangeChildBean) getArguments().getSerializable("selectBean");
    // getInt returns 0 when the key is missing, and 0 follows the same branches as 2, because
    // every check tests only for 1.
    pageType = getArguments().getInt("type");
    adapter = new ChangeChildAdapter();
    adapter.setEditable(isMy);
    GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 4);
    // 设置RecycleView的间距、边距
    ReDecorationUtils.addGridEdgeSpacing(rvListView.getRecyclerView(), DensityUtils.dp2px(mContext, 8f), 4, true);
    rvListView.setLayoutManager(layoutManager);
    rvListView.setAdapter(adapter);
    // getWidth is 0 before layout, so the width is handed to the adapter on the first layout pass.
    // The listener then removes itself so this happens once.
    rvListView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override
      public void onGlobalLayout() {
        if (null != adapter && null != rvListView) {
          rvListView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
          adapter.setWidth(rvListView.getWidth());
        }
      }
    });
    // A refresh passes true, which reloads from the first page and replaces the rows. Load-more
    // passes false, which appends. Both use the same four-way routing as the initial load.
    rvListView.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
      @Override
      public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        if (isMy) {
          if (1 == pageType) {
            mPresenter.loadChildrenSorted(tabBean.getType(), false);
          } else {
            mPresenter.loadChildrenRecent(tabBean.getType(), false);
          }
        } else {
          if (1 == pageType) {
            mPresenter.loadChildren(tabBean.getType(), false);
          } else {
            mPresenter.loadChildrenFiltered(tabBean.getType(), false);
          }
        }
      }

      @Override
      public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        if (isMy) {
          if (1 == pageType) {
            mPresenter.loadChildrenSorted(tabBean.getType(), true);
          } else {
            mPresenter.loadChildrenRecent(tabBean.getType(), true);
          }
        } else {
          if (1 == pageType) {
            mPresenter.loadChildren(tabBean.getType(), true);
          } else {
            mPresenter.loadChildrenFiltered(tabBean.getType(), true);
          }
        }
      }
    });
    // Stamps the clicked item with this tab's type and weight, with isMy, and with isNoSelect as
    // the inverse of selected. Receivers can then tell a deselect from a select.
    adapter.setClickListener(new ChangeChildAdapter.ItemClickListener() {
      @Override
      public void onItemClick(ChangeChildBean item, int pos, boolean selected) {
        item.setIsNoSelect(!selected);
        item.setType(tabBean.getType());
        item.setWeight(tabBean.getWeight());
        item.setIsMy(isMy);
        if (1 == pageType) { // 换装-人物
          EventBus.getDefault().post(item, "change_child_click_role");
          // setChangeFrameRT handles this tag, so a click can clear the highlight in conflicting
          // role tabs.
          EventBus.getDefault().post(item, "set_change_frame_role_type");
        } else { // 换装-宠物
          EventBus.getDefault().post(item, "change_child_click_pets");
        }
        // 点中，不是取消点中
        adapter.setSelectedPosition(selected ? pos : -1);
      }
    });
    // For the user's own items, no initial load is made while logged out, and the grid stays empty
    // until a refresh.
    if (isMy) {
      if (UserPrefs.getInstance().isLogin()) {
        if (1 == pageType) {
          mPresenter.loadChildrenSorted(tabBean.getType(), true);
        } else {
          mPresenter.loadChildrenRecent(tabBean.getType(), true);
        }
      }
    } else {
      if (1 == pageType) {
        mPresenter.loadChildren(tabBean.getType(), true);
      } else {
        mPresenter.loadChildrenFiltered(tabBean.getType(), true);
      }
    }
  }

  @Override
  public void onChildrenLoaded(List<ChangeChildBean> data, int loadType, boolean isFirstRequest) {
    if (isFirstRequest) {
      // A first request replaces the whole list. Later pages are appended, and an empty later page
      // ends the refresh, disables further load-more, and returns before the preselection step.
      rvListView.setData(data);
    } else {
      // 没数据就不刷新了
      if (data.size() == 0) {
        rvListView.finishRefreshAndDisableLoadMore();
        return;
      }
      rvListView.appendData(data);
    }
    // Runs only after the first delivered page. Example: selectBean clothing 12 and rows with
    // clothing 5, 12, 30 give setSelectedPosition(1). The loop does not break, so if several rows
    // match, the last one wins.
    if (firstLoad) {
      firstLoad = false;
      if (null != selectBean && 1 == pageType) {
        if (0 != selectBean.getClothing()) {
          // 换装-选中，人物
          for (int i = 0; i < adapter.getData().size(); i++) {
            if (selectBean.getClothing() == adapter.getData().get(i).getClothing()) {
              adapter.setSelectedPosition(i);
            }
          }
        }
      } else {
        // Reached on pet pages, and also on role pages when selectBean is null; the null check
        // here then skips the loop.
        if (null != selectBean && 0 != selectBean.getDressUp()) {
          // 换装-选中，宠物
          for (int i = 0; i < adapter.getData().size(); i++) {
            if (selectBean.getDressUp() == adapter.getData().get(i).getDressUp()) {
              adapter.setSelectedPosition(i);
            }
          }
        }
      }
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
  public void setData(@Nullable Object args) {

  }

  @Override
  public void launchActivity(@NonNull Intent intent) {
    Preconditions.checkNotNull(intent);
    ArmsUtils.startActivity(intent);
  }


  /**
   * On role pages, tab type 2 excludes types 6 and 7. A posted bean of type 6 or 7 clears the
   * highlight in the type 2 tab, and a type 2 bean clears the type 6 and 7 tabs. Other types leave
   * the highlight alone.
   */
  @Subscriber(tag = "set_change_frame_role_type")
  public void setChangeFrameRT(ChangeChildBean bean) {
    if (null == adapter || null == tabBean) return;
    if (1 == pageType) {
      // 角色
      int type = tabBean.getType();
      switch (type) {
        case 2:
          if (6 == bean.getType() || 7 == bean.getType()) {
            adapter.setSelectedPosition(-1);
          }
          break;
        case 6:
        case 7:
          if (2 == bean.getType()) {
            adapter.setSelectedPosition(-1);
          }
          break;
      }
    }
  }

  // 设置选择框 - 选中哪些角色
  @Subscriber(tag = "set_change_frame_role")
  public void setChangeFrameRList(List<ChangeChildBean> beans) {
    // Applies each bean as if it had been posted alone: first the highlight in the matching tab,
    // then the exclusion rule.
    for(int i=0; i<beans.size(); i++){
      setChangeFrameR(beans.get(i));
      setChangeFrameRT(beans.get(i));
    }
  }

  // 设置选择框 - 选中哪些角色
  @Subscriber(tag = "set_change_frame_role")
  public void setChangeFrameR(ChangeChildBean bean) {
    if (null != tabBean && null != adapter) {
      if (bean.getType() != tabBean.getType()) {
        return;
      }
      if (1 != pageType) return;
      // Each non-matching row before the match resets the highlight to -1. On a match, the
      // highlight becomes that index, or -1 if the bean is a deselect. With no match the highlight
      // ends at -1, and with an empty list nothing changes.
      for (int i = 0; i < adapter.getData().size(); i++) {
        if (bean.getClothing() == adapter.getData().get(i).getClothing()) {
          adapter.setSelectedPosition(bean.isNoSelect() ? -1 : i);
          return;
        }
        adapter.setSelectedPosition(-1);
      }
    }
  }

  // 设置选择框 - 选中哪些宠物
  @Subscriber(tag = "set_change_frame_pets")
  public void setChangeFrameP(ChangeChildBean bean) {
    if (null != tabBean && null != adapter) {
      if (bean.getType() != tabBean.getType()) {
        return;
      }
      if (2 != pageType) return;
      // Same scan as the role version, keyed on dressUp, and it acts only on pet pages (pageType
      // 2).
      for (int i = 0; i < adapter.getData().size(); i++) {
        if (bean.getDressUp() == adapter.getData().get(i).getDressUp()) {
          adapter.setSelectedPosition(bean.isNoSelect() ? -1 : i);
          return;
        }
        adapter.setSelectedPosition(-1);
      }
    }
  }

  // 设置选择框-清空
  @Subscriber(tag = "set_change_clear_all_role")
  public void setChangeClearAllR(String str) {
    // The string payload is not read; the tag alone clears the highlight on role pages.
    if (null != adapter && 1 == pageType) {
      adapter.setSelectedPosition(-1);
    }
  }

  // 设置选择框-清空
  @Subscriber(tag = "set_change_clear_all_pets")
  public void setChangeClearAllP(String str) {
    if (null != adapter && 2 == pageType) {
      adapter.setSelectedPosition(-1);
    }
  }

  // 更新换装列表
  @Subscriber(tag = "change_dress_up_success_role")
  public void changeDressUpSuccessR(List<ChangeChildBean> beanList) {
    // For each bean of this tab's type, marks the row with the same clothing as in use (1) and
    // every other row as 0, so at most one row per tab shows as in use. If several beans share the
    // tab type, the last one decides.
    if (null == adapter || null == tabBean || 1 != pageType) return;
    for (int i = 0; i < beanList.size(); i++) {
      if (beanList.get(i).getType() == tabBean.getType()) {
        for (int j = 0; j < adapter.getData().size(); j++) {
          if (adapter.getData().get(j).getClothing() == beanList.get(i).getClothing()) {
            adapter.getData().get(j).setIsUse(1);
          } else {
            adapter.getData().get(j).setIsUse(0);
          }
        }
        adapter.notifyDataSetChanged();
      }
    }
  }

  // 更新换装列表
  @Subscriber(tag = "change_dress_up_success_pets")
  public void changeDressUpSuccessP(List<ChangeChildBean> beanList) {
    // Pet counterpart of changeDressUpSuccessR, matching on dressUp and acting only when pageType
    // is 2.
    if (null == adapter || null == tabBean || 2 != pageType) return;
    for (int i = 0; i < beanList.size(); i++) {
      if (beanList.get(i).getType() == tabBean.getType()) {
        for (int j = 0; j < adapter.getData().size(); j++) {
          if (adapter.getData().get(j).getDressUp() == beanList.get(i).getDressUp()) {
            adapter.getData().get(j).setIsUse(1);
          } else {
            adapter.getData().get(j).setIsUse(0);
          }
        }
        adapter.notifyDataSetChanged();
      }
    }
  }

  // 更新换我已有数据
  @Subscriber(tag = "change_buy_success_role")
  public void changeBuySuccessR(List<ChangeChildBean> beanList) {
    // The owned list reloads from the first page so the purchase appears; this repeats once for
    // each matching bean. Other lists only set isExt to 1 on matching rows and never reset it to
    // 0.
    if (null == tabBean || null == adapter || 1 != pageType) return;
    for (int i = 0; i < beanList.size(); i++) {
      if (beanList.get(i).getType() == tabBean.getType()) {
        if (isMy) {
          if (null != mPresenter) {
            mPresenter.loadChildrenSorted(tabBean.getType(), true);
          }
        } else {
          for (int j = 0; j < adapter.getData().size(); j++) {
            if (adapter.getData().get(j).getClothing() == beanList.get(i).getClothing()) {
              adapter.getData().get(j).setIsExt(1);
            }
          }
          adapter.notifyDataSetChanged();
        }
      }
    }
  }

  // 更新换我已有数据
  @Subscriber(tag = "change_buy_success_pets")
  public void changeBuySuccess(List<ChangeChildBean> beanList) {
    // Pet counterpart that reloads recent items when isMy is true, or flags matching dressUp rows
    // as owned otherwise.
    if (null == tabBean || null == adapter || 2 != pageType) return;
    for (int i = 0; i < beanList.size(); i++) {
      if (beanList.get(i).getType() == tabBean.getType()) {
        if (isMy) {
          if (null != mPresenter) {
            mPresenter.loadChildrenRecent(tabBean.getType(), true);
          }
        } else {
          for (int j = 0; j < adapter.getData().size(); j++) {
            if (adapter.getData().get(j).getDressUp() == beanList.get(i).getDressUp()) {
              adapter.getData().get(j).setIsExt(1);
            }
          }
          adapter.notifyDataSetChanged();
        }
      }
    }
  }


  @Override
  public void killMyself() {

  }

  @Override
  public void showLoading() {

  }
}
