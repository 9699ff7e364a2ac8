package com.normedex.diy.mvp.ui.adapter;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.activity.NoticeActivity;
import com.normedex.diy.mvp.ui.entity.MyNoticeBean;
import com.normedex.diy.mvp.ui.entity.NoticeBean;
import com.normedex.diy.utils.TimeUtils;
import com.normedex.diy.widget.CircleImageView;
import com.normedex.diy.widget.recycler.BaseAdapter;


public class NoticeAdapter extends BaseAdapter<NoticeAdapter.NoticeHolder, MyNoticeBean> {

    private int listType;

    private NoticeClickListener clickListener;

    public void setListType(int listType) {
        this.listType = listType ;
    }

    public void setClickListener(NoticeClickListener clickListener) {
        this.clickListener = clickListener;
    }

    private boolean hasUnread = false;
    public void setHasUnread(boolean hasUnread){
        this.hasUnread = hasUnread;
    }

    @Override
    @NonNull
    public NoticeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // mContext comes from the parent seen here, and the bind and click code rely on it.
        mContext = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notice, parent, false);
        return new NoticeHolder(view);
    }

    @Override
    public int getItemCount() {
        return getData().size();
    }

    @Override
    public void onBindViewHolder(@NonNull NoticeHolder holder, int position) {
        final MyNoticeBean myNoticeBean = getData().get(position);
        if(myNoticeBean != null) {
            try {
                // With list type 0 the first row is a fixed system-message entry. Its bean must
                // still be non-null to get here, but none of its fields are read.
                if(listType == 0 && position == 0){
                    holder.avatar.setImageResource(R.drawable.system_notice_image);
                    holder.avatar.setBorderWidth(0);
                    holder.title.setText("系统消息");
                    holder.time.setVisibility(View.GONE);
                    holder.redDot.setVisibility(hasUnread ? View.VISIBLE : View.GONE);
                    holder.content.setText(hasUnread ? "有新的消息待查看哦~~" : "暂无系统通知~");
                }else {
                    // Row 0 sets the border to 0 and holders are reused, so other rows set it back
                    // to 1.
                    holder.avatar.setBorderWidth(1);
                    holder.title.setText(myNoticeBean.getTitle());
                    holder.content.setText(Html.fromHtml(myNoticeBean.getMsgContent()));
                    // createdAt is taken as seconds. Multiplying by 1000L gives milliseconds as a
                    // long, so an int value cannot overflow in the product.
                    holder.time.setText(TimeUtils.formatTime(myNoticeBean.getCreatedAt() * 1000L));
                }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            if(listType == 0 && position == 0){
                                NoticeActivity.start(mContext, null, 1);
                                // Only the flag and this holder's dot change here. No notify call
                                // is made, so the row is not rebound.
                                hasUnread = false;
                                holder.redDot.setVisibility(hasUnread ? View.VISIBLE : View.GONE);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onViewRecycled(@NonNull NoticeHolder holder) {
        super.onViewRecycled(holder);
        if(holder.avatar != null){
            try {
                // Cancels any pending Glide load so a late result does not land in a row reused
                // for another item.
                Glide.with(mContext).clear(holder.avatar);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    public static class NoticeHolder extends RecyclerView.ViewHolder{

        private CircleImageView avatar;
        private TextView title, time, content;
        private ImageView redDot;

        public NoticeHolder(@NonNull View itemView) {
            super(itemView);
            this.avatar = itemView.findViewById(R.id.civ_notice_list_avatar);
            this.title = itemView.findViewById(R.id.tv_notice_item_title);
            this.time = itemView.findViewById(R.id.tv_notice_item_time);
            this.content = itemView.findViewById(R.id.tv_notice_item_content);
            this.redDot = itemView.findViewById(R.id.iv_sys_red_circle);

        }
    }


    public interface NoticeClickListener{
        void onItemClick(NoticeBean noticeBean, int position);
    }


}
