/*
 * Shows a bottom popup listing the goods passed in by the caller's map in a three-column grid. It
 * keeps only the items whose getIsExt() is 0 and shows their count and total price. Tapping an
 * item removes it and tells the listener the item's category id; the popup closes once nothing is
 * left. The purchase button sends the remaining ids and a freshly summed price, then dismisses.
 * ButterKnife fills the four view fields in onCreate, before any of them are used.
 */
package com.normedex.diy.mvp.ui.study.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lxj.xpopup.core.BottomPopupView;
import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.study.adapter.ReloadGoodsAdapter;
import com.normedex.diy.mvp.ui.study.entity.ReloadGoodsBean;
import com.normedex.diy.utils.DensityUtils;
import com.normedex.diy.widget.recycler.ReDecorationUtils;

import com.normedex.diy.mvp.ui.listener.ViewClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsBuyPopup extends BottomPopupView {

    @BindView(R.id.rv_purchase_list)
    RecyclerView rvPurchaseList;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_purchase)
    TextView tvPurchase;

    private ReloadGoodsAdapter goodsAdapter;
    private int totalPrice = 0;
    private int itemWidth = 0;
    /**
     * Each value is cast to ReloadGoodsBean in onCreate; the caller's map replaces this default in
     * the constructor.
     */
    private Map<Integer, Object> goodsMap = new HashMap<>();
    private List<ReloadGoodsBean> selectedGoods = new ArrayList<>();
    private PurchaseListener listener;
    public GoodsBuyPopup(@NonNull Context context, Map<Integer, Object> map, PurchaseListener listener) {
        super(context);
        this.goodsMap = map;
        this.listener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_study_reload_goods_buy;
    }

    /**
     * 计算 item 显示宽度：屏幕宽度减去 90dp，再按列数（3列）平均分配
     */
    @Override
    protected void onCreate() {
        super.onCreate();
        // Must run before the RecyclerView and the summary views are touched, since those fields
        // are null until bound.
        ButterKnife.bind(this);
        // 计算 item 的显示宽度，供 Adapter 使用
        itemWidth = (DensityUtils.getScreenWidth(getContext()) - DensityUtils.dp2px(90)) / 3;
        goodsAdapter = new ReloadGoodsAdapter(itemWidth, true);
        rvPurchaseList.setLayoutManager(new GridLayoutManager(getContext(), 3));
        ReDecorationUtils.addGridSpacing(rvPurchaseList, DensityUtils.dip2px(getContext(), 10), 3, true);
        rvPurchaseList.setAdapter(goodsAdapter);

        // 取出所有商品数据
        for (Integer keys : goodsMap.keySet()) {
            // A null value is skipped; a value of another type would make this cast throw.
            ReloadGoodsBean goodsItem = (ReloadGoodsBean) goodsMap.get(keys);
            if (goodsItem != null) {
                // 只保留状态为 0 的商品
                if (goodsItem.getIsExt() == 0) {
                    selectedGoods.add(goodsItem);
                    // The total covers only the items that are kept; for example, kept prices 30
                    // and 20 give 50.
                    totalPrice += goodsItem.getPrice();// 累计总价格
                }
            }
        }

        goodsAdapter.setData2(selectedGoods);
        updateSummary();
        // 设置商品 item 点击监听：移除商品并刷新界面
        goodsAdapter.setPositionListener(new ReloadGoodsAdapter.OnGoodsPositionClickListener() {
            @Override
            public void onGoodsPositionClick(ReloadGoodsBean item, int position) {
                if (item != null) {
                    try {
                        //移除选中的商品
                        if (listener != null) {
                            // The listener gets the category id, the key the caller keeps the pick under.
                            listener.onRemove(item.getCategoryId());
                        }

                        // Removes the same position from selectedGoods and from the adapter data,
                        // then recomputes the total from the adapter data.
                        selectedGoods.remove(position);
                        goodsAdapter.getData().remove(position);
                        goodsAdapter.notifyItemRemoved(position);
                        totalPrice = getTotalPrice();
                        // When the last item is removed the popup closes and the summary is not
                        // refreshed.
                        if (goodsAdapter.getData().size() < 1) {
                            // 关闭弹窗
                            dismiss();
                        } else {
                            // 更新总价和总件数显示
                            updateSummary();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        // 点击"立即购买"按钮：通知外部购买已选商品
        findViewById(R.id.tv_purchase).setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                if (listener != null) {
                    // The price is summed again from the adapter data rather than read from the
                    // totalPrice field.
                    listener.onPurchase(getSelectedIds(), getTotalPrice());
                }
                dismiss();
            }
        });
        findViewById(R.id.iv_close).setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * 计算当前商品的总价格
     */
    private int getTotalPrice() {
        // This local variable shadows the field, and the field is not changed here; the callers
        // decide whether to store the result.
        int totalPrice = 0;
        if (goodsAdapter != null && goodsAdapter.getData().size() > 0) {
            for (ReloadGoodsBean item : goodsAdapter.getData()) {
                totalPrice = totalPrice + item.getPrice();
            }
        }
        return totalPrice;
    }

    /**
     * 收集所有选中商品的 ID 列表
     */
    private List<Integer> getSelectedIds() {
        List<Integer> selectedIds = new ArrayList<>();
        if (goodsAdapter != null && goodsAdapter.getData().size() > 0) {
            for (ReloadGoodsBean item : goodsAdapter.getData()) {
                selectedIds.add(item.getId());
            }
        }
        return selectedIds;
    }
    private void updateSummary() {
        try {
            // The count comes from selectedGoods and the amount from the totalPrice field, so both
            // have to be updated before this is called.
            tvNumber.setText("共" + selectedGoods.size() + "件");
            tvMoney.setText(totalPrice + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public interface PurchaseListener {
        void onPurchase(List<Integer> selectedIds, int price);
        void onRemove(int selectedId);
    }
}
