/*
 * Renders a comment's replies as a vertical stack of clickable text lines. setList, setListSize,
 * setReplyType and setAuthorId only store values, and nothing is redrawn until
 * notifyDataSetChanged or refreshViews rebuilds every child. At most two replies are drawn, each
 * line built from clickable spans for the names and the reply text, followed by a "共N条回复" link
 * when the total count exceeds two. Clicks on names, on text and on the link, and long presses, go
 * to four separate optional listeners, each checked for null at click time.
 */
package com.normedex.diy.widget;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.entity.CommentBean;
import com.normedex.diy.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * UserComment listView 回复样式
 */
public class ReplyView extends LinearLayout {

    /**
     * Replies in display order, of which only the first two are drawn; setList keeps the caller's
     * list itself, and appendList may add to that same list.
     */
    private List<CommentBean.ReplyBean.ListBean> mData;
    private onItemClickListener listener;
    private onItemNameClickListener nameListener;
    private onMoreClickListener moreListener;
    private onLongClickListener longListener;
    /**
     * Number of reply lines drawn by the last rebuild, 0 to 2; it is also the index where the more
     * link is inserted.
     */
    private int shownCount = 0;
    /**
     * Total reply count set from outside; it alone decides whether the more link appears and what
     * number it shows, independent of how many items mData holds.
     */
    private int size = 0;
    /**
     * 0 for journal comment replies, 1 for leave-message replies (their text is the message text).
     */
    private int replyType = 0;
    /**
     * id_num of the page or journal owner; a reply by that user gets an author mark. 0 marks none.
     */
    private int authorId = 0;
    private Context mContext;

    public ReplyView(Context context) {
        this(context, null);
    }

