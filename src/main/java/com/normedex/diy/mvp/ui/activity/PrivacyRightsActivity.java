/*
 * Presents the privacy and permissions screen, whose rows send the user to this app's system
 * settings page. initData offsets the status bar area and sets the title text. onResume updates
 * the storage row's label each time the screen comes to the front, including when the user returns
 * from settings. Tapping either settings row plays getSoundOne and opens the app details screen
 * built by openAppSettings. The back title plays getSoundTwo and finishes the activity.
 */
package com.normedex.diy.mvp.ui.activity;

import static com.jess.arms.utils.Preconditions.checkNotNull;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.normedex.diy.R;
import com.normedex.diy.base.LBaseActivity;
import com.normedex.diy.di.component.DaggerPrivacyRightsComponent;
import com.normedex.diy.mvp.presenter.PrivacyRightsPresenter;

import com.normedex.diy.mvp.contract.PrivacyRightsContract;

public class PrivacyRightsActivity extends LBaseActivity<PrivacyRightsPresenter> implements PrivacyRightsContract.View {

    @BindView(R.id.equipment_information_to_set)
    TextView equipmentInformationToSet;
    @BindView(R.id.view_needOffsetView)
    View viewNeedOffsetView;
    @BindView(R.id.title_choose)
    TextView titleChoose;
    @BindView(R.id.storage_to_set)
    TextView storageToSet;

    /**
     * Takes no extras; the screen needs nothing from its caller.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, PrivacyRightsActivity.class));
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        setStatusBar(viewNeedOffsetView);
        titleChoose.setText("");

    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerPrivacyRightsComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_privacy_rights;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(@NonNull String message) {
        checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Guarded because the bound field can be null, for example after the views are unbound.
        if (storageToSet != null) {

            // On API 33 (TIRAMISU) and above, the label is set without a permission check. Below
            // that, the text is chosen by whether WRITE_EXTERNAL_STORAGE is currently granted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                storageToSet.setText("");
            } else {
                String text = hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        ? ""
                        : "";
                storageToSet.setText(text);
            }

        }

    }

    /**
     * Returns true only when the grant state equals PERMISSION_GRANTED; any other state counts as
     * not granted.
     */
    private boolean hasPermission(String permission) {
        return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }


    @OnClick({R.id.title_back, R.id.equipment_information_layout, R.id.storage_layout})
    public void onClick(View view) {
        int viewId = view.getId();

        if (viewId == R.id.title_back) {
            getSoundTwo();
            killMyself();
        } else if (viewId == R.id.equipment_information_layout || viewId == R.id.storage_layout) {
            getSoundOne();
            openAppSettings();
        }
    }

    private void openAppSettings() {
        // ACTION_APPLICATION_DETAILS_SETTINGS needs a package URI naming the app; here it is built
        // from this app's own package name.
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);

        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }

}
