/*
 * Lists coin or fish balance records, each showing a remark, a date, a signed amount with a
 * currency icon, and top and bottom connector lines. The type set through setType picks the icon
 * for every row and is read at bind time. Flags on each record decide whether the top line is
 * visible and which of two colour resources tints the bottom line.
 */
package com.normedex.diy.mvp.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.entity.GoldFWBean;
import com.normedex.diy.utils.TimeUtils;
import com.normedex.diy.widget.recycler.BaseAdapter;

public class GoldFlowingWaterAdapter extends BaseAdapter<GoldFlowingWaterAdapter.GoldFlowingWaterViewHolder, GoldFWBean> {

    /**
     * Any value other than 0 selects the fish icon, not only 1.
     */
    private int type = 0;//0金币 1小鱼儿

    @Override
    public int getItemCount() {
        return getData().size();
    }

    @Override
    public void onBindViewHolder(@NonNull GoldFlowingWaterViewHolder holder, int position) {
        GoldFWBean bean = getData().get(position);
        GoldFWBean oldBean = null;
        if (position > 0) {
            oldBean = getData().get(position - 1);
        }
        if (bean != null) {
            GoldFlowingWaterViewHolder.getName(holder).setText(bean.getRemarks());
            // createdAt is in seconds and is scaled to milliseconds before TimeUtils.formatDate,
            // so 45 becomes 45000.
            GoldFlowingWaterViewHolder.getTime(holder).setText(TimeUtils.formatDate(bean.getCreatedAt() * 1000L));
            // A recordStatus of 0 adds a minus prefix and any other value adds a plus. A record
            // with status 0 and change 20 shows "-20", and one with status 1 shows "+20".
            GoldFlowingWaterViewHolder.getGoldNum(holder).setText((bean.getRecordStatus() == 0 ? "-" : "+") + bean.getChangeNum());
            GoldFlowingWaterViewHolder.getTopLine(holder).setVisibility(bean.isShowTLine() ? View.VISIBLE : View.GONE);
            if (type == 0) {
                // The icon is placed to the right of the amount at its natural size. Both branches
                // set an icon, so a recycled row never keeps the other currency's icon.
                GoldFlowingWaterViewHolder.getGoldNum(holder).setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.drawable.ic_gold), null);
            } else {
                GoldFlowingWaterViewHolder.getGoldNum(holder).setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.drawable.ic_fish_little), null);
            }
            if (bean.isShowBLineRed()) {
                // mutate() gives this ImageView its own drawable state, so tinting one row's line
                // does not recolour other views that loaded the same drawable resource. Each
                // branch sets a tint, so every recycled row is recoloured.
                GoldFlowingWaterViewHolder.getBottomLine(holder).getDrawable().mutate().setTint(mContext.getResources().getColor(R.color.text_EE6363));
            } else {
                GoldFlowingWaterViewHolder.getBottomLine(holder).getDrawable().mutate().setTint(mContext.getResources().getColor(R.color.text_EEBC63));
            }

        }
    }

    @NonNull
    @Override
    public GoldFlowingWaterViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        mContext = viewGroup.getContext();
        View item = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_gold_flowing_water_view, viewGroup, false);
        return new GoldFlowingWaterViewHolder(item);
    }

    public void setType(int type) {
        this.type = type;
    }

    public static class GoldFlowingWaterViewHolder extends RecyclerView.ViewHolder {

        private ImageView topLine;
        private ImageView bottomLine;
        private TextView name;
        private TextView time;
        private TextView goldNum;

        public GoldFlowingWaterViewHolder(View itemView) {
            super(itemView);
            topLine = itemView.findViewById(R.id.item_t_line);
            bottomLine = itemView.findViewById(R.id.item_b_line);
            name = itemView.findViewById(R.id.item_name);
            time = itemView.findViewById(R.id.item_time);
            goldNum = itemView.findViewById(R.id.item_gold_num);
        }

        /**
         * These static accessors let the adapter reach the holder's private views.
         */
        static ImageView getBottomLine(GoldFlowingWaterViewHolder holder) {
            return holder.bottomLine;
        }

        static TextView getGoldNum(GoldFlowingWaterViewHolder holder) {
            return holder.goldNum;
        }

        static TextView getName(GoldFlowingWaterViewHolder holder) {
            return holder.name;
        }

        static ImageView getTopLine(GoldFlowingWaterViewHolder holder) {
            return holder.topLine;
        }

        static TextView getTime(GoldFlowingWaterViewHolder holder) {
            return holder.time;
        }
    }


}
