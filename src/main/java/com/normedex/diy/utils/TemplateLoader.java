package com.normedex.diy.utils;

import android.app.Activity;
import android.content.Context;

import com.rallatec.draw.entity.TemplateData;

import java.io.File;

/**
 * Fetches the pictures and fonts of a template (through DownloadHelper, with its progress popup)
 * into the template cache, then hands the template to the listener.
 */
public class TemplateLoader {

    public interface LoadListener {
        void onError(String msg);

        /**
         * The TemplateData, its resources now local.
         */
        void onLoaded(Object o);
    }

    private final Context context;
    private TemplateData templateData;
    private LoadListener listener;
    private DownloadHelper downloadHelper;

    public TemplateLoader(Context context) {
        this.context = context;
    }

    public TemplateLoader setTemplateData(TemplateData templateData) {
        this.templateData = templateData;
        return this;
    }

    public TemplateLoader setListener(LoadListener listener) {
        this.listener = listener;
        return this;
    }

    public void load(Activity activity) {
        String saveDir = FileUtils.getTemplatePath() + "UserCache/draft";
        downloadHelper = new DownloadHelper(context);
        downloadHelper.setTemplate(templateData)
                .setSaveDir(saveDir)
                .setLocalFile(new File(saveDir + "/temp.json"))
                .setCallBack(new DownloadHelper.DownloadCallBack() {
                    @Override
                    public void onFinish() {
                        if (listener != null) {
                            listener.onLoaded(templateData);
                        }
                    }

                    @Override
                    public void onFile(String error) {
                        if (listener != null) {
                            listener.onError(error);
                        }
                    }
                });
        downloadHelper.templateStart(activity);
    }

    /**
     * Closes the progress popup and stops what is still loading.
     */
    public void dismiss() {
        if (downloadHelper != null) {
            downloadHelper.destroy();
            downloadHelper = null;
        }
    }
}
