/*
 * Tracks an unfinished edit draft as a template JSON string stored under "edit_draft" through
 * SPUtils, and offers to resume it. isDraft treats any non-empty value as a draft. showDraftPopup
 * asks the user. On confirm it parses the JSON into TemplateData and runs
 * DownloadHelper.templateStart in draft mode, using the temp path as save directory. It opens
 * EditActivity when that finishes, or shows a toast with the error; on decline it stores an empty
 * string, clearing the draft.
 */
package com.normedex.diy.utils;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.normedex.diy.mvp.ui.activity.EditActivity;
import com.normedex.diy.mvp.ui.popup.BaseViewPopup;
import com.rallatec.draw.DrawParams;
import com.rallatec.draw.entity.TemplateData;

import java.io.File;

public class DraftContinueHelper {

    public static boolean isDraft() {
        String result = SPUtils.getInstance().getString("edit_draft");
        return !StringUtils.isEmpty(result);
    }

    public static void setIsDraft(String str) {
        SPUtils.getInstance().put("edit_draft", str);
    }

    public static void showDraftPopup(Activity activity) {
        new XPopup.Builder(activity)
                .asCustom(new BaseViewPopup(activity, "有未完成的草稿，是否继续编辑", "不了", "继续", new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        try {
                            String result = SPUtils.getInstance().getString("edit_draft");
                            // A parse or setup exception goes to the catch below and is only
                            // printed, so the user sees no message.
                            TemplateData template = new Gson().fromJson(result, new TypeToken<TemplateData>() {
                            }.getType());
                            String path = FileUtils.getTempPath();
                            File outFile = new File(path + "/temp.json");
                            // The helper is referenced from its own callback and destroyed on both
                            // outcomes, which unregisters it from Aria and dismisses its popup.
                            final DownloadHelper downloadHelper = new DownloadHelper(activity);
                            downloadHelper.setTemplate(template)
                                    .setDraftTemplate(true)
                                    .setSaveDir(path)
                                    .setLocalFile(outFile).setCallBack(new DownloadHelper.DownloadCallBack() {
                                @Override
                                public void onFinish() {
                                    downloadHelper.destroy();
                                    // The template itself is not passed along; params only carry
                                    // the default, non-blank settings.
                                    DrawParams params = new DrawParams().defaultParams().isNotBlank();
                                    EditActivity.startActivity(activity, params);
                                }

                                @Override
                                public void onFile(String error) {
                                    downloadHelper.destroy();
                                    ToastUtils.showShort(error);
                                }
                            }).templateStart(activity);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new OnCancelListener() {
                    @Override
                    public void onCancel() {
                        // Declining stores an empty string, so isDraft returns false afterwards.
                        setIsDraft("");
                    }
                }))
                .show();
    }
}
