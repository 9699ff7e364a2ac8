/*
 * Shows a popup for choosing a white-noise track and reports how many player minutes remain. The
 * two-column list is fed by the host through MusicCallback: refresh and load-more ask for data,
 * and the host answers with updateList. The current pick is shared through the StudyDataManager
 * singleton, which seeds the adapter on create and is rewritten on each pick. setCallBack has to
 * be called before the popup is created, since onCreate sends the first onLoadData request only
 * when a callback is already set.
 */
package com.normedex.diy.mvp.ui.study.popup;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.study.adapter.NoiseAdapter;
import com.normedex.diy.mvp.ui.study.entity.GoodsBean;
import com.normedex.diy.mvp.ui.study.entity.PlayerBean;
import com.normedex.diy.mvp.ui.study.utils.StudyDataManager;
import com.normedex.diy.utils.ImageLoader;
import com.normedex.diy.utils.TimeUtils;
import com.normedex.diy.widget.recycler.BSRecyclerViewLayout;

import java.util.ArrayList;
import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

public class MusicPopup extends BasePopupView
{
    public interface MusicCallback
    {
        void onBuyDuration();

        void onLoadData(boolean isReset);

        /**
         * isPlaying is false when the tapped track was already selected and has just been cleared;
         * path is ImageLoader.getUrl of the item's path.
         */
        void onNoiseSelected(int id, String path, boolean isPlaying);

        void onNoiseItemChanged(GoodsBean item, int position);
    }
    @BindView(R.id.iv_cd)
    ImageView ivCd;
    @BindView(R.id.tv_cd_name)
    TextView tvCdName;
    @BindView(R.id.tv_cd_duration)
    TextView tvCdDuration;
    @BindView(R.id.tv_buy_duration)
    TextView tvBuyDuration;
    @BindView(R.id.whiteNoiseList)
    BSRecyclerViewLayout whiteNoiseList;
    @BindView(R.id.ll_bg_layout)
    LinearLayout llBgLayout;
    @BindView(R.id.rl_music_base)
    RelativeLayout rlMusicBase;
    private NoiseAdapter adapter;
    /**
     * Null until set; with no player, the remaining-time check before a pick is skipped.
     */
    private PlayerBean playerBean;
    private MusicCallback callback;

    public MusicPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate()
    {
        super.onCreate();
        // Binding must come before setCdValue, which writes to the bound text views.
        ButterKnife.bind(this);
        setCdValue(StudyDataManager.getInstance().getPlayer());
        adapter = new NoiseAdapter(new NoiseAdapter.NoiseListener()
        {
            @Override
            public void onGoodsSelected(GoodsBean item)
            {
                // Picks are blocked once fewer than one minute remains, e.g. 0 shows a confirm
                // popup and nothing else changes.
                if (playerBean != null &&
                        playerBean.getRemainingMinute() < 1)
                {
                    new XPopup
                            .Builder(getContext())
                            .asCustom(new CommonConfirmPopup(getContext(), "播放器时长使用完啦，请先购买播放时长", "确定", null))
                            .show();
                    return;
                }

                if(callback != null && item != null){
                    // Single-element array so the branches below can set the value; only the first
                    // element of the adapter's goods is compared.
                    final boolean[] isPlaying = {true};
                    List<GoodsBean> wall = new ArrayList();
                    wall.add(item);

                    // Toggle: with goods [id 5], tapping id 5 empties the selection and reports
                    // isPlaying false; tapping id 7 replaces it with [7] and reports true, as does
                    // any tap on an empty selection.
                    if(adapter.getGoods().size() > 0){
                        if(adapter.getGoods().get(0).getId() == item.getId()) {
                            adapter.setGoods(new ArrayList<>());
                            isPlaying[0] = false;
                        }else{
                            adapter.setGoods(wall);
                        }
                    }else{
                        adapter.setGoods(wall);
                    }
                    // The shared manager gets the same selection the adapter now shows, so a popup
                    // created later starts with it.
                    StudyDataManager.getInstance().setSelectedNoise(isPlaying[0] ? wall : new ArrayList<GoodsBean>());
                    adapter.notifyDataSetChanged();
                    callback.onNoiseSelected(item.getId(), ImageLoader.getUrl(item.getPath()), isPlaying[0]);
                }
            }

            @Override
            public void onGoodsUnpurchased(GoodsBean bean, int pos) {
                if(callback != null && bean != null)
                {
                    callback.onNoiseItemChanged(bean, pos);
                }
            }
        });
        whiteNoiseList.setLayoutManager(new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false));
        whiteNoiseList.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener()
        {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout)
            {
                if(callback != null)
                {
                    // Load-more asks for the next page (isReset false); refresh below asks for the
                    // first page again (true), matching how updateList appends or replaces.
                    callback.onLoadData(false);
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout)
            {
                if(callback != null)
                {
                    callback.onLoadData(true);
                }
            }
        });
        whiteNoiseList.setAdapter(adapter);

        // Restores the previous pick from the shared manager before the first data request goes
        // out.
        adapter.setGoods(StudyDataManager.getInstance().getSelectedNoise());

        if(callback != null)
        {
            callback.onLoadData(true);
        }

        // An empty listener makes this view clickable, so it consumes its own taps instead of
        // passing them on to the views behind it.
        findViewById(R.id.ll_bg_layout).setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
            }
        });
    }

    /**
     * playIndex indexes the adapter's data list, not the goods selection, and must be in range or
     * get throws.
     */
    public void markItemPlaying(int playIndex)
    {
        if(adapter != null)
        {
            GoodsBean record = adapter.getData().get(playIndex);
            record.setIsExt(1);
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * Replaces the list contents on reset, otherwise appends the new page to what is shown.
     */
    public void updateList(boolean isReset, List<GoodsBean> list){
        if(isReset)
        {
            whiteNoiseList.setData(list);
        }
        else
        {
            whiteNoiseList.appendData(list);
        }
    }

    /**
     * Portrait caps the height at 85% of XPopupUtils.getAppHeight, truncated. For example, 2000 gives 1700
     * and 1999 gives 1699.
     */
    @Override
    protected int getMaxHeight() {
        // Landscape uses the full app height with no cap.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return XPopupUtils.getAppHeight(getContext());
        } else {
            return (int) (XPopupUtils.getAppHeight(getContext()) * 0.85F);
        }
    }

    @Override
    protected int getInnerLayoutId() {
        return R.layout.popup_study_music_layout;
    }

    @OnClick({R.id.iv_close, R.id.tv_buy_duration, R.id.rl_music_base})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_buy_duration:
                if(callback != null)
                {
                    callback.onBuyDuration();
                }
                break;
            case R.id.rl_music_base:
                dismiss();
                break;
        }
    }

    public void setCallBack(MusicCallback callback) {
        this.callback = callback;
    }

    /**
     * Can be called again later to refresh the figures; a null player only clears playerBean and
     * leaves the views as they are.
     */
    public void setCdValue(PlayerBean player) {
        this.playerBean = player;
        if (this.playerBean != null)
        {
            tvCdName.setText("黑胶唱片机使用剩余时长");
            tvCdDuration.setText(TimeUtils.formatDuration(this.playerBean.getRemainingMinute()));
            // The buy button shows only when no time remains: 30 minutes hides it, 0 shows it.
            if (this.playerBean.getRemainingMinute() > 0) {
                tvBuyDuration.setVisibility(View.GONE);
            } else {
                tvBuyDuration.setVisibility(View.VISIBLE);
            }
        }
    }
}
