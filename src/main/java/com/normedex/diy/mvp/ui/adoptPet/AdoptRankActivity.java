/*
 * Shows a ranking screen: a header with today's date and the first three entries, a scrolling list
 * of all entries, and the current user's own place. initData sets up the views and the adapter,
 * then asks the presenter to load. The presenter answers through showRankList, which fills the
 * adapter and, via updateMyRanking, the top-three header. Pull-to-refresh repeats the same load,
 * but it is enabled only while the app bar is fully expanded. Tapping a header slot, its pet image
 * or a list row opens that user's home page.
 */
package com.normedex.diy.mvp.ui.adoptPet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.normedex.diy.R;
import com.normedex.diy.base.LBaseActivity;
import com.normedex.diy.di.component.DaggerAdoptRankComponent;
import com.normedex.diy.mvp.presenter.AdoptRankPresenter;
import com.normedex.diy.mvp.ui.activity.UserHomePageActivity;
import com.normedex.diy.mvp.ui.adoptPet.adapter.RankListAdapter;
import com.normedex.diy.mvp.ui.entity.RankingBean;
import com.normedex.diy.mvp.ui.sharedp.PetImageLoader;
import com.normedex.diy.mvp.ui.sharedp.UserPrefs;
import com.normedex.diy.utils.ImageLoader;
import com.normedex.diy.utils.TimeUtils;
import com.normedex.diy.utils.ToastUtils;
import com.normedex.diy.widget.HeadPendantRelativeLayout;
import com.normedex.diy.widget.MSwipeRefreshLayout;

import com.normedex.diy.mvp.contract.AdoptRankContract;

import com.normedex.diy.mvp.ui.listener.ViewClickListener;

import java.util.List;

import pl.droidsonroids.gif.GifImageView;

/**
 * 排行榜
 */
public class AdoptRankActivity extends LBaseActivity<AdoptRankPresenter> implements AdoptRankContract.View {

    /**
     * Slot suffixes 1 to 3 map to list indices 0 to 2 in showTopThree; ButterKnife.bind in
     * onCreate fills every field below.
     */
    @BindView(R.id.adopt_rank_top_bg)
    ImageView adoptRankTopBg;
    @BindView(R.id.needOffsetView)
    View needOffsetView;
    @BindView(R.id.tv_data)
    TextView tvData;
    @BindView(R.id.rank_pets_2)
    GifImageView rankPets2;
    @BindView(R.id.rank_user_head_2)
    HeadPendantRelativeLayout rankUserHead2;
    @BindView(R.id.rank_user_name_2)
    TextView rankUserName2;
    @BindView(R.id.rank_2_layout)
    LinearLayout rank2Layout;
    @BindView(R.id.rank_num_2)
    TextView rankNum2;
    @BindView(R.id.rank_pets_1)
    GifImageView rankPets1;
    @BindView(R.id.rank_user_head_1)
    HeadPendantRelativeLayout rankUserHead1;
    @BindView(R.id.rank_user_name_1)
    TextView rankUserName1;
    @BindView(R.id.rank_1_layout)
    LinearLayout rank1Layout;
    @BindView(R.id.rank_num_1)
    TextView rankNum1;
    @BindView(R.id.rank_pets_3)
    GifImageView rankPets3;
    @BindView(R.id.rank_user_head_3)
    HeadPendantRelativeLayout rankUserHead3;
    @BindView(R.id.rank_user_name_3)
    TextView rankUserName3;
    @BindView(R.id.rank_3_layout)
    LinearLayout rank3Layout;
    @BindView(R.id.rank_num_3)
    TextView rankNum3;
    @BindView(R.id.appbar_layout)
    AppBarLayout appbarLayout;
    @BindView(R.id.rv_list_view)
    RecyclerView rvListView;
    @BindView(R.id.list_no_data)
    TextView listNoData;
    @BindView(R.id.srl_layout)
    MSwipeRefreshLayout srlLayout;
    /**
     * Shows the rank text; tvMyRankingNumber below shows the level and is hidden when the user is
     * not in the list.
     */
    @BindView(R.id.tv_my_ranking)
    TextView tvMyRanking;
    @BindView(R.id.tv_my_ranking_number)
    TextView tvMyRankingNumber;

    /**
     * Created in initRankList before the first load. showRankList writes into it, so it must exist
     * before the presenter answers.
     */
    private RankListAdapter adapter;

