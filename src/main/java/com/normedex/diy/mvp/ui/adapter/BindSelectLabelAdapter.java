/*
 * Fills the small horizontal label list nested inside each friend row. Each label has a logo, a
 * name, and an overlay image shown when the relation status is 1. BindSelectFriendAdapter passes
 * the list with setData2. The holder is declared as the generic RecyclerView.ViewHolder and is
 * cast back to the label holder when bound.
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
import com.normedex.diy.mvp.ui.entity.BindSelectFriendBean;
import com.normedex.diy.utils.ImageLoader;
import com.normedex.diy.widget.recycler.BaseAdapter;

public class BindSelectLabelAdapter extends BaseAdapter<RecyclerView.ViewHolder, BindSelectFriendBean.RelationListBean> {

    private OnLabelClickListener labelClickListener;

    @Override
    public int getItemCount() {
        return getData().size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        BindSelectFriendBean.RelationListBean mRelationListBean = getData().get(position);

        if (mRelationListBean != null) {
            // The cast holds because onCreateViewHolder only ever returns BindSelectLabelHolder.
            BindSelectLabelHolder labelHolder = (BindSelectLabelHolder) viewHolder;
            // The logo is loaded in a separate try, so a failed load still lets the name and
            // overlay be set.
            try{
                ImageLoader.getInstance().loadImage(mContext, ImageLoader.getFullUrl(mRelationListBean.getLogo()), labelHolder.labelImage);
            }catch (Exception e){
                e.printStackTrace();
            }
            try{
                labelHolder.labelName.setText(mRelationListBean.getName());
                // The overlay is set to GONE explicitly for any status other than 1. This stops a
                // recycled label from keeping the overlay of the label it showed before.
                labelHolder.mantleImage.setVisibility(mRelationListBean.getUserRelationStatus() == 1 ? View.VISIBLE : View.GONE);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @NonNull
    @Override
    public BindSelectLabelHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The context is taken from the parent here because binding needs it for ImageLoader.
        mContext = viewGroup.getContext();
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_bind_select_label, viewGroup, false);
        return new BindSelectLabelHolder(view);
    }

    public void setOnLabelClickListener(OnLabelClickListener labelClickListener) {
        this.labelClickListener = labelClickListener;
    }

    public interface OnLabelClickListener {
        void onLabelClick(BindSelectFriendBean.RelationListBean relationListBean, int position);
    }

    public static class BindSelectLabelHolder extends RecyclerView.ViewHolder {
        private ImageView labelImage;
        private TextView labelName;
        private ImageView mantleImage;

        public BindSelectLabelHolder(View view) {
            super(view);
            labelImage = view.findViewById(R.id.img_label);
            labelName = view.findViewById(R.id.tv_label_name);
            mantleImage = view.findViewById(R.id.image_mantle);
        }
    }
}
