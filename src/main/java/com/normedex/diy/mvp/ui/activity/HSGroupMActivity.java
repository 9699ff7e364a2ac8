/*
 * Shows the members of one share book and lets the user open a member's home page, remove a
 * member, leave the book or invite friends. initData reads a book id and a member list from the
 * launching Intent. It puts the first member in a fixed header and hands the rest to
 * HSGroupAdapter. Removal requests go to the presenter, and onMemberRemoved updates the screen
 * afterwards. The page closes when the removed id is the current user's; otherwise the matching
 * row is dropped from the adapter.
 */
package com.normedex.diy.mvp.ui.activity;

import android.content.Context;
import com.normedex.diy.utils.ToastUtils;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.normedex.diy.mvp.ui.listener.ViewClickListener;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.lxj.xpopup.XPopup;
import com.normedex.diy.R;
import com.normedex.diy.base.LBaseActivity;
import com.normedex.diy.di.component.DaggerHSGroupMComponent;
import com.normedex.diy.mvp.presenter.HSGroupMPresenter;
import com.normedex.diy.mvp.ui.adapter.HSGroupAdapter;
import com.normedex.diy.mvp.ui.entity.HSUserBean;
import com.normedex.diy.mvp.ui.popup.BaseViewPopup;
import com.normedex.diy.mvp.ui.sharedp.UserPrefs;
import com.normedex.diy.widget.HeadPendantRelativeLayout;
import com.normedex.diy.mvp.contract.HSGroupMContract;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HSGroupMActivity extends LBaseActivity<HSGroupMPresenter> implements HSGroupMContract.View {

    @BindView(R.id.view_needOffsetView)
    View viewNeedOffsetView;
    @BindView(R.id.title_choose)
    TextView titleChoose;
    @BindView(R.id.group_user_Layout)
    RelativeLayout groupUserLayout;
    @BindView(R.id.group_user_head)
    HeadPendantRelativeLayout groupUserHead;
    @BindView(R.id.group_user_name)
    TextView groupUserName;
    @BindView(R.id.group_user_num)
    TextView groupUserNum;
    @BindView(R.id.group_user_list)
    RecyclerView groupUserList;
    @BindView(R.id.exit_book_btn)
    TextView exitBookBtn;
    @BindView(R.id.invite_friend_btn)
    TextView inviteFriendBtn;

    /**
     * Created in initData only when the Intent's list has at least one entry; otherwise it stays
     * null.
     */
    private HSGroupAdapter adapter;

    /**
     * Replaced in initData by the list from the Intent. Its first entry is then removed, and the
     * remainder is passed to the adapter.
     */
    private List<HSUserBean> userBeans = new ArrayList<>();
    /** The share book whose members these are. */
    private int book;

    /**
     * Called at the end of initData. Both buttons use the same book field. The exit button asks
     * the presenter to remove the current user id from that book; if that id comes back through
     * onMemberRemoved, the page closes.
     */
    private void initListeners(){
        exitBookBtn.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                mPresenter.removeMember(book, UserPrefs.getUserId());
            }
        });
        inviteFriendBtn.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                HSInviteFriendActivity.start(HSGroupMActivity.this, book);
            }
        });
    }

    /**
     * The list travels as a Serializable extra, so it must be a Serializable list such as
     * ArrayList, or the cast throws ClassCastException.
     */
    public static void start(Context context, int book, List<HSUserBean> userBeanList) {
        Intent intent = new Intent(context, HSGroupMActivity.class);
        intent.putExtra("book", book);
        intent.putExtra("userBeanList", (Serializable)userBeanList);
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
     * Only the title back button is routed here, and getSoundTwo runs before the page finishes.
     */
    @OnClick({R.id.title_back})
    public void onClick(View v) {
        if (v.getId() == R.id.title_back) {
            getSoundTwo();
            killMyself();
        }
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setStatusBar(viewNeedOffsetView);
        titleChoose.setText("群成员");
        // Falls back to 0 when the extra is absent. That value is then sent with every removal and
        // invite launch.
        book = getIntent().getIntExtra("book", 0);

        // The extra may be null or empty. The guard below then skips all member views but still
        // installs the button listeners.
        userBeans = (List<HSUserBean>)getIntent().getSerializableExtra("userBeanList");
        if(userBeans != null && userBeans.size() > 0){
            // The header keeps its member in the view tag, so the click handler reads the bean
            // from the view. It does not read userBeans, whose first entry is removed further
            // down.
            groupUserLayout.setTag(userBeans.get(0));
            groupUserHead.bindData(userBeans.get(0).getAvatar(),userBeans.get(0).getAvatarPendant(),groupUserHead,HeadPendantRelativeLayout.ViewType.relativeLayout);
            groupUserName.setText(userBeans.get(0).getDisplayName());
            // Day and journal counts are turned into strings before they fill the group_user_num
            // format.
            groupUserNum.setText(getResources().getString(R.string.group_user_num,""+userBeans.get(0).getDayNum(),""+userBeans.get(0).getJournalNum()));
            groupUserLayout.setOnClickListener(new ViewClickListener() {
                @Override
                public void onViewClick(View v) {
                    HSUserBean userBean = (HSUserBean)groupUserLayout.getTag();
                    if (userBean != null) {
                        // An idNum of 0 shows a toast and opens no home page.
                        if (userBean.getIdNum() == 0) {
                            ToastUtils.show("用户已注销");
                            return;
                        }
                        UserHomePageActivity.startWithIdNum(HSGroupMActivity.this, userBean.getUser(), userBean.getIdNum());
                    }
                }
            });

            adapter = new HSGroupAdapter();
            groupUserList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
            groupUserList.setAdapter(adapter);

            adapter.setListener(new HSGroupAdapter.OnGroupUserClickListener() {
                @Override
                public void onUserClick(HSUserBean userBean, int position) {
                    if(userBean != null){
                        // Removal runs only from the popup's confirm callback, with the clicked
                        // bean and the book value current at confirm time.
                        new XPopup.Builder(HSGroupMActivity.this)
                                .asCustom(new BaseViewPopup(HSGroupMActivity.this, "确定将"+userBean.getDisplayName()+"移除吗？", "取消", "确定", new OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        mPresenter.removeMember(book, userBean.getUser());
                                    }
                                }, null)).show();

                    }
                }
            });

            // Delete controls are enabled only when the header member's idNum equals the signed-in
            // user id. For example, idNum 42 with user id 42 shows them, while 42 with 7 hides
            // them.
            adapter.setShowDelete(userBeans.get(0).getIdNum() == UserPrefs.getUserId());
            // Dropping the header entry keeps it from showing twice: a list of 3 members gives one
            // header and 2 rows.
            userBeans.remove(0);
            adapter.setData2(userBeans);

        }

        initListeners();
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // The built component injects this activity with its presenter, the mPresenter used by the
        // click handlers and popups.
        DaggerHSGroupMComponent.builder()
            .appComponent(appComponent)
            .view(this)
            .build()
            .inject(this);
    }
    
    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // Layout id handed back to the base activity.
        return R.layout.activity_h_s_group_m;
    }
    
    @Override
    public void hideLoading() {
        
    }
    
    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void onMemberRemoved(int user) {
        // Leaving the book closes the page; a removed member leaves the list.
        if (user == UserPrefs.getUserId()) {
            ToastUtils.show("已退出共享手帐本");
            killMyself();
            return;
        }
        // Scans the adapter's list for the first row whose user matches, removes it in place and
        // notifies that position so only that row changes. The break stops after one match, so a
        // duplicate entry would remain.
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (adapter.getData().get(i).getUser() == user) {
                adapter.getData().remove(i);
                adapter.notifyItemRemoved(i);
                break;
            }
        }
    }
}
