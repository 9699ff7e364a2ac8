package com.normedex.diy.widget.at_user;

import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * @-mentions in comments and messages. While typing, a mention is the text "@nick" covered by an
 * {@link ATSpan} (which keeps the user's id and number) and a colour span, followed by a space.
 * Sent text carries each mention as {@code <at user="ID" idnum="NUM">@nick</at>}:
 * {@link #convertAtUserText} writes that form, {@link #buildSpannable} shows it again as coloured,
 * tappable "@nick" text, and {@link #getAtUserIds} lists the mentioned ids.
 */
public class AtUserHelper {

    private static final Pattern AT_USER = Pattern.compile("<at user=\"([^\"]*)\" idnum=\"([^\"]*)\">(.*?)</at>");

    /**
     * Keeps the cursor out of mentions: a cursor placed inside one moves to its end.
     */
    public static void bindEditText(final SelectionEditText editText) {
        editText.addOnSelectionChangeListener(new SelectionEditText.OnSelectionChangeListener() {
            @Override
            public void onSelectionChange(int selStart, int selEnd) {
                Editable text = editText.getText();
                if (text == null) {
                    return;
                }
                int start = outsideMention(text, selStart);
                int end = outsideMention(text, selEnd);
                if (start != selStart || end != selEnd) {
                    editText.setSelection(Math.min(start, end), Math.max(start, end));
                }
            }
        });
    }

    private static int outsideMention(Spanned text, int position) {
        for (ATSpan span : text.getSpans(position, position, ATSpan.class)) {
            int start = text.getSpanStart(span);
            int end = text.getSpanEnd(span);
            if (start < position && position < end) {
                return end;
            }
        }
        return position;
    }

    /**
     * True when the change from before to after typed a single "@".
     */
    public static boolean isAtInput(String before, String after, int afterLength) {
        if (before == null || after == null || afterLength != before.length() + 1) {
            return false;
        }
        int i = 0;
        while (i < before.length() && before.charAt(i) == after.charAt(i)) {
            i++;
        }
        return after.charAt(i) == '@';
    }

    /**
     * Called after each change of the input: a mention that lost characters is removed whole, and
     * one that got characters typed into it becomes plain text.
     */
    public static void handleTextChanged(SelectionEditText editText, TextWatcher watcher, SpannableStringBuilder before,
                                         SpannableStringBuilder after, Editable s, int selectionStart, int selectionEnd) {
        if (s == null || before == null || after == null) {
            return;
        }
        boolean deleted = after.length() < before.length();
        for (ATSpan span : s.getSpans(0, s.length(), ATSpan.class)) {
            int start = s.getSpanStart(span);
            int end = s.getSpanEnd(span);
            if (start < 0 || s.subSequence(start, end).toString().equals(span.getAtContent())) {
                continue;
            }
            if (watcher != null) {
                editText.removeTextChangedListener(watcher);
            }
            removeMentionSpans(s, span, start, end);
            if (deleted) {
                s.delete(start, end);
            }
            if (watcher != null) {
                editText.addTextChangedListener(watcher);
            }
        }
    }

    private static void removeMentionSpans(Editable s, ATSpan span, int start, int end) {
        for (AtUserForegroundColorSpan color : s.getSpans(start, end, AtUserForegroundColorSpan.class)) {
            if (s.getSpanStart(color) == start && s.getSpanEnd(color) == end) {
                s.removeSpan(color);
            }
        }
        s.removeSpan(span);
    }

    /**
     * Puts the mention "@name " at the cursor, in place of the "@" typed just before it if there
     * is one.
     */
    public static void insertAtUser(SelectionEditText editText, String name, String userId, String idNum,
                                    TextWatcher watcher, int color) {
        Editable text = editText.getText();
        if (text == null) {
            return;
        }
        int cursor = editText.getSelectionStart();
        if (cursor < 0) {
            cursor = text.length();
        }
        int start = cursor > 0 && text.charAt(cursor - 1) == '@' ? cursor - 1 : cursor;
        String mention = "@" + name;
        if (watcher != null) {
            editText.removeTextChangedListener(watcher);
        }
        text.replace(start, cursor, mention + " ");
        int end = start + mention.length();
        text.setSpan(new ATSpan(name, userId, idNum, mention), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        AtUserForegroundColorSpan colorSpan = new AtUserForegroundColorSpan(color);
        colorSpan.name = name;
        colorSpan.user = userId;
        colorSpan.idNum = idNum;
        colorSpan.atContent = mention;
        text.setSpan(colorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        editText.setSelection(end + 1);
        if (watcher != null) {
            editText.addTextChangedListener(watcher);
        }
    }

    /**
     * The text to send: each mention of the input written as an {@code <at>} element.
     */
    public static Editable convertAtUserText(Editable text) {
        if (text == null) {
            return null;
        }
        Editable out = Editable.Factory.getInstance().newEditable(text);
        ATSpan[] spans = out.getSpans(0, out.length(), ATSpan.class);
        final Editable source = out;
        // From the last mention back, so the earlier positions stay valid.
        Arrays.sort(spans, new Comparator<ATSpan>() {
            @Override
            public int compare(ATSpan a, ATSpan b) {
                return source.getSpanStart(b) - source.getSpanStart(a);
            }
        });
        for (ATSpan span : spans) {
            int start = out.getSpanStart(span);
            int end = out.getSpanEnd(span);
            String shown = out.subSequence(start, end).toString();
            out.replace(start, end, "<at user=\"" + span.getUser() + "\" idnum=\"" + span.getIdNum() + "\">" + shown + "</at>");
        }
        return out;
    }

    /**
     * The ids of the users mentioned in sent text, in order, each once.
     */
    public static List<Integer> getAtUserIds(String content) {
        List<Integer> ids = new ArrayList<>();
        if (content == null) {
            return ids;
        }
        Matcher matcher = AT_USER.matcher(content);
        while (matcher.find()) {
            try {
                Integer id = Integer.valueOf(matcher.group(1));
                if (!ids.contains(id)) {
                    ids.add(id);
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return ids;
    }

    /**
     * Sent text for display: each {@code <at>} element becomes its "@nick" in the given colour,
     * tappable when a listener is given. Spans already on the text are kept.
     */
    public static CharSequence buildSpannable(CharSequence text, final int color, final AtUserLinkOnClickListener listener) {
        if (text == null) {
            return "";
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        List<int[]> ranges = new ArrayList<>();
        List<String[]> users = new ArrayList<>();
        Matcher matcher = AT_USER.matcher(builder.toString());
        while (matcher.find()) {
            ranges.add(new int[]{matcher.start(), matcher.end()});
            users.add(new String[]{matcher.group(1), matcher.group(2), matcher.group(3)});
        }
        // From the last element back, so the earlier positions stay valid.
        for (int i = ranges.size() - 1; i >= 0; i--) {
            int start = ranges.get(i)[0];
            final String user = users.get(i)[0];
            final String idNum = users.get(i)[1];
            String shown = users.get(i)[2];
            builder.replace(start, ranges.get(i)[1], shown);
            int end = start + shown.length();
            AtUserForegroundColorSpan colorSpan = new AtUserForegroundColorSpan(color);
            colorSpan.user = user;
            colorSpan.idNum = idNum;
            colorSpan.atContent = shown;
            colorSpan.name = shown.startsWith("@") ? shown.substring(1) : shown;
            builder.setSpan(colorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (listener != null) {
                builder.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        listener.onClick(user, idNum);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.setColor(color);
                        ds.setUnderlineText(false);
                    }
                }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return builder;
    }
}
