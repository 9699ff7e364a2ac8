/*
 * Draws a weekly sign-in chart from SignInBean items: one row per day, labelled from weeks, plus
 * an optional final surprise row. getItemViewType picks the surprise layout only for a last item
 * whose sign_week is 0; every other item uses the normal layout. Each bind compares the item's
 * is_sign and sign_week with DateUtils.getWeek() to choose the row's look, and each click repeats
 * that comparison. Rows that can be claimed pass the view, tagged with its bean, and the position
 * to OnItemClickListener; rows not yet open play a shake animation instead. The constructor keeps
 * the caller's list itself, so the caller must notify the adapter after changing it.
 */
package com.normedex.diy.mvp.ui.adapter;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.entity.SignInBean;
import com.normedex.diy.mvp.ui.listener.OnItemClickListener;
import com.normedex.diy.utils.DateUtils;
import com.normedex.diy.utils.DensityUtils;
import com.normedex.diy.utils.GlideUtils;
import com.normedex.diy.utils.listener.OnMultiClickListener;
import com.normedex.diy.widget.RoundishImageView;

import java.util.ArrayList;
import java.util.List;

public class SignInChartAdapter extends RecyclerView.Adapter {
    private LayoutInflater layoutInflater;//布局加载
    /**
     * The constructor replaces this with the caller's own list; a null list there makes
     * getItemCount throw.
     */
    private List<SignInBean> datas = new ArrayList<>();//数据
    private Context context;
    /**
     * Indexed by adapter position for normal rows, so only the first seven positions get a day
     * name; the surprise row always shows the last entry.
     */
    private String[] weeks = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
    /**
     * Size of the most recently bound surprise image in pixels, recomputed on every surprise bind.
     */
    public int mWidth = 0;
    public int mHeight = 0;
    private RecyclerView signRecyclerView;//recycler

    //惊喜布局
    private static class SurpriseViewHolder extends RecyclerView.ViewHolder {
        private RoundishImageView surpriseImg;
        private RelativeLayout surpriseLayout;
        private TextView stateTxt;
        private ImageView signedImg;

        public SurpriseViewHolder(View view) {
            super(view);
            surpriseImg = view.findViewById(R.id.surprise_img);
            surpriseLayout = view.findViewById(R.id.surprise_layout);
            stateTxt = view.findViewById(R.id.surprise_state_txt);

            signedImg = view.findViewById(R.id.surprise_signed_img);
        }
    }

    //普通布局
    private static class NormalViewHolder extends RecyclerView.ViewHolder {
        private TextView signStateTxt;//日期
        private TextView signContentTxt;//内容
        private ImageView signContentImg;//内容图片
        private RelativeLayout signLayout;//点击布局
        private View signCLine;
        private ImageView signImg;//猫爪图片
        private ImageView signBQ;//补签标签

        public NormalViewHolder(View view) {
            super(view);
            signStateTxt = view.findViewById(R.id.sign_item_state_txt);
            signContentTxt = view.findViewById(R.id.sign_item_content_txt);
            signLayout = view.findViewById(R.id.sign_item_layout);
            signCLine = view.findViewById(R.id.sign_item_content_line);
            signContentImg = view.findViewById(R.id.sign_item_content_img);
            signImg = view.findViewById(R.id.sign_item_img);
            signBQ = view.findViewById(R.id.sign_item_bq);
        }
    }

    //视图类型
    public static final int TYPE_SURPRISE = 1; //惊喜布局
    public static final int TYPE_NORMAL = 2; //普通布局

