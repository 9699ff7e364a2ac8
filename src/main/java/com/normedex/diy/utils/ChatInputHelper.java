/*
 * Keeps the soft keyboard and an emoticon panel under a chat EditText from showing together. When
 * the panel is up, the emoticon button hides it and focuses the input with the keyboard; otherwise
 * it hides the keyboard and shows the panel at keyboardHeight or 250dp. Lifting a touch on the
 * input hides the panel and leaves the event to the EditText. The listener is told of each show,
 * with the height used, and of each hide. keyboardHeight changes only through setKeyboardHeight.
 */
package com.normedex.diy.utils;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Switches the chat input between the soft keyboard and the emoticon panel: the toggle opens the
 * panel at the keyboard's height (250dp until the keyboard has been measured) and closes the
 * keyboard; touching the input closes the panel and opens the keyboard.
 */
public class ChatInputHelper {

    public interface ChatInputListener {
        void onPanelHide();

        void onPanelShow(int height);
    }

    private final Activity activity;
    private final EditText editText;
    private final View emotionPanel;
    private final InputMethodManager imm;
    private ChatInputListener listener;
    /**
     * Stays 0 until a caller sets it; showEmotionPanel then falls back to 250dp.
     */
    private int keyboardHeight;

    public ChatInputHelper(Activity activity, EditText editText, View emotionPanel, View emotionButton, View contentView) {
        this.activity = activity;
        this.editText = editText;
        this.emotionPanel = emotionPanel;
        this.imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        emotionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isShown is true only when the panel and all its ancestors are visible and it is
                // attached to a window.
                if (ChatInputHelper.this.emotionPanel.isShown()) {
                    hideEmotionPanel();
                    showSoftInput();
                } else {
                    showEmotionPanel();
                }
            }
        });
        editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP && ChatInputHelper.this.emotionPanel.isShown()) {
                    hideEmotionPanel();
                }
                // Returning false leaves the event to the EditText, so its normal focus and
                // keyboard opening still happen after the panel closes.
                return false;
            }
        });
    }

    public void setListener(ChatInputListener listener) {
        this.listener = listener;
    }

    public int getKeyboardHeight() {
        return keyboardHeight;
    }

    public void setKeyboardHeight(int keyboardHeight) {
        this.keyboardHeight = keyboardHeight;
    }

    public void hideEmotionPanel() {
        if (emotionPanel.getVisibility() != View.GONE) {
            emotionPanel.setVisibility(View.GONE);
        }
        // onPanelHide is reported on every call, even when the panel was already gone.
        if (listener != null) {
            listener.onPanelHide();
        }
    }

    private void showEmotionPanel() {
        // For example, before any height is set, a screen of density 2.0 gives 250dp, which is
        // 500px.
        int height = keyboardHeight > 0 ? keyboardHeight : DensityUtils.dp2px(activity, 250);
        // The keyboard is hidden first so the keyboard and the panel do not take space at the same
        // time.
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        ViewGroup.LayoutParams params = emotionPanel.getLayoutParams();
        params.height = height;
        emotionPanel.setLayoutParams(params);
        emotionPanel.setVisibility(View.VISIBLE);
        if (listener != null) {
            listener.onPanelShow(height);
        }
    }

    private void showSoftInput() {
        // showSoftInput acts only on a focused view, so the focus request must come first.
        editText.requestFocus();
        imm.showSoftInput(editText, 0);
    }
}
