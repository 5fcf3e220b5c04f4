/*
 * A wrapper that lets its first child scroll inside a ViewPager2 ancestor. On each intercepted
 * touch it finds the nearest ViewPager2 above it and checks whether the child can scroll along the
 * pager's axis. After touch slop it tells the parent chain whether it may intercept, based on the
 * gesture's direction. A MyLineChart child counts as scrollable on an axis when it can scale on
 * that axis. It also copies its own scroll offsets onto a view given to setScrollView.
 */
package com.soldalio.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.soldalio.ui.view.chart.MyLineChart;

public class NestedScrollableHost extends FrameLayout {
    private float initialX;
    private float initialY;
    public NestedScrollableHost(Context context) {
        super(context);
    }
    /**
     * Field initializers run right after super(), so getContext() already returns the context
     * here.
     */
    private int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    // Get the first parent view of type ViewPager2
    private final ViewPager2 getParentViewPager() {
        ViewParent parent = getParent();
        View v = parent instanceof View ? (View) parent : null;
        // Walks up through the ancestors and returns null when no ViewPager2 is found, in which
        // case touches are not handled.
        while (v != null && !(v instanceof ViewPager2)) {
            ViewParent next = v.getParent();
            v = next instanceof View ? (View) next : null;
        }
        return (ViewPager2) v;
    }

    private View mView;

    private final View getChild() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    // Check if this view can be scrolled vertically/horizontally in a certain direction
    private final boolean canChildScroll(int orientation, float delta) {
        // The sign is flipped because a finger moving right (positive delta) needs the child to
        // scroll toward its start. So delta 1 checks direction -1 and delta -1 checks direction 1.
        int direction = -(int) Math.signum(delta);
        View child = getChild();
        // 0 and 1 match ViewPager2's horizontal and vertical orientation values.
        if (orientation == 0) {
            // a MyLineChart child scrolls horizontally only when it can scale on x
            if (child instanceof MyLineChart) {
                return ((MyLineChart) child).isxCanScale();
            }
            return child != null && child.canScrollHorizontally(direction);
        } else if (orientation == 1) {
            // Like the horizontal case, the chart check ignores direction and uses only whether
            // the y axis can scale.
            if (child instanceof MyLineChart) {
                return ((MyLineChart) child).isyCanScale();
            }
            return child != null && child.canScrollVertically(direction);
        }
        return false;
    }
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev){
        // Only the parents' interception is adjusted; returning super keeps this view from taking
        // the events away from its child.
        handleInterceptTouchEvent(ev);
        return super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    private final void handleInterceptTouchEvent(MotionEvent ev) {
        ViewPager2 parentViewPager = getParentViewPager();
        if (parentViewPager != null) {
            int orientation = parentViewPager.getOrientation();
            // If the child cannot scroll either way on the pager's axis, nothing is changed and
            // the pager keeps the gesture.
            if (!canChildScroll(orientation, -1f) && !canChildScroll(orientation, 1f)) return;
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                initialX = ev.getX();
                initialY = ev.getY();
                // Parents are blocked at once on touch down so the pager cannot take the gesture
                // before its direction is known.
                getParent().requestDisallowInterceptTouchEvent(true);
            } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
                float dx = ev.getX() - initialX;
                float dy = ev.getY() - initialY;
                boolean isVpHorizontal = orientation == ViewPager2.ORIENTATION_HORIZONTAL;
                // Motion along the pager's axis counts half. For a horizontal pager with dx 30 and
                // dy 20, the weighted values are 15 and 20, so the gesture is treated as vertical.
                // Along-axis motion must also pass twice the slop.
                float dx1 = Math.abs(dx) * (isVpHorizontal ? 0.5f : 1f);
                float dy1 = Math.abs(dy) * (isVpHorizontal ? 1f : 0.5f);
                if (dx1 > touchSlop || dy1 > touchSlop) {
                    // A gesture across the pager's axis lets the parents intercept again.
                    if (isVpHorizontal == dy1 > dx1) {
                        getParent().requestDisallowInterceptTouchEvent(false);
                    } else {
                        // Along the axis, the child keeps the gesture only while it can still
                        // scroll that way; at its edge the pager takes over.
                        if (canChildScroll(orientation, isVpHorizontal ? dx : dy)) {
                            getParent().requestDisallowInterceptTouchEvent(true);
                        } else {
                            getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }
            }
        }
    }

    public NestedScrollableHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Scrolling the linked view to the same offsets keeps it aligned with this container.
        if (mView != null) {
            mView.scrollTo(l, t);
        }
    }

    public void setScrollView(View view) {
        mView = view;
    }
}