    /**
     * The inflater is built once here from the given context and reused for every row.
     */
    public SignInChartAdapter(Context context, List<SignInBean> signIns) {
        this.datas = signIns;
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    /**
     * Stores the RecyclerView and redraws every row.
     */
    public void setSignRecyclerView(RecyclerView recyclerView){
        this.signRecyclerView = recyclerView;
        notifyDataSetChanged();
    }

    //点击项监听
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener){
        this.onItemClickListener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View types come from getItemViewType, so only TYPE_SURPRISE gets the surprise layout;
        // any other value falls through to the normal one.
        if (viewType == TYPE_SURPRISE) {
            View view = layoutInflater.inflate(R.layout.item_sign_surprise, parent, false);
            return new SurpriseViewHolder(view);
        }
        View view = layoutInflater.inflate(R.layout.item_sign_content, parent, false);
        return new NormalViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SignInBean bean = datas.get(position);

        if (holder instanceof SurpriseViewHolder) {
            final SurpriseViewHolder surpriseViewHolder = (SurpriseViewHolder) holder;
            if (bean != null) {
                // Unclaimed: show the last day name and hide the claimed mark. Any gray filter is
                // cleared because a recycled holder may still carry one.
                if (bean.getIs_sign() == 0) { //未领取
                    surpriseViewHolder.stateTxt.setText(weeks[6]);
                    surpriseViewHolder.signedImg.setVisibility(View.GONE);
                    surpriseViewHolder.surpriseImg.clearColorFilter();
                } else { //已领取
                    surpriseViewHolder.signedImg.setVisibility(View.VISIBLE);
                    //图片灰色处理
                    ColorMatrix cm = new ColorMatrix();
                    // A saturation of 0 turns the claimed surprise image gray; the unclaimed
                    // branch removes this filter again.
                    cm.setSaturation(0);
                    ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
                    surpriseViewHolder.surpriseImg.setColorFilter(f);
                }

                //重设宽高
                try {
                    // The image spans the screen minus 70dp: with a 1080px screen and dp2px(70) =
                    // 210, mWidth = 870 and mHeight = (int)(870 / 3.3068182) = 263.
                    mWidth = DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(70);
                    mHeight = (int) (mWidth / 3.3068182f);
                    RelativeLayout.LayoutParams mParam_1 = new RelativeLayout.LayoutParams(mWidth, mHeight);
                    surpriseViewHolder.surpriseImg.setScaleType(ImageView.ScaleType.FIT_XY);
                    surpriseViewHolder.surpriseImg.setLayoutParams(mParam_1);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                surpriseViewHolder.surpriseLayout.setOnClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        // The bean goes into the view's tag because the listener only receives the
                        // view and the position, so it reads the bean back from the tag.
                        v.setTag(bean);//保存对象

                        // Taps on a claimed surprise row do nothing. An unclaimed one reaches the
                        // listener only when getWeek() equals its sign_week; otherwise the row
                        // shakes.
                        if (bean.getIs_sign() == 0) { //未领取
                            if (DateUtils.getWeek() != bean.getSign_week()) { //补签提示
                                //动画效果
                                Animation shakeAnimation = AnimationUtils.loadAnimation(context, R.anim.shake);
                                surpriseViewHolder.surpriseLayout.startAnimation(shakeAnimation);
                            } else {
                                if (onItemClickListener != null) {
                                    onItemClickListener.onClick(v, position);
                                }
                            }
                        }
                    }
                });
            }
        } else {
            final NormalViewHolder normalViewHolder = (NormalViewHolder) holder;
            if (bean != null) {
                //1.设置内容
                String signContent = "";
                // reward_type 0 shows the gold count with a local icon, for example a gold of 50
                // gives the paw label followed by *50. Types 1 and 2 show the item name with its
                // cover. Any other value leaves the text empty and the image as the recycled
                // holder had it.
                switch (bean.getReward_type()) {
                    case 0:
                        signContent = "喵爪" + "*" + bean.getGold();
                        normalViewHolder.signContentImg.setImageResource(R.drawable.sign_mz_icon);
                        break;
                    case 1:
                        signContent = "家具" + "·" + bean.getName();
                        GlideUtils.getInstance().glideLoadNoMemoryCache(context, GlideUtils.getImageUrl(bean.getCover()), normalViewHolder.signContentImg);
                        break;
                    case 2:
                        signContent = "贴纸" + "·" + bean.getName();
                        GlideUtils.getInstance().glideLoadNoMemoryCache(context, GlideUtils.getImageUrl(bean.getCover()), normalViewHolder.signContentImg);
                        break;
                }

                normalViewHolder.signContentTxt.setText(signContent);

                //0:未签到 1:已签到

                //2.对签到状态做出变化
                if (bean.getIs_sign() == 0) { //未签到
                    // A getWeek() of 0 is checked first. In that case every unsigned normal row is
                    // styled for make-up signing, the same as a row whose sign_week is below the
                    // current week.
                    if (DateUtils.getWeek() == 0) {
                        normalViewHolder.signLayout.setBackgroundResource(R.drawable.popup_sign_item_bg);
                        normalViewHolder.signCLine.setVisibility(View.GONE);
                        normalViewHolder.signContentTxt.setSelected(false);
                        normalViewHolder.signImg.setVisibility(View.INVISIBLE);
                        normalViewHolder.signBQ.setVisibility(View.VISIBLE);
                        try {
                            // weeks has seven entries, so position 7 or higher throws
                            // ArrayIndexOutOfBoundsException, and the row falls back to the
                            // R.string.sign text.
                            normalViewHolder.signStateTxt.setText(weeks[position]);//设置日期
                        }catch (Exception e){
                            e.printStackTrace();
                            normalViewHolder.signStateTxt.setText(context.getResources().getString(R.string.sign));//设置日期
                        }
                    } else if (bean.getSign_week() < DateUtils.getWeek()) { //补签
                        normalViewHolder.signLayout.setBackgroundResource(R.drawable.popup_sign_item_bg);
                        normalViewHolder.signCLine.setVisibility(View.GONE);
                        normalViewHolder.signContentTxt.setSelected(false);
                        normalViewHolder.signImg.setVisibility(View.INVISIBLE);
                        normalViewHolder.signBQ.setVisibility(View.VISIBLE);
                        try {
                            normalViewHolder.signStateTxt.setText(weeks[position]);//设置日期
                        }catch (Exception e){
                            e.printStackTrace();
                            normalViewHolder.signStateTxt.setText(context.getResources().getString(R.string.sign));//设置日期
                        }
                    } else if (DateUtils.getWeek() == bean.getSign_week()) { //今天
                        normalViewHolder.signLayout.setBackgroundResource(R.drawable.popup_sign_item_today_bg);
                        normalViewHolder.signCLine.setVisibility(View.VISIBLE);
                        normalViewHolder.signContentTxt.setSelected(true);
                        normalViewHolder.signImg.setVisibility(View.INVISIBLE);
                        normalViewHolder.signBQ.setVisibility(View.GONE);
                        try {
                            normalViewHolder.signStateTxt.setText(weeks[position]);//设置日期
                        }catch (Exception e){
                            e.printStackTrace();
                            normalViewHolder.signStateTxt.setText(context.getResources().getString(R.string.sign));//设置日期
                        }
                    } else { //其他
                        normalViewHolder.signLayout.setBackgroundResource(R.drawable.popup_sign_item_bg);
                        normalViewHolder.signCLine.setVisibility(View.GONE);
                        normalViewHolder.signContentTxt.setSelected(false);
                        normalViewHolder.signImg.setVisibility(View.INVISIBLE);
                        normalViewHolder.signBQ.setVisibility(View.GONE);
                        try {
                            normalViewHolder.signStateTxt.setText(weeks[position]);//设置日期
                        }catch (Exception e){
                            e.printStackTrace();
                            normalViewHolder.signStateTxt.setText(context.getResources().getString(R.string.sign));//设置日期
                        }
                    }
                } else { //已签到
                    // Signed rows show the paw image and no tag, whatever their week.
                    normalViewHolder.signLayout.setBackgroundResource(R.drawable.popup_sign_item_bg);
                    normalViewHolder.signImg.setVisibility(View.VISIBLE);//显示猫爪图片
                    normalViewHolder.signCLine.setVisibility(View.GONE);
                    normalViewHolder.signContentTxt.setSelected(false);
                    normalViewHolder.signBQ.setVisibility(View.GONE);
                    try {
                        normalViewHolder.signStateTxt.setText(weeks[position]);//设置日期
                    }catch (Exception e){
                        e.printStackTrace();
                        normalViewHolder.signStateTxt.setText(context.getResources().getString(R.string.sign));//设置日期
                    }
                }

                normalViewHolder.signLayout.setOnClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        v.setTag(bean);//保存对象

                        // Taps on signed rows do nothing. For unsigned rows the rule follows the
                        // styling: when getWeek() is 0 every row can be claimed; otherwise a
                        // future sign_week shakes, and today or earlier reaches the listener. For
                        // example, in week 3 a row with sign_week 1 can be claimed and a row with
                        // sign_week 5 shakes.
                        if (bean.getIs_sign() == 0) { //未领取
                            if (DateUtils.getWeek() == 0) {
                                if (onItemClickListener != null) {
                                    onItemClickListener.onClick(v, position);
                                }
                            } else if (DateUtils.getWeek() < bean.getSign_week()) { //不能领取
                                //动画效果
                                Animation shakeAnimation = AnimationUtils.loadAnimation(context, R.anim.shake);
                                normalViewHolder.signLayout.startAnimation(shakeAnimation);
                            } else {
                                if (onItemClickListener != null) {
                                    onItemClickListener.onClick(v, position);
                                }
                            }
                        }
                    }
                });
            }
        }
    }

    //判断单项类型
    @Override
    public int getItemViewType(int position) {
        // Example: with five items whose last has sign_week 0, position 4 becomes the surprise
        // row; if that last item is null or has another week, all five rows use the normal layout.
        int listSize = datas.size();

        if (listSize > 0) {
            if (position == listSize - 1) {
                SignInBean bean = datas.get(position);
                if (bean != null) {
                    if (bean.getSign_week() == 0) {
                        return TYPE_SURPRISE;
                    }
                }
            }
        }

        return TYPE_NORMAL;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

}
