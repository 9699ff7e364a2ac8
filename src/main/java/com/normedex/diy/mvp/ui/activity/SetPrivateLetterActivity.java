/*
 * Lets the user choose who may send private letters. One option allows everyone (chat type 0) and
 * the other allows only followed users (chat type 1), and they are shown as two TextViews where
 * the selected one is current. The stored chat_type sets the first selection; tapping the
 * unselected option asks the presenter to save the new type, and tapping the selected one does
 * nothing. When the save comes back through onLetterSettingSaved, the selection, the stored chat
 * type, the cached user data and the IM session's user info are all updated.
 */
package com.normedex.diy.mvp.ui.activity;

import static com.jess.arms.utils.Preconditions.checkNotNull;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.di.component.AppComponent;
import com.normedex.diy.R;
import com.normedex.diy.utils.ClipboardUtils;
import com.normedex.diy.utils.ToastUtils;
import com.normedex.diy.base.LBaseActivity;
import com.normedex.diy.di.component.DaggerSetPrivateLetterComponent;
import com.normedex.diy.mvp.presenter.SetPrivateLetterPresenter;
import com.normedex.diy.mvp.ui.IM.IMSessionHelper;
import com.normedex.diy.mvp.ui.entity.UserBean;
import com.normedex.diy.mvp.ui.sharedp.UserPrefs;
import com.normedex.diy.utils.SPUtils;
import com.normedex.diy.mvp.contract.SetPrivateLetterContract;

public class SetPrivateLetterActivity extends LBaseActivity<SetPrivateLetterPresenter> implements SetPrivateLetterContract.View {
    @BindView(R.id.view_needOffsetView)
    View viewNeedOffsetView;
    @BindView(R.id.title_choose)
    TextView titleChoose;
    @BindView(R.id.set_private_letter_all)
    TextView setPrivateLetterAll;
    @BindView(R.id.set_private_letter_follow)
    TextView setPrivateLetterFollow;

    public static void start(Context context) {
        Intent intent = new Intent(context, SetPrivateLetterActivity.class);
        context.startActivity(intent);
    }

    /**
     * Taps on the option that is already current are ignored, so no request is sent for an
     * unchanged setting.
     */
    @OnClick({R.id.title_back, R.id.set_private_letter_all, R.id.set_private_letter_follow})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                ClipboardUtils.hideKeyboard(this);
                killMyself();
                break;
            case R.id.set_private_letter_all:
                if(!setPrivateLetterAll.isSelected()){
                    mPresenter.setChatType(0);

                }
                break;
            case R.id.set_private_letter_follow:
                if (!setPrivateLetterFollow.isSelected()){
                    mPresenter.setChatType(1);

                }
                break;
        }
    }

    /**
     * Tapping does not change the selection; only this callback does, so the selection always
     * shows a saved value. The cached user is changed only when both the user and its settings
     * exist; otherwise only chat_type is updated.
     */
    @Override
    public void onLetterSettingSaved(int type) {
        ToastUtils.showToast("设置成功");
        updateSelection(type);
        SPUtils.getInstance().putInt("chat_type", type);
        UserBean userBean = UserPrefs.getUser();
        if (userBean != null && userBean.getSettings() != null){
            userBean.getSettings().setChatType(type);
            // The whole user is serialised with Gson and stored under user_data, so later reads of
            // the cached user see the new chat type. The updated user is then handed to the IM
            // helper.
            SPUtils.getInstance().putString("user_data", new Gson().toJson(userBean));
            IMSessionHelper.updateUserInfo(userBean);
        }
    }

    /**
     * Exactly one option is selected for type 0 or type 1. Any other value, for example 2, leaves
     * both options unselected.
     */
    private void updateSelection(int type) {
        setPrivateLetterAll.setSelected(type == 0);
        setPrivateLetterFollow.setSelected(1 == type);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerSetPrivateLetterComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_set_private_letter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setStatusBar(viewNeedOffsetView);
        titleChoose.setText(getResources().getString(R.string.user_set_private_letter));
        // The first selection comes from local storage only; this screen makes no server fetch.
        updateSelection(SPUtils.getInstance().getInt("chat_type"));
    }

    /**
     * 显示消息
     */
    @Override
    public void showMessage(@NonNull String message) {
        checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    /**
     * 跳转 Activity
     */
    @Override
    public void launchActivity(@NonNull Intent intent) {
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
        finish();
    }
}
