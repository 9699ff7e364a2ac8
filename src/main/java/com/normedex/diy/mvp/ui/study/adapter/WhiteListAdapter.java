/*
 * Lists AppInfoBean entries and lets the user mark apps by package name in selectedKeys. The list
 * passed to the constructor or to setSelectedKeys is kept by reference, and getSelectedKeys
 * returns that same list, so taps change the caller's list directly. In editable mode, tapping an
 * icon adds its package and shows the grey overlay, and tapping the overlay removes the package
 * again. When not editable, the click listeners are cleared and the icons are drawn in grey.
 */
package com.normedex.diy.mvp.ui.study.adapter;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.study.entity.AppInfoBean;

import com.normedex.diy.mvp.ui.listener.ViewClickListener;

import java.util.ArrayList;
import java.util.List;

public class WhiteListAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Set to true by either tap handler and never cleared in this class; callers read it through
     * isSelectionMode.
     */
    private boolean selectionMode = false;
    /**
     * Starts empty, so getItemCount is 0 until setApps is called.
     */
    private List<AppInfoBean> apps = new ArrayList<>();
    /**
     * 白名单集合
     */
    private List<String> selectedKeys = new ArrayList<>();
    private boolean editable;

    public WhiteListAdapter(Context context, List<String> selectedKeys, boolean editable) {
        this.context = context;
        // A null argument keeps the empty default list, so contains, add and remove never run on
        // null.
        if (selectedKeys != null) {
            this.selectedKeys = selectedKeys;
        }
        this.editable = editable;
    }

    public List<String> getSelectedKeys() {
        return selectedKeys;
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    public boolean isSelectionMode() {
        return selectionMode;
    }

    /**
     * Only this setter refreshes the rows. setSelectedKeys and setEditable show up only when rows
     * are next bound.
     */
    public void setApps(List<AppInfoBean> apps) {
        this.apps = apps;
        notifyDataSetChanged();
    }

    public void setSelectedKeys(List<String> selectedKeys) {
        this.selectedKeys = selectedKeys;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Any exception while binding, including a holder that is not an AppViewHolder, is
        // printed, and the row is left as it was.
        try {
            AppInfoBean appInfo = apps.get(position);
            AppViewHolder viewHolder = (AppViewHolder) holder;
            viewHolder.iconView.setImageDrawable(appInfo.getIcon());
            viewHolder.nameView.setText(appInfo.getAppName());
            // Selection is worked out from list membership on every bind, so a recycled holder
            // shows the current state rather than that of its last row.
            if (selectedKeys.contains(appInfo.getPackageName())) {
                viewHolder.selectView.setSelected(true);
                viewHolder.greyView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.selectView.setSelected(false);
                viewHolder.greyView.setVisibility(View.GONE);
            }
            ColorMatrix cm = new ColorMatrix();

            // A saturation of 1 keeps full colour and 0 draws the icon in greyscale; a new matrix
            // and filter are built on each bind.
            if (editable) {
                cm.setSaturation(1f);
                viewHolder.selectView.setVisibility(View.VISIBLE);
                // The listener is replaced on every bind, so the appInfo it captures always
                // belongs to the row currently shown.
                viewHolder.iconView.setOnClickListener(new ViewClickListener() {
                    @Override
                    public void onViewClick(View v) {
                        selectionMode = true;
                        selectedKeys.add(appInfo.getPackageName());
                        viewHolder.selectView.setSelected(true);
                        viewHolder.greyView.setVisibility(View.VISIBLE);
                    }
                });
                viewHolder.greyView.setOnClickListener(new ViewClickListener() {
                    @Override
                    public void onViewClick(View v) {
                        // Acts only when the package is in the list; List.remove(Object) then
                        // removes the first equal entry.
                        if (selectedKeys.contains(appInfo.getPackageName())) {
                            selectionMode = true;
                            selectedKeys.remove(appInfo.getPackageName());
                            viewHolder.selectView.setSelected(false);
                            viewHolder.greyView.setVisibility(View.GONE);
                        }
                    }
                });
            } else {
                cm.setSaturation(0);
                viewHolder.selectView.setVisibility(View.GONE);
                // Clearing both listeners matters because holders are recycled: a holder last
                // bound while editable would otherwise keep changing selectedKeys.
                viewHolder.iconView.setOnClickListener(null);
                viewHolder.greyView.setOnClickListener(null);
            }
            ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
            viewHolder.iconView.setColorFilter(f);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_white_list_view, parent, false);
        return new AppViewHolder(view);
    }

    static class AppViewHolder extends RecyclerView.ViewHolder {

        private ImageView iconView;
        private ImageView selectView;
        private TextView nameView;
        private TextView greyView;
        private RelativeLayout itemLayout;

        public AppViewHolder(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_appIcon);
            selectView = itemView.findViewById(R.id.iv_select);
            nameView = itemView.findViewById(R.id.tv_app_name);
            greyView = itemView.findViewById(R.id.tv_grey);
            itemLayout = itemView.findViewById(R.id.rl_item);
        }

    }

}
