/*
 * Shows a centred confirmation dialog before a post is submitted, with the submission rules read
 * from stored JSON, the user's level, and an agree button locked for an 11-second countdown. The
 * countdown sets agreed when it finishes, and the agree click only reaches confirmListener and
 * dismisses once agreed is true. Outside touches and the back key are turned off, so the dialog
 * closes only through its decline, close or agree buttons. The timer is cancelled and cleared in
 * onDismiss, in onDestroy and when it finishes.
 */
package com.normedex.diy.mvp.ui.popup;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.core.CenterPopupView;
import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.adapter.InviteFriendsRuleAdapter;
import com.normedex.diy.mvp.ui.entity.UserExpBean;
import com.normedex.diy.mvp.ui.sharedp.UserPrefs;
import com.normedex.diy.utils.SoundPoolUtil;
import com.normedex.diy.utils.SPUtils;
import com.normedex.diy.utils.TimeUtils;
import com.normedex.diy.utils.ToastUtils;
import com.normedex.diy.widget.LevelLayout;

import java.util.ArrayList;
import java.util.List;

import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.normedex.diy.mvp.ui.listener.ViewClickListener;

/**
 * 投稿组件
 */
public class TopicSurePopup extends CenterPopupView {
    /**
     * Optional; with the one-argument constructor it stays null and agreeing just dismisses.
     */
    private OnConfirmListener confirmListener;
    private InviteFriendsRuleAdapter adapter;
    /**
     * Replaced by the parsed stored list; stays an empty list when parsing throws.
     */
    private List<String> topicList = new ArrayList<>();

    // 倒计时器
    private CountDownTimer countDownTimer;
    /**
     * Total countdown in milliseconds handed to the CountDownTimer, which ticks every 1000 ms.
     */
    private int countdownMillis = 11000;

    public TopicSurePopup(@NonNull Context context) {
        super(context);
    }

    // 是否同意并投稿的标志位
    private boolean agreed = false;

    public TopicSurePopup(@NonNull Context context, OnConfirmListener confirmListener) {
        this(context);
        this.confirmListener = confirmListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_topic_sure_view;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // The chained assignment turns off both outside-touch and back-key dismissal, leaving only
        // the buttons to close the dialog.
        this.popupInfo.isDismissOnTouchOutside = this.popupInfo.isDismissOnBackPressed = Boolean.FALSE;

        RecyclerView recyclerView = findViewById(R.id.popup_topic_list);
        adapter = new InviteFriendsRuleAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        adapter.setHighlightSecondItem(true);

        try {
            // The rules come from the string stored under topic_list, parsed as a JSON array of
            // strings; a parse failure is caught and the adapter is not given that data.
            String jsonStr = SPUtils.getInstance().getString("topic_list");
            topicList = new Gson().fromJson(jsonStr, new TypeToken<List<String>>() {
            }.getType());
            adapter.setData2(topicList);
        } catch (Exception e) {
            e.printStackTrace();
        }

        LevelLayout levelLayout =findViewById(R.id.level_num);
        try {
            // The level badge reads user_exp as JSON; a failure is logged and the badge gets no
            // data.
            UserExpBean userExpBean= new Gson().fromJson(SPUtils.getInstance().getString("user_exp"), UserExpBean.class);
            levelLayout.setData(userExpBean);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reset on each creation so the countdown must finish again before agreeing works.
        agreed = false;

        TextView sureText = findViewById(R.id.popup_agree_and_topic);
        try {
            // 设置倒计时时间为11秒，间隔为1秒
            countDownTimer = new CountDownTimer(countdownMillis, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Seconds are truncated by the integer division, so 9,500 ms left shows 9s,
                    // and the button stays unselected while counting.
                    sureText.setSelected(false);
                    sureText.setText("同意并投稿 " + millisUntilFinished / 1000 + "s");
                }

                @Override
                public void onFinish() {
                    sureText.setSelected(true);
                    sureText.setText("");
                    agreed = true;
                    // Nulling the field lets onDismiss() and onDestroy skip a timer that has already
                    // finished.
                    if (countDownTimer != null) countDownTimer.cancel();
                    countDownTimer = null;
                }
            }.start();
        } catch (Exception e) {
            e.printStackTrace();
            // If the timer cannot start, agreeing is allowed at once instead of the button staying
            // locked.
            agreed = true;
        }

        findViewById(R.id.popup_agree_and_topic).setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                new SoundPoolUtil(getContext()).getSoundOne();
                // Before the countdown ends, a tap only plays the sound and shows the reading
                // reminder.
                if (!agreed) {
                    showToast("请认真阅读规则，\n倒计时结束后完成投稿！");
                    return;
                }
                if (confirmListener != null) {
                    // The listener runs before dismiss(), with or without a listener set.
                    confirmListener.onConfirm();
                }
                dismiss();
            }
        });
        findViewById(R.id.popup_topic_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Decline plays the second sound and closes without calling the listener.
                new SoundPoolUtil(getContext()).getSoundTwo();
                dismiss();
            }
        });
        findViewById(R.id.popup_close_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * 检查今日是否还可以参与投稿
     */
    private boolean canSubmitToday() {
        // Daily limit by level. Above 8, the stored count is reset to 0 and submission is allowed.
        // On the stored day, levels up to 4 allow 1, up to 6 allow 2, and 7 or 8 allow 3, with a
        // toast once the limit is reached; level 5 with a stored count of 2 gets false. On any
        // other day the count is reset to 0 and true is returned.
        int level = UserPrefs.getInstance().getLevel();
        if (level > 8) {
            SPUtils.getInstance("today_topic").put(UserPrefs.getUserNumber(), 0);
            return true;
        }

        String day = SPUtils.getInstance("today_topic").getString("today_topic_day");
        if (day.equals(TimeUtils.getCurrentDate())) {
            // The count is kept per user number in the today_topic store.
            int todayNum = SPUtils.getInstance("today_topic").getInt(UserPrefs.getUserNumber(), 0);
            if (level <= 4) {
                if (todayNum < 1) {
                    return true;
                }
                showToast("今天你已投过稿啦，请明日再来哦!");
                return false;
            } else if (level <= 6) {
                if (todayNum < 2) {
                    return true;
                }
                showToast("今天你已完成两次投稿，请明日来哦!");
                return false;
            } else {
                if (todayNum < 3) {
                    return true;
                }
                showToast("今天你已完成三次投稿，请明日来哦!");
                return false;
            }
        } else {
            SPUtils.getInstance("today_topic").put(UserPrefs.getUserNumber(), 0);
        }
        return true;
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        // Stops pending ticks so they no longer update the button after the dialog closes.
        if (countDownTimer != null) countDownTimer.cancel();
        countDownTimer = null;
    }

    private void showToast(String msg) {
        ToastUtils.show(msg, Gravity.CENTER);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Once the field is null this does nothing, so it can run after onDismiss has already
        // cancelled the timer.
        if (countDownTimer != null) countDownTimer.cancel();
        countDownTimer = null;
    }
}
