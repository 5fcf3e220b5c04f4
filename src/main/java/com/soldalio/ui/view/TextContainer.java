/*
 * A custom view that draws text labels left-aligned at x = 0, each at a vertical position given by
 * its caller. Labels live in a map keyed by their own text, so showing the same text again only
 * moves it. onMeasure sets the width to the widest label plus horizontal padding, and onDraw
 * paints each label. A label longer than 28 characters that contains the split marker becomes two
 * lines around its position; in any other case the marker is removed and one line is drawn.
 */
package com.soldalio.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.soldalio.R;

import java.util.HashMap;

public class TextContainer extends View {

    /**
     * Used as a raw pixel size by the one-argument constructor and as the fallback for the XML
     * dimension.
     */
    private final int DEFALUT_TEXT_SIZE = 20;

    private final int DEFALUT_TEXT_COLOR = Color.LTGRAY;

    // Marker separating the two lines of a long text
    public static final String split = "CompareSplit";

    private Context mContext;

    private float mTextSize;

    private int mTextColor;

    /**
     * Full line height from the font metrics; two-line labels are shifted half of it up and half
     * of it down.
     */
    private float mTextHeigth;

    private Paint mPaint;

    private HashMap<String, Bean> textMap;

    public TextContainer(Context context) {
        super(context);
        textMap = new HashMap<>();
        init(context);
        // Size and color must be set before initPaint, because initPaint reads both.
        mTextSize = DEFALUT_TEXT_SIZE;
        mTextColor = DEFALUT_TEXT_COLOR;
        initPaint();
    }

    public TextContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        textMap = new HashMap<>();
        init(context);
        initAttrs(context, attrs);
    }

    public TextContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textMap = new HashMap<>();
        init(context);
        initAttrs(context, attrs);
    }

    private void init(Context context) {
        mContext = context;
    }

    private void initPaint() {
        mPaint = new Paint();
        mPaint.setColor(mTextColor);
        mPaint.setTextSize(mTextSize);
        mPaint.setDither(true);
        mPaint.setAntiAlias(true);
        Paint.FontMetrics fontMetrics = mPaint.getFontMetrics();
        // Ascent is negative, so this difference is the positive distance from the top to the
        // bottom of a line.
        mTextHeigth = fontMetrics.descent - fontMetrics.ascent;
    }

    public static Rect getTextRect(Paint paint, String text) {
        Rect rect = new Rect();
        paint.getTextBounds(text, 0, text.length(), rect);
        return rect;
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TextContainer);
        mTextSize = ta.getDimension(R.styleable.TextContainer_textSize, DEFALUT_TEXT_SIZE);
        mTextColor = ta.getColor(R.styleable.TextContainer_textColor, DEFALUT_TEXT_COLOR);
        initPaint();
    }



    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        // With no labels the width is only the padding, and the height is taken from the spec
        // whatever its mode.
        if(textMap.size() == 0) {
            setMeasuredDimension(getPaddingLeft() + getPaddingRight(), heightSpecSize);
            return;
        }
        int maxWidth = 0;
        for(String key: textMap.keySet()) {
            String text = textMap.get(key).text;
            float textWidth = mPaint.measureText(text);
            // The marker is never drawn, so its width is removed; the width of
            // "AbcCompareSplitDef" becomes the width of "AbcDef".
            if(text.contains(split)) {
                textWidth -= mPaint.measureText(split);
            }

            // This must match the test in onDraw: a label drawn on two lines needs only the width
            // of its wider half.
            if(text.length() > 28 && text.contains(split)) {
               String[] texts = text.split(split);
               if(texts.length == 2) {
                   textWidth = 0;
                   float width0 = mPaint.measureText(texts[0]);
                   if (textWidth < width0)
                   {
                       textWidth = width0;
                   }
                   float width1 = mPaint.measureText(texts[1]);
                   if (textWidth < width1)
                   {
                       textWidth = width1;
                   }
               }
            }
            if (maxWidth < textWidth) {
                 // Truncating to int can leave the view a fraction of a pixel narrower than the
                 // text.
                 maxWidth = (int) textWidth;
            }
        }

        int width = getPaddingStart() + getPaddingEnd() + maxWidth;


        // EXACTLY keeps the parent's size, AT_MOST clamps the content width to the limit, and
        // UNSPECIFIED uses the content width as is.
        if (widthSpecMode != MeasureSpec.EXACTLY) {
            if (widthSpecMode == MeasureSpec.AT_MOST) {
                width = Math.min(width, widthSpecSize);
            }
            widthSpecSize = width;
        }
        setMeasuredDimension(widthSpecSize, heightSpecSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);


        if(textMap.size() == 0) {
            return;
        }


        for(String key: textMap.keySet()) {
            Bean bean = textMap.get(key);
            String text = bean.text;

            if(text.length() > 28 && text.contains(split)) {
                String[] texts = text.split(split);
                if(texts.length == 2) {
                    // Adding a quarter of the text size pulls the baseline down so the text sits
                    // near pos; with pos 100, size 20 and line height 24, the baselines are 93 and
                    // 117.
                    canvas.drawText(texts[0], 0, bean.pos + mTextSize / 4 - mTextHeigth / 2, mPaint);
                    canvas.drawText(texts[1], 0, bean.pos + mTextSize / 4 + mTextHeigth / 2, mPaint);
                } else {
                    if(text.contains(split)) {
                        text = text.replace(split, "");
                    }
                    canvas.drawText(text, 0, textMap.get(key).pos + mTextSize / 4, mPaint);
                }
            } else {
                if(text.contains(split)) {
                    text = text.replace(split, "");
                }
                canvas.drawText(text, 0, textMap.get(key).pos + mTextSize / 4, mPaint);
            }

        }
    }

    /**
     * The text is the key, so this replaces any earlier position for the same text; requestLayout
     * is needed because the widest label may change.
     */
    public void showText(float pos, String text, float hbase) {
        textMap.put(text, new Bean(pos, text));
        invalidate();
        requestLayout();
    }

    /**
     * Entries are copied into this view's own map, so later changes to the argument's map do not
     * reach this view.
     */
    public void setTextMap(HashMap<String, Bean> inTextMap) {
        textMap.clear();
        textMap.putAll(inTextMap);
        invalidate();
        requestLayout();
    }

    /**
     * Without invalidate or requestLayout, the old labels stay on screen until the view redraws
     * for some other reason.
     */
    public void clear() {
        textMap.clear();
    }

    public void clearAndNotify() {
        textMap.clear();
        invalidate();
        requestLayout();
    }

    public boolean isEmpty() {
        return textMap.size() == 0;
    }

    private static class Bean {
        float pos;
        String text;
        public Bean(float pos, String text) {
            this.pos = pos;
            this.text = text;
        }
    }
}
