/*
 * Builds the bind-relation screen as a vertical list whose first row is a header image, scaled to
 * the screen width with an overlapping flower layout. Every later row is a relation tab with a
 * logo, a name and a horizontal list of related users, each backed by a fresh RelationAdapter.
 * When the selected tab id equals the current user's id, the tab's slots are rebuilt as an
 * optional purchase slot, the bound users and empty placeholders. Otherwise the tab's user list is
 * shown as it is. Clicks and long-clicks in the inner lists reach the RelationActionListener with
 * the outer row position and the inner index.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.entity.BindRelationTabBean;
import com.normedex.diy.mvp.ui.sharedp.UserPrefs;
import com.normedex.diy.utils.ImageLoader;
import com.normedex.diy.utils.DensityUtils;
import com.normedex.diy.widget.recycler.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class BindRelationTabAdapter extends BaseAdapter<RecyclerView.ViewHolder, BindRelationTabBean> {

    /**
     * Compared with UserPrefs.getUserId() and passed to each inner adapter as its mode. Because
     * setSelectedTab does not refresh, the new value only applies to rows bound afterwards.
     */
    private int selectedTab;
    private RelationActionListener relationListener;
    /**
     * Each bind replaces this with a new adapter, so it points only at the most recently bound
     * row's inner adapter.
     */
    RelationAdapter relationAdapter;

    public interface RelationActionListener {
        void onRelationClick(BindRelationTabBean tab, BindRelationTabBean.UserListBean item, int position, int index);
        void onRelationAction(BindRelationTabBean tab, BindRelationTabBean.UserListBean item, int position, int index);
    }

    @Override
    public int getItemCount() {
        return getData().size();
    }

    @Override
    public int getItemViewType(int position) {
        // Row 0 always uses the header layout, whatever its bean holds.
        if (position == 0) return 0;
        return 1;
    }

    public static class BindRelationTopImageHolder extends RecyclerView.ViewHolder {
        private ImageView topImage;
        private RelativeLayout flowerLayout;

        public BindRelationTopImageHolder(@NonNull View itemView) {
            super(itemView);
            topImage = itemView.findViewById(R.id.bind_relation_top_img);
            flowerLayout = itemView.findViewById(R.id.rl_flower);
        }
    }

    public static class BindRelationTabHolder extends RecyclerView.ViewHolder {
        private ImageView tabImage;
        private TextView contentView;
        private LinearLayout tabLayout;
        private RecyclerView listView;

        public BindRelationTabHolder(@NonNull View itemView) {
            super(itemView);

            tabImage = itemView.findViewById(R.id.iv_relation_tab_image);
            contentView = itemView.findViewById(R.id.tv_relation_tab_content);
            tabLayout = itemView.findViewById(R.id.ll_relation_tab);
            listView = itemView.findViewById(R.id.rv_list_view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final BindRelationTabBean tab = getData().get(position);
        if (tab != null) {
            if (holder instanceof BindRelationTopImageHolder) {
                BindRelationTopImageHolder holder1 = (BindRelationTopImageHolder) holder;
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder1.topImage.getLayoutParams();
                int width = DensityUtils.getScreenWidth(mContext);
                params.width = width;
                // Keeps the image's 1134:736 proportion with integer division. For example, a 1080
                // px screen gives 1080 * 736 / 1134 = 700 px of height.
                params.height = width * 736 / 1134;
                holder1.topImage.setLayoutParams(params);

                RelativeLayout.LayoutParams flowerParams = (RelativeLayout.LayoutParams) holder1.flowerLayout.getLayoutParams();
                // A negative top margin of 36 dp pulls the flower layout up so it overlaps the
                // bottom of the image above.
                flowerParams.setMargins(0, -DensityUtils.dp2px(mContext, 36.0F), 0, 0);
                holder1.flowerLayout.setLayoutParams(flowerParams);
            } else {
                BindRelationTabHolder holder1 = (BindRelationTabHolder) holder;
                try {

                    holder1.contentView.setText(tab.getName());
                    try {
                        ImageLoader.getInstance().loadImage(mContext, ImageLoader.getImageUrl(tab.getLogo()), holder1.tabImage);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // A new inner adapter and layout manager are set on every bind, so a recycled
                    // row never shows the previous tab's users.
                    relationAdapter = new RelationAdapter();
                    relationAdapter.setMode(selectedTab);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
                    holder1.listView.setLayoutManager(layoutManager);
                    holder1.listView.setAdapter(relationAdapter);


                    if (selectedTab == UserPrefs.getUserId()) {
                        List<BindRelationTabBean.UserListBean> list = new ArrayList<>();

                        // With num 0, the list holds a purchase slot (type 0, carrying the price)
                        // when unlock_num is positive, followed by bind_num empty slots (type 1).
                        if (tab.getNum() == 0) {
                            if (tab.getUnlock_num() > 0) {
                                list.add(new BindRelationTabBean.UserListBean(0, tab.getPrice()));
                            }
                            for (int i = 0; i < tab.getBind_num(); i++) {
                                list.add(new BindRelationTabBean.UserListBean(1));
                            }
                        } else {
                            // Offers one purchase slot only while fewer slots have been bought
                            // than can be unlocked. For example, with purchase_num 1 and
                            // unlock_num 2, the slot is added.
                            if (tab.getPurchase_num() < tab.getUnlock_num()) {
                                list.add(new BindRelationTabBean.UserListBean(0, tab.getPrice()));
                            }
                            // Records where the users start, so that the purchase slot is not
                            // counted when working out how many empty slots remain.
                            int usersStart = list.size();
                            // existing users: status 1 becomes type 2, status 2 becomes type 3
                            for (int i = 0; i < tab.getUser_list().size(); i++) {
                                // setType changes the bean inside the tab's own user_list. Users
                                // whose relation_status is neither 1 nor 2 are left out.
                                if (tab.getUser_list().get(i).getRelation_status() == 1) {
                                    tab.getUser_list().get(i).setType(2);
                                    list.add(tab.getUser_list().get(i));
                                }
                                if (tab.getUser_list().get(i).getRelation_status() == 2) {
                                    tab.getUser_list().get(i).setType(3);
                                    list.add(tab.getUser_list().get(i));
                                }
                            }
                            // fill the remaining slots with empty entries
                            int emptyCount = tab.getNum() - (list.size() - usersStart);
                            // For example, num 3 with one user kept gives 3 - 1 = 2 empty slots.
                            // If more users than num are kept, the count is negative and no slot
                            // is added.
                            for (int i = 0; i < emptyCount; i++) {
                                list.add(new BindRelationTabBean.UserListBean(1));
                            }
                        }


                        relationAdapter.setData2(list);
                    } else {
                        // For any other tab id, the raw user list is passed on without type
                        // changes or extra slots.
                        relationAdapter.setData2(tab.getUser_list());
                    }

                    relationAdapter.setItemClickListener(new RelationAdapter.RelationItemClickListener() {
                        @Override
                        public void onItemClick(BindRelationTabBean.UserListBean item, int index) {
                            if (relationListener != null) {
                                // The outer tab position and the item's index in the inner list
                                // are both passed, so the host can find the exact slot.
                                relationListener.onRelationClick(tab, item, position, index);
                            }
                        }
                    });

                    relationAdapter.setLongClickListener(new RelationAdapter.RelationItemLongClickListener() {
                        @Override
                        public void onItemLongClick(BindRelationTabBean.UserListBean item, int index) {
                            if (relationListener != null) {
                                relationListener.onRelationAction(tab, item, position, index);
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        // The view type comes from getItemViewType: 0 builds the header, and everything else
        // builds a tab row.
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_bind_relation_top_image, parent, false);
            return new BindRelationTopImageHolder(view);
        }
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_relation_tab, parent, false);
        return new BindRelationTabHolder(view);
    }

    public void setSelectedTab(int selectedTab) {
        this.selectedTab = selectedTab;
    }

    public void setRelationListener(RelationActionListener relationListener) {
        this.relationListener = relationListener;
    }
}
