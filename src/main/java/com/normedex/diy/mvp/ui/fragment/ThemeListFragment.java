/*
 * Shows one tab of themes in a paged pull-to-refresh list, choosing its data source and tap
 * behavior from the "text" argument: "我的主题" loads the user's own themes, and any other label loads
 * the store list. Swipe gestures and the first load in initData call the presenter with a refresh
 * flag. The presenter answers through userTheme, themeList or errorMessage, which replace the
 * rows, append them or just stop the spinner. On the "可购主题" tab a tap checks login and gold, then
 * opens a recharge or buy popup whose result comes back in getFurn or getGoldFurn. On other tabs a
 * tap on an unused theme asks the presenter to switch to it, and results are announced to other
 * screens through EventBus tags.
 */
package com.normedex.diy.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.normedex.diy.R;
import com.normedex.diy.base.LBaseFragment;
import com.normedex.diy.di.component.DaggerThemeListComponent;
import com.normedex.diy.mvp.contract.ThemeListContract;
import com.normedex.diy.mvp.presenter.ThemeListPresenter;
import com.normedex.diy.mvp.ui.adapter.ThemeAdapter;
import com.normedex.diy.mvp.ui.entity.ThemeBean;
import com.normedex.diy.mvp.ui.popup.RechargePopup;
import com.normedex.diy.mvp.ui.popup.ThemeBuyPopup;
import com.normedex.diy.mvp.ui.popup.ToUsePopup;
import com.normedex.diy.mvp.ui.sharedp.SPUserInfo;
import com.normedex.diy.utils.StringUtils;
import com.normedex.diy.utils.ToastUtils;
import com.normedex.diy.widget.recycler.BSRecyclerViewLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import org.simple.eventbus.EventBus;

public class ThemeListFragment extends LBaseFragment<ThemeListPresenter> implements ThemeListContract.View {

    /**
     * Tab label set in initData; every branch that picks between own themes, buying and switching
     * compares it to a fixed label, so it must match those literals exactly.
     */
    private String mText = "";
    @BindView(R.id.rv_list_view)
    BSRecyclerViewLayout rvListView;

    /**
     * Created in initData; handlePurchaseSuccess edits its backing list directly to drop a bought
     * row.
     */
    private ThemeAdapter themeAdapter;

