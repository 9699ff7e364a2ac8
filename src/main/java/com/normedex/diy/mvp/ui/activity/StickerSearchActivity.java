/*
 * Screen for searching stickers by keyword. Submitting through the keyboard search action or the
 * search button saves the keyword to a stored history and asks the presenter for the first page of
 * results. Results arrive in onDataLoaded and fill a two-column grid, and pull-to-refresh and
 * load-more repeat the search for the same keyword. The history is kept in shared preferences as
 * one '#'-joined string, newest first and at most ten entries, and searchHistory mirrors it for
 * the history list. Tapping a result opens its detail screen or, after login and VIP checks, asks
 * the presenter for the sticker, and the outcome returns through onStickerUpdated.
 */
package com.normedex.diy.mvp.ui.activity;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.normedex.diy.R;
import com.normedex.diy.base.LBaseActivity;
import com.normedex.diy.di.component.DaggerStickerSearchComponent;
import com.normedex.diy.mvp.presenter.StickerSearchPresenter;
import com.normedex.diy.mvp.ui.adapter.MSItemAdapter;
import com.normedex.diy.mvp.ui.adapter.StickerSearchHistoryAdapter;
import com.normedex.diy.mvp.ui.entity.MSItemBean;
import com.normedex.diy.mvp.ui.sharedp.UserPrefs;
import com.normedex.diy.utils.ClipboardUtils;
import com.normedex.diy.utils.DensityUtils;
import com.normedex.diy.utils.SPUtils;
import com.normedex.diy.utils.StringUtils;
import com.normedex.diy.utils.ToastUtils;
import com.normedex.diy.widget.AutoLineFeedLayoutManager;
import com.normedex.diy.widget.recycler.BSRecyclerViewLayout;
import com.normedex.diy.widget.recycler.ReDecorationUtils;

import com.normedex.diy.mvp.contract.StickerSearchContract;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.simple.eventbus.EventBus;

import com.normedex.diy.event.EventTracker;

/**
 * The presenter is injected in setupActivityComponent and reached through mPresenter; view fields
 * and the click handler are bound in onCreate.
 */
public class StickerSearchActivity extends LBaseActivity<StickerSearchPresenter> implements StickerSearchContract.View {

