/*
 * Clickable text span that carries four string values and, on tap, either shows a toast or opens
 * the user home page screen. It reads the values on each click, so a setter call changes where a
 * later tap leads. It also draws the covered text in one fixed color.
 */
package com.normedex.diy.widget.at_user;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.normedex.diy.mvp.ui.activity.UserHomePageActivity;
import com.normedex.diy.utils.ToastUtils;

public class ATSpan extends ClickableSpan {
    public String atContent;
    public String name;
    public String user;
    public String idNum;

    public ATSpan(String name, String user, String idNum, String atContent) {
        this.name = name;
        this.user = user;
        this.idNum = idNum;
        this.atContent = atContent;
    }

    public String getAtContent() {
        return atContent;
    }

    public String getIdNum() {
        return idNum;
    }

    public String getName() {
        return name;
    }

    public String getUser() {
        return user;
    }

    public void setAtContent(String atContent) {
        this.atContent = atContent;
    }

    public void setIdNum(String idNum) {
        this.idNum = idNum;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUser(String user) {
        this.user = user;
    }

    @Override
    public void onClick(@NonNull View widget) {
        // If user or idNum is not a decimal integer, parseInt throws; if idNum is null, equals
        // throws. The catch logs either case, and nothing opens.
        try {
            // An idNum of "0" marks a deleted account
            if (idNum.equals("0")) {
                ToastUtils.show("用户已注销");
                return;
            }else{
                // The user string becomes the first int argument and idNum the second; "42" and
                // "7" open the page with 42 and 7.
                int id = Integer.parseInt(user);
                int idNumber = Integer.parseInt(idNum);
                UserHomePageActivity.startWithIdNum(widget.getContext(), id, idNumber);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        // Overriding without calling super skips ClickableSpan's default underline and link color,
        // so the text gets this opaque color and no underline.
        ds.setColor(Color.parseColor("#fff59575"));
    }

}
