/*
 * Shows one background-music entry as a record disc made of an outer disk image, a circular centre
 * image taken from the entry, and a no-music mark. initData reads the BgMusicBean from the
 * arguments, sizes the three images in dp, and then either shows the no-music mark or prepares a
 * rotation animation. onResume starts that animation and onPause clears it, so the centre image
 * spins only while the fragment is resumed.
 */
package com.normedex.diy.mvp.ui.fragment;

import static com.jess.arms.utils.Preconditions.checkNotNull;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.normedex.diy.R;
import com.normedex.diy.base.LBaseFragment;
import com.normedex.diy.di.component.DaggerBgMusicRecordComponent;
import com.normedex.diy.mvp.presenter.BgMusicRecordPresenter;
import com.normedex.diy.mvp.ui.entity.BgMusicBean;
import com.normedex.diy.utils.DensityUtils;
import com.normedex.diy.widget.CircleImageView;

import com.normedex.diy.mvp.contract.BgMusicRecordContract;

public class BgMusicRecordFragment extends LBaseFragment<BgMusicRecordPresenter> implements BgMusicRecordContract.View {

    @BindView(R.id.image_center_music_bg)
    CircleImageView imageCenterMusicBg;
    @BindView(R.id.image_no_music)
    ImageView imageNoMusic;
    @BindView(R.id.tv_author)
    TextView tvAuthor;
    @BindView(R.id.image_external_disk)
    ImageView imageExternalDisk;

    /**
     * Read from the "bgMusicBean" argument; when null, initData only sizes the images.
     */
    private BgMusicBean musicBean;

    public static BgMusicRecordFragment newInstance(BgMusicBean musicBean) {
        BgMusicRecordFragment fragment = new BgMusicRecordFragment();
        Bundle args = new Bundle();
        // Stored in the arguments as Serializable, so it is kept when Android recreates the
        // fragment from its arguments.
        args.putSerializable("bgMusicBean",musicBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerBgMusicRecordComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_bg_music_record, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // getArguments is used without a null check, so the fragment must be created through
        // newInstance.
        musicBean = (BgMusicBean) getArguments().getSerializable("bgMusicBean");
        // Each cast requires the image's parent to be a RelativeLayout. The sizes are given in dp
        // and converted to pixels, which keeps the disc the same physical size on any screen.
        RelativeLayout.LayoutParams diskParams = (RelativeLayout.LayoutParams) imageExternalDisk.getLayoutParams();
        diskParams.width = DensityUtils.dp2px(237f);
        diskParams.height = DensityUtils.dp2px(237f);
        imageExternalDisk.setLayoutParams(diskParams);
        RelativeLayout.LayoutParams centerParams = (RelativeLayout.LayoutParams) imageCenterMusicBg.getLayoutParams();
        centerParams.width = DensityUtils.dp2px(122f);
        centerParams.height = DensityUtils.dp2px(122f);
        imageCenterMusicBg.setLayoutParams(centerParams);
        RelativeLayout.LayoutParams noMusicParams = (RelativeLayout.LayoutParams) imageNoMusic.getLayoutParams();
        noMusicParams.width = DensityUtils.dp2px(46f);
        noMusicParams.height = DensityUtils.dp2px(46f);
        imageNoMusic.setLayoutParams(noMusicParams);
        if(musicBean != null){
            // getBgImage is used as a drawable resource id.
            imageCenterMusicBg.setImageDrawable(mContext.getResources().getDrawable(musicBean.getBgImage()));
            // Only this exact name shows the no-music mark and leaves animation null, so onResume
            // starts nothing; getName must not return null here.
            if(musicBean.getName().equals("关闭音乐")){
                imageNoMusic.setVisibility(View.VISIBLE);
            } else {
                // Only loaded here; onResume starts it.
                animation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_rotate);
                imageNoMusic.setVisibility(View.GONE);
            }
        }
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

    @Override
    public void setData(@Nullable Object object) {

    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    /**
     * Written by initData and read by onResume; stays null for the no-music entry or a missing
     * bean, and then the disc does not spin.
     */
    Animation animation = null;
    @Override
    public void onResume() {
        super.onResume();
        if(animation != null){
            imageCenterMusicBg.startAnimation(animation);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Checks for null because the view field is cleared when the bindings are released.
        if(imageCenterMusicBg != null){
            imageCenterMusicBg.clearAnimation();
        }
    }

    @Override
    public void killMyself() {

    }
}
