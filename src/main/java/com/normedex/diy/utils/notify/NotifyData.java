package com.normedex.diy.utils.notify;

import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 定时提醒的内容：KEY_NOTIFY 里带的消息是它序列化后的 Base64 文本。
 */
public class NotifyData implements Serializable {
    private static final long serialVersionUID = 1L;

    /** Notification id; a later message with the same id replaces the earlier one. */
    int id;
    /** When to show it, in milliseconds since the epoch. */
    long time;
    String title;
    String content;

    /** Reads a message made by {@link #format()}; an empty message gives null. */
    public static NotifyData parse(String msg) throws IOException, ClassNotFoundException {
        if (TextUtils.isEmpty(msg)) {
            return null;
        }
        byte[] bytes = Base64.decode(msg, Base64.DEFAULT);
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes))) {
            return (NotifyData) in.readObject();
        }
    }

    /** The message text that {@link #parse(String)} reads back. */
    public String format() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(this);
        }
        return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
    }
}
