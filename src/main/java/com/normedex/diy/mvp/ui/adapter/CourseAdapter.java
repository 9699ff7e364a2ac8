/*
 * Binds course cover rows. Each CourseMainBean shows its cover image, and a tap forwards the row's
 * view and position to an optional OnItemClickListener.
 */
package com.normedex.diy.mvp.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.normedex.diy.mvp.ui.listener.OnItemClickListener;

import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.entity.CourseMainBean;
import com.normedex.diy.utils.ImageLoader;
import com.normedex.diy.widget.recycler.BaseAdapter;

import com.normedex.diy.mvp.ui.listener.ViewClickListener;

/**
 * 课程主
 */
public class CourseAdapter extends BaseAdapter<CourseAdapter.CourseHolder, CourseMainBean> {

    private OnItemClickListener itemClickListener;

    @Override
    public int getItemCount() {
        return getData().size();
    }

    @Override
    public void onBindViewHolder(@NonNull CourseHolder holder, int position) {
        CourseMainBean bean = getData().get(position);
        if (bean != null) {
            try {
                // OutOfMemoryError is caught along with Exception. If the cover fails to load, the
                // error is logged and the click listener below is still attached.
                ImageLoader.getInstance().load(mContext,ImageLoader.toImageUrl(bean.getCover()),holder.imageView);
            } catch (OutOfMemoryError | Exception e) {
                e.printStackTrace();
            }
            holder.itemView.setOnClickListener(new ViewClickListener() {
                @Override
                public void onViewClick(View v) {
                    // The position is the one captured at bind time. Taps do nothing until
                    // setItemClickListener has been called.
                    if (itemClickListener != null) {
                        itemClickListener.onClick(v, position);
                    }
                }
            });
        }
    }

    @NonNull
    @Override
    public CourseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_course_main, parent, false);
        return new CourseHolder(itemView);
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public static class CourseHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public CourseHolder(@NonNull View itemView) {
            super(itemView);
            // The holder keeps only the cover image view, which is looked up once and reused
            // across binds.
            imageView = itemView.findViewById(R.id.image);
        }
    }
}
