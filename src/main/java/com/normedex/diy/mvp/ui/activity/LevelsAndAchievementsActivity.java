/*
 * Hosts two pages, levels and achievements, in a ViewPager2 with two tab labels above it, opening
 * on the page given to launch. initData sets up the pager, whose adapter hands out fragments from
 * a list built once. A page-change callback keeps the selected tab in step with swipes. Tab taps
 * work the other way round, marking the tab and moving the pager without animation.
 */
package com.normedex.diy.mvp.ui.activity;

import static com.jess.arms.utils.Preconditions.checkNotNull;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.normedex.diy.R;
import com.normedex.diy.base.LBaseActivity;
import com.normedex.diy.base.LBaseFragment;
import com.normedex.diy.di.component.DaggerLevelsAndAchievementsComponent;
import com.normedex.diy.mvp.presenter.LevelsAndAchievementsPresenter;
import com.normedex.diy.mvp.ui.fragment.AchievementsFragment;
import com.normedex.diy.mvp.ui.fragment.LevelsFragment;

import java.util.ArrayList;
import java.util.List;

import com.normedex.diy.mvp.contract.LevelsAndAchievementsContract;

public class LevelsAndAchievementsActivity extends LBaseActivity<LevelsAndAchievementsPresenter> implements LevelsAndAchievementsContract.View {
    /**
     * Holds the two page fragments in pager order, levels at 0 and achievements at 1.
     * createFragment returns these same instances rather than building new ones.
     */
    private List<LBaseFragment> fragments = new ArrayList<>();
    @BindView(R.id.needOffsetView)
    View needOffsetView;
    /**
     * Page shown now. It is first taken from the "index" extra and then updated on each page
     * change.
     */
    private int currentIndex =0;
    @BindView(R.id.levels_achievements_vp)
    ViewPager2 levelsAchievementsVp;
    @BindView(R.id.tab_levels)
    TextView tabLevels;
    @BindView(R.id.tab_achievements)
    TextView tabAchievements;

    /**
     * index picks the starting page: 0 for levels and 1 for achievements.
     */
    public static void launch(Activity activity, int index) {
        Intent intent = new Intent(activity, LevelsAndAchievementsActivity.class);
        intent.putExtra("index", index);
        activity.startActivity(intent);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initViewPager() {
        currentIndex = getIntent().getIntExtra("index",0);
        // Clearing first keeps the list at two entries if this method runs again.
        fragments.clear();
        fragments.add(LevelsFragment.newInstance());
        fragments.add(AchievementsFragment.newInstance());
        levelsAchievementsVp.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return fragments.get(position);
            }

            @Override
            public int getItemCount() {
                return fragments.size();
            }
        });
        // The callback is registered before the initial jump, so starting on index 1 reaches
        // onPageSelected and selects that tab. Its own setCurrentItem call asks for the page that
        // is already selected.
        levelsAchievementsVp.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                currentIndex =position;
                levelsAchievementsVp.setCurrentItem(currentIndex,false);
                updateTabState(position);
            }
        });
        // ViewPager2 clamps the index into the item range, so a value above 1 opens achievements
        // and a negative value opens levels.
        levelsAchievementsVp.setCurrentItem(currentIndex,false);
    }

    /**
     * Only positions 0 and 1 change the tabs. Any other value leaves both tabs as they were.
     */
    private void updateTabState(int position) {
        try {
            switch (position) {
                case 0: {
                    tabLevels.setSelected(true);
                    tabAchievements.setSelected(false);
                    break;
                }
                case 1: {
                    tabAchievements.setSelected(true);
                    tabLevels.setSelected(false);
                    break;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @OnClick({R.id.title_back,R.id.tab_levels,R.id.tab_achievements})
    public void onClickView(View view){
        switch (view.getId()){
            case R.id.title_back:{
                getSoundOne();
                killMyself();
            }break;
            case R.id.tab_levels:{
                getSoundOne();
                // The tab is marked before the page moves. When the page actually changes, the
                // resulting onPageSelected marks it again.
                updateTabState(0);
                levelsAchievementsVp.setCurrentItem(0,false);
            }break;
            case R.id.tab_achievements:{
                getSoundOne();
                updateTabState(1);
                levelsAchievementsVp.setCurrentItem(1,false);
            }break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * No loading indicator is shown on this screen, and hideLoading is likewise empty.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setStatusBar(needOffsetView);
        initViewPager();
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_levels_and_achievements;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerLevelsAndAchievementsComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public void showMessage(@NonNull String message) {
        checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }
}
