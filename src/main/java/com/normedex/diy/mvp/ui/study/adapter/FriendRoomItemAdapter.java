/*
 * Lays out a friend study room as a list with a header row, one row per SeatListBean and a footer
 * row, alternating left and right seat layouts between rows. The header and footer types, bindSeat
 * and bindHeader come from RoomItemAdapter. This class adds the two seat row types and the mapping
 * between adapter positions and data indices.
 */
package com.normedex.diy.mvp.ui.study.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.study.entity.SeatBean;
import com.normedex.diy.mvp.ui.study.entity.SeatListBean;

import java.util.List;

public class FriendRoomItemAdapter extends RoomItemAdapter {

    /**
     * View types for odd and even data positions, used alongside the header and footer types of
     * the parent class.
     */
    private final int leftViewType = 1002;
    private final int rightViewType = 1004;

    public FriendRoomItemAdapter(int style) {
        super(style);
    }

    @Override
    public int getItemCount() {
        // Two extra rows: the header at position 0 and the footer after the last data row.
        return getData().size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Example with three data rows: the count is 5, position 0 is the header, 1 and 3 are left
        // rows, 2 is a right row, and 4 (size + 1) is the footer. An empty list yields only the
        // header and the footer.
        if (position == 0) {
            return headerViewType;
        } else if (position == getData().size() + 1) {
            return footerViewType;
        } else if (position % 2 == 1) {
            return leftViewType;
        } else {
            return rightViewType;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder instanceof SeatViewHolder){
            SeatViewHolder holder = (SeatViewHolder) viewHolder;

            try{
                // Positions are shifted by the header, so adapter position i reads data index i -
                // 1. A failed cast or a bad index is caught and leaves the row unbound.
                SeatListBean seatBeans = (SeatListBean) getData().get(i - 1);
                List<SeatBean> seats = seatBeans.getSeats();

                // Only the first two seats of a row are drawn, into stool1/book1 and stool2/book2,
                // and any further seats are skipped. With a single seat, the second slot is not
                // touched here.
                for (int j = 0; j < seats.size(); j++) {
                    SeatBean seat = seats.get(j);

                    if (j == 0) {
                        bindSeat(seat,
                                holder.stool1Image,
                                holder.book1Image);
                    } else if (j == 1) {
                        bindSeat(seat,
                                holder.stool2Image,
                                holder.book2Image);
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }else if (viewHolder instanceof HeaderViewHolder){
            HeaderViewHolder holder = (HeaderViewHolder) viewHolder;

            bindHeader(holder);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup bv, int i) {
        // Stored in the inherited field; every layout below is inflated from it.
        mContext = bv.getContext();

        if (i == headerViewType) {
            //头部
            View headerView = LayoutInflater.from(mContext).inflate(R.layout.item_study_room_header_beijing, bv, false);
            return new HeaderViewHolder(headerView);
        } else if (i == footerViewType) {
            //尾部
            View footerView = LayoutInflater.from(mContext).inflate(R.layout.item_study_room_footer_beijing, bv, false);
            return new FooterViewHolder(footerView);
        } else if (i == leftViewType) {
            View leftView = LayoutInflater.from(mContext).inflate(R.layout.item_study_room_friend_left, bv, false);
            return new SeatViewHolder(leftView);
        } else {
            View rightView = LayoutInflater.from(mContext).inflate(R.layout.item_study_room_friend_right, bv, false);
            return new SeatViewHolder(rightView);
        }
    }

    private class SeatViewHolder extends RecyclerView.ViewHolder {

        private ImageView stool1Image;
        private ImageView stool2Image;
        private ImageView book1Image;
        private ImageView book2Image;

        public SeatViewHolder(@NonNull View itemView) {
            super(itemView);

            stool1Image = itemView.findViewById(R.id.iv_stool1);
            stool2Image = itemView.findViewById(R.id.iv_stool2);
            book1Image = itemView.findViewById(R.id.iv_book1);
            book2Image = itemView.findViewById(R.id.iv_book2);
        }
    }
}
