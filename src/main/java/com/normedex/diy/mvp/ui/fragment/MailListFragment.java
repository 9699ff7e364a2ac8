/*
 * Shows one of two paged lists, chosen by the "type" argument: type 1 shows bind-relation requests
 * that the user can agree to or refuse, and any other type shows user mails that open a reward
 * popup. initData reads the type, sets a matching adapter and a refresh/load-more listener, then
 * asks the presenter for the first page. The presenter answers through the view methods below.
 * mailType is set once in initData, and each later listener checks it. Confirming a mail deletes
 * it along with the gold its rewards add up to, and the reward callback credits that gold and
 * reloads the list.
 */
package com.normedex.diy.mvp.ui.fragment;

import android.app.Activity;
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
import com.jess.arms.utils.Preconditions;
import com.lxj.xpopup.XPopup;
import com.normedex.diy.R;
import com.normedex.diy.base.LBaseFragment;
import com.normedex.diy.di.component.DaggerMailListComponent;
import com.normedex.diy.mvp.presenter.MailListPresenter;
import com.normedex.diy.mvp.ui.adapter.BindRelationMessageAdapter;
import com.normedex.diy.mvp.ui.adapter.UserMailAdapter;
import com.normedex.diy.mvp.ui.entity.BindRelationMessageBean;
import com.normedex.diy.mvp.ui.entity.OpRelationBindBean;
import com.normedex.diy.mvp.ui.entity.UserMailBean;
import com.normedex.diy.mvp.ui.entity.UserMailDetailBean;
import com.normedex.diy.mvp.ui.popup.BindRelationBottomPopup;
import com.normedex.diy.mvp.ui.popup.BindRelationTwoPopup;
import com.normedex.diy.mvp.ui.popup.MailDetailPopup;
import com.normedex.diy.mvp.ui.sharedp.UserPrefs;
import com.normedex.diy.utils.ToastUtils;
import com.normedex.diy.widget.recycler.BSRecyclerViewLayout;

import java.util.List;

import org.simple.eventbus.EventBus;

import com.normedex.diy.mvp.contract.MailListContract;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.normedex.diy.event.EventTracker;

