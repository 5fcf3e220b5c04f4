/*
 * A TextView whose compound drawables all get one size from XML attributes instead of their own
 * intrinsic sizes. The constructor reads up to four drawables plus a width and height, bounds each
 * drawable to that size and installs them. The setters load a single drawable by resource id at
 * the same size and show it alone, clearing the other three sides.
 */
package com.soldalio.ui.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.soldalio.R;

public class DrawableTextView extends AppCompatTextView {

    private Drawable drawableLeft = null;
    private Drawable drawableTop = null;
    private Drawable drawableRight = null;
    private Drawable drawableBottom = null;
    /**
     * Both sizes stay 0 when their attributes are absent, which gives every drawable empty bounds.
     */
    private int drawableWidth;
    private int drawableHeight;

    public DrawableTextView(Context context) {
        this(context, null);
    }

    public DrawableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.DrawableTextView);
        // Only attributes actually present in the XML are visited, and each index picks the field
        // that receives its value.
        int indexCount = typedArray.getIndexCount();
        for (int i = 0; i < indexCount; i++) {
            int attr = typedArray.getIndex(i);
            if (attr == 3) {
                drawableRight = typedArray.getDrawable(attr);

            } else if (attr == 1) {
                drawableLeft = typedArray.getDrawable(attr);
            } else if (attr == 4) {
                drawableTop = typedArray.getDrawable(attr);
            } else if (attr == 0) {
                drawableBottom = typedArray.getDrawable(attr);
            } else if (attr == 5) {
                drawableWidth = typedArray.getDimensionPixelSize(attr, 0);
            } else if (attr == 2) {
                drawableHeight = typedArray.getDimensionPixelSize(attr, 0);
            }
        }
        if (drawableLeft != null) {
            // setCompoundDrawables uses these bounds as given, so each drawable must be bounded
            // before it is installed.
            drawableLeft.setBounds(0, 0, drawableWidth, drawableHeight);
        }
        if (drawableRight != null) {
            drawableRight.setBounds(0, 0, drawableWidth, drawableHeight);
        }
        if (drawableTop != null) {
            drawableTop.setBounds(0, 0, drawableWidth, drawableHeight);
        }
        if (drawableBottom != null) {
            drawableBottom.setBounds(0, 0, drawableWidth, drawableHeight);
        }
        setCompoundDrawables(drawableLeft, drawableTop, drawableRight,
                drawableBottom);
    }

    /**
     * A null id removes all four drawables, not only the left one. A missing resource leaves the
     * current drawables as they were.
     */
    public void setDrawableLeft(Integer id) {
        if (id == null) {
            this.setCompoundDrawables(null, null, null, null);
            return;
        }
        try {
            drawableLeft = getResources().getDrawable(id);
        } catch (Resources.NotFoundException r) {
            r.printStackTrace();
            return;
        }
        drawableLeft.setBounds(0, 0, drawableWidth, drawableHeight);
        // Passing null for the other sides hides any top, right or bottom drawable shown earlier,
        // though their fields keep the old objects.
        setCompoundDrawables(drawableLeft, null, null, null);
    }

    public void setDrawableTop(Integer id) {
        if (id == null) {
            this.setCompoundDrawables(null, null, null, null);
            return;
        }
        try {
            drawableTop = getResources().getDrawable(id);
        } catch (Resources.NotFoundException r) {
            r.printStackTrace();
            return;
        }
        drawableTop.setBounds(0, 0, drawableWidth, drawableHeight);
        // Only the top drawable is shown. A left drawable set earlier is hidden but stays in its
        // field.
        setCompoundDrawables(null, drawableTop, null, null);
    }

    public void setDrawableRight(Integer id) {
        if (id == null) {
            this.setCompoundDrawables(null, null, null, null);
            return;
        }
        try {
            drawableRight = getResources().getDrawable(id);
        } catch (Resources.NotFoundException r) {
            r.printStackTrace();
            return;
        }
        drawableRight.setBounds(0, 0, drawableWidth, drawableHeight);
        // Only the right drawable is shown, at the same shared width and height as the others.
        setCompoundDrawables(null, null, drawableRight, null);
    }
}