    /**
     * 启用或禁用AppBarLayout的滚动行为
     * @param scrollable 是否可以滚动
     */
    private void setAppBarScrollable(boolean scrollable) {
        // Assumes the app bar's first child exists and carries AppBarLayout.LayoutParams;
        // otherwise this throws.
        View toolbarChild = appbarLayout.getChildAt(0);
        AppBarLayout.LayoutParams layoutParams =
                (AppBarLayout.LayoutParams) toolbarChild.getLayoutParams();

        if (scrollable) {
            // Scroll plus exit-until-collapsed lets the header scroll away with the list until
            // only its minimum height remains.
            layoutParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
        } else {
            // Zero clears every flag, pinning the header in place.
            layoutParams.setScrollFlags(0);
        }

        // Setting the params again is what applies the new flags to the child.
        toolbarChild.setLayoutParams(layoutParams);
    }

    /**
     * 更新我的排名信息
     * @param rankList 包含排名信息的用户列表
     */
    private void updateMyRanking(List<RankingBean> rankList) {
        // -1 means not found. Shown ranks are 1-based, so an entry at index 4 is displayed as rank
        // 5.
        int myRankIndex = -1;
        int myLevel = 0;

        for (int i = 0; i < rankList.size(); i++) {
            // Compares the stored user id with each entry's idNum, not its userId; the first match
            // wins.
            if (UserPrefs.getUserId() == rankList.get(i).getIdNum()) {
                myRankIndex = i;
                myLevel = rankList.get(i).getLevel();
                break;
            }
        }

        if (myRankIndex == -1) {
            tvMyRanking.setText("我的排名：未上榜");
            tvMyRankingNumber.setVisibility(View.GONE);
        } else {
            tvMyRanking.setText("我的排名：" + (myRankIndex + 1));
            tvMyRankingNumber.setVisibility(View.VISIBLE);
            // Shows the level of the matched entry, not its rank.
            tvMyRankingNumber.setText("" + myLevel);
        }

        // The header is refreshed only from here, so every non-empty load passes through this
        // method.
        showTopThree(rankList);
    }


    private void initRankList() {
        adapter = new RankListAdapter();
        rvListView.setLayoutManager(new LinearLayoutManager(this));
        rvListView.setAdapter(adapter);

        // Only onItemClick acts; pet clicks and long clicks on list rows do nothing.
        adapter.setListener(new RankListAdapter.RankingItemListener() {
            @Override
            public void onPetClick(RankingBean bean, int position) {

            }

            @Override
            public void onItemClick(RankingBean bean, int position) {
                if (bean != null) {
                    UserHomePageActivity.startWithIdNum(
                            AdoptRankActivity.this,bean.getUserId() , bean.getIdNum());
                }
            }

            @Override
            public void onItemLongClick(RankingBean bean, int position) {

            }
        });

        // 加载排行榜数据
        mPresenter.loadRank();
    }

