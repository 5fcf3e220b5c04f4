// Stand-in for PhotoView (not served here): written from the app's calls.
package com.github.chrisbanes.photoview;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView that fits its image in the centre and lets a person zoom (pinch, double tap) and
 * pan it, through the image matrix. A double-tap listener set by the app replaces the built-in
 * double-tap zoom and single-tap handling.
 */
public class PhotoView extends ImageView {
    private final Matrix baseMatrix = new Matrix();
    private final Matrix suppMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final float[] values = new float[9];
    private float minScale = 1f;
    private float mediumScale = 1.75f;
    private float maxScale = 3f;
    private boolean zoomable = true;
    private GestureDetector gestureDetector;
    private ScaleGestureDetector scaleDetector;
    private ValueAnimator animator;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        super.setScaleType(ScaleType.MATRIX);
        // Fling is not handled here, so a fast drag stops where the finger lifts, whereas
        // PhotoView carries the image on with a scroller.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (!zoomable) {
                    return false;
                }
                suppMatrix.postTranslate(-dx, -dy);
                applyMatrix();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (!zoomable) {
                    return false;
                }
                float scale = getScale();
                float target = scale < mediumScale ? mediumScale : scale < maxScale ? maxScale : minScale;
                setScale(target, e.getX(), e.getY(), true);
                return true;
            }
        });
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                float scale = getScale();
                if (!zoomable || Float.isNaN(factor) || Float.isInfinite(factor)) {
                    return false;
                }
                // A pinch is clamped to the minimum and maximum at once, whereas PhotoView lets it
                // overshoot and animates back into range when the fingers lift.
                float target = Math.max(minScale, Math.min(scale * factor, maxScale));
                suppMatrix.postScale(target / scale, target / scale, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getDrawable() == null) {
            return super.onTouchEvent(event);
        }
        // The parent is barred from intercepting whenever the image is zoomed, whereas PhotoView
        // gives the gesture back once a drag reaches the image edge, so a pager can still turn.
        if (getParent() != null && getScale() > minScale) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // Every touch is consumed, even with zoom off, and ImageView's own handling never runs, so
        // a click listener on the view never fires; PhotoView passes touches on when zoom is off
        // and reports single taps to its click listener.
        return true;
    }

    /** Replaces the built-in double-tap zoom and single-tap handling. */
    public void setOnDoubleTapListener(GestureDetector.OnDoubleTapListener listener) {
        gestureDetector.setOnDoubleTapListener(listener);
    }

    /** The zoom relative to the fitted image (1 = fitted). */
    public float getScale() {
        suppMatrix.getValues(values);
        return (float) Math.sqrt(values[Matrix.MSCALE_X] * values[Matrix.MSCALE_X]
                + values[Matrix.MSKEW_Y] * values[Matrix.MSKEW_Y]);
    }

    public void setScale(float scale) {
        setScale(scale, false);
    }

    public void setScale(float scale, boolean animate) {
        setScale(scale, getWidth() / 2f, getHeight() / 2f, animate);
    }

    /** Zooms to scale (clamped to the minimum and maximum) around the focal point, in view pixels. */
    public void setScale(float scale, final float focalX, final float focalY, boolean animate) {
        // Out-of-range scales are clamped here, whereas PhotoView throws IllegalArgumentException.
        final float target = Math.max(minScale, Math.min(scale, maxScale));
        if (animator != null) {
            animator.cancel();
        }
        if (!animate) {
            float current = getScale();
            suppMatrix.postScale(target / current, target / current, focalX, focalY);
            applyMatrix();
            return;
        }
        animator = ValueAnimator.ofFloat(getScale(), target);
        animator.setDuration(200);
        animator.addUpdateListener(a -> {
            float next = (float) a.getAnimatedValue();
            float current = getScale();
            suppMatrix.postScale(next / current, next / current, focalX, focalY);
            applyMatrix();
        });
        animator.start();
    }

    public float getMinimumScale() {
        return minScale;
    }

    public float getMediumScale() {
        return mediumScale;
    }

    public float getMaximumScale() {
        return maxScale;
    }

    /** Must stay below the medium scale. */
    public void setMinimumScale(float minimumScale) {
        checkScales(minimumScale, mediumScale, maxScale);
        minScale = minimumScale;
    }

    public void setMediumScale(float mediumScale) {
        checkScales(minScale, mediumScale, maxScale);
        this.mediumScale = mediumScale;
    }

    /** Must stay above the medium scale. */
    public void setMaximumScale(float maximumScale) {
        checkScales(minScale, mediumScale, maximumScale);
        maxScale = maximumScale;
    }

    public void setZoomable(boolean zoomable) {
        this.zoomable = zoomable;
        if (!zoomable) {
            suppMatrix.reset();
            applyMatrix();
        }
    }

    public boolean isZoomable() {
        return zoomable;
    }

    /**
     * The type is ignored and the image is always centre-fitted, whereas PhotoView fits by the
     * given type and throws for MATRIX.
     */
    @Override
    public void setScaleType(ScaleType scaleType) {
        // The image is always placed through the matrix.
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        resetMatrix();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        resetMatrix();
    }

    @Override
    public void setImageURI(android.net.Uri uri) {
        super.setImageURI(uri);
        resetMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetMatrix();
    }

    private static void checkScales(float min, float mid, float max) {
        if (min >= mid || mid >= max) {
            throw new IllegalArgumentException("Scales must be minimum < medium < maximum");
        }
    }

    /** Fits the image in the centre and drops any zoom. */
    private void resetMatrix() {
        if (suppMatrix == null) {
            return; // called from the super constructor
        }
        suppMatrix.reset();
        baseMatrix.reset();
        Drawable d = getDrawable();
        int vw = getWidth() - getPaddingLeft() - getPaddingRight();
        int vh = getHeight() - getPaddingTop() - getPaddingBottom();
        if (d != null && vw > 0 && vh > 0 && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            baseMatrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                    new RectF(0, 0, vw, vh), Matrix.ScaleToFit.CENTER);
        }
        applyMatrix();
    }

    /** Keeps the image from leaving gaps at an edge it covers, centres it where it doesn't. */
    private void applyMatrix() {
        Drawable d = getDrawable();
        if (d != null) {
            RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            drawMatrix.set(baseMatrix);
            drawMatrix.postConcat(suppMatrix);
            drawMatrix.mapRect(rect);
            float vw = getWidth() - getPaddingLeft() - getPaddingRight();
            float vh = getHeight() - getPaddingTop() - getPaddingBottom();
            suppMatrix.postTranslate(fix(rect.left, rect.right, vw), fix(rect.top, rect.bottom, vh));
        }
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        setImageMatrix(drawMatrix);
    }

    private static float fix(float start, float end, float size) {
        float length = end - start;
        if (length <= size) {
            return (size - length) / 2f - start;
        }
        if (start > 0) {
            return -start;
        }
        if (end < size) {
            return size - end;
        }
        return 0;
    }
}
