/*
 * Shows a row of category labels from ElementLabelBean items and highlights one of them by index.
 * setType picks the style: 0 gives plain text, and any other value gives text plus a cover icon.
 * setLabels swaps in new labels and moves the selection back to the first row. A tap moves the
 * selection with setSelectIndex, which redraws every row, and then reports the label and its
 * position to the listener.
 */
package com.normedex.diy.mvp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.entity.ElementLabelBean;
import com.normedex.diy.utils.GlideUtils;
import com.normedex.diy.utils.listener.OnMultiClickListener;

import java.util.ArrayList;
import java.util.List;

public class SelectTypeAdapter extends RecyclerView.Adapter<SelectTypeAdapter.EleViewHolder> {
    public interface OnItemClickListener {
        void onClick(ElementLabelBean labelBean, int position);
    }

    private Context context;
    private List<ElementLabelBean> labelData = new ArrayList<>();
    /**
     * setType changes this without a redraw, so rows already on screen keep their old style until
     * they are next bound.
     */
    private int mType = 0; //0: 背景 1：贴纸
    /**
     * Position of the highlighted row; it is not range-checked, so an index past the end
     * highlights no row.
     */
    private int selectIndex = 0;

    private OnItemClickListener onItemClickListener = null;//元素点击监听

    static final int TYPE_PHOTO = 2;

    public void setType(int type) {
        this.mType = type;
    }

    public void setLabels(List<ElementLabelBean> labels) {
        // The selection goes back to the first row whenever labels are replaced, even if the same
        // labels are passed in.
        this.selectIndex = 0;
        this.labelData.clear();
        this.labelData.addAll(labels);
        notifyDataSetChanged();
    }

    public void setSelectIndex(int index) {
        this.selectIndex = index;
        notifyDataSetChanged();
    }

    public class EleViewHolder extends RecyclerView.ViewHolder {
        private TextView tvText;
        private TextView tvTzText;
        private ImageView ivImage;

        public EleViewHolder(View itemView) {
            super(itemView);
            tvText = itemView.findViewById(R.id.tv_text);
            tvTzText = itemView.findViewById(R.id.tv_tz_text);
            ivImage = itemView.findViewById(R.id.tv_tz_image);
        }
    }

    @Override
    public EleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        EleViewHolder elementViewHolder;
        View view = LayoutInflater.from(context).inflate(R.layout.edit_select_item_label, parent, false);
        elementViewHolder = new EleViewHolder(view);
        return elementViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull EleViewHolder holder, int position) {
        // A null label leaves the recycled row's previous text, image and click handler in place.
        ElementLabelBean labelBean = labelData.get(position);
        if (labelBean != null) {
            if (mType == 0) { //背景
                holder.tvText.setVisibility(View.VISIBLE);
                holder.tvTzText.setVisibility(View.GONE);
                holder.ivImage.setVisibility(View.GONE);
                // The selected state drives the highlight: text mode marks the text view, and icon
                // mode marks the image instead.
                holder.tvText.setSelected(selectIndex == position);
                holder.tvText.setText(labelBean.getName());
            } else { //贴纸
                holder.tvText.setVisibility(View.GONE);
                holder.tvTzText.setVisibility(View.VISIBLE);
                holder.ivImage.setVisibility(View.VISIBLE);

                holder.ivImage.setSelected(selectIndex == position);
                holder.tvTzText.setText(labelBean.getName());
                GlideUtils.getInstance().glideLoadNoMemoryCache(context, GlideUtils.getHttpUrl(labelBean.getClass_cover()), holder.ivImage);
            }
            holder.itemView.setOnClickListener(new OnMultiClickListener() {
                @Override
                public void onMultiClick(View v) {
                    if (onItemClickListener != null) {
                        // The selection moves only when a listener is set, and it is updated
                        // before the listener is told about the tap.
                        setSelectIndex(position);
                        onItemClickListener.onClick(labelBean, position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return labelData.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void clear() {
        labelData.clear();
        notifyDataSetChanged();
    }
}