public class MailListFragment extends LBaseFragment<MailListPresenter>
        implements MailListContract.View {

    private int mailType = 1;

    @BindView(R.id.rv_list_view)
    BSRecyclerViewLayout rvListView;
    private BindRelationMessageAdapter bindRelationAdapter;
    private UserMailAdapter userMailAdapter;

    /**
     * Stores the type under the "type" key that initData reads back, with 1 as the default if it
     * is missing.
     */
    public static MailListFragment newInstance(int type) {
        MailListFragment fragment = new MailListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }
    
    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Builds the Dagger component with this fragment as the view and injects this fragment's
        // fields, which is how mPresenter gets its value.
        DaggerMailListComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void killMyself() {
    }

    @Override
    public void setData(@Nullable Object data) {
    }

    @Override
    public void initData(@Nullable Bundle bundle) {
        try {
            if (getArguments() != null) {
                // If reading the arguments throws, the error is only printed and mailType stays 1,
                // so the fragment shows bind-relation requests.
                mailType = getArguments().getInt("type", 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // type 1 lists bind-relation requests, any other type lists user mails
        if (mailType == 1) {
            bindRelationAdapter = new BindRelationMessageAdapter();
            rvListView.setAdapter(bindRelationAdapter);
            bindRelationAdapter.setAgreeListener(new BindRelationMessageAdapter.AgreeListener() {
                @Override
                public void onAgree(BindRelationMessageBean item, int position) {
                    // The agree listener passes 1 and the refuse listener passes 2 to the same
                    // presenter call.
                    mPresenter.operateRelationBind(item, 1);
                }
            });
            bindRelationAdapter.setRefuseListener(new BindRelationMessageAdapter.RefuseListener() {
                @Override
                public void onRefuse(BindRelationMessageBean item, int position) {
                    mPresenter.operateRelationBind(item, 2);
                }
            });
        } else {
            userMailAdapter = new UserMailAdapter();
            rvListView.setAdapter(userMailAdapter);
            userMailAdapter.setListener(new UserMailAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(UserMailBean item, int position) {
                    // The dialog is shown before the presenter loads the rewards for this mail's
                    // id.
                    showDialog();
                    mPresenter.loadMailRewards(item.getMail(), item.getTitle(), item);
                }
            });
        }

        // Refresh passes true and load-more passes false, and the show methods use that flag to
        // replace or append the list; mailType decides which loader runs.
        rvListView.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (mailType == 1) {
                    mPresenter.loadRelationMessages(false);
                } else {
                    mPresenter.loadMails(false);
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (mailType == 1) {
                    mPresenter.loadRelationMessages(true);
                } else {
                    mPresenter.loadMails(true);
                }
            }
        });

        // The first load counts as a refresh, so its result replaces the list through setData.
        if (mailType == 1) {
            mPresenter.loadRelationMessages(true);
        } else {
            mPresenter.loadMails(true);
        }
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mail_list, container, false);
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
    public void hideLoading() {
    }

    @Override
    public void onBindRelationOperated(int operate, OpRelationBindBean data, BindRelationMessageBean message) {
        // The request list is reloaded after both an agree and a refuse.
        mPresenter.loadRelationMessages(true);
        if (operate == 1) {
            EventTracker.track(EventTracker.BIND_RELATION_AGREE, message.getUser());

            // The popup is built from both users' avatars, ids and pendants and from the
            // relation's logo and name.
            new XPopup.Builder(mContext).asCustom(new BindRelationBottomPopup(mContext, UserPrefs.getInstance().getAvatar(),
                    message.getAvatar(), data.getLogo(), "我们已经成为" + data.getName() + "啦~", true,
                    UserPrefs.getInstance().getAccountId(), message.getUser(), UserPrefs.getUserId(),
                    message.getId_num(), UserPrefs.getHeadPendant(), message.getAvatar_pendant()))
                    .show();

            // Only the agree branch posts under the "refresh_bind_relation" tag.
            EventBus.getDefault().post(1, "refresh_bind_relation");
        }
    }

    @Override
    public void onRewardReceived(int getGold) {
        ToastUtils.show("领取成功");
        // A zero gold value skips the balance update and the gold UI event, but the mail list is
        // still reloaded.
        if (getGold != 0) {
            UserPrefs.getInstance().addGold(getGold);
            EventBus.getDefault().post(true, "gold_ui_refresh");
        }
        mPresenter.loadMails(true);
    }

    @Override
    public void showUserMails(List<UserMailBean> data, boolean isRefresh) {
        if (isRefresh) {
            rvListView.setData(data);
        } else {
            // An empty load-more page ends the refresh and turns off further load-more, while an
            // empty refresh just sets an empty list.
            if (data.size() == 0) {
                rvListView.finishRefreshAndDisableLoadMore();
                return;
            }
            rvListView.appendData(data);
        }
    }

    @Override
    public void showBindRelationMessages(List<BindRelationMessageBean> data, boolean isRefresh) {
        // Uses the same paging rule as showUserMails, applied to bind-relation requests.
        if (isRefresh) {
            rvListView.setData(data);
        } else {
            if (data.size() == 0) {
                rvListView.finishRefreshAndDisableLoadMore();
                return;
            }
            rvListView.appendData(data);
        }
    }

    @Override
    public void showMailDetail(int mailId, List<UserMailDetailBean.RewardBean> rewards, String title, UserMailBean data) {
        new XPopup.Builder(mContext).asCustom(new MailDetailPopup(mContext, new OnConfirmListener() {
            @Override
            public void onConfirm() {
                // One reward can add to gold twice: its amount if its type is 4, plus its gold. For
                // example, {type 4, amount 50} plus {gold 20} gives 70.
                int gold = 0;
                for (int i = 0; i < rewards.size(); i++) {
                    if (rewards.get(i).getRewardType() == 4) {
                        gold += rewards.get(i).getAmount();
                    }

                    if (rewards.get(i).getGold() > 0) {
                        gold += rewards.get(i).getGold();
                    }
                }
                // The summed gold is sent with the delete request, so nothing is counted until the
                // user confirms the popup.
                mPresenter.deleteMail(mailId, gold);
            }
        }, rewards, title, data)).show();
    }

    @Override
    public void showRechargeTip() {
        try {
            // Errors while building or showing the popup are only printed. Confirming closes the
            // host by casting mContext to Activity.
            new XPopup.Builder(mContext).asCustom(new BindRelationTwoPopup(mContext, BindRelationTwoPopup.PopupType.RELATION_BIT_RECHARGE,
                    0, new OnConfirmListener() {
                @Override
                public void onConfirm() {
                    ((Activity) mContext).finish();
                }
            }, null)).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
