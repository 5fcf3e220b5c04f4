/*
 * Outlines every visible child of a RecyclerView and marks checked children with a highlight
 * border and a filled corner triangle. The checked state is read from each child's view tag, which
 * must hold a Boolean when set. Both passes run in onDraw after the list's own drawing and reuse
 * one paint, whose colour and style are reset for each pass.
 */
package com.soldalio.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.soldalio.R;
import com.soldalio.utils.L;
import com.soldalio.utils.Utils;

/**
 * 带有默认样式和选中样式的 RecyclerView
 */
public class CheckedRecyclerView extends RecyclerView {

    private static String TAG = "CheckedRecyclerView";
    private int colorNormal;
    private int colorChecked;
    private Paint rectPaint;

    public CheckedRecyclerView(Context context) {
        super(context);
        init();
    }

    public CheckedRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CheckedRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        colorChecked = Utils.getColor(R.color.colorThemeHighted);
        colorNormal = Utils.getColor(R.color.colorActivityBase);
        initRectPaint();
    }

    private void initRectPaint() {
        rectPaint = new Paint();
        rectPaint.setColor(colorNormal);
        rectPaint.setStrokeWidth(3);
        rectPaint.setDither(true);
        rectPaint.setAntiAlias(true);
        rectPaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int childCount = getChildCount();
        // Style and colour are reset here because the checked pass below leaves the paint filled
        // and in the highlight colour.
        rectPaint.setStyle(Paint.Style.STROKE);
        rectPaint.setColor(colorNormal);
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            Rect rect = new Rect();
            // The hit rect gives the child's bounds in this view's coordinates, so the border
            // follows the child's scrolled position.
            childView.getHitRect(rect);
            canvas.drawRect(rect, rectPaint);
        }
        rectPaint.setColor(colorChecked);
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            boolean isChecked = false;
            // A non-null tag is cast to boolean, so a tag of any other type throws
            // ClassCastException. A missing tag means unchecked.
            if (childView.getTag() != null) {
                isChecked = (boolean) childView.getTag();
                L.debug(TAG + "---isChecked:" + isChecked);
            } else {
                isChecked = false;
            }
            if (isChecked){
                Rect rect = new Rect();
                childView.getHitRect(rect);
                rectPaint.setStyle(Paint.Style.STROKE);
                canvas.drawRect(rect,rectPaint);
                rectPaint.setStyle(Paint.Style.FILL);
                // The triangle has two 30-pixel legs meeting 5 pixels inside the top-right corner.
                // For example, with right 200 and top 0 its points are (195,5), (165,5) and
                // (195,35).
                Path path = new Path();
                path.moveTo(rect.right - 5 ,rect.top + 5);
                path.lineTo(rect.right - 35 ,rect.top + 5);
                path.lineTo(rect.right - 5, rect.top + 35);
                canvas.drawPath(path, rectPaint);
            }
        }
    }
}
