/*
 * Shows HeadPendantBean pendants in a three-column grid, each tile drawing the current user's
 * avatar wearing that pendant, the pendant name, and either an ownership label or a price tag.
 * ownedMode chooses between the owned list, which only marks the pendant in use, and the store
 * list, which marks owned pendants and otherwise shows how each one is obtained. Taps go with the
 * bean and position to the PendantClickListener set through setPendantClickListener. The context
 * used for sizing and inflation is captured in onCreateViewHolder.
 */
package com.normedex.diy.mvp.ui.adapter;

import android.content.Context;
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
import com.normedex.diy.mvp.ui.entity.HeadPendantBean;
import com.normedex.diy.mvp.ui.sharedp.UserPrefs;
import com.normedex.diy.utils.DensityUtils;
import com.normedex.diy.widget.HeadPendantRelativeLayout;
import com.normedex.diy.widget.recycler.BaseAdapter;

public class HeadPendantAdapter extends BaseAdapter<HeadPendantAdapter.HeadPendantHolder, HeadPendantBean> {
    /**
     * Separate from mContext; set in onCreateViewHolder and used for dp conversion and inflation.
     */
    private Context context;
    private boolean ownedMode = false;

    /**
     * Does not rebind existing tiles; the new mode applies only to rows bound after the call or
     * after the caller refreshes the adapter.
     */
    public void setOwnedMode(boolean ownedMode) {
        this.ownedMode = ownedMode;
    }

