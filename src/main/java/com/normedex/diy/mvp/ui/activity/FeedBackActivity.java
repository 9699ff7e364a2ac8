/*
 * Shows a feedback form where the user picks one of three labels and one of four contact methods,
 * types a message and a contact value, and submits them. Taps routed through onClick store the
 * choice in labelType or contactType and then call a refresh method. That method marks the
 * matching button selected and, for a contact choice, clears the contact field and sets its hint
 * and keyboard type. On submit, the trimmed message and the contact text are checked for emptiness
 * and against a pattern chosen by contactType, and only then passed to the presenter's
 * submitFeedback. onSubmitResult closes the screen on success, and the presenter is injected in
 * setupActivityComponent.
 */
package com.normedex.diy.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.normedex.diy.R;
import com.normedex.diy.utils.ClipboardUtils;
import com.normedex.diy.base.LBaseActivity;
import com.normedex.diy.di.component.DaggerFeedBackComponent;
import com.normedex.diy.mvp.presenter.FeedBackPresenter;
import com.normedex.diy.utils.RegexUtils;
import com.normedex.diy.utils.StringUtils;
import com.normedex.diy.utils.ToastUtils;

import com.normedex.diy.mvp.contract.FeedBackContract;
import com.normedex.diy.mvp.ui.listener.ViewClickListener;

public class FeedBackActivity extends LBaseActivity<FeedBackPresenter> implements FeedBackContract.View {

    /**
     * Static entry point that sends a plain Intent with no extras, so the form always opens with
     * the default label and contact method.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, FeedBackActivity.class));
    }

    /**
     * Spacer view handed to setStatusBar in initData to offset the content below the status bar.
     */
    @BindView(R.id.view_needOffsetView)
    View viewNeedOffsetView;

    @BindView(R.id.title_choose)
    TextView titleChoose;
    @BindView(R.id.title_bg_ll)
    LinearLayout titleBGLL;


    /**
     * The three label buttons; their selected state follows labelType.
     */
    @BindView(R.id.feed_back_label_jy)
    ImageView feedBackLabelJy;
    @BindView(R.id.feed_back_label_bug)
    ImageView feedBackLabelBug;
    @BindView(R.id.feed_back_label_help)
    ImageView feedBackLabelHelp;
    @BindView(R.id.feed_back_content)
    EditText feedBackContent;
    /**
     * The four contact-method buttons; their selected state follows contactType.
     */
    @BindView(R.id.feed_back_type_email)
    ImageView feedBackTypeEmail;
    @BindView(R.id.feed_back_type_qq)
    ImageView feedBackTypeQQ;
    @BindView(R.id.feed_back_type_wx)
    ImageView feedBackTypeWx;
    @BindView(R.id.feed_back_type_phone)
    ImageView feedBackTypePhone;
    @BindView(R.id.feed_back_contact_way)
    EditText feedBackContactWay;
    @BindView(R.id.feed_back_submit)
    ImageView feedBackSubmit;

    /**
     * The defaults here are the ones initData first shows. labelType and contactType go to the
     * presenter as they are, so their values must match the literals compared in both refresh
     * methods and in the submit switch.
     */
    private String labelType = "建议";
    private String contactType = "QQ";
    /**
     * Both fields are overwritten from the inputs on every submit tap, so they hold the last
     * attempted values.
     */
    private String contactWay = "";
    private String content = "";

