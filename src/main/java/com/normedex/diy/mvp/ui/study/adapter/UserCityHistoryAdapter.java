/*
 * Shows each CityBean as a row with its name and a stamp image that ImageLoader loads into an
 * image sized from the screen width. mContext and mWidth are inherited fields: onCreateViewHolder
 * sets mContext from the parent, and onBindViewHolder relies on it having been set first.
 */
package com.normedex.diy.mvp.ui.study.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.study.entity.CityBean;
import com.normedex.diy.utils.DensityUtils;
import com.normedex.diy.utils.ImageLoader;
import com.normedex.diy.utils.LogUtils;
import com.normedex.diy.widget.recycler.BaseAdapter;

public class UserCityHistoryAdapter extends BaseAdapter<UserCityHistoryAdapter.CityViewHolder, CityBean> {

    @Override
    public int getItemCount() {
        return getData().size();
    }

    @Override
    public void onBindViewHolder(@NonNull CityViewHolder holder, int position) {
        CityBean cityBean = getData().get(position);
        // A null bean leaves the holder exactly as the previous bind left it.
        if (cityBean != null) {

            // Four images share 80% of the screen after 114 dp of margins are taken off. On a 1080
            // px screen where dpToPx returns 342, this is (864 − 342) / 4 = 130 px.
            mWidth = (int) (getScreenWidth() * 0.8f - DensityUtils.dpToPx(mContext, 76.0f + 38.0f)) / 4;
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.getImageView().getLayoutParams();
            params.width = mWidth;
            // Keeps a 262 by 253 aspect ratio using integer division, e.g. 130 * 253 / 262 = 125.
            // The params object is changed in place.
            params.height = params.width * 253 / 262;
            LogUtils.debug("=========" + ImageLoader.getImageUrl(cityBean.getStampImg()));
            // A failure while setting the name or starting the load is only printed, which can
            // leave the row partly bound.
            try {
                holder.getAddressView().setText(cityBean.getName());
                ImageLoader.getInstance().loadImage(mContext, ImageLoader.getImageUrl(cityBean.getStampImg()), holder.getImageView(), R.drawable.study_ic_mark);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @NonNull
    @Override
    public CityViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_study_user_address, parent, false);

        return new CityViewHolder(view);
    }


    static class CityViewHolder extends RecyclerView.ViewHolder {
        private TextView addressView;// 地址名字
        private ImageView imageView;

        public CityViewHolder(@NonNull View itemView) {
            super(itemView);
            addressView = itemView.findViewById(R.id.item_address);
            imageView = itemView.findViewById(R.id.item_image);

        }

        public TextView getAddressView() {
            return addressView;
        }

        public ImageView getImageView() {
            return imageView;
        }
    }
}
