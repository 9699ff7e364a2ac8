/*
 * Version-update dialog driven by values in SPUtils: an upgrade type, where 2 makes the dialog
 * impossible to dismiss, and a package URL to download. Tapping update first tries to open the
 * app's page in a store chosen from the channel meta-data. If no store package is found or the
 * launch fails, it shows the progress bar and downloads the APK through DownloadHelper, which
 * reports back through the DownloadListener methods here. When the download finishes, the dialog
 * closes and an install intent starts on the hosting Activity.
 */
package com.normedex.diy.mvp.ui.popup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.lxj.xpopup.core.CenterPopupView;
import com.normedex.diy.R;
import com.normedex.diy.utils.AppChannelUtil;
import com.normedex.diy.utils.DateUtils;
import com.normedex.diy.utils.FileUtils;
import com.normedex.diy.utils.SPUtils;
import com.normedex.diy.utils.StringUtils;
import com.normedex.diy.utils.ToastUtils;
import com.normedex.diy.utils.UpdateUtils;
import com.normedex.diy.utils.download.DownloadHelper;
import com.normedex.diy.utils.download.DownloadListener;
import com.normedex.diy.widget.CircleProgressBar;

import java.io.File;

/**
 * 版本更新弹窗
 */
public class VersionPopup extends CenterPopupView implements View.OnClickListener, DownloadListener {
    private TextView message;
    private ImageView updateBtn,laterBtn;
    private CircleProgressBar bar;//更新进度条
    private RelativeLayout versionLayout;
    private LinearLayout versionRl;
    /**
     * Must be an Activity, because onFinishDownload casts it in order to start the installer.
     */
    private Context context;
    /**
     * Built together with the popup and given this instance as its listener, so the start,
     * progress, finish and failure events arrive here.
     */
    DownloadHelper mDownloadHelper = new DownloadHelper("https://api.app.example/",this);

    public VersionPopup(Context context){
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initView();
    }

    private void initView(){
        message = findViewById(R.id.version_content);
        updateBtn = findViewById(R.id.version_update);
        laterBtn = findViewById(R.id.version_top_close);
        bar = findViewById(R.id.version_progress);
        versionLayout = findViewById(R.id.version_layout);
        versionRl = findViewById(R.id.version_rl);

        message.setMovementMethod(ScrollingMovementMethod.getInstance());
        updateBtn.setOnClickListener(this);
        laterBtn.setOnClickListener(this);

        // The type defaults to 1 when nothing is stored. Only the value 2 hides the later button
        // and turns off both back-press and outside-tap dismissal.
        if (SPUtils.getInstance().getInt("version_upgrade_type" ,1)== 2){//2：强制更新
            laterBtn.setVisibility(View.INVISIBLE);
            popupInfo.isDismissOnBackPressed = false;//按返回键不消失
            popupInfo.isDismissOnTouchOutside = false;//点击外部不消失
        }

        versionLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Tapping the background closes the dialog only when the type is below 2 and
                    // the popup is set to auto-dismiss; any exception here is only logged.
                    if (SPUtils.getInstance().getInt("version_upgrade_type" ,1)<2 && popupInfo.autoDismiss){
                        dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.version_top_close:
                // Stores the date of closing under VersionTime in the separate spUtils_V store.
                SPUtils.getInstance("spUtils_V").put("VersionTime", DateUtils.getCurrentDate());
                dismiss();
                break;
            case R.id.version_update:
                // The store package is chosen from the UMENG_CHANNEL meta-data; an empty result
                // skips straight to the in-app download.
                String storePackageName = UpdateUtils.getStorePackageName(context, AppChannelUtil.getMetaData(context,"UMENG_CHANNEL"));
                if (!StringUtils.isEmpty(storePackageName)){
                    // A successful store launch ends handling here. On failure a toast is shown,
                    // and the code falls through to the download.
                    if (UpdateUtils.launchAppDetail(context,context.getPackageName(), storePackageName)){
                        break;
                    }
                    ToastUtils.showShort("自动跳转应用商店失败，建议手动打开应用商店更新");
                }
                // The bar is shown before the URL check, so it stays visible even when no package
                // URL is stored.
                bar.setVisibility(View.VISIBLE);
                if (!StringUtils.isEmpty(SPUtils.getInstance().getString("version_resource_package"))) {
                    try {
                        // The button row is hidden during the download and shown again in the
                        // catch or in onFail, so the user can try again.
                        versionRl.setVisibility(View.GONE);
                        // The file is saved under FileUtils.getDownApkPath() with a fixed file
                        // name, so every download writes to the same name.
                        mDownloadHelper.downloadFile(
                                SPUtils.getInstance().getString("version_resource_package"),
                                FileUtils.getDownApkPath(), "MeowDWallpaper.apk");
                    }catch (Exception e){
                        e.printStackTrace();
                        ToastUtils.showShort("更新失败");
                        versionRl.setVisibility(View.VISIBLE);
                    }
                }else {
                    ToastUtils.showShort("更新失败");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onStartDownload() {
        ToastUtils.showShort("开始更新");
    }

    @Override
    public void onProgress(int currentLength) {
        bar.setProgress(currentLength);
    }

    @Override
    public void onFinishDownload(File file) {
        // The dialog is dismissed before the installer is launched.
        dismiss();
        installApk((Activity) context,file);
    }

    @Override
    public void onFail(Throwable t) {
        ToastUtils.showShort("更新失败");
        versionRl.setVisibility(View.VISIBLE);
    }

    /**
     * 存在可处理安装的应用时启动安装
     */
    public static void installApk(Activity activity, File file) {
        try {
            Intent installIntent = VersionPopup.getInstallAppIntent(activity, file);
            // The install starts only if some activity can handle the intent, so a device without
            // an installer does nothing. Request code 99 lets the Activity recognise the result.
            if (activity.getPackageManager().queryIntentActivities(installIntent, 0).size() > 0) {
                activity.startActivityForResult(installIntent, 99);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Intent getInstallAppIntent(Context mContext, File file) {
        try {
            Intent install = new Intent(Intent.ACTION_VIEW);
            install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
                install.setDataAndType(FileProvider.getUriForFile(mContext, mContext.getApplicationContext().getPackageName()+".fileProvider", file),
                    "application/vnd.android.package-archive");
            } else {
                install.setDataAndType(Uri.fromFile(file),"application/vnd.android.package-archive");
            }
            return install;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_version_view;
    }
}
