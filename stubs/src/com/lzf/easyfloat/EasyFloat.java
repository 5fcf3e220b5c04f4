// Stand-in for EasyFloat (not served here): written from the app's calls.
package com.lzf.easyfloat;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.enums.SidePattern;
import com.lzf.easyfloat.interfaces.OnInvokeView;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * A draggable view floated over one activity: show() inflates the layout into the activity's
 * content FrameLayout at the gravity and offsets, and hands it to OnInvokeView. The static
 * dismiss/hide/show act on the float with the given tag (the default tag when none is given).
 */
public final class EasyFloat {
    private static final String DEFAULT_TAG = "default";
    private static final Map<String, WeakReference<View>> FLOATS = new HashMap<>();

    private EasyFloat() {
    }

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public static void dismiss() {
        dismiss(null);
    }

    public static void dismiss(String tag) {
        WeakReference<View> ref = FLOATS.remove(key(tag));
        View view = ref == null ? null : ref.get();
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    public static void hide() {
        hide(null);
    }

    public static void hide(String tag) {
        View view = find(tag);
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    public static void show() {
        show(null);
    }

    public static void show(String tag) {
        View view = find(tag);
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public static boolean isShow() {
        return isShow(null);
    }

    public static boolean isShow(String tag) {
        View view = find(tag);
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    private static String key(String tag) {
        return tag == null ? DEFAULT_TAG : tag;
    }

    private static View find(String tag) {
        WeakReference<View> ref = FLOATS.get(key(tag));
        return ref == null ? null : ref.get();
    }

    public static final class Builder {
        private final Activity activity;
        private String tag;
        private int layoutId;
        private OnInvokeView invokeView;
        private SidePattern sidePattern = SidePattern.DEFAULT;
        private ShowPattern showPattern = ShowPattern.CURRENT_ACTIVITY;
        private int gravity = Gravity.START | Gravity.TOP;
        private int offsetX;
        private int offsetY;
        private boolean dragEnable = true;

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setLayout(int layoutId, OnInvokeView invokeView) {
            this.layoutId = layoutId;
            this.invokeView = invokeView;
            return this;
        }

        public Builder setShowPattern(ShowPattern showPattern) {
            this.showPattern = showPattern;
            return this;
        }

        public Builder setSidePattern(SidePattern sidePattern) {
            this.sidePattern = sidePattern;
            return this;
        }

        /** Gravity within the activity's content, then moved by the offsets (pixels). */
        public Builder setGravity(int gravity, int offsetX, int offsetY) {
            this.gravity = gravity;
            this.offsetX = offsetX;
            this.offsetY = offsetY;
            return this;
        }

        public Builder setDragEnable(boolean dragEnable) {
            this.dragEnable = dragEnable;
            return this;
        }

        /** Replaces any float with the same tag. */
        public void show() {
            dismiss(tag);
            ViewGroup content = activity.findViewById(android.R.id.content);
            if (content == null || layoutId == 0) {
                return;
            }
            DragFrame frame = new DragFrame(activity, sidePattern, dragEnable);
            // Unlike EasyFloat, whose default animator slides the float in and out, this stub adds
            // the frame at once, and dismiss removes it with no exit animation.
            View view = LayoutInflater.from(activity).inflate(layoutId, frame, false);
            frame.addView(view);
            frame.setTranslationX(offsetX);
            frame.setTranslationY(offsetY);
            content.addView(frame, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, gravity));
            FLOATS.put(key(tag), new WeakReference<>(frame));
            if (invokeView != null) {
                invokeView.invoke(view);
            }
        }
    }

    /** Holds the float's view; a drag past the touch slop moves it, a tap goes to the children. */
    private static final class DragFrame extends FrameLayout {
        private final SidePattern side;
        private final boolean dragEnable;
        private final int slop;
        private float downX, downY, startTx, startTy;
        private boolean dragging;

        DragFrame(Context context, SidePattern side, boolean dragEnable) {
            super(context);
            this.side = side;
            this.dragEnable = dragEnable;
            this.slop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            if (!dragEnable) {
                return false;
            }
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = ev.getRawX();
                    downY = ev.getRawY();
                    startTx = getTranslationX();
                    startTy = getTranslationY();
                    dragging = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (Math.hypot(ev.getRawX() - downX, ev.getRawY() - downY) > slop) {
                        dragging = true;
                    }
                    break;
                default:
                    break;
            }
            return dragging;
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            if (!dragEnable) {
                return super.onTouchEvent(ev);
            }
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = ev.getRawX();
                    downY = ev.getRawY();
                    startTx = getTranslationX();
                    startTy = getTranslationY();
                    return true;
                case MotionEvent.ACTION_MOVE:
                    moveTo(startTx + ev.getRawX() - downX, startTy + ev.getRawY() - downY);
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    dragging = false;
                    settle();
                    return true;
                default:
                    return true;
            }
        }

        /** Moves, keeping the float inside its parent. */
        private void moveTo(float tx, float ty) {
            View parent = (View) getParent();
            if (parent == null) {
                return;
            }
            float minTx = -getLeft(), maxTx = parent.getWidth() - getRight();
            float minTy = -getTop(), maxTy = parent.getHeight() - getBottom();
            setTranslationX(Math.max(minTx, Math.min(tx, maxTx)));
            setTranslationY(Math.max(minTy, Math.min(ty, maxTy)));
        }

        private void settle() {
            View parent = (View) getParent();
            if (parent == null) {
                return;
            }
            float left = getLeft() + getTranslationX();
            float top = getTop() + getTranslationY();
            float toLeft = -getLeft(), toRight = parent.getWidth() - getRight();
            float toTop = -getTop(), toBottom = parent.getHeight() - getBottom();
            boolean nearerLeft = left + getWidth() / 2f < parent.getWidth() / 2f;
            boolean nearerTop = top + getHeight() / 2f < parent.getHeight() / 2f;
            switch (side) {
                case RESULT_LEFT: animate().translationX(toLeft).start(); break;
                case RESULT_RIGHT: animate().translationX(toRight).start(); break;
                case RESULT_HORIZONTAL: animate().translationX(nearerLeft ? toLeft : toRight).start(); break;
                case RESULT_TOP: animate().translationY(toTop).start(); break;
                case RESULT_BOTTOM: animate().translationY(toBottom).start(); break;
                case RESULT_VERTICAL: animate().translationY(nearerTop ? toTop : toBottom).start(); break;
                default: break;
            }
        }
    }
}
