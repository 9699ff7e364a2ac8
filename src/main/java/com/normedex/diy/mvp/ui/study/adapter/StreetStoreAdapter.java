/*
 * Feeds a RecyclerView with StreetStoreBean rows drawn in one city style, chosen by the type
 * passed to the constructor. getItemViewType sorts each bean by its own type into view type 0, 1
 * or 2. onCreateViewHolder then inflates either a StreetViewHolder on the store layout or a
 * CafesViewHolder on a randomly picked left or right layout, and onBindViewHolder fills the holder
 * according to its class. Each click handler first plays a ViewAnimUtils animation and calls the
 * StreetStoreListener only when that animation ends. One shared Random drives both the layout pick
 * and the decoration toggle, so the same data can look different each time a row is inflated or
 * bound.
 */
package com.normedex.diy.mvp.ui.study.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.study.entity.StreetStoreBean;
import com.normedex.diy.mvp.ui.study.utils.ViewAnimUtils;
import com.normedex.diy.mvp.ui.study.widget.VerticalTextView;
import com.normedex.diy.widget.recycler.BaseAdapter;

import com.normedex.diy.mvp.ui.listener.ViewClickListener;

import java.util.Random;

public class StreetStoreAdapter extends BaseAdapter<RecyclerView.ViewHolder, StreetStoreBean> {

    /**
     * Used both to inflate rows and to fetch drawables, so it must stay valid for as long as the
     * adapter is in use.
     */
    private Context context;
    /**
     * May be null; every animation-end handler checks it before calling, and a listener set later
     * is picked up by clicks that end afterwards.
     */
    private StreetStoreListener listener;
    /**
     * Picks the resource set: 2, 3, 4 and 5 have their own branches, and 1 or any other value
     * falls through to the final branch.
     */
    private final int type;
    /**
     * Shared by the layout pickers and by the decoration toggle in onBindViewHolder.
     */
    Random random;

    public StreetStoreAdapter(Context context, int type) {
        this.context = context;
        this.type = type;
        this.random = new Random();
    }

    private int getLeftItemLayout() {
        // nextInt(9) yields 0 to 8, and % 3 maps each three of those to one of 0, 1 or 2, so the
        // odds match nextInt(3) in getRightItemLayout; for example, 7 % 3 = 1 picks the second
        // layout.
        int j = random.nextInt(9) % 3;
        // The checks run 5, 4, 3, 2 in turn, so only an exact match selects a branch.
        if (type == 5) {
            return j == 0 ? R.layout.item_study_style_new_york_left_1 : (j == 1 ? R.layout.item_study_style_new_york_left_2 : R.layout.item_study_style_new_york_left_3);
        } else if (type == 4) {
            return j == 0 ? R.layout.item_study_style_paris_left_1 : (j == 1 ? R.layout.item_study_style_paris_left_2 : R.layout.item_study_style_paris_left_3);
        } else if (type == 3) {
            return j == 0 ? R.layout.item_study_style_tokyo_left_1 : (j == 1 ? R.layout.item_study_style_tokyo_left_2 : R.layout.item_study_style_tokyo_left_3);
        } else if (type == 2) {
            return j == 0 ? R.layout.item_study_style_bangkok_left_1 : (j == 1 ? R.layout.item_study_style_bangkok_left_2 : R.layout.item_study_style_bangkok_left_3);
        } else {
            return j == 0 ? R.layout.item_study_style_beijing_left_1 : (j == 1 ? R.layout.item_study_style_beijing_left_2 : R.layout.item_study_style_beijing_left_3);
        }
    }

    private int getRightItemLayout() {
        int j = random.nextInt(3);
        if (type == 5) {
            return j == 0 ? R.layout.item_study_style_new_york_right_1 : (j == 1 ? R.layout.item_study_style_new_york_right_2 : R.layout.item_study_style_new_york_right_3);
        } else if (type == 4) {
            return j == 0 ? R.layout.item_study_style_paris_right_1 : (j == 1 ? R.layout.item_study_style_paris_right_2 : R.layout.item_study_style_paris_right_3);
        } else if (type == 3) {
            return j == 0 ? R.layout.item_study_style_tokyo_right_1 : (j == 1 ? R.layout.item_study_style_tokyo_right_2 : R.layout.item_study_style_tokyo_right_3);
        } else if (type == 2) {
            return j == 0 ? R.layout.item_study_style_bangkok_right_1 : (j == 1 ? R.layout.item_study_style_bangkok_right_2 : R.layout.item_study_style_bangkok_right_3);
        } else {
            return j == 0 ? R.layout.item_study_style_beijing_right_1 : (j == 1 ? R.layout.item_study_style_beijing_right_2 : R.layout.item_study_style_beijing_right_3);
        }
    }

