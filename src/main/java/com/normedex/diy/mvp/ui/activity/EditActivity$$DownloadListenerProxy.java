/*
 * Passes download task callbacks on to an EditActivity: setListener stores the activity, then
 * completion goes to taskComplete and progress to running.
 */
package com.normedex.diy.mvp.ui.activity;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

public final class EditActivity$$DownloadListenerProxy extends AptNormalTaskListener<DownloadTask> {
  private EditActivity obj;

  @Override
  public void onTaskComplete(DownloadTask t) {
    obj.taskComplete(t);
  }

  @Override
  public void onTaskRunning(DownloadTask t) {
    obj.running(t);
  }

  @Override
  public void setListener(Object obj) {
    this.obj = (EditActivity) obj;
  }
}
