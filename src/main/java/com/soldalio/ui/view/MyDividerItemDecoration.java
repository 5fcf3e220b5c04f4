/*
 * Reserves space for a divider drawable after each item of a linear list and paints it there.
 * hasDivider decides for each child: with no drawable there is none anywhere, a child with no
 * adapter position gets none, and the last item gets one only when mShowLastDivider is set.
 * getItemOffsets reserves the drawable's intrinsic height below the item (vertical) or its width
 * to the right (horizontal), and onDraw paints the drawable inside that space.
 */
package com.soldalio.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Divider between the items of a list (below each item for a vertical list, right of it for a
 * horizontal one); after the last item only when showLastDivider is set.
 */
public class MyDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final int mOrientation;
    private final boolean mShowLastDivider;
    /**
     * Null until setDrawable is called; until then nothing is reserved or drawn.
     */
    private Drawable mDivider;
    /**
     * Reused by onDraw for every child instead of allocating a Rect per child per frame.
     */
    private final Rect mBounds = new Rect();

    public MyDividerItemDecoration(Context context, int orientation, boolean showLastDivider) {
        mOrientation = orientation;
        mShowLastDivider = showLastDivider;
    }

    public void setDrawable(Drawable drawable) {
        mDivider = drawable;
    }

    private boolean hasDivider(View child, RecyclerView parent) {
        if (mDivider == null) return false;
        int position = parent.getChildAdapterPosition(child);
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        // With 5 items and mShowLastDivider false, positions 0 to 3 get dividers and position 4
        // does not. NO_POSITION covers children being removed or not yet bound.
        return position != RecyclerView.NO_POSITION && (mShowLastDivider || position < count - 1);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!hasDivider(view, parent)) {
            outRect.set(0, 0, 0, 0);
        } else if (mOrientation == LinearLayout.VERTICAL) {
            outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, mDivider.getIntrinsicWidth(), 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(child, parent)) continue;
            parent.getDecoratedBoundsWithMargins(child, mBounds);
            if (mOrientation == LinearLayout.VERTICAL) {
                // The bounds include decorations and margins, so their bottom edge is the bottom
                // of the reserved divider space. Adding the translation makes the divider follow
                // items while they animate.
                int bottom = mBounds.bottom + Math.round(child.getTranslationY());
                // The divider spans the list's width inside its horizontal padding.
                mDivider.setBounds(parent.getPaddingLeft(), bottom - mDivider.getIntrinsicHeight(),
                        parent.getWidth() - parent.getPaddingRight(), bottom);
            } else {
                int right = mBounds.right + Math.round(child.getTranslationX());
                mDivider.setBounds(right - mDivider.getIntrinsicWidth(), parent.getPaddingTop(),
                        right, parent.getHeight() - parent.getPaddingBottom());
            }
            mDivider.draw(c);
        }
    }
}
