/*
 * Fills the rows of a level bottom popup from LevelBottomPopupBean items. Each row shows the
 * action name, the daily limit, the normal and member EXP per action, and how much larger the
 * member EXP is as a percentage of the normal EXP. onCreateViewHolder saves the context and
 * inflates one layout per row. Binding does no click handling, and a listener can be stored
 * through setLevelPopupListener.
 */
package com.normedex.diy.mvp.ui.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.normedex.diy.mvp.ui.listener.OnItemClickListener;

import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.entity.LevelBottomPopupBean;
import com.normedex.diy.widget.recycler.BaseAdapter;

import java.math.BigDecimal;

/**
 * 等级底部弹窗适配器
 */
public class LevelBottomPopupAdapter extends BaseAdapter<LevelBottomPopupAdapter.LevelBottomPopupsViewHolder, LevelBottomPopupBean> {

    private OnItemClickListener levelPopupListener;

    public LevelBottomPopupAdapter() {
    }


    @Override
    public int getItemCount() {
        return getData().size();
    }

    @Override
    public void onBindViewHolder(@NonNull LevelBottomPopupsViewHolder viewHolder, @SuppressLint("RecyclerView") int i) {
        // A null entry leaves the recycled holder's texts as they were.
        LevelBottomPopupBean data = getData().get(i);
        if (data != null) {
            // An exception while filling a row stops the remaining texts from being set for that
            // row and is only printed.
            try {
                viewHolder.nameText.setText(data.getName());
                // The texts are built with String.format, so the %d placeholders need integer
                // values from the bean getters.
                viewHolder.limitText.setText(String.format("每日上限：%d", data.getDayLimit()));
                viewHolder.expText.setText(String.format("%dEXP/次", data.getExp()));
                viewHolder.vipExpText.setText(String.format("%dEXP/次", data.getVipExp()));

                // 会员经验相对普通经验的提升百分比
                if (data.getExp() == 0) {
                    // exp 0 is handled before the division because BigDecimal reports division by
                    // zero as an ArithmeticException.
                    viewHolder.percentageText.setText("");
                } else {
                // ROUND_DOWN rounds toward zero, negatives included. For example, exp 10 and
                // vipExp 7 give -0.300, shown as "-30.0%".
                double percentage = new BigDecimal(data.getVipExp() - data.getExp()).divide(new BigDecimal(data.getExp()), 3, BigDecimal.ROUND_DOWN)
                        .multiply(new BigDecimal(100)).doubleValue();

                // The quotient is truncated to 3 decimals and then multiplied by 100. So exp 10
                // and vipExp 15 give 0.500, shown as "50.0%", and 3 and 5 give 0.666, shown as
                // "66.6%". exp 0 has no percentage and clears the percentage text.
                viewHolder.percentageText.setText( percentage+"%");
                }


            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @NonNull
    @Override
    public LevelBottomPopupsViewHolder onCreateViewHolder(@NonNull ViewGroup viewHolder, int i) {
        // Saved in the shared mContext field before inflating.
        mContext = viewHolder.getContext();
        View itemView = LayoutInflater.from(viewHolder.getContext()).inflate(R.layout.item_level_bottom_popup, viewHolder, false);
        return new LevelBottomPopupsViewHolder(itemView);
    }

    /**
     * Holds the five text views of one row from item_level_bottom_popup.
     */
    public static class LevelBottomPopupsViewHolder extends RecyclerView.ViewHolder {
        public TextView limitText;
        public TextView nameText;
        public TextView expText;
        public TextView vipExpText;
        public TextView percentageText;

        public LevelBottomPopupsViewHolder(@NonNull View itemView) {
            super(itemView);

            limitText = itemView.findViewById(R.id.tv_limit);
            nameText = itemView.findViewById(R.id.tv_name);
            expText = itemView.findViewById(R.id.tv_exp);

            vipExpText = itemView.findViewById(R.id.tv_vip_exp);
            percentageText = itemView.findViewById(R.id.tv_percentage);

        }
    }

    public void setLevelPopupListener(OnItemClickListener levelPopupListener) {
        // Stored as given and not used in binding.
        this.levelPopupListener = levelPopupListener;
    }
}
