/*
 * Draws a dial-style gauge: a background arc with 51 tick marks and value labels, a progress arc
 * swept clockwise from the arc's start, an optional knob-and-needle indicator and optional centred
 * value text. The constructors read sizes, colours, sweep and progress once from styled
 * attributes, then initPaint builds the paints from those values, so attributes must be read
 * first. onMeasure derives the radius and two concentric rectangles centred on the origin. onDraw
 * moves the origin to the dial centre inside drawBg, and every later drawing uses that origin.
 * setProgress starts a ValueAnimator that changes the drawn sweep and redraws on each frame.
 */
package com.soldalio.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.soldalio.R;

import java.text.DecimalFormat;

public class MyProgressClock extends View {
    /**
     * Radius used before measurement, in dp; initAttrs multiplies it by density, and onMeasure
     * keeps it only when neither dimension is EXACTLY.
     */
    private final static int DEFAULT_RADIUS_DIAL = 128;
    private final static int DEFAULT_STROKE_WIDTH = 8; // dp
    private final static int DEFAULT_DIAL_COLOR = Color.parseColor("#008EFF");
    private final static int DEFAULT_TEXT_SIZE = 11;
    private final static int DEFAULT_PROGERSS_TEXT_SIZE = 15;

    /**
     * System display density, used to turn the dp defaults and the 20dp mark inset into pixels.
     */
    private float density = Resources.getSystem().getDisplayMetrics().density;

    /**
     * 控件半径
     */
    private int mRadius;
    /**
     * 进度条宽度
     */
    private int widthArcBg;
    /**
     * 调节极板宽度
     */
    private int widthArc;
    /**
     * 刻度尺颜色（内）
     */
    private int colorDialBg;
    /**
     * 刻度尺颜色 外边界
     */
    private int colorDialBgStroke;
    /**
     * 刻度线颜色
     */
    private int colorTickMarkLine;
    /**
     * 进度条颜色
     */
    private int colorProgress;


    /**
     * 渐变色开始颜色
     */
    private int colorGradientStart;

    /**
     * 渐变色结束颜色
     */
    private int colorGradientEnd;

    /**
     * 最大进度值
     */
    private float maxProgress;
    /**
     * 当前进度值
     */
    private float mCurrProgress = 0;
    /**
     * 起始角度
     */
    private float startAngle;
    /**
     * 总角度
     */
    private float totalAngle;
    /**
     * 当前进度角度
     */
    private float currAngle = 0;

    /**
     * 上一个进度角度
     */
    private float lastAngle = 0;

    /**
     * Sweep actually drawn for the progress arc and the indicator; the animator moves it toward
     * the target angle, rounded to two decimals on each frame.
     */
    private float currAnmiAngle = 0;


    /**
     * 画布初始旋转角度
     */
    private float canvasInitRoateAngle;


    /**
     * 中心圆点半径
     */
    private float centerCircleRadius = density * 8;

    /**
     * 动画执行时间
     */
    private long animPlayTime = 300;

    /**
     * 均值刻度值，是否位于刻度之外
     */
    private boolean isMarkOutside = false;

    /**
     * 是否展示进度条边框
     */
    private boolean isShowProgressStroke = false;
    /**
     * 是否展示指针图标
     */
    private boolean isShowIndicator = false;
    /**
     * 是否展示中心的当前进度
     */
    private boolean isShowCenterProgress = false;

    /**
     * 中心进度文本字体颜色
     */
    private int centerTextColor;
    /**
     * 中心进度文本字体大小
     */
    private int centerTextSize;
    /**
     * 刻度盘刻度文字的颜色
     */
    private int markColorText;
    /**
     * 刻度盘刻度文字的尺寸
     */
    private int markTextSize;

    /**
     * 刻度盘刻度文字的间隔
     */
    private int markTextInterval = 10;

    /**
     * 画笔对象
     */
    private Paint progressPaint;
    private Paint progressTextPaint;
    private Paint arcBgPaint;
    private Paint markTextPaint;
    /**
     * Captured once in initPaint from the mark text size and used to centre each label vertically
     * on its tick.
     */
    private Paint.FontMetrics markFontMetrics;
    /**
     * 画圆对象
     */
    private RectF mProgressRect;
    /**
     * 刻度尺圆对象
     */
    private RectF mMarkRect;

    /**
     * 画布的宽度和高度
     */
    private int canvasWidth, canvasHeight;