    /**
     * Sets up header sizing, the date, the refresh indicator style and the app-bar listener that
     * gates refresh.
     */
    private void initViews() {
        // 调整背景图尺寸
        adoptRankTopBg.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed first so this runs once. The setLayoutParams call below causes another
                // layout pass, which would otherwise call this listener again.
                adoptRankTopBg.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) adoptRankTopBg.getLayoutParams();
                float width = adoptRankTopBg.getWidth();
                // Height is the measured width divided by the constant. For example, a width of
                // 1080 px gives (int)(1080 / 0.866050798258) = 1247 px.
                param.height = (int) (width / 0.866050798258f);
                adoptRankTopBg.setLayoutParams(param);
            }
        });
        // Uses the device's current date when the screen opens, not a date from the loaded data.
        tvData.setText(TimeUtils.formatDate(TimeUtils.now(), "yyyy年MM月dd日"));
        // 设置刷新按钮的样式
        srlLayout.setProgressBackgroundColorSchemeResource(R.color.white);
        srlLayout.setColorSchemeResources(R.color.colorPrimary);
        // true scales the indicator as it is pulled, and 120 is the end offset in pixels.
        srlLayout.setProgressViewEndTarget(true,120);
        // A refresh runs the same presenter load as the first load; showRankList stops the spinner
        // when the result arrives.
        srlLayout.setOnRefreshListener(this::refreshRankData);

        appbarLayout.addOnOffsetChangedListener(this::onAppBarOffsetChanged);
    }

    /**
     * 刷新排行榜
     */
    private void refreshRankData() {
        mPresenter.loadRank();
    }

    /**
     * AppBarLayout偏移监听回调，仅在顶部时允许下拉刷新
     */
    private void onAppBarOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // The offset is 0 when the bar is fully expanded and negative as it collapses. Refresh is
        // therefore allowed only at the very top, so a downward pull in the middle of the list
        // scrolls instead of refreshing.
        if (verticalOffset >= 0) {
            srlLayout.setEnabled(true);
        } else {
            srlLayout.setEnabled(false);
        }
    }

    /**
     * 隐藏刷新按钮
     */
    private void hideRefreshing() {
        // Tolerates a null field, and calls setRefreshing only while a refresh is actually
        // showing.
        if (srlLayout != null && srlLayout.isRefreshing()) {
            srlLayout.setRefreshing(false);
        }
    }


    /**
     * 显示前三名
     */
    private void showTopThree(List<RankingBean> rankList) {
        // 非空判断
        if (rankList.size() > 0) {
            // Slot 1 shows index 0. The else branch uses INVISIBLE rather than GONE, so an empty
            // slot keeps its space and the header does not shift.
            rankPets1.setVisibility(View.VISIBLE);
            rankUserHead1.setVisibility(View.VISIBLE);
            rankUserName1.setVisibility(View.VISIBLE);
            rankNum1.setVisibility(View.VISIBLE);
            // Errors while binding the avatar or pet image are printed and skipped, so the name,
            // level and click handlers below are still set.
            try {
                rankUserHead1.bindData(rankList.get(0).getAvatar(),
                        rankList.get(0).getAvatarPendant(),
                        rankUserHead1,
                        HeadPendantRelativeLayout.ViewType.linearLayout);
                // Without a handbook, a fixed default drawable replaces the animated pet image.
                if (rankList.get(0).getHandbook() != null) {
                    // gif 宠物图片
                    new PetImageLoader().load(this, ImageLoader.toFullUrl(rankList.get(0).getHandbook().getDynamicImage()), rankPets1);
                } else {
                    rankPets1.setImageResource(R.drawable.ic_farm_pet_def_w);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            rankUserName1.setText(rankList.get(0).getDisplayName());

            setLevelText(rankNum1, rankList.get(0).getLevel());

            // Listeners are replaced on every load, so a tap always uses the entry from the latest
            // list.
            bindRankItemClick(rank1Layout, rankList.get(0).getUserId(), rankList.get(0).getIdNum());
            bindPetClick(rankPets1, rankList.get(0));
        } else {
            rankPets1.setVisibility(View.INVISIBLE);
            rankUserHead1.setVisibility(View.INVISIBLE);
            rankUserName1.setVisibility(View.INVISIBLE);
            rankNum1.setVisibility(View.INVISIBLE);
        }

        // Slot 2 shows index 1 and follows the same steps as slot 1.
        if (rankList.size() > 1) {
            rankPets2.setVisibility(View.VISIBLE);
            rankUserHead2.setVisibility(View.VISIBLE);
            rankUserName2.setVisibility(View.VISIBLE);
            rankNum2.setVisibility(View.VISIBLE);
            try {
                rankUserHead2.bindData(rankList.get(1).getAvatar(),
                        rankList.get(1).getAvatarPendant(),
                        rankUserHead2,
                        HeadPendantRelativeLayout.ViewType.linearLayout);
                if (rankList.get(1).getHandbook() != null) {
                    new PetImageLoader().load(this, ImageLoader.toFullUrl(rankList.get(1).getHandbook().getDynamicImage()), rankPets2);
                } else {
                    rankPets2.setImageResource(R.drawable.ic_farm_pet_def_w);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            rankUserName2.setText(rankList.get(1).getDisplayName());

            setLevelText(rankNum2, rankList.get(1).getLevel());

            bindRankItemClick(rank2Layout, rankList.get(1).getUserId(), rankList.get(1).getIdNum());
            bindPetClick(rankPets2, rankList.get(1));
        } else {
            rankPets2.setVisibility(View.INVISIBLE);
            rankUserHead2.setVisibility(View.INVISIBLE);
            rankUserName2.setVisibility(View.INVISIBLE);
            rankNum2.setVisibility(View.INVISIBLE);
        }

        // Slot 3 shows index 2 and follows the same steps as slot 1.
        if (rankList.size() > 2) {
            rankPets3.setVisibility(View.VISIBLE);
            rankUserHead3.setVisibility(View.VISIBLE);
            rankUserName3.setVisibility(View.VISIBLE);
            rankNum3.setVisibility(View.VISIBLE);
            try {
                rankUserHead3.bindData(rankList.get(2).getAvatar(),
                        rankList.get(2).getAvatarPendant(),
                        rankUserHead3,
                        HeadPendantRelativeLayout.ViewType.linearLayout);
                if (rankList.get(2).getHandbook() != null) {
                    new PetImageLoader().load(this, ImageLoader.toFullUrl(rankList.get(2).getHandbook().getDynamicImage()), rankPets3);
                } else {
                    rankPets3.setImageResource(R.drawable.ic_farm_pet_def_w);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            rankUserName3.setText(rankList.get(2).getDisplayName());

            setLevelText(rankNum3, rankList.get(2).getLevel());

            bindRankItemClick(rank3Layout, rankList.get(2).getUserId(), rankList.get(2).getIdNum());
            bindPetClick(rankPets3, rankList.get(2));
        } else {
            rankPets3.setVisibility(View.INVISIBLE);
            rankUserHead3.setVisibility(View.INVISIBLE);
            rankUserName3.setVisibility(View.INVISIBLE);
            rankNum3.setVisibility(View.INVISIBLE);
        }

        // With more than three entries, the header may scroll away. With three or fewer, the
        // no-data text shows and the header is pinned; for example, 3 entries give listNoData
        // visible and scroll flags 0.
        if (rankList.size() > 3) {
            listNoData.setVisibility(View.GONE);
            setAppBarScrollable(true);
        } else {
            listNoData.setVisibility(View.VISIBLE);
            setAppBarScrollable(false);
        }


    }

    /**
     * 设置等级文字
     */
    private void setLevelText(TextView numberLevelTv, int level) {
        // Used for all three header slots so the level label reads the same in each.
        numberLevelTv.setText("等级：" + level);
    }

    /**
     * Starts the screen with no extras; nothing here reads intent data.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, AdoptRankActivity.class));
    }

    /**
     * 排名item单击事件
     */
    private void bindRankItemClick(LinearLayout itemView, final int userId, final int idNum) {
        itemView.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                // An idNum of 0 shows a toast and does not open a home page.
                if (idNum == 0) {
                    ToastUtils.show("用户已注销");
                    return;
                }
                UserHomePageActivity.startWithIdNum(AdoptRankActivity.this, userId, idNum);
            }
        });
    }

    /**
     * 宠物图片点击事件
     */
    private void bindPetClick(GifImageView view, final RankingBean bean) {
        view.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                // The pet image uses the same rule as the slot layout: no action for a null entry
                // or an idNum of 0.
                if (bean == null) return;
                if (bean.getIdNum() == 0) {
                    ToastUtils.show("用户已注销");
                    return;
                }
                UserHomePageActivity.startWithIdNum(AdoptRankActivity.this, bean.getUserId(), bean.getIdNum());
            }
        });
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        // Fails fast on null instead of handing null on to ArmsUtils.
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @OnClick({R.id.title_back})
    public void onClick(View v) {
        if (v.getId() == R.id.title_back) {
            // Plays a sound before closing the screen.
            getSoundTwo();
            killMyself();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and connects title_back to onClick through
        // AdoptRankActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    public void showLoading() {
        showDialog();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Offsets content for the status bar using needOffsetView.
        setStatusBar(needOffsetView);
        initViews();
        // Runs last because it ends by requesting data, and the views and refresh listeners set up
        // by initViews should already be in place.
        initRankList();
    }

    @Override
    public void showRankList(List<RankingBean> rankList) {
        hideRefreshing();
        // A null or empty result only stops the spinner; the previous list, header and my-rank
        // text stay unchanged.
        if (rankList != null && rankList.size() > 0) {
            adapter.setData2(rankList);
            // 我的排名
            updateMyRanking(rankList);
        }
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the Dagger component from the app component and this activity, then injects into
        // the activity.
        DaggerAdoptRankComponent
                .builder()
                .appComponent(appComponent)
                .activity(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // The inflated layout must contain every id looked up in AdoptRankActivity_ViewBinding.
        return R.layout.activity_adopt_rank;
    }


    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void hideLoading() {
        hideDialog();
    }
}
