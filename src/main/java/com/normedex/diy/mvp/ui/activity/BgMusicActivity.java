/*
 * A screen for choosing background music. A horizontal RecyclerView of tracks and a ViewPager2 of
 * record fragments are kept on the same index. Entry 0 stands for "music off". Choices persist in
 * SPUtils: the default store holds "bg_music_content", the selected track's music id. The
 * "sound_music_sp" store holds the "is_open_music" and "is_open_sound" flags. Selecting a page
 * updates the list, the preferences and the record-arm animation, then posts a delayed
 * "stop_or_play_music" EventBus event. The set_music button toggles between page 0 and a
 * remembered track, and set_sound flips the sound flag.
 */
package com.normedex.diy.mvp.ui.activity;

import android.content.Context;
import com.normedex.diy.utils.ClipboardUtils;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.normedex.diy.R;
import com.normedex.diy.base.LBaseActivity;
import com.normedex.diy.di.component.DaggerBgMusicComponent;
import com.normedex.diy.mvp.presenter.BgMusicPresenter;
import com.normedex.diy.mvp.ui.adapter.BgMusicAdapter;
import com.normedex.diy.mvp.ui.entity.BgMusicBean;
import com.normedex.diy.mvp.ui.fragment.BgMusicRecordFragment;
import com.normedex.diy.utils.DensityUtils;
import com.normedex.diy.utils.SPUtils;
import com.normedex.diy.utils.StringUtils;

