package com.normedex.diy.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The small emoji of the chat input, from the assets: "emoji/emoji.txt" lists one emoji a line as
 * "file.png,[name]", the picture being "emoji/def/file.png". In a message an emoji is its name
 * text ("[name]"), drawn as the picture.
 */
public class EmojiParser {

    private static final String LIST_FILE = "emoji/emoji.txt";
    private static final String DIR = "emoji/def/";
    private static EmojiParser sInstance;

    private final Context context;
    private final List<String> emojiList = new ArrayList<>();
    /** name -> asset path */
    private final Map<String, String> emojiPaths = new LinkedHashMap<>();

    private EmojiParser(Context context) {
        this.context = context.getApplicationContext();
        try {
            InputStream in = this.context.getAssets().open(LIST_FILE);
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                String[] parts = line.split(",");
                if (parts.length >= 2) {
                    emojiList.add(line.trim());
                    emojiPaths.put(parts[1].trim(), DIR + parts[0].trim());
                }
            }
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static synchronized EmojiParser getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new EmojiParser(context);
        }
        return sInstance;
    }

    /**
     * The "file.png,[name]" lines; empty when the list is missing.
     */
    public List<String> getEmojiList() {
        return new ArrayList<>(emojiList);
    }

    /**
     * The picture at an asset path; null when it is missing.
     */
    public Bitmap getBitmap(String path) {
        try {
            InputStream in = context.getAssets().open(path);
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            in.close();
            return bitmap;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The emoji name drawn as its picture, size pixels high, for the input box.
     */
    public SpannableString createSpan(String path, String name, int size) {
        SpannableString span = new SpannableString(name);
        ImageSpan imageSpan = imageSpan(path, size);
        if (imageSpan != null) {
            span.setSpan(imageSpan, 0, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }

    /**
     * The text with every known emoji name drawn as its picture, size pixels high.
     */
    public SpannableString parseEmoji(String text, int size) {
        SpannableString span = new SpannableString(text == null ? "" : text);
        if (text == null) {
            return span;
        }
        for (Map.Entry<String, String> entry : emojiPaths.entrySet()) {
            String name = entry.getKey();
            int index = text.indexOf(name);
            while (index >= 0) {
                ImageSpan imageSpan = imageSpan(entry.getValue(), size);
                if (imageSpan == null) {
                    break;
                }
                span.setSpan(imageSpan, index, index + name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                index = text.indexOf(name, index + name.length());
            }
        }
        return span;
    }

    private ImageSpan imageSpan(String path, int size) {
        Bitmap bitmap = getBitmap(path);
        if (bitmap == null || size <= 0) {
            return null;
        }
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, size, size, true);
        return new ImageSpan(context, scaled);
    }
}
