// Stand-in for XPopup's BasePopupView (com.lxj.xpopup.core.BasePopupView). A shown popup is this
// view, filling the activity's content frame (android.R.id.content) on top of the screen, so it
// can be found and clicked like any other view; dismiss removes it again. The first show inflates
// the layout and calls onCreate(), each show then calls onShow(), each dismiss onDismiss(), and
// the host activity's destruction onDestroy(). A touch outside the content or the back key
// dismisses it when popupInfo allows.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo = new PopupInfo();
    /** The window the popup shows in; here the popup is a view over the activity, so closing it dismisses the popup. */
    public final PopupDialog dialog = new PopupDialog();

    public class PopupDialog {
        public void dismiss() {
            BasePopupView.this.dismiss();
        }
    }

    private enum Status {Showing, Show, Dismissing, Dismiss}

    private Status status = Status.Dismiss;
    private boolean created;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Lifecycle hostLifecycle;
    private final LifecycleEventObserver lifecycleObserver = new LifecycleEventObserver() {
        @Override
        public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
            if (event == Lifecycle.Event.ON_DESTROY) {
                source.getLifecycle().removeObserver(this);
                hostLifecycle = null;
                removeFromHost();
                status = Status.Dismiss;
                onDestroy();
            }
        }
    };

    public BasePopupView(@NonNull Context context) {
        super(context);
        setFocusableInTouchMode(true);
        int innerLayoutId = getInnerLayoutId();
        if (innerLayoutId != 0) {
            addView(LayoutInflater.from(context).inflate(innerLayoutId, this, false));
        }
    }

    /** Layout inflated into the popup itself when it is created (popups that draw everything). */
    protected int getInnerLayoutId() {
        return 0;
    }

    /** Layout of the content of center, bottom and attached popups, inflated on first show. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Largest width of the content in pixels, 0 for no limit. */
    protected int getMaxWidth() {
        return 0;
    }

    /** Largest height of the content in pixels, 0 for no limit. */
    protected int getMaxHeight() {
        return 0;
    }

    /** The view holding the popup's content; touches outside it are outside the popup. */
    public View getPopupContentView() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    /** Adds the content layout; called once, before onCreate(). */
    protected void initPopupContent() {
    }

    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    public void onDestroy() {
    }

    public BasePopupView show() {
        if (status == Status.Showing || status == Status.Show) {
            return this;
        }
        if (status == Status.Dismissing) {
            // Shows again once the pending dismissal has run.
            handler.post(this::show);
            return this;
        }
        final Activity activity = findActivity(getContext());
        if (activity == null || activity.isFinishing()) {
            return this;
        }
        status = Status.Showing;
        handler.post(() -> attach(activity));
        return this;
    }

    public void dismiss() {
        if (status == Status.Dismiss || status == Status.Dismissing) {
            return;
        }
        status = Status.Dismissing;
        handler.post(() -> {
            if (status != Status.Dismissing) {
                return;
            }
            removeFromHost();
            status = Status.Dismiss;
            onDismiss();
        });
    }

    public boolean isShow() {
        return status == Status.Showing || status == Status.Show;
    }

    /** The activity the popup was made with. */
    public Activity getActivity() {
        return findActivity(getContext());
    }

    private void attach(Activity activity) {
        if (status != Status.Showing) {
            return;
        }
        if (activity.isFinishing() || activity.isDestroyed()) {
            status = Status.Dismiss;
            return;
        }
        ViewGroup host = activity.findViewById(android.R.id.content);
        if (host == null) {
            host = (ViewGroup) activity.getWindow().getDecorView();
        }
        removeFromHost();
        host.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (hostLifecycle == null && activity instanceof LifecycleOwner) {
            hostLifecycle = ((LifecycleOwner) activity).getLifecycle();
            hostLifecycle.addObserver(lifecycleObserver);
        }
        if (!created) {
            created = true;
            initPopupContent();
            onCreate();
        }
        setBackgroundColor(Boolean.TRUE.equals(popupInfo.hasShadowBg) ? 0x7F000000 : Color.TRANSPARENT);
        requestFocus();
        status = Status.Show;
        if (Boolean.TRUE.equals(popupInfo.autoOpenSoftInput)) {
            EditText editText = findEditText(this);
            if (editText != null) {
                editText.requestFocus();
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        }
        onShow();
    }

    private void removeFromHost() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    private static EditText findEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findEditText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        View content = getPopupContentView();
        if (content == null) {
            return;
        }
        int maxWidth = getMaxWidth();
        int maxHeight = getMaxHeight();
        int width = content.getMeasuredWidth();
        if (maxWidth > 0 && width > maxWidth) {
            // narrower, the content wraps onto more lines: its height is measured again at that width
            width = maxWidth;
            content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.AT_MOST));
        }
        if (maxHeight > 0 && content.getMeasuredHeight() > maxHeight) {
            content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            View content = getPopupContentView();
            boolean inside = content != null
                    && event.getX() >= content.getLeft() && event.getX() < content.getRight()
                    && event.getY() >= content.getTop() && event.getY() < content.getBottom();
            if (!inside && Boolean.TRUE.equals(popupInfo.isDismissOnTouchOutside)) {
                dismiss();
            }
        }
        // The popup takes every touch, so the screen below is not touched through it.
        return true;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && isShow()) {
            if (event.getAction() == KeyEvent.ACTION_UP && Boolean.TRUE.equals(popupInfo.isDismissOnBackPressed)) {
                dismiss();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
