/*
 * Shows a row of weather images from the adapter's own copy of WeatherBean items, with one
 * selected at a time. Tapping a row moves the selection with setSelectIndex, which rebinds every
 * row, and then reports the bean and position to the LabelAdapterCallBack. getLabel returns the
 * currently selected bean.
 */
package com.normedex.diy.mvp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.entity.WeatherBean;
import com.normedex.diy.utils.GlideUtils;
import com.normedex.diy.utils.listener.OnMultiClickListener;

import java.util.ArrayList;
import java.util.List;

public class WeatherAdapter extends RecyclerView.Adapter<WeatherAdapter.ViewHolder> {
    /**
     * The adapter's own list: setLabels replaces its contents instead of keeping the caller's
     * list.
     */
    private List<WeatherBean> labels = new ArrayList<>();
    private int selectIndex = 0;
    private Context context;

    public void setLabels(List<WeatherBean> labels) {
        // New data always starts with the first item selected.
        selectIndex = 0;
        this.labels.clear();
        this.labels.addAll(labels);
        notifyDataSetChanged();
    }

    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
        // Rebinds every row so both the old and the new selected row refresh.
        notifyDataSetChanged();
    }

    public int getSelectIndex() {
        return selectIndex;
    }

    public WeatherBean getLabel() {
        // Returns null when there are no labels.
        if (labels.size() > 0) {
            return labels.get(selectIndex);
        }
        return null;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_weather_view, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The selection is shown through the image's selected state, which is set on every bind.
        holder.itemWea.setSelected(selectIndex == position);
        try {
            GlideUtils.getInstance().glideLoad(context, GlideUtils.getHttpUrl(labels.get(position).getCover()), holder.itemWea);
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.itemView.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // The selection is updated before the callback, so getSelectIndex and getLabel
                // already return the tapped item inside it.
                setSelectIndex(position);
                if (listener != null) listener.OnLabelClick(labels.get(position), position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return labels.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView itemWea;

        public ViewHolder(View view) {
            super(view);
            itemWea = view.findViewById(R.id.item_weather);
        }
    }

    public void setListener(LabelAdapterCallBack listener) {
        this.listener = listener;
    }

    private LabelAdapterCallBack listener;

    public interface LabelAdapterCallBack {
        void OnLabelClick(WeatherBean label, int position);
    }

}