    /**
     * Unlike the cafe rows, the store row has no random variant; there is exactly one layout per
     * type.
     */
    private int getStoreItemLayout() {
        if (type == 5) {
            return R.layout.item_study_store_style_newyork;
        } else if (type == 4) {
            return R.layout.item_study_store_style_paris;
        } else if (type == 3) {
            return R.layout.item_study_store_style_tokyo;
        } else if (type == 2) {
            return R.layout.item_study_store_style_bangkok;
        } else {
            return R.layout.item_study_store_style_beijing;
        }
    }

    public void setListener(StreetStoreListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Inside the data, bean types 1 and 2 give view type 0, types 3, 6 and 7 give 1, and every
        // other type, such as 4 or 5, gives 2. Past the end of the data the result alternates,
        // e.g. position 4 gives 1 and position 5 gives 2.
        if (getData().size() > position) {
            StreetStoreBean bean = getData().get(position);
            if (bean.getType() == 1 || bean.getType() == 2) {
                return 0;
            } else if (bean.getType() == 3 || bean.getType() == 6 || bean.getType() == 7) {
                return 1;
            }
            return 2;
        } else {
            return position % 2 == 0 ? 1 : 2;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The bean is read before the holder class is checked, so position must lie within
        // getData().
        StreetStoreBean cafeStreetInfo = getData().get(position);
        if (holder instanceof CafesViewHolder) {
            CafesViewHolder viewHolder = (CafesViewHolder) holder;
            viewHolder.nameView.setText(cafeStreetInfo.getRoomName());
            viewHolder.targetView.setText(cafeStreetInfo.getRoomTarget());
            // Only getIsFree() == 1 counts as free; any other value selects the vip drawable.
            viewHolder.cafeImageView.setImageDrawable(context.getResources().getDrawable(getHouseDrawable(cafeStreetInfo.isSpecialRoom(), cafeStreetInfo.getIsFree() == 1)));
            try {
                // findViewById returns null when a layout has no iv_full view, so the null check
                // lets layouts without that view bind as well.
                if (viewHolder.fullView != null) {
                    viewHolder.fullView.setVisibility(cafeStreetInfo.isFull() ? View.VISIBLE : View.INVISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // Types 2 and 4 always hide the decoration. For other types it shows with about
                // one chance in three, because nextInt(3) is already 0 to 2 and % 3 changes
                // nothing. The roll happens on every bind, so a row can flip when it scrolls back
                // into view.
                if (viewHolder.decorateView != null && type != 2 && type != 4) {
                    if (random.nextInt(3) % 3 == 0) {
                        viewHolder.decorateView.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.decorateView.setVisibility(View.GONE);
                    }
                } else if (viewHolder.decorateView != null) {
                    viewHolder.decorateView.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (holder instanceof StreetViewHolder) {
            StreetViewHolder viewHolder = (StreetViewHolder) holder;
            // INVISIBLE rather than GONE keeps the title's space, so every store row keeps the
            // same height and only the first row shows the text.
            if (position > 0) {
                viewHolder.titleView.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.titleView.setVisibility(View.VISIBLE);
                int nowCityPeopleNum = cafeStreetInfo.getNowCityPeopleNum();
                // With a count of 0 or less, the text is not touched, so the holder keeps whatever
                // the layout or an earlier bind left in it.
                if (nowCityPeopleNum > 0) {
                    // The count is put in front of a fixed escaped text.
                    viewHolder.titleView.setText(nowCityPeopleNum + "\u4eba\u6b63\u5728\u5b66\u4e60             \u70b9\u51fb\u81ea\u4e60\u5ba4\u5f00\u59cb\u5b66\u4e60\u6253\u5361\u5427");
                }
            }
            viewHolder.addView.setVisibility(View.INVISIBLE);
            viewHolder.streetNameView.setText(cafeStreetInfo.getRoomName());
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The layout is picked once, when the holder is created, so a recycled holder keeps its
        // first random layout for every later bind.
        if (viewType == 0) {
            View view = LayoutInflater.from(context).inflate(getStoreItemLayout(), parent, false);
            return new StreetViewHolder(view);
        } else if (viewType == 1) {
            View view = LayoutInflater.from(context).inflate(getLeftItemLayout(), parent, false);
            return new CafesViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(getRightItemLayout(), parent, false);
            return new CafesViewHolder(view);
        }
    }


    /**
     * Only type 1 honours isSpecialRoom; every other type ignores it. The initial id is always
     * overwritten by the switch. For example, type 3 with isFree false returns
     * study_tokyo_house_vip.
     */
    public int getHouseDrawable(boolean isSpecialRoom, boolean isFree) {
        int id = R.drawable.study_beijing_house;
        switch (type) {
            case 1:
                if (isSpecialRoom) {
                    id = R.drawable.study_beijing_house_friend;
                } else {
                    id = isFree ? R.drawable.study_beijing_house : R.drawable.study_beijing_house_vip;
                }
                break;
            case 2:
                id = isFree ? R.drawable.study_bangkok_house : R.drawable.study_bangkok_house_vip;
                break;
            case 3:
                id = isFree ? R.drawable.study_tokyo_house : R.drawable.study_tokyo_house_vip;
                break;
            case 4:
                id = isFree ? R.drawable.study_paris_house : R.drawable.study_paris_house_vip;
                break;
            case 5:
                id = isFree ? R.drawable.study_newyork_house : R.drawable.study_newyork_house_vip;
                break;
            default:
                id = isFree ? R.drawable.study_beijing_house : R.drawable.study_beijing_house_vip;
                break;

        }
        return id;
    }


    /**
     * This is an inner class so its handlers can reach the adapter's listener and getData().
     */
    public class CafesViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rootLayout;
        TextView nameView;
        ImageView cafeImageView;
        ImageView decorateView;
        ImageView fullView;
        RelativeLayout itemLayout;
        VerticalTextView targetView;

        public CafesViewHolder(@NonNull View itemView) {
            super(itemView);
            rootLayout = itemView.findViewById(R.id.layout1);
            nameView = itemView.findViewById(R.id.tv_cafes_name);
            cafeImageView = itemView.findViewById(R.id.iv_cafes);
            decorateView = itemView.findViewById(R.id.iv_decorate);
            fullView = itemView.findViewById(R.id.iv_full);
            itemLayout = itemView.findViewById(R.id.rl_item);
            targetView = itemView.findViewById(R.id.tv_target);
            targetView.setColumnLength(5);
            rootLayout.setOnClickListener(new ViewClickListener() {
                @Override
                public void onViewClick(View v) {
                    // The rootLayout tap animates the inner itemLayout, and the listener is called
                    // only after the animation ends.
                    ViewAnimUtils.animate(itemLayout).setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            if (listener != null) {
                                // The position is read when the animation ends, not at the tap, so
                                // changes to the data during the animation are reflected. A
                                // removed item yields -1, which the range check drops along with
                                // any index past the end of the data.
                                int position = getAdapterPosition();
                                if (position < 0 || position >= getData().size()) {
                                    return;
                                }
                                listener.onCafeClick(position, getData().get(position));
                            }
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });

                }
            });
        }
    }

    /**
     * Holds two click targets: streetLayout reports the adapter's city type, while addView reports
     * the bean at its laid-out row.
     */
    public class StreetViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView addView;
        LinearLayout streetLayout;
        TextView streetNameView;

        public StreetViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            addView = itemView.findViewById(R.id.rv_add);
            streetLayout = itemView.findViewById(R.id.ll_street);
            streetNameView = itemView.findViewById(R.id.tv_street_name);
            streetLayout.setOnClickListener(new ViewClickListener() {
                @Override
                public void onViewClick(View v) {
                    ViewAnimUtils.animate(streetLayout).setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            if (listener != null) {
                                // Passes the adapter's type, not anything from the bean, so every
                                // store row in one adapter reports the same value.
                                listener.onStreetClick(type);
                            }
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });

                }
            });
            addView.setOnClickListener(new ViewClickListener() {
                @Override
                public void onViewClick(View v) {
                    ViewAnimUtils.animate(addView).setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            if (listener != null) {
                                // getLayoutPosition is the position as last laid out; a negative
                                // value, such as -1 for a removed item, ends the handler.
                                int position = getLayoutPosition();
                                if (position < 0) {
                                    return;
                                }
                                listener.onAddClick(getData().get(position));
                            }
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });

                }
            });
        }
    }

    /**
     * Each callback runs from an animation-end handler, so it fires only after the tapped view has
     * finished animating.
     */
    public interface StreetStoreListener {

        void onCafeClick(int position, StreetStoreBean cafeStreetInfo);

        void onStreetClick(int type);

        void onAddClick(StreetStoreBean cafeStreetInfo);
    }
}
