/*
 * Lists relations plus an add-relation tile and decides what a tap opens. A bean marked as the add
 * tile shows a message badge and opens the bind screen; any other bean shows its avatar, logo and
 * name. setRelationInfo supplies the caller's avatar, name, role and relation type, which only the
 * popup path reads, so it should be called before the user taps. In detail mode a tap opens the
 * detail screen for that relation; otherwise it opens an XPopup bottom popup showing both avatars
 * and how many days the relation has lasted.
 */
package com.normedex.diy.mvp.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.XPopup;
import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.activity.BindRelationActivity;
import com.normedex.diy.mvp.ui.activity.BindRelationDetailActivity;
import com.normedex.diy.mvp.ui.entity.BindRelationTabBean;
import com.normedex.diy.mvp.ui.popup.BindRelationBottomPopup;
import com.normedex.diy.mvp.ui.sharedp.UserPrefs;
import com.normedex.diy.utils.ImageLoader;
import com.normedex.diy.utils.TimeUtils;
import com.normedex.diy.widget.HeadPendantRelativeLayout;
import com.normedex.diy.widget.recycler.BaseAdapter;

import com.normedex.diy.mvp.ui.listener.SingleClickListener;

public class RelationShipAdapter extends BaseAdapter<RelationShipAdapter.RelationShipHolder, BindRelationTabBean.UserListBean> {

    private RelationShipItemClickListener itemClickListener;

    private String myAvatar;
    private String myName;
    private int myRole;
    private int relationType;
    private boolean detailMode = false;


    /**
     * Values are stored as given and read only when a relation cell is tapped outside detail mode.
     */
    public void setRelationInfo(String avatar, int role, int relationType, String myName) {
        this.myAvatar = avatar;
        this.myRole = role;
        this.relationType = relationType;
        this.myName = myName;
    }

    public void setDetailMode(boolean detailMode) {
        this.detailMode = detailMode;
    }

    public void setItemClickListener(RelationShipItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return getData().size();
    }

    @Override
    public void onBindViewHolder(@NonNull RelationShipHolder holder, int position) {
        BindRelationTabBean.UserListBean bean = getData().get(position);
        if (bean != null) {
            try {
                if (bean.isAdd()) {
                    holder.getAddRelationLayout().setVisibility(View.VISIBLE);
                    holder.getItemLayout().setVisibility(View.GONE);
                    // The badge shows only when the stored message count is above zero; zero or a
                    // negative count hides it.
                    holder.getMessage().setVisibility(UserPrefs.getMessageCount() <=0 ?View.GONE:View.VISIBLE);
                    holder.itemView.setOnClickListener(new SingleClickListener() {
                        @Override
                        public void onSingleClick(View v) {
                            // Opens the bind screen for the current account and user id, passing
                            // empty strings for the remaining three arguments.
                            BindRelationActivity.start(mContext, UserPrefs.getInstance().getAccountId(), UserPrefs.getUserId(), "", "", "");
                        }
                    });

                } else {
                    holder.getAddRelationLayout().setVisibility(View.GONE);
                    holder.getItemLayout().setVisibility(View.VISIBLE);
                    // This inner try keeps a failure in avatar or logo loading from skipping the
                    // name and the click handler set below.
                    try {
                        holder.getAvatar().bindData(bean.getAvatar(), bean.getAvatar_pendant(), holder.getAvatar(), HeadPendantRelativeLayout.ViewType.relativeLayout);
                        // The logo path is turned into a full URL before it is loaded into the
                        // logo view.
                        ImageLoader.getInstance().loadImage(mContext, ImageLoader.toFullUrl(bean.getLogo()), holder.getLogo(), R.drawable.avatar);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    holder.getContent().setText(bean.getName());
                    holder.itemView.setOnClickListener(new SingleClickListener() {
                        @Override
                        public void onSingleClick(View v) {
                            if (itemClickListener != null) {
                                // The listener is told first, with the position read at tap time,
                                // before either navigation path runs.
                                itemClickListener.onItemClick(bean, holder.getAdapterPosition());
                            }
                            if (isDetailMode()) {
                                // Setting type 3 changes the bean held in the adapter's own data
                                // list, so the change outlives this tap.
                                bean.setType(3);
                                BindRelationDetailActivity.start(mContext,bean, bean.getLogo(), bean.getName(), bean.getRelation_id());
                            } else {
                                // updated_at is in seconds and is converted to milliseconds before
                                // the span to now is taken.
                                long day = TimeUtils.getTimeSpanByNow(bean.getUpdated_at()*1000L, 4);
                                // One is added so the count starts at 1: a span of 0 shows "1" and
                                // a span of 29 shows "30".
                                String dayStr = String.valueOf(day+1L);
                                // The popup text joins a fixed phrase, the relation name and the
                                // day count; the caller's avatar, role, relation type and name
                                // come from setRelationInfo.
                                new XPopup.Builder(mContext)
                                        .asCustom(
                                                new BindRelationBottomPopup(mContext, myAvatar, bean.getAvatar(),
                                                        bean.getLogo(), "我们已经成为" + bean.getName() + dayStr + "天啦~", false,myRole,bean.getUser(),relationType,bean.getId_num(),myName,bean.getAvatar_pendant())
                                        ).show();
                            }

                        }
                    });
                }
            } catch (Exception e) {
                // Any other failure while binding is printed, and the cell keeps its recycled
                // contents.
                e.printStackTrace();
            }

        }
    }

    @NonNull
    @Override
    public RelationShipHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_relation_ship, parent, false);
        return new RelationShipHolder(v);
    }

    public static class RelationShipHolder extends RecyclerView.ViewHolder {
        private HeadPendantRelativeLayout avatar;
        private TextView content;

        private TextView addRelation;
        private RelativeLayout addRelationLayout;

        private ImageView message;
        private RelativeLayout itemLayout;

        private ImageView logo;

        public RelationShipHolder(@NonNull View view) {
            super(view);
            this.avatar = view.findViewById(R.id.civ_relation_ship_avatar);
            this.content = view.findViewById(R.id.tv_relation_ship_content);
            this.addRelation = view.findViewById(R.id.tv_add_relation);
            this.addRelationLayout = view.findViewById(R.id.rl_add_relation);
            this.message = view.findViewById(R.id.image_message);
            this.itemLayout = view.findViewById(R.id.rl_item);
            this.logo = view.findViewById(R.id.image_logo);
        }

        HeadPendantRelativeLayout getAvatar() {
            return avatar;
        }

        ImageView getLogo() {
            return logo;
        }

        ImageView getMessage() {
            return message;
        }

        RelativeLayout getAddRelationLayout() {
            return addRelationLayout;
        }

        RelativeLayout getItemLayout() {
            return itemLayout;
        }

        TextView getContent() {
            return content;
        }
    }


    public interface RelationShipItemClickListener {
        void onItemClick(BindRelationTabBean.UserListBean bean, int position);
    }

    private boolean isDetailMode() {
        return detailMode;
    }
}
