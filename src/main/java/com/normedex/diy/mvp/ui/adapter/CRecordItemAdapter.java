/*
 * Fills the entries inside one day's collect record. Each entry has timeline connectors, a
 * description, a time and a signed amount. An entry whose id number equals the current user's id
 * shows its remark as plain text. Any other entry builds a sentence around the other user's
 * nickname and makes that nickname tappable to open their home page.
 */
package com.normedex.diy.mvp.ui.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.activity.UserHomePageActivity;
import com.normedex.diy.mvp.ui.entity.CRecordBean;
import com.normedex.diy.mvp.ui.sharedp.UserPrefs;
import com.normedex.diy.utils.DensityUtils;
import com.normedex.diy.utils.TimeUtils;
import com.normedex.diy.widget.recycler.BaseAdapter;

public class CRecordItemAdapter extends BaseAdapter<CRecordItemAdapter.CRecordItemViewHolder, CRecordBean> {

    /**
     * Scratch text, rebuilt before use on every bind that needs it; the click handler reads the
     * bean, not this field.
     */
    private String  spanText = "";

    @Override
    public int getItemCount() {
        return getData().size();
    }

    @Override
    public void onBindViewHolder(@NonNull CRecordItemViewHolder viewHolder, int position) {
        final CRecordBean cRecordBean = getData().get(position);
        if(cRecordBean != null){
            // The top connector shows only on the first row and the bottom connector is hidden
            // only on the last. With 3 entries, row 0 shows both, row 1 shows only the bottom one
            // and row 2 shows neither.
            viewHolder.topLine.setVisibility(position == 0 ? View.VISIBLE: View.GONE);
            viewHolder.bottomLine.setVisibility(getItemCount()-1 == position ? View.GONE: View.VISIBLE);

            if(UserPrefs.getUserId() == cRecordBean.getIdNum()){
                viewHolder.nameText.setText(cRecordBean.getRemark());
            }else {
                // Status 0 means this user was collected from by the nickname. Any other status
                // means this user collected from the nickname's home.
                if(cRecordBean.getStatus() == 0){
                    spanText = "被 " + cRecordBean.getNickname() + " 收取";
                } else {
                    spanText = "收取 " + cRecordBean.getNickname() + " 家园";
                }
                SpannableString ss = new SpannableString(spanText);
                ss.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View view) {
                        // Id number 0 marks a cancelled account, so a toast replaces navigation.
                        if(cRecordBean.getIdNum() == 0) {
                            showToast("用户已注销");
                            return;
                        }
                        UserHomePageActivity.startWithIdNum(mContext,cRecordBean.getUser(), cRecordBean.getIdNum() );
                    }
                }, cRecordBean.getStatus() == 0 ? 1 : 2, spanText.length()-2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                // Applied over the same range as the clickable span, so the tappable nickname gets
                // its own size and color without an underline.
                ss.setSpan(new UnderlineSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        //设置文字大小
                        ds.setTextSize(DensityUtils.sp2px(mContext, 14.0F));
                        //设置文本颜色
                        ds.setColor(mContext.getResources().getColor(R.color.color_E7774B));
                        //设置下划线
                        ds.setUnderlineText(false);
                    }
                }, cRecordBean.getStatus() == 0 ? 1 : 2, spanText.length()-2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                viewHolder.nameText.setText(ss);
                // A transparent highlight keeps a tapped link from leaving a colored background.
                viewHolder.nameText.setHighlightColor(mContext.getResources().getColor(R.color.transparent));
                // Without LinkMovementMethod, the TextView would not pass taps to the
                // ClickableSpan.
                viewHolder.nameText.setMovementMethod(LinkMovementMethod.getInstance());
            }

            // The same seconds-to-milliseconds conversion as the day card, shown as hour and
            // minute.
            viewHolder.timeText.setText(TimeUtils.formatTime(cRecordBean.getCreatedAt() * 1000L, "HH:mm"));

            // Status 0 gets a minus and every other status a plus, so an amount of 5 collected
            // from this user shows as "-5".
            viewHolder.numText.setText((cRecordBean.getStatus() == 0 ? "-": "+") + cRecordBean.getNum());
        }
    }

    @NonNull
    @Override
    public CRecordItemViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The context is captured for the span styling and the activity start used later.
        mContext = viewGroup.getContext();
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_f_c_record_item_view, viewGroup, false);
        return new CRecordItemViewHolder(view);
    }

    public static class CRecordItemViewHolder extends RecyclerView.ViewHolder{

        private ImageView topLine;
        private ImageView bottomLine;
        private TextView nameText;
        private TextView timeText;
        private TextView numText;

        public CRecordItemViewHolder(View view) {
            super(view);
            topLine = view.findViewById(R.id.item_t_line);
            bottomLine = view.findViewById(R.id.item_b_line);
            nameText = view.findViewById(R.id.item_name);
            timeText = view.findViewById(R.id.item_time);
            numText = view.findViewById(R.id.item_num);
        }
    }
}
