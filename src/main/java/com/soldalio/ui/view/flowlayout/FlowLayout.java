/*
 * Measures and places the visible children row by row. A new row starts when a child's width
 * including margins would pass the row's room. onMeasure and onLayout use the same wrap rule, so
 * rows break at the same child in both passes. Children beyond the max line count add no size and
 * are laid out at zero size. The generate methods make sure every child has MarginLayoutParams.
 */
package com.soldalio.ui.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out left to right and starts a new row when the next child does not fit.
 * With a max line count, the rows after it are not shown.
 */
public class FlowLayout extends ViewGroup {

    /**
     * -1 or 0 means no row limit; only a positive value caps the rows.
     */
    private int mMaxLineCount = -1;

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setMaxLineCount(int maxLineCount) {
        mMaxLineCount = maxLineCount;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With no width limit, every child goes on one row.
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : widthSize - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0, lineHeight = 0, usedWidth = 0, usedHeight = 0, lines = 1;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            // measureChildWithMargins subtracts the padding and the child's margins from the
            // specs. Nothing is counted as used, so each child may take the whole row.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // lineWidth > 0 stops a child wider than the row from opening an empty row; such a
            // child sits alone and overflows. E.g. room 300 with children 200 and 150: 200 fits,
            // 200+150 passes 300, so 150 starts row 2.
            if (lineWidth > 0 && lineWidth + w > maxWidth) {
                // At the row limit the loop stops, so later children add no size. With limit 1,
                // only the first row is measured.
                if (mMaxLineCount > 0 && lines >= mMaxLineCount) break;
                usedWidth = Math.max(usedWidth, lineWidth);
                usedHeight += lineHeight;
                lineWidth = 0;
                lineHeight = 0;
                lines++;
            }
            lineWidth += w;
            lineHeight = Math.max(lineHeight, h);
        }
        // The widest of the closed rows and the last open row, plus padding.
        usedWidth = Math.max(usedWidth, lineWidth) + getPaddingLeft() + getPaddingRight();
        usedHeight += lineHeight + getPaddingTop() + getPaddingBottom();
        // An exact width is kept as given. Otherwise the widest row is requested, capped by an
        // at-most spec.
        setMeasuredDimension(widthMode == MeasureSpec.EXACTLY ? widthSize : resolveSize(usedWidth, widthMeasureSpec),
                resolveSize(usedHeight, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The row room in this view's own coordinates. It matches the inner width the measure pass
        // used when its spec was exact.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), lineHeight = 0, lines = 1;
        boolean hidden = false;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // Same wrap test as onMeasure; x past the left padding means the row is not empty.
            if (x > getPaddingLeft() && x + w > maxRight) {
                lines++;
                // Once set, hidden stays true, so every child after the limit row is hidden too.
                hidden |= mMaxLineCount > 0 && lines > mMaxLineCount;
                x = getPaddingLeft();
                y += lineHeight;
                lineHeight = 0;
            }
            if (hidden) {
                // A zero-size layout at the corner keeps hidden children from drawing without
                // changing their visibility.
                child.layout(0, 0, 0, 0);
                continue;
            }
            child.layout(x + lp.leftMargin, y + lp.topMargin,
                    x + lp.leftMargin + child.getMeasuredWidth(), y + lp.topMargin + child.getMeasuredHeight());
            x += w;
            lineHeight = Math.max(lineHeight, h);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        // Margins are copied when present; other params keep their width and height with zero
        // margins.
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // Params that fail this check are replaced through generateLayoutParams when a child is
        // added, so the MarginLayoutParams casts in measure and layout hold.
        return p instanceof MarginLayoutParams;
    }
}
