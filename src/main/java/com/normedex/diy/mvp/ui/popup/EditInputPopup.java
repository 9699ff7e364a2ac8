/*
 * Builds a bottom-anchored text-entry Dialog for a drawing text item, pre-filled from a DrawText
 * when one is given. The tool buttons all check for non-empty text. They then commit the text and
 * size through onSure, follow with a font, color or settings callback, and close. The fields carry
 * size, color and spacing state between the handlers. showClearDialog works on the EditText stored
 * by showInputDialog, so it only makes sense after that method has run on the same instance.
 */
package com.normedex.diy.mvp.ui.popup;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.listener.OnEditInputListener;
import com.normedex.diy.utils.StringUtils;
import com.normedex.diy.utils.ToastUtils;
import com.normedex.diy.utils.listener.OnMultiClickListener;
import com.rallatec.draw.item.DrawText;

public class EditInputPopup {

    /**
     * Kept between 8 and 80 by the plus and minus handlers, which re-read the displayed value from
     * tvFontSize before changing it.
     */
    private int mTextSize = 18;//字体大小
    /**
     * Exactly one of rColor and mColor carries the colour. Either mColor holds a non-empty hex
     * string and rColor is 0, or mColor is "" and rColor holds the int from getDColor.
     */
    private int rColor = 0;//颜色
    private String mColor = "";//颜色
    /**
     * Returned unchanged through onSet. When no DrawText is given, the spacings reset to 0 between
     * words and 1 between lines.
     */
    private float wordSpace = 0;
    private float lineSpace = 1;
    /**
     * Overwritten on each showInputDialog call; the clear confirmation reads it, so it targets the
     * most recently opened input dialog.
     */
    private EditText edInput;

    /**
     * Returns a dialog that is already showing. attr may be null for new text. With a null
     * listener, the commit buttons only run the empty-text check and leave the dialog open.
     */
    public Dialog showInputDialog(final Activity activity, DrawText attr, final OnEditInputListener onEditInputListener) {
        final Dialog dialog = new Dialog(activity, R.style.DialogTheme);
        // ADJUST_RESIZE resizes the window when the soft keyboard appears, so the bottom-anchored
        // input stays visible above it.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        View layout = View.inflate(activity, R.layout.edit_text_input, null);
        dialog.setContentView(layout);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.DialogViewTheme);
        // Full screen width and content height, placed at the bottom with the DialogViewTheme
        // animation.
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();

