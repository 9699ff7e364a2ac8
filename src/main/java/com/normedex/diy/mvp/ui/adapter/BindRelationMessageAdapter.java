/*
 * Lists bind-relation messages showing the sender's avatar, nickname, content and time, with
 * accept and refuse buttons or a status label. For request messages, msg_status chooses what is
 * shown: status 0 shows the two buttons, and statuses 1 to 3 show the label with different text.
 * Taps on the buttons go to the host's agree and refuse listeners. A tap on the avatar opens the
 * sender's home page, unless the account id is 0.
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
import com.normedex.diy.mvp.ui.activity.UserHomePageActivity;
import com.normedex.diy.mvp.ui.entity.BindRelationMessageBean;
import com.normedex.diy.utils.ToastUtils;
import com.normedex.diy.utils.TimeUtils;
import com.normedex.diy.widget.HeadPendantRelativeLayout;
import com.normedex.diy.widget.recycler.BaseAdapter;

import com.normedex.diy.mvp.ui.listener.ViewClickListener;

public class BindRelationMessageAdapter extends BaseAdapter<BindRelationMessageAdapter.BindRelationMessageHolder, BindRelationMessageBean> {

    /**
     * All three listeners are supplied by the host through the setters below.
     */
    private AgreeListener agreeListener;
    private RefuseListener refuseListener;
    private BindRelationMessageAdapter.ItemClickListener itemClickListener;

    public interface ItemClickListener {
        void onItemClick(BindRelationMessageBean bean, int position);
    }

    public interface AgreeListener {
        void onAgree(BindRelationMessageBean bean, int position);
    }

    public interface RefuseListener {
        void onRefuse(BindRelationMessageBean bean, int position);
    }

    public void setAgreeListener(AgreeListener agreeListener) {
        this.agreeListener = agreeListener;
    }

    public void setRefuseListener(RefuseListener refuseListener) {
        this.refuseListener = refuseListener;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return getData().size();
    }

    public static class BindRelationMessageHolder extends RecyclerView.ViewHolder {
        private HeadPendantRelativeLayout headLayout;
        private TextView nicknameView;
        private ImageView agreeImage;
        private TextView timeView;
        private TextView contentView;
        private ImageView refuseImage;
        private TextView invalidView;
        /**
         * Holds the label text the layout gave tv_invalid, so it can be restored after binds for
         * statuses 1 and 2 have overwritten it.
         */
        private CharSequence invalidText;

        public BindRelationMessageHolder(@NonNull View itemView) {
            super(itemView);

            headLayout = itemView.findViewById(R.id.item_head);
            nicknameView = itemView.findViewById(R.id.tv_nickname);
            agreeImage = itemView.findViewById(R.id.img_bind_select_agree);
            timeView = itemView.findViewById(R.id.tv_time);
            contentView = itemView.findViewById(R.id.tv_content);
            refuseImage = itemView.findViewById(R.id.img_bind_select_agree_refuse);
            invalidView = itemView.findViewById(R.id.tv_invalid);
            // This is read once, when the holder is built, before any bind calls setText, so it
            // always holds the layout's own text.
            invalidText = invalidView.getText();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BindRelationMessageHolder holder, final int position) {
        final BindRelationMessageBean bean = getData().get(position);
        if (bean != null) {
            try {
                // Avatar binding has its own try, so a failure there still lets the nickname,
                // content, buttons and time be bound.
                try {
                    holder.headLayout.bindData(bean.getAvatar(),
                            bean.getAvatar_pendant(), holder.headLayout,
                            HeadPendantRelativeLayout.ViewType.linearLayout);
                } catch (Exception e){
                    e.printStackTrace();
                }
                holder.nicknameView.setText(bean.getNickname());
                holder.contentView.setText(bean.getContent());

                // Type 1 messages show no buttons and no label, whatever their status.
                if (bean.getMsg_type() == 1){
                    holder.invalidView.setVisibility(View.GONE);
                    holder.agreeImage.setVisibility(View.GONE);
                    holder.refuseImage.setVisibility(View.GONE);
                }else {
                    // Everything is hidden first because holders are recycled. Each status case
                    // then shows only what it needs, and a status outside 0 to 3 leaves all three
                    // hidden.
                    holder.invalidView.setVisibility(View.GONE);
                    holder.agreeImage.setVisibility(View.GONE);
                    holder.refuseImage.setVisibility(View.GONE);
                    switch (bean.getMsg_status()){
                        case 0 :
                            holder.agreeImage.setVisibility(View.VISIBLE);
                            holder.refuseImage.setVisibility(View.VISIBLE);
                            break;
                        case 1 :
                            holder.invalidView.setVisibility(View.VISIBLE);
                            // Statuses 1 and 2 write fixed texts, meaning agreed and refused, into
                            // the label. This is why status 3 restores the saved text.
                            holder.invalidView.setText("已同意");
                            break;
                        case 2:
                            holder.invalidView.setVisibility(View.VISIBLE);
                            holder.invalidView.setText("已拒绝");
                            break;
                        case 3:
                            // Status 3 shows the label with the text the layout gave it.
                            holder.invalidView.setVisibility(View.VISIBLE);
                            holder.invalidView.setText(holder.invalidText);
                            break;
                    }
                }

                holder.agreeImage.setOnClickListener(new ViewClickListener() {
                    @Override
                    public void onViewClick(View v) {
                        // The bean and the bind-time position are handed straight to the host's
                        // listener.
                        agreeListener.onAgree(bean, position);
                    }
                });

                holder.refuseImage.setOnClickListener(new ViewClickListener() {
                    @Override
                    public void onViewClick(View v) {
                        refuseListener.onRefuse(bean, position);
                    }
                });

                holder.headLayout.setOnClickListener(new ViewClickListener() {
                    @Override
                    public void onViewClick(View v) {
                        // An id_num of 0 marks a deregistered user: a toast is shown instead of
                        // opening a page.
                        if (bean.getId_num() == 0){
                            ToastUtils.showToast("用户已注销");
                            return;
                        }
                        UserHomePageActivity.startWithIdNum(mContext, bean.getUser(), bean.getId_num());
                    }
                });

                // created_at is taken as seconds, widened to long before multiplying into
                // milliseconds so the product cannot overflow an int. For example, 1700000000
                // becomes 1700000000000.
                holder.timeView.setText(TimeUtils.formatTime(Integer.valueOf(bean.getCreated_at()).longValue()*1000));


            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @NonNull
    @Override
    public BindRelationMessageAdapter.BindRelationMessageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Sets the inherited mContext that the avatar click handler later passes to
        // UserHomePageActivity.
        mContext = parent.getContext();
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_bind_relation_message, parent, false);
        return new BindRelationMessageAdapter.BindRelationMessageHolder(view);
    }
}
