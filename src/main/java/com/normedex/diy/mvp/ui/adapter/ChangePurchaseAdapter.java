/*
 * Lists dress-up items in a purchase sheet, each with a select mark, a cover image, a name and a
 * rounded price. Selection lives in each bean's isPurchaseSelect flag. A tap only reports the
 * wanted new state to OnPurchaseSelectListener, so the host must update the bean and refresh the
 * list for the mark to change.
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
import com.normedex.diy.mvp.ui.entity.ChangeChildBean;
import com.normedex.diy.utils.ImageLoader;
import com.normedex.diy.widget.recycler.BaseAdapter;

import com.normedex.diy.mvp.ui.listener.ViewClickListener;

/**
 * 装扮购买Adapter
 */
public class ChangePurchaseAdapter extends BaseAdapter<ChangePurchaseAdapter.PurchaseHolder, ChangeChildBean> {

    public OnPurchaseSelectListener listener;

    @Override
    public int getItemCount() {
        return getData().size();
    }

    @Override
    public void onBindViewHolder(@NonNull PurchaseHolder holder, int position) {
        try {
            ChangeChildBean childBean = getData().get(position);

            // The mark mirrors the bean on every bind, so a recycled row never keeps another
            // item's selection.
            holder.selectIcon.setSelected(childBean.isPurchaseSelect());

            ImageLoader.getInstance().loadImage(mContext, ImageLoader.getImageUrl(childBean.getResource()), holder.coverImage);
            holder.nicknameView.setText(childBean.getName());

            // The price is shown as a whole number rounded half up; for example, 12.5 shows 13 and
            // 12.4 shows 12.
            long price = Math.round(Double.valueOf(childBean.getPrice()));
            holder.moneyView.setText(String.valueOf(price));

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The listener is set outside the try, so the row stays tappable even if binding its
        // content failed.
        holder.itemView.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                // The wanted state is the inverse of what the mark shows now; nothing here flips
                // the mark or the bean.
                boolean checked = !holder.selectIcon.isSelected();
                if(listener != null){
                    listener.onPurchaseSelect(position, checked);
                }
            }
        });
    }

    @NonNull
    @Override
    public PurchaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The context is cached for the ImageLoader call in onBindViewHolder.
        mContext = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_change_purchase, parent, false);
        return new PurchaseHolder(view);
    }

    static class PurchaseHolder extends RecyclerView.ViewHolder{

        ImageView selectIcon;
        ImageView coverImage;
        TextView nicknameView;
        TextView moneyView;

        public PurchaseHolder(@NonNull View itemView) {
            super(itemView);
            selectIcon = itemView.findViewById(R.id.image_select);
            coverImage = itemView.findViewById(R.id.image_cover);
            nicknameView = itemView.findViewById(R.id.tv_nickname);
            moneyView = itemView.findViewById(R.id.tv_money);
        }
    }

    public void setListener(OnPurchaseSelectListener listener) {
        this.listener = listener;
    }

    public interface OnPurchaseSelectListener{
        void onPurchaseSelect(int position, boolean selected);
    }

}
