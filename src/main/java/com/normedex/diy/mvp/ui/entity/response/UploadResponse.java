package com.normedex.diy.mvp.ui.entity.response;

/**
 * Answer of a file upload: the stored file's id, its path on the image host and its full url.
 */
public class UploadResponse {

    private int id;
    private String path;
    private String url;

    public int getId() {
        return id;
    }

    public String getPath() {
        return path;
    }

    public String getUrl() {
        return url;
    }
}
