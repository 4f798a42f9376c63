// Stands in for XPopup's BasePopupView (com.lxj.xpopup.core), written from the app's calls: a
// full-screen FrameLayout put over the current activity's content. show() builds the subclass's
// getImplLayoutId() layout once and calls onCreate(); dismiss() takes the popup off the screen.
// The popup is a LifecycleOwner: created with its content, resumed while shown.
package com.lxj.xpopup.core;

import android.os.Handler;
import android.os.Looper;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

public abstract class BasePopupView extends FrameLayout implements LifecycleOwner {
    private static final int SHADOW_COLOR = 0x7F000000;

    public PopupInfo popupInfo;
    private View implView;
    private boolean showing;
    private OnBackPressedCallback backCallback;
    private int savedSoftInputMode = -1;
    private LifecycleRegistry lifecycle = new LifecycleRegistry(this);

    public BasePopupView(Context context) {
        super(context);
        setFocusableInTouchMode(true);
    }

    /** Layout shown inside the popup; subclasses name theirs. */
    public int getImplLayoutId() {
        return 0;
    }

    /** Runs once the content has been built, with its views ready for findViewById. */
    protected void onCreate() {
    }

    /** Builds the content: the layout of getImplLayoutId(), or a subclass's own views. */
    protected View createImplView() {
        return LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
    }

    /** Where the content sits; each popup kind sets its gravity and size here. */
    protected void placeContent(FrameLayout.LayoutParams params) {
        params.gravity = Gravity.CENTER;
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    /** The activity the popup shows over, or null when its context has none. */
    public Activity getActivity() {
        return findActivity(getContext());
    }

    public View getPopupImplView() {
        return implView;
    }

    public View getPopupContentView() {
        return implView;
    }

    public BasePopupView show() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // shown from a worker thread (a network callback): show on the main thread
            new Handler(Looper.getMainLooper()).post(this::show);
            return this;
        }
        if (showing) {
            return this;
        }
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return this;
        }
        if (popupInfo == null) {
            popupInfo = new PopupInfo();
        }
        ViewGroup host = activity.findViewById(android.R.id.content);
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        host.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        showing = true;
        setBackgroundColor(popupInfo.o ? SHADOW_COLOR : 0);
        if (implView == null) {
            implView = createImplView();
            FrameLayout.LayoutParams params = implView.getLayoutParams() instanceof FrameLayout.LayoutParams
                    ? (FrameLayout.LayoutParams) implView.getLayoutParams()
                    : new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            placeContent(params);
            addView(implView, params);
            if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
                lifecycle = new LifecycleRegistry(this);
            }
            lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
            onCreate();
        }
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        if (activity instanceof ComponentActivity) {
            backCallback = new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    onBackKey();
                }
            };
            ((ComponentActivity) activity).getOnBackPressedDispatcher().addCallback(backCallback);
        }
        if (PopupInfo.isTrue(popupInfo.m, false)) {
            savedSoftInputMode = activity.getWindow().getAttributes().softInputMode;
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        initAnimator();
        doShowAnimation();
        doAfterShow();
        return this;
    }

    /** Start state of the show: the popup is laid out but not yet visible. */
    public void initAnimator() {
        setAlpha(0f);
    }

    public void doShowAnimation() {
        setAlpha(1f);
    }

    /** Focus for the back key, and the keyboard where popupInfo.j asks for it. */
    public void doAfterShow() {
        requestFocus();
        if (PopupInfo.isTrue(popupInfo.j, false)) {
            EditText input = firstEditText(implView);
            if (input != null) {
                input.requestFocus();
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(input, 0);
            }
        }
    }

    public void dismiss() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(this::dismiss);
            return;
        }
        if (!showing) {
            return;
        }
        showing = false;
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindowToken(), 0);
        if (backCallback != null) {
            backCallback.remove();
            backCallback = null;
        }
        Activity activity = getActivity();
        if (savedSoftInputMode != -1 && activity != null) {
            activity.getWindow().setSoftInputMode(savedSoftInputMode);
            savedSoftInputMode = -1;
        }
        if (getParent() instanceof ViewGroup) {
            ViewGroup host = (ViewGroup) getParent();
            host.removeView(this);
            // a popup still shown below takes the focus (and the back key) again
            for (int i = host.getChildCount() - 1; i >= 0; i--) {
                if (host.getChildAt(i) instanceof BasePopupView && ((BasePopupView) host.getChildAt(i)).showing) {
                    host.getChildAt(i).requestFocus();
                    break;
                }
            }
        }
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        if (popupInfo != null && PopupInfo.isTrue(popupInfo.d, false)) {
            lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
            removeAllViews();
            implView = null;
        }
    }

    private void onBackKey() {
        if (PopupInfo.isTrue(popupInfo.a, true)) {
            dismiss();
        }
    }

    /** The shown popup holds the focus, so the back key comes here before the activity sees it. */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && showing) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                onBackKey();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /** Touches that no content view takes land here; they never reach the screen below. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && isOutsideContent(event)
                && PopupInfo.isTrue(popupInfo.b, true)) {
            dismiss();
        }
        return true;
    }

    private boolean isOutsideContent(MotionEvent event) {
        if (implView == null) {
            return true;
        }
        Rect bounds = new Rect();
        implView.getHitRect(bounds);
        return !bounds.contains((int) event.getX(), (int) event.getY());
    }

    protected int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    private static EditText firstEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = firstEditText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
