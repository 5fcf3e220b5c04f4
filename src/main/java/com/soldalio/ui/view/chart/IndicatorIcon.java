/*
 * Draws a legend mark whose shape depends on flags set through setters, and each setter repaints.
 * It asks for a 10 dp square, or twice that width for a line mark. Drawing then scales the shape
 * to whatever size the layout gives.
 */
package com.soldalio.ui.view.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The colour mark of a chart legend entry: for a line series a short line with a dot in the
 * middle (a hollow dot when stroke is set), otherwise a small filled square, inset a little
 * unless rect padding is turned off.
 */
public class IndicatorIcon extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mColor = Color.GRAY;
    private boolean isLine;
    private boolean isStroke;
    private boolean enableRectPadding = true;

    public IndicatorIcon(Context context) {
        super(context);
    }

    public IndicatorIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColor(int color) {
        mColor = color;
        invalidate();
    }

    public void setLine(boolean line) {
        isLine = line;
        invalidate();
    }

    public void setStroke(boolean stroke) {
        isStroke = stroke;
        invalidate();
    }

    public void setEnableRectPadding(boolean enableRectPadding) {
        this.enableRectPadding = enableRectPadding;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 10 dp in pixels. At density 2 this is 20 px, so a line mark asks for 40 by 20.
        int size = (int) (10 * getResources().getDisplayMetrics().density);
        // An exact parent size replaces this wish, and an at-most size caps it.
        setMeasuredDimension(resolveSize(isLine ? size * 2 : size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight();
        float density = getResources().getDisplayMetrics().density;
        mPaint.setColor(mColor);
        if (isLine) {
            // The dot radius is a quarter of the shorter side, e.g. 5 px for a 40 by 20 view.
            float radius = Math.min(w, h) / 4;
            mPaint.setStyle(Paint.Style.FILL);
            // drawLine uses the stroke width whatever the style, so FILL still gives a 1.5 dp
            // line.
            mPaint.setStrokeWidth(1.5f * density);
            canvas.drawLine(0, h / 2, w, h / 2, mPaint);
            canvas.drawCircle(w / 2, h / 2, radius, mPaint);
            if (isStroke) {
                // The hollow look is a white inner dot of half the radius painted over the
                // coloured one, so it reads as hollow on a white background.
                mPaint.setColor(Color.WHITE);
                canvas.drawCircle(w / 2, h / 2, radius / 2, mPaint);
            }
        } else {
            float side = Math.min(w, h);
            // The square is centred on the shorter side. E.g. a 20 px side with padding loses 4 px
            // on each edge, leaving a 12 px square.
            float pad = enableRectPadding ? side / 5 : 0;
            float left = (w - side) / 2 + pad, top = (h - side) / 2 + pad;
            mPaint.setStyle(Paint.Style.FILL);
            canvas.drawRect(left, top, left + side - 2 * pad, top + side - 2 * pad, mPaint);
        }
    }
}
