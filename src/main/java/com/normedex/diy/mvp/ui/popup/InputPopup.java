/*
 * Center dialog for editing one line of text with a length cap. onCreate shows the label and
 * starting text cut to the cap, shows a counter, and adds a LengthFilter so typing can't go past
 * it. The confirm button trims the text, rejects empty input with a hint, and otherwise hands it
 * to the OnInputListener and closes.
 */
package com.normedex.diy.mvp.ui.popup;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.listener.OnInputListener;
import com.normedex.diy.utils.StringUtils;
import com.normedex.diy.utils.ToastUtils;
import com.normedex.diy.utils.listener.OnMultiClickListener;

public class InputPopup extends CenterPopupView {

    private String mType="";
    private TextView mInputType, mInputNum;
    private EditText mInputContent;
    private String mInputC="";
    private int textLength=0;
    private OnInputListener onInputListener;

    /**
     * length is the character cap used by the counter, the cut and the input filter.
     */
    public InputPopup(Context context,String type,String inputC,int length,OnInputListener onInputListener) {
        super(context);
        mType=type;
        mInputC=inputC;
        textLength=length;
        this.onInputListener=onInputListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        mInputType=findViewById(R.id.popup_input_type);
        mInputNum=findViewById(R.id.popup_input_num);
        mInputContent=findViewById(R.id.popup_input_content);
        mInputType.setText(mType);
        // For example with a cap of 6, "abcdefgh" is shown as "abcdef" and the counter reads
        // "6/6".
        if (mInputC.length()>textLength){
            mInputNum.setText(textLength + "/" + textLength);
            mInputContent.setText(mInputC.subSequence(0,textLength));
        }else {
            mInputContent.setText(mInputC);
            mInputNum.setText(mInputC.length() + "/" + textLength);
        }
        // Puts the cursor after the last character.
        mInputContent.setSelection(mInputContent.getText().length());
        // Set after the starting text is placed, so that text is cut by hand above.
        mInputContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(textLength)});
        mInputContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                mInputNum.setText(charSequence.toString().length() + "/" + textLength);
                // Reaching the cap shows a "full" hint on each change that leaves the text at
                // exactly that length.
                if (charSequence.toString().length() == textLength) {
                    mInputNum.setText(textLength + "/" + textLength);
                    ToastUtils.showShort("输入的内容已满");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        findViewById(R.id.popup_input_sure).setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // Trimmed, so input of only spaces counts as empty.
                mInputC=mInputContent.getText().toString().trim();
                if (StringUtils.isEmpty(mInputC)) {
                    ToastUtils.showShort("请输入内容");
                } else {
                    if (onInputListener != null) {
                        onInputListener.onInput(mInputC);
                        // Closes only when a listener is present; without one, confirm leaves the
                        // dialog open.
                        dialog.dismiss();
                    }
                }
            }
        });

        findViewById(R.id.popup_input_cancel).setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_input_view;
    }
}
