/*
 * Builds the pages of a year-end review. Each adapter position from 0 to 7 inflates its own page
 * layout into the holder's FrameLayout, fills its captions from the single YearEndRBean held in
 * data, and scales the page to the screen. The bind* helpers compose the captions, wrapping
 * numbers, dates and names in UnderlineSpan subclasses that draw them larger and in the accent
 * color. onCreateViewHolder stores the Context that every page builder and span uses, so pages can
 * only be built after a holder exists. The page count comes from the inherited getData() list,
 * while data only decides what each page says; the last page forwards its two buttons to the
 * YearEndCallback.
 */
package com.normedex.diy.mvp.ui.YearEndReview.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.UnderlineSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.YearEndReview.entity.YearEndRBean;
import com.normedex.diy.utils.LogUtils;
import com.normedex.diy.utils.TimeUtils;
import com.normedex.diy.utils.DensityUtils;
import com.normedex.diy.utils.StringUtils;
import com.normedex.diy.widget.YearEndTextView;
import com.normedex.diy.widget.recycler.BaseAdapter;


import com.normedex.diy.mvp.ui.listener.ViewClickListener;

import com.normedex.diy.mvp.ui.listener.YearEndCallback;

/**
 * Page views are not reused: each bind discards the holder's contents and inflates a fresh page,
 * so anything set on a page view lasts only until that position is bound again. mContext, mWidth,
 * screenWidth and screenHeight are inherited from BaseAdapter.
 */
public class YearERListAdapter extends BaseAdapter<YearERListAdapter.ItemViewHolder, YearEndRBean> {

    private ViewPager2 viewPager;
    /**
     * Review data read by the page builders at bind time. It may be null, in which case pages fall
     * back to their default captions or to the text their layout defines.
     */
    private YearEndRBean data;

    /**
     * Receives the last page's button clicks. It is read when a click happens, so it may be set
     * after pages are bound.
     */
    private YearEndCallback listener;