    @Override
    public void onBindViewHolder(@NonNull HeadPendantHolder holder, int position) {
        // Any exception while binding, such as a non-numeric price string, is logged and leaves
        // the tile partly bound.
        try {
            HeadPendantBean item = getData().get(position);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) HeadPendantHolder.getRoot(holder).getLayoutParams();
            // Three tiles with four 13dp gaps, e.g. a 1080px screen at density 3: 13dp is 39px, so
            // (1080 - 156) / 3 = 308.
            int width = (getScreenWidth() - DensityUtils.dp2px(context, 13) * 4) / 3;
            layoutParams.width = width;
            // Multiplying before dividing keeps integer precision, e.g. 308 * 317 / 290 = 336.
            layoutParams.height = width * 317 / 290;
            HeadPendantHolder.getRoot(holder).setLayoutParams(layoutParams);
            // Selection comes from each bean's own flag, not from adapter state.
            HeadPendantHolder.getRoot(holder).setSelected(item.isSelect());
            try {
                // Avatar binding has its own catch so a failure there does not stop the rest of
                // the tile from binding.
                HeadPendantHolder.getHead(holder).bindDataWithAvatarSize(UserPrefs.getInstance().getAvatar(),item.getResource(),HeadPendantHolder.getHead(holder), HeadPendantRelativeLayout.ViewType.linearLayout,53);
            }catch (Exception e){
                e.printStackTrace();
            }
            // Label, price area and coin icon are reset to GONE on every bind because views are
            // recycled; the branches below only turn on what applies.
            HeadPendantHolder.getLabel(holder).setVisibility(View.GONE);
            HeadPendantHolder.getMoneyLayout(holder).setVisibility(View.GONE);
            HeadPendantHolder.getMoneyImage(holder).setVisibility(View.GONE);
            HeadPendantHolder.getContent(holder).setText(item.getName());
            // The owned list shows no price, only the label when the pendant is in use.
            if (ownedMode) {
                //已拥有列表
                if (item.getIsUse() == 1) {
                    HeadPendantHolder.getLabel(holder).setVisibility(View.VISIBLE);
                    HeadPendantHolder.getLabel(holder).setText("已装扮");
                }
            } else {
                // 商城所有列表
                if (item.getIsExt() == 1) {
                    HeadPendantHolder.getLabel(holder).setVisibility(View.VISIBLE);
                    if (item.getIsUse() == 1) {
                        HeadPendantHolder.getLabel(holder).setText("已装扮");
                    }else {
                        HeadPendantHolder.getLabel(holder).setText("已拥有");
                    }
                } else {
                    // VIP
                    if (item.getObtainType() == 5) {
                        HeadPendantHolder.getMoneyLayout(holder).setVisibility(View.VISIBLE);
                        HeadPendantHolder.getMoney(holder).setText("VIP");
                    }
                    // 圆币购买
                    if (item.getObtainType() == 3) {
                        HeadPendantHolder.getMoneyLayout(holder).setVisibility(View.VISIBLE);
                        // The price string is parsed twice, once to test it and once to round it,
                        // e.g. "12.6" shows 13 with the coin icon while "0" shows the free text
                        // without the icon.
                        if (Double.valueOf(item.getPrice()) > 0) {
                            HeadPendantHolder.getMoneyImage(holder).setVisibility(View.VISIBLE);
                            HeadPendantHolder.getMoneyImage(holder).setImageResource(R.drawable.task_money);
                            HeadPendantHolder.getMoney(holder).setText(String.valueOf(Math.round(Double.parseDouble(item.getPrice()))));
                        } else {
                            HeadPendantHolder.getMoney(holder).setText("免费");
                        }
                    }
                    // 视频或者vip
                    if (item.getObtainType() == 2) {
                        HeadPendantHolder.getMoneyLayout(holder).setVisibility(View.VISIBLE);
                        // Shown as free only when the user is both VIP and ad-free; missing either
                        // flag shows the video tag.
                        if (UserPrefs.getInstance().isVip() && UserPrefs.getInstance().isAdFree()){
                            HeadPendantHolder.getMoney(holder).setText("免费");
                        }else {
                            HeadPendantHolder.getMoney(holder).setText("视频");
                        }
                    }
                }
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Runs after binding and outside the try block; expects a listener to be set
                    // before any tap, and passes the item and position captured at bind time.
                    getListener(HeadPendantAdapter.this).onPendantClick(item, position);
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public HeadPendantHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Captured before any bind, so the dp conversions in onBindViewHolder have a context.
        context = viewGroup.getContext();
        View holder = LayoutInflater.from(context).inflate(R.layout.item_head_pendant, viewGroup, false);
        return new HeadPendantHolder(holder);
    }

    private PendantClickListener listener = null;

    static PendantClickListener getListener(HeadPendantAdapter headPendantAdapter) {
        return headPendantAdapter.listener;
    }

    public void setPendantClickListener(PendantClickListener listener) {
        this.listener = listener;
    }

    /**
     * Caches the tile's views once per inflated row; the static getters give the adapter access to
     * the private fields.
     */
    public static class HeadPendantHolder extends RecyclerView.ViewHolder {

        private RelativeLayout root;
        private HeadPendantRelativeLayout head;
        private TextView label;
        private TextView content;
        private LinearLayout moneyLayout;
        private ImageView moneyImage;
        private TextView money;


        public HeadPendantHolder(View itemView) {
            super(itemView);
            root = itemView.findViewById(R.id.rv_bg);
            head = itemView.findViewById(R.id.user_head);
            label = itemView.findViewById(R.id.tv_label);
            content = itemView.findViewById(R.id.tv_content);
            moneyLayout=itemView.findViewById(R.id.ll_money);
            moneyImage = itemView.findViewById(R.id.image_money);
            money = itemView.findViewById(R.id.tv_money);
        }

        static LinearLayout getMoneyLayout(HeadPendantHolder headPendantHolder) {
            return headPendantHolder.moneyLayout;
        }


        static RelativeLayout getRoot(HeadPendantHolder headPendantHolder) {
            return headPendantHolder.root;
        }

        static TextView getContent(HeadPendantHolder headPendantHolder) {
            return headPendantHolder.content;
        }

        static TextView getLabel(HeadPendantHolder headPendantHolder) {
            return headPendantHolder.label;
        }

        static TextView getMoney(HeadPendantHolder headPendantHolder) {
            return headPendantHolder.money;
        }

        static HeadPendantRelativeLayout getHead(HeadPendantHolder headPendantHolder) {
            return headPendantHolder.head;
        }

        static ImageView getMoneyImage(HeadPendantHolder headPendantHolder) {
            return headPendantHolder.moneyImage;
        }
    }


    /**
     * Receives the tapped bean and the position it had when its tile was bound.
     */
    public interface PendantClickListener {
        void onPendantClick(HeadPendantBean data, int position);
    }
}
