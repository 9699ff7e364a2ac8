/*
 * Shows the chat settings screen for one other user, built from a UserBean passed in the launching
 * Intent under "UserData". initData fills the avatar, name, follow button and block switch from
 * that bean and from the messaging SDK's blacklist. It also stores the user id, official flag,
 * follow state and IM account id in fields. The single onClick handler then works from those
 * fields: following goes through NoticeApiService and its result rewrites followState and the
 * button, blocking toggles the SDK blacklist, reporting opens ReportActivity, and clearing history
 * asks for confirmation before deleting the peer-to-peer session. Follow and clear results are
 * also posted on EventBus under fixed tags.
 */
package com.normedex.diy.mvp.ui.IM;

import com.normedex.diy.utils.ToastUtils;
import static com.jess.arms.utils.Preconditions.checkNotNull;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.normedex.diy.mvp.ui.listener.FollowCallback;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.lxj.xpopup.XPopup;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.normedex.diy.R;
import com.normedex.diy.base.LBaseActivity;
import com.normedex.diy.di.component.DaggerIMSetComponent;
import com.normedex.diy.mvp.api.service.NoticeApiService;
import com.normedex.diy.mvp.presenter.IMSetPresenter;
import com.normedex.diy.mvp.ui.activity.ReportActivity;
import com.normedex.diy.mvp.ui.entity.UserBean;
import com.normedex.diy.mvp.ui.popup.BaseCatPopup;
import com.normedex.diy.utils.StringUtils;
import com.normedex.diy.widget.HeadPendantRelativeLayout;

import com.normedex.diy.mvp.contract.IMSetContract;

import com.normedex.diy.mvp.ui.listener.PopupActionListener;

import org.simple.eventbus.EventBus;

