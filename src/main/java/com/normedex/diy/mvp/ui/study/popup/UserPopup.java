/*
 * Shows a centred popup with the signed-in user's profile and study record, filled once in
 * onCreate from UserPrefs, SPUtils and StudyDataManager. It shows the avatar with pendant,
 * nickname, VIP and level badges, user number with a copy action, follow and fan counts, study
 * totals, and a four-column grid of city history. View fields stay null until onCreate binds them,
 * so nothing may touch them earlier. The sound toggle is handed to the StudySoundListener given at
 * construction. Tapping the avatar opens AccountActivity. The city grid gets its real width only
 * after the first layout pass.
 */
package com.normedex.diy.mvp.ui.study.popup;

import android.content.Context;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lxj.xpopup.core.CenterPopupView;
import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.activity.AccountActivity;
import com.normedex.diy.mvp.ui.entity.UserExpBean;
import com.normedex.diy.mvp.ui.sharedp.UserPrefs;
import com.normedex.diy.mvp.ui.study.adapter.UserCityHistoryAdapter;
import com.normedex.diy.mvp.ui.study.entity.StudyInfoBean;
import com.normedex.diy.mvp.ui.study.utils.StudyDataManager;
import com.normedex.diy.utils.ClipboardUtils;
import com.normedex.diy.utils.DensityUtils;
import com.normedex.diy.utils.ImageLoader;
import com.normedex.diy.utils.SPUtils;
import com.normedex.diy.utils.StringUtils;
import com.normedex.diy.utils.TimeUtils;
import com.normedex.diy.widget.HeadPendantRelativeLayout;

import com.normedex.diy.mvp.ui.listener.ViewClickListener;

public class UserPopup extends CenterPopupView {

    @BindView(R.id.user_bg_layout)
    ConstraintLayout userBgLayout;
    @BindView(R.id.user_head)
    HeadPendantRelativeLayout userHead;
    @BindView(R.id.user_nick_name)
    TextView userNickName;
    @BindView(R.id.user_vip)
    ImageView userVip;
    @BindView(R.id.user_official)
    ImageView userOfficial;
    @BindView(R.id.user_id_num)
    TextView userIdNum;
    @BindView(R.id.user_id_copy)
    ImageView userIdCopy;
    @BindView(R.id.user_level)
    ImageView userLevel;
    @BindView(R.id.user_follow)
    TextView userFollow;
    @BindView(R.id.user_fans)
    TextView userFans;
    @BindView(R.id.study_sound)
    TextView studySound;
    @BindView(R.id.cumulative_study_num)
    TextView cumulativeStudyNum;
    @BindView(R.id.cumulative_time_num)
    TextView cumulativeTimeNum;
    @BindView(R.id.continuity_study_num)
    TextView continuityStudyNum;
    @BindView(R.id.user_study_address_list)
    RecyclerView userStudyAddressList;
    /**
     * Holds whatever StudyDataManager returned; stays null if it returned null or threw, in which
     * case the three study figures keep their layout defaults.
     */
    private StudyInfoBean studyInfo;

    private UserCityHistoryAdapter cityHistoryAdapter;

    /**
     * The listener may be null; the sound click checks for that before calling it.
     */
    public UserPopup(@NonNull Context context, StudySoundListener soundListener) {
        super(context);
        this.listener = soundListener;

    }

    /**
     * Read at click time rather than copied into the click handler, so assigning a new listener
     * after construction still takes effect.
     */
    public StudySoundListener listener;

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_study_user_layout;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Must run before any view access below, since every @BindView field is null until this
        // call fills it.
        ButterKnife.bind(this);

        userHead.bindData(UserPrefs.getUser().getAvatar(), UserPrefs.getHeadPendant(), userHead,
                HeadPendantRelativeLayout.ViewType.constraintLayout);
        userNickName.setText(UserPrefs.getUser().getNickname());
        userVip.setVisibility(UserPrefs.getInstance().isVip() ? View.VISIBLE : View.GONE);
//        用户等级显示
        try {
            Gson gson = new Gson();
            String user_exp = SPUtils.getInstance().getString("user_exp");
            UserExpBean userExpBean = gson.fromJson(user_exp, UserExpBean.class);
            ImageLoader.getInstance().loadImage(getContext(), ImageLoader.toImageUrl(userExpBean.getBadge()), userLevel);
        } catch (Exception e) {
            e.printStackTrace();
        }
        userIdNum.setText("暖暖号：" + UserPrefs.getUserNumber());
        userIdCopy.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                ClipboardUtils.copyText(getContext(), UserPrefs.getUserNumber());
            }
        });


        userFollow.setText("关注：" + StringUtils.format(UserPrefs.getFollowCount()));
        userFans.setText("粉丝：" + StringUtils.format(UserPrefs.getFansCount()));


        // The selected state mirrors the stored voice-remind setting; the listener receives this
        // view so it can flip it.
        studySound.setSelected(UserPrefs.getInstance().isVoiceRemindEnabled());


        try {
            studyInfo = StudyDataManager.getInstance().getStudyInfo();
            if (studyInfo != null) {

                cumulativeStudyNum.setText(studyInfo.getStudyDays() + "天");
                cumulativeTimeNum.setText(TimeUtils.formatDuration(studyInfo.getStudyMinutes()));
                continuityStudyNum.setText(studyInfo.getContinuousDays() + "天");

            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        cityHistoryAdapter = new UserCityHistoryAdapter();
        // Four columns means more than 8 cities spill past two rows, which the height cap below
        // depends on.
        userStudyAddressList.setLayoutManager(new GridLayoutManager(getContext(), 4));
        userStudyAddressList.setAdapter(cityHistoryAdapter);

        // The background's width is zero until the first layout, so the adapter's width is set
        // from here instead of directly.
        userBgLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (userBgLayout!=null){
                    try {
                        // Removed first so the handler runs once, not on every later layout pass.
                        userBgLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        cityHistoryAdapter.setScreenWidth(userBgLayout.getWidth());
                        cityHistoryAdapter.notifyDataSetChanged();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            }
        });
        // A null or empty history leaves the adapter without data and the grid at its layout
        // height.
        if (StudyDataManager.getInstance().getCityHistory() != null) {
            if (StudyDataManager.getInstance().getCityHistory().size() > 0) {

                cityHistoryAdapter.setData2(StudyDataManager.getInstance().getCityHistory());
                // For example 9 cities make three rows of four, so the list height is set to 180
                // dp and the grid scrolls instead of growing.
                if (StudyDataManager.getInstance().getCityHistory().size() > 8) {
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) userStudyAddressList.getLayoutParams();
                    layoutParams.height = DensityUtils.dpToPx(getContext(), 180);
                }
            }
        }


        studySound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null){
                    listener.onSoundClick(studySound);
                }

            }
        });

        userHead.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                AccountActivity.startActivity(getContext());
            }
        });
    }


    /**
     * Lets the host react to the sound toggle; it receives the toggle view itself.
     */
    public interface StudySoundListener {
        void onSoundClick(TextView studySound);
    }
}
