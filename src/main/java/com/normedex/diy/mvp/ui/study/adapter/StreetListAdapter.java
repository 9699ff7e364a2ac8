/*
 * Shows a street of rooms as a RecyclerView list in which each row holds up to two StreetStoreBean
 * entries, a left house and a right house. Position 0 inflates the header layout and later
 * positions inflate the store layout for the chosen style. Both use StreetViewHolder and are bound
 * the same way from the row's list. Tapping a house or its image plays an animation, and only when
 * it ends are the store and a flat index passed to the ItemClickListener.
 */
package com.normedex.diy.mvp.ui.study.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.study.entity.StreetListBean;
import com.normedex.diy.mvp.ui.study.entity.StreetStoreBean;
import com.normedex.diy.mvp.ui.study.utils.ViewAnimUtils;
import com.normedex.diy.widget.recycler.BaseAdapter;

import com.normedex.diy.mvp.ui.listener.ItemClickListener;

import com.normedex.diy.mvp.ui.listener.ViewClickListener;

public class StreetListAdapter extends BaseAdapter<RecyclerView.ViewHolder, StreetListBean> {


    /**
     * Only position 0 gets firstViewType, which onCreateViewHolder uses to choose the header
     * layout.
     */
    private final int firstViewType = 1;

    private final int secondViewType = 2;
    /**
     * The same 1 to 5 style index as in the lookups below; any other value falls back to the
     * beijing layouts.
     */
    private int style;
    /**
     * Read when an animation ends, so it can be set or cleared after rows are bound.
     */
    private ItemClickListener<StreetStoreBean> listener;

    public StreetListAdapter(int style) {
        this.style = style;
    }

    public void setListener(ItemClickListener<StreetStoreBean> listener) {
        this.listener = listener;
    }

    /**
     * The default assignment covers styles outside 1 to 5.
     */
    private int getStoreLayout() {
        int layout = R.layout.item_study_street_c_beijing;

        switch (style) {
            case 1:
                layout = R.layout.item_study_street_c_beijing;
                break;
            case 2:
                layout = R.layout.item_study_street_c_bangkok;
                break;
            case 3:
                layout = R.layout.item_study_street_c_tokyo;
                break;
            case 4:
                layout = R.layout.item_study_street_c_paris;
                break;
            case 5:
                layout = R.layout.item_study_street_c_newyork;
                break;
        }

        return layout;
    }

