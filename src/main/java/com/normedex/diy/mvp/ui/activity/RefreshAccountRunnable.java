/*
 * Posted to the UI thread by AccountSaveCallback. It opens the editor with the journal, whose data
 * URL now points to the downloaded file.
 */
package com.normedex.diy.mvp.ui.activity;

class RefreshAccountRunnable implements Runnable {
    final AccountSaveCallback saveCallback;

    RefreshAccountRunnable(AccountSaveCallback saveCallback) {
        this.saveCallback = saveCallback;
    }

    @Override
    public void run() {
        saveCallback.activity.openEditor(WorldDetailsActivity.getJournal(saveCallback.activity), saveCallback.handAccount, saveCallback.particle);
    }
}
