/*
 * Shows one shared journal template, fetched by id through the presenter, and lets the user
 * collect it or open it in the editor. launch passes the id as the "journal" extra. initData reads
 * it back and asks the presenter to load it. The presenter answers through showJournal, which
 * stores the bean in the journal field that the click handlers read. Collect taps go to the
 * presenter, and its onCollectToggled reply flips the local state and posts it on the EventBus,
 * while the use button saves the template's files through DownloadHelper before starting
 * EditActivity.
 */
package com.normedex.diy.mvp.ui.activity;

import static com.jess.arms.utils.Preconditions.checkNotNull;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.normedex.diy.R;
import com.normedex.diy.base.LBaseActivity;
import com.normedex.diy.di.component.DaggerJournalDetailComponent;
import com.normedex.diy.mvp.presenter.JournalDetailPresenter;
import com.normedex.diy.mvp.ui.entity.HandAccountBean;
import com.normedex.diy.mvp.ui.entity.JsonBean;
import com.normedex.diy.mvp.ui.entity.TemplateBean;
import com.normedex.diy.utils.DensityUtils;
import com.normedex.diy.utils.ImageLoader;
import com.normedex.diy.utils.ToastUtils;
import com.normedex.diy.utils.DownloadHelper;
import com.normedex.diy.utils.FileUtils;
import com.normedex.diy.utils.StringUtils;
import com.rallatec.draw.DrawParams;
import com.rallatec.draw.entity.TemplateData;
import com.google.gson.Gson;

import java.io.File;
import com.normedex.diy.widget.CircleImageView;
import com.normedex.diy.widget.RoundishImageView;

import org.simple.eventbus.EventBus;

import com.normedex.diy.mvp.contract.JournalDetailContract;

public class JournalDetailActivity extends LBaseActivity<JournalDetailPresenter> implements JournalDetailContract.View {
    @BindView(R.id.view_needOffsetView)
    View viewNeedOffsetView;
    @BindView(R.id.title_choose)
    TextView titleChoose;
    @BindView(R.id.journal_image)
    RoundishImageView journalImage;
    @BindView(R.id.journal_coll_btn)
    TextView journalCollBtn;
    @BindView(R.id.journal_from)
    TextView journalFrom;
    @BindView(R.id.journal_user_head)
    CircleImageView journalUserHead;
    @BindView(R.id.journal_user_name)
    TextView journalUserName;
    /**
     * Last bean handed in by showJournal or onCollectToggled. It stays null until the presenter
     * answers, and while it is null the collect and use taps do nothing.
     */
    private JsonBean journal;
    /**
     * Set from the intent in initData. It is 0 when the extra is absent, and that 0 is still sent
     * to the presenter.
     */
    private int journalId = 0;
    /**
     * Pixel size given to the cover image, filled in only once the image has loaded. Both values
     * stay 0 before that.
     */
    public int imageWidth = 0;
    public int imageHeight = 0;

