/*
 * Shows a list of user rows from TemplateBean entries, each with nickname, avatar with pendant, a
 * follow button, a level badge, a count line and a divider. The count line depends on statsType,
 * so callers set it before the list binds. A follow tap first passes checkLogin and then reaches
 * RecommendClickListener.onFocusClick. Taps on the avatar or the name go to onItemClick. The
 * inherited mContext is captured in onCreateViewHolder and later used to load the level image.
 */
package com.normedex.diy.mvp.ui.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.entity.TemplateBean;
import com.normedex.diy.mvp.ui.sharedp.UserPrefs;
import com.normedex.diy.utils.ImageLoader;
import com.normedex.diy.utils.StringUtils;
import com.normedex.diy.widget.HeadPendantRelativeLayout;
import com.normedex.diy.widget.recycler.BaseAdapter;

import com.normedex.diy.mvp.ui.listener.ViewClickListener;

public class SearchRAdapter extends BaseAdapter<SearchRAdapter.RecommendViewHolder, TemplateBean> {
    /**
     * Receives row taps; while it is null, taps still pass the login check where one applies but
     * reach no one.
     */
    private RecommendClickListener listener;

    public interface RecommendClickListener {
        void onItemClick(TemplateBean item, int position);

        void onFocusClick(TemplateBean item, int position);
    }

    /**
     * Selects the count text built in onBindViewHolder: 0 shows fans plus likes-and-collections, 1
     * a review count, 2 a handled-submission count; other values set no text.
     */
    private int statsType = 0;

    public void setStatsType(int statsType) {
        this.statsType = statsType;
    }

    @Override
    public int getItemCount() {
        return getData().size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecommendViewHolder holder,
                                 @SuppressLint("RecyclerView") final int position) {
        // A null entry returns before any view is touched.
        TemplateBean item = getData().get(position);
        if (item == null) return;
        holder.nameView.setText(item.getNickname());
        holder.avatarView.bindData(item.getAvatar(), item.getPendant(), holder.avatarView, HeadPendantRelativeLayout.ViewType.relativeLayout);

        // Statuses 0 and -1 show the unselected follow label; 1 and 2 show their own labels with
        // the button selected; any other value changes neither text nor state.
        switch (item.getFocusStatus()) {
            case 0:
            case -1:
                holder.focusView.setText(R.string.square_focus);
                holder.focusView.setSelected(false);
                break;
            case 1:
                holder.focusView.setText(R.string.square_focus_s);
                holder.focusView.setSelected(true);
                break;
            case 2:
                holder.focusView.setText(R.string.square_focus_a);
                holder.focusView.setSelected(true);
                break;
        }
        // INVISIBLE rather than GONE hides the follow button on the signed-in user's own row but
        // keeps its space, so the row layout does not shift.
        holder.focusView.setVisibility(UserPrefs.getUserId() == item.getUserId() ? View.INVISIBLE : View.VISIBLE);
        try {
            // A failure while building the URL or loading the badge is printed and binding
            // continues, so the count and divider are still set.
            ImageLoader.getInstance().loadImage(mContext, ImageLoader.buildUrl(item.getLevelImage()), holder.levelView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 根据类型设置数量
        switch (statsType) {
            // Only the statsType 0 line passes its numbers through StringUtils.format; the review
            // and submission counts are appended raw.
            case 0:
                holder.numView.setText("粉丝：" +
                        StringUtils.format(item.getCount()) +
                        "   获赞和收藏：" +
                        StringUtils.format(item.getLikeCollectCount()));
                break;
            case 1:
                holder.numView.setText("审核数量：" +
                        item.getCount());
                break;
            case 2:
                holder.numView.setText("处理投稿数：" +
                        item.getCount());
                break;
        }
        // Hides the divider only under the last row, e.g. with 5 items only position 4 hides it;
        // VISIBLE is set again on the other branch because holders are reused.
        if (position == getData().size() - 1)
            holder.lineView.setVisibility(View.INVISIBLE);
        else
            holder.lineView.setVisibility(View.VISIBLE);

        // A false checkLogin result stops the tap before the listener sees it; item and position
        // are captured at bind time.
        holder.focusView.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                if (!checkLogin())
                    return;
                if (listener != null)
                    listener.onFocusClick(item, position);
            }
        });
        // Avatar and name taps report the same onItemClick, and neither runs checkLogin.
        holder.avatarView.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                if (listener != null)
                    listener.onItemClick(item, position);
            }
        });
        holder.nameView.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                if (listener != null)
                    listener.onItemClick(item, position);
            }
        });

    }

    @NonNull
    @Override
    public RecommendViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Stores the parent's context in the inherited field that onBindViewHolder later passes to
        // the image loader.
        mContext = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_recommend, parent, false);
        return new RecommendViewHolder(view);
    }

    public void setListener(RecommendClickListener listener) {
        this.listener = listener;
    }


    /**
     * Only avatarView, nameView, numView, focusView, lineView and levelView are used in binding.
     */
    public static class RecommendViewHolder extends RecyclerView.ViewHolder {
        public HeadPendantRelativeLayout avatarView;
        public TextView nameView;
        public TextView numView;
        public TextView focusView;
        // 无结果提示
        private TextView noDataView;
        private RecyclerView recyclerView;
        private ImageView lineView;
        private ImageView levelView;

        public RecommendViewHolder(@NonNull View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.item_head);
            nameView = itemView.findViewById(R.id.item_name);
            numView = itemView.findViewById(R.id.item_num);
            focusView = itemView.findViewById(R.id.item_focus);
            noDataView = itemView.findViewById(R.id.list_no_data);
            recyclerView = itemView.findViewById(R.id.rv_list_view);
            lineView = itemView.findViewById(R.id.item_line);
            levelView = itemView.findViewById(R.id.image_level);
        }
    }
}
