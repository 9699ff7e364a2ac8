/*
 * Shows a purchase dialog for one shop item and lets the user pick a quantity with minus and plus
 * buttons. Each change recomputes the total price as unit gold times count and swaps the buy
 * button for a recharge button when the total exceeds the user's gold. For food of type 1, plus is
 * refused once the granary cannot take another unit. Buying hands the count and total to the
 * callback; recharge opens the VIP screen; both then dismiss.
 */
package com.normedex.diy.mvp.ui.adoptPet.popup;

import android.app.Activity;
import com.normedex.diy.mvp.ui.sharedp.AppConfig;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.activity.VipActivity;
import com.normedex.diy.mvp.ui.adoptPet.entity.StoreBean;
import com.normedex.diy.mvp.ui.sharedp.UserPrefs;
import com.normedex.diy.utils.ToastUtils;
import com.normedex.diy.utils.ImageLoader;

import com.normedex.diy.mvp.ui.listener.ViewClickListener;

import com.normedex.diy.mvp.ui.listener.BuyCallback;

public class AdoptBuyPopup extends CenterPopupView {
    private ImageView lessView;
    private ImageView addView;
    private ImageView storeImageView;
    private TextView buyView;
    private TextView nameView;
    private TextView satietyTimeView;
    private TextView numView;
    private TextView noGoldView;
    private StoreBean storeBean;
    /**
     * Starts at 1 and is kept at 1 or more by decreaseCount.
     */
    private int count = 1;
    /**
     * Stays 0 when storeBean is null; otherwise it is set in onCreate and after every count
     * change.
     */
    private int totalPrice = 0;
    private BuyCallback callback;
    public AdoptBuyPopup(@NonNull Context context, StoreBean storeBean, BuyCallback callback) {
        super(context);
        this.storeBean = storeBean;
        this.callback = callback;
    }

    /**
     * Floors the count at 1: pressing minus at 1 computes 0 and resets it to 1, so a purchase
     * never has an empty count.
     */
    private void decreaseCount(View view) {
        count = count - 1;
        if (count == 0){
            count = 1;
        }
        numView.setText(count + "");
        updateBuyState();
    }
    /**
     * For food of type 1, the free space left after the current count must fit one more unit. With
     * a granary space of 100, a weight of 30 and a count of 2, that leaves 40, so the count
     * becomes 3; at 3 it leaves 10, which is less than 30, so a toast is shown and the count
     * stays.
     */
    private void increaseCount(View view) {
        // 粮食类：检查粮仓剩余容量
        if (storeBean != null && 1 == storeBean.getFoodType()){
            int leftNum = AppConfig.getInstance().getGranarySpace() - count * storeBean.getFoodWeight();
            if (leftNum < storeBean.getFoodWeight()){
                ToastUtils.show("不能再加了，粮仓已装不下了~", Gravity.CENTER);
                return;
            }else if (leftNum < 0 && Math.abs(leftNum) > storeBean.getFoodWeight()){
                ToastUtils.show("不能再加了，粮仓已装不下了~", Gravity.CENTER);
                return;
            }
        }
        count = count + 1;
        numView.setText(count + "");
        updateBuyState();
    }

    /**
     * With a unit gold of 20, a count of 3 and 50 gold owned, the total is 60, so buy is hidden,
     * recharge is shown and plus is disabled; minus stays enabled so the count can come back down.
     * INVISIBLE keeps both buttons' space in the layout.
     */
    private void updateBuyState(){
        if (storeBean != null){
            totalPrice = storeBean.getGold() * count;
            if (totalPrice > UserPrefs.getInstance().getGold()){
                buyView.setVisibility(View.INVISIBLE);
                noGoldView.setVisibility(View.VISIBLE);
                addView.setEnabled(false);
            }else {
                buyView.setVisibility(View.VISIBLE);
                noGoldView.setVisibility(View.INVISIBLE);
                addView.setEnabled(true);
            }
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_adopt_store_buy;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        storeImageView = findViewById(R.id.adopt_store_image);
        lessView = findViewById(R.id.adopt_store_less);
        addView = findViewById(R.id.adopt_store_add);
        buyView = findViewById(R.id.adopt_store_buy);
        noGoldView = findViewById(R.id.adopt_store_no_gold);
        nameView = findViewById(R.id.adopt_store_name);
        satietyTimeView = findViewById(R.id.adopt_store_satiety_time);
        numView = findViewById(R.id.adopt_store_num);

        numView.setText(count + "");
        if (storeBean != null){
            ImageLoader.getInstance().loadImage(getContext(), ImageLoader.toImageUrl(storeBean.getImage()), storeImageView,  R.drawable.ic_item_fang_def);
            nameView.setText(storeBean.getName());
            satietyTimeView.setText("饱腹值：+" + storeBean.getSatiety() + " 使用时长："
                    + "+" + storeBean.getEatMinute() + "分钟");
            // Only the price is computed here; the buy and recharge buttons keep their layout
            // visibility until a count change calls updateBuyState.
            totalPrice = storeBean.getGold() * count;
        }
        lessView.setOnClickListener(view -> decreaseCount(view));
        addView.setOnClickListener(view -> increaseCount(view));
        buyView.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                if (callback != null){
                    // The callback gets the count and price from the last update, not a fresh
                    // recomputation.
                    callback.onBuy(count, totalPrice);
                }
                dismiss();
            }
        });
        noGoldView.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                // The cast needs the popup to have been created with an Activity context.
                VipActivity.startActivity((Activity) getContext(),"充值中心");
                dismiss();
            }
        });

        // Closing notifies no callback.
        findViewById(R.id.img_popup_close).setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                dismiss();
            }
        });
    }
}
