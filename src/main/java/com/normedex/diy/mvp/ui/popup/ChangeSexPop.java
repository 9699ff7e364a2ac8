/*
 * Shows a centered popup for picking a gender label, sized from the screen width, and reports the
 * chosen label through SexSelectListener when the enter button is clicked. The constructor turns
 * the numeric sex into one of three Chinese label strings kept in sexText. onCreate marks one
 * checkmark from that label, and the woman and man rows overwrite sexText and swap the checkmarks.
 * The enter click passes the current sexText to the listener, as a string rather than a number,
 * and then dismisses.
 */
package com.normedex.diy.mvp.ui.popup;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.normedex.diy.R;
import com.normedex.diy.utils.SoundPoolUtil;
import com.normedex.diy.utils.DensityUtils;

import com.normedex.diy.mvp.ui.listener.ViewClickListener;

public class ChangeSexPop extends CenterPopupView {

    private LinearLayout womanLayout;
    private LinearLayout manLayout;
    private TextView enterText;
    private ImageView womanSexIcon;
    private ImageView manSexIcon;
    private LinearLayout bgLayout;
    private LinearLayout topSelectLayout;
    private Context context;
    /**
     * Default label, kept when the constructor gets a sex other than 0, 1 or 2.
     */
    private String sexText = "女生";
    SexSelectListener listener;


    public ChangeSexPop(@NonNull Context context, int sex, SexSelectListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        // 0 gives the unknown label, 1 the man label and 2 the woman label. Any other value
        // matches no case and leaves the woman default.
        switch (sex) {
            case 0:
                sexText = "未知";
                break;
            case 1:
                sexText = "男生";
                break;
            case 2:
                sexText = "女生";
                break;
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_change_sex;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        womanLayout = findViewById(R.id.ll_woman);
        manLayout = findViewById(R.id.ll_man);
        enterText = findViewById(R.id.tv_enter);
        womanSexIcon = findViewById(R.id.woman_sex);
        manSexIcon = findViewById(R.id.man_sex);
        bgLayout = findViewById(R.id.ll_bg);
        topSelectLayout = findViewById(R.id.ll_top_select);
        // Both checkmarks are hidden first, so the unknown label ends up with neither shown.
        womanSexIcon.setVisibility(GONE);
        manSexIcon.setVisibility(GONE);
        // The cast requires the parent of ll_bg to be a RelativeLayout, otherwise a
        // ClassCastException is thrown.
        RelativeLayout.LayoutParams bgLayoutParams = (RelativeLayout.LayoutParams) bgLayout.getLayoutParams();
        int widthPixels = DensityUtils.getScreenWidth(context);
        // Keeps a 996:742 width-to-height ratio. Multiplying before dividing keeps integer
        // precision: a 1080 px wide screen gives 742 * 1080 / 996 = 804 px.
        int selfHeight = 742 * widthPixels / 996;
        bgLayoutParams.width = widthPixels;
        bgLayoutParams.height = selfHeight;
        bgLayout.setLayoutParams(bgLayoutParams);
        LinearLayout.LayoutParams topSelLayoutParams = (LinearLayout.LayoutParams) topSelectLayout.getLayoutParams();
        topSelLayoutParams.setMargins(0, DensityUtils.dp2px(context, 46.0F), 0, 0);
        topSelectLayout.setLayoutParams(topSelLayoutParams);
        // Matches the same literal strings the constructor assigns, so the two sets of literals
        // must stay identical.
        switch (sexText) {
            case "未知":
                womanSexIcon.setVisibility(GONE);
                manSexIcon.setVisibility(GONE);
                break;
            case "男生":
                womanSexIcon.setVisibility(GONE);
                manSexIcon.setVisibility(VISIBLE);
                break;
            case "女生":
                womanSexIcon.setVisibility(VISIBLE);
                manSexIcon.setVisibility(GONE);
                break;
        }
        PopupState.sexPopupShown = true;
        enterText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new SoundPoolUtil(context).getSoundOne();

                if (listener != null) {
                    // Passes the label string. With sex 0 and no row tapped, this is the unknown
                    // label.
                    listener.onSelect(sexText);
                }
                dismiss();
            }
        });
        womanLayout.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                // Tapping a row only changes sexText and the checkmarks. The listener sees the
                // choice only when the enter button is clicked.
                sexText = "女生";
                womanSexIcon.setVisibility(VISIBLE);
                manSexIcon.setVisibility(GONE);
            }
        });
        manLayout.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                sexText = "男生";
                womanSexIcon.setVisibility(GONE);
                manSexIcon.setVisibility(VISIBLE);
            }
        });
    }

    /**
     * Callback that receives one of the three label strings held in sexText.
     */
    public interface SexSelectListener {
        void onSelect(String sex);
    }

}