    /**
     * 指针路径
     */
    private Path pointerPath;

    /**
     * 指针画笔对象
     */
    private Paint indicatorPaint;

    private Bitmap mIndicatorBitmap;
    private Drawable mIndicatorDrawable;

    /**
     * Start and sweep of the inner background arc, recomputed on every draw; with the border
     * shown, the start moves 0.5 degrees and the sweep shrinks by 1, so the border colour frames
     * both ends.
     */
    private float realProgressStartAngle;
    private float realProgressEndAngle;

    /**
     * Formats tick labels with up to two decimals using the locale's default pattern, unlike the
     * static formatter in getFormatFloatStr, which turns grouping off.
     */
    private DecimalFormat mFloatFormat;
    /**
     * Shared by every instance and created lazily on the first call to getFormatFloatStr.
     */
    private static DecimalFormat mDecimalFormat;

    /**
     * Every constructor reads attributes before building paints, because initPaint copies the
     * sizes and colours that initAttrs sets.
     */
    public MyProgressClock(Context context) {
        super(context);
        initAttrs(context, null);
        initPaint();
    }

    public MyProgressClock(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
        initPaint();
    }

    public MyProgressClock(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
        initPaint();
    }

    public MyProgressClock(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttrs(context, attrs);
        initPaint();
    }


    /**
     * 设置进度
     *
     * @param process 进度值
     */
    public void setProgress(float process) {
        // A value above the maximum raises the maximum to it, so the angle never passes
        // totalAngle; e.g. with max 100 and 180 degrees, progress 50 gives 90, while progress 150
        // makes max 150 and gives 180.
        mCurrProgress = process;
        if (mCurrProgress > maxProgress) {
            maxProgress = mCurrProgress;
        }

        currAngle = totalAngle * mCurrProgress / maxProgress;
        animateToDegree(currAngle);
    }

