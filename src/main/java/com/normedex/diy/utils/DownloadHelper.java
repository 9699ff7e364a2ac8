/*
 * Downloads either one file or a template plus the image and font resources it references, using
 * Aria, while a loading popup shows progress, and reports the outcome through a DownloadCallBack.
 * The setters configure the URL, save directory, local file, template and draft flag, and must run
 * before imageStart or templateStart, which both first request storage permission. In template
 * mode without a preset template, the template JSON at downUrl is downloaded and then parsed on a
 * worker thread. crateDownList then queues resource downloads, and taskComplete records each
 * finished resource's local path. Once downTasks is empty, ThreadWrite preloads bitmaps and writes
 * temp.json. Worker threads report back only through handler messages, which are ignored after
 * destroy.
 */
package com.normedex.diy.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.task.DownloadTask;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.normedex.diy.mvp.ui.popup.SZLoadPopup;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.rallatec.draw.entity.SerializeData;
import com.rallatec.draw.entity.TemplateData;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.zyq.picturelib.utils.PermissionsConstant;
import me.zyq.picturelib.utils.PermissionsUtils;

public class DownloadHelper {

    /**
     * Called by the proxy on each running event; it does nothing, so transfer progress never moves
     * the popup's progress value.
     */
    void running(DownloadTask task) {

    }

    /**
     * onFinish signals success; onFile receives a human-readable error message on every failure
     * path.
     */
    public interface DownloadCallBack {
        void onFinish();

        void onFile(String error);
    }

    /**
     * getPermission calls this only with true, and only when the permissions are granted; on
     * denial it is never called.
     */
    public interface OnPermissionListener {
        void accept(Boolean b);
    }

    private DownloadCallBack callBack;
    private static String TAG = "DOWN_HELPER";
    private BasePopupView gifLoadingPopup;
    private SZLoadPopup gifPopup;
    /**
     * downUrl also serves as the task key that taskComplete uses to tell the template JSON apart
     * from resource downloads.
     */
    private String downUrl = "", saveDir = "";
    private File localFile;
    /**
     * Maps each queued resource URL, which is also the Aria task key, to the "id/type" of the view
     * that needs it; entries are removed as tasks complete, so an empty map means every resource
     * is available.
     */
    private Map<String, String> downTasks = new HashMap<>();
    /**
     * isDownTemplate selects template handling in taskComplete and onTaskFail; isDraftTemplate
     * makes ThreadWrite skip the copy into the temp path.
     */
    private boolean isDownTemplate, isDraftTemplate;
    private TemplateData template;
    /**
     * Paths of finished type-2 resources; within this class the list is only appended to and
     * cleared.
     */
    private List<String> downFiles = new ArrayList<>();
    /**
     * Number of resource downloads queued by crateDownList, used as the denominator of the 10 to
     * 70 progress range.
     */
    private int count = 0;
    private Context mContext;
    /**
     * True from templateStart until ThreadWrite posts its finish message; while it is true,
     * cancelling the popup tears the helper down.
     */
    private boolean isStartLoad = false;
    /**
     * Read in handleMessage so that messages posted by worker threads after destroy are dropped.
     */
    private volatile boolean isDestroyed = false;

    public DownloadHelper(Context context) {
        mContext = context;
        // Registration lets DownloadHelper$$DownloadListenerProxy deliver this object's task
        // events; destroy unregisters it.
        Aria.download(this).register();
    }

    public DownloadHelper setDownUrl(String url) {
        downUrl = url;
        return this;
    }

    public DownloadHelper setSaveDir(String path) {
        saveDir = path;
        return this;
    }

    public DownloadHelper setLocalFile(File file) {
        localFile = file;
        return this;
    }

    public DownloadHelper setCallBack(DownloadCallBack backCall) {
        callBack = backCall;
        return this;
    }

    public DownloadHelper setTemplate(TemplateData template) {
        this.template = template;
        return this;
    }

    public DownloadHelper setDraftTemplate(boolean draft) {
        isDraftTemplate = draft;
        return this;
    }

    public void destroy() {
        dismissPopup();
        if (Aria.download(this).getTotalTaskList().size() > 0) {
            Aria.download(this).removeAllTask(false);
        }
        Aria.download(this).destroy();
        Aria.download(this).unRegister();
        // Clears queued messages; messages a still-running thread posts later are filtered out by
        // the isDestroyed check.
        handler.removeCallbacksAndMessages(null);
        isDestroyed = true;
        template = null;
        if (downTasks != null) downTasks.clear();
        if (downFiles != null) downFiles.clear();
        // Only the reference is cleared; a ThreadWrite that is already running still completes,
        // and its messages are then ignored.
        if (threadWrite != null) {
            threadWrite = null;
        }
    }

