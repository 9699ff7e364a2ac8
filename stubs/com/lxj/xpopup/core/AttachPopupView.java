// Stand-in for XPopup's AttachPopupView (com.lxj.xpopup.core): the content layout
// (getImplLayoutId) is placed next to the anchor view given by XPopup.Builder.atView: below it,
// or above it when popupPosition is Top or there is no room below, or beside it for Left/Right;
// offsetX/offsetY and isCenterHorizontal shift it, and it is kept inside the screen.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.lxj.xpopup.enums.PopupPosition;

public class AttachPopupView extends BasePopupView {
    protected FrameLayout attachPopupContainer;

    public AttachPopupView(@NonNull Context context) {
        super(context);
        attachPopupContainer = new FrameLayout(context);
        addView(attachPopupContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
    }

    @Override
    protected void initPopupContent() {
        if (attachPopupContainer.getChildCount() == 0 && getImplLayoutId() != 0) {
            attachPopupContainer.addView(LayoutInflater.from(getContext()).inflate(getImplLayoutId(), attachPopupContainer, false));
        }
    }

    @Override
    public View getPopupContentView() {
        return attachPopupContainer;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View anchor = popupInfo.atView;
        // Without an anchor the content stays at the top-left corner in this stub, while XPopup
        // throws when an attached popup is shown without atView.
        if (anchor == null) {
            return;
        }
        int[] anchorLocation = new int[2];
        int[] ownLocation = new int[2];
        anchor.getLocationInWindow(anchorLocation);
        getLocationInWindow(ownLocation);
        int anchorX = anchorLocation[0] - ownLocation[0];
        int anchorY = anchorLocation[1] - ownLocation[1];
        int anchorWidth = anchor.getWidth();
        int anchorHeight = anchor.getHeight();
        int width = attachPopupContainer.getMeasuredWidth();
        int height = attachPopupContainer.getMeasuredHeight();
        PopupPosition position = popupInfo.popupPosition;
        int x;
        int y;
        if (position == PopupPosition.Left || position == PopupPosition.Right) {
            x = position == PopupPosition.Left ? anchorX - width - popupInfo.offsetX : anchorX + anchorWidth + popupInfo.offsetX;
            y = anchorY + (anchorHeight - height) / 2 + popupInfo.offsetY;
        } else {
            boolean up = position == PopupPosition.Top
                    || (position == null && anchorY + anchorHeight + height > getHeight() && anchorY - height >= 0);
            x = (popupInfo.isCenterHorizontal ? anchorX + (anchorWidth - width) / 2 : anchorX) + popupInfo.offsetX;
            y = up ? anchorY - height - popupInfo.offsetY : anchorY + anchorHeight + popupInfo.offsetY;
        }
        x = Math.max(0, Math.min(x, getWidth() - width));
        y = Math.max(0, Math.min(y, getHeight() - height));
        attachPopupContainer.layout(x, y, x + width, y + height);
    }
}
