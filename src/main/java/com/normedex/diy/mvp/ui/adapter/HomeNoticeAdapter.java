/*
 * Lists notice beans, with the first position given over to a header. Position 0 is inflated from
 * a background layout whose top image is sized to the screen width, and none of its bean's fields
 * are shown. Every other position is a notice row. A notice row loads its banner through Glide
 * and, once the drawable arrives, sizes its image container to the screen width less 20 dp while
 * keeping the drawable's proportions. It also shows a start date or a start-to-end range, plus a
 * corner label whose colour and text depend on the end time and the current clock. Taps on notice
 * rows go to the listener with the bean and position.
 */
package com.normedex.diy.mvp.ui.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.entity.HomeNoticeBean;
import com.normedex.diy.utils.DensityUtils;
import com.normedex.diy.utils.ImageLoader;
import com.normedex.diy.utils.StringUtils;
import com.normedex.diy.utils.TimeUtils;
import com.normedex.diy.widget.RoundishImageView;
import com.normedex.diy.widget.recycler.BaseAdapter;

import com.normedex.diy.mvp.ui.listener.ViewClickListener;

public class HomeNoticeAdapter extends BaseAdapter<RecyclerView.ViewHolder, HomeNoticeBean> {

    /**
     * Optional; while it is null, taps on notice rows do nothing.
     */
    private OnItemClickListener listener;
    
    @Override
    public int getItemCount() {
        return getData().size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 gets type 0, so the header appears once and only when the list is
        // non-empty; onCreateViewHolder maps type 0 to the background layout and every other type
        // to the notice layout.
        if (position ==0){//设置第一个item是使用bg的类型
            return 0;
        }
        return 1;
    }


    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        final HomeNoticeBean bean = getData().get(position);
        // At position 0 the bean must still be non-null for the header to be sized, even though
        // none of its fields are used.
        if (bean != null) {
            
            if (holder instanceof HomeNoticeTopBgHolder){
                HomeNoticeTopBgHolder bgHolder = (HomeNoticeTopBgHolder) holder;
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) bgHolder.getTopImage().getLayoutParams();
                layoutParams.width = getScreenWidth();
                // Keeps a 1125:531 width-to-height ratio. On a 1080 px wide screen the height is
                // 531*1080/1125 = 509 after integer division; multiplying before dividing keeps
                // that precision.
                layoutParams.height = 531* layoutParams.width/1125;
                bgHolder.getTopImage().setLayoutParams(layoutParams);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Negative margins pull the tab image 5 dp up over the view above it and let the
                // next view overlap its bottom by 1 dp.
                params.topMargin = -DensityUtils.dp2px(5);
                params.bottomMargin = -DensityUtils.dp2px(1);
                bgHolder.getTabImage().setLayoutParams(params);
            }