    private int getHeaderLayout() {
        int layout = R.layout.item_study_street_h_beijing;
        switch (style) {
            case 1:
                layout = R.layout.item_study_street_h_beijing;
                break;
            case 2:
                layout = R.layout.item_study_street_h_bangkok;
                break;
            case 3:
                layout = R.layout.item_study_street_h_tokyo;
                break;
            case 4:
                layout = R.layout.item_study_street_h_paris;
                break;
            case 5:
                layout = R.layout.item_study_street_h_newyork;
                break;
        }
        return layout;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return firstViewType;
        } else {
            return secondViewType;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Both view types build a StreetViewHolder, so this cast holds for every row.
        StreetViewHolder streetViewHolder = (StreetViewHolder) holder;
        try {
            // The row position indexes the data directly with no header offset, so row 0, the
            // header layout, shows the first item.
            StreetListBean streetListBean = this.getData().get(position);
            // Both houses are hidden first and bindStore shows only those with a store, so a
            // recycled row with one store hides the other side.
            StreetViewHolder.getHouseLeft(streetViewHolder).setVisibility(View.GONE);
            StreetViewHolder.getHouseRight(streetViewHolder).setVisibility(View.GONE);
            // Index 0 fills the left house and any later index fills the right one, so a third
            // store overwrites the second. A null entry leaves its house hidden.
            for (int i = 0; i < streetListBean.getMList().size(); i++) {
                StreetStoreBean streetStoreBean = streetListBean.getMList().get(i);
                if (streetStoreBean != null) {
                    if (i == 0) {
                        bindStore(position, i, streetStoreBean, StreetViewHolder.getNameLeft(streetViewHolder), StreetViewHolder.getTypeLeft(streetViewHolder), StreetViewHolder.getNumLeft(streetViewHolder), StreetViewHolder.getHouseLeft(streetViewHolder), StreetViewHolder.getHouseImageRight(streetViewHolder));
                    } else {
                        bindStore(position, i, streetStoreBean, StreetViewHolder.getNameRight(streetViewHolder), StreetViewHolder.getTypeRight(streetViewHolder), StreetViewHolder.getNumRight(streetViewHolder), StreetViewHolder.getHouseRight(streetViewHolder), StreetViewHolder.getHouseImageLeft(streetViewHolder));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Fills one house's texts, shows the house, and wires both the house layout and the given
     * image to the same click path.
     */
    private void bindStore(int position, int index, StreetStoreBean streetStoreBean, TextView nameView, TextView typeView, TextView numView, LinearLayout houseLayout, ImageView houseImage) {
        // Shows the count followed by the 人 suffix; for example, 12 gives "12人".
        numView.setText(streetStoreBean.getTotalNumber() + "人");
        nameView.setText(streetStoreBean.getRoomName());
        typeView.setText(streetStoreBean.getRoomTarget());
        houseLayout.setVisibility(View.VISIBLE);
        // A flat store index that assumes two stores per row: row 3, right side (index 1), gives 3
        // * 2 + 1 = 7.
        int i = position * 2 + index;
        // Both handlers report the same index and bean; each one animates the view that was
        // tapped.
        houseLayout.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                animateAndNotify(houseLayout, i, streetStoreBean);
            }
        });

        houseImage.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                animateAndNotify(houseImage, i, streetStoreBean);
            }
        });
    }

    /**
     * The click reaches the listener in onAnimationEnd, after the animation that
     * ViewAnimUtils.animate returns for the view, not at tap time.
     */
    private void animateAndNotify(View view, int position, StreetStoreBean streetStoreBean) {
        Animation leftRightShakeAnim = ViewAnimUtils.animate(view);
        leftRightShakeAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The bean and index were captured at bind time, so the listener gets the store
                // the row showed when it was tapped.
                if (listener != null && streetStoreBean != null)
                    listener.onItemClick(streetStoreBean, position);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        if (viewType == firstViewType) {
            return new StreetViewHolder(LayoutInflater.from(mContext).inflate(getHeaderLayout(), parent, false));
        } else {
            return new StreetViewHolder(LayoutInflater.from(mContext).inflate(getStoreLayout(), parent, false));
        }
    }

    /**
     * Caches the left and right house views. The header and store layouts both need these ids,
     * because binding uses the views without null checks.
     */
    static class StreetViewHolder extends RecyclerView.ViewHolder {
        private TextView nameLeft;
        private TextView nameRight;
        private TextView typeLeft;
        private TextView typeRight;
        private TextView numLeft;
        private TextView numRight;
        private LinearLayout houseLeft;
        private LinearLayout houseRight;
        private ImageView houseImageLeft;
        private ImageView houseImageRight;

        public StreetViewHolder(@NonNull View itemView) {
            super(itemView);
            nameLeft = itemView.findViewById(R.id.tv_name_left);
            nameRight = itemView.findViewById(R.id.tv_name_right);
            typeLeft = itemView.findViewById(R.id.tv_type_left);
            typeRight = itemView.findViewById(R.id.tv_type_right);
            numLeft = itemView.findViewById(R.id.tv_num_left);
            numRight = itemView.findViewById(R.id.tv_num_right);
            houseLeft = itemView.findViewById(R.id.ll_house_left);
            houseRight = itemView.findViewById(R.id.ll_house_right);
            houseImageLeft = itemView.findViewById(R.id.iv_house_left);
            houseImageRight = itemView.findViewById(R.id.iv_house_right);
        }

        static TextView getNameLeft(StreetViewHolder holder) {
            return holder.nameLeft;
        }

        static TextView getNameRight(StreetViewHolder holder) {
            return holder.nameRight;
        }

        static TextView getTypeLeft(StreetViewHolder holder) {
            return holder.typeLeft;
        }

        static TextView getTypeRight(StreetViewHolder holder) {
            return holder.typeRight;
        }

        static TextView getNumLeft(StreetViewHolder holder) {
            return holder.numLeft;
        }

        static TextView getNumRight(StreetViewHolder holder) {
            return holder.numRight;
        }

        static LinearLayout getHouseLeft(StreetViewHolder holder) {
            return holder.houseLeft;
        }

        static LinearLayout getHouseRight(StreetViewHolder holder) {
            return holder.houseRight;
        }

        static ImageView getHouseImageLeft(StreetViewHolder holder) {
            return holder.houseImageLeft;
        }

        static ImageView getHouseImageRight(StreetViewHolder holder) {
            return holder.houseImageRight;
        }
    }
}
