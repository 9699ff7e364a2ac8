/*
 * Shows and edits the user's notification switches. Eight TextViews act as toggles, and a selected
 * toggle means that notice type is on. On start the buttons are filled from locally stored flags;
 * a server fetch then stores the server's values and the stored flags are applied again. Tapping a
 * toggle sends its type number to the notice service, and the button flips and its new state is
 * written under that type's key only when the service reports success. A failed request therefore
 * leaves both the screen and the storage unchanged. The back button hides the keyboard and
 * finishes the activity.
 */
package com.normedex.diy.mvp.ui.activity;

import static com.jess.arms.utils.Preconditions.checkNotNull;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.normedex.diy.mvp.ui.listener.ResultCallback;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.normedex.diy.R;
import com.normedex.diy.utils.ClipboardUtils;
import com.normedex.diy.base.LBaseActivity;
import com.normedex.diy.di.component.DaggerSetNSettingsComponent;
import com.normedex.diy.mvp.api.service.NoticeApiService;
import com.normedex.diy.mvp.presenter.SetNSettingsPresenter;
import com.normedex.diy.mvp.ui.entity.NoticeSettingBean;
import com.normedex.diy.mvp.ui.sharedp.AppPreferences;
import com.normedex.diy.utils.SPUtils;
import com.normedex.diy.mvp.contract.SetNSettingsContract;
import com.normedex.diy.mvp.ui.listener.ViewClickListener;

public class SetNSettingsActivity extends LBaseActivity<SetNSettingsPresenter> implements SetNSettingsContract.View {
    /**
     * Filled by ButterKnife.bind in onCreate. The eight fields ending in Btn are the toggles, and
     * a selected toggle means that notice is on.
     */
    @BindView(R.id.view_needOffsetView)
    View viewNeedOffsetView;
    @BindView(R.id.title_choose)
    TextView titleChoose;
    @BindView(R.id.title_bg_ll)
    LinearLayout titleBGLL;
    @BindView(R.id.agree_collect_btn)
    TextView agreeCollectBtn;
    @BindView(R.id.add_fans_btn)
    TextView addFansBtn;
    @BindView(R.id.comment_at_btn)
    TextView commentAtBtn;
    @BindView(R.id.home_leave_btn)
    TextView homeLeaveBtn;
    @BindView(R.id.system_msg_btn)
    TextView systemMsgBtn;
    @BindView(R.id.im_notice_btn)
    TextView imNoticeBtn;
    @BindView(R.id.relationship_bind_btn)
    TextView relationshipBindBtn;
    @BindView(R.id.official_mail_btn)
    TextView officialMailBtn;

    /**
     * Starts this screen with no extras, because nothing is read from the intent.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, SetNSettingsActivity.class);
        context.startActivity(intent);
    }

    /**
     * Only the back button is routed here. The toggles get their own listeners in initData.
     */
    @OnClick({R.id.title_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                ClipboardUtils.hideKeyboard(this);
                killMyself();
                break;
        }
    }

    /**
     * Reads every flag again from AppPreferences. It runs before the server fetch so the buttons
     * show stored values at once, and runs again when the fetch has stored the server's values.
     */
    private void applyStoredSettings() {
        agreeCollectBtn.setSelected(AppPreferences.getInstance().isAgreeCollectNotice());
        addFansBtn.setSelected(AppPreferences.getInstance().isFansNotice());
        commentAtBtn.setSelected(AppPreferences.getInstance().isCommentNotice());
        systemMsgBtn.setSelected(AppPreferences.getInstance().isSysNotice());
        imNoticeBtn.setSelected(AppPreferences.getInstance().isImNotice());
        relationshipBindBtn.setSelected(AppPreferences.getInstance().isRelationNotice());
        officialMailBtn.setSelected(AppPreferences.getInstance().isEmailNotice());
        homeLeaveBtn.setSelected(AppPreferences.getInstance().isHomeMessageBoardNotice());
    }

