/*
 * Finishes the data download that downloadAndUse starts for the use or edit button. On success it
 * replaces the journal's data URL with the local file path and then opens the editor on the UI
 * thread.
 */
package com.normedex.diy.mvp.ui.activity;

import com.normedex.diy.mvp.ui.entity.HandAccountBean;
import com.normedex.diy.mvp.ui.entity.ParticleBean;

import com.normedex.diy.mvp.ui.listener.DownloadCallback;

class AccountSaveCallback implements DownloadCallback {
    final WorldDetailsActivity activity;
    final HandAccountBean handAccount;
    final ParticleBean particle;

    AccountSaveCallback(WorldDetailsActivity activity, HandAccountBean handAccount, ParticleBean particle) {
        this.activity = activity;
        this.handAccount = handAccount;
        this.particle = particle;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(String filePath) {
        // openEditor copies journal.getDataUrl() into the HandAccountBean, so this overwrite is
        // how the downloaded file path reaches the editor.
        WorldDetailsActivity.getJournal(activity).setDataUrl(filePath);
        activity.runOnUiThread(new RefreshAccountRunnable(this));
    }
}