    /**
     * 设置最大进度
     */
    public void setMaxProgress(float process) {
        // Only recomputes the target angle and does not animate or redraw; tick labels pick up the
        // new maximum on the next redraw, and the drawn sweep changes only after setProgress.
        maxProgress = process;
        currAngle = totalAngle * mCurrProgress / maxProgress;
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // The radius comes from the smaller exact dimension minus its padding; e.g. exactly 300 by
        // 400 px with 10 px padding on each side gives (300 - 20) / 2 = 140.
        if (widthMode == MeasureSpec.EXACTLY) {
            if (heightMode == MeasureSpec.EXACTLY) {
                if (widthSize <= heightSize) {
                    mRadius = (widthSize - getPaddingLeft() - getPaddingRight()) / 2;
                } else {
                    mRadius = (heightSize - getPaddingTop() - getPaddingBottom()) / 2;
                }
            } else {
                mRadius = (widthSize - getPaddingLeft() - getPaddingRight()) / 2;
            }
        } else {
            // When the width is not exact, the width becomes the diameter plus horizontal padding,
            // capped under AT_MOST; it uses the height-derived radius when the height is exact, or
            // else the attribute radius.
            int expect;
            if (heightMode == MeasureSpec.EXACTLY) {
                mRadius = (heightSize - getPaddingTop() - getPaddingBottom()) / 2;
            }
            expect = mRadius * 2 + getPaddingLeft() + getPaddingRight();

            if (widthMode == MeasureSpec.AT_MOST) {
                expect = Math.min(expect, widthSize);
            }

            widthSize = expect;
        }

        if (heightMode == MeasureSpec.EXACTLY) {
            if (widthMode == MeasureSpec.EXACTLY) {
                if (widthSize <= heightSize) {
                    mRadius = (widthSize - getPaddingLeft() - getPaddingRight()) / 2;
                } else {
                    mRadius = (heightSize - getPaddingTop() - getPaddingBottom()) / 2;
                }
            } else {
                mRadius = (heightSize - getPaddingTop() - getPaddingBottom()) / 2;
            }
        } else {
            int expect;

            // 计算弧形的高度
            double sinResult = mRadius * Math.sin(Math.toRadians(-canvasInitRoateAngle));
            // The height covers the top half plus however far the arc ends drop below the centre:
            // at 270 degrees the init rotation is -45, so the drop is R·sin 45° ≈ 0.71R; sweeps
            // under 180 give a negative sine and add only the hub radius, while exactly 180 adds
            // nothing.
            double bottomExpandHeight = sinResult < 0 ? centerCircleRadius : sinResult;

            expect = (int) (mRadius + bottomExpandHeight
                    + getPaddingTop() + getPaddingBottom());
            if (heightMode == MeasureSpec.AT_MOST) {
                expect = Math.min(expect, heightSize);
            }

            heightSize = expect;
        }

        setMeasuredDimension(widthSize, heightSize);
        if (isMarkOutside) {
            // With labels outside, the tick circle sits 20dp inside the edge to leave room for the
            // labels, and the progress stroke is centred half a stroke inside it; both rectangles
            // are centred on the origin because drawing happens after drawBg moves the origin to
            // the dial centre.
            int mMarkRectRadius = (int) ((mRadius - 20 * density));

            if (mMarkRect == null) {
                mMarkRect = new RectF(-mMarkRectRadius, -mMarkRectRadius, mMarkRectRadius, mMarkRectRadius);
            } else {
                mMarkRect.set(-mMarkRectRadius, -mMarkRectRadius, mMarkRectRadius, mMarkRectRadius);
            }

            if (mProgressRect == null) {
                mProgressRect = new RectF(mMarkRect.left + (widthArcBg / 2), mMarkRect.top + (widthArcBg / 2),
                        mMarkRect.right - (widthArcBg / 2), mMarkRect.bottom - (widthArcBg / 2));
            } else {
                mProgressRect.set(mMarkRect.left + (widthArcBg / 2), mMarkRect.top + (widthArcBg / 2),
                        mMarkRect.right - (widthArcBg / 2), mMarkRect.bottom - (widthArcBg / 2));
            }

        } else {
            // With labels inside, the progress stroke's outer edge touches the radius, and the
            // tick circle sits 1.5 stroke widths inside the progress circle.
            int mProgressRectRadius = mRadius - widthArcBg / 2;
            if (mProgressRect == null) {
                mProgressRect = new RectF(-mProgressRectRadius, -mProgressRectRadius,
                        mProgressRectRadius, mProgressRectRadius);
            } else {
                mProgressRect.set(-mProgressRectRadius, -mProgressRectRadius,
                        mProgressRectRadius, mProgressRectRadius);
            }

            if (mMarkRect == null) {
                mMarkRect = new RectF(mProgressRect.left + widthArcBg * 1.5f,
                        mProgressRect.top + widthArcBg * 1.5f,
                        mProgressRect.right - widthArcBg * 1.5f,
                        mProgressRect.bottom - widthArcBg * 1.5f);
            } else {
                mMarkRect.set(mProgressRect.left + widthArcBg * 1.5f,
                        mProgressRect.top + widthArcBg * 1.5f,
                        mProgressRect.right - widthArcBg * 1.5f,
                        mProgressRect.bottom - widthArcBg * 1.5f);
            }
        }


    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvasWidth = canvas.getWidth();
        canvasHeight = canvas.getHeight();

        super.onDraw(canvas);

        // 先绘制静态物体
        drawBg(canvas);

        // The progress arc starts at the same offset as the inner background arc so it lines up
        // inside the border; the drawn sweep comes from currAnmiAngle, not currAngle.
        realProgressStartAngle = startAngle;
        realProgressEndAngle = totalAngle;

        if (isShowProgressStroke) {
            realProgressStartAngle += 0.5f;
            realProgressEndAngle -= 1;
        }

        // Drawn after drawBg, so it lands on top of the background and, under SRC_ATOP, only over
        // pixels already painted.
        canvas.drawArc(mProgressRect, realProgressStartAngle, currAnmiAngle, false, progressPaint);
        drawIndicator(canvas);

        if (isShowCenterProgress) {
            String progressValueStr = getFormatFloatStr(mCurrProgress);
            // The text is centred horizontally on the dial centre, with its baseline on the centre
            // line.
            canvas.drawText(progressValueStr,
                    0 - progressTextPaint.measureText(progressValueStr) / 2, 0, progressTextPaint);
        }
    }

