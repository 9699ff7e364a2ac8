/*
 * Report screen: the user picks a reason from a two-column grid loaded by the presenter, attaches
 * up to four photos through a photo picker, and submits. initData reads the report target from the
 * launching intent, sets up both lists and asks the presenter for reasons, which come back through
 * showReportList. Picked photo paths return in onActivityResult, are compressed by LuBanUtil into
 * PhotoBean entries in photoBeans, and are shown in the horizontal image list. The confirm button
 * sends type, id, reason and photos to the presenter, and its success callback posts an event and
 * closes the screen.
 */
package com.normedex.diy.mvp.ui.activity;

import com.normedex.diy.utils.ToastUtils;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.normedex.diy.R;
import com.normedex.diy.utils.ClipboardUtils;
import com.normedex.diy.base.LBaseActivity;
import com.normedex.diy.di.component.DaggerReportComponent;
import com.normedex.diy.mvp.presenter.ReportPresenter;
import com.normedex.diy.mvp.ui.adapter.ReportAdapter;
import com.normedex.diy.mvp.ui.adapter.ReportImageAdapter;
import com.normedex.diy.mvp.ui.entity.ReportBean;
import com.normedex.diy.mvp.ui.photo.PhotoPicker;
import com.normedex.diy.utils.DensityUtils;
import com.normedex.diy.utils.FileUtils;
import com.normedex.diy.utils.StringUtils;
import com.normedex.diy.utils.compression.OnCompressListener;
import com.normedex.diy.utils.compression.LuBanUtil;
import com.normedex.diy.widget.recycler.ReDecorationUtils;

import com.normedex.diy.mvp.contract.ReportContract;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.zyq.picturelib.entity.PhotoBean;

import org.simple.eventbus.EventBus;

public class ReportActivity extends LBaseActivity<ReportPresenter> implements ReportContract.View {
  /**
   * Reason text of the last selected grid item; it stays empty until the user picks one, and while
   * empty it blocks submission.
   */
  private String reportContent = "";
  private int reportType = 0;
  /**
   * Overwritten in initData with the intent extra, which defaults to 0 when absent.
   */
  private int reportId = -1;
  private String reportDetail = "";

  @BindView(R.id.view_needOffsetView)
  View viewNeedOffsetView;

  @BindView(R.id.title_choose)
  TextView titleChoose;

  @BindView(R.id.report_list)
  RecyclerView reportList;
  private ReportAdapter reportAdapter;

  @BindView(R.id.report_images_list)
  RecyclerView reportImageList;
  private ReportImageAdapter reportImageAdapter;
  /**
   * Paths from the last picker session; cleared before each picker launch and refilled in
   * onActivityResult, so it never accumulates across sessions.
   */
  private ArrayList<String> selectedPhotoPaths = new ArrayList<>();
  /**
   * Compressed photos attached so far; its size caps the next picker request and is the count
   * checked on submit.
   */
  private ArrayList<PhotoBean> photoBeans = new ArrayList<>();

  /**
   * Extras are stored under the keys initData reads back: reportType, reportID and reportCContent.
   */
  public static void start(Activity activity, int reportType, int reportID,String reportCContent) {
    Intent intent = new Intent(activity, ReportActivity.class);
    intent.putExtra("reportType",reportType);
    intent.putExtra("reportID",reportID);
    intent.putExtra("reportCContent",reportCContent);
    activity.startActivity(intent);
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
  public void showLoading() {
    showDialog();
  }

  @Override
  public void hideLoading() {
    hideDialog();
  }

  @Override
  public void killMyself() {
    finish();
  }

  @Override
  public void initData(@Nullable Bundle savedInstanceState) {
    setStatusBar(viewNeedOffsetView);
    titleChoose.setText("举报");
    // Missing int extras come back as 0; the catch only logs, which leaves the earlier field
    // values in place if reading fails.
    try {
      reportType = getIntent().getIntExtra("reportType",0);
      reportId = getIntent().getIntExtra("reportID",0);
      reportDetail = getIntent().getStringExtra("reportCContent");
    } catch (Exception e) {
      e.printStackTrace();
    }
    reportAdapter = new ReportAdapter();
    GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2, RecyclerView.VERTICAL, false);
    reportList.setLayoutManager(gridLayoutManager);
    ReDecorationUtils.addGridBottomSpacing(reportList, DensityUtils.dp2px(this, 10.0F));
    reportList.setAdapter(reportAdapter);
    // Selecting an item only records its reason; a null item leaves the previous choice unchanged.
    reportAdapter.setListener(new ReportAdapter.ReportItemClickListener() {
      @Override
      public void onReportSelected(ReportBean data) {
        if (data != null) {
          reportContent = data.getReason();
        }
      }
    });
    initImageAdapter();
    // Reasons arrive later through showReportList, which relies on reportAdapter having been
    // created above.
    mPresenter.loadReportTypes();
  }

  @Override
  public void showReportList(List<ReportBean> data) {
    reportAdapter.setData2(data);
  }

