/*
 * Draws the Y axis limit lines of an MPAndroidChart chart, replacing the base renderer's
 * limit-line pass. For each enabled limit line it converts the limit value to a pixel y and
 * strokes a horizontal line at that height. If a TextContainer is set, it reports that y together
 * with the label and value. It then draws the label at one of four corners around the line. A
 * MyLimitLine can switch its label off, while plain LimitLine labels are drawn whenever their text
 * is not empty. The path, point buffer and clip rectangle are fields reused on every pass, so no
 * objects are allocated while drawing.
 */
package com.soldalio.ui.view.chart;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.soldalio.ui.view.TextContainer;

import java.util.List;

public class MyYAxisRender extends YAxisRenderer {

    /**
     * Optional receiver. When set, it is called once per enabled limit line with that line's pixel
     * y, label and limit value, before the line is drawn.
     */
    private TextContainer mTextContainer;

    protected Path mRenderLimitLines = new Path();
    /**
     * Holds one x,y pair. Only index 1 is read after transformation, because limit lines are
     * horizontal.
     */
    protected float[] mRenderLimitLinesBuffer = new float[2];

    protected RectF mLimitLineClippingRect = new RectF();

    public MyYAxisRender(ViewPortHandler viewPortHandler, YAxis yAxis, Transformer trans) {
        super(viewPortHandler, yAxis, trans);
    }

    /**
     * Draws the LimitLines associated with this axis to the screen.
     * This is the standard YAxis renderer using the YAxis limit lines.
     */
    @Override
    public void renderLimitLines(Canvas c) {

        List<LimitLine> limitLines = mYAxis.getLimitLines();

        if (limitLines == null || limitLines.size() <= 0)
            return;

        float[] pts = mRenderLimitLinesBuffer;
        // x is fixed at 0 and never read back; only y is converted to pixels.
        pts[0] = 0.f;
        pts[1] = 0.f;

        Path limitLinePath = mRenderLimitLines;
        limitLinePath.reset();

        for (int i = 0; i < limitLines.size(); i++) {

            LimitLine l = limitLines.get(i);

            if (!l.isEnabled())
                continue;

            // The canvas state is saved per line so that the clip set below is undone by
            // restoreToCount at the end of each iteration.
            int clipRestoreCount = c.save();
            mLimitLineClippingRect.set(mViewPortHandler.getContentRect());
            // A negative vertical inset grows the content rect above and below by the line width.
            // With a width of 2, lines lying on the top or bottom content edge are then not cut in
            // half.
            mLimitLineClippingRect.inset(0.f, -l.getLineWidth());
            c.clipRect(mLimitLineClippingRect);

            mLimitLinePaint.setStyle(Paint.Style.STROKE);
            mLimitLinePaint.setColor(l.getLineColor());
            mLimitLinePaint.setStrokeWidth(l.getLineWidth());
            mLimitLinePaint.setPathEffect(l.getDashPathEffect());

            // pts[1] is still in data units here; pointValuesToPixel overwrites it in place with
            // the screen y.
            pts[1] = l.getLimit();

            mTrans.pointValuesToPixel(pts);
            if (mTextContainer != null) {
                mTextContainer.showText(pts[1], l.getLabel(), l.getLimit());
            }

            limitLinePath.moveTo(mViewPortHandler.contentLeft(), pts[1]);
            // The path runs to the full chart width, but the clip rectangle limits it horizontally
            // to the content area.
            limitLinePath.lineTo(mViewPortHandler.getChartWidth(), pts[1]);

            c.drawPath(limitLinePath, mLimitLinePaint);
            // Resetting after each draw keeps earlier lines out of the next line's path, since the
            // path is shared.
            limitLinePath.reset();

            String label = l.getLabel();
            // Plain LimitLine labels are always eligible; only a MyLimitLine can turn its label
            // off.
            boolean isLableEnable = true;
            if (l instanceof MyLimitLine) {
                isLableEnable = ((MyLimitLine) l).isLableEnable();
            }

            // if drawing the limit-value label is enabled
            if (isLableEnable && label != null && !label.equals("")) {

                mLimitLinePaint.setStyle(l.getTextStyle());
                mLimitLinePaint.setPathEffect(null);
                mLimitLinePaint.setColor(l.getTextColor());
                mLimitLinePaint.setTypeface(l.getTypeface());
                // Changing the paint from line style to text style means the line settings are
                // applied again at the top of every iteration.
                mLimitLinePaint.setStrokeWidth(0.5f);
                mLimitLinePaint.setTextSize(l.getTextSize());

                final float labelLineHeight = Utils.calcTextHeight(mLimitLinePaint, label);
                float xOffset = Utils.convertDpToPixel(4f) + l.getXOffset();
                // yOffset covers the line width, the text height and the line's own y offset, so a
                // label below the line clears both the stroke and its own height.
                float yOffset = l.getLineWidth() + labelLineHeight + l.getYOffset();

                final LimitLine.LimitLabelPosition position = l.getLabelPosition();

                if (position == LimitLine.LimitLabelPosition.RIGHT_TOP) {

                    mLimitLinePaint.setTextAlign(Paint.Align.RIGHT);
                    // The baseline is pts[1] - yOffset + labelLineHeight, which equals pts[1] -
                    // lineWidth - l.getYOffset(). With a width of 1 and a y offset of 0, the text
                    // sits with its baseline 1 px above the line.
                    c.drawText(label,
                            mViewPortHandler.contentRight() - xOffset,
                            pts[1] - yOffset + labelLineHeight, mLimitLinePaint);
                } else if (position == LimitLine.LimitLabelPosition.RIGHT_BOTTOM) {

                    mLimitLinePaint.setTextAlign(Paint.Align.RIGHT);
                    // The baseline is a full yOffset below the line. With a width of 1, a text
                    // height of 10 and a y offset of 0, it lands 11 px down, so the text hangs
                    // under the stroke.
                    c.drawText(label,
                            mViewPortHandler.contentRight() - xOffset,
                            pts[1] + yOffset, mLimitLinePaint);
                } else if (position == LimitLine.LimitLabelPosition.LEFT_TOP) {

                    mLimitLinePaint.setTextAlign(Paint.Align.LEFT);
                    c.drawText(label,
                            mViewPortHandler.contentLeft() + xOffset,
                            pts[1] - yOffset + labelLineHeight, mLimitLinePaint);
                } else {
                    // Any other position, including LEFT_BOTTOM, falls here. The text is
                    // left-aligned from the left offset and placed below the line.
                    mLimitLinePaint.setTextAlign(Paint.Align.LEFT);
                    c.drawText(label,
                            mViewPortHandler.offsetLeft() + xOffset,
                            pts[1] + yOffset, mLimitLinePaint);
                }
            }

            // Drops the clip set for this line before the next limit line sets its own.
            c.restoreToCount(clipRestoreCount);
        }
    }

    public void setTextContainer(TextContainer mTextContainer) {
        this.mTextContainer = mTextContainer;

    }
}