    /*
        绘制指针图标
    */
    private void drawIndicator(Canvas canvas) {
        if (!isShowIndicator) {
            return;
        }

        canvas.save();
        // Rotating by the init angle points the negative x axis at the arc start, and adding the
        // drawn sweep moves it to the progress end; e.g. 270 degrees total with a sweep of 135
        // gives 90, which points straight up.
        canvas.rotate(currAnmiAngle + canvasInitRoateAngle, 0, 0);

        //指针处的圆型背景
        indicatorPaint.setColor(Color.WHITE);
        // mProgressRect.left is minus the progress radius, so the knob sits on the arc's centre
        // line; this white disc, 5 px wider than half the stroke, forms a halo under the coloured
        // knob.
        canvas.drawCircle(mProgressRect.left, 0, widthArcBg / 2 + 5, indicatorPaint);

        indicatorPaint.setColor(colorProgress);
        canvas.drawCircle(mProgressRect.left, 0, widthArcBg / 2, indicatorPaint);

        // 绘制指针
        indicatorPaint.setColor(Color.parseColor("#2EA5FE"));

        // The needle reaches a third of the tick circle's diameter from the centre, and its base
        // is as wide as the hub.
        float pointerLengthLeftX = mMarkRect.width() / 3;
        // 清空一下
        pointerPath.reset();
        pointerPath.moveTo(0, centerCircleRadius);
        pointerPath.lineTo(-pointerLengthLeftX, 0);
        pointerPath.lineTo(0, -centerCircleRadius);

        canvas.drawPath(pointerPath, indicatorPaint);

        // The hub is drawn after the needle so it covers the needle's base, and the white dot is
        // drawn on top of the hub.
        canvas.drawCircle(0, 0, centerCircleRadius, indicatorPaint);
        indicatorPaint.setColor(Color.WHITE);
        canvas.drawCircle(0, 0, centerCircleRadius / 2, indicatorPaint);

        // 恢复画布
        canvas.restore();
    }

    /**
     * 绘制bg
     */
    private void drawBg(Canvas canvas) {
        // The translation happens before save, so the restore at the end keeps the origin at the
        // dial centre for the rest of onDraw; onDraw relies on drawBg running first.
        canvas.translate(getPaddingLeft() + mRadius, getPaddingTop() + mRadius);
        canvas.save();

        // With the border on, a full-width arc in the border colour goes beneath the inner arc,
        // which is 5 px narrower and 0.5 degrees shorter at each end, so the border stays visible
        // around it.
        if (isShowProgressStroke) {
            arcBgPaint.setColor(colorDialBgStroke);
            arcBgPaint.setStrokeWidth(widthArcBg);
            canvas.drawArc(mProgressRect, startAngle, totalAngle, false, arcBgPaint);
        }
        arcBgPaint.setColor(colorDialBg);
        arcBgPaint.setStrokeWidth(widthArc);
        realProgressStartAngle = startAngle;
        realProgressEndAngle = totalAngle;

        if (isShowProgressStroke) {
            realProgressStartAngle += 0.5f;
            realProgressEndAngle -= 1.0f;
        }

        canvas.drawArc(mProgressRect, realProgressStartAngle, realProgressEndAngle, false, arcBgPaint);

        // A 3 px arc traces the tick circle when the border is shown.
        if (isShowProgressStroke) {
            arcBgPaint.setColor(colorDialBgStroke);
            arcBgPaint.setStrokeWidth(3);
            canvas.drawArc(mMarkRect, startAngle, totalAngle, false, arcBgPaint);
        }

        canvas.rotate(canvasInitRoateAngle, 0, 0);
        arcBgPaint.setColor(colorTickMarkLine);
        // After the init rotation, the negative x axis points at the arc start; the 51 ticks are
        // spaced totalAngle/50 apart, so the last one lands exactly on the arc end, e.g. 3.6
        // degrees apart for a 180-degree sweep.
        for (int i = 0; i < 51; i++) {
            // Every fifth tick is a major tick, 4 px thick and 20 px long instead of 2 and 10;
            // each tick starts 3 px outside the tick circle.
            boolean isBigger = (i % 5 == 0);
            float strokeWidth = isBigger ? 4 : 2;
            float rectWidth = isBigger ? 20 : 10;
            arcBgPaint.setStrokeWidth(strokeWidth);
            // 刻度线沿旋转后画布的x轴负方向绘制
            canvas.drawLine(-mMarkRect.width() / 2 - 3, 0,
                    -mMarkRect.width() / 2 - rectWidth - 3, 0, arcBgPaint);

            // 绘制刻度文字
            if (i % markTextInterval == 0) {
                // Labels go on ticks whose index is a multiple of markTextInterval; the default of
                // 10 labels ticks 0, 10 and so on up to 50, six labels in all.
                drawPointerText(canvas, i);
            }
            canvas.rotate(totalAngle / 50, 0, 0);
        }

        // 恢复画布到进行表盘背景绘制前的状态
        canvas.restore();
    }

