/*
 * Binds a list of CodexBean entries to rows inflated from item_adopt_codex_view. Each row shows a
 * 1-based number, the name, a locked or unlocked picture and an in-use marker. One row at a time
 * can be highlighted: selectedPosition holds its index, and both setSelectedPosition and a row tap
 * set it and redraw every row, so the old highlight clears. A tap is acted on only after
 * setListener has supplied a listener; the tap then moves the highlight and reports the tapped
 * entry and its position.
 */
package com.normedex.diy.mvp.ui.adoptPet.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.adoptPet.entity.CodexBean;
import com.normedex.diy.utils.ImageLoader;
import com.normedex.diy.widget.recycler.BaseAdapter;

import com.normedex.diy.mvp.ui.listener.ViewClickListener;

import com.normedex.diy.mvp.ui.listener.ItemClickListener;

public class CodexListAdapter extends BaseAdapter<CodexListAdapter.CodexViewHolder, CodexBean> {

    private ItemClickListener<CodexBean> listener;
    /**
     * -1 matches no row, so nothing is highlighted until a position is set.
     */
    private int selectedPosition = -1; // 当前选中的 item 下标

    /**
     * notifyDataSetChanged rebinds all rows, and that is how the previously highlighted row loses
     * its selected state.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return getData().size();
    }

    @Override
    public void onBindViewHolder(@NonNull CodexViewHolder holder, int position) {
        CodexBean item = getData().get(position);
        // A null entry returns before any view is touched.
        if (item == null) {
            return;
        }

        holder.layout.setSelected(selectedPosition == position);

        // Position 0 shows 1; concatenating with an empty string turns the int into text.
        holder.num.setText((position + 1) + "");
        holder.name.setText(item.getName());
        holder.num.setSelected(1 == item.getUnlocked());
        // INVISIBLE rather than GONE keeps the marker's space, so the row layout is the same
        // whether or not the entry is in use.
        holder.inCompany.setVisibility(1 == item.getIsUse() ? View.VISIBLE : View.INVISIBLE);
        // Only 0 selects the locked picture; 1 or any other value shows the normal one, and both
        // branches fall back to the same placeholder drawable.
        if (item.getUnlocked() == 0) {
            ImageLoader.getInstance().loadImage(
                    mContext,
                    ImageLoader.formatUrl(item.getLockedImage()),
                    holder.image,
                    R.drawable.ic_item_fang_def
            );

        } else {
            ImageLoader.getInstance().loadImage(
                    mContext,
                    ImageLoader.formatUrl(item.getImage()),
                    holder.image,
                    R.drawable.ic_item_fang_def
            );
        }

        holder.itemView.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                if (listener != null) {
                    // The layout position is read when the tap happens, so the highlight lands on
                    // the row where it sits now.
                    setSelectedPosition(holder.getLayoutPosition());
                    listener.onItemClick(item, holder.getLayoutPosition());
                }
            }
        });
    }

    @NonNull
    @Override
    public CodexViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // mContext is captured here and then used by the image loads in onBindViewHolder, which
        // RecyclerView calls only after it has created a holder.
        mContext = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_adopt_codex_view, parent, false);
        return new CodexViewHolder(view);
    }

    public void setListener(ItemClickListener<CodexBean> listener) {
        this.listener = listener;
    }

    static class CodexViewHolder extends RecyclerView.ViewHolder {
        private ConstraintLayout layout;
        private ImageView image;
        private ImageView inCompany;
        private TextView num;
        private TextView name;

        public CodexViewHolder(@NonNull View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.item_cl);
            image = itemView.findViewById(R.id.item_image);
            inCompany = itemView.findViewById(R.id.item_in_company);
            num = itemView.findViewById(R.id.item_num);
            name = itemView.findViewById(R.id.item_name);
        }
    }
}