public class IMSetActivity extends LBaseActivity<IMSetPresenter> implements IMSetContract.View {
    @BindView(R.id.view_needOffsetView)
    View viewNeedOffsetView;
    @BindView(R.id.title_choose)
    TextView titleChoose;
    @BindView(R.id.title_bg_ll)
    LinearLayout titleBgLl;
    @BindView(R.id.user_head)
    HeadPendantRelativeLayout userHead;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.user_focus)
    TextView userFocus;
    @BindView(R.id.block_messages_btn)
    ImageView blockMessagesBtn;

    private UserBean userBean;
    /**
     * Follow relation as this screen holds it: -1 or 0 show the add-follow label unselected, while
     * 1 and 2 each show their own label selected. It stays -1 when the bean gives no state, is
     * sent to changeFollow, and is replaced from that call's callback.
     */
    private int followState = -1;
    /**
     * Both this and userType stay 0 when the Intent carries no UserBean; both go to changeFollow,
     * and userId also goes to ReportActivity.
     */
    private int userId = 0;
    private int userType = 0;
    /**
     * IM account of the other user, read from the bean's ext; the blacklist toggle and history
     * clearing both use it, and it stays empty when ext or its im_accid is missing.
     */
    private String accountId = "";

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_im_set;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the @OnClick handler through
        // IMSetActivity_ViewBinding, which throws if any required view is absent from the window.
        ButterKnife.bind(this);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the Dagger component from the app component and this view, then injects this
        // activity's dependencies.
        DaggerIMSetComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setStatusBar(viewNeedOffsetView);

        titleChoose.setText(getResources().getString(R.string.im_set_title));
        titleBgLl.setBackground(null);

        // Reads the bean stored by launch(); without it every field keeps its default and the
        // views keep their layout values.
        userBean = (UserBean) getIntent().getSerializableExtra("UserData");
        if (userBean != null) {
            userType = userBean.getIs_official();
            userId = userBean.getUserId();

            userHead.bindData(userBean.getAvatar(), userBean.getAvatarPendant(), userHead, HeadPendantRelativeLayout.ViewType.constraintLayout);
            // Prefers the display name and falls back to the nickname when it is empty.
            if (StringUtils.isEmpty(userBean.getDisplayName())) {
                userName.setText(userBean.getNickname());
            } else {
                userName.setText(userBean.getDisplayName());
            }
            // Example: a state of 1 shows square_focus_s selected, 0 shows square_focus_jia
            // unselected; a value outside -1..2 is stored but leaves the button as laid out.
            if (!StringUtils.isEmpty(userBean.getFollowState())) {
                followState = userBean.getFollowState();
                if (followState == -1 || followState == 0) {
                    userFocus.setText(R.string.square_focus_jia);
                    userFocus.setSelected(false);
                } else if (followState == 1) {
                    userFocus.setText(R.string.square_focus_s);
                    userFocus.setSelected(true);
                } else if (followState == 2) {
                    userFocus.setText(R.string.square_focus_a);
                    userFocus.setSelected(true);
                }
            }

            if (userBean.getExt() != null && !StringUtils.isEmpty(userBean.getExt().getIm_accid())) {
                accountId = userBean.getExt().getIm_accid();
                // The switch's selected state mirrors blacklist membership, and toggleBlacklist
                // later reads it to decide between add and remove.
                blockMessagesBtn.setSelected(NIMClient.getService(FriendService.class).isInBlackList(accountId));
            }
        }
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        // Fails fast on a null intent before handing it to ArmsUtils.
        checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showMessage(@NonNull String message) {
        checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @OnClick({R.id.user_focus, R.id.block_messages_btn, R.id.report_user_btn, R.id.clear_chat_records, R.id.title_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.user_focus:
                getSoundOne();
                // Sends the current followState; the callback's followState parameter shadows the
                // field, so the field is written through IMSetActivity.this.
                new NoticeApiService().changeFollow(userId, userType, followState, new FollowCallback() {
                    @Override
                    public void onResult(int followState) {
                        //根据返回结果更新关注状态和按钮
                        switch (followState) {
                            // Maps the returned state to the new one: -1→1 and 0→2 set selected
                            // labels, 1→-1 and 2→0 restore the add label. For example, a returned
                            // 0 stores 2 and shows square_focus_a; any other value leaves both
                            // field and button unchanged.
                            case -1:
                                IMSetActivity.this.followState = 1;
                                userFocus.setText(R.string.square_focus_s);
                                userFocus.setSelected(true);
                                break;
                            case 0:
                                IMSetActivity.this.followState = 2;
                                userFocus.setText(R.string.square_focus_a);
                                userFocus.setSelected(true);
                                break;
                            case 1:
                                IMSetActivity.this.followState = -1;
                                userFocus.setText(R.string.square_focus_jia);
                                userFocus.setSelected(false);
                                break;
                            case 2:
                                IMSetActivity.this.followState = 0;
                                userFocus.setText(R.string.square_focus_jia);
                                userFocus.setSelected(false);
                                break;
                        }
                        // Both posts use the tag refresh_follow_state, first a Boolean true and
                        // then the stored int, so subscribers for either type on that tag are
                        // notified.
                        EventBus.getDefault().post(true, "refresh_follow_state");//刷新
                        EventBus.getDefault().post(IMSetActivity.this.followState, "refresh_follow_state");//刷新
                    }
                });
                break;
            case R.id.block_messages_btn:
                getSoundOne();
                toggleBlacklist();
                break;

            case R.id.report_user_btn:
                getSoundOne();
                ReportActivity.start(this, 2, userId, "");
                break;
            case R.id.clear_chat_records:
                getSoundOne();
                // Only the confirm action clears anything; onCancel does nothing.
                new XPopup.Builder(this)
                        .asCustom(new BaseCatPopup(this, R.string.im_clear_records_title, R.string.im_clear_records_content, R.string.im_clear_records_no, R.string.im_clear_records_yse, new PopupActionListener() {
                            @Override
                            public void onCancel() {

                            }

                            @Override
                            public void onConfirm() {
                                // Deletes chat history for the P2P session with accountId, then
                                // posts true under im_clear_chat_records.
                                NIMClient.getService(MsgService.class).clearChattingHistory(IMSetActivity.this.accountId, SessionTypeEnum.P2P);
                                EventBus.getDefault().post(true, "im_clear_chat_records");
                                // The success toast appears 1.5 s later on the thread whose looper
                                // created this Handler; it is a fixed delay and does not wait for
                                // any result of the clear.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtils.showToast("清空成功");
                                    }
                                }, 1500);
                            }
                        }))
                        .show();
                break;
            case R.id.title_back:
                // Back uses getSoundTwo while every other button uses getSoundOne.
                getSoundTwo();
                killMyself();
                break;
        }
    }

    /**
     * Picks remove or add from the switch's selected state rather than querying the SDK again, so
     * that state must match the blacklist as set in initData. The switch changes only in
     * onSuccess, so a failed call leaves it unchanged. A failed removal stays silent, while a
     * failed add shows a toast.
     */
    private void toggleBlacklist() {
        if (blockMessagesBtn.isSelected()) {
            NIMClient.getService(FriendService.class).removeFromBlackList(accountId).setCallback(new RequestCallback<Void>() {

                @Override
                public void onSuccess(Void param) {
                    // The callback can arrive after unbind has set this field to null, so the
                    // check avoids dereferencing a cleared view.
                    if (blockMessagesBtn != null)
                        blockMessagesBtn.setSelected(false);
                }

                @Override
                public void onFailed(int code) {

                }

                @Override
                public void onException(Throwable exception) {

                }
            });
        } else {
            NIMClient.getService(FriendService.class).addToBlackList(accountId).setCallback(new RequestCallback<Void>() {
                @Override
                public void onSuccess(Void param) {
                    if (blockMessagesBtn != null)
                        blockMessagesBtn.setSelected(true);
                }

                @Override
                public void onFailed(int code) {
                    ToastUtils.showToast("屏蔽消息失败");
                }

                @Override
                public void onException(Throwable exception) {
                    ToastUtils.showToast("屏蔽消息失败");
                }
            });
        }

    }

    /**
     * Stores the bean under the same "UserData" key that initData reads; UserBean must be
     * Serializable, since it is read back with getSerializableExtra.
     */
    public static void launch(Context context, UserBean userData) {
        Intent intent = new Intent(context, IMSetActivity.class);
        intent.putExtra("UserData", userData);
        context.startActivity(intent);
    }
}
