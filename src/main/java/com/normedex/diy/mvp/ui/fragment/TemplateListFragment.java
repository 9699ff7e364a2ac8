/*
 * Shows one label's templates in a paged two-column staggered grid, and opens the editor when an
 * item is picked. The label position, label id and starting page come from the fragment arguments.
 * TLabelPage is shared by the refresh and load-more listeners and by templateList, which advances
 * it after each page it delivers. On the first page, a synthetic entry with journal -1 goes in at
 * index 0 when the position is 0, and one with journal -2 goes in at index 1 when the list is
 * non-empty. Picking a real item asks the presenter for its detail, which returns through
 * getJournalDetail and is parsed and downloaded before EditActivity starts.
 */
package com.normedex.diy.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.normedex.diy.R;
import com.normedex.diy.base.LBaseFragment;
import com.normedex.diy.di.component.DaggerTemplateListComponent;
import com.normedex.diy.mvp.contract.TemplateListContract;
import com.normedex.diy.mvp.presenter.TemplateListPresenter;
import com.normedex.diy.mvp.ui.activity.EditActivity;
import com.normedex.diy.mvp.ui.adapter.TemplateAdapter;
import com.normedex.diy.mvp.ui.entity.JsonBean;
import com.normedex.diy.mvp.ui.entity.TemplateBean;
import com.normedex.diy.mvp.ui.sharedp.SPUserInfo;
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
import java.util.List;

import org.simple.eventbus.EventBus;

public class TemplateListFragment extends LBaseFragment<TemplateListPresenter> implements TemplateListContract.View {
    @BindView(R.id.rv_list_view)
    BSRecyclerViewLayout rvListView;

    /**
     * Label position: 0 makes the first page start with the blank entry, and a click at index 0
     * then opens an empty editor.
     */
    private int TLabelPOS = 0;
    private int TLabelId = -1;
    /**
     * Page number for the next request: it is reset to 1 on refresh and incremented by
     * templateList after it applies a page.
     */
    private int TLabelPage = 1;
    private TemplateAdapter templateAdapter;
    /**
     * Parsed TemplateData for the download in progress; onFinish sets it back to null.
     */
    private TemplateData template;

