package com.normedex.diy.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.normedex.diy.mvp.ui.entity.DraftBean;
import com.normedex.diy.mvp.ui.listener.DraftCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The drafts kept on this device, as one JSON list of {@link DraftBean} in the app's preferences.
 * Each call answers at once on the caller's thread.
 */
public class DraftManager {
    private static final String PREFS_NAME = "draft_store";
    private static final String KEY_DRAFTS = "drafts";

    private final SharedPreferences prefs;
    private final Gson gson = new Gson();

    public DraftManager(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The drafts of one user, newest first.
     */
    public void queryDrafts(int userId, DraftCallback<List<DraftBean>> callback) {
        List<DraftBean> result = new ArrayList<>();
        try {
            for (DraftBean draft : load()) {
                if (draft.getUser() == userId) {
                    result.add(draft);
                }
            }
        } catch (Exception e) {
            callback.onFailure(e.getMessage());
            return;
        }
        Collections.sort(result, new Comparator<DraftBean>() {
            @Override
            public int compare(DraftBean a, DraftBean b) {
                return Integer.compare(b.getTime(), a.getTime());
            }
        });
        callback.onSuccess(result);
    }

    /**
     * Stores a draft given as JSON: it replaces the draft with the same id, and a draft without an
     * id (0) is added under the next free id. The stored draft is the result.
     */
    public void updateDraft(String json, DraftCallback<Object> callback) {
        DraftBean draft;
        List<DraftBean> drafts;
        try {
            draft = gson.fromJson(json, DraftBean.class);
            drafts = load();
        } catch (Exception e) {
            callback.onFailure(e.getMessage());
            return;
        }
        if (draft == null) {
            callback.onFailure("草稿为空");
            return;
        }
        int maxId = 0;
        int index = -1;
        for (int i = 0; i < drafts.size(); i++) {
            int id = drafts.get(i).getId();
            maxId = Math.max(maxId, id);
            if (draft.getId() != 0 && id == draft.getId()) {
                index = i;
            }
        }
        if (draft.getId() == 0) {
            draft.setId(maxId + 1);
        }
        if (index >= 0) {
            drafts.set(index, draft);
        } else {
            drafts.add(draft);
        }
        save(drafts);
        callback.onSuccess(draft);
    }

    /**
     * Removes the draft with this id; the removed draft is the result.
     */
    public void deleteDraft(int draftId, DraftCallback<Object> callback) {
        List<DraftBean> drafts;
        try {
            drafts = load();
        } catch (Exception e) {
            callback.onFailure(e.getMessage());
            return;
        }
        for (int i = 0; i < drafts.size(); i++) {
            if (drafts.get(i).getId() == draftId) {
                DraftBean removed = drafts.remove(i);
                save(drafts);
                callback.onSuccess(removed);
                return;
            }
        }
        callback.onFailure("草稿不存在");
    }

    private List<DraftBean> load() {
        String json = prefs.getString(KEY_DRAFTS, null);
        if (StringUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        List<DraftBean> drafts = gson.fromJson(json, new TypeToken<List<DraftBean>>() {
        }.getType());
        return drafts == null ? new ArrayList<DraftBean>() : drafts;
    }

    private void save(List<DraftBean> drafts) {
        prefs.edit().putString(KEY_DRAFTS, gson.toJson(drafts)).apply();
    }
}
