/*
 * Builds banner pages that load each AdPromoteBean's cover into a single ImageView and route a
 * click either to an external link or to an in-app screen. onCreateHolder saves the parent's
 * context in a field, and image loading and every click route use that field, so onBindView
 * depends on a holder having been created first. An optional listener set through setListener
 * receives announcement ids for detail jumps, and other routes start activities or post EventBus
 * events.
 */
package com.normedex.diy.mvp.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.YearEndReview.YearEndRActivity;
import com.normedex.diy.mvp.ui.activity.HomeNoticeActivity;
import com.normedex.diy.mvp.ui.activity.VipActivity;
import com.normedex.diy.mvp.ui.entity.AdPromoteBean;
import com.normedex.diy.mvp.ui.operation.QYSpringOPActivity;
import com.normedex.diy.mvp.ui.sharedp.UserPrefs;
import com.normedex.diy.utils.ImageLoader;
import com.normedex.diy.utils.StringUtils;
import com.youth.banner.adapter.BannerAdapter;

import com.normedex.diy.event.EventTracker;
import com.normedex.diy.mvp.ui.listener.ViewClickListener;

import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * Banner 适配器
 */
public class ImageAdapter extends BannerAdapter<AdPromoteBean, ImageAdapter.ImageHolder> {
    /**
     * Set from the parent in onCreateHolder and reused for all binds and clicks. The Activity
     * casts in the click routes need it to be an Activity.
     */
    private Context context;
    /**
     * Stays null until setListener is called. The announcement_detail route calls it inside its
     * own try, so a null listener only prints an exception.
     */
    private OnBannerItemClickListener listener = null;

    public ImageAdapter(List<AdPromoteBean> mDatas) {
        super(mDatas);
    }

    public interface OnBannerItemClickListener {
        void onAnnouncementSelected(int announcementId);
    }

    /**
     * A non-empty advert link always opens in a browser. Otherwise page_jump picks the
     * destination, and unknown values do nothing. The try below covers only loading and attaching
     * the listener, not the later click.
     */
    @Override
    public void onBindView(ImageHolder holder, AdPromoteBean data, int position, int size) {
        try {
            // getFullUrl is applied to the cover before loading.
            ImageLoader.getInstance().loadImage(context, ImageLoader.getFullUrl(data.getCover()), holder.bannerImage);
            holder.bannerImage.setOnClickListener(new ViewClickListener() {
                @Override
                public void onViewClick(View view) {
                    // Each click is tracked with the banner id before any routing, even when no
                    // route matches.
                    EventTracker.track(EventTracker.BANNER_CLICK, data.getId() + "");
                    if (StringUtils.isEmpty(data.getAdvert_link())) {
                        // String.valueOf turns a null page_jump into "null", which matches no
                        // case, so nothing opens.
                        switch (String.valueOf(data.getPage_jump())) {
                            case "activity":
                                // For activity jumps, ext_params names the campaign. Only
                                // "qingyueyingchun" is handled here.
                                switch (data.getExt_params()) {
                                    case "qingyueyingchun":
                                        QYSpringOPActivity.start(context);
                                        break;
                                }

                                break;

                            case "gold_recharge":
                            case "vip_recharge":
                                // Both recharge jumps share one call. The title depends on which
                                // one it is. The context must be an Activity.
                                VipActivity.startActivity((Activity) context, "gold_recharge".equals(data.getPage_jump()) ? "充值中心" : "开通会员");
                                break;

                            case "announcement":
                                HomeNoticeActivity.start((Activity) context);
                                break;
                            case "announcement_detail":
                                try {
                                    // ext_params must hold the announcement id as a decimal
                                    // string. A non-numeric value or a null listener is caught and
                                    // printed, and nothing opens.
                                    listener.onAnnouncementSelected(Integer.parseInt(data.getExt_params()));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;
                            case "annual_report":
                               // Logged-out users get a login-popup event instead of the report
                               // screen. The context object itself is the event payload.
                               if (!UserPrefs.getInstance().isLogin()){
                                   try {
                                       EventBus.getDefault().post(context, "login_popup_visible");
                                   } catch (Exception e) {
                                       e.printStackTrace();
                                   }
                                }else {
                                    YearEndRActivity.start(context);
                                }
                                break;
                                case "role_dress_up":
                                // Posts true under the notice_home_character_dress tag and opens
                                // no screen itself.
                                EventBus.getDefault().post(true, "notice_home_character_dress");
                                break;
                            }
                         }else {
                        // AD_LINK
                            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(data.getAdvert_link())));
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Saved for onBindView and the click routes.
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.layout_banner, parent, false);
        return new ImageHolder(view);
    }


    /**
     * Wraps the single banner ImageView from layout_banner.
     */
    public static class ImageHolder extends RecyclerView.ViewHolder {

        public ImageView bannerImage;

        public ImageHolder(@NonNull View itemView) {
            super(itemView);
            bannerImage = itemView.findViewById(R.id.image_banner);
        }
    }

    public void setListener(OnBannerItemClickListener listener) {
        this.listener = listener;
    }
}