    /*
        刻度线文字绘制
        @param canvas 画布对象
        @param place 刻度位于总刻度的第几个
     */
    private void drawPointerText(Canvas canvas, int place) {
        canvas.save();

        // 根据进度值来计算当前值
        String progressValueStr = getProgress(place);
        float fontWidth;
        fontWidth = markTextPaint.measureText(progressValueStr);
        // Offsets the label along the rotated x axis: beyond the tick circle by half the label
        // width plus 50 px when marks are outside, or inside it by half the label width otherwise.
        float translateX = isMarkOutside ? (-mMarkRect.width() / 2 - (fontWidth / 2) - 50) :
                (-mMarkRect.width() / 2 + fontWidth / 2) ;

        float fontHeight = markFontMetrics.bottom - markFontMetrics.top;
        // Setting the baseline at half the font height minus the descent puts the text's vertical
        // middle on the tick line.
        float translateY = (fontHeight / 2 - markFontMetrics.bottom);

        canvas.translate(translateX, translateY);

        // 抵消画布的旋转，使文字保持水平
        float currTextAngle = (-totalAngle / 50 * place);
        // The tick loop has rotated by the init angle plus place·totalAngle/50, so subtracting
        // both turns the text upright; e.g. place 10 at 180 degrees undoes 36 degrees.
        canvas.rotate(currTextAngle - canvasInitRoateAngle, translateY * 1.5f, -translateY);

        canvas.drawText(progressValueStr, 0, 0, markTextPaint);

        canvas.restore();
    }

    private String getProgress(int place) {
        // The label value grows linearly with the tick index: with maxProgress 100, tick 25 gives
        // 50 and tick 50 gives the maximum.
        float progress = (maxProgress / 50) * place;

        return mFloatFormat.format(progress);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        // Attributes are read by index into the ClockView styleable, and each call supplies the
        // value used when that attribute is absent.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ClockView);
        totalAngle = typedArray.getFloat(0, 180f);

        // Dimension defaults, text sizes included, are dp values scaled by the system density.
        mRadius = (int) typedArray.getDimension(15, DEFAULT_RADIUS_DIAL * density);
        widthArcBg = (int) (typedArray.getDimension(19, DEFAULT_STROKE_WIDTH * density));
        markTextSize = (int) typedArray.getDimension(12, DEFAULT_TEXT_SIZE * density);

        colorProgress = typedArray.getColor(5, DEFAULT_DIAL_COLOR);
        colorDialBg = typedArray.getColor(2, DEFAULT_DIAL_COLOR);
        colorDialBgStroke = typedArray.getColor(3, DEFAULT_DIAL_COLOR);
        colorTickMarkLine = typedArray.getColor(9, DEFAULT_DIAL_COLOR);
        markColorText = typedArray.getColor(8, DEFAULT_DIAL_COLOR);

        // A value of -1 marks a gradient colour as unset, and onSizeChanged installs the gradient
        // only when neither colour equals it; as an ARGB int, -1 is opaque white, so white also
        // counts as unset.
        colorGradientStart = typedArray.getColor(7, -1);
        colorGradientEnd = typedArray.getColor(6, -1);

        mCurrProgress = typedArray.getFloat(14, 0);
        maxProgress = typedArray.getFloat(13, 100f);

        isMarkOutside = typedArray.getBoolean(10, false);

        isShowProgressStroke = typedArray.getBoolean(18, true);
        isShowIndicator = typedArray.getBoolean(17, true);
        isShowCenterProgress = typedArray.getBoolean(16, false);

        centerTextColor = typedArray.getColor(4, DEFAULT_DIAL_COLOR);
        centerTextSize = (int) typedArray.getDimension(1,
                DEFAULT_PROGERSS_TEXT_SIZE * density);

        markTextInterval = typedArray.getInteger(11, 10);

        // The initial sweep is set directly, without animation; e.g. progress 25 of 100 on a
        // 180-degree sweep draws 45 at once. lastAngle stays 0, so the first setProgress animates
        // from the arc start.
        float progressAngle = totalAngle * mCurrProgress / maxProgress;
        currAngle = progressAngle;
        currAnmiAngle = progressAngle;

        // Centres the sweep on the top of the dial: for 180 the init rotation is 0 and the arc
        // runs clockwise from 180 to 360 degrees; for 270 it is -45, so the arc starts at 135 and
        // passes through the top to 45.
        canvasInitRoateAngle = 90f - totalAngle / 2;
        startAngle = canvasInitRoateAngle + 180;

        // The inner background arc is 5 px thinner than the border arc so the border colour shows
        // around it.
        widthArc = widthArcBg - 5;

        mFloatFormat = new DecimalFormat();
        mFloatFormat.setMinimumFractionDigits(0);
        mFloatFormat.setMaximumFractionDigits(2);

        pointerPath = new Path();
    }

