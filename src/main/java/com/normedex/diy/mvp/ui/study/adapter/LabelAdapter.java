/*
 * Shows TagBean labels as a single-choice list with an optional edit mode. In normal mode a tap
 * makes that tag the only selected one and redraws every label. In edit mode an add cell is put at
 * position 0, and each tag with a nonzero id shows a delete icon that reports to LabelListener.
 * The starting selection is restored from a stored tag name, and selectedTags is the state that
 * both modes read and change.
 */
package com.normedex.diy.mvp.ui.study.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.study.entity.TagBean;
import com.normedex.diy.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class LabelAdapter extends RecyclerView.Adapter {

    /**
     * Kept as given, so changes the caller makes to the list show up after the next notify.
     */
    private List<TagBean> tags = new ArrayList<>();
    /**
     * Set in onCreateViewHolder; applyStyle reads it to resolve colors, so styling works only once
     * a view has been created.
     */
    private Context context;

    private final int addViewType = 1001;
    private final int labelViewType = 1002;

    private LabelListener listener;
    private boolean editMode = false;

    /**
     * Holds at most one tag: initSelection adds one at most, and each tap replaces the list with a
     * new list of one.
     */
    private List<TagBean> selectedTags = new ArrayList<>();

    public LabelAdapter(List<TagBean> goods) {
        this.tags = goods;

        initSelection();
    }

    /**
     * Reads the saved name under the key "ticketName" and selects the first tag whose name matches
     * it, ignoring case; if none matches, nothing is selected. With an empty name it selects the
     * first tag instead. An empty tag list or a failing read throws inside the try and leaves
     * nothing selected.
     */
    private void initSelection() {
        try {
            String ticketName = SPUtils.getInstance().getString("ticketName");
            if (ticketName.length() > 0) {
                for (TagBean tag : tags) {
                    if (tag.getName().equalsIgnoreCase(ticketName)) {
                        selectedTags.add(tag);
                        break;
                    }
                }
            } else {
                if (selectedTags.size() < 1) {
                    selectedTags.add(tags.get(0));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // Edit mode adds one cell for the add button, e.g. 4 tags give 5 cells.
        if (editMode) {
            return tags.size() + 1;
        } else {
            return tags.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (editMode && position == 0)
            return addViewType;
        else
            return labelViewType;
    }

    /**
     * Returns the live list, but a tap in normal mode swaps in a new list, so a reference taken
     * earlier stops tracking the selection.
     */
    public List<TagBean> getSelectedTags() {
        return selectedTags;
    }

    public void setListener(LabelListener listener) {
        this.listener = listener;
    }

    /**
     * Every cell is rebound because the mode changes both the cell count and the index shift.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;

        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AddViewHolder) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onAdd();
                    }
                }
            });
        } else {
            final LabelViewHolder labelViewHolder = (LabelViewHolder) holder;
            final TagBean tag;
            if (editMode) {
                // Position 0 is the add cell here, so tag indices are shifted by one.
                tag = tags.get(position - 1);

                // A tag with id 0 gets no delete icon and keeps the style it was last given; every
                // other tag is drawn unselected in edit mode.
                if (tag.getId() == 0) {
                    labelViewHolder.deleteIcon.setVisibility(View.GONE);
                } else {
                    labelViewHolder.deleteIcon.setVisibility(View.VISIBLE);

                    applyStyle(labelViewHolder, R.drawable.study_rdbtn_bg,
                            R.color.color_968163);
                }

                labelViewHolder.deleteIcon
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (listener != null) {
                                    listener.onTagRemoved(tag);
                                }

                                // Only the selection changes here; this adapter neither edits the
                                // tags list nor notifies, so the cell stays until the caller
                                // refreshes.
                                selectedTags.remove(tag);
                            }
                        });
            } else {
                tag = tags.get(position);

                labelViewHolder.deleteIcon.setVisibility(View.GONE);

                // Membership is decided by TagBean's equals.
                if (selectedTags.contains(tag)) {
                    applyStyle(labelViewHolder, R.drawable.study_rdbtn_bg_s, R.color.white);
                } else {
                    applyStyle(labelViewHolder, R.drawable.study_rdbtn_bg, R.color.color_968163);
                }
            }

            labelViewHolder.labelText.setText(tag.getName());
            labelViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps are ignored in edit mode. In normal mode the tapped cell is restyled at
                    // once, and notifyDataSetChanged then redraws the rest, which removes the
                    // highlight from the previously selected tag.
                    if (!editMode) {
                        selectedTags = new ArrayList<>();
                        selectedTags.add(tag);

                        applyStyle(labelViewHolder, R.drawable.study_rdbtn_bg_s,
                                R.color.white);
                        notifyDataSetChanged();
                    }
                }
            });
        }
    }

    /**
     * Any failure is swallowed, e.g. a null context when this runs before any view was created, so
     * the cell keeps its old look.
     */
    private void applyStyle(final LabelViewHolder labelViewHolder, int backgroundResId, int resId) {
        try {
            labelViewHolder.labelText.setBackgroundResource(backgroundResId);
            labelViewHolder.labelText.setTextColor(context.getResources().getColor(resId));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup bv, int i) {
        context = bv.getContext();

        if (i == addViewType) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_study_lable_add_view, bv, false);
            return new AddViewHolder(itemView);
        } else {
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_study_lable_view, bv, false);
            return new LabelViewHolder(itemView);
        }
    }

    /**
     * onTagRemoved fires from a delete icon in edit mode, and onAdd fires from the add cell.
     */
    public interface LabelListener {
        void onTagRemoved(TagBean goods);

        void onAdd();
    }

    static class AddViewHolder extends RecyclerView.ViewHolder {

        public AddViewHolder(@NonNull View itemView) {
            super(itemView);


        }
    }

    static class LabelViewHolder extends RecyclerView.ViewHolder {

        private TextView labelText;
        private ImageView deleteIcon;

        public LabelViewHolder(@NonNull View itemView) {
            super(itemView);

            labelText = itemView.findViewById(R.id.tv_label);
            deleteIcon = itemView.findViewById(R.id.iv_del);
        }
    }
}
