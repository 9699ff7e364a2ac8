/*
 * Renders a study room as a RecyclerView list: a header row with the bulletin text, one row per
 * SeatListBean with up to ten stool and book image pairs, and a footer row. The style value given
 * to the constructor picks, through the private lookup switches, which layout and drawable set
 * each row uses. onCreateViewHolder inflates a row by the view type from getItemViewType.
 * onBindViewHolder then clears every seat slot of the row before bindSeat paints the slots from
 * SeatBean data. The listener and the enabled flag are read when a click happens, so later changes
 * also reach rows that are already bound.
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
import com.normedex.diy.mvp.ui.entity.BaseBean;
import com.normedex.diy.mvp.ui.sharedp.UserPrefs;
import com.normedex.diy.mvp.ui.study.entity.SeatBean;
import com.normedex.diy.mvp.ui.study.entity.SeatListBean;
import com.normedex.diy.utils.StringUtils;
import com.normedex.diy.widget.recycler.BaseAdapter;

import java.util.List;

/**
 * Items are expected to be SeatListBean instances, because onBindViewHolder casts each seat row's
 * item to that type.
 */
public class RoomItemAdapter
        extends BaseAdapter<RecyclerView.ViewHolder, BaseBean> {

    /**
     * The three codes must stay distinct, because onCreateViewHolder tells rows apart only by
     * comparing the view type against them.
     */
    protected final int headerViewType = 1001;
    protected final int seatViewType = 1002;
    protected final int footerViewType = 1003;
    /**
     * Read at click time, so it can be set or replaced after rows are bound; while it is null,
     * taps do nothing.
     */
    protected OnRoomClickListener listener;
    /**
     * Starts empty, so bindHeader hides the bulletin view until setBulletin supplies text.
     */
    protected String bulletin = "";
    /**
     * Gates both seat and header clicks; each click handler checks it when tapped, not when the
     * row is bound.
     */
    private boolean enabled = true;
    /**
     * Theme index. Values 1 to 5 select the beijing, bangkok, tokyo, paris and new york resource
     * sets, and any other value falls back to the beijing set in every lookup below.
     */
    private int style;

    public RoomItemAdapter(int style) {
        this.style = style;
    }

    /**
     * Each lookup starts from the beijing resource, so case 1 returns what the default already
     * holds. For example, style 7 matches no case and gets the beijing layout.
     */
    private int getItemLayout() {
        int layout = R.layout.item_study_room_beijing;
        switch (style) {
            case 1:
                layout = R.layout.item_study_room_beijing;
                break;
            case 2:
                layout = R.layout.item_study_room_bangkok;
                break;
            case 3:
                layout = R.layout.item_study_room_tokyo;
                break;
            case 4:
                layout = R.layout.item_study_room_paris;
                break;
            case 5:
                layout = R.layout.item_study_room_new_york;
                break;
        }
        return layout;
    }

    private int getHeaderLayout() {
        int layout = R.layout.item_study_room_header_beijing;
        switch (style) {
            case 1:
                layout = R.layout.item_study_room_header_beijing;
                break;
            case 2:
                layout = R.layout.item_study_room_header_bangkok;
                break;
            case 3:
                layout = R.layout.item_study_room_header_tokyo;
                break;

            case 4:
                layout = R.layout.item_study_room_header_paris;
                break;
            case 5:
                layout = R.layout.item_study_room_header_new_york;
                break;
        }
        return layout;
    }

    private int getFooterLayout() {
        int layout = R.layout.item_study_room_footer_beijing;
        switch (style) {
            case 1:
                layout = R.layout.item_study_room_footer_beijing;
                break;
            case 2:
                layout = R.layout.item_study_room_footer_bangkok;
                break;
            case 3:
                layout = R.layout.item_study_room_footer_tokyo;
                break;
            case 4:
                layout = R.layout.item_study_room_footer_paris;
                break;
            case 5:
                layout = R.layout.item_study_room_footer_new_york;
                break;
        }
        return layout;
    }

    /**
     * The _s drawables are used only for the current user's seat, which bindSeat decides by
     * comparing user ids.
     */
    private int getStoolSmallRes() {
        int layout = R.drawable.study_beijing_stool_s;
        switch (style) {
            case 1:
                layout = R.drawable.study_beijing_stool_s;
                break;
            case 2:
                layout = R.drawable.study_bangkok_stool_s;
                break;
            case 3:
                layout = R.drawable.study_tokyo_stool_s;
                break;
            case 4:
                layout = R.drawable.study_paris_stool_s;
                break;
            case 5:
                layout = R.drawable.study_newyork_stool_s;
                break;
        }
        return layout;
    }

    private int getMaleCharacterSmallRes() {
        int layout = R.drawable.study_beijing_character_male_s;
        switch (style) {
            case 1:
                layout = R.drawable.study_beijing_character_male_s;
                break;
            case 2:
                layout = R.drawable.study_bangkok_character_male_s;
                break;
            case 3:
                layout = R.drawable.study_tokyo_character_male_s;
                break;
            case 4:
                layout = R.drawable.study_paris_character_male_s;
                break;
            case 5:
                layout = R.drawable.study_newyork_character_male_s;
                break;
        }
        return layout;
    }

    private int getFemaleCharacterSmallRes() {
        int layout = R.drawable.study_beijing_character_female_s;
        switch (style) {
            case 1:
                layout = R.drawable.study_beijing_character_female_s;
                break;
            case 2:
                layout = R.drawable.study_bangkok_character_female_s;
                break;
            case 3:
                layout = R.drawable.study_tokyo_character_female_s;
                break;

            case 4:
                layout = R.drawable.study_paris_character_female_s;
                break;
            case 5:
                layout = R.drawable.study_newyork_character_female_s;
                break;
        }
        return layout;
    }

    /**
     * The regular stool is the empty-seat image; clearSeat resets every slot to it.
     */
    private int getStoolRes() {
        int layout = R.drawable.study_beijing_stool;
        switch (style) {
            case 1:
                layout = R.drawable.study_beijing_stool;
                break;
            case 2:
                layout = R.drawable.study_bangkok_stool;
                break;
            case 3:
                layout = R.drawable.study_tokyo_stool;
                break;
            case 4:
                layout = R.drawable.study_paris_stool;
                break;
            case 5:
                layout = R.drawable.study_newyork_stool;
                break;
        }
        return layout;
    }

    private int getMaleCharacterRes() {
        int layout = R.drawable.study_beijing_character_male;
        switch (style) {
            case 1:
                layout = R.drawable.study_beijing_character_male;
                break;
            case 2:
                layout = R.drawable.study_bangkok_character_male;
                break;
            case 3:
                layout = R.drawable.study_tokyo_character_male;
                break;
            case 4:
                layout = R.drawable.study_paris_character_male;
                break;
            case 5:
                layout = R.drawable.study_newyork_character_male;
                break;
        }
        return layout;
    }

    private int getFemaleCharacterRes() {
        int layout = R.drawable.study_beijing_character_female;
        switch (style) {
            case 1:

                layout = R.drawable.study_beijing_character_female;
                break;
            case 2:
                layout = R.drawable.study_bangkok_character_female;
                break;
            case 3:
                layout = R.drawable.study_tokyo_character_female;
                break;
            case 4:
                layout = R.drawable.study_paris_character_female;
                break;
            case 5:
                layout = R.drawable.study_newyork_character_female;
                break;
        }
        return layout;
    }

    /**
     * Paints one seat slot from a SeatBean. Depending on seatStatus, the chair image shows a
     * character, a plain stool, or a stool with the book made visible. The tag and the click
     * handler let the listener recover the bean from the tapped view.
     */
    protected void bindSeat(SeatBean bean, ImageView chair, ImageView book) {
        int seatStatus = bean.getSeatStatus();
        // A seat without a user reads as gender 0 and id 0, so a status 1 seat with no user draws
        // the female character.
        int gender = bean.getUser() != null ? bean.getUser().getSex() : 0;
        int id = bean.getUser() != null ? bean.getUser().getUser_id() : 0;
        // 状态 1：显示人物形象，当前用户使用 _s 资源
        if (seatStatus == 1) {
            // 1-男
            if (gender == 1) {
                // UserPrefs.getUserId() is read again on each comparison; a match selects the
                // small variant of the character.
                if (id == UserPrefs.getUserId()) {
                    chair.setImageResource(getMaleCharacterSmallRes());
                } else {
                    chair.setImageResource(getMaleCharacterRes());
                }
            } else {
                if (id == UserPrefs.getUserId()) {
                    chair.setImageResource(getFemaleCharacterSmallRes());
                } else {
                    chair.setImageResource(getFemaleCharacterRes());
                }
            }
            book.setVisibility(View.GONE);
        } else if (seatStatus == 3 || seatStatus == 4
                || seatStatus == 0) {
            chair.setImageResource(getStoolRes());
            book.setVisibility(View.GONE);
        } else {
            // 其余状态显示凳子和书
            if (id == UserPrefs.getUserId()) {
                chair.setImageResource(getStoolSmallRes());
            } else {
                chair.setImageResource(getStoolRes());
            }
            book.setVisibility(View.VISIBLE);
        }

        // The bean rides on the view tag, because onSeatClick receives only the view and reads the
        // seat from it.
        chair.setTag(bean);
        chair.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // enabled is read at tap time, so setEnabled(false) also blocks taps on rows
                // already on screen.
                if (listener != null && enabled)
                    listener.onSeatClick(v);
            }
        });
    }

    /**
     * Resets a slot to the empty look and drops its tag and click handler. A recycled row
     * therefore never keeps a seat or a handler from the row it showed before.
     */
    private void clearSeat(ImageView chair, ImageView book) {
        chair.setImageResource(getStoolRes());
        chair.setTag(null);
        chair.setOnClickListener(null);
        book.setVisibility(View.GONE);
    }

    public void setOnRoomClickListener(OnRoomClickListener listener) {
        this.listener = listener;
    }

    /**
     * Fills the header. An empty bulletin clears the text and hides the view.
     */
    protected void bindHeader(@NonNull HeaderViewHolder headerViewHolder) {
        if (!StringUtils.isEmpty(bulletin)) {
            headerViewHolder.bulletinView.setText(bulletin);
            headerViewHolder.bulletinView.setVisibility(View.VISIBLE);
        } else {
            headerViewHolder.bulletinView.setText("");
            headerViewHolder.bulletinView.setVisibility(View.GONE);
        }

        // The handler is attached whether or not the bulletin is shown; a GONE view receives no
        // taps, so a hidden bulletin never fires it.
        headerViewHolder.bulletinView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && enabled) {
                    listener.onHeaderClick();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // With no data the list still reports 10 rows: position 0 is the header, position 1 the
        // footer (size + 1 = 1) and the rest are seat rows. Those seat rows find no item, and the
        // catch in onBindViewHolder leaves them as inflated. Otherwise one header and one footer
        // wrap the data, so 4 items give 6 rows.
        if (getData().size() == 0) {
            return 10;
        } else {
            return getData().size() + 2;
        }
    }

    /**
     * 设置 Item 类 不同item不同类型
     */
    @Override
    public int getItemViewType(int position) {
        // Position 0 is the header and size + 1 is the footer, so data item k sits at position k +
        // 1. For example, with 3 items, positions 1 to 3 are seats and position 4 is the footer.
        if (position == 0) {
            return headerViewType;
        } else if (position == getData().size() + 1) {
            return footerViewType;
        } else {
            return seatViewType;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Footer rows match neither branch and are never bound.
        if (holder instanceof SeatViewHolder) {
            SeatViewHolder seatViewHolder = (SeatViewHolder) holder;
            try {
                // The position is shifted back by one to skip the header row.
                SeatListBean be = (SeatListBean) this.getData().get(position - 1);
                if (be != null) {
                    List<SeatBean> seats = be.getSeats();
                    // All ten slots are cleared first, so a recycled row that held more seats than
                    // this one shows nothing left over.
                    clearSeat(SeatViewHolder.getStool1(seatViewHolder), SeatViewHolder.getBook1(seatViewHolder));
                    clearSeat(SeatViewHolder.getStool2(seatViewHolder), SeatViewHolder.getBook2(seatViewHolder));
                    clearSeat(SeatViewHolder.getStool3(seatViewHolder), SeatViewHolder.getBook3(seatViewHolder));
                    clearSeat(SeatViewHolder.getStool4(seatViewHolder), SeatViewHolder.getBook4(seatViewHolder));
                    clearSeat(SeatViewHolder.getStool5(seatViewHolder), SeatViewHolder.getBook5(seatViewHolder));
                    clearSeat(SeatViewHolder.getStool6(seatViewHolder), SeatViewHolder.getBook6(seatViewHolder));
                    clearSeat(SeatViewHolder.getStool7(seatViewHolder), SeatViewHolder.getBook7(seatViewHolder));
                    clearSeat(SeatViewHolder.getStool8(seatViewHolder), SeatViewHolder.getBook8(seatViewHolder));
                    clearSeat(SeatViewHolder.getStool9(seatViewHolder), SeatViewHolder.getBook9(seatViewHolder));
                    clearSeat(SeatViewHolder.getStool10(seatViewHolder), SeatViewHolder.getBook10(seatViewHolder));
                    if (seats != null && seats.size() > 0) {
                        // Seat i goes to slot i + 1; seats after the tenth have no slot and are
                        // skipped.
                        for (int i = 0; i < seats.size(); i++) {
                            SeatBean bean = seats.get(i);
                            if (i == 0) {
                                bindSeat(bean, SeatViewHolder.getStool1(seatViewHolder), SeatViewHolder.getBook1(seatViewHolder));
                            } else if (i == 1) {
                                bindSeat(bean, SeatViewHolder.getStool2(seatViewHolder), SeatViewHolder.getBook2(seatViewHolder));
                            } else if (i == 2) {
                                bindSeat(bean, SeatViewHolder.getStool3(seatViewHolder), SeatViewHolder.getBook3(seatViewHolder));
                            } else if (i == 3) {
                                bindSeat(bean, SeatViewHolder.getStool4(seatViewHolder), SeatViewHolder.getBook4(seatViewHolder));
                            } else if (i == 4) {
                                bindSeat(bean, SeatViewHolder.getStool5(seatViewHolder), SeatViewHolder.getBook5(seatViewHolder));
                            } else if (i == 5) {
                                bindSeat(bean, SeatViewHolder.getStool6(seatViewHolder), SeatViewHolder.getBook6(seatViewHolder));
                            } else if (i == 6) {
                                bindSeat(bean, SeatViewHolder.getStool7(seatViewHolder), SeatViewHolder.getBook7(seatViewHolder));
                            } else if (i == 7) {
                                bindSeat(bean, SeatViewHolder.getStool8(seatViewHolder), SeatViewHolder.getBook8(seatViewHolder));
                            } else if (i == 8) {
                                bindSeat(bean, SeatViewHolder.getStool9(seatViewHolder), SeatViewHolder.getBook9(seatViewHolder));
                            } else if (i == 9) {
                                bindSeat(bean, SeatViewHolder.getStool10(seatViewHolder), SeatViewHolder.getBook10(seatViewHolder));
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            bindHeader(headerViewHolder);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inherited mContext is refreshed from the parent each time a holder is created,
        // before it is used for inflation.
        mContext = parent.getContext();
        if (viewType == headerViewType) {
            return new HeaderViewHolder(LayoutInflater.from(mContext).inflate(getHeaderLayout(), parent, false));
        } else if (viewType == footerViewType) {
            return new FooterViewHolder(LayoutInflater.from(mContext).inflate(getFooterLayout(), parent, false));
        } else {
            // Any type other than header or footer inflates a seat row.
            return new SeatViewHolder(LayoutInflater.from(mContext).inflate(getItemLayout(), parent, false));
        }
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        // Rebinds every row after the flag changes.
        notifyDataSetChanged();
    }

    public void setBulletin(String bulletin) {
        this.bulletin = bulletin;
        // RecyclerView throws if notified while it is computing a layout or scrolling. Here the
        // failure is printed, and the stored bulletin still appears the next time the header
        // binds.
        try {
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tap callbacks; onSeatClick receives the chair view, whose tag holds the SeatBean.
     */
    public interface OnRoomClickListener {
        void onSeatClick(View view);

        void onHeaderClick();
    }

    /**
     * The header layout for every style must contain tv_bulletin, because bindHeader uses the view
     * without a null check.
     */
    protected class HeaderViewHolder extends RecyclerView.ViewHolder {
        protected TextView bulletinView;

        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            bulletinView = itemView.findViewById(R.id.tv_bulletin);
        }
    }

    /**
     * The footer is display-only and binds nothing.
     */
    protected class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Caches the ten stool and book image pairs of a seat row. The seat layout of every style must
     * provide iv_stool1 to iv_stool10 and iv_book1 to iv_book10, because bindSeat and clearSeat
     * use them without null checks.
     */
    private class SeatViewHolder extends RecyclerView.ViewHolder {
        private ImageView stool1;
        private ImageView stool2;
        private ImageView stool3;
        private ImageView stool4;
        private ImageView stool5;
        private ImageView stool6;
        private ImageView stool7;
        private ImageView stool8;
        private ImageView stool9;
        private ImageView stool10;
        private ImageView book1;
        private ImageView book2;
        private ImageView book3;
        private ImageView book4;
        private ImageView book5;
        private ImageView book6;
        private ImageView book7;
        private ImageView book8;
        private ImageView book9;
        private ImageView book10;
        private ImageView leftBg;
        private ImageView rightBg;
        LinearLayout centerBg;

        public SeatViewHolder(@NonNull View itemView) {
            super(itemView);
            stool1 = itemView.findViewById(R.id.iv_stool1);
            stool2 = itemView.findViewById(R.id.iv_stool2);
            stool3 = itemView.findViewById(R.id.iv_stool3);
            stool4 = itemView.findViewById(R.id.iv_stool4);
            stool5 = itemView.findViewById(R.id.iv_stool5);
            stool6 = itemView.findViewById(R.id.iv_stool6);
            stool7 = itemView.findViewById(R.id.iv_stool7);
            stool8 = itemView.findViewById(R.id.iv_stool8);
            stool9 = itemView.findViewById(R.id.iv_stool9);
            stool10 = itemView.findViewById(R.id.iv_stool10);
            book1 = itemView.findViewById(R.id.iv_book1);
            book2 = itemView.findViewById(R.id.iv_book2);
            book3 = itemView.findViewById(R.id.iv_book3);
            book4 = itemView.findViewById(R.id.iv_book4);
            book5 = itemView.findViewById(R.id.iv_book5);
            book6 = itemView.findViewById(R.id.iv_book6);
            book7 = itemView.findViewById(R.id.iv_book7);
            book8 = itemView.findViewById(R.id.iv_book8);
            book9 = itemView.findViewById(R.id.iv_book9);
            book10 = itemView.findViewById(R.id.iv_book10);
            leftBg = itemView.findViewById(R.id.iv_left_bg);
            rightBg = itemView.findViewById(R.id.iv_right_bg);
            centerBg = itemView.findViewById(R.id.iv_center_bg);
        }

        /**
         * These static accessors take the holder explicitly; onBindViewHolder pairs getStoolN with
         * getBookN for slot N.
         */
        static ImageView getStool1(SeatViewHolder holder) {
            return holder.stool1;
        }

        static ImageView getStool2(SeatViewHolder holder) {
            return holder.stool2;
        }

        static ImageView getStool3(SeatViewHolder holder) {
            return holder.stool3;
        }

        static ImageView getStool4(SeatViewHolder holder) {
            return holder.stool4;
        }

        static ImageView getStool5(SeatViewHolder holder) {
            return holder.stool5;
        }

        static ImageView getStool6(SeatViewHolder holder) {
            return holder.stool6;
        }

        static ImageView getStool7(SeatViewHolder holder) {
            return holder.stool7;
        }

        static ImageView getStool8(SeatViewHolder holder) {
            return holder.stool8;
        }

        static ImageView getStool9(SeatViewHolder holder) {
            return holder.stool9;
        }


        static ImageView getBook1(SeatViewHolder holder) {
            return holder.book1;
        }

        static ImageView getStool10(SeatViewHolder holder) {
            return holder.stool10;
        }

        static ImageView getBook2(SeatViewHolder holder) {
            return holder.book2;
        }

        static ImageView getBook3(SeatViewHolder holder) {
            return holder.book3;
        }

        static ImageView getBook4(SeatViewHolder holder) {
            return holder.book4;
        }

        static ImageView getBook5(SeatViewHolder holder) {
            return holder.book5;
        }

        static ImageView getBook6(SeatViewHolder holder) {
            return holder.book6;
        }

        static ImageView getBook7(SeatViewHolder holder) {
            return holder.book7;
        }

        static ImageView getBook8(SeatViewHolder holder) {
            return holder.book8;
        }

        static ImageView getBook9(SeatViewHolder holder) {
            return holder.book9;
        }

        static ImageView getBook10(SeatViewHolder holder) {
            return holder.book10;
        }
    }

}
