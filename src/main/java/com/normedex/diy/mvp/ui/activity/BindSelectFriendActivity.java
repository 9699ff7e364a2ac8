/*
 * Screen listing friends who can be invited into one relation, with keyword search,
 * pull-to-refresh and paged load-more. start() puts the relation code and its display name in the
 * intent, and initData reads them back. Every presenter loadFriends call carries that code, the
 * last submitted keyword and a refresh flag. Results come back through showFriendList, where the
 * flag decides between replacing and appending rows. Tapping a friend opens a confirmation popup
 * whose confirm calls inviteFriend, and onInviteSuccess then posts an event and reloads from the
 * top.
 */
package com.normedex.diy.mvp.ui.activity;

import com.normedex.diy.utils.ToastUtils;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.lxj.xpopup.XPopup;
import com.normedex.diy.R;
import com.normedex.diy.base.LBaseActivity;
import com.normedex.diy.di.component.DaggerBindSelectFriendComponent;
import com.normedex.diy.mvp.presenter.BindSelectFriendPresenter;
import com.normedex.diy.mvp.ui.adapter.BindSelectFriendAdapter;
import com.normedex.diy.mvp.ui.entity.BindSelectFriendBean;
import com.normedex.diy.mvp.ui.popup.BindRelationPopup;
import com.normedex.diy.utils.ClipboardUtils;
import com.normedex.diy.utils.StringUtils;
import com.normedex.diy.widget.recycler.BSRecyclerViewLayout;

import com.normedex.diy.mvp.contract.BindSelectFriendContract;

import java.util.List;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import org.simple.eventbus.EventBus;

public class BindSelectFriendActivity extends LBaseActivity<BindSelectFriendPresenter> implements BindSelectFriendContract.View {

    @BindView(R.id.view_needOffsetView)
    View needOffsetView;
    @BindView(R.id.title_choose)
    TextView titleChoose;

    @BindView(R.id.title_search_et)
    EditText titleSearchEt;

    @BindView(R.id.title_search_del)
    ImageView titleSearchDel;

    @BindView(R.id.rv_list_view)
    BSRecyclerViewLayout rvListView;

    BindSelectFriendAdapter adapter;

    /**
     * Relation code from the "relation" extra. It is sent with every loadFriends and inviteFriend
     * call.
     */
    private int relation;
    /**
     * Display name of the relation, used only in the invite prompt. initData overwrites the ""
     * default with the "relationName" extra.
     */
    private String relationName = "";
    /**
     * The keyword last submitted through the keyboard's search action, not the live text in the
     * box. Refresh, load-more and the reload after an invite all reuse it, so paging stays inside
     * the same search.
     */
    private String searchKeyword = "";

    /**
     * The extra keys must match the ones initData reads.
     */
    public static void start(Context context,int relation,String relationName) {
        Intent intent = new Intent(context, BindSelectFriendActivity.class);
        intent.putExtra("relation",relation);
        intent.putExtra("relationName",relationName);
        context.startActivity(intent);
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
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setStatusBar(needOffsetView);
        titleChoose.setText(R.string.bind_select_friend_title);

        // Falls back to 0 when the caller supplied no "relation" extra.
        relation = getIntent().getIntExtra("relation",0);
        relationName = getIntent().getStringExtra("relationName");

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);

        adapter = new BindSelectFriendAdapter();
        rvListView.setLayoutManager(layoutManager);
        rvListView.setAdapter(adapter);

        adapter.setOnFriendClickListener(new BindSelectFriendAdapter.OnFriendClickListener() {
            @Override
            public void onFriendClick(BindSelectFriendBean friend, int position) {
                // The prompt embeds the friend's nickname and relationName. Only the confirm
                // button gets a listener; null is passed for the other one.
                new XPopup.Builder(BindSelectFriendActivity.this).asCustom(new BindRelationPopup(BindSelectFriendActivity.this,getResources().getDrawable(R.drawable.popup_bind_relation_bg),
                        "确定邀请" + friend.getNickname() + "绑定成为" + relationName + "吗？","确定","取消",new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // The friend's getUser() value becomes the invitee, paired with this
                        // screen's relation code.
                        mPresenter.inviteFriend(friend.getUser(),relation);
                    }
                },null)).show();
            }
        });

        rvListView.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // true marks a refresh, whose result replaces the list in showFriendList.
                // onLoadMore passes false, so its page is appended.
                mPresenter.loadFriends(relation,searchKeyword,true);
            }
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                mPresenter.loadFriends(relation,searchKeyword,false);
            }
        });

        titleSearchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed here. Other actions return false
                // and keep the EditText's default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchKeyword = titleSearchEt.getText().toString().trim();
                    // A blank or whitespace-only entry is stored as "", the same keyword the first
                    // load uses.
                    if(StringUtils.isEmpty(searchKeyword)) {
                        searchKeyword = "";
                    }
                    // A new search always runs as a refresh, so rows from the old keyword are
                    // replaced rather than appended to.
                    mPresenter.loadFriends(relation,searchKeyword,true);
                    ClipboardUtils.hideKeyboard(BindSelectFriendActivity.this);
                    return true;
                }
                return false;
            }
        });

        // First load, with the empty keyword and the refresh flag set.
        mPresenter.loadFriends(relation,searchKeyword,true);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerBindSelectFriendComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_bind_select_friend;
    }

    @OnClick({ R.id.title_back })
    public void onClick(View view) {
        // The back button plays a sound through getSoundTwo before closing the screen.
        if (view.getId() == R.id.title_back) {
            getSoundTwo();
            killMyself();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void showFriendList(List<BindSelectFriendBean> list, boolean isRefresh) {
        // A refresh replaces the rows even when the list is empty. On load-more, an empty page
        // ends loading and disables further load-more. For example, pages of 3 and then 0 items
        // first append 3 rows, then turn load-more off.
        if(isRefresh) {
            rvListView.setData(list);
        } else {
            if(list.size()==0) {
                rvListView.finishRefreshAndDisableLoadMore();
            } else {
                rvListView.appendData(list);
            }
        }
    }

    @Override
    public void onInviteSuccess() {
        ToastUtils.showToast("邀请成功！");
        // Posts the value 1 under the tag "refresh_bind_relation" to subscribers on the default
        // org.simple EventBus. It then reloads the current search from the top.
        EventBus.getDefault().post(1,"refresh_bind_relation");
        mPresenter.loadFriends(relation,searchKeyword,true);
    }
}
