/*
 * Shows a centered popup with seven day options and, in custom mode, a minus/plus stepper beside a
 * number field. The customMode flag given at construction decides both the option labels and the
 * day count each option maps to; onCreate wires every button. Each tap updates dayNum and
 * re-highlights the options through setDayNum. The confirm button hands customMode and the current
 * dayNum to the DaySelectListener and then dismisses; cancel only dismisses.
 */
package com.normedex.diy.mvp.ui.referrals.popup;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;

import com.lxj.xpopup.core.CenterPopupView;
import com.normedex.diy.R;

import com.normedex.diy.mvp.ui.listener.DaySelectListener;

import com.normedex.diy.mvp.ui.listener.ViewClickListener;

public class ReferralsDayPopup extends CenterPopupView
{

    private TextView dayOneView;

    private TextView dayTwoView;

    private TextView dayThreeView;

    private TextView dayFourView;

    private TextView dayFiveView;

    private TextView daySixView;

    private TextView daySevenView;

    private TextView dayNumText;

    private ImageView dayLessView;

    private ImageView dayAddView;

    private Group customGroup;

    /**
     * Day count reported on confirm. It starts at 1 in both modes, so in custom mode the
     * preselected custom option sends 1 unless the user changes something first.
     */
    private int dayNum = 1;

    private boolean customMode;

    private DaySelectListener listener;

    public ReferralsDayPopup(@NonNull Context context, boolean customMode, DaySelectListener callBack)
    {
        super(context);
        this.customMode = customMode;
        this.listener = callBack;
    }

    /**
     * Lowers the count by one but clamps at 1, so pressing minus at 1 leaves 1. The number field
     * is rewritten each time.
     */
    private void decreaseDay(View view)
    {
        dayNum--;
        if (dayNum < 1)
        {
            dayNum = 1;
        }
        dayNumText.setText(dayNum + "");
    }

    /**
     * Has no upper bound and counts from the current dayNum. After choosing the 10-day option, one
     * tap shows 11 while the 10-day option stays highlighted.
     */
    private void increaseDay(View view)
    {
        dayNum++;
        dayNumText.setText(dayNum + "");
    }

    /**
     * In custom mode the first option means 3 days, otherwise 1. The value passed to setDayNum is
     * the option index, not the day count; the other preset handlers follow the same pattern.
     */
    private void selectDayOne(View view)
    {
        if (customMode)
        {
            dayNum = 3;
        }
        else
        {
            dayNum = 1;
        }
        setDayNum(1);
    }

    private void selectDayTwo(View view)
    {
        if (customMode)
        {
            dayNum = 5;
        }
        else
        {
            dayNum = 2;
        }
        setDayNum(2);
    }

    private void selectDayThree(View view)
    {
        if (customMode)
        {
            dayNum = 7;
        }
        else
        {
            dayNum = 3;
        }
        setDayNum(3);
    }

    private void selectDayFour(View view)
    {
        if (customMode)
        {
            dayNum = 10;
        }
        else
        {
            dayNum = 4;
        }
        setDayNum(4);
    }

    private void selectDayFive(View view)
    {
        if (customMode)
        {
            dayNum = 15;
        }
        else
        {
            dayNum = 5;
        }
        setDayNum(5);
    }

    private void selectDaySix(View view)
    {
        if (customMode)
        {
            dayNum = 30;
        }
        else
        {
            dayNum = 6;
        }
        setDayNum(6);
    }

    /**
     * Seventh option. In custom mode the day count is read from the number field, so whatever was
     * typed or stepped there is what gets confirmed.
     */
    private void selectDaySeven(View view)
    {
        if (customMode)
        {
            try
            {
                dayNum = Integer.parseInt(dayNumText.getText().toString());
            }
            catch (Exception e)
            {
                // Text that is not an integer, such as an empty field, throws
                // NumberFormatException. The count then falls back to 1 and the field is rewritten
                // to match.
                dayNum = 1;
                dayNumText.setText(dayNum + "");
            }
        }
        else
        {
            dayNum = 7;
        }
        setDayNum(7);
    }

    private void cancel(View view)
    {
        dismiss();
    }

    /**
     * Selects only the option whose index equals day and clears the rest; for example, day 7 in
     * custom mode highlights only the custom option. Outside custom mode the custom group is
     * hidden again on every call.
     */
    private void setDayNum(int day)
    {
        // Any exception, such as a view still null because onCreate has not run, is caught and
        // ignored, which leaves the highlighting as it was.
        try
        {

            dayOneView.setSelected(1 == day);
            dayTwoView.setSelected(2 == day);
            dayThreeView.setSelected(3 == day);
            dayFourView.setSelected(4 == day);
            dayFiveView.setSelected(5 == day);
            daySixView.setSelected(6 == day);
            daySevenView.setSelected(7 == day);
            if (!customMode)
            {
                customGroup.setVisibility(View.GONE);
            }
        }
        catch (Exception e)
        {

        }
    }

    @Override
    protected int getImplLayoutId()
    {
        return R.layout.popup_referrals_day_view;
    }

    @Override
    protected void onCreate()
    {
        super.onCreate();
        dayOneView = findViewById(R.id.popup_day_1);
        dayTwoView = findViewById(R.id.popup_day_2);
        dayThreeView = findViewById(R.id.popup_day_3);
        dayFourView = findViewById(R.id.popup_day_4);
        dayFiveView = findViewById(R.id.popup_day_5);
        daySixView = findViewById(R.id.popup_day_6);
        daySevenView = findViewById(R.id.popup_day_7);
        customGroup = findViewById(R.id.custom_group);
        dayNumText = findViewById(R.id.popup_day_num);
        dayLessView = findViewById(R.id.popup_day_less);
        dayAddView = findViewById(R.id.popup_day_add);
        // Only custom mode relabels the options and wires the stepper. In the other mode the minus
        // and plus views get no click listeners.
        if (customMode)
        {
            dayOneView.setText("3天");
            dayTwoView.setText("5天");
            dayThreeView.setText("7天");
            dayFourView.setText("10天");
            dayFiveView.setText("15天");
            daySixView.setText("30天");
            daySevenView.setText("自定义");
            setDayNum(7);
            dayLessView.setOnClickListener(view -> decreaseDay(view));
            dayAddView.setOnClickListener(view -> increaseDay(view));
        }
        else
        {
            dayOneView.setText("1天");
            dayTwoView.setText("2天");
            dayThreeView.setText("3天");
            dayFourView.setText("4天");
            dayFiveView.setText("5天");
            daySixView.setText("6天");
            daySevenView.setText("7天");
            setDayNum(1);
        }

        dayOneView.setOnClickListener(view -> selectDayOne(view));
        dayTwoView.setOnClickListener(view -> selectDayTwo(view));
        dayThreeView.setOnClickListener(view -> selectDayThree(view));
        dayFourView.setOnClickListener(view -> selectDayFour(view));
        dayFiveView.setOnClickListener(view -> selectDayFive(view));
        daySixView.setOnClickListener(view -> selectDaySix(view));
        daySevenView.setOnClickListener(view -> selectDaySeven(view));
        findViewById(R.id.popup_cancel_btn).setOnClickListener(view -> cancel(view));
        findViewById(R.id.popup_right_btn).setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view)
            {
                // A null listener is skipped, but dismiss() still runs afterwards.
                if (listener != null)
                {
                    listener.onDaySelected(customMode, dayNum);
                }
                ReferralsDayPopup.this.dismiss();
            }
        });
    }
}
