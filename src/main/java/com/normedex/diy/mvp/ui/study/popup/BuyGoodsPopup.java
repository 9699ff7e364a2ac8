/*
 * Bottom popup that shows one goods item with its gold price and a buy row, in one of two modes
 * fixed at construction. In notice mode it shows the item's name and description and, when the
 * item has a path, streams the audio with a MediaPlayer; once the player is prepared, a Timer task
 * posts to a Handler every second so the progress bar is updated in whole seconds. Otherwise it
 * fills a horizontal list from StudyDataManager's goods list, preselects the first entry, and lets
 * a tapped entry replace the current goods and price. Tapping the gold row compares goldPrice with
 * the user's gold count from UserPrefs, then shows a TipDialog or passes the goods to onBuy.
 * Dismissal releases the player, cancels the timer and notifies the callback.
 */
package com.normedex.diy.mvp.ui.study.popup;

import android.content.Context;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.sharedp.UserPrefs;
import com.normedex.diy.mvp.ui.study.adapter.PlayDurAdapter;
import com.normedex.diy.mvp.ui.study.entity.GoodsBean;
import com.normedex.diy.mvp.ui.study.utils.StudyDataManager;
import com.normedex.diy.utils.ImageLoader;
import com.normedex.diy.utils.TipDialog;

import com.normedex.diy.mvp.ui.listener.ItemClickListener;

