/*
 * Shows the row of emoticon group tabs and highlights the tab at selectedIndex. Position 0 shows
 * the built-in emoji icon, and later positions load the group's cover by URL. When a listener is
 * set, a tap first moves the selection and redraws every tab, then passes the tab bean and
 * position to the listener.
 */
package com.normedex.diy.mvp.ui.IM.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.IM.entity.EmoticonTabBean;
import com.normedex.diy.utils.ImageLoader;
import com.normedex.diy.widget.recycler.BaseAdapter;

import com.normedex.diy.mvp.ui.listener.ViewClickListener;

import com.normedex.diy.mvp.ui.listener.EmoticonItemListener;

/**
 *  聊天表情tab
 */
public class EmotionTabAdapter extends BaseAdapter<EmotionTabAdapter.ItemViewHolder, EmoticonTabBean> {

    /**
     * Index of the highlighted tab, which starts on the built-in emoji tab at 0.
     */
    private int selectedIndex = 0;
    private EmoticonItemListener listener;//子item点击回调
    public void setListener(EmoticonItemListener listener) {
        this.listener = listener;
    }
    @Override
    public int getItemCount() {
        return getData().size();
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder{

        private LinearLayout layout;
        private ImageView image;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.im_emo_tab_ll);
            image = itemView.findViewById(R.id.im_emo_tab_image);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        EmoticonTabBean emoticon = getData().get(position);
        try{
            holder.layout.setSelected(position == selectedIndex);
            // Position 0 ignores the bean's cover, so the first data entry stands for the built-in
            // emoji set.
            if (position == 0){
                holder.image.setImageResource(R.drawable.ic_im_input_emoji);
            } else {
                ImageLoader.getInstance().load(mContext,ImageLoader.getImageUrl(emoticon.getCover()),holder.image);
            }
        } catch (Exception e){
            e.printStackTrace();
        }

        holder.itemView.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                // Without a listener the selection does not move either.
                if (listener != null){
                    setSelectedIndex(position);
                    listener.onItemClick(emoticon,position);
                }
            }
        });
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        return new ItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_im_emoticon_tab,parent,false));
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        // A full refresh is needed because both the old and the new selected tab must rebind to
        // update setSelected.
        notifyDataSetChanged();
    }
}
