/*
 * Lets the user view and edit their profile (avatar, nickname and signature) and copy their ID.
 * initData fills the screen from SPUserInfo, and edits come from input popups and the photo picker
 * and clipper. The save button sends the values through AccountPresenter. When a new avatar was
 * clipped, saving first uploads the image, the upDataFile callback then requests the profile
 * update, and the updateUser callback writes the values to SPUtils and closes the screen.
 */
package com.normedex.diy.mvp.ui.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.lxj.xpopup.XPopup;
import com.normedex.diy.R;
import com.normedex.diy.base.LBaseActivity;
import com.normedex.diy.di.component.DaggerAccountComponent;
import com.normedex.diy.mvp.contract.AccountContract;
import com.normedex.diy.mvp.presenter.AccountPresenter;
import com.normedex.diy.mvp.ui.entity.response.UploadResponse;
import com.normedex.diy.mvp.ui.listener.OnInputListener;
import com.normedex.diy.mvp.ui.photo.PhotoClipActivity;
import com.normedex.diy.mvp.ui.photo.PhotoPicker;
import com.normedex.diy.mvp.ui.popup.InputPopup;
import com.normedex.diy.mvp.ui.sharedp.SPUserInfo;
import com.normedex.diy.utils.GlideUtils;
import com.normedex.diy.utils.SPUtils;
import com.normedex.diy.utils.StringUtils;
import com.normedex.diy.utils.ToastUtils;
import com.normedex.diy.widget.CircleImageView;

import java.io.File;
import java.util.ArrayList;

public class AccountActivity extends LBaseActivity<AccountPresenter> implements AccountContract.View {

    @BindView(R.id.view_needOffsetView)
    View viewNeedOffsetView;
    @BindView(R.id.user_head_iv)
    CircleImageView userHead;
    @BindView(R.id.user_nick_name)
    TextView userNickName;
    @BindView(R.id.user_signature)
    TextView userSignature;
    @BindView(R.id.user_id_tv)
    TextView userIdTv;

    /**
     * mHeadPath is the local file of a newly clipped avatar and mHeadUrl is the stored head value
     * read at start. mNewHeadId is the id returned by the upload and stays -1 until upDataFile
     * runs.
     */
    private String mHeadPath = "";
    private String mHeadUrl = "";
    private String mNickName = "";
    private String mSignature = "";
    private int mNewHeadId = -1;
    /**
     * Set only after a clipped image comes back. It decides whether saving uploads first and which
     * head value updateUser stores.
     */
    private boolean isAvatar = false;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, AccountActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerAccountComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_account;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setStatusBar(viewNeedOffsetView);
        //初始化数据
        try {
            mHeadUrl = SPUserInfo.getUserHead();
            try {
                // The image load has its own catch, which also covers OutOfMemoryError, so a
                // failed avatar load still lets the text fields below be filled.
                GlideUtils.getInstance().glideLoadNoMemoryCache(AccountActivity.this, GlideUtils.getImageUrl(mHeadUrl),
                        userHead, R.drawable.avatar);
            } catch (OutOfMemoryError | Exception error) {
                error.printStackTrace();
            }

            userNickName.setText(SPUserInfo.getUserNickName());
            userSignature.setText(SPUserInfo.getUserSignature());
            userIdTv.setText(SPUserInfo.getUserIDS());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.user_head_c_iv, R.id.user_head_iv, R.id.user_nick_name, R.id.user_signature, R.id.user_id_copy, R.id.title_back, R.id.ac_save_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.user_head_c_iv:
            case R.id.user_head_iv:
                // Picks one photo with no camera and no preview. The result arrives in
                // onActivityResult under request code 1001.
                PhotoPicker.builder()
                        .setPhotoCount(1)
                        .setShowCamera(false)
                        .setPreviewEnabled(false)
                        .start(this, 1001);
                break;
            case R.id.user_nick_name:
                // The dialog title also acts as the key showInput uses to choose which field to
                // update. 8 is the maximum input length.
                showInput("修改昵称", userNickName.getText().toString(), 8);
                break;
            case R.id.user_signature:
                showInput("修改个签", userSignature.getText().toString(), 15);
                break;
            case R.id.user_id_copy:
                try {
                    //获取剪贴板管理器：
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    cm.setText(userIdTv.getText().toString());
                    ToastUtils.showShort("复制成功");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.title_back:
                //杀死自己
                getSoundTwo();
                killMyself();
                break;
            case R.id.ac_save_btn:
                //保存
                getSoundOne();
                // The current text is captured here so that updateUser later persists exactly what
                // was sent.
                mNickName = userNickName.getText().toString();
                mSignature = userSignature.getText().toString();
                if (isAvatar) {
                    // With a new avatar the update waits: the upload result comes back through
                    // upDataFile, which then sends the profile update.
                    mPresenter.upLoadImg(mHeadPath);
                } else {
                    // mHeadUrl is only assigned in initData, so without a new avatar nothing is
                    // sent when the nickname and signature both equal the stored ones.
                    if (mNickName.equals(SPUserInfo.getUserNickName()) && mSignature.equals(SPUserInfo.getUserSignature()) && mHeadUrl.equals(SPUserInfo.getUserHead())) {
                        ToastUtils.showShort("没有更改的内容哦");
                    } else {
                        // The empty last argument is where upDataFile passes the uploaded head id.
                        mPresenter.updateUser(mHeadUrl, mNickName, mSignature, "");
                    }
                }
                break;
        }
    }

