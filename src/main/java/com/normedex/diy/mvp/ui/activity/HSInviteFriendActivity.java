/*
 * Lists friends with keyword search and paging, and invites a tapped friend to a share book after
 * the user confirms. initData reads the book id, installs the search, refresh and click listeners,
 * and starts the first load with an empty keyword. Every load goes through the presenter with the
 * keyword last stored by performSearch and a refresh flag. showFriends replaces the list when that
 * flag is true and appends to it otherwise. A confirmed invite calls the presenter, and onInvited
 * shows a toast naming the friend.
 */
package com.normedex.diy.mvp.ui.activity;

import android.content.Context;
import com.normedex.diy.utils.ToastUtils;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.lxj.xpopup.XPopup;
import com.normedex.diy.R;
import com.normedex.diy.base.LBaseActivity;
import com.normedex.diy.di.component.DaggerHSInviteFriendComponent;
import com.normedex.diy.mvp.presenter.HSInviteFriendPresenter;
import com.normedex.diy.mvp.ui.adapter.HSInviteFAdapter;
import com.normedex.diy.mvp.ui.entity.HSUserBean;
import com.normedex.diy.mvp.ui.popup.BaseViewPopup;
import com.normedex.diy.utils.ClipboardUtils;
import com.normedex.diy.utils.StringUtils;
import com.normedex.diy.widget.recycler.BSRecyclerViewLayout;
import com.normedex.diy.mvp.contract.HSInviteFriendContract;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class HSInviteFriendActivity extends LBaseActivity<HSInviteFriendPresenter> implements HSInviteFriendContract.View {

    @BindView(R.id.view_needOffsetView)
    View viewNeedOffsetView;
    @BindView(R.id.title_choose)
    TextView titleChoose;
    @BindView(R.id.title_search_et)
    EditText titleSearchEt;
    @BindView(R.id.title_search_del)
    ImageView titleSearchDel;
    @BindView(R.id.rv_list_view)
    BSRecyclerViewLayout rvListView;

    private HSInviteFAdapter adapter;

    /**
     * The keyword used by every load, including refresh and load more. Only performSearch changes
     * it, so clearing the box alone does not change what is loaded.
     */
    private String keyword = "";
    /** The share book friends are invited to. */
    private int book;

    public static void start(Context context, int book) {
        Intent intent = new Intent(context, HSInviteFriendActivity.class);
        intent.putExtra("book", book);
        context.startActivity(intent);
    }
    
    @Override
    public void launchActivity(@NonNull Intent message) {
        Preconditions.checkNotNull(message);
        ArmsUtils.startActivity(message);
    }
    
    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void showLoading() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Back, the search button and the clear icon are all routed here.
     */
    @OnClick({R.id.title_back, R.id.title_search_btn, R.id.title_search_del})
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.title_back:
                getSoundTwo();
                killMyself();
                break;
            case R.id.title_search_btn:
                performSearch();
                break;
            case R.id.title_search_del:
                // Clearing the text hides the clear icon through the text watcher but leaves
                // keyword and the shown results unchanged.
                titleSearchEt.setText("");
                break;
            default:
                break;
        }
    }

    /**
     * 点击键盘上的搜索按钮时
     * 调用该方法
     */
    private void performSearch() {
        // The trimmed text is stored before the empty check, so a blank search sets keyword to "".
        // For example, after searching "abc" and then searching only spaces, a toast appears and
        // the next refresh or load more runs unfiltered.
        keyword = titleSearchEt.getText().toString().trim();
        if(StringUtils.isEmpty(keyword)){
            ToastUtils.show("请输入搜索内容");
        }else{
            // The keyboard is hidden before loading, and true makes the results replace the list
            // rather than extend it.
            ClipboardUtils.hideSoftInput(this);
            mPresenter.loadFriends(keyword, true);
        }
    }

    /**
     * 监听输入框文字的变化
     */
    private void initSearchListeners() {
        titleSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // INVISIBLE rather than GONE keeps the icon's space, so the field does not shift
                // as text appears and disappears.
                if(s.length() > 0){
                    titleSearchDel.setVisibility(View.VISIBLE);
                }else{
                    titleSearchDel.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        titleSearchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                // Only the keyboard's search action is consumed; returning false for other actions
                // leaves them to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    performSearch();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setStatusBar(viewNeedOffsetView);
        titleChoose.setText("好友列表");
        // Defaults to 0 when the extra is absent; that value is then used for every invite.
        book = getIntent().getIntExtra("book", 0);

        initSearchListeners();

        adapter = new HSInviteFAdapter();
        // Refresh passes true and load more passes false; showFriends turns these into replace and
        // append.
        rvListView.setAdapter(adapter);
        //设置刷新和加载的监听
        rvListView.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPresenter.loadFriends(keyword, true);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                mPresenter.loadFriends(keyword, false);
            }
        });

        adapter.setListener(new HSInviteFAdapter.OnInviteUserClickListener() {
            @Override
            public void onUserClick(HSUserBean userBean, int position) {
                if(userBean != null){
                    new XPopup.Builder(HSInviteFriendActivity.this)
                        .asCustom(new BaseViewPopup(HSInviteFriendActivity.this, "确定邀请"+userBean.getDisplayName()+"加入共享手帐本吗？", "取消", "确定", new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                // Only the confirm callback invites, passing the captured bean and
                                // the book value current at that moment.
                                mPresenter.invite(book, userBean);
                            }
                        }, null)).show();

                }
            }
        });

        // Runs after the adapter and listeners are in place, with keyword still "" and true, so
        // the first results replace the empty list.
        mPresenter.loadFriends(keyword, true);
    }

    @Override
    public void showFriends(List<HSUserBean> friends, boolean isRefresh) {
        // true replaces the shown friends; false appends them, as load more does.
        if (isRefresh) {
            rvListView.setData(friends);
        } else {
            rvListView.appendData(friends);
        }
    }

    @Override
    public void onInvited(HSUserBean friend) {
        // friend must be non-null here, since its display name is read directly.
        ToastUtils.show("已邀请" + friend.getDisplayName() + "加入共享手帐本");
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerHSInviteFriendComponent.builder()
            .appComponent(appComponent)
            .view(this)
            .build()
            .inject(this);
    }
    
    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_h_s_invite_friend;
    }
    
    @Override
    public void hideLoading() {
        
    }
    
    @Override
    public void killMyself() {
        finish();
    }
}
