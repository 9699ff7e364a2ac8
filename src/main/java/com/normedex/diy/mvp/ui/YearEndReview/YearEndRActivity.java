/*
 * Shows the year-end report's cover screen. It scales a fixed-design card to fit the screen and
 * fills in the user's greeting and registration date. It opens YearEndListActivity only after the
 * agreement text has been selected. Each onStart fetches the report through NoticeApiService
 * behind a loading dialog, stores it in yearEndBean and redraws the cover from it. Tapping the
 * report image either reuses the stored bean or, when none has arrived yet, fetches it and
 * navigates as soon as it loads; both paths finish this screen after starting the list.
 */
package com.normedex.diy.mvp.ui.YearEndReview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spanned;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.normedex.diy.mvp.ui.listener.ResultCallback;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.normedex.diy.R;
import com.normedex.diy.utils.ToastUtils;
import com.normedex.diy.base.LBaseActivity;
import com.normedex.diy.di.component.DaggerYearEndRComponent;
import com.normedex.diy.mvp.api.service.NoticeApiService;
import com.normedex.diy.mvp.presenter.YearEndRPresenter;
import com.normedex.diy.mvp.ui.YearEndReview.entity.YearEndRBean;
import com.normedex.diy.mvp.ui.activity.AgreementActivity;
import com.normedex.diy.mvp.ui.sharedp.UserPrefs;
import com.normedex.diy.utils.SoundPoolUtil;
import com.normedex.diy.utils.DensityUtils;
import com.normedex.diy.utils.LogUtils;
import com.normedex.diy.utils.TimeUtils;
import com.normedex.diy.widget.YearEndTextView;


import com.normedex.diy.mvp.ui.listener.ViewClickListener;

import com.normedex.diy.mvp.api.Api;

import com.normedex.diy.mvp.contract.YearEndRContract;

public class YearEndRActivity extends LBaseActivity<YearEndRPresenter> implements YearEndRContract.View {

    @BindView(R.id.needOffsetView)
    View needOffsetView;

    @BindView(R.id.title_back)
    ImageView titleBack;

    @BindView(R.id.title_choose)
    TextView titleChoose;

    @BindView(R.id.year_end_home_view)
    LinearLayout yearEndHomeView;
    @BindView(R.id.year_end_home_cl)
    ConstraintLayout yearEndHomeCL;
    @BindView(R.id.year_end_home_top_bg)
    ImageView yearEndHomeTopBg;
    @BindView(R.id.year_end_home_year)
    YearEndTextView yearEndHomeYear;
    @BindView(R.id.year_end_home_title)
    YearEndTextView yearEndHomeTitle;
    @BindView(R.id.year_end_home_name)
    YearEndTextView yearEndHomeName;
    @BindView(R.id.year_end_home_time)
    YearEndTextView yearEndHomeTime;
    @BindView(R.id.year_end_home_agreement)
    YearEndTextView yearEndHomeAgreement;
    @BindView(R.id.year_end_home_report)
    ImageView yearEndHomeReport;

    /**
     * Latest report from loadReport, null until the first response arrives; openListFromReport
     * uses that null to decide whether it must fetch before navigating.
     */
    private YearEndRBean yearEndBean;


    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_year_end_r;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the Dagger component from the app-wide graph and this view, then injects this
        // activity's dependencies.
        DaggerYearEndRComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills every @BindView field from the layout; the texts and listeners set up later read
        // these fields, so binding must happen first.
        ButterKnife.bind(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs each time the screen comes back into view, for example after returning from
        // AgreementActivity, so the report is requested again and the cover re-rendered every
        // time.
        loadReport(true);
    }





    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setStatusBar(needOffsetView);

        // These show the current year and the locally stored user name until renderHome replaces
        // the greeting with the report's nickname.
        titleChoose.setText(TimeUtils.getYear() + "年度报告");
        yearEndHomeYear.setText(TimeUtils.getYear());
        yearEndHomeName.setText("嗨！" + UserPrefs.getInstance().getUserName());
        setupAgreementText();

        // Scaling waits for the first layout pass because the container has no size before it is
        // measured.
        init();

