/*
 * Draws a string set through SetText by wrapping it into lines by hand. It measures one character
 * at a time and breaks at newlines or when a line would exceed the usable width. The constructor
 * sets up the paint from styled attributes and fixes the usable width from the screen width.
 * initHeight repeats the same wrapping without drawing so onMeasure can report the text's height,
 * and the draw pass also writes that height. The width and height fields are static, so every
 * instance shares them.
 */
package com.soldalio.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.appcompat.widget.AppCompatTextView;

import com.soldalio.R;

import java.util.Vector;

public class CustomTextView extends AppCompatTextView {

    /**
     * Shared by all instances: each constructor overwrites the width, and each measure or draw
     * overwrites the height.
     */
    public static int m_iTextWidth, m_iTextHeight;
    private Paint mPaint = null;
    private String string = "";
    private float LineSpace = 0.0f;//行间距
    private int left_Margin; //左间距
    private int right_Margin; //右间距

    private int bottom_Margin; //底部间距

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CYTextView);
        int screenWidth = dm.widthPixels;
        left_Margin=29;
        right_Margin=29;
        bottom_Margin=29;
        // Attributes are read by raw index. Text size defaults to 34 px, colour to white and line
        // spacing to 15 px.
        float textSize = a.getDimension(2, 34);
        int textColor = a.getColor(1, getResources().getColor(R.color.colorWhite));
        float lineSpace = a.getDimension(0, 15);
        // The value at this index picks the typeface in the switch below: 1 is sans serif, 2
        // serif, 3 monospace, and anything else the default.
        int textStyle = a.getColor(4, 0);
        a.recycle();
        // The usable line width is the full screen width minus 29 px on each side, not the view's
        // own width.
        m_iTextWidth = screenWidth - left_Margin - right_Margin;
        LineSpace = lineSpace;

        mPaint = new Paint();
        mPaint.setAntiAlias(true);// 去除锯齿
        mPaint.setColor(textColor);
        mPaint.setTextSize(textSize);

        switch (textStyle) {
            case 0:
                mPaint.setTypeface(Typeface.DEFAULT);
                break;
            case 1:
                mPaint.setTypeface(Typeface.SANS_SERIF);
                break;
            case 2:
                mPaint.setTypeface(Typeface.SERIF);
                break;
            case 3:
                mPaint.setTypeface(Typeface.MONOSPACE);
                break;
            default:
                mPaint.setTypeface(Typeface.DEFAULT);
                break;
        }

    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 定义Vector对象
        Vector<String> vList = new Vector<String>();
        // 绘制文本
        int iTextLength; // 计算每一行的长度
        int iStart = 0;
        int iDrawTextRow = 0;
        int iWordsWidth;
        int iLineHeight;
        int iRowCount = 0;
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        iTextLength = 0;
        // Row pitch is the font's top-to-descent height rounded up, plus the line spacing
        // truncated to an int.
        iWordsWidth = (int) Math.ceil(fm.descent - fm.top) + (int) LineSpace;
        for (int i = 0; i < string.length(); i++) {
            char ch = string.charAt(i);
            float[] widths = new float[1];
            String srt = String.valueOf(ch);
            mPaint.getTextWidths(srt, widths);
            // 判断文本宽度iTextLength是否小于绘图宽度m_iTextWidth
            if (ch == '\n') {
                iRowCount++;
                String tempStr = string.substring(iStart, i);
                vList.addElement(tempStr);
                iStart = i + 1;
                iTextLength = 0;
            } else {
                // Widths are rounded up per character. For example, with a 100 px limit and 30 px
                // glyphs, the fourth character brings the total to 120 and forces a break after
                // three.
                iTextLength += (int) Math.ceil(widths[0]);
                if (iTextLength <= m_iTextWidth)
                {
                    // The last character flushes whatever remains as the final line.
                    if (i == string.length() - 1)
                    {
                        iRowCount++;
                        String tempStr = string.substring(iStart, this.string.length());
                        vList.addElement(tempStr);
                    }
                } else {
                    iRowCount++;

                    String tmp = string.substring(iStart, i);

                    vList.addElement(tmp);
                    iStart = i;
                    iTextLength = 0;
                    // Stepping back re-reads the overflowing character so it becomes the first one
                    // of the new line.
                    i--;
                }
            }
        }
        iLineHeight = iRowCount * iWordsWidth;
        iDrawTextRow = 2;
        // The recorded height is rows times pitch plus 2 px, the same total initHeight computes.
        m_iTextHeight = iLineHeight + iDrawTextRow; /* 整个文本显示高度 */
        for (int i = 0; i < iRowCount; i++) {
            String drawStr = vList.elementAt(i);
            // Lines are drawn 2 px from the left with the first baseline fixed at 30 px, then one
            // pitch lower for each row.
            canvas.drawText(drawStr, 2, 30 + iWordsWidth * i, mPaint);
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = measureHeight(heightMeasureSpec);
        int width = measureWidth(widthMeasureSpec);
        setMeasuredDimension(width, height);
    }

    private int measureHeight(int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        int result;
        initHeight();
        result = m_iTextHeight;
        // Under AT_MOST the parent's full limit is used instead of the text height. EXACTLY and
        // UNSPECIFIED get the computed height.
        if (mode == MeasureSpec.AT_MOST) {
            result = size;
        }
        return result;
    }

    /**
     * Must follow the same breaking rules as the loop in onDraw, or the measured height and the
     * drawn rows will disagree.
     */
    private void initHeight() {
        int iTextLength; 
        int iWordsWidth;
        int iLineHeight;
        int iRowCount = 0;
        m_iTextHeight = 0;
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        iTextLength = 0;
        iWordsWidth = (int) Math.ceil(fm.descent - fm.top) + (int) LineSpace;
        for (int i = 0; i < string.length(); i++) {
            char ch = string.charAt(i);
            float[] widths = new float[1];
            String srt = String.valueOf(ch);
            mPaint.getTextWidths(srt, widths);

            if (ch == '\n') {
                iRowCount++;
                iTextLength = 0;
            } else {
                iTextLength += (int) Math.ceil(widths[0]);
                if (iTextLength <= m_iTextWidth)
                {
                    if (i == string.length() - 1)
                    {
                        iRowCount++;
                    }
                } else {
                    iRowCount++;
                    iTextLength = 0;
                    i--;
                }
            }
        }
        
        iLineHeight = iRowCount * iWordsWidth;

        m_iTextHeight = iLineHeight +  2;
    }

    private int measureWidth(int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        int result;

        result = 500;
        // Any bounded spec takes its given size, and an unspecified one falls back to 500 px.
        if (mode == MeasureSpec.AT_MOST || mode == MeasureSpec.EXACTLY) {
            result = size;
        }
        return result;
    }

    /**
     * Stores the text to wrap. The next measure and draw read it.
     */
    public void SetText(String string) {
        this.string = string;

    }

}
