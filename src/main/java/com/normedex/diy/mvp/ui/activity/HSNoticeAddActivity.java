/*
 * Shows an editor for a new notice on one share book and submits it. The book id comes in as the
 * "book" Intent extra, and a TextWatcher keeps a counter of the typed length against 400. The
 * title icon passes non-empty text and the book id to the presenter's addNotice. When the
 * presenter reports success through onNoticeAdded, the screen shows a toast, posts true under the
 * "hs_notice_refresh" EventBus tag, and finishes.
 */
package com.normedex.diy.mvp.ui.activity;

import android.content.Context;
import com.normedex.diy.utils.ToastUtils;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.simple.eventbus.EventBus;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.normedex.diy.R;
import com.normedex.diy.base.LBaseActivity;
import com.normedex.diy.di.component.DaggerHSNoticeAddComponent;
import com.normedex.diy.mvp.presenter.HSNoticeAddPresenter;
import com.normedex.diy.utils.StringUtils;

import com.normedex.diy.mvp.contract.HSNoticeAddContract;
import com.normedex.diy.mvp.ui.listener.ViewClickListener;

/**
 * <pre>
 *     desc   : 公告界面~~
 * </pre>
 */

public class HSNoticeAddActivity extends LBaseActivity<HSNoticeAddPresenter> implements HSNoticeAddContract.View {

    /** 状态栏偏移视图 */
    @BindView(R.id.view_needOffsetView)
    View viewNeedOffsetView;
    /** 标题--公告 */
    @BindView(R.id.title_choose)
    TextView titleChoose;
    /** 标题--发送 */
    @BindView(R.id.title_del)
    ImageView titleDel;
    /** 输入框 公告*/
    @BindView(R.id.notice_input_content)
    EditText noticeInputContent;
    /** 已输入字数*/
    @BindView(R.id.notice_input_num)
    TextView noticeInputNum;


    //公告内容
    private String inputContent = "";



    /** The share book the notice goes to. */
    private int book;

    /**
     * Opens the notice editor for a share book; the input always starts empty.
     */
    public static void start(Context context, int book) {
        // Only the book id is passed; initData reads it back under the same "book" key.
        Intent intent = new Intent(context, HSNoticeAddActivity.class);
        intent.putExtra("book", book);
        context.startActivity(intent);
    }

    /**
     * Throws on a null intent before handing it to ArmsUtils to start.
     */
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

    /**
     * No progress indicator is shown here; this method and hideLoading do nothing, so the screen
     * stays usable while addNotice runs.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setStatusBar(viewNeedOffsetView);
        titleChoose.setText("新建公告");
        // With no extra the id defaults to 0, and addNotice receives that 0 unchanged.
        book = getIntent().getIntExtra("book", 0);
        // The icon is made visible so it can serve as the send button wired below.
        titleDel.setVisibility(View.VISIBLE);

        // The title icon acts as the send button. A tap copies the current text into inputContent;
        // an empty entry only shows the hint toast, any other is published.
        titleDel.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                inputContent = noticeInputContent.getText().toString();
                if(StringUtils.isEmpty(inputContent)){
                    ToastUtils.show("请输入内容");
                } else {
                    // The text is passed exactly as typed; nothing here trims it.
                    mPresenter.addNotice(book, inputContent);
                }
            }
        });

        noticeInputContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The count is String.length(), so it counts UTF-16 units: typing 你好 shows 2/400,
                // and one emoji outside the basic plane adds 2.
                noticeInputNum.setText(s.toString().length()+"/400");

                // The test is for equality, so the toast shows on each edit that leaves exactly
                // 400 units, including a deletion back to 400 if the field held more; the setText
                // repeats the text just written.
                if(s.toString().length() == 400){
                    noticeInputNum.setText("400/400");
                    ToastUtils.show("输入的内容已满");
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }

        });
    }


    /**
     * 点击属性
     *
     * @param view
     */
    @OnClick({R.id.title_back})
    public void onClick(View view) {
        // Only title_back is bound to this method; it plays getSoundTwo, then closes the screen.
        switch (view.getId()) {
            case R.id.title_back:
                getSoundTwo();
                killMyself();
                break;
            default:
                break;
        }

    }


    /**
     * Builds the Dagger component with this activity as the view and injects mPresenter, which the
     * send listener calls.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerHSNoticeAddComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_h_s_notice_add;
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

    /**
     * Called by the presenter after addNotice succeeds; HSNoticeDetailActivity posts the same tag
     * and value after a delete.
     */
    @Override
    public void onNoticeAdded() {
        ToastUtils.show("发布成功");
        EventBus.getDefault().post(true, "hs_notice_refresh");
        killMyself();
    }


}