    public ReplyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReplyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setOrientation(VERTICAL);
        mContext = context;
    }

    public void setList(List<CommentBean.ReplyBean.ListBean> list) {
        mData = list;
    }

    public List<CommentBean.ReplyBean.ListBean> getList() {
        return mData;
    }

    /**
     * Adds a further page after the shown items, skipping those the shown list already holds (the
     * caller may have added them to the list it passed to setList); like setList, it does not
     * redraw.
     */
    public void appendList(List<CommentBean.ReplyBean.ListBean> list) {
        if (mData == null) {
            mData = new ArrayList<>();
        }
        if (list != null) {
            for (CommentBean.ReplyBean.ListBean item : list) {
                // contains compares with equals, so what counts as a duplicate is defined by the
                // item type's equals.
                if (!mData.contains(item)) {
                    mData.add(item);
                }
            }
        }
    }

    public void setReplyType(int replyType) {
        this.replyType = replyType;
    }

    /**
     * 设置数组总大小
     */
    public void setListSize(int size) {
        this.size = size;
    }

    /**
     * 设置 ReplyListView 中各 item 点击事件
     *
     * @param listener internal click item callback
     */
    public void setOnItemClickListener(onItemClickListener listener) {
        this.listener = listener;
    }

    public void setOnItemNameClickListener(onItemNameClickListener nameListener) {
        this.nameListener = nameListener;
    }

    public void setOnMoreClickListener(onMoreClickListener moreListener) {
        this.moreListener = moreListener;
    }

    public void setOnLongClickListener(onLongClickListener longListener) {
        this.longListener = longListener;
    }

    public void setAuthorId(int authorId) {
        this.authorId = authorId;
    }

    /**
     * Redraws from the list, size and author id set before.
     */
    public void refreshViews() {
        notifyDataSetChanged();
    }

    /**
     * 数据更新
     */
    public void notifyDataSetChanged() {
        // Every rebuild starts from an empty view, so repeated calls do not stack lines.
        this.removeAllViews();
        // With no items nothing is added, not even the more link, whatever size says.
        if (mData != null && mData.size() > 0) {
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 10, 10, 5);
            shownCount = mData.size();
            if (mData.size() > 2) {
                shownCount = 2;
            }
            for (int i = 0; i < shownCount; i++) {
                View view = getView(i);
                if (null == view) {
                    throw new NullPointerException("listview item layout is null,please check getView()...");
                }
                addView(view, i, params);
            }
            //查看更多ListView
            if (size > 2) {
                // The link goes right after the shown replies.
                LinearLayout.LayoutParams moreParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                addView(getMoreView(size), shownCount, moreParams);
            }

        }
    }

    /**
     * Builds the reply line for the item at the given position.
     *
     * @param position position of item in list
     * @return text view showing the reply
     */
    private View getView(final int position) {

        final CommentBean.ReplyBean.ListBean item = mData.get(position);
        // A line counts as a reply to another reply when p_id is set and differs from parents_id;
        // it then reads "A 回复 B : text", otherwise "A : text". Example: p_id 7 with parents_id 3
        // gives the two-name form; p_id 0, or p_id equal to parents_id, gives one name.
        boolean isReply = item.getP_id() != 0 && item.getP_id() != item.getParents_id();

        TextView tv = new TextView(mContext);
        tv.setTextSize(14);
        tv.setTextColor(getResources().getColor(R.color.text_6a6a6a));
        SpannableStringBuilder spannableString = new SpannableStringBuilder();;
        String nickName = item.getNickname();

        if (isReply) {
            spannableString.append(setClickableSpan(item, nickName, position, 0));
            spannableString.append(" 回复 ");
            spannableString.append(setClickableSpan(item, item.getBe_nickname(), position, 1));
        } else {
            spannableString.append(setClickableSpan(item, nickName, position, 0));
        }
        // An authorId of 0 turns the mark off, so an item whose id_num is 0 is never labelled.
        if (authorId != 0 && item.getId_num() == authorId) {
            spannableString.append(" (作者)");
        }

        spannableString.append(" : ");
        spannableString.append(setClickableSpanContent(item, position));

        tv.setText(spannableString);
        // 去除点击时的背景色
        tv.setHighlightColor(getResources().getColor(android.R.color.transparent));
        // LinkMovementMethod is what makes the ClickableSpans respond to taps.
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        tv.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning false when no long-press listener is set leaves the long press to the
                // TextView's own handling.
                if (longListener == null) return false;
                longListener.onItemLongClick(position, item);
                return true;
            }
        });

        return tv;
    }

    /**
     * The total shown comes from the size argument, the count set by setListSize, not from mData.
     */
    private View getMoreView(int size) {
        TextView tv = new TextView(mContext);
        tv.setTextSize(10);
        tv.setTextColor(getResources().getColor(R.color.text_6a6a6a));
        tv.setPadding(0, 5, 0, 5);
        // 下划线
        tv.setText("共" + size + "条回复");
        tv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv.getPaint().setAntiAlias(true);
        tv.setCompoundDrawablePadding(2);
        tv.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.drawable.ic_user_more), null);
        tv.setGravity(Gravity.CENTER_VERTICAL);
        tv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (moreListener != null)
                    moreListener.onMoreClick();
            }
        });
        return tv;
    }

    public SpannableString setClickableSpanContent(final CommentBean.ReplyBean.ListBean item, final int position) {
        // Rewrites comment_text on the item itself, so the choice sticks for later rebuilds: for
        // replyType 1 a non-empty message text wins; next, an empty comment_text falls back to
        // content; if both are empty it becomes "" so the SpannableString gets non-null text.
        if (replyType == 1 && !StringUtils.isEmpty(item.getMessageText()))
            item.setComment_text(item.getMessageText());
        // A reply made on this device carries its text in content.
        if (StringUtils.isEmpty(item.getComment_text()) && !StringUtils.isEmpty(item.getContent()))
            item.setComment_text(item.getContent());
        if (StringUtils.isEmpty(item.getComment_text()))
            item.setComment_text("");

        // The span covers the whole reply text, so a tap anywhere on it reports this position and
        // item to the item listener.
        SpannableString ss = new SpannableString(item.getComment_text());
        // 设置点击事件
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (listener != null) {
                    listener.onItemClick(position, item);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.text_6a6a6a));
                // 点击的去除下划线
                ds.setUnderlineText(false);
            }
        };
        // 设置超链接
        ss.setSpan(clickableSpan, 0, ss.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return ss;
    }


    public SpannableString setClickableSpan(final CommentBean.ReplyBean.ListBean item, final String name,
                                            final int position, final int type) {
        // A null or empty name becomes "", giving a zero-length span that cannot be tapped.
        SpannableString ss = new SpannableString(StringUtils.isEmpty(name) ? "" : name);
        // 设置点击事件
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (nameListener != null) {
                    // type tells the listener which name was tapped: 0 for the replier's nickname,
                    // 1 for be_nickname.
                    nameListener.onItemNameClick(type, item);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.test1));
                // Typeface.create is called with the name text as the family; any exception is
                // printed and the default face is kept, while the colour and the removed underline
                // still apply.
                try {
                    if (!StringUtils.isEmpty(name)) {
                        // 设置文字字体加粗
                        Typeface font = Typeface.create(name, Typeface.BOLD);
                        ds.setTypeface(font);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // 点击的去除下划线
                ds.setUnderlineText(false);
            }
        };
        // 设置超链接
        ss.setSpan(clickableSpan, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    public interface onItemClickListener {
        /**
         * 点击item的事件
         *
         * @param position item 在列表中的位置
         */
        void onItemClick(int position, CommentBean.ReplyBean.ListBean item);
    }

    public interface onItemNameClickListener {
        /**
         * 点击名字的事件
         *
         * @param type 0 为回复者, 1 为被回复者
         */
        void onItemNameClick(int type, CommentBean.ReplyBean.ListBean item);
    }

    public interface onMoreClickListener {
        /**
         * 点击查看更多的事件
         */
        void onMoreClick();
    }

    public interface onLongClickListener {
        /**
         * 长按item的事件
         */
        void onItemLongClick(int position, CommentBean.ReplyBean.ListBean item);
    }

}
