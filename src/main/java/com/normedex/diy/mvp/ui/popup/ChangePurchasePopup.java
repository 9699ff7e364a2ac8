/*
 * Shows a bottom sheet that lists items to buy, all preselected, with a count and a total price.
 * onCreate sums the prices and hands the list to ChangePurchaseAdapter. Each checkbox change
 * reported by the adapter rebuilds selectedList and totalMoney from items, and the purchase button
 * passes both to OnPurchaseListener. items is shared with the adapter and changed in place through
 * setPurchaseSelect.
 */
package com.normedex.diy.mvp.ui.popup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.BottomPopupView;
import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.adapter.ChangePurchaseAdapter;
import com.normedex.diy.mvp.ui.entity.ChangeChildBean;
import com.normedex.diy.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import com.normedex.diy.mvp.ui.listener.ViewClickListener;

public class ChangePurchasePopup extends BottomPopupView {

    private Context context;
    OnPurchaseListener listener;
    private RecyclerView recyclerView;
    private TextView purchaseButton;
    private TextView numberView;
    private TextView moneyView;
    private ChangePurchaseAdapter adapter;
    /**
     * Holds the sum of the selected items' prices, each rounded on its own. Prices "1.5" and "1.5"
     * therefore give 2 + 2 = 4, not 3.
     */
    private long totalMoney = 0;
    private List<ChangeChildBean> selectedList = new ArrayList<>();
    private List<ChangeChildBean> items;

    public ChangePurchasePopup(@NonNull Context context, List<ChangeChildBean> items, OnPurchaseListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        this.items = items;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate() {
        super.onCreate();
        recyclerView = findViewById(R.id.rv_purchase_list);
        purchaseButton = findViewById(R.id.tv_purchase);
        moneyView = findViewById(R.id.tv_money);
        numberView = findViewById(R.id.tv_number);

        numberView.setText("共" + items.size() + "件");
        for (int i = 0; i < items.size(); i++) {
            // Every item starts selected, so the first total and selectedList cover the whole
            // list. Each price string is parsed with Double.valueOf.
            totalMoney += Math.round(Double.valueOf(items.get(i).getPrice()));
            items.get(i).setPurchaseSelect(true);
        }
        selectedList.addAll(items);
        adapter = new ChangePurchaseAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setData2(items);

        moneyView.setText(String.valueOf(totalMoney));

        adapter.setListener(new ChangePurchaseAdapter.OnPurchaseSelectListener() {
            @Override
            public void onPurchaseSelect(int position, boolean isChecked) {
                // The handler rebuilds the count and total from every item rather than adjusting
                // them by one, so repeated events for the same row give the same sums. Any
                // exception, such as a price that does not parse, is caught and printed.
                try {
                    items.get(position).setPurchaseSelect(isChecked);
                    totalMoney = 0;
                    selectedList.clear();
                    for (int i = 0; i < items.size(); i++) {
                        if (items.get(i).isPurchaseSelect()) {
                            selectedList.add(items.get(i));
                            totalMoney += Math.round(Double.valueOf(items.get(i).getPrice()));
                        }
                    }
                    numberView.setText("共" + selectedList.size() + "件");
                    moneyView.setText(String.valueOf(totalMoney));
                    // Only the toggled row is redrawn, since the other rows did not change.
                    adapter.notifyItemChanged(position);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        purchaseButton.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                // An empty selection shows a toast instead of calling listener, which must be
                // non-null here. The popup is not dismissed in either case.
                if (selectedList.size() == 0) {
                    ToastUtils.show("请选择购买的装饰");
                } else {
                    listener.onPurchase(selectedList, totalMoney);
                }
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_change_purchase;
    }

    /**
     * Receives selectedList itself, not a copy, together with totalMoney as computed above.
     */
    public interface OnPurchaseListener {
        void onPurchase(List<ChangeChildBean> items, long money);
    }
}
