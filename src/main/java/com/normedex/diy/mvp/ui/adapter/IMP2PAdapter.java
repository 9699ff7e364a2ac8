/*
 * Renders a one-to-one chat as a RecyclerView list of IM SDK messages, picking one of three row
 * layouts for each message: centred for the first row and for tip messages, left for incoming and
 * right for outgoing. getItemViewType maps each position to -1 or the message's direction value,
 * and onCreateViewHolder inflates the matching layout and saves the parent's context in the shared
 * mContext. onBindViewHolder then fills the holder, using shared helpers for the time header, for
 * text, image and sticker content with image sizing, and for avatar and content clicks. The peer's
 * avatar and name are held in fields set from outside, and changing the name can redraw every row.
 */
package com.normedex.diy.mvp.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.IM.entity.ChatIMEmoBean;
import com.normedex.diy.mvp.ui.IM.entity.ChatIMImageBean;
import com.normedex.diy.mvp.ui.sharedp.UserPrefs;
import com.normedex.diy.utils.DensityUtils;
import com.normedex.diy.utils.EmojiParser;
import com.normedex.diy.utils.ImageLoader;
import com.normedex.diy.utils.LogUtils;
import com.normedex.diy.utils.StringUtils;
import com.normedex.diy.utils.TimeUtils;
import com.normedex.diy.widget.HeadPendantRelativeLayout;
import com.normedex.diy.widget.recycler.BaseAdapter;

import com.normedex.diy.mvp.ui.listener.ViewClickListener;

import java.util.Map;

import pl.droidsonroids.gif.GifImageView;

/**
 * IM消息 适配器
 */
public class IMP2PAdapter extends BaseAdapter<RecyclerView.ViewHolder, IMMessage> {


    /**
     * Shown on every incoming row. Both start empty and are replaced through setPeerAvatar and
     * setPeerName.
     */
    private String peerAvatar = "";
    private String peerName = "";

    public IMP2PAdapter() {
    }


    @Override
    public int getItemCount() {
        return getData().size();
    }