    /**
     * isWriteTemp becomes true when ThreadWrite starts, and isLoadTemp when any resource download
     * completes; the popup's cancel handler uses both to decide what to clean up.
     */
    private boolean isWriteTemp = false, isLoadTemp = false;

    /**
     * Requests read and write external storage through RxPermissions, so act must be a
     * FragmentActivity. When permission is refused and PermissionsUtils still reports it missing,
     * the user is prompted and sent to the app settings.
     */
    private void getPermission(Activity act, final OnPermissionListener listener) {
        RxPermissions rxPermissions = new RxPermissions((FragmentActivity) act);
        rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            if (listener != null)
                                listener.accept(true);
                        } else {
                            //未授权时弹出提示框，跳转系统的“应用信息”界面
                            if (!PermissionsUtils.judgePermission(act, PermissionsConstant.PERMISSIONS_EXTERNAL)) {
                                String msg = "该功能缺乏必要的存储权限，是否前往手动授予该权限？";
                                PermissionsUtils.toAppSetting(act, msg);
                            }
                        }
                    }
                });
    }

    /**
     * Single-file mode: after permission is granted it shows the popup and leaves template mode.
     * It downloads downUrl into localFile only when that file does not exist yet, and taskComplete
     * then calls onFinish.
     */
    public void imageStart(Activity act) {
        getPermission(act, new OnPermissionListener() {
            @Override
            public void accept(Boolean aBoolean) {
                if (aBoolean) {
                    showPopup();
                    isDownTemplate = false;
                    // localFile must have been set through setLocalFile before this runs.
                    if (!FileUtils.isFileExists(localFile.getPath())) {
                        if (FileUtils.createFile(localFile)) {
                            Aria.download(this).load(downUrl).setFilePath(localFile.getPath()).create();
                        } else {
                            if (callBack != null) callBack.onFile("文件创建失败");
                        }
                    }
                } else {
                    callBack.onFile("请开启文件储存权限");
                }
            }
        });
    }

    /**
     * Template mode: resets the load flags and shows the popup at 5 percent. With a preset
     * template, as in the draft flow, it skips straight to building the resource list; otherwise
     * it first downloads the template JSON from downUrl into localFile.
     */
    public void templateStart(Activity act) {
        getPermission(act, new OnPermissionListener() {
            @Override
            public void accept(Boolean aBoolean) {
                if (aBoolean) {
                    showPopup();
                    setProgress(5);
                    isDownTemplate = true;
                    isWriteTemp = false;
                    isStartLoad = true;
                    isLoadTemp = false;
                    if (template != null) {
                        // An existing file is deleted and the File is rebuilt on the same path, so
                        // the download starts from an empty file.
                        if (FileUtils.isFileExists(localFile.getPath())) {
                            String path = localFile.getPath();
                            FileUtils.deleteFile(localFile);
                            localFile = new File(path);
                        }
                        // Saves the template as given to saveDir/temp.json; ThreadWrite later
                        // overwrites this file with the resolved local paths filled in.
                        String jsonStr = new Gson().toJson(template);
                        File temp_file = new File(saveDir + "/temp.json");
                        FileUtils.createFile(temp_file);
                        FileUtils.writeFile(temp_file, jsonStr);
                        crateDownList();
                    } else {
                        if (FileUtils.isFileExists(localFile.getPath())) {
                            String path = localFile.getPath();
                            FileUtils.deleteFile(localFile);
                            localFile = new File(path);
                        }
                        if (FileUtils.createFile(localFile)) {
                            Aria.download(this).load(downUrl).setFilePath(localFile.getPath()).create();
                        } else {
                            if (callBack != null) callBack.onFile("文件创建失败");
                        }
                    }
                } else {
                    callBack.onFile("请开启文件储存权限");
                }
            }
        });
    }

    void taskComplete(DownloadTask task) {
        // A null task is reported to the caller as a download failure.
        if (task == null) {
            if (callBack != null)
                callBack.onFile("下载失败");
            return;
        }
        //模板下载完成之后读取json
        if (isDownTemplate) {
            // The key equal to downUrl is the template JSON itself, and any other key is a
            // resource listed in downTasks.
            if (task.getKey().equals(downUrl)) {
                readJson();
            } else {
                isLoadTemp = true;
                // For example, a key mapped to "12/2" finds the view with id 12 and type 2, sets
                // its local path, and, because the type is 2, adds the path to downFiles.
                if (downTasks.size() > 0 && downTasks.containsKey(task.getKey())) {
                    String key = downTasks.get(task.getKey());
                    for (SerializeData info : template.getViews()) {
                        String tempKey = info.getId() + "/" + info.getType();
                        if (key.equals(tempKey)) {
                            info.setResLocalPath(task.getFilePath());
                            if (info.getType() == 2)
                                downFiles.add(task.getFilePath());
                            break;
                        }
                    }
                    downTasks.remove(task.getKey());
                }
                // Worked example: with count 4 and one task left, progress is 10 + 60*3/4 = 10 +
                // 45 = 55. Multiplying before the integer division keeps the precision.
                if (count > 0)
                    setProgress(10 + 60 * (count - downTasks.size()) / count);
                // The last resource finishing starts the write phase; crateDownList makes the same
                // check for the case where nothing needed downloading.
                if (downTasks.size() <= 0) {
                    writeAndCopyFile();
                }
            }
        } else {
            if (callBack != null)
                callBack.onFinish();
        }
    }

    //下载出错
    void onTaskFail(DownloadTask task) {
        // A null task is ignored. Any other failure removes all tasks; in template mode the
        // failure is posted as message 1 from a worker thread, so onFile runs on the handler's
        // thread.
        if (task != null) {
            Aria.download(this).removeAllTask(true);
            if (isDownTemplate) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        zdSave();

                        Message msg = new Message();
                        msg.what = 1;
                        handler.sendMessage(msg);
                    }
                }).start();
            } else {
                if (callBack != null) callBack.onFile("下载失败");
            }
        }
    }

    /**
     * Builds downTasks from the template's views. Types 2 and 4 use imageUrl and type 1 uses
     * fontUrl; resources already on disk only get their local path set. Any naming or
     * file-creation error calls onError and returns, leaving the later views unprocessed and
     * starting no write phase.
     */
    private void crateDownList() {
        downTasks.clear();
        if (template != null && template.getViews() != null && template.getViews().size() > 0) {
            for (int i = 0; i < template.getViews().size(); i++) {
                SerializeData info = template.getViews().get(i);
                if (info.getType() == 2 || info.getType() == 4) {
                    if (StringUtils.isEmpty(info.getImageUrl()))
                        continue;
                    String url = GlideUtils.getImageUrl(info.getImageUrl());
                    Log.e(TAG, "url ==== " + url);
                    // Images are cached in saveDir as the MD5 of the URL plus ".png", so an
                    // existing non-empty file there is reused without downloading.
                    String fileName = Md5Utils.digest(url);
                    if (StringUtils.isEmpty(fileName)) {
                        onError("资源链接错误");
                        return;
                    }
                    StringBuilder nameBuilder = new StringBuilder(saveDir);
                    nameBuilder.append("/").append(fileName).append(".png");
                    // An existing file is reused when it is non-empty, or when it is empty but its
                    // URL is already queued in this pass because an earlier view uses the same
                    // image.
                    if (FileUtils.isFileExists(nameBuilder.toString()) && (new File(nameBuilder.toString()).length() > 0 || downTasks.containsKey(url))) {
                        info.setResLocalPath(nameBuilder.toString());
                    } else {
                        File mFile = new File(nameBuilder.toString());
                        if (FileUtils.createFile(mFile)) {
                            if (downTasks.containsKey(url)) {
                                info.setResLocalPath(nameBuilder.toString());
                            } else {
                                // The "id/type" value is what taskComplete compares against each
                                // view to place the downloaded path.
                                downTasks.put(url, info.getId() + "/" + info.getType());
                                Aria.download(this).load(url).setFilePath(mFile.getPath()).create();
                            }
                        } else {
                            onError("文件创建错误");
                            return;
                        }
                    }
                } else if (info.getType() == 1) {
                    if (!StringUtils.isEmpty(info.getFontUrl())) {
                        String url = GlideUtils.getImageUrl(info.getFontUrl());
                        Log.e(TAG, "ttf url ==== " + url);
                        // The font file name is the URL's last path segment; for example
                        // "x/y/a.ttf" gives "a.ttf", which is appended to the font directory.
                        String[] urls = url.split("/");
                        if (urls.length <= 0) {
                            onError("资源链接错误");
                            return;
                        }
                        String fileName = urls[urls.length - 1];
                        String filePath = FileUtils.getFontPath() + fileName;
                        Log.e(TAG, "file ==== " + filePath);
                        if (!FileUtils.isFileExists(filePath)) {
                            if (downTasks.containsKey(url)) {
                                info.setResLocalPath(filePath);
                                continue;
                            }
                            File file = new File(filePath);
                            if (FileUtils.createFile(file)) {
                                downTasks.put(url, info.getId() + "/" + info.getType());
                                Aria.download(this).load(url).setFilePath(file.getPath()).create();
                            } else {
                                onError("文件创建错误");
                                return;
                            }
                        } else {
                            File file = new File(filePath);
                            // A font file under 1000 bytes counts as incomplete and is queued
                            // again to the same path, with the second setFilePath argument set to
                            // true.
                            if (file.length() < 1000) {
                                if (downTasks.containsKey(url)) {
                                    info.setResLocalPath(filePath);
                                    continue;
                                }
                                downTasks.put(url, info.getId() + "/" + info.getType());
                                Aria.download(this).load(url).setFilePath(file.getPath(), true).create();
                            } else {
                                info.setResLocalPath(filePath);
                            }
                        }
                    }
                }
            }
        }
        // count is fixed here for the whole resource phase; taskComplete shrinks only downTasks.
        count = downTasks.size();
        if (downTasks.size() <= 0) {
            writeAndCopyFile();
        }
    }

    /**
     * Final phase, run off the main thread. It posts 90 percent, refills BitmapPool with the
     * type-2 images, fills in unresolved font paths, writes the template JSON and, unless the
     * template is a draft, copies that JSON into the temp path. It then posts 100 percent and the
     * finish message.
     */
    private class ThreadWrite extends Thread {
        /**
         * Cleared by close() when the popup is cancelled, so the finish message is not sent.
         */
        private boolean mRunning = false;

        @Override
        public void run() {
            mRunning = true;
            isWriteTemp = true;
            Message msg = new Message();
            msg.arg1 = 90;
            msg.what = 4;
            handler.sendMessage(msg);
            zdSave();
            // The pool is emptied before it is refilled with this template's images.
            BitmapPool.clearAll();
            System.gc();
            TemplateData template = DownloadHelper.this.template;
            // If StringUtils reports the template empty, the thread stops before writing and posts
            // no finish message.
            if (StringUtils.isEmpty(template))
                return;
            if (template.getViews() != null) {
                for (SerializeData info : template.getViews()) {
                    if (info.getType() == 2 || info.getType() == 4) {
                        if (StringUtils.isEmpty(info.getImageUrl()))
                            continue;
                        Log.e(TAG, "temp res path === " + info.getResLocalPath());
                        if (info.getType() == 2)
                            preloadingBitmap(info);
                    } else if (info.getType() == 1) {
                        // For a font with no local path, a file named with the MD5 of the raw font
                        // URL in the font directory is used if it exists.
                        if (StringUtils.isEmpty(info.getResLocalPath()) && !StringUtils.isEmpty(info.getFontUrl())) {
                            Log.e(TAG, "temp res font url === " + info.getFontUrl());
                            if (StringUtils.isEmpty(info.getFontUrl()))
                                continue;
                            String fileName = Md5Utils.digest("" + info.getFontUrl());
                            String filePath = FileUtils.getFontPath() + fileName;
                            if (FileUtils.isFileExists(filePath)) {
                                info.setResLocalPath(filePath);
                            }
                        }
                    }
                }
            }
            String jsonStr = new Gson().toJson(template);
            File temp_file = new File(saveDir + "/temp.json");
            FileUtils.createFile(temp_file);
            FileUtils.writeFile(temp_file, jsonStr);

            // Non-draft templates clear getTempPath2 and get the same JSON written to
            // getTempPath()/temp.json; drafts skip this step.
            if (!isDraftTemplate) {
                FileUtils.deleteFiles(new File(FileUtils.getTempPath2()));
                File file2 = new File(FileUtils.getTempPath() + "temp.json");
                FileUtils.createFile(file2);
                FileUtils.writeFile(file2, jsonStr);
            }

            Message msg2 = new Message();
            msg2.arg1 = 100;
            msg2.what = 4;
            handler.sendMessage(msg2);
            // The 100 percent message is always posted, but once close() has run, onFinish is not
            // called.
            if (mRunning) {
                isStartLoad = false;
                Message msg3 = new Message();
                msg3.what = 0;
                handler.sendMessage(msg3);
            }
        }

        public void close() {
            mRunning = false;
        }
    }

    /**
     * Decodes an existing resource file and caches it in BitmapPool under its path.
     * OutOfMemoryError and exceptions are caught and printed, so a failed decode only leaves the
     * image uncached.
     */
    public void preloadingBitmap(SerializeData info) {
        try {
            if (FileUtils.isFileExists(info.getResLocalPath())) {
                Bitmap bitmap = BitmapUtils.getBitmapWithStream(info.getResLocalPath());
                if (bitmap != null) {
                    BitmapPool.addBitmap(info.getResLocalPath(), bitmap);
                }
            }
        } catch (OutOfMemoryError | Exception e) {
            e.printStackTrace();
        }
    }

    private ThreadWrite threadWrite;

    private void writeAndCopyFile() {
        // A missing template, for example after destroy, is reported as a template read failure
        // instead of starting the write thread.
        if (template == null) {
            onError("模板文件读取失败");
            return;
        }
        threadWrite = new ThreadWrite();
        threadWrite.start();
    }

    public void zdSave() {
        System.gc();
    }

    /**
     * Without a Looper argument the Handler binds to the constructing thread's looper, where these
     * codes are handled: 0 finish, 1 download failure, 2 template parsed so build the list, 3
     * parse failure, 4 progress in arg1.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (isDestroyed) return;
            if (msg.what == 0) {
                if (callBack != null)
                    callBack.onFinish();
            } else if (msg.what == 1) {
                if (callBack != null)
                    callBack.onFile("下载失败");
            } else if (msg.what == 2) {
                System.gc();
                crateDownList();
            } else if (msg.what == 3) {
                onError("模板文件读取失败");
            } else if (msg.what == 4) {
                setProgress(msg.arg1);
            }
        }
    };

    /**
     * Removes all tasks only while resource downloads are pending, then reports the message.
     */
    public void onError(String error) {
        if (downTasks.size() > 0)
            Aria.download(this).removeAllTask(true);
        if (callBack != null) callBack.onFile(error);
    }

    /**
     * Parses localFile into template on a worker thread at 10 percent progress. Success posts
     * message 2, so crateDownList runs on the handler's thread; any failure posts 3.
     */
    private void readJson() {
        setProgress(10);
        new Thread(new Runnable() {
            @Override
            public void run() {
                Message msg = new Message();
                try (Reader reader = new FileReader(localFile.getPath())) {
                    template = new Gson().fromJson(reader, new TypeToken<TemplateData>() {
                    }.getType());
                    reader.close();
                    msg.what = 2;
                } catch (Exception e) {
                    e.printStackTrace();
                    msg.what = 3;
                }
                handler.sendMessage(msg);
            }
        }).start();
    }


    /**
     * When cancelled during a template load, the popup closes a running write thread and clears
     * BitmapPool, destroys the helper, and deletes saveDir's contents and the directory itself if
     * any resource had finished. In single-file mode cancelling does nothing here.
     */
    private void showPopup() {
        gifPopup = new SZLoadPopup(mContext, new OnCancelListener() {
            @Override
            public void onCancel() {
                if (isDownTemplate && isStartLoad) {
                    isStartLoad = false;
                    if (isWriteTemp) {
                        if (threadWrite != null)
                            threadWrite.close();
                        try {
                            BitmapPool.clearAll();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    destroy();
                    if (isLoadTemp) {
                        FileUtils.deleteFiles(new File(saveDir));
                        FileUtils.deleteDir(new File(saveDir));
                    }
                }
            }
        });

        gifLoadingPopup = new XPopup.Builder(mContext)
                .dismissOnTouchOutside(true)
                .dismissOnBackPressed(true)
                .asCustom(gifPopup)
                .show();
    }

    private void dismissPopup() {
        // The popup is dismissed only if it is showing, but the reference is cleared either way.
        if (gifLoadingPopup != null && gifLoadingPopup.isShow())
            gifLoadingPopup.dismiss();
        gifLoadingPopup = null;
    }

    /**
     * Progress reaches the screen only after showPopup has created gifPopup.
     */
    private void setProgress(int progress) {
        if (gifPopup != null)
            gifPopup.setPro(progress);
    }

}
