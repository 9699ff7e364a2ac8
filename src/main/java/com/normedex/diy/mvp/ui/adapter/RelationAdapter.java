/*
 * Renders relation slots as cells: a slot with a lock image and price badge, an open slot with a
 * fixed label, a pending slot, or a filled slot with avatar, pendant and name. The look follows
 * the bean's type only when the adapter's mode equals UserPrefs.getRole(); otherwise every cell is
 * drawn as a filled member, so setMode should be called before binding. Taps reach the click
 * listener for any cell, while long presses reach their listener only for type 1 cells. Binding
 * runs inside a try block, so a failure is printed and the cell keeps whatever its recycled views
 * showed.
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
import com.normedex.diy.mvp.ui.entity.BindRelationTabBean;
import com.normedex.diy.mvp.ui.sharedp.UserPrefs;
import com.normedex.diy.utils.StringUtils;
import com.normedex.diy.widget.HeadPendantRelativeLayout;
import com.normedex.diy.widget.recycler.BaseAdapter;

import com.normedex.diy.mvp.ui.listener.SingleClickListener;

public class RelationAdapter extends BaseAdapter<RelationAdapter.RelationHolder, BindRelationTabBean.UserListBean> {

    /**
     * Both listener fields are public, so callers can also assign them directly; each is read only
     * when its event fires.
     */
    public RelationItemClickListener itemClickListener;

    public RelationItemLongClickListener longClickListener;
    /**
     * Compared with UserPrefs.getRole() on every bind; it stays 0 until setMode is called.
     */
    private int mode;

    public void setItemClickListener(RelationItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setLongClickListener(RelationAdapter.RelationItemLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    @Override
    public int getItemCount() {
        return getData().size();
    }

    @Override
    public void onBindViewHolder(@NonNull RelationHolder holder, int position) {
        BindRelationTabBean.UserListBean bean = getData().get(position);
        if (bean != null) {
            try {
                // Each case sets all four visibilities because holders are recycled; a type
                // outside 0 to 3 matches no case and leaves the views as previously bound.
                if (mode == UserPrefs.getRole()) {
                    switch (bean.getType()) {
                        // Type 0: the lock image and the price badge are shown, and the text label
                        // is hidden.
                        case 0:
                            holder.getAvatar().setVisibility(View.GONE);
                            holder.getAddLayout().setVisibility(View.VISIBLE);
                            holder.getBottomMoney().setVisibility(View.VISIBLE);
                            holder.getContent().setVisibility(View.GONE);
                            holder.getCenterImage().setImageDrawable(mContext.getResources().getDrawable(R.drawable.relation_lock));
                            // A non-empty price is parsed and rounded, so "12.6" shows 13 and
                            // "59.5" shows 60, while an empty price shows the literal "60". Text
                            // that is not a number throws NumberFormatException, which the outer
                            // catch absorbs, skipping the click listeners below.
                            holder.getMoney().setText(StringUtils.isEmpty(bean.getPrice()) ? "60" : String.valueOf(Math.round(Double.valueOf(bean.getPrice()))));
                            break;
                        // Type 1: an open slot with a fixed label and no price; only this type
                        // responds to long presses.
                        case 1:
                            holder.getAvatar().setVisibility(View.GONE);
                            holder.getAddLayout().setVisibility(View.VISIBLE);
                            holder.getBottomMoney().setVisibility(View.GONE);
                            holder.getContent().setVisibility(View.VISIBLE);
                            holder.getContent().setText("邀请");
                            break;
                        case 2:                      //等待回应
                            holder.getAvatar().setVisibility(View.VISIBLE);
                            holder.getAddLayout().setVisibility(View.GONE);
                            holder.getBottomMoney().setVisibility(View.GONE);
                            holder.getContent().setVisibility(View.VISIBLE);
                            holder.getAvatar().bindData(bean.getAvatar(),bean.getAvatar_pendant(),holder.getAvatar(), HeadPendantRelativeLayout.ViewType.linearLayout);
                            holder.getContent().setText("等待回应");
                            break;
                        // Type 3: a filled slot showing the member's name and the avatar with its
                        // pendant.
                        case 3:
                            holder.getAvatar().setVisibility(View.VISIBLE);
                            holder.getAddLayout().setVisibility(View.GONE);
                            holder.getBottomMoney().setVisibility(View.GONE);
                            holder.getContent().setVisibility(View.VISIBLE);
                            holder.getContent().setText(bean.getName());
                            holder.getAvatar().bindData(bean.getAvatar(), bean.getAvatar_pendant(), holder.getAvatar(), HeadPendantRelativeLayout.ViewType.linearLayout);
                            break;
                    }
                } else {
                    // When mode and role differ, the type is ignored and each cell shows the
                    // member's name and avatar.
                    holder.getAvatar().setVisibility(View.VISIBLE);
                    holder.getAddLayout().setVisibility(View.GONE);
                    holder.getBottomMoney().setVisibility(View.GONE);
                    holder.getContent().setVisibility(View.VISIBLE);
                    holder.getContent().setText(bean.getName());
                    holder.getAvatar().bindData(bean.getAvatar(), bean.getAvatar_pendant(), holder.getAvatar(), HeadPendantRelativeLayout.ViewType.linearLayout);

                }

                holder.itemView.setOnClickListener(new SingleClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        if (itemClickListener != null) {
                            // The position passed is the one captured at bind time, not read at
                            // tap time.
                            itemClickListener.onItemClick(bean, position);
                        }
                    }
                });

                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // Long presses on other types do nothing, yet the method still returns
                        // true, consuming the event so no click fires after it.
                        if (bean.getType() == 1 && longClickListener != null) {
                            longClickListener.onItemLongClick(bean, position);
                        }
                        return true;
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @NonNull
    @Override
    public RelationHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Stores the parent's context for the resource and string lookups made in
        // onBindViewHolder.
        mContext = parent.getContext();
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ralation, parent, false);
        return new RelationHolder(v);
    }

    public static class RelationHolder extends RecyclerView.ViewHolder {
        private HeadPendantRelativeLayout avatar;

        private RelativeLayout addLayout;
        private ImageView centerImage;
        private LinearLayout bottomMoney;
        private TextView content;
        private TextView money;

        public RelationHolder(@NonNull View view) {
            super(view);
            this.avatar = view.findViewById(R.id.civ_head);
            this.addLayout = view.findViewById(R.id.rl_add);
            this.centerImage = view.findViewById(R.id.image_center);
            this.bottomMoney = view.findViewById(R.id.ll_bottom_money);
            this.content = view.findViewById(R.id.tv_content);
            this.money = view.findViewById(R.id.tv_money);
        }

        HeadPendantRelativeLayout getAvatar() {
            return avatar;
        }

        ImageView getCenterImage() {
            return centerImage;
        }

        LinearLayout getBottomMoney() {
            return bottomMoney;
        }

        RelativeLayout getAddLayout() {
            return addLayout;
        }

        TextView getContent() {
            return content;
        }

        TextView getMoney() {
            return money;
        }
    }


    public interface RelationItemClickListener {
        void onItemClick(BindRelationTabBean.UserListBean bean, int position);
    }

    public interface RelationItemLongClickListener {
        void onItemLongClick(BindRelationTabBean.UserListBean bean, int position);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
}
