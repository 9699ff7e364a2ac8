/*
 * Shows a list of UserHandBean rows, each a name label inside a clickable layout, and reports taps
 * by position to an optional listener. The list is held by reference, not copied, so a caller that
 * changes it must call notifyAdapter or another notify method.
 */
package com.normedex.diy.mvp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.entity.UserHandBean;
import com.normedex.diy.mvp.ui.listener.OnItemClickListener;
import com.normedex.diy.widget.recycler.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class AttachAdapter  extends BaseAdapter<AttachAdapter.ItemViewHolder, UserHandBean> {


    private Context context;
    private OnItemClickListener onItemClickListener;
    /**
     * The constructor replaces this with the list it is given, and getItemCount reads that list's
     * size.
     */
    private List<UserHandBean> datas = new ArrayList<>();
    public AttachAdapter(Context context,  List<UserHandBean> data) {
        this.context = context;
        this.datas = data;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Swaps in the new list by reference and redraws every row.
     */
    public void notifyAdapter(List<UserHandBean> data) {
        this.datas = data;
        notifyDataSetChanged();
    }

    public List<UserHandBean> getDatas() {
        return datas;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate( R.layout.item_attach_view, parent, false );
        return new ItemViewHolder( view );
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, final int position) {
        UserHandBean bean = this.datas.get( position );
        // A failure while reading or setting the name is printed and skipped, and the row keeps
        // whatever text it showed before.
        try {
            holder.name.setText(bean.getName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The bean rides on the layout's tag, so a listener given only the view can read the row's
        // data back.
        holder.attachLayout.setTag(bean);
        holder.attachLayout.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps are ignored while no listener is set.
                if (onItemClickListener != null) {
                    onItemClickListener.onClick( view, position );
                }
            }
        } );

    }

    @Override
    public int getItemCount() {
        return this.datas.size();
    }
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView name;
        private LinearLayout attachLayout;

        public ItemViewHolder(View view) {
            super( view );
            this.name = view.findViewById( R.id.item_attach_name );
            this.attachLayout = view.findViewById(R.id.attach_layout);
        }
    }
}