        // A click that reaches the root layout rather than one of the buttons closes the dialog
        // and reports onBackOnClick.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (onEditInputListener != null)
                    onEditInputListener.onBackOnClick();
            }
        });

        edInput = layout.findViewById(R.id.edit_text_input_ed);
        ImageView ivSure = layout.findViewById(R.id.edit_text_sure);
        ImageView ivEditInput = layout.findViewById(R.id.edit_text_input);
        ImageView ivFont = layout.findViewById(R.id.edit_text_font);
        ImageView ivColor = layout.findViewById(R.id.edit_text_color);
        ImageView ivSet = layout.findViewById(R.id.edit_text_set);
        ImageView ivClearText = layout.findViewById(R.id.edit_clear_text);
        ImageView ivLessFontSize = layout.findViewById(R.id.edit_less_font_size);
        final TextView tvFontSize = layout.findViewById(R.id.edit_font_size);
        ImageView ivAddFontSize = layout.findViewById(R.id.edit_add_font_size);

        // Colours are only copied when attr has a hex colour or falls into the else branch. When
        // attr is null, mColor and rColor keep the values from the initial fields or from an
        // earlier call on this instance.
        if (attr != null) {
            if (!StringUtils.isEmpty(attr.getPaintAttrs().color().getHEXColor())) {
                mColor = attr.getPaintAttrs().color().getHEXColor();
                rColor = 0;
            } else {
                mColor = "";
                rColor = attr.getPaintAttrs().color().getDColor().getColor();
            }
            edInput.setText(attr.getText());
            // Puts the cursor after the existing text, e.g. at position 5 for "hello".
            edInput.setSelection(attr.getText().length());
            edInput.setTypeface(attr.getTypeface());
            // The pen size is truncated, so 17.9 becomes 17. The check below only raises values
            // under 8 to 8 and applies no upper bound here.
            mTextSize = (int) attr.getPenSize();
            wordSpace = attr.getWordSpace();
            lineSpace = attr.getLineSpace();
        } else {
            mTextSize = 18;
            wordSpace = 0;
            lineSpace = 1;
        }
        if (mTextSize < 8) mTextSize = 8;
        tvFontSize.setText(mTextSize + "");
        edInput.setTextSize(mTextSize);
        showKeyboard(edInput);
        ivEditInput.setSelected(true);

        //确定
        ivSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = edInput.getText().toString();
                if (StringUtils.isEmpty(content)) {
                    ToastUtils.showShort(R.string.edit_text, Gravity.TOP);
                } else {
                    if (onEditInputListener != null) {
                        hideKeyboard(edInput);
                        onEditInputListener.onSure(content, mTextSize);
                        onEditInputListener.onFont();
                        dialog.dismiss();
                    }
                }
            }
        });

        //输入
        ivEditInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showKeyboard(edInput);
            }
        });

        //字体
        ivFont.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = edInput.getText().toString();
                if (StringUtils.isEmpty(content)) {
                    ToastUtils.showShort(R.string.edit_text, Gravity.TOP);
                } else {
                    if (onEditInputListener != null) {
                        hideKeyboard(edInput);
                        onEditInputListener.onSure(content, mTextSize);
                        onEditInputListener.onFont();
                        dialog.dismiss();
                    }
                }
            }
        });

        //颜色
        ivColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = edInput.getText().toString();
                if (StringUtils.isEmpty(content)) {
                    ToastUtils.showShort(R.string.edit_text, Gravity.TOP);
                } else {
                    if (onEditInputListener != null) {
                        hideKeyboard(edInput);
                        onEditInputListener.onSure(content, mTextSize);
                        // Passes the colour captured when the dialog opened, so the receiver can
                        // tell a hex colour from an int colour by whether mColor is empty.
                        onEditInputListener.onColor(mColor, rColor);
                        dialog.dismiss();
                    }
                }
            }
        });

        //设置
        ivSet.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                String content = edInput.getText().toString();
                if (StringUtils.isEmpty(content)) {
                    ToastUtils.showShort(R.string.edit_text, Gravity.TOP);
                } else {
                    if (onEditInputListener != null) {
                        hideKeyboard(edInput);
                        onEditInputListener.onSure(content, mTextSize);
                        // The spacings are passed as loaded from attr or as the defaults; nothing
                        // in this dialog changes them.
                        onEditInputListener.onSet(wordSpace, lineSpace);
                        dialog.dismiss();
                    }
                }
            }
        });

        //清空
        ivClearText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = edInput.getText().toString();
                if (StringUtils.isEmpty(content)) {
                    ToastUtils.showShort(R.string.edit_text, Gravity.TOP);
                } else {
                    // Clearing needs confirmation in a second dialog; that dialog empties edInput
                    // and does not close the input dialog.
                    showClearDialog(activity);
                }
            }
        });

        //减号
        ivLessFontSize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the displayed number rather than the field. For example, 8 minus one gives
                // 7, which shows a toast and is set back to 8 before the label and the EditText
                // size update.
                mTextSize = Integer.parseInt(tvFontSize.getText().toString().trim());
                mTextSize--;
                if (mTextSize < 8) {
                    ToastUtils.showShort(R.string.edit_text_min_size, Gravity.TOP);
                    mTextSize = 8;
                }
                tvFontSize.setText(mTextSize + "");
                edInput.setTextSize(mTextSize);
            }
        });

        //加号
        ivAddFontSize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example at the upper end: 80 plus one gives 81, which shows the max-size toast
                // and is set back to 80.
                mTextSize = Integer.parseInt(tvFontSize.getText().toString().trim());
                mTextSize++;
                if (mTextSize > 80) {
                    ToastUtils.showShort(R.string.edit_text_max_size, Gravity.TOP);
                    mTextSize = 80;
                }
                tvFontSize.setText(mTextSize + "");
                edInput.setTextSize(mTextSize);
            }
        });
        return dialog;
    }

    /**
     * 显示键盘
     */
    public static void showKeyboard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Focus is requested first because the input method shows for the focused view, and
            // showSoftInput is given no flags.
            editText.requestFocus();
            imm.showSoftInput(editText, 0);
        }
    }

    /**
     * 隐藏键盘
     */
    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hiding uses the view's window token, so the view must still be attached for the call to
        // have a window to act on.
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Reuses the popup_base_view layout and its content and button ids inside a plain full-width
     * Dialog. The right button confirms the clear and the left button declines.
     */
    private void showClearDialog(final Activity activity) {
        final Dialog dialog = new Dialog(activity, R.style.DialogTheme);
        View layout = View.inflate(activity, R.layout.popup_base_view, null);
        dialog.setContentView(layout);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();

        TextView tvContent = dialog.findViewById(R.id.popup_content);
        TextView tvLeft = dialog.findViewById(R.id.popup_left_bt);
        TextView tvRight = dialog.findViewById(R.id.popup_right_bt);

        tvContent.setText(R.string.edit_clear_text);
        tvLeft.setText(R.string.edit_clear_no);
        tvRight.setText(R.string.edit_clear_yes);

        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empties the text and brings the keyboard back so typing can continue in the
                // still-open input dialog; declining also restores the keyboard.
                edInput.setText("");
                showKeyboard(edInput);
                dialog.dismiss();
            }
        });

        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                showKeyboard(edInput);
            }
        });
    }
}