    /**
     * Caption for a user with no journals. indexOf("1") returns 3 because two characters and a
     * space precede the digit, so the span covers that single character.
     */
    private void bindNoCreationText(YearEndTextView textView) {
        try {
            String message = "没有 " + "1" + " 篇创作手帐";
            SpannableString spannableString = new SpannableString(message);
            int idx = message.indexOf("1");
            // Subclassing UnderlineSpan lets one span restyle the text and, through
            // setUnderlineText(false), drop the underline. The covered text is only recolored and
            // drawn at 22dp converted to pixels; the same pattern repeats in every helper below.
            spannableString.setSpan(new UnderlineSpan() {
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(mContext.getResources().getColor(R.color.text_FF6280));
                    ds.setTextSize(DensityUtils.dp2px(mContext,22f));
                    ds.setUnderlineText(false);
                }
            }, idx, idx + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            SpannableStringBuilder ssb = new SpannableStringBuilder();
            ssb.append("这一年里\n");
            ssb.append(spannableString);
            ssb.append("\n看来你是\n喜欢潜水的手帐er");
            textView.setText(ssb);
            textView.setHighlightColor(mContext.getResources().getColor(R.color.transparent));//设置点击背景透明
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fallback caption for page two when no most-liked journal name is available; unlike most
     * captions it sets no movement method.
     */
    private void bindTryCreateText(YearEndTextView textView) {
        try {
            String message = "尝试创作 " + "1" + " 篇手帐";
            SpannableString spannableString = new SpannableString(message);
            // 5 is the length of the four-character prefix plus its space, so any edit to that
            // literal needs this index changed too.
            int startIdx = 5;
            spannableString.setSpan(new UnderlineSpan() {
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    //设置颜色
                    ds.setColor(mContext.getResources().getColor(R.color.text_FF6280));
                    ds.setTextSize(DensityUtils.dp2px(mContext,22f));
                    ds.setUnderlineText(false);
                }
            }, startIdx, startIdx + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            SpannableStringBuilder ssb = new SpannableStringBuilder();
            ssb.append("新的一年\n在小世界里寻找一下灵感\n");
            ssb.append(spannableString);
            ssb.append("\n分享你生活的小美好吧");
            textView.setText(ssb);
            textView.setHighlightColor(mContext.getResources().getColor(R.color.transparent));//设置点击背景透明
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Caption for a user with at least one journal, highlighting the journal count and the total
     * likes. Span ends follow the digit counts: count 12 and likeCount 340 give spans 5..7 over
     * "12" and 6..9 over "340".
     */
    private void bindCreateCountText(YearEndTextView textView, int count,int likeCount) {
        String idxCountMsg = count + "";
        String idxLikeMsg = likeCount + "";
        try {
            String message = "你创作了 " + idxCountMsg + " 篇手帐";
            SpannableString spannableString = new SpannableString(message);
            // 5 matches the prefix before the count: four characters plus a space.
            int startIdx = 5;
            spannableString.setSpan(new UnderlineSpan() {
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    //设置颜色
                    ds.setColor(mContext.getResources().getColor(R.color.text_FF6280));
                    ds.setTextSize(DensityUtils.dp2px(mContext,22f));
                    ds.setUnderlineText(false);
                }
            }, startIdx, startIdx + idxCountMsg.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            String message1 = "一共收获了 " + idxLikeMsg + " 个点赞";
            SpannableString spannableString1 = new SpannableString(message1);
            // 6 matches this prefix: five characters plus a space.
            int startIdx1 = 6;
            spannableString1.setSpan(new UnderlineSpan() {
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    //设置颜色
                    ds.setColor(mContext.getResources().getColor(R.color.text_FF6280));
                    ds.setTextSize(DensityUtils.dp2px(mContext,22f));
                    ds.setUnderlineText(false);
                }
            }, startIdx1, startIdx1 + idxLikeMsg.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            SpannableStringBuilder ssb = new SpannableStringBuilder();
            ssb.append(spannableString);
            ssb.append("\n");
            ssb.append(spannableString1);
            ssb.append("\n在新的一年里\n也要加油创作哦～");
            textView.setText(ssb);
            textView.setHighlightColor(mContext.getResources().getColor(R.color.transparent));//设置点击背景透明
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Highlights the most-liked journal title and its like count. The title is wrapped in
     * book-title brackets and padded with a space on each side, and the span starts at 1 so the
     * padding stays unstyled. For name "ab" the message is " 《ab》 " and the span 1..5 covers the
     * brackets and the name; this span keeps its underline.
     */
    private void bindMostLikedText(YearEndTextView textView, String name, int likeCount) {
        String idxLikeMsg = likeCount + "";
        try {
            String message = "《" + name + "》";
            message = " " + message + " ";
            SpannableString spannableString = new SpannableString(message);
            int startIdx = 1;
            spannableString.setSpan(new UnderlineSpan() {
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    //设置颜色
                    ds.setColor(mContext.getResources().getColor(R.color.text_FF6280));
                    ds.setTextSize(DensityUtils.dp2px(mContext,22f));
                    ds.setUnderlineText(true);
                }
            }, startIdx, startIdx + name.length() + 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            String message1 = "收获了 " + idxLikeMsg + " 个点赞";
            SpannableString spannableString1 = new SpannableString(message1);
            // 4 matches the prefix: three characters plus a space.
            int startIdx1 = 4;
            spannableString1.setSpan(new UnderlineSpan() {
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    //设置颜色
                    ds.setColor(mContext.getResources().getColor(R.color.text_FF6280));
                    ds.setTextSize(DensityUtils.dp2px(mContext,22f));
                    ds.setUnderlineText(false);
                }
            }, startIdx1, startIdx1 + idxLikeMsg.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            SpannableStringBuilder ssb = new SpannableStringBuilder();
            ssb.append("其中点赞最多的手帐是\n");
            ssb.append(spannableString).append("\n");
            ssb.append(spannableString1);
            ssb.append("\n这篇手帐你一定记忆犹新吧");
            textView.setText(ssb);
            textView.setHighlightColor(mContext.getResources().getColor(R.color.transparent));//设置点击背景透明
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills two views from one recommendation. The first gets a date line built from TimeUtils'
     * year, month and day; the second gets a caption naming the recommended journal and its
     * recommendation count. time is in milliseconds.
     */
    private void bindTimeAndRecommendText(YearEndTextView tvTime, YearEndTextView tvRecommend, long time, String name, int count) {
        String year = TimeUtils.getYear(time);
        String month = TimeUtils.getMonth(time);
        String day = TimeUtils.getDay(time);
        try {
            // The fixed month and day offsets 7 and 12 used below hold only for a 4-character year
            // and a 2-character month. The year (4) plus " 年 " (3) puts the month at 7, and 7 + 2
            // + " 月 " (3) puts the day at 12.
            String message = year + " 年 " + month + " 月 " + day + " 日";
            SpannableString spannableString = new SpannableString(message);
            int startIdx = 0;
            LogUtils.debug("message===" + startIdx + ":" + 7 + ":" + 12);
            spannableString.setSpan(new UnderlineSpan() {
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    //设置颜色
                    ds.setColor(mContext.getResources().getColor(R.color.text_FF6280));
                    ds.setTextSize(DensityUtils.dp2px(mContext,22f));
                    ds.setUnderlineText(false);
                }
            }, startIdx, startIdx + year.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            spannableString.setSpan(new UnderlineSpan() {
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    //设置颜色
                    ds.setColor(mContext.getResources().getColor(R.color.text_FF6280));
                    ds.setTextSize(DensityUtils.dp2px(mContext,22f));
                    ds.setUnderlineText(false);
                }
            }, 7, 7 + month.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            spannableString.setSpan(new UnderlineSpan() {
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    //设置颜色
                    ds.setColor(mContext.getResources().getColor(R.color.text_FF6280));
                    ds.setTextSize(DensityUtils.dp2px(mContext,22f));
                    ds.setUnderlineText(false);
                }
            }, 12, 12 + day.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            // The date view is set before the recommend caption is built, so if a later step
            // throws, tvTime keeps its new text while tvRecommend keeps its previous one.
            tvTime.setText(spannableString);
            tvTime.setHighlightColor(mContext.getResources().getColor(R.color.transparent));//设置点击背景透明
            tvTime.setMovementMethod(LinkMovementMethod.getInstance());

            // Same padded-title scheme as bindMostLikedText: the span from 1 to name.length() + 2
            // covers both brackets and the name.
            String message1 = "《" + name + "》";
            message1 = " " + message1 + " ";
            SpannableString spannableString1 = new SpannableString(message1);
            int startIdx1 = 1;
            spannableString1.setSpan(new UnderlineSpan() {
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    //设置颜色
                    ds.setColor(mContext.getResources().getColor(R.color.text_FF6280));
                    ds.setTextSize(DensityUtils.dp2px(mContext, 22f));
                    ds.setUnderlineText(true);

                }
            }, startIdx1, startIdx1 + name.length() + 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            String idxCountMsg = count + "";
            String message2 = "这一年获得了 " + idxCountMsg + " 次推荐";
            SpannableString spannableString2 = new SpannableString(message2);
            // indexOf lands on the count because the text before it has no digits. The prefix is
            // six characters plus a space, so count 3 gives startIdx 7.
            int startIdx2 = message2.indexOf(idxCountMsg);
            spannableString2.setSpan(new UnderlineSpan() {
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    //设置颜色
                    ds.setColor(mContext.getResources().getColor(R.color.text_FF6280));
                    ds.setTextSize(DensityUtils.dp2px(mContext, 22f));
                    ds.setUnderlineText(false);
                }
            }, startIdx2, startIdx2 + idxCountMsg.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            SpannableStringBuilder ssb1 = new SpannableStringBuilder();
            ssb1.append("你创作的\n");
            ssb1.append(spannableString1);
            ssb1.append("\n本年第一次被选为推荐\n");
            ssb1.append(spannableString2);
            ssb1.append("\n你应该会很开心吧");
            tvRecommend.setText(ssb1);
            tvRecommend.setHighlightColor(mContext.getResources().getColor(R.color.transparent));//设置点击背景透明
            tvRecommend.setMovementMethod(LinkMovementMethod.getInstance());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Relationship caption: the total number bound, the earliest relationship's name and intimate
     * name, and how many days it has lasted. Only the intimateName part is underlined; the numbers
     * are only recolored and enlarged. Any exception inside is caught and the view keeps its
     * earlier text.
     */
    private void bindBindingCountText(YearEndTextView textView, String name, String intimateName, int count, int day) {
        String idxCountMsg = count + "";
        try {
            String message = idxCountMsg + " 位";
            SpannableString spannableString = new SpannableString(message);
            int startIdx = 0;
            spannableString.setSpan(new UnderlineSpan() {
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    //设置颜色
                    ds.setColor(mContext.getResources().getColor(R.color.text_FF6280));
                    ds.setTextSize(DensityUtils.dp2px(mContext,22f));
                    ds.setUnderlineText(false);
                }
            }, startIdx, idxCountMsg.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            String idxDayMsg = day + "";
            String message2 = "你们已经成为" + name + " " + idxDayMsg + " 天了";
            SpannableString spannableString2 = new SpannableString(message2);
            // For name "x" and day 30 the sentence is "你们已经成为x 30 天了". Six leading characters, the
            // name and a space put "30" at 8, so the span is 8..10.
            int startIdx2 = message2.indexOf(idxDayMsg);
            spannableString2.setSpan(new UnderlineSpan() {
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    //设置颜色
                    ds.setColor(mContext.getResources().getColor(R.color.text_FF6280));
                    ds.setTextSize(DensityUtils.dp2px(mContext,22f));
                    ds.setUnderlineText(false);
                }
            }, startIdx2, startIdx2 + idxDayMsg.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            // Only intimateName is styled in this line. For name "a" and intimateName "b",
            // message3 is "a b " and the underlined span is 2..3.
            String message3 = name + " " + intimateName + " ";
            SpannableString spannableString1 = new SpannableString(message3);
            int startIdx1 = message3.indexOf(intimateName);
            spannableString1.setSpan(new UnderlineSpan() {
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    //设置颜色
                    ds.setColor(mContext.getResources().getColor(R.color.text_FF6280));
                    ds.setTextSize(DensityUtils.dp2px(mContext,22f));
                    ds.setUnderlineText(true);
                }
            }, startIdx1, startIdx1 + intimateName.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            SpannableStringBuilder ssb = new SpannableStringBuilder();
            ssb.append("你一共绑定了\n");
            ssb.append(spannableString);
            ssb.append("\n亲密关系\n其中，最早绑定的是\n");
            ssb.append(spannableString1);
            ssb.append("\n");
            ssb.append(spannableString2);
            textView.setText(ssb);
            textView.setHighlightColor(mContext.getResources().getColor(R.color.transparent));//设置点击背景透明
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Earliest-followed user's name, padded with spaces but without brackets, so the span runs
     * over the name only. For "abc" the message is " abc " and the underlined span is 1..4.
     */
    private void bindEarliestFollowText(YearEndTextView textView, String name) {
        try {
            String message = name;
            message = " " + message + " ";
            SpannableString spannableString = new SpannableString(message);
            int startIdx = 1;
            spannableString.setSpan(new UnderlineSpan() {
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    //设置颜色
                    ds.setColor(mContext.getResources().getColor(R.color.text_FF6280));
                    ds.setTextSize(DensityUtils.dp2px(mContext,22f));
                    ds.setUnderlineText(true);
                }
            }, startIdx, startIdx + name.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            SpannableStringBuilder ssb = new SpannableStringBuilder();
            ssb.append(spannableString).append("\n");
            ssb.append("是你最早关注的手帐er\n还记得当初为什么\n关注他吗?");
            textView.setText(ssb);
            textView.setHighlightColor(mContext.getResources().getColor(R.color.transparent));//设置点击背景透明
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Charm total on its own line. The padding puts the number at index 1: count 520 gives " 520 "
     * and the span 1..4.
     */
    private void bindCharmText(YearEndTextView textView, int count) {
        String idxCountMsg = count + "";
        try {
            String message3 = " " + idxCountMsg + " ";
            SpannableString spannableString1 = new SpannableString(message3);
            int startIdx1 = message3.indexOf(idxCountMsg);
            spannableString1.setSpan(new UnderlineSpan() {
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    //设置颜色
                    ds.setColor(mContext.getResources().getColor(R.color.text_FF6280));
                    ds.setTextSize(DensityUtils.dp2px(mContext,22f));
                    ds.setUnderlineText(false);
                }
            }, startIdx1, startIdx1 + idxCountMsg.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            SpannableStringBuilder ssb = new SpannableStringBuilder();
            ssb.append("这一年\n你一共获得了\n");
            ssb.append(spannableString1);
            ssb.append("\n魅力值");
            textView.setText(ssb);
            textView.setHighlightColor(mContext.getResources().getColor(R.color.transparent));//设置点击背景透明
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Names the user who gave the most charm and the amount given. The name uses the padding of
     * bindEarliestFollowText and is underlined; the number uses the padding of bindCharmText and
     * is not. A null name makes name.length() throw, which the catch absorbs, leaving the layout
     * text.
     */
    private void bindMostCaringText(YearEndTextView textView, String name, int count) {
        String idxCountMsg = count + "";

        try {
            String message = name;
            message = " " + message + " ";
            SpannableString spannableString = new SpannableString(message);
            int startIdx = 1;
            spannableString.setSpan(new UnderlineSpan() {
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    //设置颜色
                    ds.setColor(mContext.getResources().getColor(R.color.text_FF6280));
                    ds.setTextSize(DensityUtils.dp2px(mContext,22f));
                    ds.setUnderlineText(true);
                }
            }, startIdx, startIdx + name.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            String message3 = " " + idxCountMsg + " ";
            SpannableString spannableString1 = new SpannableString(message3);
            int startIdx1 = message3.indexOf(idxCountMsg);
            spannableString1.setSpan(new UnderlineSpan() {
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    //设置颜色
                    ds.setColor(mContext.getResources().getColor(R.color.text_FF6280));
                    ds.setTextSize(DensityUtils.dp2px(mContext,22f));
                    ds.setUnderlineText(false);
                }
            }, startIdx1, startIdx1 + idxCountMsg.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            SpannableStringBuilder ssb = new SpannableStringBuilder();
            ssb.append("最关心你的人是\n");
            ssb.append(spannableString);
            ssb.append("\n他在这一年内为你送出了\n");
            ssb.append(spannableString1);
            ssb.append("\n魅力值");
            textView.setText(ssb);
            textView.setHighlightColor(mContext.getResources().getColor(R.color.transparent));//设置点击背景透明
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Closing caption with the current and next year highlighted from index 0. Each span covers
     * exactly its year string, so any year length lines up.
     */
    private void bindYearPassedText(YearEndTextView textView, String yearA, String yearB) {
        try {
            SpannableString spannableString = new SpannableString(yearA + " 年已经过去啦");
            int startIdx = 0;
            spannableString.setSpan(new UnderlineSpan() {
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    //设置颜色
                    ds.setColor(mContext.getResources().getColor(R.color.text_FF6280));
                    ds.setTextSize(DensityUtils.dp2px(mContext,22f));
                    ds.setUnderlineText(false);
                }
            }, startIdx, startIdx + yearA.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            SpannableString spannableString2 = new SpannableString(yearB + " 年");
            int startIdx2 = 0;
            spannableString2.setSpan(new UnderlineSpan() {
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    //设置颜色
                    ds.setColor(mContext.getResources().getColor(R.color.text_FF6280));
                    ds.setTextSize(DensityUtils.dp2px(mContext,22f));
                    ds.setUnderlineText(false);
                }
            }, startIdx2, startIdx2 + yearB.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            SpannableStringBuilder ssb = new SpannableStringBuilder();
            ssb.append(spannableString);
            ssb.append("\n这一年里暖暖多了千万篇手帐\n你是不是其中之一呢\n");
            ssb.append(spannableString2);
            ssb.append("\n暖暖也会和你一起度过");
            textView.setText(ssb);
            textView.setHighlightColor(mContext.getResources().getColor(R.color.transparent));//设置点击背景透明
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Page 0 shows the current year and either the no-journal caption or the count caption. A
     * journal number of 0, a null journal and null data all lead to the no-journal text.
     */
    private View createFirstPage(Context context) {
        // With a null root the layout's own root layout attributes are not applied; the view takes
        // the container's default params when added.
        View itemView = LayoutInflater.from(context).inflate(R.layout.year_end_view_1, null);
        ConstraintLayout shareLayout = itemView.findViewById(R.id.year_end_view_1_cl);

        YearEndTextView yearTextView = itemView.findViewById(R.id.year_end_view_year);
        YearEndTextView contentTextView = itemView.findViewById(R.id.year_end_view_content);
        yearTextView.setText(TimeUtils.getYear());
        if (data != null && data.getJournal() != null) {
            if (data.getJournal().getNumber()==0){
                bindNoCreationText(contentTextView);
            }else {
                bindCreateCountText(contentTextView,data.getJournal().getNumber(),data.getJournal().getAgreeCount());
            }
        } else {
            bindNoCreationText(contentTextView);
        }
        // Fits the design frame on screen: both axis scales are computed and the smaller is
        // applied, so the scaled frame stays within mWidth and screenHeight. If both helpers
        // convert dp at density 3, a 360x732dp design is 1080x2196px. On a 1080x2340 screen,
        // mWidth = 1080 - 42 = 1038, scaleX ≈ 0.961 and scaleY ≈ 1.066, so the page scales by
        // 0.961. Each page repeats this with its own design size.
        int designWidth = DensityUtils.dp2px(mContext,360);
        int designHeight = DensityUtils.dp2px(mContext,732);
        // mWidth is a shared inherited field that every page builder overwrites with the same
        // value, the screen width less 14dp.
        mWidth = screenWidth - DensityUtils.dip2px(14f);
        float scaleX = mWidth / (1f * designWidth);
        float scaleY = screenHeight / (1f * designHeight);
        float scale = Math.min(scaleX, scaleY);
        LogUtils.debug("shareLayout===" + designWidth + ":" + designHeight + ":" + scale);
        // setScaleX/Y scale the drawing around the view's pivot, its center by default, without
        // changing its measured size.
        shareLayout.setScaleX(scale);
        shareLayout.setScaleY(scale);

        return itemView;
    }

    /**
     * Page 1 shows the most-liked journal caption. It falls back to the try-creating caption when
     * the name is empty, the journal is null or data is null.
     */
    private View createSecondPage(Context context) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.year_end_view_2, null);
        ConstraintLayout shareLayout = itemView.findViewById(R.id.year_end_view_2_cl);

        YearEndTextView contentTextView = itemView.findViewById(R.id.year_end_view_content);
        if (data != null && data.getJournal() != null) {
            if (StringUtils.isEmpty(data.getJournal().getMostAgreeName())) {
                bindTryCreateText(contentTextView);
            } else {
                bindMostLikedText(contentTextView, data.getJournal().getMostAgreeName(), data.getJournal().getAgree());
            }
        } else {
            bindTryCreateText(contentTextView);
        }
        int designWidth = DensityUtils.dp2px(mContext,368);
        int designHeight = DensityUtils.dp2px(mContext,746);
        mWidth = screenWidth - DensityUtils.dip2px(14f);
        float scaleX = mWidth / (1f * designWidth);
        float scaleY = screenHeight / (1f * designHeight);
        float scale = Math.min(scaleX, scaleY);
        LogUtils.debug("shareLayout===" + designWidth + ":" + designHeight + ":" + scale);
        shareLayout.setScaleX(scale);
        shareLayout.setScaleY(scale);
        return itemView;
    }

    /**
     * Page 2 shows either the date and recommend views or the default text view, never both. A
     * recommend time of 0, a missing recommendation, a missing journal and null data all count as
     * no recommendation.
     */
    private View createThirdPage(Context context) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.year_end_view_3, null);
        ConstraintLayout shareLayout = itemView.findViewById(R.id.year_end_view_3_cl);

        YearEndTextView timeTextView = itemView.findViewById(R.id.year_end_view_time);
        YearEndTextView contentTextView = itemView.findViewById(R.id.year_end_view_content);
        YearEndTextView defTextView = itemView.findViewById(R.id.year_end_view_content_def);
        if (data != null && data.getJournal() != null&&data.getJournal().getRecommend()!=null) {
            if (data.getJournal().getRecommend().getRecommendTime()==0){
                timeTextView.setVisibility(View.GONE);
                contentTextView.setVisibility(View.GONE);
                defTextView.setVisibility(View.VISIBLE);
            }else {
                timeTextView.setVisibility(View.VISIBLE);
                contentTextView.setVisibility(View.VISIBLE);
                defTextView.setVisibility(View.GONE);
                // the recommend time is in seconds
                bindTimeAndRecommendText(timeTextView,contentTextView,data.getJournal().getRecommend().getRecommendTime()*1000L,data.getJournal().getRecommend().getName(),data.getJournal().getRecommend().getRecommendCount());
            }
        } else {
            timeTextView.setVisibility(View.GONE);
            contentTextView.setVisibility(View.GONE);
            defTextView.setVisibility(View.VISIBLE);
        }
        int designWidth = DensityUtils.dp2px(mContext,327);
        int designHeight = DensityUtils.dp2px(mContext,728);
        mWidth = screenWidth - DensityUtils.dip2px(14f);
        float scaleX = mWidth / (1f * designWidth);
        float scaleY = screenHeight / (1f * designHeight);
        float scale = Math.min(scaleX, scaleY);
        LogUtils.debug("shareLayout===" + designWidth + ":" + designHeight + ":" + scale);
        shareLayout.setScaleX(scale);
        shareLayout.setScaleY(scale);
        return itemView;
    }

    /**
     * Page 3 shows the relationship caption when the relationship count is nonzero, otherwise only
     * the default text view.
     */
    private View createFourthPage(Context context) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.year_end_view_4, null);
        ConstraintLayout shareLayout = itemView.findViewById(R.id.year_end_view_4_cl);

        YearEndTextView contentTextView = itemView.findViewById(R.id.year_end_view_content);
        YearEndTextView defTextView = itemView.findViewById(R.id.year_end_view_content_def);

        if (data != null && data.getRelation()!= null) {
            if (data.getRelation().getNumber()==0){
                contentTextView.setVisibility(View.GONE);
                defTextView.setVisibility(View.VISIBLE);
            }else {
                contentTextView.setVisibility(View.VISIBLE);
                defTextView.setVisibility(View.GONE);
                bindBindingCountText(contentTextView,data.getRelation().getName(),data.getRelation().getNickname(),data.getRelation().getNumber(),data.getRelation().getDays());
            }
        } else {
            contentTextView.setVisibility(View.GONE);
            defTextView.setVisibility(View.VISIBLE);
        }
        int designWidth = DensityUtils.dp2px(mContext,360);
        int designHeight = DensityUtils.dp2px(mContext,735);
        mWidth = screenWidth - DensityUtils.dip2px(14f);
        float scaleX = mWidth / (1f * designWidth);
        float scaleY = screenHeight / (1f * designHeight);
        float scale = Math.min(scaleX, scaleY);
        LogUtils.debug("shareLayout===" + designWidth + ":" + designHeight + ":" + scale);
        shareLayout.setScaleX(scale);
        shareLayout.setScaleY(scale);
        return itemView;
    }

    /**
     * Page 4 binds only when data, its follow entry and a non-empty nickname are all present;
     * otherwise the text view keeps whatever its layout defines.
     */
    private View createFifthPage(Context context) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.year_end_view_5, null);
        ConstraintLayout shareLayout = itemView.findViewById(R.id.year_end_view_5_cl);
        YearEndTextView contentTextView = itemView.findViewById(R.id.year_end_view_content);

        if (data != null && data.getFollow() != null&&!StringUtils.isEmpty(data.getFollow().getNickname())) {
            bindEarliestFollowText(contentTextView, data.getFollow().getNickname());
        }
        int designWidth = DensityUtils.dp2px(mContext,351);
        int designHeight = DensityUtils.dp2px(mContext,730);
        mWidth = screenWidth - DensityUtils.dip2px(14f);
        float scaleX = mWidth / (1f * designWidth);
        float scaleY = screenHeight / (1f * designHeight);
        float scale = Math.min(scaleX, scaleY);
        LogUtils.debug("shareLayout===" + designWidth + ":" + designHeight + ":" + scale);
        shareLayout.setScaleX(scale);
        shareLayout.setScaleY(scale);
        return itemView;
    }

    /**
     * Page 5 binds only a nonzero charm count; zero or missing charm leaves the layout text in
     * place.
     */
    private View createSixthPage(Context context) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.year_end_view_6, null);
        ConstraintLayout shareLayout =itemView.findViewById(R.id.year_end_view_6_cl);
        YearEndTextView contentTextView = itemView.findViewById(R.id.year_end_view_content);

        if (data != null && data.getCharm() != null&&data.getCharm().getCharmCount()!=0) {
            bindCharmText(contentTextView, data.getCharm().getCharmCount());
        }
        int designWidth = DensityUtils.dp2px(mContext,360);
        int designHeight = DensityUtils.dp2px(mContext,745);
        mWidth = screenWidth - DensityUtils.dip2px(14f);
        float scaleX = mWidth / (1f * designWidth);
        float scaleY = screenHeight / (1f * designHeight);
        float scale = Math.min(scaleX, scaleY);
        LogUtils.debug("shareLayout===" + designWidth + ":" + designHeight + ":" + scale);
        shareLayout.setScaleX(scale);
        shareLayout.setScaleY(scale);
        return itemView;
    }

    /**
     * Page 6 checks only getGiveCharm() before binding and passes getNickname() as given.
     */
    private View createSeventhPage(Context context) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.year_end_view_7, null);
        ConstraintLayout shareLayout =itemView.findViewById(R.id.year_end_view_7_cl);
        YearEndTextView contentTextView = itemView.findViewById(R.id.year_end_view_content);

        if (data != null && data.getCharm() != null&&data.getCharm().getGiveCharm()!=0) {
            bindMostCaringText(contentTextView, data.getCharm().getNickname(), data.getCharm().getGiveCharm());
        }
        int designWidth = DensityUtils.dp2px(mContext,355);
        int designHeight = DensityUtils.dp2px(mContext,727);
        mWidth = screenWidth - DensityUtils.dip2px(14f);
        float scaleX = mWidth / (1f * designWidth);
        float scaleY = screenHeight / (1f * designHeight);
        float scale = Math.min(scaleX, scaleY);
        LogUtils.debug("shareLayout===" + designWidth + ":" + designHeight + ":" + scale);
        shareLayout.setScaleX(scale);
        shareLayout.setScaleY(scale);
        return itemView;
    }

    /**
     * The final page is sized from screenWidth directly instead of scaling a design frame. The
     * background, both buttons and the caption size all derive from the screen width, and the
     * buttons report to listener.
     */
    private View createEighthPage(Context context) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.year_end_view_8, null);
        NestedScrollView shareLayout =itemView.findViewById(R.id.year_end_view_8_ns);
        ConstraintLayout cl = itemView.findViewById(R.id.year_end_view_8_cl);
        ImageView ivBg = itemView.findViewById(R.id.year_end_view_8_bg);
        ImageView btnAgain = itemView.findViewById(R.id.year_end_again);
        ImageView btnShare = itemView.findViewById(R.id.year_end_share);
        YearEndTextView contentTextView = itemView.findViewById(R.id.year_end_view_content);

        // Editing the params in place is enough because the page is not laid out yet; the values
        // apply when it is added and measured.
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) ivBg.getLayoutParams();
        lp.width = screenWidth;
        // Height follows width at a fixed ratio: a 1080px screen gives width 1080 and height
        // (int)(1080 / 0.5125285) = 2107.
        lp.height = (int) (lp.width / 0.5125285f);

        // Buttons are sized in units of screenWidth / 1125. On a 1080px screen the scale is 0.96,
        // so each button is (int)407.04 = 407 by (int)119.04 = 119 px.
        float scale = screenWidth / 1125f;
        ConstraintLayout.LayoutParams btnLp = (ConstraintLayout.LayoutParams) btnAgain.getLayoutParams();
        btnLp.width = (int) (scale * 424);
        btnLp.height = (int) (scale * 124);
        btnLp.bottomMargin = DensityUtils.dip2px(50f);
        ConstraintLayout.LayoutParams shareLp = (ConstraintLayout.LayoutParams) btnShare.getLayoutParams();
        shareLp.width = (int) (scale * 424);
        shareLp.height = (int) (scale * 124);

        ConstraintLayout.LayoutParams contentLp = (ConstraintLayout.LayoutParams) contentTextView.getLayoutParams();
        contentLp.topMargin = DensityUtils.dip2px(240f);

        // Text size follows the background height and is passed as dip. The int product
        // lp.height*16 is divided as a float, so height 2107 gives 33712 / 2195 ≈ 15.36.
        contentTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,  (lp.height*16/ 2195f));
        // With a multiplier of 1 the line spacing is the normal height plus exactly 20dp converted
        // by DensityUtils.
        contentTextView.setLineSpacing(DensityUtils.dip2px(20f), 1f);
        String yearNow = TimeUtils.getYear();
        String yearNext = TimeUtils.getNextYear();
        bindYearPassedText(contentTextView, yearNow, yearNext);
        // Clicks are dropped when no listener is set at click time; setting one later takes effect
        // without rebinding.
        btnAgain.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                if (listener != null) {
                    listener.onBackToFirst();
                }
            }
        });
        btnShare.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                if (listener != null) {
                    listener.onShare();
                }
            }
        });
        return itemView;
    }

    public void setViewPager(ViewPager2 viewPager) {
        this.viewPager = viewPager;
    }

    /**
     * Replaces the review data. With isNotify false no page is rebuilt, so pages already bound
     * keep the old values until they are bound again.
     */
    public void setData(YearEndRBean data, boolean isNotify) {
        this.data = data;
        if (isNotify) notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The page count comes from the inherited getData() list, not from data.
        return getData().size();
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        // Clearing first is needed because a recycled holder still holds the previous position's
        // page; otherwise pages would stack in the FrameLayout.
        holder.container.removeAllViews();
        switch (position) {
            case 0:
                holder.container.addView(createFirstPage(mContext));
                break;
            case 1:
                holder.container.addView(createSecondPage(mContext));
                break;
            case 2:
                holder.container.addView(createThirdPage(mContext));
                break;
            case 3:
                holder.container.addView(createFourthPage(mContext));
                break;
            case 4:
                holder.container.addView(createFifthPage(mContext));
                break;
            case 5:
                holder.container.addView(createSixthPage(mContext));
                break;
            case 6:
                holder.container.addView(createSeventhPage(mContext));
                break;
            case 7:
                holder.container.addView(createEighthPage(mContext));
                break;
            // Any position above 7 leaves the container empty.
            default:
                break;
        }
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Captures the parent's Context into the inherited mContext. Every page builder and span
        // reads it, so binding relies on this having run first.
        mContext = parent.getContext();
        // Inflated against the parent but not attached, so the item root gets layout params suited
        // to the RecyclerView, which attaches it itself.
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_year_end_view, parent, false);
        return new ItemViewHolder(rootView);
    }

    public void setListener(YearEndCallback listener) {
        this.listener = listener;
    }

    /**
     * Holds only the FrameLayout that each bind fills with a freshly built page.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        public FrameLayout container;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.item_frame);
        }
    }

}
