/*
 * Shows ranking entries in a RecyclerView. The first three positions use the separate
 * item_ranking_empty layout, and every later position uses a full row with rank, display name, pet
 * name, level and a pendant avatar. getItemViewType picks the type by position alone,
 * onCreateViewHolder inflates the matching holder, and onBindViewHolder fills only full-row
 * holders, so the data of the first three entries is not drawn by this adapter. A tap on a full
 * row is checked for login and for an idNum of 0 before it reaches the RankingItemListener set
 * through setListener.
 */
package com.normedex.diy.mvp.ui.adoptPet.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.entity.RankingBean;
import com.normedex.diy.utils.ToastUtils;
import com.normedex.diy.widget.HeadPendantRelativeLayout;
import com.normedex.diy.widget.recycler.BaseAdapter;

import com.normedex.diy.mvp.ui.listener.ViewClickListener;

public class RankListAdapter extends BaseAdapter<RecyclerView.ViewHolder, RankingBean> {

    private final static int TYPE_EMPTY = 2;
    private final static int TYPE_ITEM = 1;

    private RankingItemListener listener;

    @Override
    public int getItemCount() {
        return getData().size();
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0, 1 and 2 get TYPE_EMPTY whatever the data holds; for example, a list of 5
        // entries gives three placeholder rows and two full rows ranked 4 and 5.
        if (position >= 0 && position < 3) {
            return TYPE_EMPTY;
        } else {
            return TYPE_ITEM;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        RankingBean itemData = getData().get(position);
        if (itemData == null) {
            return;
        }

        // Any exception thrown while binding is printed and swallowed, so the row may be only
        // partly filled, but the list keeps going.
        try{
            if (holder instanceof RankingListHolder) {
                RankingListHolder itemHolder = (RankingListHolder) holder;

                //处理展示逻辑
                itemHolder.rankText.setText(String.valueOf((position + 1)));

                itemHolder.nameText.setText(itemData.getDisplayName());
                itemHolder.petNameText.setText("宠物：" + itemData.getName());
                itemHolder.numText.setText(String.valueOf(itemData.getLevel()));
                itemHolder.headView.bindData(itemData.getAvatar(), itemData.getAvatarPendant(), itemHolder.headView, HeadPendantRelativeLayout.ViewType.linearLayout);

                itemHolder.itemView.setOnClickListener(new ViewClickListener() {
                    @Override
                    public void onViewClick(View v) {
                        // Nothing happens on a tap unless checkLogin() returns true.
                        if (!checkLogin()) {
                            return;
                        }
                        // An idNum of 0 shows a toast saying the user has been deregistered, and
                        // the listener is not notified.
                        if (itemData.getIdNum() == 0) {
                            ToastUtils.show("用户已注销");
                        } else {
                            if (listener != null) {
                                listener.onItemClick(itemData, position);
                            }
                        }
                    }
                });
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        // Any viewType other than TYPE_EMPTY falls through to the full row.
        if (viewType == TYPE_EMPTY) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ranking_empty, parent, false);
            return new RankingEmptyHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_adopt_rank_list, parent, false);
            return new RankingListHolder(view);
        }
    }

    /**
     * Holds no view references, since the placeholder layout is never bound to data.
     */
    public static class RankingEmptyHolder extends RecyclerView.ViewHolder {
        public RankingEmptyHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public static class RankingListHolder extends RecyclerView.ViewHolder {
        private TextView rankText;
        private TextView nameText;
        private TextView numText;
        private HeadPendantRelativeLayout headView;
        private TextView petNameText;

        public RankingListHolder(@NonNull View itemView) {
            super(itemView);
            rankText = itemView.findViewById(R.id.item_rank);
            nameText = itemView.findViewById(R.id.item_name);
            numText = itemView.findViewById(R.id.item_num);
            headView = itemView.findViewById(R.id.item_head);
            petNameText = itemView.findViewById(R.id.item_pet_name);
        }
    }

    public void setListener(RankingItemListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks for row interaction; within this adapter only onItemClick is invoked, from a tap
     * on a full row.
     */
    public interface RankingItemListener {

        void onItemClick(RankingBean data, int position);

        void onItemLongClick(RankingBean data, int position);

        void onPetClick(RankingBean data,int position);
    }

}