    @BindView(R.id.needOffsetView)
    View needOffsetView;
    @BindView(R.id.title_search_et)
    EditText titleSearchEt;
    @BindView(R.id.title_search_del)
    ImageView titleSearchDel;
    @BindView(R.id.title_search_btn)
    TextView titleSearchBtn;
    @BindView(R.id.rv_search_history)
    RecyclerView rvSearchHistory;
    @BindView(R.id.rv_list_view)
    BSRecyclerViewLayout rvListView;
    MSItemAdapter msItemAdapter;
    StickerSearchHistoryAdapter historyAdapter;
    /**
     * The term the current results belong to, reused by refresh and load-more. It is overwritten
     * on every submit attempt and on picking a history entry.
     */
    private String keyword = "";
    /**
     * In-memory copy of the stored history in display order. Each history change rebuilds it from
     * the stored string before passing it to historyAdapter.
     */
    private List<String> searchHistory = new ArrayList<>();
    /**
     * Joins entries in the stored string. Keywords containing it are never saved, because on
     * reading they would split into several entries.
     */
    private String historySeparator = "#";

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, StickerSearchActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to the views in this activity's
        // window.
        ButterKnife.bind(this);
    }

    @Override
    public void setupActivityComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {
        DaggerStickerSearchComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // Only supplies the layout resource; no views are touched here.
        return R.layout.activity_sticker_search;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setStatusBar(needOffsetView);
        initSearchListeners();
        historyAdapter = new StickerSearchHistoryAdapter();
        AutoLineFeedLayoutManager autoLineFeedLayoutManager = new AutoLineFeedLayoutManager();
        rvSearchHistory.setLayoutManager(autoLineFeedLayoutManager);
        // The empty check matters because splitting an empty string yields one blank entry, which
        // would show up as an empty history tag.
        String history = SPUtils.getInstance().getString("sticker_search_history", "");
        if (!StringUtils.isEmpty(history)) {
            searchHistory.addAll(Arrays.asList(history.split(historySeparator)));
        }
        rvSearchHistory.setAdapter(historyAdapter);
        historyAdapter.setData2(searchHistory);

        // Two columns. The spacing helper is given the same span count of 2, so the two values
        // have to change together.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
        ReDecorationUtils.addGridEdgeSpacing(rvListView.getRecyclerView(), DensityUtils.dp2px(this, 10f),
                2, true);
        rvListView.setLayoutManager(gridLayoutManager);
        msItemAdapter = new MSItemAdapter();
        msItemAdapter.setVType(4);
        rvListView.setAdapter(msItemAdapter);
        // The list's width is only known after layout, so a one-time listener hands it to the
        // adapter and removes itself first to avoid running on every later layout.
        rvListView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Skips the work if the bound view has already been cleared when the layout
                // callback arrives.
                if (rvListView == null) {
                    return;
                }
                try {
                    rvListView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    msItemAdapter.setScreenWidth(rvListView.getWidth());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        historyAdapter.setItemClickListener((keyword, position) -> {
            searchFromHistory(keyword, position);
        });
        historyAdapter.setDeleteListener(((str, position) -> {
            removeFromHistory(str, position);
        }));
        msItemAdapter.setOnItemClickListener(new MSItemAdapter.onItemClickListener() {
            @Override
            public void onItemClick(int position, int message, MSItemBean bean) {
                if (bean == null) {
                    return;
                }
                // A message of 4 opens the detail screen. Any other value goes through the login
                // and VIP checks before the sticker is requested.
                if (message == 4) {
                    EventTracker.track(EventTracker.STICKER_DETAIL, bean.getName());
                    MSSDetailsActivity.startActivity(StickerSearchActivity.this, bean);
                } else {
                    // Without login, this only posts an event tagged login_popup_visible and
                    // nothing is fetched.
                    if (!UserPrefs.getInstance().isLogin()) {
                        EventBus.getDefault().post(StickerSearchActivity.this, "login_popup_visible");
                    } else if (!UserPrefs.getInstance().isVip()) {
                        //不是会员
                        if (bean.getLockType() == 5) {
                            // A non-VIP user is sent to the VIP screen only when lockType is 5.
                            // Any other lock type is requested the same way as for a member.
                            VipActivity.startActivity(StickerSearchActivity.this, "开通会员");
                        } else {
                            loadSticker(StickerSearchActivity.this, bean.getId(), bean.getType(), position, bean.getName(), UserPrefs.getInstance().isVip());
                        }
                    } else {
                        //是会员
                        loadSticker(StickerSearchActivity.this, bean.getId(), bean.getType(), position, bean.getName(), UserPrefs.getInstance().isVip());
                    }
                }
            }
        });
        rvListView.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // onLoadMore asks for another page without reset, which onDataLoaded appends. onRefresh reruns the
                // search with reset. Both reuse the last submitted keyword.
                mPresenter.searchStickers(false, keyword);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPresenter.searchStickers(true, keyword);
            }
        });
        // The grid starts empty until the first search returns.
        rvListView.setData(new ArrayList<>());
    }

    private void initSearchListeners() {
        titleSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Emptying the field, by typing or through the delete button that sets the text to
                // "", shows the history again and clears the grid. The keyword field keeps its
                // last value.
                if (charSequence.length() > 0) {
                    titleSearchDel.setVisibility(View.VISIBLE);
                } else {
                    try {
                        titleSearchDel.setVisibility(View.INVISIBLE);
                        rvSearchHistory.setVisibility(View.VISIBLE);
                        rvListView.setData(new ArrayList<>());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        titleSearchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {

                // Returning true only for the search action consumes it; other editor actions fall
                // through to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Trimmed, so input of only spaces counts as empty and gets a toast instead of
                    // a search.
                    keyword = titleSearchEt.getText().toString().trim();
                    if (StringUtils.isEmpty(keyword)) {
                        ToastUtils.showToast("请输入搜索内容");
                    } else {
                        searchStickers(StickerSearchActivity.this);
                        ClipboardUtils.hideSoftInput(StickerSearchActivity.this);
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Puts the chosen entry in the field with the cursor at its end, then runs the normal search,
     * which also moves the entry to the front of the history.
     */
    private void searchFromHistory(String keywords, int position) {
        titleSearchEt.setText(keywords);
        keyword = keywords;
        titleSearchEt.setSelection(keyword.length());
        performSearch();
    }

    /**
     * The keyword parameter hides the field of the same name, so the current search term is left
     * alone. The stored string is rebuilt without any entry equal to keyword, keeping the others
     * in order. For example, 'cat#dog#sun' with 'dog' becomes 'cat#sun' and the list becomes [cat,
     * sun]. Removing the only entry stores an empty string.
     */
    private void removeFromHistory(String keyword, int position) {
        String historyStr = SPUtils.getInstance().getString("sticker_search_history", "");
        searchHistory.clear();
        String replaceStr = "";
        for (int i = 0; i < historyStr.split(historySeparator).length; i++) {
            if (!keyword.equals(historyStr.split(historySeparator)[i])) {
                // The first kept entry starts the string and later ones get a separator in front,
                // so no leading '#' appears even when the removed entry was first.
                if (replaceStr.equals("")) {
                    replaceStr = historyStr.split(historySeparator)[i];
                    searchHistory.add(replaceStr);
                } else {
                    replaceStr += historySeparator + historyStr.split(historySeparator)[i];
                    searchHistory.add(historyStr.split(historySeparator)[i]);
                }
            }
        }
        SPUtils.getInstance().putString("sticker_search_history", replaceStr);
        historyAdapter.setData2(searchHistory);
    }

    /**
     * 执行搜索逻辑
     */
    private void performSearch() {
        // 更新搜索历史
        if (!StringUtils.isEmpty(keyword) && !keyword.contains(historySeparator)) {
            // History is rewritten only for a non-empty keyword without '#'. Otherwise the list on
            // screen stays as it was, and the search below still runs.
            String history = SPUtils.getInstance().getString("sticker_search_history", "");
            searchHistory.clear();
            String newHistory;

            if (StringUtils.isEmpty(history)) {
                // 第一次搜索
                newHistory = keyword;
                searchHistory.add(newHistory);
            } else {
                // 追加到历史记录最前面
                newHistory = keyword;
                // The new keyword goes first, then older entries in stored order, skipping any
                // copy of it. For example, stored 'dog#cat' with keyword 'cat' gives 'cat#dog' and
                // the list [cat, dog].
                searchHistory.add(newHistory);
                for (int i = 0; i < history.split(historySeparator).length; i++) {
                    if (!keyword.equals(history.split(historySeparator)[i])) {
                        // The count includes the new keyword, so at most nine older entries
                        // remain; the rest are dropped from storage as well.
                        if (searchHistory.size() < 10) {
                            newHistory += historySeparator + history.split(historySeparator)[i];
                            searchHistory.add(history.split(historySeparator)[i]);
                        }
                    }
                }
            }
            SPUtils.getInstance().putString("sticker_search_history", newHistory);
        }

        // 更新UI
        historyAdapter.setData2(searchHistory);
        // Hides history and shows the grid before asking for page one, whose results replace the
        // grid when onDataLoaded gets isReset true.
        rvSearchHistory.setVisibility(View.GONE);
        rvListView.setVisibility(View.VISIBLE);
        mPresenter.searchStickers(true, keyword);
    }

    @Override
    public void onStickerUpdated(int position, final boolean isSuccess, int code,
                                 String msg) {
        // Every call shows the same toast. The bounds check skips the status update when position
        // is beyond the current list, for example after a new search has replaced it with fewer
        // items.
        ToastUtils.showToast("获取成功");
        try {
            if (msItemAdapter.getData().size() > position) {
                msItemAdapter.getData().get(position).setStatus(1);
                msItemAdapter.notifyItemChanged(position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void fetchSticker(int stickerId, int type, int position, String name, boolean vip) {
        // Hands the request to the presenter together with the grid position of the tapped item.
        mPresenter.saveSticker(stickerId, type, 4, position, name, vip);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        // A null intent fails here before any start is attempted.
        com.jess.arms.utils.Preconditions.checkNotNull(intent);
        com.jess.arms.utils.ArmsUtils.startActivity(intent);
    }

    @Override
    public void showMessage(@NonNull String message) {
        com.jess.arms.utils.Preconditions.checkNotNull(message);
        com.jess.arms.utils.ArmsUtils.snackbarText(message);
    }

    @Override
    public void showLoading() {
        showDialog();
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void hideLoading() {
        hideDialog();
    }

    @Override
    public void onDataLoaded(boolean isReset, List<MSItemBean> list) {
        // A reset replaces the grid even with an empty list. An empty later page ends loading and
        // turns off further load-more, leaving the shown items unchanged.
        if (isReset) {
            rvListView.setData(list);
        } else {
            if (list.size() == 0) {
                rvListView.finishRefreshAndDisableLoadMore();
                return;
            }
            rvListView.appendData(list);
        }
    }


    /**
     * Delegates to fetchSticker on the given activity.
     */
    static void loadSticker(StickerSearchActivity activity, int i, int type, int position, String name, boolean vip) {
        activity.fetchSticker(i, type, position, name, vip);
    }

    /**
     * Delegates to performSearch; the keyboard search action calls it.
     */
    static void searchStickers(StickerSearchActivity activity) {
        activity.performSearch();
    }

    @OnClick({R.id.title_back, R.id.title_search_del, R.id.title_search_btn})
    public void onClick(View view) {
        // Every case plays the click sound first. Setting the text to "" triggers onTextChanged,
        // which restores the history view. The search button uses the same trimmed-empty check as
        // the keyboard action.
        switch (view.getId()) {
            case R.id.title_back:
                getSoundOne();
                killMyself();
                break;
            case R.id.title_search_del:
                getSoundOne();
                titleSearchEt.setText("");
                break;
            case R.id.title_search_btn:
                getSoundOne();
                keyword = titleSearchEt.getText().toString().trim();
                if (StringUtils.isEmpty(keyword)) {
                    ToastUtils.showToast("请输入搜索内容");
                } else {
                    performSearch();
                    ClipboardUtils.hideSoftInput(StickerSearchActivity.this);
                }
                break;
        }
    }
}
