/*
 * A screen for editing the user's signature text. The current value arrives through the "visa"
 * extra set by start(). initData shows that value in an EditText limited to maxLength characters
 * and maxLines lines, with a live count. The save button trims the input, rejects text that is
 * empty or unchanged, and passes new text to the presenter through submitUserSign. updateSignature
 * then records the value, stores it in SPUtils under "user_signature" and posts an EventBus
 * refresh event.
 */
package com.normedex.diy.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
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
import com.normedex.diy.utils.ToastUtils;
import com.normedex.diy.base.LBaseActivity;
import com.normedex.diy.di.component.DaggerAccountVisaComponent;
import com.normedex.diy.mvp.presenter.AccountVisaPresenter;
import com.normedex.diy.utils.SPUtils;
import com.normedex.diy.utils.StringUtils;

import com.normedex.diy.mvp.contract.AccountVisaContract;

import com.normedex.diy.mvp.ui.listener.ViewClickListener;

import org.simple.eventbus.EventBus;

public class AccountVisaActivity extends LBaseActivity<AccountVisaPresenter> implements AccountVisaContract.View {

    @BindView(R.id.view_needOffsetView)
    View viewNeedOffsetView;
    @BindView(R.id.title_choose)
    TextView titleChoose;
    @BindView(R.id.title_bg_ll)
    LinearLayout titleBGLL;
    @BindView(R.id.visa_input_num)
    TextView visaInputNum;
    @BindView(R.id.visa_input_content)
    EditText visaInputContent;
    @BindView(R.id.visa_input_save)
    ImageView visaInputSave;

    /**
     * The last accepted signature, used by the save button to detect unchanged text.
     * updateSignature replaces it, so saving the same text twice in a row is rejected.
     */
    private String signature = "";
    /**
     * Used both by the LengthFilter and by the counter, so the two always agree on the limit.
     */
    private int maxLength = 66;
    /**
     * Compared against getLineCount(), which counts laid-out lines. Wrapped long lines therefore
     * count toward the limit, not just newline characters.
     */
    private int maxLines = 5;

    /**
     * visa may be null; initData turns a null extra into an empty string.
     */
    public static void start(Context context, String visa) {
        Intent intent = new Intent(context, AccountVisaActivity.class);
        intent.putExtra("visa", visa);
        context.startActivity(intent);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void hideLoading() {
        hideDialog();
    }

    @Override
    public void updateSignature(String signature) {
        ToastUtils.showToast("修改成功");
        this.signature = signature;
        SPUtils.getInstance().putString("user_signature", signature);
        EventBus.getDefault().post(true, "update_user_info_refresh");
    }


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setStatusBar(viewNeedOffsetView);
        titleBGLL.setBackground(null);
        titleChoose.setText("修改个签");

        // Any exception here is swallowed, so signature keeps its initial empty value; a missing
        // extra gives null, which the next check replaces.
        try {
            signature = getIntent().getStringExtra("visa");
        } catch (Exception ignore) {
        }
        if (signature == null) {
            signature = "";
        }
        // The counter reads "length/limit", e.g. "12/66" for a 12-character signature.
        visaInputNum.setText(signature.length() + "/" + maxLength);
        visaInputContent.setText(signature);
        // Places the caret after the prefilled text.
        visaInputContent.setSelection(visaInputContent.getText().length());
        // The filter blocks input past 66 characters, so the length can reach the limit but never
        // exceed it.
        visaInputContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        visaInputContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    visaInputNum.setText(s.toString().length() + "/" + maxLength);
                    // The toast fires on every change that leaves the text at exactly the limit,
                    // including replacing one character with another.
                    if (s.toString().length() == maxLength) {
                        visaInputNum.setText(maxLength + "/" + maxLength);
                        ToastUtils.showToast("输入的内容已满");
                    }
                } catch (Exception ignore) {
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // Too many lines: drop the character before the cursor, or the last one
                    if (visaInputContent.getLineCount() > maxLines) {
                        String str = s.toString();
                        // A collapsed caret strictly inside the text removes the character before
                        // it. For example, "abc|de" becomes "abde". A selection, or a caret at
                        // position 0 or at the end, drops the last character instead.
                        int cursorStart = visaInputContent.getSelectionStart();
                        int cursorEnd = visaInputContent.getSelectionEnd();
                        if (cursorStart == cursorEnd && cursorStart < str.length() && cursorStart >= 1) {
                            str = str.substring(0, cursorStart - 1) + str.substring(cursorStart);
                        } else {
                            str = str.substring(0, s.length() - 1);
                        }
                        // setText fires this watcher again, so if the shorter text still needs
                        // more than maxLines lines, another character is removed on that pass.
                        visaInputContent.setText(str);
                        // After trimming, the caret always goes to the end, even when the removed
                        // character was mid-text.
                        visaInputContent.setSelection(visaInputContent.getText().length());
                        ToastUtils.showToast("已到达最大行数限制");
                    }
                } catch (Exception ignore) {
                }
            }
        });
        visaInputSave.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                // Trimming makes whitespace-only input count as empty.
                String content = visaInputContent.getText().toString().trim();
                if (StringUtils.isEmpty(content)) {
                    ToastUtils.showToast("请输入内容");
                    return;
                }
                if (signature.equals(content)) {
                    ToastUtils.showToast("个签内容未改变");
                } else {
                    // The presenter handles the request; the accepted value comes back through
                    // updateSignature.
                    mPresenter.submitUserSign(content);
                }
            }
        });
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the Dagger component with this activity as the view and injects the presenter
        // into mPresenter.
        DaggerAccountVisaComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // Layout inflated for this screen; it must contain every id bound by the view binding.
        return R.layout.acitivity_account_visa;
    }


    @Override
    public void showLoading() {
        showDialog();
    }


    /**
     * Hides the soft keyboard before finishing so it does not remain over the previous screen.
     */
    @OnClick({R.id.title_back})
    public void onClick(View view) {
        if (view.getId() == R.id.title_back) {
            ClipboardUtils.hideKeyboard(this);
            killMyself();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void killMyself() {
        finish();
    }
}