    /**
     * Asks the server to switch one notice type and, on a true result, flips the matching button
     * and saves its new state. Type numbers map as 1 system, 2 fans, 3 comment, 4 agree/collect, 5
     * mail, 6 relation, 7 IM and 8 home message board, and any other number changes nothing. For
     * example, type 2 with fans currently off turns the fans button on and stores true under
     * fans_notice.
     */
    private void requestNoticeChange(int type) {
        NoticeApiService apiService = new NoticeApiService();
        apiService.switchNotice(type, new ResultCallback<Object>() {
            @Override
            public void onResult(Object data) {
                // The callback's data is unboxed as a success flag. A false result leaves the
                // button and the storage as they were.
                boolean success = (boolean) data;
                if (success){
                    switch (type) {
                        case 1:
                            // The new state is computed from the button's current state rather
                            // than taken from the server, and the flag saved is read back from the
                            // button, so the key matches what the screen shows.
                            systemMsgBtn.setSelected(!systemMsgBtn.isSelected());
                            SPUtils.getInstance().putBoolean("sys_notice", systemMsgBtn.isSelected());
                            break;
                        case 2:
                            addFansBtn.setSelected(!addFansBtn.isSelected());
                            SPUtils.getInstance().putBoolean("fans_notice", addFansBtn.isSelected());
                            break;
                        case 3:
                            commentAtBtn.setSelected(!commentAtBtn.isSelected());
                            SPUtils.getInstance().putBoolean("comment_notice", commentAtBtn.isSelected());
                            break;
                        case 4:
                            agreeCollectBtn.setSelected(!agreeCollectBtn.isSelected());
                            SPUtils.getInstance().putBoolean("agree_collect_notice", agreeCollectBtn.isSelected());
                            break;
                        case 5:
                            officialMailBtn.setSelected(!officialMailBtn.isSelected());
                            SPUtils.getInstance().putBoolean("email_notice", officialMailBtn.isSelected());
                            break;
                        case 6:
                            relationshipBindBtn.setSelected(!relationshipBindBtn.isSelected());
                            SPUtils.getInstance().putBoolean("relation_notice", relationshipBindBtn.isSelected());
                            break;
                        case 7:
                            imNoticeBtn.setSelected(!imNoticeBtn.isSelected());
                            SPUtils.getInstance().putBoolean("im_notice", imNoticeBtn.isSelected());
                            break;
                        case 8:
                            homeLeaveBtn.setSelected(!homeLeaveBtn.isSelected());
                            SPUtils.getInstance().putBoolean("home_message_board_notice", homeLeaveBtn.isSelected());
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }

    /**
     * Wires one toggle to its type number. The pairs set in initData must match the cases in
     * requestNoticeChange, or a tap would flip and store a different button.
     */
    @SuppressLint("CheckResult")
    private void bindNoticeClick(TextView view, int type) {
        view.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                requestNoticeChange(type);
            }
        });
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the Dagger component from the app component and this view, then injects this
        // activity.
        DaggerSetNSettingsComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // Returns the layout resource for this screen.
        return R.layout.activity_set_n_settings;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @BindView fields stay null until this call returns, so any code that reads them must
        // run after it.
        ButterKnife.bind(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Pads the status bar through the offset view and clears the title bar's background before
        // any content is filled.
        setStatusBar(viewNeedOffsetView);
        titleChoose.setText("通知设置");
        titleBGLL.setBackground(null);
        applyStoredSettings();
        NoticeApiService apiService = new NoticeApiService();
        apiService.getNoticeSettings(new ResultCallback<NoticeSettingBean>() {
            @Override
            public void onResult(NoticeSettingBean data) {
                // The server's settings (1 on) are stored, then shown.
                if (data != null) {
                    // Any value other than 1 is stored as false. For example, an email notice of 2
                    // saves false under email_notice.
                    SPUtils.getInstance().putBoolean("sys_notice", data.getSysNotice() == 1);
                    SPUtils.getInstance().putBoolean("fans_notice", data.getFansNotice() == 1);
                    SPUtils.getInstance().putBoolean("comment_notice", data.getCommentNotice() == 1);
                    SPUtils.getInstance().putBoolean("agree_collect_notice", data.getAgreeCollectNotice() == 1);
                    SPUtils.getInstance().putBoolean("email_notice", data.getEmailNotice() == 1);
                    SPUtils.getInstance().putBoolean("relation_notice", data.getRelationNotice() == 1);
                    SPUtils.getInstance().putBoolean("im_notice", data.getImNotice() == 1);
                    SPUtils.getInstance().putBoolean("home_message_board_notice", data.getHomeMessageBoardNotice() == 1);
                }
                // Runs even when data is null. In that case nothing was written and the buttons
                // show the same stored values as before the fetch.
                applyStoredSettings();
            }
        });
        //通知设置是否开启显示的点击响应
        bindNoticeClick(agreeCollectBtn, 4);
        // The type numbers here pair each button with the case in requestNoticeChange that flips
        // it. Changing one side without the other breaks that pairing.
        bindNoticeClick(addFansBtn, 2);
        bindNoticeClick(commentAtBtn, 3);
        bindNoticeClick(systemMsgBtn, 1);
        bindNoticeClick(imNoticeBtn, 7);
        bindNoticeClick(relationshipBindBtn, 6);
        bindNoticeClick(officialMailBtn, 5);
        bindNoticeClick(homeLeaveBtn, 8);
    }

    /**
     * 显示消息
     */
    @Override
    public void showMessage(@NonNull String message) {
        // Rejects a null message before showing it as a snackbar.
        checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    /**
     * 跳转 Activity
     */
    @Override
    public void launchActivity(@NonNull Intent intent) {
        // Rejects a null intent before handing it to ArmsUtils to start.
        checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * 杀死自己
     */
    @Override
    public void killMyself() {
        // Closes the screen. The back case in onClick reaches this after hiding the keyboard.
        finish();
    }
}