    /**
     * Stores the label under the "text" key that initData reads back; fragment arguments are kept
     * when the system re-creates the fragment.
     */
    public static ThemeListFragment newInstance(String text) {
        ThemeListFragment fragment = new ThemeListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("text", text);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        // Builds this screen's Dagger component and injects the presenter; mPresenter stays unset
        // until this has run.
        DaggerThemeListComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_theme_list, container, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        // Without arguments the fragment behaves as the own-themes tab.
        mText = arguments != null ? arguments.getString("text") : "我的主题";
        themeAdapter = new ThemeAdapter();
        // Adapter type 0 is used for the own-themes tab and 1 for every other label.
        themeAdapter.setType("我的主题".equals(mText) ? 0 : 1);
        rvListView.setAdapter(themeAdapter);
        // Both gestures go to the same presenter call as the tab's first load; the first argument
        // is true for pull-to-refresh, whose result replaces the rows, and false for load-more,
        // whose result is appended.
        rvListView.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                if ("我的主题".equals(mText)) {
                    mPresenter.getUserTheme(false, false);
                } else {
                    mPresenter.getThemeList(false, false);
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                if ("我的主题".equals(mText)) {
                    mPresenter.getUserTheme(true, false);
                } else {
                    mPresenter.getThemeList(true, false);
                }
            }
        });

        themeAdapter.setOnItemClickListener(new ThemeAdapter.onItemClickListener() {
            @Override
            public void onItemClick(int position, ThemeBean bean) {
                // Logged-out users get no action; posting true on the "login_popup_visible" tag
                // leaves the prompt to that tag's subscriber.
                if (!SPUserInfo.isLogin()) {
                    EventBus.getDefault().post(true, "login_popup_visible");
                    return;
                }
                if (bean != null) {
                    if ("可购主题".equals(mText)) {
                        // The buy popup opens only when the price does not exceed the stored gold:
                        // with 20 gold, a 30-gold theme opens the recharge popup while a 20-gold
                        // theme opens the buy popup.
                        if (bean.getPrice() > SPUserInfo.getGoldNum()) {
                            new XPopup.Builder(getActivity()).asCustom(
                                    new RechargePopup(getActivity())).show();
                        } else {
                            new XPopup.Builder(getActivity()).asCustom(new ThemeBuyPopup(getActivity(), bean,
                                    new OnConfirmListener() {
                                        @Override
                                        public void onConfirm() {
                                            // Obtain types 2 and 5 both go through getFurn, and 3
                                            // goes through getGoldFurn with the price so gold can
                                            // be deducted on success; any other type makes confirm
                                            // do nothing.
                                            switch (bean.getObtain_type()) {
                                                case 2:
                                                    mPresenter.getFurn(bean.getId(), 0, position);
                                                    break;
                                                case 3:
                                                    mPresenter.getGoldFurn(bean.getId(), 0, bean.getPrice(), position);
                                                    break;
                                                case 5:
                                                    mPresenter.getFurn(bean.getId(), 0, position);
                                                    break;
                                            }
                                        }
                                    })).show();
                        }
                    } else {
                        // Outside the store tab a tap acts only on a theme whose is_use is 0, and
                        // the presenter gets the user_furniture id rather than the theme id.
                        if (bean.getIs_use() == 0) {
                            mPresenter.replaceTheme(bean.getUser_furniture(), position);
                        }
                    }
                }

            }
        });
        // First load uses refresh mode so its result replaces the list instead of being appended.
        if ("我的主题".equals(mText)) {
            mPresenter.getUserTheme(true, false);
        } else {
            mPresenter.getThemeList(true, false);
        }
    }


    @Override
    public void setData(Object data) {
        // Reloads own themes only when the passed data equals the own-themes label; any exception
        // from the presenter call is printed and swallowed.
        if (!StringUtils.isEmpty(data) && "我的主题".equals(data)) {
            try {
                this.mPresenter.getUserTheme(true, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void showLoading() {
        showDialog();
    }

    @Override
    public void hideLoading() {
        hideDialog();
    }

    @Override
    public void showMessage(String message) {
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void launchActivity(Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    /**
     * In refresh mode the page replaces the rows even when it is empty; in load-more mode an empty
     * page shows a toast and turns off further load-more, and any other page is appended.
     */
    @Override
    public void userTheme(boolean refresh, List<ThemeBean> list) {
        if (refresh) {
            rvListView.setData(list);
        } else {
            if (list.size() == 0) {
                ToastUtils.showShort(R.string.no_list_data);
                rvListView.finishRefreshAndDisableLoadMore();
            } else {
                rvListView.appendData(list);
            }
        }

    }

    /**
     * Same replace, append or stop-paging handling as userTheme, applied to the store list.
     */
    @Override
    public void themeList(boolean refresh, List<ThemeBean> list) {
        if (refresh) {
            rvListView.setData(list);
        } else {
            if (list.size() == 0) {
                ToastUtils.showShort(R.string.no_list_data);
                rvListView.finishRefreshAndDisableLoadMore();
            } else {
                rvListView.appendData(list);
            }
        }
    }

    /**
     * On failure only the spinner for the failed mode is stopped; rows already shown stay.
     */
    @Override
    public void errorMessage(boolean refresh) {
        if (refresh) {
            rvListView.finishRefresh();
        } else {
            rvListView.finishLoadMore();
        }
    }

    /**
     * Posts "theme" on the "store_to_decorate" tag and shows a toast; the list is not changed
     * here.
     */
    @Override
    public void replaceTheme(int position) {
        EventBus.getDefault().post("theme", "store_to_decorate");
        ToastUtils.showShort("切换主题成功");
    }

    /**
     * Both purchase results meet in handlePurchaseSuccess; only the gold path passes a price to
     * deduct.
     */
    @Override
    public void getFurn(int position) {
        handlePurchaseSuccess(false, 0, position);
    }

    @Override
    public void getGoldFurn(double price, int position) {
        handlePurchaseSuccess(true, price, position);
    }

    /**
     * The row is removed before the adapter is notified, and gold is deducted before
     * "gold_ui_refresh" is posted, so the stored balance is already reduced when that event goes
     * out.
     */
    private void handlePurchaseSuccess(boolean isGold, double price, int position) {
        ToastUtils.showShort("购买成功");
        try {
            // The size check skips removal when position is past the end, for example position 5
            // in a list a reload has cut to 3 rows.
            if (themeAdapter.getData().size() > position) {
                themeAdapter.getData().remove(position);
                themeAdapter.notifyDataSetChanged();
            }
            if (isGold) {
                // The cast drops any fraction: a price of 12.5 deducts 12 from the locally stored
                // gold.
                SPUserInfo.reduceGoldNum((int) price);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //更新金币数量以及购买后是否去使用
        EventBus.getDefault().post(true, "gold_ui_refresh");
        // Confirming the follow-up popup only posts true on the "buy_theme_to_user_theme" tag.
        new XPopup.Builder(getActivity()).asCustom(
                new ToUsePopup(getActivity(), "可在我的主题中使用哦～",
                        new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                EventBus.getDefault().post(true, "buy_theme_to_user_theme");
                            }

                        })).show();
    }
}
