/*
 * Lists mail items, showing each one's send time, title and an icon chosen by its isDraw flag, and
 * passes row taps to one OnItemClickListener set through setListener. onCreateViewHolder inflates
 * item_user_mail into a UserMailHolder whatever the view type, so the instanceof check in binding
 * holds for every holder this adapter creates. mContext, captured when holders are created, is
 * what binding uses to load drawables.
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
import com.normedex.diy.mvp.ui.entity.UserMailBean;
import com.normedex.diy.utils.TimeUtils;
import com.normedex.diy.widget.recycler.BaseAdapter;

import com.normedex.diy.mvp.ui.listener.ViewClickListener;

public class UserMailAdapter extends BaseAdapter<RecyclerView.ViewHolder, UserMailBean> {

    @Override
    public int getItemCount() {
        return getData().size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        UserMailBean data = getData().get(position);
        if (data == null) return;
        if (holder instanceof UserMailHolder) {
            try {
                // The 1000L factor treats getTime as seconds and makes the product a long even if
                // getTime is an int; 1,600,000,000 becomes 1,600,000,000,000 ms before formatting.
                String dateStr = TimeUtils.formatTime(data.getTime() * 1000L, "yyyy.MM.dd  HH.mm.ss");
                UserMailHolder.getTimeView(((UserMailHolder) holder)).setText(dateStr);
                UserMailHolder.getContentView(((UserMailHolder) holder)).setText(data.getTitle());
                // Any isDraw value other than 1, not just 0, gets the mail_look icon.
                UserMailHolder.getImageRight(((UserMailHolder) holder)).setImageDrawable(mContext.getResources().getDrawable(data.getIsDraw()==1?R.drawable.mail_received:R.drawable.mail_look));//1已领取 0未领取
                // Each bind replaces the row's click listener. The new one captures this bind's
                // data and position, which are the values the listener later receives.
                holder.itemView.setOnClickListener(new ViewClickListener() {
                    @Override
                    public void onViewClick(View v) {
                        // The listener is read at click time, so setListener can be called after
                        // rows are bound. While it is null, taps do nothing, and anything it
                        // throws is logged rather than passed to the view.
                        if (null!=listener){
                            try {
                                listener.onItemClick(data,position);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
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
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Kept for onBindViewHolder, which loads the icon drawables through it; a bind always
        // follows a holder creation, so it is set by then.
        mContext = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_mail, parent, false);
        return new UserMailHolder(view);

    }

    @Override
    public int getItemViewType(int position) {
        // Each item's getType becomes its view type. Since onCreateViewHolder ignores viewType,
        // the only effect is that RecyclerView pools and reuses holders separately per type.
        return getData().get(position).getType();
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
    }


    public static class UserMailHolder extends RecyclerView.ViewHolder {

        private TextView timeView, contentView;
        private ImageView imageRight;

        public UserMailHolder(@NonNull View itemView) {
            super(itemView);
            timeView = itemView.findViewById(R.id.tv_time);
            contentView = itemView.findViewById(R.id.tv_content);
            imageRight=itemView.findViewById(R.id.image_right);
        }

        static TextView getTimeView(UserMailHolder holder) {
            return holder.timeView;
        }

        static TextView getContentView(UserMailHolder holder) {
            return holder.contentView;
        }

        static ImageView getImageRight(UserMailHolder holder) {
            return holder.imageRight;
        }
    }

    public static class EmptyHolder extends RecyclerView.ViewHolder {

        private TextView errorView;

        public EmptyHolder(@NonNull View itemView) {
            super(itemView);
            errorView = itemView.findViewById(R.id.list_error);
        }
    }

    public static class UserMailTopBgHolder extends RecyclerView.ViewHolder {

        private ImageView topBgImage;

        public UserMailTopBgHolder(@NonNull View itemView) {
            super(itemView);
            topBgImage = itemView.findViewById(R.id.img_notice_top);
        }

    }

    /**
     * Null until setListener is called.
     */
    private OnItemClickListener listener;
    public void setListener(OnItemClickListener listener){
        this.listener=listener;
    }

    public interface OnItemClickListener{
        void onItemClick(UserMailBean data, int position);
    }

}