    @Override
    public int getItemViewType(int position) {
        // 首位item 与提示消息使用居中布局
        if (position == 0) {
            // -1 selects the centred layout in onCreateViewHolder. Position 0 is centred whatever
            // its type or direction, so its content shows as plain text with no avatar or time.
            return -1;
        }
        if (getData().get(position).getMsgType() == MsgTypeEnum.tip) {
            return -1;
        }
        // Otherwise the view type is the direction enum's numeric value, which onCreateViewHolder
        // compares with In and Out.
        return getData().get(position).getDirect().getValue();
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        IMMessage data = getData().get(i);
        if (data != null) {
            // The holder's class, not the message fields, picks the branch, so the layout chosen
            // by getItemViewType decides how the row is drawn.
            if (viewHolder instanceof CentreHolder) {
                CentreHolder holder = (CentreHolder) viewHolder;
                // Centred rows show getContent as plain text, with no emoji parsing and no time
                // header.
                holder.textView.setText(data.getContent());
            } else
                // Left 接收的消息
                if (viewHolder instanceof LeftHolder) {
                    LeftHolder holder = (LeftHolder) viewHolder;

                    // 显示时间
                    showTimeIfNeeded(holder.timeText, i);

                    // 显示消息
                    bindMessageContent(data, holder.messageText, holder.contentImage);
                    // This runs after bindMessageContent and sets the emoji-parsed content again
                    // whatever the message type. On image and sticker rows the text view is
                    // already hidden by then.
                    holder.messageText.setText(EmojiParser.getInstance(mContext).parseEmoji(data.getContent(), (int) holder.messageText.getTextSize()));

                    // 显示头像
                    holder.avatarView.bindDataWithScrollHead(peerAvatar, peerName, holder.avatarView, HeadPendantRelativeLayout.ViewType.linearLayout, false);

                    // Item 点击事件
                    bindItemClicks(holder.avatarView, holder.messageText, holder.contentImage, holder.contentLayout, viewHolder, data, i);

                } else
                    // Right 发送的消息
                    if (viewHolder instanceof RightHolder) {
                        RightHolder holder = (RightHolder) viewHolder;

                        // 显示时间
                        showTimeIfNeeded(holder.timeText, i);

                        // 显示消息
                        bindMessageContent(data, holder.messageText, holder.contentImage);

                        // 显示头像
                        holder.avatarView.bindDataWithScrollHead(UserPrefs.getInstance().getAvatar(), UserPrefs.getHeadPendant(), holder.avatarView, HeadPendantRelativeLayout.ViewType.relativeLayout, false);

                        // Only a status whose numeric value is 2 shows the notice icon and reaches
                        // the tip lookup below. Any other status hides both.
                        holder.noticeImage.setVisibility(2 == data.getStatus().getValue() ? View.VISIBLE : View.GONE);
                        // The tip is reset on every bind because holders are recycled. Without
                        // this, a tip from an earlier message would stay visible.
                        holder.tipText.setVisibility(View.GONE);
                        if (2 == data.getStatus().getValue()) {
                            // 本地扩展字段
                            Map<String, Object> map = data.getLocalExtension();
                            // The local extension's "content" value is compared exactly with four
                            // fixed texts, and each maps to a string resource. Any other value
                            // hides the tip again.
                            if (map != null) {
                                holder.tipText.setVisibility(View.VISIBLE);
                                String content = (String) map.get("content");
                                if ("你无法与屏蔽用户互动".equals(content)) {
                                    holder.tipText.setText(R.string.im_from_black);
                                } else if ("由于对方设置，无法私聊TA".equals(content)) {
                                    holder.tipText.setText(R.string.im_notice_to_black);
                                } else if ("你已将对方拉黑，无法私聊TA".equals(content)) {
                                    holder.tipText.setText(R.string.im_notice_from_black);
                                } else if ("对方已设置，只有互相关注的人才可以私聊TA".equals(content)) {
                                    holder.tipText.setText(R.string.im_notice_follow);
                                } else {
                                    holder.tipText.setVisibility(View.GONE);
                                }
                            } else {
                                // With no local extension, the tip appears only when the message
                                // is flagged as in the blacklist. Otherwise it stays hidden from
                                // the reset above.
                                if (data.isInBlackList()) {
                                    holder.tipText.setVisibility(View.VISIBLE);
                                    holder.tipText.setText(R.string.im_to_black);
                                }
                            }
                        }

                        // Outgoing rows get the same avatar and content listeners as incoming
                        // rows.
                        bindItemClicks(holder.avatarView, holder.messageText, holder.contentImage, holder.contentLayout, viewHolder, data, i);

                    }
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // The bind helpers use mContext for emoji parsing, image loading and screen measurement,
        // so binding relies on at least one holder having been created first.
        mContext = viewGroup.getContext();
        // -1 matches the centred case in getItemViewType. The In and Out direction values pick the
        // left and right layouts.
        if (viewType == -1) {
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_im_msg_centre, viewGroup, false);
            return new CentreHolder(itemView);
        } else if (viewType == MsgDirectionEnum.In.getValue()) {
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_im_msg_left, viewGroup, false);
            return new LeftHolder(itemView);
        } else if (viewType == MsgDirectionEnum.Out.getValue()) {
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_im_msg_right, viewGroup, false);
            return new RightHolder(itemView);
        }
        return null;
    }

    /**
     * Holds only the centred text view, which is used for the first row and for tip messages.
     */
    public static class CentreHolder extends RecyclerView.ViewHolder {
        public TextView textView;

        public CentreHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tv_msg_centre);
        }
    }

    /**
     * Views of an incoming row. Unlike RightHolder, it has no notice icon and no tip text.
     */
    public static class LeftHolder extends RecyclerView.ViewHolder {
        public TextView timeText;
        public TextView messageText;
        public HeadPendantRelativeLayout avatarView;
        public GifImageView contentImage;
        public LinearLayout contentLayout;

        public LeftHolder(@NonNull View itemView) {
            super(itemView);
            timeText = itemView.findViewById(R.id.tv_time);
            messageText = itemView.findViewById(R.id.tv_msg_left);
            avatarView = itemView.findViewById(R.id.iv_head);
            contentImage = itemView.findViewById(R.id.iv_msg_left);
            contentLayout = itemView.findViewById(R.id.ll_content_left);
        }
    }

    /**
     * Views of an outgoing row. The notice icon and tip text are used only for status-2 messages.
     */
    public static class RightHolder extends RecyclerView.ViewHolder {
        public ImageView noticeImage;
        public TextView timeText;
        public TextView messageText;
        public TextView tipText;
        public HeadPendantRelativeLayout avatarView;
        public GifImageView contentImage;
        public LinearLayout contentLayout;

        public RightHolder(@NonNull View itemView) {
            super(itemView);
            noticeImage = itemView.findViewById(R.id.iv_msg_notice);
            timeText = itemView.findViewById(R.id.tv_time);
            messageText = itemView.findViewById(R.id.tv_msg_right);
            avatarView = itemView.findViewById(R.id.iv_head);
            tipText = itemView.findViewById(R.id.tv_msg_tip);
            contentImage = itemView.findViewById(R.id.iv_msg_right);
            contentLayout = itemView.findViewById(R.id.ll_content_right);
        }
    }

    /**
     * 显示消息发送时间
     *
     * @param timeTextView 时间控件
     * @param position     消息位置
     */
    private void showTimeIfNeeded(TextView timeTextView, int position) {
        // Hidden first so a recycled holder never keeps an old timestamp. The first row always
        // shows its time. A later row shows it only when its time exceeds the previous message's
        // by more than 180000 (3 * 60 * 1000). For example, a gap of 180001 shows the time and a
        // gap of exactly 180000 does not.
        timeTextView.setVisibility(View.GONE);
        long time = getData().get(position).getTime();
        if (position == 0) {
            showTimeText(timeTextView, time);
        } else {
            long lastTime = getData().get(position - 1).getTime();
            if (time - lastTime > 3 * 60 * 1000) {
                showTimeText(timeTextView, time);
            }
        }
    }

    /**
     * 根据消息动态计算TextView 与 ImageVIew大小，设置item显示
     *
     * @param messageImText 文本控件
     * @param messageImage  图片控件
     */
    private void bindMessageContent(IMMessage iMMessage, TextView messageImText, GifImageView messageImage) {
        // Any exception during parsing, loading or sizing is caught and printed, and the views
        // stay in whatever state they had reached.
        try {
            // Types are compared by their numeric values. Types other than text, image and custom
            // change neither view.
            if (MsgTypeEnum.text.getValue() == iMMessage.getMsgType().getValue()) {
                messageImText.setVisibility(View.VISIBLE);
                messageImage.setVisibility(View.GONE);
                // 解析表情
                if (StringUtils.isEmpty(iMMessage.getContent())) {
                    // Empty content is set to "" rather than skipped, so a recycled row does not
                    // keep older text.
                    messageImText.setText("");
                } else {
                    messageImText.setText(EmojiParser.getInstance(mContext).parseEmoji(iMMessage.getContent(), (int) messageImText.getTextSize()));
                }
            } else if (MsgTypeEnum.image.getValue() == iMMessage.getMsgType().getValue()) {
                messageImText.setVisibility(View.GONE);
                messageImage.setVisibility(View.VISIBLE);
                // 图片消息
                ChatIMImageBean data = new Gson().fromJson(iMMessage.getAttachStr(), ChatIMImageBean.class);
                if (data != null) {
                    LogUtils.debug("data:" + data.toString());
                    // 加载图片
                    if (!StringUtils.isEmpty(data.getUrl())) {
                        // URLs ending in .gif go through the GIF loader so they play in the
                        // GifImageView, and all others use the static loader. Unlike stickers, the
                        // URL is used as given, without getFullUrl.
                        if (data.getUrl().endsWith(".gif")) {
                            ImageLoader.getInstance().loadGif(mContext, data.getUrl(), messageImage);
                        } else {
                            ImageLoader.getInstance().loadImage(mContext, data.getUrl(), messageImage);
                        }
                    } else {
                        // Clearing the drawable stops a recycled view from showing an earlier
                        // image when this message has no URL.
                        messageImage.setImageDrawable(null);
                    }

                    // 设置图片大小
                    resizeImageView(messageImage, data.getWidth(), data.getHeight());
                }
            } else if (MsgTypeEnum.custom.getValue() == iMMessage.getMsgType().getValue()) {
                messageImText.setVisibility(View.GONE);
                messageImage.setVisibility(View.VISIBLE);
                // 表情消息
                ChatIMEmoBean data = new Gson().fromJson(iMMessage.getAttachStr(), ChatIMEmoBean.class);
                if (data != null) {
                    LogUtils.debug("data:" + data.toString());
                    // Only sticker type 1 is drawn. Other types get no image and no size set here.
                    if (1 == data.getType()) {
                        // A width of 0 falls back to a fixed 382 x 352, which resizeImageView can
                        // still shrink to the width limit.
                        if (data.getData().getWidth() == 0) {
                            // 设置图片大小
                            resizeImageView(messageImage, 382, 352);
                        } else {
                            // 设置图片大小
                            resizeImageView(messageImage, data.getData().getWidth(), data.getData().getHeight());
                        }
                        // 加载图片
                        if (data.getData().getUrl().endsWith(".gif")) {
                            // Sticker URLs pass through getFullUrl before loading, unlike
                            // image-message URLs.
                            ImageLoader.getInstance().loadGif(mContext, ImageLoader.getFullUrl(data.getData().getUrl()), messageImage);
                        } else {
                            ImageLoader.getInstance().loadImage(mContext, ImageLoader.getFullUrl(data.getData().getUrl()), messageImage);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示消息发送时间
     *
     * @param timeTextView 时间控件
     */
    private void showTimeText(TextView timeTextView, long time) {
        timeTextView.setVisibility(View.VISIBLE);
        String timeString = TimeUtils.formatChatTime(time);
        timeTextView.setText(timeString);
    }

    /**
     * Both are set from outside and may be null. A null listener makes the matching gesture do
     * nothing, and the long click then returns false.
     */
    private OnItemClickListener clickListener;
    private OnItemLongClickListener longClickListener;

    /**
     * 绑定点击事件
     *
     * @param avatarView 头像
     * @param tv         文本
     * @param iv         图片
     * @param lyt        布局
     * @param holder     ViewHolder
     * @param data       消息
     * @param position   位置
     */
    private void bindItemClicks(HeadPendantRelativeLayout avatarView, TextView tv, GifImageView iv, LinearLayout lyt, RecyclerView.ViewHolder holder, IMMessage data, int position) {
        // New listeners are attached on every bind, so each one captures the message and position
        // of the current binding.
        avatarView.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                if (clickListener != null) {
                    // position is the index captured at bind time.
                    clickListener.onAvatarClick(holder, data, position);
                }
            }
        });

        lyt.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                if (clickListener != null) {
                    clickListener.onContentClick(holder, data, position);
                }
            }
        });

        lyt.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (longClickListener != null) {
                    // The long click passes getAdapterPosition at the moment of the press rather
                    // than the bound index, so it reflects later inserts or removals.
                    longClickListener.onContentLongClick(holder, data, holder.getAdapterPosition());
                    // Returning true consumes the long press. With no listener, false is returned
                    // and the press is not consumed.
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 设置图片的宽高，动态调整
     *
     * @param iv     要设置宽高的imageview
     * @param width  图片原始宽
     * @param height 图片原始高
     */
    private void resizeImageView(ImageView iv, int width, int height) {
        try {
            LogUtils.debug("width:" + width + " height:" + height);
            //适配手机屏幕宽度的1/2，减去两侧间距
            int msgIvMaxWidth = (DensityUtils.getScreenWidth(mContext) / 2) - DensityUtils.dp2px(mContext, (23 + 12)) - DensityUtils.dp2px(mContext, (8 + 5));
            // Only images wider than the limit are changed. A narrower image keeps its raw size,
            // however tall it is.
            if (width > msgIvMaxWidth) {
                if (width >= height) {
                    // Landscape or square images become a square with sides equal to the limit, so
                    // their ratio is not kept. For example, 800 x 400 with a limit of 396 becomes
                    // 396 x 396.
                    width = msgIvMaxWidth;
                    height = msgIvMaxWidth;
                } else {
                    // Portrait images get height equal to the limit, and the width keeps the
                    // ratio. For example, 600 x 1200 gives f = 0.5, so the result is 198 x 396.
                    float f = width / (height * 1.0f);
                    height = msgIvMaxWidth;
                    width = (int) (height * f);
                }
            }
            // 拿到图片的布局属性
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) iv.getLayoutParams();
            linearParams.width = width;
            linearParams.height = height;
            iv.setLayoutParams(linearParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 点击事件监听
     */
    public interface OnItemClickListener {
        /**
         * Both callbacks receive the holder, the message and the position captured at bind time.
         */
        void onAvatarClick(RecyclerView.ViewHolder holder, IMMessage data, int position);

        void onContentClick(RecyclerView.ViewHolder holder, IMMessage data, int position);
    }

    public interface OnItemLongClickListener {
        /**
         * Here the position is the adapter position at the time of the long press.
         */
        void onContentLongClick(RecyclerView.ViewHolder holder, IMMessage data, int position);
    }

    public void setClickListener(OnItemClickListener listener) {
        this.clickListener = listener;
    }

    public void setLongClickListener(OnItemLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    /**
     * Only stored. Rows already bound keep the old avatar until they are bound again, unlike
     * setPeerName with needUpdate.
     */
    public void setPeerAvatar(String peerAvatar) {
        this.peerAvatar = peerAvatar;
    }

    public void setPeerName(String peerName, boolean needUpdate) {
        this.peerName = peerName;
        // true redraws every row through notifyDataSetChanged so incoming rows show the new name.
        // false stores the name for later binds only.
        if (needUpdate) {
            notifyDataSetChanged();
        }
    }
}
