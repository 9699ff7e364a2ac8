/*
 * Hosts a horizontal tab strip over a pager with one ChangeChildFragment page per tab. Tabs and
 * the currently worn items must be supplied through setTabs and setChildBeans before initData
 * runs, because initData builds the pages from them once; with no tabs the pager stays empty. The
 * last chosen tab index is saved in SPUtils under one key for roles and another for pets, and it
 * is restored on start. A tab click saves that index, highlights the tab and jumps the pager
 * without animation.
 */
package com.normedex.diy.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.normedex.diy.R;
import com.normedex.diy.base.LBaseFragment;
import com.normedex.diy.di.component.DaggerChangeComponent;
import com.normedex.diy.mvp.presenter.ChangePresenter;
import com.normedex.diy.mvp.ui.adapter.ChangeMyHaveTabAdapter;
import com.normedex.diy.mvp.ui.entity.ChangeChildBean;
import com.normedex.diy.mvp.ui.entity.ChangeTabBean;
import com.normedex.diy.utils.SPUtils;
import com.normedex.diy.widget.BanViewPager;

import java.util.ArrayList;
import java.util.List;

import com.normedex.diy.mvp.contract.ChangeContract;

/**
 * =========================================================================================
 *
 * @desc:**换装界面**
 * <pre>
 *      换装逻辑
 * </pre>
 * =========================================================================================
 * <p>
 */
/**
 *
 * 换装
 */
public class ChangeFragment extends LBaseFragment<ChangePresenter> implements ChangeContract.View {
  @BindView(R.id.vp_change_item)
  BanViewPager vpChangeItem;
  @BindView(R.id.rv_change_item_tab)
  RecyclerView rvChangeItemTab;
  /**
   * Replaced by setTabs; each entry becomes one pager page and one tab.
   */
  private List<ChangeTabBean> tabs = new ArrayList<>();
  /**
   * Items currently selected across tabs, used to preselect one item per page.
   */
  private List<ChangeChildBean> childBeans = new ArrayList<>();
  private ChangeMyHaveTabAdapter tabAdapter;
  private View rootView;
  // 从哪里进入(1:角色的;2:宠物的)
  private int pageType = 1;
  /**
   * Current tab index, restored from SPUtils and updated on each tab click.
   */
  private int position = 0;

  public static ChangeFragment newInstance(int type) {
    ChangeFragment fragment = new ChangeFragment();
    Bundle bundle = new Bundle();
    bundle.putInt("type", type);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public void setupFragmentComponent(@NonNull AppComponent appComponent) {
    DaggerChangeComponent
        .builder()
        .appComponent(appComponent)
        .view(this)
        .build()
        .inject(this);
  }

  @Override
  public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.fragment_change, container, false);
    return rootView;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
  }

  @Override
  public void initData(@Nullable Bundle savedInstanceState) {
    try {
      // If the arguments are missing, the exception is swallowed and pageType keeps its default of
      // 1.
      pageType = getArguments().getInt("type");
    } catch (Exception e) {
      e.printStackTrace();
    }
    // 刷新位置
    if (pageType == 1) {
      // The stored index is not checked against tabs.size() before it is used below.
      position = SPUtils.getInstance().getInt("rolePosition", 0);
    } else {
      position = SPUtils.getInstance().getInt("petsPosition", 0);
    }
    tabAdapter = new ChangeMyHaveTabAdapter();
    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
    rvChangeItemTab.setLayoutManager(layoutManager);
    rvChangeItemTab.setAdapter(tabAdapter);
    tabAdapter.setListener(new ChangeMyHaveTabAdapter.OnTabClickListener() {
      @Override
      public void onTabClick(int pos) {
        position = pos;
        if (pageType == 1) {
          // 刷新位置-角色
          SPUtils.getInstance().putInt("rolePosition", pos);
        } else {
          // 刷新位置-宠物
          SPUtils.getInstance().putInt("petsPosition", pos);
        }
        tabAdapter.setSelectedIndex(pos);
        vpChangeItem.setCurrentItem(pos, false);
      }
    });
    if (tabs.size() != 0) {
      tabAdapter.setData2(tabs);
      // A limit equal to the tab count keeps every child page instantiated once created, so each
      // one stays able to handle the subscriber posts.
      vpChangeItem.setOffscreenPageLimit(tabs.size());
    }
    vpChangeItem.setCanScroll(false);
    List<LBaseFragment> fragments = new ArrayList<>();
    for (int i = 0; i < tabs.size(); i++) {
      // Each tab gets the first childBean with the same type, or a fresh empty bean, so selectBean
      // is never null. Example: tab type 6 with childBeans of types [2, 6] picks the second bean.
      ChangeChildBean selectBean = new ChangeChildBean();
      for (int j = 0; j < childBeans.size(); j++) {
        if (childBeans.get(j).getType() == tabs.get(i).getType()) {
          selectBean = childBeans.get(j);
          break;
        }
      }
      // isMy is always true here, so every child page uses the sorted or recent loads and an
      // editable adapter.
      fragments.add(ChangeChildFragment.newInstance(true, pageType, tabs.get(i), selectBean));
    }
    FragAdapter adapter = new FragAdapter(getChildFragmentManager(), fragments);
    vpChangeItem.setAdapter(adapter);
    // Restores the saved tab on both the pager and the tab strip.
    vpChangeItem.setCurrentItem(position, false);
    tabAdapter.setSelectedIndex(position);
  }

  @Override
  public void onTabsLoaded(List<ChangeTabBean> data) {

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
   * Serves a fixed list of prebuilt pages; getItem returns the existing instances instead of
   * creating new ones.
   */
  public class FragAdapter extends FragmentPagerAdapter {
    private List<LBaseFragment> fragments; //Fragment集合

    public FragAdapter(FragmentManager fm, List<LBaseFragment> fragments) {
      super(fm);
      this.fragments = fragments;
    }

    @Override
    public LBaseFragment getItem(int position) {
      return fragments.get(position);
    }

    @Override
    public int getCount() {
      return fragments.size();
    }
  }

  @Override
  public void killMyself() {

  }

  @Override
  public void showLoading() {

  }

  /**
   * Stores the caller's list without copying it; it must be called before initData, which reads it
   * once.
   */
  public void setTabs(List<ChangeTabBean> tabs) {
    this.tabs = tabs;
  }

  public void setChildBeans(List<ChangeChildBean> childBeans) {
    this.childBeans = childBeans;
  }
}