    /**
     * Starts the screen for the given template id, stored under the same "journal" key that
     * initData reads back.
     */
    public static void launch(Context context,int journalId){
        Intent intent =new Intent(context, JournalDetailActivity.class);
        intent.putExtra("journal",journalId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onCollectToggled(JsonBean journal) {
        try{
            if (journal.getIsCollect() == 0) {
                ToastUtils.showToast("收藏成功");
                journal.setCollectCount(journal.getCollectCount() + 1);
                journal.setIsCollect(1);
                journalCollBtn.setSelected(true);
            } else {
                journal.setCollectCount(journal.getCollectCount() - 1);
                journal.setIsCollect(0);
                journalCollBtn.setSelected(false);
            }
            this.journal = journal;
            TemplateBean bean =new TemplateBean();
            bean.setId(this.journal.getId());
            bean.setIsCollect(this.journal.getIsCollect());
            EventBus.getDefault().post(bean,"refresh_coll_state");
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void showLoading() {
        showDialog();
    }

    /**
     * The collect button, the author's avatar and the author's name all send the current journal
     * to the presenter's collectJournal.
     */
    @OnClick({R.id.title_back,R.id.journal_use_btn,R.id.journal_coll_btn,R.id.journal_user_head,R.id.journal_user_name})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.title_back:{
                getSoundOne();
                killMyself();
            }break;
            case R.id.journal_coll_btn:
            case R.id.journal_user_head:
            case R.id.journal_user_name:
                if(journal !=null){
                    mPresenter.collectJournal(journal);
                }
                break;
            case R.id.journal_use_btn:{
                if(journal !=null){
                    // The new account bean copies size, content and style from the template and
                    // records the template's id as its templateId.
                    HandAccountBean bean =new HandAccountBean();
                    bean.setId(-1);
                    bean.setTemplateId(journal.getId());
                    bean.setWidth(journal.getWidth());
                    bean.setHeight(journal.getHeight());
                    bean.setContent(journal.getContent());
                    bean.setStyle(journal.getStyle());
                    openEditor(journal, bean, journal.getTemplateType());
                }
            }break;
        }
    }

    /**
     * The journal's template (its JSON) is downloaded into the template cache, then the editor
     * opens on it with the given account bean. Without JSON the editor opens at once.
     */
    private void openEditor(JsonBean journal, HandAccountBean bean, int templateType) {
        final DrawParams drawParams = new DrawParams().defaultParams().isNotBlank();
        if (StringUtils.isEmpty(journal.getJournal_json())) {
            EditActivity.startActivity(this, drawParams, bean);
            return;
        }
        try {
            // The save directory nests the template type and then the template id under the
            // template root. For example, type 2 and id 15 give the root followed by "2/15", and
            // temp.json inside that directory is passed as the local file.
            String filePath = FileUtils.getTemplatePath() + templateType + "/" + journal.getId();
            // If the JSON cannot be parsed, Gson throws, the catch below prints the exception, and
            // the editor is not opened.
            TemplateData template = new Gson().fromJson(journal.getJournal_json(), TemplateData.class);
            final DownloadHelper downloadHelper = new DownloadHelper(this);
            downloadHelper.setTemplate(template).setSaveDir(filePath).setLocalFile(new File(filePath + "/temp.json"))
                    .setCallBack(new DownloadHelper.DownloadCallBack() {
                        @Override
                        public void onFinish() {
                            // The helper is destroyed on both outcomes. Only a finished download
                            // opens the editor, while a failure just shows its message.
                            downloadHelper.destroy();
                            EditActivity.startActivity(JournalDetailActivity.this, drawParams, bean);
                        }

                        @Override
                        public void onFile(String error) {
                            ToastUtils.showShort(error);
                            downloadHelper.destroy();
                        }
                    }).templateStart(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setStatusBar(viewNeedOffsetView);
        try {
           // getIntExtra returns the default 0 when the extra is missing.
           journalId = getIntent().getIntExtra("journal",0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mPresenter.loadJournal(journalId);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_journal_detail;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerJournalDetailComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public void showJournal(JsonBean journal) {
        // The field is assigned even when the bean is null, which keeps the click handlers
        // inactive until a non-null bean arrives.
        this.journal =journal;
        if(journal !=null){
            try {
                ImageLoader.getInstance().load(this,ImageLoader.getImageUrl(journal.getAvatar()),journalUserHead,R.drawable.avatar);
                journalUserName.setText(journal.getUserName());
                titleChoose.setText(journal.getName());
                journalCollBtn.setSelected(journal.getIsCollect() ==1);
                // Memory and disk caching are both turned off, so Glide fetches the cover again on
                // each load rather than reusing a cached copy.
                Glide.with(this)
                        .asDrawable()
                        .load(ImageLoader.getImageUrl(journal.getImage()))
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                try {
                                    journalImage.setImageDrawable(resource);
                                    // fit the image to the screen width minus the margins, keeping its aspect ratio
                                    imageWidth = DensityUtils.getScreenWidth(JournalDetailActivity.this) - DensityUtils.dp2px(JournalDetailActivity.this,74);
                                    // The height is the width divided by the drawable's minimum
                                    // width over its intrinsic height. For example, with a 1080 px
                                    // screen and a 74 dp margin that converts to 222 px, the width
                                    // is 858. A drawable of 600 by 400 then gives a ratio of 1.5
                                    // and a height of 572.
                                    imageHeight = (int) (imageWidth / ((resource.getMinimumWidth()/(resource.getIntrinsicHeight() * 1.0f))));
                                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(imageWidth, imageHeight);
                                    layoutParams.topMargin = DensityUtils.dp2px(JournalDetailActivity.this,9);
                                    journalImage.setLayoutParams(layoutParams);
                                    journalImage.setCornerRadius(DensityUtils.dp2px(JournalDetailActivity.this, 4));
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                        });
            }catch (OutOfMemoryError| Exception e){
              e.printStackTrace();
            }
        }
    }

    @Override
    public void showMessage(@NonNull String message) {
        checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void hideLoading() {
        hideDialog();
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    protected void onPause() {
        // This runs on every pause, so starting EditActivity from openEditor also finishes this
        // screen, and returning from the editor does not come back here.
        super.onPause();
        // the screen is closed as soon as it leaves the foreground
        killMyself();
    }

    @Override
    public void killMyself() {
        finish();
    }
}