            if (holder instanceof HomeNoticeHolder){
                final HomeNoticeHolder noticeHolder = (HomeNoticeHolder) holder;
                // The bean is stored on the row under the image id so the asynchronous load below
                // can tell whether the row still shows this bean when the drawable arrives.
                noticeHolder.itemView.setTag(R.id.riv_img, bean);
                try {
                    // skipMemoryCache(true) makes Glide load the banner again rather than reuse an
                    // in-memory copy. The result goes to a plain target rather than straight into
                    // the view, so the container can be resized from the drawable's size.
                    Glide.with(mContext).asDrawable().load(ImageLoader.getImageUrl(bean.getBanner())).skipMemoryCache(true).into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            // A recycled row may have been rebound to another bean before this
                            // load finished; dropping the result keeps an old banner off the new
                            // row.
                            if (noticeHolder.itemView.getTag(R.id.riv_img) != bean) {
                                return;
                            }
                            noticeHolder.getImage().setImageDrawable(resource);
                            mWidth = getScreenWidth() - DensityUtils.dip2px(mContext, 20);
                            // The height follows the drawable's proportions. If the width comes to
                            // 1020 px and the drawable reports 300 high and a minimum width of
                            // 750, the container becomes 1020*300/750 = 408 px tall. mWidth and
                            // mHeight are overwritten by every load that completes.
                            mHeight = mWidth * resource.getIntrinsicHeight() / resource.getMinimumWidth();
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(mWidth, mHeight);
                            // The 10 dp side margins match the 20 dp taken off the screen width,
                            // so the image fills the space between them; 6 dp sits above it.
                            params.setMargins(DensityUtils.dip2px(mContext, 10), DensityUtils.dip2px(mContext, 6), DensityUtils.dip2px(mContext, 10), 0);
                            noticeHolder.getImageContainer().setLayoutParams(params);

                        }
                    });
                }  catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    // Times are in seconds and scaled to milliseconds. An end time of 0 means no
                    // end, so only the start date is shown; otherwise the text is start ~ end.
                    // Both dates use a year-month-day pattern.
                    String txt = bean.getEndTime() == 0 ? TimeUtils.formatDate(bean.getStartTime() * 1000L, "yyyy年MM月dd日") :
                            TimeUtils.formatDate(bean.getStartTime() * 1000L, "yyyy年MM月dd日") + " ~ " + TimeUtils.formatDate(bean.getEndTime() * 1000L, "yyyy年MM月dd日");
                    noticeHolder.getTimeText().setText(txt);
                    // Made visible on every bind because a recycled row may have hidden it for an
                    // earlier bean with no corner mark.
                    noticeHolder.getLabelView().setVisibility(View.VISIBLE);
                    // With no end time the label uses the bean's own colour and corner mark, and
                    // it is hidden when the mark is empty.
                    if (bean.getEndTime() == 0) {
                        if (!StringUtils.isEmpty(bean.getColor())) {
                            // Color.parseColor throws on an unparseable value, and the catch below
                            // then skips the rest of this block; the click listener is set after it.
                            noticeHolder.getLabelView().setBackgroundColor(Color.parseColor(bean.getColor()));
                        }
                        if (StringUtils.isEmpty(bean.getCornerMark())){
                            noticeHolder.getLabelView().setVisibility(View.GONE);
                        }else {
                            noticeHolder.getLabelView().setText(bean.getCornerMark());
                        }
                    } else {
                        // Once the current time passes the end time, the bean's colour and mark
                        // are ignored and a fixed grey background and fixed label text are used
                        // instead.
                        if (System.currentTimeMillis() > bean.getEndTime() * 1000L) {
                            noticeHolder.getLabelView().setBackgroundColor(Color.parseColor("#d9caca"));
                            noticeHolder.getLabelView().setText("已结束");
                        } else {
                            // Not yet ended: the same colour and corner-mark handling as the
                            // no-end-time case.
                            if (!StringUtils.isEmpty(bean.getColor())) {
                                noticeHolder.getLabelView().setBackgroundColor(Color.parseColor(bean.getColor()));
                            }
                            if (StringUtils.isEmpty(bean.getCornerMark())){
                                noticeHolder.getLabelView().setVisibility(View.GONE);
                            }else {
                                noticeHolder.getLabelView().setText(bean.getCornerMark());
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Set outside the try blocks, so a failure while filling the date or label still
                // leaves the row clickable.
                noticeHolder.itemView.setOnClickListener(new ViewClickListener() {
                    @Override
                    public void onViewClick(View v) {
                        if (listener != null) {
                            // Exceptions from the caller's handler are printed and swallowed.
                            try {
                                listener.onItemClick(bean, position);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    }
                });
            }

        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        
        mContext = parent.getContext();
        // Type 0 comes only from position 0 in getItemViewType.
        if (viewType == 0){
            View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_notice_bg, parent, false);
            return new HomeNoticeTopBgHolder(item);
        }else {
            View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_notice, parent, false);
            return new HomeNoticeHolder(item);
        }

    }
    
    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {

        super.onViewRecycled(holder);
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(HomeNoticeBean item, int position);
    }

    public static class HomeNoticeHolder extends RecyclerView.ViewHolder {
        
        private TextView timeText;
        private RoundishImageView image;
        private TextView labelText;
        private RelativeLayout imageContainer;
        
        public HomeNoticeHolder(@NonNull View itemView) {
            super(itemView);
            timeText = itemView.findViewById(R.id.tv_time);
            image = itemView.findViewById(R.id.riv_img);
            labelText = itemView.findViewById(R.id.tv_label);
            imageContainer = itemView.findViewById(R.id.rl_image);
        }

        public TextView getTimeText() {
            return timeText;
        }

        public RoundishImageView getImage() {
            return image;
        }

        public TextView getLabelView() {
            return labelText;
        }

        public RelativeLayout getImageContainer() {
            return imageContainer;
        }
    }
    /**
     * Holds the header row's two images; binding resizes both but never sets their content.
     */
    public static class HomeNoticeTopBgHolder extends RecyclerView.ViewHolder {

        private ImageView topImage;
        private ImageView tabImage;
        public HomeNoticeTopBgHolder(@NonNull View itemView) {
            super(itemView);
            topImage = itemView.findViewById(R.id.img_notice_top);
            tabImage = itemView.findViewById(R.id.img_notice_tab);
        }

        public ImageView getTopImage() {
            return topImage;
        }

        public ImageView getTabImage() {
            return tabImage;
        }
    }
}
