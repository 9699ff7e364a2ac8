package com.normedex.diy.mvp.ui.activity;

/**
 * Runs on the UI thread after a download finishes. It opens the editor with the journal's updated
 * data and the captured HandAccountBean and particles.
 */
class RefreshAccountRunnable implements Runnable {
    final AccountSaveCallback componentCallback;

    RefreshAccountRunnable(AccountSaveCallback componentCallback) {
        this.componentCallback = componentCallback;
    }

    @Override
    public void run() {
        componentCallback.activity.openEditor(WorldDetailsActivity.getJournal(componentCallback.activity), componentCallback.handAccount, componentCallback.particle);
    }
}