import com.normedex.diy.mvp.ui.listener.ViewClickListener;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class BuyGoodsPopup extends BottomPopupView implements View.OnClickListener {

    /**
     * Set through setCallBack and read on each event, and every use is null-checked, so the popup
     * still works without it.
     */
    BuyGoodsCallback callback;

    /**
     * The item that onBuy receives. In list mode it starts as the first list entry and is replaced
     * on each tap.
     */
    private GoodsBean goods;
    private boolean isNoticeMode;
    /**
     * Rounded gold price of goods. A price that fails to parse leaves the previous value, which is
     * 0 at first.
     */
    private int goldPrice = 0;

    private LinearLayout llBgLayout;
    private LinearLayout llGold;
    private TextView tvCommodityName, tvCommodityDesc, tvGold;

    // 白噪音
    private LinearLayout llNotice;
    private TextView tvNoticeName;
    private ImageView ivPlay;
    private ProgressBar barProgress;

    // 时长选择
    private LinearLayout llNumber;
    private RecyclerView rvDurList;

    // 时长列表
    private PlayDurAdapter durAdapter;

    /**
     * Created only by preparePlayer, so it stays null in list mode or when the item has no path.
     */
    private MediaPlayer player;//播放器
    /**
     * Created together with the player, and startProgressTimer schedules on it, so preparePlayer
     * must run first.
     */
    private Timer timer = null;
    private TimerTask progressTask = null;
    /**
     * The Timer thread only posts message 0 here, so the progress bar is touched on this handler's
     * looper thread and not on the timer thread.
     */
    private Handler progressHandler = null;

    /**
     * Stores only the goods and the mode. The views do not exist until onCreate(), so nothing is
     * displayed yet.
     */
    public BuyGoodsPopup(@NonNull Context context, GoodsBean goodsBean, int startHour, boolean isNoticeMode) {
        super(context);
        this.goods = goodsBean;
        this.isNoticeMode = isNoticeMode;
    }

    /**
     * Schedules the task at once and then every 1000 ms. The handler sets progress to the position
     * in whole seconds, e.g. 65400 ms gives 65.
     */
    private void startProgressTimer() {
        progressTask = new TimerTask() {
            @Override
            public void run() {
                // The player is nulled on dismiss or destroy, and this check stops a late tick
                // from touching it.
                if (player == null) {
                    return;
                }
                try {
                    if (player.isPlaying()) {
                        progressHandler.sendEmptyMessage(0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        progressHandler = new Handler() {
            @Override
            public void handleMessage(Message message) {
                try {
                    barProgress.setProgress(player.getCurrentPosition() / 1000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        timer.schedule(progressTask, 0, 1000);
    }

    /**
     * The path is turned into the data source URL through ImageLoader.getImageUrl. prepareAsync
     * returns at once, and the play button and the progress max are only set in onPrepared.
     */
    private void preparePlayer(String path) {
        player = new MediaPlayer();
        timer = new Timer();
        try {
            player.setDataSource(ImageLoader.getImageUrl(path));
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.prepareAsync();
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // The max is in seconds, e.g. a duration of 180500 ms gives 180, the same unit
                    // the progress updates use.
                    barProgress.setMax(player.getDuration() / 1000);
                    ivPlay.setVisibility(View.VISIBLE);
                    startProgressTimer();
                }
            });

            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Fills the bar to its max and resets the icon to play, then reports the
                    // player's current state to the callback.
                    barProgress.setProgress(player.getDuration() / 1000);
                    ivPlay.setImageResource(R.drawable.study_ic_notice_play);
                    if (callback != null) {
                        callback.onPlayStateChanged(player.isPlaying());
                    }
                }
            });
        } catch (IOException e) {
            // If setDataSource throws, no listener is attached, so ivPlay's visibility stays as
            // the layout sets it.
            e.printStackTrace();
        }
        // The icon follows the player's state at this point, which is before preparation
        // completes.
        if (player.isPlaying()) {
            ivPlay.setImageResource(R.drawable.study_ic_notice_pause);
        } else {
            ivPlay.setImageResource(R.drawable.study_ic_notice_play);
        }
    }

    private void initViews() {
        llGold = findViewById(R.id.ll_gold);

        tvCommodityName = findViewById(R.id.tv_commodity_name);
        tvCommodityDesc = findViewById(R.id.tv_commodity_desc);
        tvGold = findViewById(R.id.tv_gold);

        llNotice = findViewById(R.id.ll_notice);
        llNumber = findViewById(R.id.ll_number);
        tvNoticeName = findViewById(R.id.tv_notice_name);
        ivPlay= findViewById(R.id.iv_play);
        barProgress = findViewById(R.id.bar_progress);

        rvDurList = findViewById(R.id.rv_dur_list);
        llBgLayout = findViewById(R.id.ll_bg_layout);
        // In landscape the background is narrowed to half the app width, e.g. 2400 gives 1200.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ((RelativeLayout.LayoutParams) llBgLayout.getLayoutParams()).width = (XPopupUtils.getAppWidth(getContext()) / 2);
        }

        durAdapter = new PlayDurAdapter();
        RecyclerView.LayoutManager layoutManager2 = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        rvDurList.setLayoutManager(layoutManager2);
        rvDurList.setAdapter(durAdapter);
        // A tapped entry becomes the goods to buy. A price of "12.5" rounds to 13, a non-numeric
        // price is shown as raw text, and a null item is ignored.
        durAdapter.setListener(new ItemClickListener<GoodsBean>() {
            @Override
            public void onItemClick(GoodsBean item, int position) {
                if (item != null) {
                    goods = item;
                    try {
                        Double price = Double.parseDouble(goods.getPrice());
                        goldPrice = (int) Math.round(price);
                        tvGold.setText(goldPrice + "");
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        tvGold.setText(item.getPrice());
                    }
                }
            }
        });

        // Gold-row taps go to onClick, which runs the balance check.
        llGold.setOnClickListener(this);
    }

    /**
     * Uses ivPlay, so it must run after initViews. A tap on rl_buy_goods dismisses the popup.
     */
    private void bindListeners() {
        findViewById(R.id.rl_buy_goods).setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                dismiss();
            }
        });
        ivPlay.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                // The icon is switched before pause or start. After start, the progress is synced
                // at once instead of waiting for the next timer tick.
                if (player.isPlaying()) {
                    ivPlay.setImageResource(R.drawable.study_ic_notice_play);
                    player.pause();
                } else {
                    ivPlay.setImageResource(R.drawable.study_ic_notice_pause);
                    player.start();
                    barProgress.setProgress(player.getCurrentPosition() / 1000);
                }

                // The callback receives the state after the toggle.
                if (callback != null) {
                    callback.onPlayStateChanged(player.isPlaying());
                }
            }
        });
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Views must be found before the mode-specific filling below, and bindListeners runs last.
        initViews();

        // Exactly one of the two sections is shown, chosen by the mode.
        llNotice.setVisibility(isNoticeMode ? View.VISIBLE : View.GONE);
        llNumber.setVisibility(isNoticeMode ? View.GONE : View.VISIBLE);

        if (isNoticeMode) {
            // 白噪音模式
            if (goods != null) {
                tvCommodityName.setText("白噪音");
                tvNoticeName.setText(goods.getName());
                // A null or empty path creates no player.
                if (goods.getPath() != null && goods.getPath().length() > 0) {
                    preparePlayer(goods.getPath());
                }
                tvCommodityDesc.setText(goods.getDesc());

                try {
                    Double price = Double.parseDouble(goods.getPrice());
                    goldPrice = (int) Math.round(price);
                    tvGold.setText(goldPrice + "");
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    tvGold.setText(goods.getPrice());
                }
            }
        } else {
            // 黑胶唱片机模式
            tvCommodityName.setText("黑胶唱片机");
            // If the list is null, the list is left empty and goods keeps the constructor's value.
            if (StudyDataManager.getInstance().getGoodsList() != null) {
                durAdapter.setData2(StudyDataManager.getInstance().getGoodsList());

                if (StudyDataManager.getInstance().getGoodsList().size() > 0) {
                    // The first entry is preselected so a purchase works without a tap. It is cast
                    // because the list's element type is not GoodsBean here.
                    goods = (GoodsBean) StudyDataManager.getInstance().getGoodsList().get(0);
                    try {
                        Double price = Double.parseDouble(goods.getPrice());
                        goldPrice = (int) Math.round(price);
                        tvGold.setText(goldPrice + "");
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        tvGold.setText(goods.getPrice());
                    }
                }
            }
        }
        bindListeners();
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        // Nulling after release makes the later onDestroy skip a second release.
        if (player != null) {
            player.release();
            player = null;
        }
        if (timer != null) {
            // Cancelling the timer stops the progress task from firing after dismissal.
            timer.cancel();
        }
        if (callback != null) {
            callback.dismiss();
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_study_buy_goods_layout;
    }

    @Override
    protected int getMaxHeight() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return (XPopupUtils.getAppHeight(getContext()));
        } else {
            // Portrait gets 75% of the XPopupUtils.getAppHeight value, e.g. 2000 gives 1500; landscape gets all of
            // it.
            return (int) (XPopupUtils.getAppHeight(getContext()) * .75f);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_cancel) {
            dismiss();
        } else if (v.getId() == R.id.ll_gold) {
            // 购买商品
            if (callback != null) {
                // E.g. a price of 30 with 20 gold shows the TipDialog, while 30 against 30 calls
                // onBuy. Without a callback the tap does nothing.
                if (goldPrice > UserPrefs.getInstance().getGoldCount()) {
                    new TipDialog().show(getContext(), "喵爪不足" + (goldPrice) + "个，无法购买", isNoticeMode ? 17 : 18);
                } else {
                    callback.onBuy(goods);
                }
            }
        }
    }

    /**
     * Also releases the player here. Nulling it in both places means only the first of onDismiss() and
     * onDestroy releases it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (player != null) {
            player.release();
            player = null;
        }
    }

    public void setCallBack(BuyGoodsCallback callBack) {
        this.callback = callBack;
    }

    /**
     * onPlayStateChanged fires after a play toggle or on completion, and dismiss fires from
     * onDismiss.
     */
    public interface BuyGoodsCallback {
        void onBuy(GoodsBean goods);
        void onPlayStateChanged(boolean isPlaying);
        void dismiss();
    }
}
