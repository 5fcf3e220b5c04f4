/*
 * Builds its child views in code: a drawn puzzle strip on top and a SeekBar of 0 to 100 below it.
 * Touching the slider starts the timer, every move redraws the strip, and letting go runs check(),
 * which compares the progress with mTargetProgress within TOLERANCE. refreshClick picks a new
 * target and puts the slider back at 0; it runs once in the constructor and can be called again to
 * renew the puzzle.
 */
package com.soldalio.ui.view.captcha;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import java.util.Random;

/**
 * Slider captcha: a strip with a gap at a random place and a piece the slider moves. Letting go
 * with the piece on the gap passes (onAccess with the time taken in ms); otherwise it is a failure
 * (onFailed with the count, onMaxFailed from the third on) and the piece goes back to the start.
 */
public class Captcha extends LinearLayout {

    private static final int MAX_FAILED = 3;
    /** How far from the gap, in slider steps of 0..100, still counts as on it. */
    private static final int TOLERANCE = 3;

    private final Random mRandom = new Random();
    private final PuzzleView mPuzzleView;
    private final SeekBar mSeekBar;
    private CaptchaListener mListener;
    /**
     * The gap's position on the same 0 to 100 scale as the slider.
     */
    private int mTargetProgress;
    /**
     * Counts failures in a row and is reset only by a pass, so every failure from the third on
     * calls onMaxFailed again.
     */
    private int mFailedCount;
    /**
     * Set when a drag starts; onAccess reports the milliseconds from then to the release.
     */
    private long mStartTime;

    public interface CaptchaListener {
        String onAccess(long time);

        String onFailed(int failedCount);

        String onMaxFailed();
    }

    public Captcha(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mPuzzleView = new PuzzleView(context);
        // The strip is 120dp tall, and the gap and piece are squares a third of that height.
        addView(mPuzzleView, new LayoutParams(LayoutParams.MATCH_PARENT, dp(120)));
        mSeekBar = new SeekBar(context);
        mSeekBar.setMax(100);
        LayoutParams seekParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        seekParams.topMargin = dp(12);
        addView(mSeekBar, seekParams);
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress changes only move the piece, so a redraw of the strip is all that is
                // needed.
                mPuzzleView.invalidate();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                mStartTime = SystemClock.elapsedRealtime();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                check();
            }
        });
        refreshClick();
    }

    public void setCaptchaListener(CaptchaListener listener) {
        mListener = listener;
    }

    /** A new gap, the piece back at the start. */
    public void refreshClick() {
        // nextInt(61) gives 0 to 60, so the target is 30 to 90 and never near the start position
        // 0.
        mTargetProgress = 30 + mRandom.nextInt(61);
        mSeekBar.setProgress(0);
        mPuzzleView.invalidate();
    }

    private void check() {
        // A target of 57 accepts a release anywhere from 54 to 60; 53 or 61 fails.
        if (Math.abs(mSeekBar.getProgress() - mTargetProgress) <= TOLERANCE) {
            mFailedCount = 0;
            if (mListener != null) mListener.onAccess(SystemClock.elapsedRealtime() - mStartTime);
            return;
        }
        mFailedCount++;
        // The piece goes back to 0 but the gap stays, so the next try is at the same target.
        mSeekBar.setProgress(0);
        if (mListener == null) return;
        if (mFailedCount >= MAX_FAILED) {
            mListener.onMaxFailed();
        } else {
            mListener.onFailed(mFailedCount);
        }
    }

    private int dp(int value) {
        // The result is truncated: 12dp at density 2.625 is 31.5, which becomes 31 px.
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    /** Draws the strip, the gap at the target and the piece at the slider's place. */
    private class PuzzleView extends View {
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        PuzzleView(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // The squares are vertically centred. range is how far a square's left edge can travel
            // while the square stays inside the view.
            int size = getHeight() / 3;
            int top = (getHeight() - size) / 2;
            int range = getWidth() - size;
            mPaint.setColor(Color.parseColor("#DCE6F5"));
            canvas.drawRect(0, 0, getWidth(), getHeight(), mPaint);
            // The gap uses the same mapping as the piece, so when progress equals the target the
            // two squares coincide. With width 1000 and size 120, range is 880, and target 50 puts
            // the gap at 440.
            int gapLeft = range * mTargetProgress / 100;
            mPaint.setColor(Color.parseColor("#7F8FA6"));
            canvas.drawRect(gapLeft, top, gapLeft + size, top + size, mPaint);
            int pieceLeft = range * mSeekBar.getProgress() / 100;
            mPaint.setColor(Color.parseColor("#1E6FD9"));
            // Drawn last so the piece covers the gap when it sits over it.
            canvas.drawRect(pieceLeft, top, pieceLeft + size, top + size, mPaint);
        }
    }
}