    /**
     * Handles the eight click ids bound here; the submit button is not among them and gets its own
     * listener in initData. Each selection case sets the field before refreshing, because the
     * refresh methods read it.
     */
    @OnClick({R.id.title_back, R.id.feed_back_label_jy, R.id.feed_back_label_bug,
            R.id.feed_back_label_help, R.id.feed_back_type_email, R.id.feed_back_type_qq,
            R.id.feed_back_type_wx, R.id.feed_back_type_phone})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.feed_back_label_jy:
                labelType = "建议";
                refreshLabelSelection();
                break;
            case R.id.feed_back_label_bug:
                labelType = "出错";
                refreshLabelSelection();
                break;
            case R.id.feed_back_label_help:
                labelType = "求助";
                refreshLabelSelection();
                break;
            case R.id.feed_back_type_email:
                contactType = "邮箱";
                refreshContactWayInput();
                break;
            case R.id.feed_back_type_qq:
                contactType = "QQ";
                refreshContactWayInput();
                break;
            case R.id.feed_back_type_wx:
                contactType = "微信";
                refreshContactWayInput();
                break;
            case R.id.feed_back_type_phone:
                contactType = "手机号";
                refreshContactWayInput();
                break;
            // Hides the soft keyboard, then closes the screen without submitting.
            case R.id.title_back:
                ClipboardUtils.hideKeyboard(this);
                killMyself();
                break;
            default:
                break;
        }
    }

    /**
     * 标签选择
     */
    private void refreshLabelSelection() {
        // One label button ends up selected when labelType holds one of the three known strings;
        // with any other value, none would be.
        feedBackLabelJy.setSelected("建议".equals(labelType));
        feedBackLabelBug.setSelected("出错".equals(labelType));
        feedBackLabelHelp.setSelected("求助".equals(labelType));
    }

    /**
     * 联系方式选择
     */
    private void refreshContactWayInput() {
        feedBackTypeEmail.setSelected("邮箱".equals(contactType));
        feedBackTypeQQ.setSelected("QQ".equals(contactType));
        feedBackTypeWx.setSelected("微信".equals(contactType));
        feedBackTypePhone.setSelected("手机号".equals(contactType));
        // Runs on every call, even when the user re-taps the method already chosen. This way a
        // value typed for one method is never checked against another method's pattern.
        feedBackContactWay.setText("");

        // QQ gets a number keyboard, phone gets a phone keyboard, email gets text with the
        // email-address variation, and WeChat gets plain text. A contactType outside these four
        // leaves the previous hint and input type in place.
        switch (contactType) {
            case "QQ":
                feedBackContactWay.setHint("请输入正确的QQ");
                feedBackContactWay.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case "微信":
                feedBackContactWay.setHint("请输入正确的微信号");
                feedBackContactWay.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
            case "邮箱":
                feedBackContactWay.setHint("请输入正确的邮箱");
                feedBackContactWay.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                break;
            case "手机号":
                feedBackContactWay.setHint("请输入正确的手机号");
                feedBackContactWay.setInputType(InputType.TYPE_CLASS_PHONE);
                break;
        }
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        // Rejects a null argument before handing it to ArmsUtils.
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Sets the status-bar offset and title first. Then both refresh calls show the default
        // label and contact method as selected and give the contact field its first hint before
        // any tap.
        this.setStatusBar(viewNeedOffsetView);
        titleChoose.setText(getResources().getString(R.string.user_set_feed_back));
        titleBGLL.setBackground(null);

        refreshLabelSelection();
        refreshContactWayInput();

        feedBackSubmit.setOnClickListener(new ViewClickListener() {

            @Override
            public void onViewClick(View view) {
                // Hides the keyboard on every tap, even when validation then fails.
                ClipboardUtils.hideKeyboard(FeedBackActivity.this);
                // Trimming the message means whitespace-only input counts as empty; the contact
                // text is taken as typed, without trimming.
                content = feedBackContent.getText().toString().trim();
                contactWay = feedBackContactWay.getText().toString();
                //verify:content

                if (StringUtils.isEmpty(content)) {
                    // Checks stop at the first failure: each one shows a toast and returns without
                    // calling the presenter.
                    ToastUtils.showToast("你还没有输入内容哦~");
                    return;
                }
                if (StringUtils.isEmpty(contactWay)) {
                    ToastUtils.showToast("你还没有输入联系方式哦~");
                    return;
                }
                //verify:contactWay
                switch (contactType) {
                    case "QQ":
                        // The pattern is a digit from 1 to 9 followed by 4 to 11 digits, 5 to 12
                        // digits in all. For example, "12345" fits, but "01234" fails because of
                        // the leading zero and "1234" fails as too short.
                        if (!RegexUtils.isMatch(contactWay, "[1-9]\\d{4,11}")) {
                            ToastUtils.showToast("请输入正确的QQ");
                            return;
                        }
                        break;
                    case "微信":
                        // The pattern is a letter followed by 5 to 19 letters, digits, underscores
                        // or hyphens, 6 to 20 characters in all. "a12345" fits, while "1abcdef"
                        // fails because it starts with a digit.
                        if (!RegexUtils.isMatch(contactWay, "^[a-zA-Z][a-zA-Z\\d_-]{5,19}$")) {
                            ToastUtils.showToast("请输入正确的微信号");
                            return;
                        }
                        break;
                    case "邮箱":
                        if (!RegexUtils.isMatch(contactWay, "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$")) {
                            ToastUtils.showToast("请输入正确的邮箱");
                            return;
                        }
                        break;
                    case "手机号":
                        // The pattern is a 1 followed by exactly ten digits, 11 digits in all.
                        // "13800000000" fits, while a 10-digit number fails.
                        if (!RegexUtils.isMatch(contactWay, "^[1]\\d{10}$")) {
                            ToastUtils.showToast("请输入正确的手机号");
                            return;
                        }
                        break;
                }

                // Reached only when both fields are non-empty and the contact text passed the
                // check for the current contactType.
                mPresenter.submitFeedback(content, labelType, contactType, contactWay);
            }
        });
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the Dagger component from the app component and this view, injecting the
        // presenter that the submit listener calls.
        DaggerFeedBackComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife binds the annotated fields and the onClick handler against this activity's
        // window.
        ButterKnife.bind(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // Layout id for this screen; every @BindView and @OnClick id must exist in it, because the
        // binding looks each one up as required.
        return R.layout.activity_feed_back;
    }

    @Override
    public void onSubmitResult(boolean success) {
        // On false, nothing happens here and the screen stays open with the form as filled.
        if (success) {
            ToastUtils.showShort("反馈成功");
            killMyself();
        }

    }

    /**
     * Both loading hooks are empty, so no indicator is shown while a submission runs.
     */
    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void killMyself() {
        // Called by the back button and after a successful submit.
        this.finish();
    }

}