    private void initPaint() {
        markTextPaint = new Paint();
        markTextPaint.setAntiAlias(true);
        markTextPaint.setDither(true);
        markTextPaint.setTextSize(markTextSize);
        markTextPaint.setColor(markColorText);
        markFontMetrics = markTextPaint.getFontMetrics();


        progressTextPaint = new Paint();
        progressTextPaint.setAntiAlias(true);
        progressTextPaint.setDither(true);
        progressTextPaint.setTextSize(centerTextSize);
        progressTextPaint.setColor(centerTextColor);

        arcBgPaint = new Paint();
        arcBgPaint.setAntiAlias(true);
        arcBgPaint.setDither(true);
        arcBgPaint.setStyle(Paint.Style.STROKE);
        arcBgPaint.setColor(Color.LTGRAY);
        arcBgPaint.setStrokeWidth(widthArcBg);

        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setDither(true);
        // Under SRC_ATOP the progress pixels appear only where something is already drawn, keeping
        // the arc within what lies beneath it.
        progressPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
        progressPaint.setStyle(Paint.Style.STROKE);
        // The progress stroke is 10 px narrower than the border arc and 5 px narrower than the
        // inner arc, so it sits inside the track.
        progressPaint.setStrokeWidth(widthArcBg - 10);
        progressPaint.setColor(colorProgress);

        indicatorPaint = new Paint();
        indicatorPaint.setAntiAlias(true);
        indicatorPaint.setDither(true);
        indicatorPaint.setStyle(Paint.Style.FILL);
        indicatorPaint.setColor(colorProgress);

    }

    // 设置进度条的渐变色
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        if (colorGradientStart != -1 && colorGradientEnd != -1) {
            int[] SweepGradientColor = {colorGradientStart, colorGradientEnd};
            // The gradient is centred on the origin, which drawBg moves to the dial centre;
            // positions run clockwise from 3 o'clock, so the start colour fills up to 0.6 (216
            // degrees), blends until 0.7 (252 degrees), and the end colour fills the rest. A
            // shader set on a paint takes precedence over its plain colour.
            SweepGradient sweepGradient = new SweepGradient(0, 0, SweepGradientColor, new float[]{0.6f, 0.7f});
            progressPaint.setShader(sweepGradient);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    public void animateToDegree(float degree) {
        // Animates from the previous target, not from the sweep currently drawn, and stores the
        // new target at once so the next call starts from it.
        final ValueAnimator valueAnimator = ValueAnimator.ofFloat(lastAngle, degree);
        lastAngle = degree;

        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // Each frame is rounded to two decimals, e.g. 45.678 becomes 45.68, before a
                // redraw is requested.
                currAnmiAngle = (float) Math.round(100 * (Float) valueAnimator.getAnimatedValue()) / 100;
                invalidate();
            }
        });
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimator.setDuration(animPlayTime);
        valueAnimator.start();
    }

    /**
     * 设置进度颜色
     *
     * @param color
     */
    public void setProgressColor(int color) {
        // Changes the colours of the progress arc, the knob (which reads colorProgress on each
        // draw) and the centre text, but does not invalidate the view.
        centerTextColor = color;
        colorProgress = color;

        progressPaint.setColor(centerTextColor);
        progressTextPaint.setColor(centerTextColor);
    }

    /**
     * Formats with at least one integer digit, up to two decimals and no grouping; e.g. 0.5f gives
     * "0.5" and 3f gives "3".
     */
    public static String getFormatFloatStr(float floatValue) {
        if (mDecimalFormat == null) {
            mDecimalFormat = new DecimalFormat();
            mDecimalFormat.setMinimumIntegerDigits(1);
            mDecimalFormat.setMinimumFractionDigits(0);
            mDecimalFormat.setMaximumFractionDigits(2);
            mDecimalFormat.setGroupingUsed(false);
        }

        return mDecimalFormat.format(floatValue);
    }
}
