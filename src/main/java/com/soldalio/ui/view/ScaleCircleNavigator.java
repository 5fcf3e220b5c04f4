/*
 * Keeps a row of page dots in step with a pager through the IPagerNavigator callbacks.
 * onPageScrolled and onPageSelected record the current page and scroll offset, and onDraw turns
 * them into each dot's radius and colour through selectedFraction. Measured size depends on
 * mCircleCount, the max radius and the spacing. setCircleCount neither remeasures nor redraws, so
 * a new count is applied by notifyDataSetChanged.
 */
package com.soldalio.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;

/**
 * Page dots for a MagicIndicator: one circle per page, in a centred row. The current page's dot
 * has the max radius and the selected colour, the others the min radius and the normal colour;
 * while the pager scrolls the two dots involved change size and colour in step with the offset.
 */
public class ScaleCircleNavigator extends View implements IPagerNavigator {

    private int mCircleCount;
    private int mMinRadius;
    private int mMaxRadius;
    private int mCircleSpacing;
    private int mNormalCircleColor = Color.LTGRAY;
    private int mSelectedCircleColor = Color.GRAY;
    /**
     * The page at the left side of a scroll, or the selected page when the pager is still.
     */
    private int mCurrentIndex;
    /**
     * How far, from 0 to 1, the pager has moved from mCurrentIndex towards the next page.
     */
    private float mPositionOffset;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ScaleCircleNavigator(Context context) {
        super(context);
        // Defaults are scaled by density: radii of 3dp and 4dp with 8dp between dots. At density 2
        // this gives 6, 8 and 16 pixels.
        float density = context.getResources().getDisplayMetrics().density;
        mMinRadius = (int) (3 * density);
        mMaxRadius = (int) (4 * density);
        mCircleSpacing = (int) (8 * density);
    }

    public void setCircleCount(int count) {
        mCircleCount = count;
    }

    public int getmCircleCount() {
        return mCircleCount;
    }

    public void setMinRadius(int minRadius) {
        mMinRadius = minRadius;
        invalidate();
    }

    public void setMaxRadius(int maxRadius) {
        mMaxRadius = maxRadius;
        invalidate();
    }

    public void setCircleSpacing(int circleSpacing) {
        mCircleSpacing = circleSpacing;
        invalidate();
    }

    public void setNormalCircleColor(int color) {
        mNormalCircleColor = color;
        invalidate();
    }

    public void setSelectedCircleColor(int color) {
        mSelectedCircleColor = color;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Every dot gets a slot as wide as the max-radius circle. For example, 3 dots with radius
        // 8 and spacing 16 need 3*16 + 2*16 = 80 px plus padding; zero dots need just the padding.
        int width = mCircleCount * mMaxRadius * 2 + Math.max(mCircleCount - 1, 0) * mCircleSpacing
                + getPaddingLeft() + getPaddingRight();
        int height = mMaxRadius * 2 + getPaddingTop() + getPaddingBottom();
        // resolveSize keeps the wanted size unless the parent's measure spec limits or fixes it.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    /** How far dot i is selected: 1 for the current page, falling to 0 as the pager leaves it. */
    private float selectedFraction(int i) {
        if (i == mCurrentIndex) return 1 - mPositionOffset;
        // On page 2 at offset 0.3, dot 2 is 0.7 selected, dot 3 is 0.3 selected, and every other
        // dot is 0.
        if (i == mCurrentIndex + 1) return mPositionOffset;
        return 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int rowWidth = mCircleCount * mMaxRadius * 2 + Math.max(mCircleCount - 1, 0) * mCircleSpacing;
        // Starts at the centre of the first dot of a row centred on the view's width.
        float x = (getWidth() - rowWidth) / 2f + mMaxRadius;
        float y = getHeight() / 2f;
        for (int i = 0; i < mCircleCount; i++) {
            float f = selectedFraction(i);
            // The radius grows linearly with f, but the colour switches at halfway. With radii 6
            // and 8, f 0.3 draws radius 6.6 in the normal colour.
            mPaint.setColor(f >= 0.5f ? mSelectedCircleColor : mNormalCircleColor);
            canvas.drawCircle(x, y, mMinRadius + (mMaxRadius - mMinRadius) * f, mPaint);
            // Dots advance by a full slot whatever radius they were drawn at, so their centres
            // never move while they scale.
            x += mMaxRadius * 2 + mCircleSpacing;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mCurrentIndex = position;
        mPositionOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        mCurrentIndex = position;
        // The offset is cleared so the selected dot is drawn at full size even if no scroll
        // callback follows.
        mPositionOffset = 0;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onAttachToMagicIndicator() {
    }

    @Override
    public void onDetachFromMagicIndicator() {
    }

    @Override
    public void notifyDataSetChanged() {
        // Keeps the current page inside the new count: index 5 with 3 dots becomes 2, and it
        // becomes 0 when there are no dots.
        if (mCurrentIndex >= mCircleCount) {
            mCurrentIndex = Math.max(mCircleCount - 1, 0);
            mPositionOffset = 0;
        }
        // requestLayout is needed because the count changes the measured width.
        requestLayout();
        invalidate();
    }
}