        // 返回
        titleBack.setOnClickListener(this::onBackClick);
        // 协议
        yearEndHomeAgreement.setOnClickListener(this::onAgreementToggle);
        // 开启
        yearEndHomeReport.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                // The agreement view's selected state is the consent flag; onAgreementToggle flips
                // it, and until it is set the tap only shows a toast.
                if (yearEndHomeAgreement.isSelected()) {
                    openListFromReport();
                } else {
                    ToastUtils.showToast("请勾选协议");
                }
            }
        });
    }


    private void openListFromReport() {
        // With a report already loaded, the dialog shows for 500 ms before the list opens; without
        // one, loadReport(false) fetches it and does the same navigation in its callback.
        if (yearEndBean != null) {
            showDialog();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        hideDialog();
                        YearEndListActivity.start(YearEndRActivity.this, yearEndBean);
                        // Finishing after starting the list means going back from the list does
                        // not return to this cover.
                        killMyself();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 500);
        } else {
            loadReport(false);
        }
    }



    /////////////////////////////
    ///       方法控件
    ////////////////////////////

    private void loadReport(final boolean renderAfterLoad) {
        // renderAfterLoad true redraws the cover in place, as onStart asks; false skips rendering
        // and jumps straight to the list, as a tap made before any data arrived asks.
        showDialog();
        NoticeApiService noticeApiService = new NoticeApiService();
        noticeApiService.getYearEndReport(new ResultCallback<YearEndRBean>() {
            @Override
            public void onResult(YearEndRBean yearEndRBean) {
                hideDialog();
                // Stored before either branch so later taps can reuse it without another request.
                yearEndBean = yearEndRBean;
                if (renderAfterLoad) {
                    renderHome();
                } else {
                    YearEndListActivity.start(YearEndRActivity.this, yearEndBean);
                    killMyself();
                }
            }
        });
    }

    private void init() {
        yearEndHomeView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed on the first call so the scale is computed once, from the first measured
                // size.
                yearEndHomeView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                try {
                    // The design is 335 x 735 dp, and the available width keeps 40 dp of
                    // horizontal margin.
                    int designWidth = DensityUtils.dpToPx(YearEndRActivity.this, 335f);
                    int designHeight = DensityUtils.dpToPx(YearEndRActivity.this, 735f);
                    yearEndHomeCL.getHeight();
                    int width = yearEndHomeView.getWidth() - DensityUtils.dp2px(40f);
                    int height = yearEndHomeView.getHeight();

                    // The smaller ratio keeps the whole card inside the container: at 3 px per dp
                    // the design is 1005 x 2205 px, and a 1080 x 2000 px container gives width
                    // 960, ratios 0.955 and 0.907, so the scale is 0.907. Scaling changes only how
                    // the card is drawn, not its layout bounds.
                    float scale = Math.min(width / (1.0f * designWidth), height / (1.0f * designHeight));
                    LogUtils.debug("shareLayout===" + designWidth + ":" + width + ":" + scale);
                    LogUtils.debug("shareLayout===" + designHeight + ":" + height + ":" + scale);
                    yearEndHomeCL.setScaleX(scale);
                    yearEndHomeCL.setScaleY(scale);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }



    private void renderHome() {
        // Without a report or its user nothing changes, and the cover keeps what initData set.
        if (yearEndBean == null) {
            return;
        }
        if (yearEndBean.getUser() == null) {
            return;
        }
        yearEndHomeName.setText("嗨！" + yearEndBean.getUser().getNickname());
        // Sets a plain version first so the view still shows the text if building the spans below
        // throws.
        yearEndHomeTime.setText("你与暖暖相遇于 " + TimeUtils.formatTime(yearEndBean.getUser().getRegTime() * 1000L, "yyyy 年 MM 月 dd 日") + "\n至今已 " + yearEndBean.getUser().getDays() + " 天");

        // 重点渲染下日期
        String year = TimeUtils.getYear(yearEndBean.getUser().getRegTime() * 1000L);
        String month = TimeUtils.getMonth(yearEndBean.getUser().getRegTime() * 1000L);
        String day = TimeUtils.getDay(yearEndBean.getUser().getRegTime() * 1000L);
        String number = yearEndBean.getUser().getDays() + "";
        try {
            // Offsets count characters of this message: the seven-character prefix plus a space
            // puts the year at 8; a four-character year followed by " 年 " puts the month at 15,
            // and a two-character month followed by " 月 " puts the day at 20.
            String message = "你与暖暖相遇于 " + year + " 年 " + month + " 月 " + day + " 日";
            SpannableString dateContent = new SpannableString(message);
            // fixed offsets for a four-digit year and two-digit month and day
            int year_startIndex = 8;
            int month_startIndex = 15;
            int day_startIndex = 20;
            LogUtils.debug("message===" + year_startIndex + ":" + month_startIndex + ":" + day_startIndex);
            // 年
            dateContent.setSpan(new UnderlineSpan() {
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    // The parent underlines, and the last call cancels that again, so the net
                    // effect on the digits is the accent colour and a 22 dp text size.
                    super.updateDrawState(ds);
                    ds.setColor(getResources().getColor(R.color.text_FF6280));
                    ds.setTextSize(DensityUtils.dpToPx(YearEndRActivity.this, 22f));
                    ds.setUnderlineText(false);
                }
            }, year_startIndex, year_startIndex + year.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            // 月
            dateContent.setSpan(new UnderlineSpan() {
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(getResources().getColor(R.color.text_FF6280));
                    ds.setTextSize(DensityUtils.dpToPx(YearEndRActivity.this, 22f));
                    ds.setUnderlineText(false);
                }
            }, month_startIndex, month_startIndex + month.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            // 日
            dateContent.setSpan(new UnderlineSpan() {
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(getResources().getColor(R.color.text_FF6280));
                    ds.setTextSize(DensityUtils.dpToPx(YearEndRActivity.this, 22f));
                    ds.setUnderlineText(false);
                }
            }, day_startIndex, day_startIndex + day.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);


            // The number follows "至今已 ", which is four characters, so its span runs from 4 to 4
            // plus the digit count, for example from 4 to 7 for 365 days.
            message = "至今已 " + number + " 天";
            SpannableString daysContent = new SpannableString(message);
            daysContent.setSpan(new UnderlineSpan() {
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(getResources().getColor(R.color.text_FF6280));
                    ds.setTextSize(DensityUtils.dpToPx(YearEndRActivity.this, 22f));
                    ds.setUnderlineText(false);
                }
            }, 4, 4 + number.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);


            // Joins the two spanned lines with a newline, replacing the plain text set above.
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            ssb.append(dateContent);
            ssb.append("\n");
            ssb.append(daysContent);
            yearEndHomeTime.setText(ssb);
            // A transparent highlight colour keeps a tap on the text from painting a highlight.
            yearEndHomeTime.setHighlightColor(getResources().getColor(R.color.transparent));
            yearEndHomeTime.setMovementMethod(LinkMovementMethod.getInstance());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /////////////////////////////
    ///       点击方法
    ////////////////////////////


    /**
     * 返回
     */
    private void onBackClick(View view) {
        // Plays a click sound from a new SoundPoolUtil before finishing.
        new SoundPoolUtil(this).getSoundOne();
        killMyself();
    }

    /**
     * 选中
     */
    private void onAgreementToggle(View view) {
        // Each tap flips the flag that the report button checks before opening the report.
        yearEndHomeAgreement.setSelected(!yearEndHomeAgreement.isSelected());
    }

    private void setupAgreementText() {
        String agreementText = "我已阅读并勾选" + "《隐私政策》";
        SpannableString privacySS = new SpannableString(agreementText);

        // The seven-character prefix makes indexOf return 7, and the six-character title gives an
        // end of 13; the click span and the colour span both cover exactly that range.
        int privacyStart = agreementText.indexOf("《隐私政策》");
        int privacyEnd = privacyStart + 6;
        privacySS.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                AgreementActivity.startActivity(YearEndRActivity.this, "1");
            }

        }, privacyStart, privacyEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        privacySS.setSpan(new UnderlineSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.text_FF6280));
                ds.setUnderlineText(false);
            }
        }, privacyStart, privacyEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        yearEndHomeAgreement.setText(privacySS);
        yearEndHomeAgreement.setHighlightColor(getResources().getColor(R.color.transparent));
        // LinkMovementMethod is what lets the ClickableSpan receive taps; without it the title
        // would not open AgreementActivity.
        yearEndHomeAgreement.setMovementMethod(LinkMovementMethod.getInstance());
    }


    ////////////////////////////
    ///       衍生实现
    ///////////////////////////

    public static void start(Context context) {
        // Starts the screen with no extras, because all of its data is fetched in onStart.
        Intent intent = new Intent(context, YearEndRActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        // Rejects a null intent before handing it to ArmsUtils.
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void killMyself() {
        // Also called after navigating to the list, which removes this screen from the back stack.
        finish();
    }

}
