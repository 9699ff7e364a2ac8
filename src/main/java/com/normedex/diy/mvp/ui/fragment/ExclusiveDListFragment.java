/*
 * Shows a horizontal row of category tabs above a pager that holds one list page per tab. The
 * pages hold head pendants when typePos is 0 and spatial backgrounds for any other value, and each
 * page receives isMy. initViews wires both adapters to the shared tabs list and then starts one of
 * four presenter loads. The presenter delivers the tabs through showTabs. Tab taps and page
 * changes keep the tab highlight and the current page in step. Each selection change, and each
 * item chosen inside a page, is posted on the event bus.
 */
package com.normedex.diy.mvp.ui.fragment;

import static com.jess.arms.utils.Preconditions.checkNotNull;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.normedex.diy.R;
import com.normedex.diy.base.LBaseFragment;
import com.normedex.diy.di.component.DaggerExclusiveDListComponent;
import com.normedex.diy.mvp.presenter.ExclusiveDListPresenter;
import com.normedex.diy.mvp.ui.adapter.HeadPendantMallTabAdapter;
import com.normedex.diy.mvp.ui.entity.HeadPendantBean;
import com.normedex.diy.mvp.ui.entity.HeadPendantMallTabBean;

import com.normedex.diy.mvp.contract.ExclusiveDListContract;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class ExclusiveDListFragment extends LBaseFragment<ExclusiveDListPresenter> implements ExclusiveDListContract.View {

    @BindView(R.id.rv_tab)
    RecyclerView rvTab;
    @BindView(R.id.vp_exclusive_list)
    ViewPager2 vpExclusiveList;
    @BindView(R.id.image_bottom_money)
    ImageView imageBottomMoney;
    @BindView(R.id.tv_bottom_content)
    TextView tvBottomContent;
    @BindView(R.id.ll_bottom_get)
    LinearLayout llBottomGet;
    @BindView(R.id.list_no_data)
    TextView listNoData;
    private HeadPendantMallTabAdapter tabAdapter;
    /**
     * Shared by the tab adapter and the pager adapter. The page count and each page's label come
     * from this list, so both adapters must be refreshed whenever it changes.
     */
    private List<HeadPendantMallTabBean> tabs = new ArrayList<>();
    private float touchStartX, touchStartY;
    private boolean isMy = false;
    //0 头挂  1图片背景
    private int typePos = 0;

    /**
     * isMy and typePos go into the arguments and are read back in initData.
     */
    public static ExclusiveDListFragment newInstance(boolean isMy, int typePos) {
        ExclusiveDListFragment fragment = new ExclusiveDListFragment();
        Bundle args = new Bundle();
        args.putBoolean("isMy", isMy);
        args.putInt("typePos", typePos);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Appends the delivered tabs to any already held, selects the first and refreshes the pager so
     * it creates their pages. The pager adapter is set in initViews, so this must run after
     * initData. The no-data text depends only on this delivery: an empty list shows it even when
     * earlier tabs exist.
     */
    @Override
    public void showTabs(List<HeadPendantMallTabBean> list) {
        tabs.addAll(list);
        updateTabSelection(0);
        vpExclusiveList.getAdapter().notifyDataSetChanged();
        listNoData.setVisibility(list.size() != 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void showMessage(@NonNull String message) {
        checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void showLoading() {
        showDialog();
    }

    /**
     * Marks only the tab at position as selected and hands the whole list to the tab adapter; a
     * position outside the list leaves none selected. With three tabs and position 1, the flags
     * become false, true, false.
     */
    private void updateTabSelection(int position) {
        // 更新选择状态
        for (int i = 0; i < tabs.size(); i++) {
            if (i == position) {
                tabs.get(i).setSelect(true);
            } else {
                tabs.get(i).setSelect(false);
            }
        }
        // 通知适配器更新
        tabAdapter.setData2(tabs);
        tabAdapter.notifyDataSetChanged();
    }

    @Override
    public void initData(@Nullable Bundle bundle) {
        if (getArguments() != null) {
            isMy = getArguments().getBoolean("isMy");
            typePos = getArguments().getInt("typePos");
        }
        initViews();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initViews() {
        llBottomGet.setVisibility(View.GONE);
        // 初始化Tab适配器
        tabAdapter = new HeadPendantMallTabAdapter();
        rvTab.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        rvTab.setAdapter(tabAdapter);
        // A tap highlights the tab, moves the pager without animation and scrolls the row to it.
        // It then posts an empty bean under the selection tag to reset the current choice, and
        // another under the bottom tag picked by typePos.
        tabAdapter.setListener(new HeadPendantMallTabAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(HeadPendantMallTabBean item, int position) {
                updateTabSelection(position);
                vpExclusiveList.setCurrentItem(position, false);
                rvTab.scrollToPosition(position);
                //当标签发生改变，重置已选择的头挂
                EventBus.getDefault().post(new HeadPendantBean(), "set_exclusive_buy_dress");
                EventBus.getDefault().post(new HeadPendantBean(), typePos == 0 ? "head_pendant_bottom_change" : "spatial_bottom_change");
            }
        });
        // 初始化ViewPager2
        vpExclusiveList.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // Each page is built from the tab label at its position when the pager asks for
                // it. Both page types report a chosen item with the page position as its label and
                // its position within the page as its index, then post it under the selection tag.
                if (typePos == 0) {
                    HeadPendantFragment fragment = HeadPendantFragment.newInstance(tabs.get(position).getLabel(), isMy);
                    fragment.setCallback(new HeadPendantFragment.SelectCallback() {
                        @Override
                        public void onSelect(HeadPendantBean item, int pos, int sonPos) {
                            if (item != null) {
                                item.setLabel(pos);
                                item.setIndex(sonPos);
                                EventBus.getDefault().post(item, "set_exclusive_buy_dress");
                            }
                        }
                    });
                    return fragment;
                } else {
                    SpatialBGListFragment fragment = SpatialBGListFragment.newInstance(tabs.get(position).getLabel(), isMy);
                    fragment.setListener(new SpatialBGListFragment.SelectListener() {
                        @Override
                        public void onSelect(HeadPendantBean item, int pos, int sonPos) {
                            if (item != null) {
                                item.setLabel(pos);
                                item.setIndex(sonPos);
                                EventBus.getDefault().post(item, "set_exclusive_buy_dress");
                            }
                        }
                    });
                    return fragment;
                }
            }

            @Override
            public int getItemCount() {
                return tabs.size();
            }
        });
        // 禁止ViewPager滑动
        vpExclusiveList.setUserInputEnabled(false);
        // Swiping is disabled, so pages change only through setCurrentItem; this callback repeats
        // the tab sync and the reset posts for those changes.
        vpExclusiveList.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                vpExclusiveList.setCurrentItem(position, false);
                rvTab.scrollToPosition(position);
                updateTabSelection(position);
                //当标签发生改变，重置已选择的头挂
                EventBus.getDefault().post(new HeadPendantBean(), "set_exclusive_buy_dress");
                EventBus.getDefault().post(new HeadPendantBean(), typePos == 0 ? "head_pendant_bottom_change" : "spatial_bottom_change");
            }
        });
        // Starts on the first page before any tabs have arrived.
        vpExclusiveList.setCurrentItem(0, false);
        // typePos chooses between the pendant and background loads, and isMy chooses between the
        // two calls of each pair.
        if (typePos == 0) {
            if (isMy) {
                mPresenter.loadPendantCategories();
            } else {
                mPresenter.loadPendantItems();
            }
        } else {
            if (isMy) {
                mPresenter.loadPendantBanners();
            } else {
                mPresenter.loadPendantTabs();
            }
        }
    }

    /**
     * Builds the Dagger component from the app component and this view and injects this fragment,
     * which supplies the presenter.
     */
    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerExclusiveDListComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_exclusive_d_list, container, false);
    }

    @Override
    public void hideLoading() {
        hideDialog();
    }
}
