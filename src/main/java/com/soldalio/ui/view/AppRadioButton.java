/*
 * Draws a notification badge over a radio button: either a small red dot near the top-right corner
 * or a red rounded rectangle holding a count in white text. The setters store which badge to show
 * and its text, then invalidate so onDraw paints the badge after the normal button drawing. The
 * small dot wins whenever both flags are set, and setNumberDot clears it so a count can appear.
 */
package com.soldalio.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.soldalio.R;
import com.soldalio.app.App;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class AppRadioButton extends AppCompatRadioButton {

    private final int circleDotRadius = AutoSizeUtils.dp2px(App.context, 4);
    private final int drawableSize = AutoSizeUtils.dp2px(App.context, 22);//需要根据drawable真实的高度来定
    private final int drawablePadding = AutoSizeUtils.dp2px(App.context, 2);

    private Paint mPaint;
    private float pivotX;//圆心坐标x
    private float pivotY;//圆心坐标y
    //显示在右边的文字
    private String numberText;
    private boolean isShowDot;//是否显示小圆点
    private boolean isShowNumberDot;//是否显示大圆点
    /**
     * Horizontal padding inside the count badge. setNumberDot narrows it to 3dp for the
     * three-character "99+" and restores 4dp otherwise.
     */
    private int rectFPaddingX = AutoSizeUtils.dp2px(App.context, 4);
    private final int rectFPaddingY = AutoSizeUtils.dp2px(App.context, 3);
    private int rectFRadius = AutoSizeUtils.dp2px(App.context, 8);
    //画笔的颜色
    private final int PAINT_COLOR_DEFAULT = getResources().getColor(R.color.colorRedTips);

    public AppRadioButton(Context context) {
        super(context);
        init();
    }

    public AppRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AppRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setStrokeWidth(2);
        mPaint.setAntiAlias(true);
        mPaint.setColor(PAINT_COLOR_DEFAULT);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Shifts the canvas by the horizontal scroll so the badge stays pinned to the view edge
        // when the text is scrolled.
        canvas.translate(getScrollX(), 0);
        // Centre of the small dot is half the drawable size in from the right edge and 13dp down
        // (11dp plus 2dp padding), and the dot has a 4dp radius.
        pivotX = getWidth() - (drawableSize / 2);
        pivotY = drawableSize / 2 + drawablePadding;
        if (isShowDot) {
            // The colour is reset on every draw because the count branch leaves the shared paint
            // white.
            mPaint.setColor(PAINT_COLOR_DEFAULT);
            canvas.drawCircle(pivotX, pivotY, circleDotRadius, mPaint);
        } else if (isShowNumberDot && !TextUtils.isEmpty(numberText)) {
            mPaint.setColor(PAINT_COLOR_DEFAULT);
            mPaint.setTextSize(AutoSizeUtils.dp2px(App.context, 11));
            float dotWidth = mPaint.measureText(numberText);
            // The badge is centred to the right of the horizontal middle by half the drawable plus
            // twice the padding. With the default 4dp padding that is 11dp + 8dp = 19dp past
            // centre.
            pivotX = getWidth() / 2 + drawableSize / 2 + rectFPaddingX * 2;

            Paint.FontMetrics fontMetrics = mPaint.getFontMetrics();
            // Font top is negative and bottom is positive, so the absolute value of their sum
            // serves as the text height that sizes the badge.
            float fontHeight = fontMetrics.top + fontMetrics.bottom;
            float absFontHeight = Math.abs(fontHeight);

            //绘制矩形背景
            RectF r = new RectF(pivotX - rectFPaddingX - dotWidth / 2, 0,
                    pivotX + rectFPaddingX + dotWidth / 2, absFontHeight + rectFPaddingY * 2);
            // The rectangle spans the text width plus the padding on each side, and runs from the
            // top edge down to the text height plus 3dp above and below.
            canvas.drawRoundRect(r, rectFRadius, rectFRadius, mPaint);

            //绘制文字
            mPaint.setColor(getResources().getColor(R.color.colorWhite));
            // Centres the text vertically: the midpoint of the box minus the midpoint of the
            // font's top and bottom gives the baseline, which is then nudged up 1dp.
            float baseY = (r.bottom + r.top - fontMetrics.bottom - fontMetrics.top) / 2;
            baseY -= AutoSizeUtils.dp2px(App.context, 1);
            mPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(numberText, pivotX, baseY, mPaint);
        }
    }

    /**
     * 显示/隐藏小圆点
     */
    public void setShowSmallDot(boolean isShowDot) {
        this.isShowDot = isShowDot;
        invalidate();
    }

    //显示大圆点
    public void setNumberDot(boolean isShow, String number) {
        // A hidden or empty count clears both flags, so no badge of either kind is shown.
        if (!isShow || TextUtils.isEmpty(number)) {
            isShowDot = false;
            isShowNumberDot = false;
            invalidate();
            return;
        }
        isShowNumberDot = isShow;
        numberText = number;

        // "0" is stored as an empty string, so onDraw's empty check draws nothing while the flag
        // stays on.
        if ("0".equals(number)) {
            numberText = "";
        }

        // Counts longer than two characters are capped. For example, "120" becomes "99+" and gets
        // the narrower padding.
        if (numberText.length() > 2) {
            numberText = "99+";
            rectFPaddingX = AutoSizeUtils.dp2px(App.context, 3);
        } else {
            rectFPaddingX = AutoSizeUtils.dp2px(App.context, 4);
        }
        // isShow is always true at this point. Clearing the small dot lets the count branch in
        // onDraw run.
        if (isShow) {
            isShowDot = false;
        }
        invalidate();
    }

    public void setNumberText(String number) {
        setNumberDot(true, number);
    }

}
