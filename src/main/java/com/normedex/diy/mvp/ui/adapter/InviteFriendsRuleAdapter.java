/*
 * Shows a numbered list of rule strings, with an option to recolour the second rule. Each holder
 * saves the content text's original colours when it is created, so every bind can put back either
 * the highlight colour or the original. The flag only changes what later binds draw.
 */
package com.normedex.diy.mvp.ui.adapter;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.normedex.diy.R;
import com.normedex.diy.widget.recycler.BaseAdapter;

/**
 * 邀请好友规则
 */
public class InviteFriendsRuleAdapter extends BaseAdapter<InviteFriendsRuleAdapter.InviteFriendsViewHolder, String> {
    //标记第二项内容是否标红 默认是false不红
    private boolean highlightSecondItem=false;
    public InviteFriendsRuleAdapter() {
    }

    @Override
    public int getItemCount() {
        return getData().size();
    }

    @Override
    public void onBindViewHolder(@NonNull InviteFriendsViewHolder holder, int i) {
        String content= getData().get(i);
        // Rows are numbered from 1, so index 0 shows "1". Adding "" turns the number into a
        // String, which picks the setText overload for text rather than the one for a resource id.
        holder.numberText.setText(i+1+"");
        // Adding "" shows a null rule as the text "null".
        holder.contentText.setText(content+"");
        // Only the second row, index 1, is recoloured. Other rows get the layout's default colour back.
        if (i == 1&&highlightSecondItem){
            // Uses mContext, which onCreateViewHolder saves before any bind.
            holder.contentText.setTextColor(mContext.getResources().getColor(R.color.text_E95F3B));
        } else {
            holder.contentText.setTextColor(holder.defaultContentColors);
        }
    }


    @NonNull
    @Override
    public InviteFriendsViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        mContext = viewGroup.getContext();
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_invite_friends_rule, viewGroup, false);
        return new InviteFriendsViewHolder(itemView);
    }

    public static class InviteFriendsViewHolder extends RecyclerView.ViewHolder {
        public TextView contentText;
        public TextView numberText;
        private final ColorStateList defaultContentColors;

        public InviteFriendsViewHolder(@NonNull View itemView) {
            super(itemView);

            numberText = itemView.findViewById(R.id.item_num);
            contentText = itemView.findViewById(R.id.item_content);
            // Saved when the holder is created so binds can restore the layout colour after a
            // highlighted row is recycled.
            defaultContentColors = contentText.getTextColors();
        }
    }

    /**
     * 设置是否红色
     * @param highlightSecondItem 第二项内容是否标红
     */
    public void setHighlightSecondItem(boolean highlightSecondItem) {
        // No refresh follows. Rows already bound change only on their next bind or after the
        // caller notifies the adapter.
        this.highlightSecondItem = highlightSecondItem;
    }
}
