/*
 * Relays Aria completion, failure and running events for normal download tasks to the
 * DownloadHelper stored by setListener, which must run before any event arrives; the failure's
 * exception is not passed on.
 */
package com.normedex.diy.utils;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

public final class DownloadHelper$$DownloadListenerProxy extends AptNormalTaskListener<DownloadTask> {
  private DownloadHelper obj;

  public void setListener(Object obj) {
    this.obj = (com.normedex.diy.utils.DownloadHelper) obj;
  }

  public void onTaskComplete(DownloadTask task) {
    obj.taskComplete(task);
  }

  public void onTaskFail(DownloadTask task, Exception e) {
    // Only the task reaches the helper; the exception is dropped here.
    obj.onTaskFail(task);
  }

  public void onTaskRunning(DownloadTask task) {
    obj.running(task);
  }
}