  /**
   * Injection supplies mPresenter, which initData and onClick call, so it must run before either
   * of them.
   */
  @Override
  public void setupActivityComponent(@NonNull AppComponent appComponent) {
    DaggerReportComponent
          .builder()
          .appComponent(appComponent)
          .view(this)
          .build()
          .inject(this);
  }

  @Override
  public int initView(@Nullable Bundle savedInstanceState) {
    return R.layout.activity_report;
  }

  @Override
  public void onReportSuccess() {
    ToastUtils.showToast("举报成功");

    // Posts true under the tag user_report_success on the simple EventBus before finishing, so
    // subscribers to that tag can react to the report.
    EventBus.getDefault().post(true,"user_report_success");
    killMyself();
  }

  @OnClick({R.id.title_back,R.id.report_sure})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.title_back:
        ClipboardUtils.hideKeyboard(this);
        killMyself();
        break;
      // Submission needs a chosen reason and at least one photo; each missing piece shows its own
      // toast and sends nothing.
      case R.id.report_sure:
        if (StringUtils.isEmpty(reportContent)) {
          ToastUtils.showToast("请选择举报内容");
          return;
        }
        if (photoBeans.size() > 0) {
          mPresenter.uploadReportImages(reportType,reportId,reportContent,photoBeans);
        } else {
          ToastUtils.showToast("请选择举报图片");
        }
        break;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Binding fills the @BindView fields and wires title_back and report_sure to onClick through
    // ReportActivity_ViewBinding.
    ButterKnife.bind(this);
  }

  /**
   * 初始化图片选择adapter
   */
  private void initImageAdapter() {
    reportImageAdapter = new ReportImageAdapter();
    reportImageList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
    reportImageList.setAdapter(reportImageAdapter);
    reportImageAdapter.setAddListener(new ReportImageAdapter.OnAddListener() {
      @Override
      public void onAdd() {
        selectedPhotoPaths.clear();
        // The picker allows whatever remains of four: with one photo attached it allows three, and
        // with four attached it is asked for zero.
        PhotoPicker.builder()
              .setPhotoCount(4 - photoBeans.size())
              .setShowCamera(false)
              .setPreviewEnabled(false)
              .setSelected(selectedPhotoPaths)
              .setGridColumnCount(1)
              .start(ReportActivity.this);
      }
    });

    reportImageAdapter.setSelectListener(new ReportImageAdapter.OnItemSelectListener() {
      @Override
      public void onItemSelect(int position) {
        // The bounds check keeps a stale position from throwing; the same index is removed from
        // photoBeans and from the adapter's data so the two stay aligned.
        if (photoBeans.size() > position) {
          try {
            photoBeans.remove(position);
            reportImageAdapter.getData().remove(position);
            reportImageAdapter.notifyDataSetChanged();
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
      }
    });
  }

  private void updatePhotoAdapter() {
    try {
      // Hides the compression dialog shown in onStart, then hands the current photoBeans to the
      // adapter.
      hideLoading();
      reportImageAdapter.setData2(photoBeans);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private int compressedCount = 0;

  /**
   * 图片压缩
   */
  private void compressPhotos(final ArrayList<String> paths) {
    // A null or empty list, such as from a cancelled picker, returns without touching photoBeans
    // or the dialog.
    if (paths == null || paths.size() <= 0) {
      return;
    }
    // Reset for each batch. The adapter is refreshed only when the count of finished compressions
    // (successes and errors) equals the number of paths, or on any error.
    compressedCount = 0;
    try {
      // Each success callback appends one PhotoBean, so new photos are added to those already
      // attached rather than replacing them.
      new LuBanUtil().LuBan(this, FileUtils.getTempPath(), 100, paths, new OnCompressListener() {
        @Override
        public void onSuccess(File compressFile) {

          compressedCount++;
          PhotoBean item = new PhotoBean();
          item.setPath(compressFile.getAbsolutePath());
          item.setSelect(false);
          photoBeans.add(item);

          // With three paths, the third onSuccess brings compressedCount to 3 and triggers the
          // refresh.
          if (compressedCount == paths.size()) {
            updatePhotoAdapter();
          }
        }

        @Override
        public void onError(Throwable e) {
          compressedCount++;
          if (e != null) {
            e.printStackTrace();
          }
          ToastUtils.showToast("图片处理失败");
          updatePhotoAdapter();
        }

        @Override
        public void onStart() {
          try {
            setDialogTitle("图片处理中");
            showLoading();
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
      });

    } catch (OutOfMemoryError | Exception e) {
      e.printStackTrace();
      updatePhotoAdapter();
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only request code 1001 is handled: the SELECTED_PHOTOS extra is copied into
    // selectedPhotoPaths, and a null intent or extra leaves an empty list that compressPhotos
    // ignores.
    if (requestCode == 1001) {
      ArrayList<String> photos = null;
      if (data != null) {
        photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
      }
      selectedPhotoPaths.clear();
      if (photos != null) {
        selectedPhotoPaths.addAll(photos);
      }
      compressPhotos(selectedPhotoPaths);
    }
  }
}