    /**
     * The three ints are stored under the same keys that initData reads back.
     */
    public static TemplateListFragment newInstance(int TLabelPOS, int TLabelId, int TLabelPage) {
        TemplateListFragment fragment = new TemplateListFragment();
        Bundle args = new Bundle();
        args.putInt("TLabelPOS", TLabelPOS);
        args.putInt("TLabelId", TLabelId);
        args.putInt("TLabelPage", TLabelPage);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerTemplateListComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_template_list, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // With no arguments, getArguments() returns null and the resulting exception is caught, so
        // the field defaults 0, -1 and 1 stay in use.
        try {
            TLabelPOS = getArguments().getInt("TLabelPOS");
            TLabelId = getArguments().getInt("TLabelId");
            TLabelPage = getArguments().getInt("TLabelPage");
        } catch (Exception e) {
            e.printStackTrace();
        }

        templateAdapter = new TemplateAdapter();
        templateAdapter.setLabel(TLabelPOS);
        StaggeredGridLayoutManager sgLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // GAP_HANDLING_NONE stops the layout manager from moving items around to close gaps
        // between the two columns.
        sgLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        rvListView.setLayoutManager(sgLayoutManager);
        rvListView.setAdapter(templateAdapter);

        ReDecorationUtils.setItemDecoration(rvListView.getRecyclerView(), DensityUtils.dp2px(10.0F));

        rvListView.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Requests TLabelPage as it stands, which templateList has already moved past the
                // last page it applied.
                mPresenter.getJournalTemplate(false, false, TLabelId, TLabelPage);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Going back to page 1 makes templateList replace the data and insert the
                // synthetic entries again.
                TLabelPage = 1;
                mPresenter.getJournalTemplate(true, false, TLabelId, TLabelPage);
            }
        });

        templateAdapter.setOnItemClickListener(new TemplateAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(TemplateBean item, int position) {
                // A logged-out user only triggers the login popup event, and the click does
                // nothing else.
                if (!SPUserInfo.isLogin()) {
                    EventBus.getDefault().post(true, "login_popup_visible");
                    return;
                }
                // Index 0 is the blank entry only when TLabelPOS is 0; for example, with TLabelPOS
                // 2 no blank entry is added, so index 0 is the first fetched item and opens its
                // detail.
                if (position == 0) { //空白模板
                    if (TLabelPOS == 0) {
                        DrawParams params = new DrawParams().defaultParams();
                        EditActivity.startActivity(getActivity(), params);
                    } else {
                        if (item != null) {
                            mPresenter.getJournalDetail(item.getJournal());
                        }
                    }
                } else if (position != 1) {
                    if (item != null) {
                        mPresenter.getJournalDetail(item.getJournal());
                    }
                }
            }
        });
        // The initial load passes true as the second flag, while refresh passes false.
        mPresenter.getJournalTemplate(true, true, TLabelId, TLabelPage);
    }

    /**
     * Inserts the entry at the front, ahead of every fetched item.
     */
    private void addBlank(List<TemplateBean> list) {
        TemplateBean data = new TemplateBean();
        data.setJournal(-1);
        data.setName("空白模板");
        list.add(0, data);
    }

    /**
     * list.add(1, …) throws on an empty list, which is why templateList checks the size before
     * calling this.
     */
    private void addSeizeSeat(List<TemplateBean> list) {
        TemplateBean data = new TemplateBean();
        data.setJournal(-2);
        data.setName("占位图片");
        list.add(1, data);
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

    /**
     * Example: a first page of 10 items at position 0 becomes blank + placeholder + 10 = 12
     * entries, and TLabelPage becomes 2; an empty later page shows a toast, disables load-more and
     * returns before the page is incremented.
     */
    @Override
    public void templateList(List<TemplateBean> list) {
        if (TLabelPage == 1) {
            if (TLabelPOS == 0) {
                addBlank(list);
            }
            if (list.size() > 0) addSeizeSeat(list);
            rvListView.setData(list);
        } else {
            if (list.size() == 0) {
                ToastUtils.showShort(R.string.no_list_data);
                rvListView.finishRefreshAndDisableLoadMore();
                return;
            }
            rvListView.appendData(list);
        }
        TLabelPage++;
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void errorMessage(boolean refresh) {
        // Stops whichever indicator matches the failed request; TLabelPage is left unchanged, so a
        // retry asks for the same page.
        if (refresh) {
            rvListView.finishRefresh();
        } else {
            rvListView.finishLoadMore();
        }
    }

    @Override
    public void getJournalDetail(JsonBean item) {
        // A null detail is dropped without any message.
        if (item == null)
            return;
        downLoadTemplate(item);
    }

    private void downLoadTemplate(JsonBean item) {
        try {
            // Each journal id gets its own directory, and temp.json is the local file inside it.
            String saveDir = FileUtils.getTemplatePath() + item.getJournal();
            File saveFile = new File(saveDir + "/" + "temp.json");
            // A parse or setup exception is caught below and only printed, so the editor does not
            // open and the user sees nothing.
            template = (new Gson()).fromJson(item.getJournal_json(), new TypeToken<TemplateData>() {
            }.getType());
            DownloadHelper downloadHelper = new DownloadHelper(getContext());
            downloadHelper.setSaveDir(saveDir).setLocalFile(saveFile).setTemplate(template).setCallBack(new DownloadHelper.DownloadCallBack() {
                @Override
                public void onFinish() {
                    // The helper is released and the template cleared before the editor opens with
                    // non-blank params.
                    downloadHelper.destroy();
                    template = null;
                    DrawParams params = new DrawParams().defaultParams().isNotBlank();
                    EditActivity.startActivity(getActivity(), params);
                }

                @Override
                public void onFile(String message) {
                    // On failure the helper is released and the message is shown; the editor is
                    // not opened.
                    downloadHelper.destroy();
                    ToastUtils.showShort(message);
                }
            }).templateStart(getActivity());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
