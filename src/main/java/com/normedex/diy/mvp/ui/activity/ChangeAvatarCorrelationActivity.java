/*
 * Screen showing the current avatar with its pendant, from which the user opens a single-photo
 * picker or the pendant shop. A photo picked under request 1001 goes to PhotoClipActivity for
 * cropping. A result under request code 1004 carrying a "picture" path updates the preview, is
 * kept in picturePath and is handed back to the caller with result code 1004. onResume draws the
 * avatar from UserPrefs and then the kept local path over it, so the new picture stays visible
 * after returning from other screens.
 */
package com.normedex.diy.mvp.ui.activity;

import static com.jess.arms.utils.Preconditions.checkNotNull;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.normedex.diy.R;
import com.normedex.diy.utils.ToastUtils;
import com.normedex.diy.base.LBaseActivity;
import com.normedex.diy.di.component.DaggerChangeAvatarComponent;
import com.normedex.diy.mvp.presenter.ChangeAvatarCorrelationPresenter;
import com.normedex.diy.mvp.ui.photo.PhotoClipActivity;
import com.normedex.diy.mvp.ui.photo.PhotoPicker;
import com.normedex.diy.mvp.ui.sharedp.UserPrefs;
import com.normedex.diy.utils.StringUtils;
import com.normedex.diy.widget.HeadPendantRelativeLayout;
import com.normedex.diy.mvp.contract.ChangeAvatarCorrelationContract;

import java.util.ArrayList;

/**
 * 描述：更换头像弹窗，关联跳转 头像框商城 与 相册选择页面
 */
public class ChangeAvatarCorrelationActivity extends LBaseActivity<ChangeAvatarCorrelationPresenter> implements ChangeAvatarCorrelationContract.View {


    @BindView(R.id.view_needOffsetView)
    View viewNeedOffsetView;

    @BindView(R.id.user_head)
    HeadPendantRelativeLayout userHead;
    //上传的图片本地路径  用于onResume 头像预览显示
    String picturePath;
    private AvatarListener avatarListener = null;

    public interface  AvatarListener{
       public  void onAvatarChosen(String path);
       public  void  onAvatarCancelled();
    }

    /**
     * The caller's request code is 1004, the same code this activity later returns through
     * setResult.
     */
    public  static  void  startForResult(Activity activity) {
        Intent intent=  new Intent(activity,ChangeAvatarCorrelationActivity.class);
              activity.startActivityForResult(intent, 1004);
    }
    public  void setAvatarListener(AvatarListener l){
        avatarListener=l;
    }
    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_change_avatar_correlation;
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerChangeAvatarComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setStatusBar(viewNeedOffsetView);
    }


    @Override
    public void launchActivity(@NonNull Intent intent) {
        checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void showMessage(@NonNull String message) {
        checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void killMyself() {
        finish();
    }

    /**
     * The three ids each play the same click sound first, then close the page, open the picker or
     * open the pendant shop.
     */
    @OnClick({R.id.title_back, R.id.image_change_pendant,R.id.image_change_head})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.title_back:
                getSoundOne();
                killMyself();
                break;

            case R.id.image_change_head:
                getSoundOne();
                // Allows one photo with no camera and no GIFs, shown in a single column, and its
                // result comes back under request code 1001.
                PhotoPicker.builder()
                        .setPhotoCount(1)
                        .setShowCamera(false)
                        .setShowGif(false)
                        .setGridColumnCount(1)
                        .start(this, 1001);
                break;

            case R.id.image_change_pendant:
                getSoundOne();
                HeadPendantMallActivity.launch(this, false);
                break;

            default:
                break;

        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ArrayList<String> photos = null;
        // Only a successful 1001 result is handled here; with null data the list stays empty and
        // nothing opens.
        if (resultCode == Activity.RESULT_OK && requestCode == 1001) {
            photos = new ArrayList<>();
            if (data != null) {
                // Only the first selected path is sent on for cropping.
                photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            }
            if (photos != null && photos.size() > 0) {
                PhotoClipActivity.startActivity(this, "剪切头像", photos.get(0));
            }
        }else if(requestCode == 1004 && data != null){
            //这里判断成功了才会更新
            if (StringUtils.isEmpty(data.getStringExtra("picture"))) {
                // A missing or empty path shows the failure toast and sets no result.
                ToastUtils.showToast("更换头像失败");
            } else {
                try {
                    //存头像本地路径
                    picturePath=data.getStringExtra("picture");
                    // The preview shows the new local image at once, and picturePath keeps it for
                    // onResume.
                    userHead.setAvatar( data.getStringExtra("picture"),true);
                    // The launching intent is reused as the result data with the "picture" path
                    // added.
                    Intent intent=getIntent();
                    intent.putExtra("picture",data.getStringExtra("picture"));
                    // The result code is 1004 rather than RESULT_OK, so the caller has to test for
                    // 1004.
                    setResult(1004,intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }


    }

    /**
     * 头像或头像框改变 局部刷新头像展示
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Draws the stored avatar and pendant first; a kept local path then replaces only the
        // avatar image.
        userHead.bindData(UserPrefs.getInstance().getAvatar(), UserPrefs.getHeadPendant(), userHead, HeadPendantRelativeLayout.ViewType.linearLayout);
        //修改过头像则重新显示本地图片
        if (picturePath!=null)userHead.setAvatar(picturePath,true);
    }


}