    /**
     * 修改个人信息弹窗
     *
     * @param type      标题
     * @param content   原始内容
     * @param maxLength 限制长度
     */
    private void showInput(String type, String content, int maxLength) {
        new XPopup.Builder(mActivity)
                .asCustom(new InputPopup(mActivity, type, content, maxLength, new OnInputListener() {
                    @Override
                    public void onInput(String text) {
                        // Any title other than the nickname one updates the signature field.
                        if ("修改昵称".equals(type)) {
                            userNickName.setText(text);
                        } else {
                            userSignature.setText(text);
                        }
                    }
                }))
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick under code 1001 opens the clipper, and it uses the first chosen
        // path.
        if (resultCode == RESULT_OK && requestCode == 1001) {//选择完成
            ArrayList<String> photos = new ArrayList<>();
            if (data != null) {
                photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            }
            if (photos.size() > 0) {
                PhotoClipActivity.startActivity(AccountActivity.this, "剪切头像", photos.get(0));
            }
        } else if (requestCode == 1004 && data != null) {//截取头像完成
            if (StringUtils.isEmpty(data.getStringExtra("picture"))) {
                ToastUtils.showShort("更换头像失败");
            } else {
                //获取到图片数据
                mHeadPath = data.getStringExtra("picture");
                //加载刚刚改变的图片
                Uri uri = Uri.fromFile(new File(mHeadPath));
                // The avatar is shown from the local file right away, before any upload happens.
                Glide.with(this).load(uri).into(userHead);
                isAvatar = true;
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
        // A null message fails here through Preconditions before it reaches ArmsUtils.
        // launchActivity does the same for a null intent.
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void launchActivity(Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The trace calls bracket the lifecycle work: true before super, false after.
        ActivityAgent.onTrace("com.normedex.diy.mvp.ui.activity.AccountActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        ActivityAgent.onTrace("com.normedex.diy.mvp.ui.activity.AccountActivity", "onCreate", false);
    }

    @Override
    public void updateUser() {
        //成功
        ToastUtils.showShort("修改成功");
        // If an avatar was uploaded, the head becomes the new id as text, so id 57 is stored as
        // "57". Otherwise the unchanged head value is kept.
        SPUtils.getInstance().put("user_head", isAvatar ? mNewHeadId + "" : mHeadUrl);
        SPUtils.getInstance().put("user_nick_name", mNickName);
        SPUtils.getInstance().put("user_signature", mSignature);
        killMyself();
    }

    @Override
    public void upDataFile(UploadResponse data) {
        // A null upload result ends the flow: no update request is sent and the screen stays open.
        if (data != null) {
            mNewHeadId = data.getId();
            mPresenter.updateUser(mHeadUrl, mNickName, mSignature, mNewHeadId + "");
        }
    }

    @Override
    public void onRestart() {
        ActivityAgent.onTrace("com.normedex.diy.mvp.ui.activity.AccountActivity", "onRestart", true);
        super.onRestart();
        ActivityAgent.onTrace("com.normedex.diy.mvp.ui.activity.AccountActivity", "onRestart", false);
    }

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.normedex.diy.mvp.ui.activity.AccountActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.normedex.diy.mvp.ui.activity.AccountActivity", "onResume", false);
    }

    @Override
    public void onStart() {
        ActivityAgent.onTrace("com.normedex.diy.mvp.ui.activity.AccountActivity", "onStart", true);
        super.onStart();
        ActivityAgent.onTrace("com.normedex.diy.mvp.ui.activity.AccountActivity", "onStart", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Unlike the other lifecycle overrides, only the starting trace is recorded here.
        ActivityAgent.onTrace("com.normedex.diy.mvp.ui.activity.AccountActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }
}
