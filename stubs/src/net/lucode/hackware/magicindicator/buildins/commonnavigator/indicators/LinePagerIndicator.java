// Stand-in for MagicIndicator (net.lucode.hackware, not served here): written from the app's calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A (optionally rounded) line along the bottom edge under the current title; while the pager
 * scrolls it slides and stretches from one title to the next.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {

    /** The line spans the whole title view. */
    public static final int MODE_MATCH_EDGE = 0;
    /** The line spans the title's text. */
    public static final int MODE_WRAP_CONTENT = 1;
    /** The line has a fixed width, centred under the title. */
    public static final int MODE_EXACTLY = 2;

    private static final int SCROLL_STATE_IDLE = 0;

    private int mMode = MODE_MATCH_EDGE;
    private float mLineHeight;
    /**
     * No setLineWidth here, unlike the library, so MODE_EXACTLY lines stay 10 dp wide.
     */
    private float mLineWidth;
    private float mRoundRadius;
    private List<Integer> mColors = new ArrayList<>();

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mLineRect = new RectF();
    private List<PositionData> mPositions = new ArrayList<>();
    private int mPosition;
    private float mOffset;
    private int mScrollState = SCROLL_STATE_IDLE;

    public LinePagerIndicator(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        mLineHeight = 3 * density;
        mLineWidth = 10 * density;
        mPaint.setStyle(Paint.Style.FILL);
    }

    public void setMode(int mode) {
        if (mode != MODE_MATCH_EDGE && mode != MODE_WRAP_CONTENT && mode != MODE_EXACTLY) {
            throw new IllegalArgumentException("mode " + mode + " not supported.");
        }
        mMode = mode;
        update();
    }

    public void setLineHeight(float lineHeight) {
        mLineHeight = lineHeight;
        update();
    }

    public void setRoundRadius(float roundRadius) {
        mRoundRadius = roundRadius;
        invalidate();
    }

    /** Colour per title (cycled when fewer than titles); blended while scrolling. */
    public void setColors(Integer... colors) {
        // A null array gives no colours here; the library passes it straight to Arrays.asList,
        // which throws.
        mColors = colors == null ? new ArrayList<Integer>() : new ArrayList<>(Arrays.asList(colors));
        update();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mPosition = position;
        mOffset = positionOffset;
        update();
    }

    @Override
    public void onPageSelected(int position) {
        // The library's onPageSelected does nothing and leaves the line where the last
        // onPageScrolled put it; this stub jumps to the title when no scroll is running.
        if (mScrollState == SCROLL_STATE_IDLE) {
            // No scroll will follow (direct selection): jump to the title.
            mPosition = position;
            mOffset = 0f;
            update();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        mScrollState = state;
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        mPositions = dataList == null ? new ArrayList<PositionData>() : dataList;
        // Redrawn at once here; the library only stores the list and moves the line on the next
        // onPageScrolled.
        update();
    }

    private void update() {
        int count = mPositions.size();
        if (count == 0) {
            mLineRect.setEmpty();
            invalidate();
            return;
        }
        int current = Math.max(0, Math.min(mPosition, count - 1));
        int next = Math.min(current + 1, count - 1);
        float f = mPosition >= count ? 0f : Math.max(0f, Math.min(1f, mOffset));

        PositionData a = mPositions.get(current);
        PositionData b = mPositions.get(next);
        float left = edgeLeft(a) + (edgeLeft(b) - edgeLeft(a)) * f;
        float right = edgeRight(a) + (edgeRight(b) - edgeRight(a)) * f;
        float bottom = getHeight();
        mLineRect.set(left, bottom - mLineHeight, right, bottom);

        if (!mColors.isEmpty()) {
            int from = mColors.get(current % mColors.size());
            int to = mColors.get(next % mColors.size());
            mPaint.setColor(blend(from, to, f));
        }
        invalidate();
    }

    private float edgeLeft(PositionData p) {
        switch (mMode) {
            case MODE_WRAP_CONTENT:
                return p.mContentLeft;
            case MODE_EXACTLY:
                return p.mLeft + (p.width() - mLineWidth) / 2f;
            default:
                return p.mLeft;
        }
    }

    private float edgeRight(PositionData p) {
        switch (mMode) {
            case MODE_WRAP_CONTENT:
                return p.mContentRight;
            case MODE_EXACTLY:
                return p.mLeft + (p.width() + mLineWidth) / 2f;
            default:
                return p.mRight;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        update();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mLineRect.isEmpty()) {
            return;
        }
        canvas.drawRoundRect(mLineRect, mRoundRadius, mRoundRadius, mPaint);
    }

    private static int blend(int from, int to, float fraction) {
        int a = (int) (((from >>> 24) & 0xff) + (((to >>> 24) & 0xff) - ((from >>> 24) & 0xff)) * fraction);
        int r = (int) (((from >> 16) & 0xff) + (((to >> 16) & 0xff) - ((from >> 16) & 0xff)) * fraction);
        int g = (int) (((from >> 8) & 0xff) + (((to >> 8) & 0xff) - ((from >> 8) & 0xff)) * fraction);
        int b = (int) ((from & 0xff) + ((to & 0xff) - (from & 0xff)) * fraction);
        return (a << 24) | (r << 16) | (g << 8) | b;
    }
}
