/*
 * Shows decoration items as image tiles with a name and an in-use mark driven by each item's
 * is_use flag. A tap on a tile goes to the listener, and the adapter changes no state itself.
 * setSelectById rewrites those flags so that items whose component matches are marked and all
 * others are cleared.
 */
package com.normedex.diy.mvp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.entity.DecorateItemBean;
import com.normedex.diy.utils.GlideUtils;
import com.normedex.diy.utils.listener.OnMultiClickListener;

import java.util.ArrayList;
import java.util.List;

public class DecorateItemAdapter extends RecyclerView.Adapter<DecorateItemAdapter.ViewHolder> {
    private List<DecorateItemBean> items;
    private Context                mContext;
    private DecorateItemAdapterCallBack listener;
    private int                         mType;

    public DecorateItemAdapter() {
        items = new ArrayList<>();
        mType = -1;
    }

    public void setType(int type) {
        this.mType = type;
    }

    public void setItems(List<DecorateItemBean> items) {
        // Held by reference, not copied, so setSelectById writes the is_use flags into the
        // caller's own beans.
        this.items = items;
        notifyDataSetChanged();
    }

    public void setSelectById(int componentId) {
        // For example, components [3, 5, 3] with id 3 set is_use to 1, 0 and 1.
        for (int i = 0; i < items.size(); i++) {
            if(componentId == items.get(i).getComponent()){
                items.get(i).setIs_use(1);
            }else {
                items.get(i).setIs_use(0);
            }
        }
        notifyDataSetChanged();
    }

    public void setListener(DecorateItemAdapterCallBack listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context used for image loading is captured here, so it is set once the first row has
        // been created.
        mContext = parent.getContext();
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_decorate_item, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.itemName.setText(items.get(position).getName());
        // Only is_use 0 hides the mark; any other value shows it.
        holder.itemSelect.setVisibility(items.get(position).getIs_use() == 0 ? View.GONE : View.VISIBLE);
        // Cover paths go through GlideUtils.getHttpUrl before they are loaded into the tile.
        GlideUtils.getInstance()
                .glideLoadNoMemoryCache(mContext, GlideUtils.getHttpUrl(items.get(position).getCover()), holder.itemImage);
        holder.itemView.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // A tap neither selects nor redraws, so a listener that wants the mark to move
                // must call setSelectById.
                if (listener != null) {
                    listener.itemOnClick(items.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView itemImage;
        TextView  itemName;
        TextView  itemSelect;

        public ViewHolder(View itemView) {
            super(itemView);
            itemImage = itemView.findViewById(R.id.item_image);
            itemName = itemView.findViewById(R.id.item_name);
            itemSelect = itemView.findViewById(R.id.item_select);
        }
    }

    public interface DecorateItemAdapterCallBack {
        void itemOnClick(DecorateItemBean item);
    }

}