import com.normedex.diy.mvp.contract.BgMusicContract;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class BgMusicActivity extends LBaseActivity<BgMusicPresenter> implements BgMusicContract.View {


    @BindView(R.id.needOffsetView)
    View needOffsetView;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.image_record_strip)
    ImageView imageRecordStrip;
    @BindView(R.id.vp_music_record)
    ViewPager2 vpMusicRecord;
    @BindView(R.id.set_music)
    TextView setMusic;
    @BindView(R.id.set_sound)
    TextView setSound;

    BgMusicAdapter adapter;
    List<BgMusicBean> musicList = new ArrayList<>();

    /**
     * Index into musicList shared by the list highlight and the pager page.
     */
    private int currentPosition = 0;
    /**
     * The first onPageSelected call is treated as restoring saved state. It only starts or stops
     * the arm animation and returns without writing preferences or posting events.
     */
    private boolean firstSelect = true;
    /**
     * Mirrors the set_music button's selected state and the stored "is_open_music" flag.
     */
    private boolean musicOn = false;
    /**
     * The last non-off page chosen on this screen; it stays 0 until one is chosen. set_music uses
     * it to return to that track.
     */
    private int lastPosition = 0;
    /**
     * The arm animation; setFillAfter keeps its end transform after it finishes.
     */
    Animation recordAnimation;

    public static void start(Context context) {
        Intent intent = new Intent(context, BgMusicActivity.class);
        context.startActivity(intent);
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
    public void initData(@Nullable Bundle savedInstanceState) {
        setStatusBar(needOffsetView);

        // Width, height and margin are given in dp and converted to pixels so the record arm keeps
        // its size across screen densities.
        RelativeLayout.LayoutParams imgLp = (RelativeLayout.LayoutParams) imageRecordStrip.getLayoutParams();
        imgLp.width = DensityUtils.dp2px(97.0F);
        imgLp.height = DensityUtils.dp2px(91.0F);
        imgLp.rightMargin = DensityUtils.dp2px(40.0F);
        imageRecordStrip.setLayoutParams(imgLp);

        RelativeLayout.LayoutParams vpLp = (RelativeLayout.LayoutParams) vpMusicRecord.getLayoutParams();
        vpLp.topMargin = DensityUtils.dp2px(29.0F);
        vpMusicRecord.setLayoutParams(vpLp);

        recordAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_bg_music_record_strip);
        recordAnimation.setFillAfter(true);
        // The arm's resting angle when no animation is applied.
        imageRecordStrip.setRotation(75.0F);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvList.setLayoutManager(linearLayoutManager);
        adapter = new BgMusicAdapter();
        // A tap in the list only moves the pager. The resulting onPageSelected call does the
        // saving, highlighting and event posting.
        adapter.setMusicListener(new BgMusicAdapter.MusicSelectListener() {
            @Override
            public void onMusicSelected(BgMusicBean musicBean, int position) {
                currentPosition = position;
                vpMusicRecord.setCurrentItem(position);
            }
        });
        rvList.setAdapter(adapter);

        // Index 0 is the "music off" entry, and each later entry is a playable track. Its music id
        // is what gets stored and matched in "bg_music_content".
        musicList.add(new BgMusicBean(R.drawable.bg_music_record_yellow, "", "关闭音乐", false, ""));
        musicList.add(new BgMusicBean(R.drawable.bg_music_4, "4", "清新一刻", false, "清新一刻"));
        musicList.add(new BgMusicBean(R.drawable.bg_music_default, "5", "云朵小镇", false, "云朵小镇"));
        musicList.add(new BgMusicBean(R.drawable.bg_music_1, "1", "欢乐颂", false, "欢乐颂"));
        musicList.add(new BgMusicBean(R.drawable.bg_music_2, "2", "阳光可爱", false, "阳光可爱"));


        musicList.add(new BgMusicBean(R.drawable.bg_music_3, "3", "思维跳跃", false, "思维跳跃"));
        adapter.setData2(musicList);

        // Chooses the starting page. With music off it is 0. With music on but no stored id it is
        // 1, the first real track. Otherwise it is the entry whose getMusic() equals the stored
        // id, e.g. stored "1" gives index 3. If nothing matches, currentPosition stays 0.
        if (!SPUtils.getInstance("sound_music_sp").getBoolean("is_open_music")) { //无音乐
            currentPosition = 0;
        } else {
            if (StringUtils.isEmpty(SPUtils.getInstance().getString("bg_music_content"))) { //未使用过音乐，要默认加载第一个
                currentPosition = 1;
            } else {//有音乐
                for (int i = 0; i < musicList.size(); i++) {
                    if (SPUtils.getInstance().getString("bg_music_content").equals(musicList.get(i).getMusic())) {
                        currentPosition = i;
                        break;
                    }
                }
            }
        }
        adapter.setSelectedPosition(currentPosition);


        vpMusicRecord.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // Each page is a fragment built from the bean at that position, so musicList and
                // the adapter must hold the same entries in the same order.
                return BgMusicRecordFragment.newInstance(musicList.get(position));
            }

            @Override
            public int getItemCount() {
                return musicList.size();
            }
        });
        vpMusicRecord.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                if (firstSelect) {
                    firstSelect = false;
                    if (!adapter.getData().get(position).getName().equals("关闭音乐")) {
                        imageRecordStrip.startAnimation(recordAnimation);
                    } else {
                        imageRecordStrip.clearAnimation();
                    }
                    return;
                }
                // Every later selection saves the chosen entry's music id, including the off
                // entry's, and re-highlights and scrolls the list to match.
                currentPosition = position;
                adapter.setSelectedPosition(position);
                rvList.scrollToPosition(position);
                SPUtils.getInstance().putString("bg_music_content", adapter.getData().get(position).getMusic());
                if (!adapter.getData().get(position).getName().equals("关闭音乐")) {
                    SPUtils.getInstance("sound_music_sp").putBoolean("is_open_music", true);
                    imageRecordStrip.startAnimation(recordAnimation);
                    musicOn = true;
                    lastPosition = position;
                } else {
                    SPUtils.getInstance("sound_music_sp").putBoolean("is_open_music", false);
                    imageRecordStrip.clearAnimation();
                    musicOn = false;
                }
                // The event is sent 700 ms later and reads musicOn when it runs. If another page
                // is selected within that delay, both posts carry the newer value.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(musicOn, "stop_or_play_music");
                    }
                }, 700);

                setMusic.setSelected(musicOn);
                SPUtils.getInstance("sound_music_sp").putBoolean("is_open_music", musicOn);
            }
        });
        // Jumps without smooth scrolling to the restored page.
        vpMusicRecord.setCurrentItem(currentPosition, false);
        // The two buttons reflect the stored flags; musicOn starts from the stored music flag.
        setSound.setSelected(SPUtils.getInstance("sound_music_sp").getBoolean("is_open_sound"));
        musicOn = SPUtils.getInstance("sound_music_sp").getBoolean("is_open_music");
        setMusic.setSelected(musicOn);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerBgMusicComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_bg_music;
    }

    @Override
    public void showLoading() {

    }


    @OnClick({R.id.title_back, R.id.set_music, R.id.set_sound})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                ClipboardUtils.hideKeyboard(this);
                killMyself();
                break;
            case R.id.set_music:
                // Toggles the flag from the button's current state, then picks a page. The
                // onPageSelected call that follows re-saves the entry, the flag and musicOn for
                // that page.
                musicOn = !setMusic.isSelected();
                setMusic.setSelected(musicOn);
                SPUtils.getInstance("sound_music_sp").putBoolean("is_open_music", musicOn);
                if (!musicOn) {
                    // Turning music off always lands on entry 0.
                    currentPosition = 0;
                } else {
                    // Turning it back on prefers the last track chosen here. Otherwise it uses the
                    // stored id, e.g. stored "2" gives index 4, and otherwise the first real
                    // track.
                    if (lastPosition == 0) {
                        if (!StringUtils.isEmpty(SPUtils.getInstance().getString("bg_music_content"))) {
                            for (int i = 0; i < musicList.size(); i++) {
                                if (SPUtils.getInstance().getString("bg_music_content").equals(musicList.get(i).getMusic())) {
                                    currentPosition = i;
                                    break;
                                }
                            }
                        } else {
                            currentPosition = 1;
                        }
                    } else {
                        currentPosition = lastPosition;
                    }
                }
                vpMusicRecord.setCurrentItem(currentPosition, false);
                break;
            case R.id.set_sound:
                // Flips the sound flag. If no track id is stored yet, "5" is written so a track is
                // available.
                SPUtils.getInstance("sound_music_sp").putBoolean("is_open_sound", !setSound.isSelected());
                if (StringUtils.isEmpty(SPUtils.getInstance().getString("bg_music_content", ""))) {
                    SPUtils.getInstance().putString("bg_music_content", "5");
                }
                setSound.setSelected(!setSound.isSelected());
                break;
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
}
