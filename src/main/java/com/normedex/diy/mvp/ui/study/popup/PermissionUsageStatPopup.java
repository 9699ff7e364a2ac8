/*
 * Shows a popup that explains the usage-access permission with a two-image banner and sends the
 * user to the system usage-access settings screen when they agree. Views are bound with
 * ButterKnife in onCreate, and the banner is filled from drawable resource ids through the inner
 * ImageAdapter. Both the agree button and the outer layout close the popup.
 */
package com.normedex.diy.mvp.ui.study.popup;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lxj.xpopup.core.BasePopupView;
import com.normedex.diy.R;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.List;

public class PermissionUsageStatPopup extends BasePopupView {
    public PermissionUsageStatPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getInnerLayoutId() {
        return R.layout.popup_study_usagestats_layout;
    }

    @BindView(R.id.ci)
    CircleIndicator ci;
    @BindView(R.id.banner)
    Banner banner;

    @Override
    protected void onCreate() {
        super.onCreate();
        ButterKnife.bind(this);
        // The order of the ids is the order of the banner pages.
        List<Integer> urls = new ArrayList<>();
        urls.add(R.drawable.study_usage_1);
        urls.add(R.drawable.study_usage_2);
        ImageAdapter adapter = new ImageAdapter(urls);
        // Looping is turned off, and the indicator from the layout is used without being attached
        // inside the banner.
        banner.setAdapter(adapter, false).setIndicator(ci, false);
    }

    @OnClick({R.id.btn_Agree, R.id.rl_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_Agree:
                // A failure to start the settings screen, for example when no activity handles
                // that action, is caught and printed; the popup is dismissed either way.
                try {
                    Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
                    getContext().startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dismiss();
                break;
            case R.id.rl_layout:
                dismiss();
                break;
        }
    }

    /**
     * Binds each drawable resource id to a full-size ImageView.
     */
    class ImageAdapter extends BannerAdapter<Integer, ImageAdapter.Holder> {

        public class Holder extends RecyclerView.ViewHolder {
            public ImageView imageView;

            public Holder(@NonNull View view) {
                super(view);
                // The cast holds because onCreateHolder only builds holders around an ImageView.
                imageView = (ImageView) view;
            }
        }

        public ImageAdapter(List<Integer> drawableList) {
            super(drawableList);
        }

        @Override
        public Holder onCreateHolder(ViewGroup parent, int viewType) {
            ImageView imageView = new ImageView(parent.getContext());
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return new Holder(imageView);
        }

        @Override
        public void onBindView(Holder holder, Integer data, int position, int size) {
            holder.imageView.setImageResource(data);
        }
    }
}
