/*
 * Displays sticker category labels in a four-column grid, each with a sized image, a name and a
 * selection icon. Position 0 is fixed: it never shows the icon and ignores taps, and
 * StickerSortTouchCallback also refuses to drag it. setSelectMode refreshes every row. In select
 * mode, tapping any other item flips the selected flag on its bean, rebinds that row and reports
 * the bean to selectListener. clearItems empties the backing list without notifying.
 */
package com.normedex.diy.mvp.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.entity.ElementLabelBean;
import com.normedex.diy.utils.ImageLoader;
import com.normedex.diy.utils.DensityUtils;
import com.normedex.diy.widget.RoundishImageView;
import com.normedex.diy.widget.recycler.BaseAdapter;

import com.normedex.diy.mvp.ui.listener.ViewClickListener;

/**
 * @描述: 用于全部贴纸分类排序
 */
public class StickerSortAdapter extends BaseAdapter<StickerSortAdapter.EleViewHolder, ElementLabelBean> {

    private boolean selectMode = false; // 是否为选择模式
    private ElementSelectListener selectListener = null;

    @NonNull
    @Override
    public EleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_sticker_sort_view, parent, false);
        return new EleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull EleViewHolder holder, int position) {
        final ElementLabelBean bean = getData().get(position);
        if (bean == null) {
            return;
        }
        try {
            // Four columns with 60dp of total spacing. On a 1080px screen at density 3 this gives
            // (1080 − 180) / 4 = 225, and the next line gives a height of 225 / 1.0135135 ≈ 222.
            // If this throws, mWidth keeps its earlier value.
            mWidth = (DensityUtils.getScreenWidth(mContext) - DensityUtils.dp2px(mContext, 60)) / 4;
        } catch (Exception e) {
            e.printStackTrace();
        }
        mHeight = (int) (mWidth / 1.0135135135135136f);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.getImageLayout().getLayoutParams();
        params.width = mWidth;
        params.height = mHeight;
        holder.getImageLayout().setLayoutParams(params);
        // The first item never shows the selection icon, whatever the mode.
        if (position == 0) {
            holder.getSelectIcon().setVisibility(View.GONE);
        } else {
            holder.getSelectIcon().setVisibility(selectMode ? View.VISIBLE : View.GONE);
            // The icon's selected state mirrors the bean, so the toggle below shows after the row
            // rebinds.
            holder.getSelectIcon().setSelected(bean.isSelected());
        }
        holder.getNameView().setText(bean.getName());
        ImageLoader.getInstance().load(mContext, ImageLoader.buildUrl(bean.getImage()), holder.getImage());
        holder.itemView.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                // 触发选择监听
                if (selectMode && position != 0) {
                    // The bean in the list is changed in place before the rebind, so the listener
                    // receives the already toggled state.
                    bean.setSelected(!bean.isSelected());
                    notifyItemChanged(position);
                    if (selectListener != null) {
                        selectListener.onElementSelected(bean, position);
                    }
                }
            }
        });
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
        // A full refresh is needed because every row except the first shows or hides its icon with
        // the mode.
        notifyDataSetChanged();
    }

    public boolean isSelectMode() {
        return selectMode;
    }

    public void setSelectListener(ElementSelectListener itemClickListener) {
        this.selectListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return getData().size();
    }

    /**
     * 清空列表
     */
    public void clearItems() {
        // Only the backing list is emptied; the caller must notify the adapter for the rows to go
        // away.
        try {
            getData().clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface ElementSelectListener {

        /**
         * 选择监听
         *
         * @param labelBean 贴纸数据标签类
         * @param position  序号
         */
        void onElementSelected(ElementLabelBean labelBean, int position);
    }

    /**
     * Caches the image container, image, name and selection icon for one grid cell.
     */
    public static class EleViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout imageLayout;
        private RoundishImageView image;
        private TextView nameView; // 标签名字
        private ImageView selectIcon; // 选择状态图标，仅在选择模式下显示

        public EleViewHolder(View itemView) {
            super(itemView);
            imageLayout = itemView.findViewById(R.id.item_image_layout);
            image = itemView.findViewById(R.id.item_image);
            nameView = itemView.findViewById(R.id.item_name);
            selectIcon = itemView.findViewById(R.id.item_select);
        }

        RoundishImageView getImage() {
            return image;
        }

        LinearLayout getImageLayout() {
            return imageLayout;
        }

        TextView getNameView() {
            return nameView;
        }

        ImageView getSelectIcon() {
            return selectIcon;
        }
    }
}
