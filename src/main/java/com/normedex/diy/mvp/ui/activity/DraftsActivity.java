/*
 * Lists saved drafts in a two-column grid with refresh and load-more, and opens or deletes a draft
 * when it is tapped. The injected presenter does the fetching and deleting and reports back
 * through draftsList, errorMessage, getJournalDetail and delDraft, while this activity only
 * updates the list and navigates. Opening a draft is a chain of steps: a tap asks the presenter
 * for the journal detail, getJournalDetail passes it to toEditView, and toEditView parses the
 * stored template and runs DownloadHelper over it before EditActivity starts. Deleting asks for
 * confirmation first, and the row disappears only when the presenter calls delDraft.
 */
package com.normedex.diy.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.normedex.diy.R;
import com.normedex.diy.base.LBaseActivity;
import com.normedex.diy.di.component.DaggerDraftsComponent;
import com.normedex.diy.mvp.contract.DraftsContract;
import com.normedex.diy.mvp.presenter.DraftsPresenter;
import com.normedex.diy.mvp.ui.adapter.DraftsAdapter;
import com.normedex.diy.mvp.ui.entity.HandAccountBean;
import com.normedex.diy.mvp.ui.entity.JsonBean;
import com.normedex.diy.mvp.ui.listener.OnItemClickListener;
import com.normedex.diy.mvp.ui.popup.BaseImagePopup;
import com.normedex.diy.utils.DensityUtils;
import com.normedex.diy.utils.DownloadHelper;
import com.normedex.diy.utils.FileUtils;
import com.normedex.diy.utils.ToastUtils;
import com.normedex.diy.widget.recycler.BSRecyclerViewLayout;
import com.normedex.diy.widget.recycler.ReDecorationUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.rallatec.draw.DrawParams;
import com.rallatec.draw.entity.TemplateData;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DraftsActivity extends LBaseActivity<DraftsPresenter> implements DraftsContract.View, OnItemClickListener {

    @BindView(R.id.view_needOffsetView)
    View viewNeedOffsetView;
    @BindView(R.id.title_choose)
    TextView titleChoose;
    @BindView(R.id.rv_list_view)
    BSRecyclerViewLayout rvListView;
    /**
     * Created in initData, and both the delete confirmation and delDraft index into its data list
     * by adapter position.
     */
    private DraftsAdapter draftsAdapter;

    /*开启草稿箱页面*/
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, DraftsActivity.class));
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerDraftsComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_drafts;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setStatusBar(viewNeedOffsetView);
        titleChoose.setText("");

        // Two columns with vertical scrolling, and the decoration receives 10 dp converted to
        // pixels as its spacing.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
        rvListView.setLayoutManager(gridLayoutManager);
        ReDecorationUtils.setGridItemDecoration(rvListView.getRecyclerView(), DensityUtils.dp2px(10.0F));
        draftsAdapter = new DraftsAdapter();
        // The activity itself receives item taps through onClick(View, int).
        draftsAdapter.setOnItemClickListener(this);
        rvListView.setAdapter(draftsAdapter);
        // Refresh passes isRefresh true and load-more passes false, and draftsList and
        // errorMessage use the same flag to decide whether to replace, append or stop an
        // indicator.
        rvListView.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mPresenter.getDrafts(false, false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPresenter.getDrafts(true, false);
            }
        });
        // The first load counts as a refresh, and only this call passes true as the second
        // argument.
        mPresenter.getDrafts(true, true);
    }

    @OnClick(R.id.title_back)
    public void onClick(View v) {
        // Only the header back button is bound to this handler, and getSoundTwo runs before the
        // activity finishes.
        if (v.getId() == R.id.title_back) {
            getSoundTwo();
            finish();
        }
    }

    @Override
    public void showLoading() {
        showDialog();
    }

    @Override
    public void hideLoading() {
        hideDialog();
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityAgent.onTrace("com.normedex.diy.mvp.ui.activity.DraftsActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        ActivityAgent.onTrace("com.normedex.diy.mvp.ui.activity.DraftsActivity", "onCreate", false);
    }

    @Override
    public void onClick(View view, int position) {
        switch (view.getId()) {
            case R.id.item_draft_layout:
                // The row's tag must hold a HandAccountBean or the cast throws, and a null tag
                // skips the request.
                HandAccountBean handAccountBean = (HandAccountBean) view.getTag();
                if (handAccountBean != null) {
                    // The bean is passed along so that it reaches toEditView and then EditActivity
                    // together with the detail.
                    mPresenter.getJournalDetail(handAccountBean.getJournal(), handAccountBean);
                }
                break;
            case R.id.item_draft_del:
                // Nothing is removed here; after confirmation the presenter deletes, then calls
                // delDraft with this same position.
                new XPopup.Builder(this)
                        .asCustom(new BaseImagePopup(this, "确定删除该草稿吗?", "", R.drawable.ic_not_btn, -1,
                                new OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        List<Integer> integerList = new ArrayList<>();
                                        try {
                                            // The journal id is parsed into a one-element list, so
                                            // "57" becomes [57]. A non-numeric id or an
                                            // out-of-range position throws here, is printed, and
                                            // no delete request is sent.
                                            integerList.add(Integer.valueOf(draftsAdapter.getData().get(position).getJournal()));
                                            mPresenter.delDraft(integerList, position);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }, null))
                        .show();
                break;
        }
    }

    private void toEditView(JsonBean jsonBean, HandAccountBean handAccountBean) {
        if (jsonBean != null) {
            try {
                // The draft directory is getDraftPath() followed directly by the journal id, for
                // example getDraftPath() + "57", and temp.json inside it serves as the local
                // template file.
                final String journalFile = FileUtils.getDraftPath() + jsonBean.getJournal();
                File localTemplate = new File(journalFile + "/temp.json");
                /*获取json解析*/
                Gson gson = new Gson();
                // journal_json is parsed into TemplateData, and malformed JSON throws, is caught
                // below, and no editor opens.
                TemplateData template = gson.fromJson(jsonBean.getJournal_json(), new TypeToken<TemplateData>() {
                }.getType());
                final DownloadHelper downloadHelper = new DownloadHelper(this);
                // The setters chain on the same helper and templateStart begins the work; each
                // callback destroys the helper once it has reported.
                downloadHelper.setTemplate(template).setSaveDir(journalFile).setLocalFile(localTemplate).setCallBack(new DownloadHelper.DownloadCallBack() {
                    @Override
                    public void onFinish() {
                        // EditActivity opens with default, non-blank draw parameters and the draft
                        // bean.
                        DrawParams drawParams = new DrawParams().defaultParams().isNotBlank();
                        EditActivity.startActivity(DraftsActivity.this.mActivity, drawParams, handAccountBean);
                        downloadHelper.destroy();
                    }

                    @Override
                    public void onFile(String msg) {
                        // The helper's message is toasted and no editor opens.
                        ToastUtils.showShort(msg);
                        downloadHelper.destroy();
                    }
                }).templateStart(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void getJournalDetail(JsonBean jsonBean, HandAccountBean handAccountBean) {
        // The presenter delivers the fetched detail here, and a null JsonBean makes toEditView do
        // nothing.
        toEditView(jsonBean, handAccountBean);
    }

    @Override
    public void draftsList(boolean isRefresh, List<HandAccountBean> list) {
        // A refresh replaces the whole list, even with an empty result, while load-more appends.
        if (isRefresh) {
            rvListView.setData(list);
        } else {
            // An empty load-more page toasts, stops the indicator and disables further load-more.
            if (list.size() == 0) {
                ToastUtils.showShort(R.string.no_list_data);
                rvListView.finishRefreshAndDisableLoadMore();
                return;
            }
            rvListView.appendData(list);
        }
    }

    @Override
    public void errorMessage(boolean isRefresh) {
        // Only the indicator that matches the failed request stops, and the data already shown
        // stays.
        if (isRefresh) {
            rvListView.finishRefresh();
        } else {
            rvListView.finishLoadMore();
        }
    }

    @Override
    public void delDraft(int position) {
        try {
            // An out-of-range position, such as 3 in a list of 2, throws, which is caught and
            // shown as a failure toast instead of crashing.
            if (draftsAdapter.getData().size() > 0) {
                draftsAdapter.getData().remove(position);
                // The whole list is refreshed, so the rows after the removed one rebind at their
                // shifted positions.
                draftsAdapter.notifyDataSetChanged();
                if (draftsAdapter.getData().size() == 0) {
                    // Removing the last draft switches the list to its empty state.
                    rvListView.showEmpty();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShort("删除失败");
        }
    }

    @Override
    public void onRestart() {
        // Each lifecycle override places its super call between start and end trace markers.
        ActivityAgent.onTrace("com.normedex.diy.mvp.ui.activity.DraftsActivity", "onRestart", true);
        super.onRestart();
        ActivityAgent.onTrace("com.normedex.diy.mvp.ui.activity.DraftsActivity", "onRestart", false);
    }

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.normedex.diy.mvp.ui.activity.DraftsActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.normedex.diy.mvp.ui.activity.DraftsActivity", "onResume", false);
    }

    @Override
    public void onStart() {
        ActivityAgent.onTrace("com.normedex.diy.mvp.ui.activity.DraftsActivity", "onStart", true);
        super.onStart();
        ActivityAgent.onTrace("com.normedex.diy.mvp.ui.activity.DraftsActivity", "onStart", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.normedex.diy.mvp.ui.activity.DraftsActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }
}
