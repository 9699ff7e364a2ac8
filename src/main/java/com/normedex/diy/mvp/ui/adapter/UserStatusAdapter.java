/*
 * Shows groups of UserStatusBean, each as a title above a nested five-column grid driven by its
 * own UserStatusChildAdapter. On bind, the group's children and stored selection index are pushed
 * into the child adapter. A child click is then reported to OnStatusSelectedListener with both the
 * group position and the cell position.
 */
package com.normedex.diy.mvp.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.entity.UserStatusBean;
import com.normedex.diy.utils.DensityUtils;
import com.normedex.diy.widget.recycler.BaseAdapter;
import com.normedex.diy.widget.recycler.ReDecorationUtils;

public class UserStatusAdapter extends BaseAdapter<UserStatusAdapter.UserStatusViewHolder, UserStatusBean> {

    /**
     * Stays null until setStatusListener is called; child clicks are dropped while it is null.
     */
    private OnStatusSelectedListener statusListener = null;

    /**
     * Each holder builds its nested grid and child adapter once in the constructor, and later
     * binds only swap that adapter's data.
     */
    public static class UserStatusViewHolder extends RecyclerView.ViewHolder {

        private RecyclerView listView;
        private UserStatusChildAdapter childAdapter;
        private TextView titleView;

        public UserStatusViewHolder(View itemView) {
            super(itemView);

            listView = itemView.findViewById(R.id.item_list);
            titleView = itemView.findViewById(R.id.item_name);

            childAdapter = new UserStatusChildAdapter();
            GridLayoutManager layoutManager = new GridLayoutManager(itemView.getContext(), 5);
            // Spacing is 12dp across 5 columns, the same column count the layout manager uses.
            ReDecorationUtils.addGridEdgeSpacing(listView, DensityUtils.dpToPx(itemView.getContext(), 12), 5, false);
            listView.setLayoutManager(layoutManager);
            listView.setAdapter(childAdapter);
        }
    }

    @Override
    public int getItemCount() {
        return getData().size();
    }

    @Override
    public void onBindViewHolder(@NonNull UserStatusViewHolder holder, int position) {
        UserStatusBean bean = getData().get(position);
        if (null != bean) {
            holder.titleView.setText(bean.getName());
            try {
                // The group's child list replaces the nested adapter's data, then the stored
                // selection index is applied. setSelectedPosition refreshes the whole nested grid.
                holder.childAdapter.setData2(bean.getChild());
                holder.childAdapter.setSelectedPosition(bean.getSelectPosition());
                // A new listener is set on every bind, so a recycled holder reports the group it
                // currently shows.
                holder.childAdapter.setClickListener(new UserStatusChildAdapter.OnChildClickListener() {
                    @Override
                    public void onChildClick(UserStatusBean bean, int childPosition) {
                        if (null != statusListener) {
                            // position is the group index captured at bind time. childPosition is the
                            // cell index inside that group.
                            statusListener.onSelected(bean, position, childPosition);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @NonNull
    @Override
    public UserStatusViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_status, parent, false);
        return new UserStatusViewHolder(view);
    }

    public void setStatusListener(OnStatusSelectedListener l) {
        statusListener = l;
    }

    public interface OnStatusSelectedListener {

        /**
         * bean is the clicked child, position is the group index, and childPosition is the cell
         * within that group.
         */
        void onSelected(UserStatusBean bean, int position, int childPosition);
    }
}
