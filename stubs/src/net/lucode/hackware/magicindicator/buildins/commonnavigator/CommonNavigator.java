// Stand-in for MagicIndicator (net.lucode.hackware, not served here): written from the app's calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab row navigator: a horizontally scrollable row of title views built by a
 * CommonNavigatorAdapter, with the adapter's indicator laid under them. The selected title is
 * marked (onSelected, others onDeselected) and scrolled into view; page scrolls move the
 * indicator and blend the titles. In adjust mode the titles share the width equally.
 *
 * Tapping a title does nothing here: the app sets each title's OnClickListener itself.
 */
public class CommonNavigator extends FrameLayout implements IPagerNavigator {

    private static final int SCROLL_STATE_IDLE = 0;

    private final HorizontalScrollView mScrollView;
    private final FrameLayout mContent;
    private final FrameLayout mIndicatorContainer;
    private final LinearLayout mTitleContainer;

    private CommonNavigatorAdapter mAdapter;
    private final List<IPagerTitleView> mTitles = new ArrayList<>();
    private IPagerIndicator mIndicator;
    private final List<PositionData> mPositions = new ArrayList<>();

    private boolean mAdjustMode;
    private int mCurrentIndex;
    private int mScrollState = SCROLL_STATE_IDLE;
    private float mLastScrollValue = -1f;
    private boolean mNeedScrollToSelected;

    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            rebuild();
        }

        @Override
        public void onInvalidated() {
            // nothing to drop: titles stay until the next change
        }
    };

    public CommonNavigator(Context context) {
        super(context);
        mScrollView = new HorizontalScrollView(context);
        mScrollView.setHorizontalScrollBarEnabled(false);
        mScrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mScrollView.setFillViewport(true);
        addView(mScrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mContent = new FrameLayout(context);
        mScrollView.addView(mContent, new HorizontalScrollView.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Indicator first, so the titles are drawn over it.
        mIndicatorContainer = new FrameLayout(context);
        // Always below the titles here; the library can put the indicator on top with
        // setIndicatorOnTop.
        mContent.addView(mIndicatorContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mTitleContainer = new LinearLayout(context);
        mTitleContainer.setOrientation(LinearLayout.HORIZONTAL);
        mContent.addView(mTitleContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    // ---- configuration ---------------------------------------------------------------------

    public void setAdapter(CommonNavigatorAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
        }
        rebuild();
    }

    /** true: the titles share the navigator's width equally; false: each keeps its own width. */
    public void setAdjustMode(boolean adjustMode) {
        mAdjustMode = adjustMode;
        applyTitleLayout();
    }

    public void setLeftPadding(int leftPadding) {
        mTitleContainer.setPadding(leftPadding, mTitleContainer.getPaddingTop(),
                mTitleContainer.getPaddingRight(), mTitleContainer.getPaddingBottom());
    }

    public void setRightPadding(int rightPadding) {
        mTitleContainer.setPadding(mTitleContainer.getPaddingLeft(), mTitleContainer.getPaddingTop(),
                rightPadding, mTitleContainer.getPaddingBottom());
    }

    // ---- IPagerNavigator -------------------------------------------------------------------

    @Override
    public void onAttachToMagicIndicator() {
        // The view tree is built when the adapter is set, so nothing is left to do here.
    }

    @Override
    public void onDetachFromMagicIndicator() {
    }

    @Override
    public void notifyDataSetChanged() {
        rebuild();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        int count = mTitles.size();
        if (mIndicator != null) {
            mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        if (count == 0) {
            return;
        }
        float value = position + positionOffset;
        boolean leftToRight = mLastScrollValue < 0 || value >= mLastScrollValue;
        mLastScrollValue = value;

        // A position outside the titles selects none; past the last title the next one wraps to
        // the first (looping pagers).
        int current = position >= 0 && position < count ? position : -1;
        int next = current < 0 ? -1 : (current + 1) % count;
        float f = Math.max(0f, Math.min(1f, positionOffset));
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = mTitles.get(i);
            if (title == null) {
                continue;
            }
            float selectedness;
            if (i == current) {
                selectedness = 1f - f;
            } else if (i == next) {
                selectedness = f;
            } else {
                selectedness = 0f;
            }
            if (selectedness >= 1f) {
                title.onSelected(i, count);
            } else if (selectedness <= 0f) {
                title.onDeselected(i, count);
            } else if (i == current) {
                title.onLeave(i, count, f, leftToRight);
            } else {
                title.onEnter(i, count, f, leftToRight);
            }
        }

        // Keep the scrolling title row following the page scroll.
        if (current >= 0 && !mAdjustMode && mScrollState != SCROLL_STATE_IDLE && mPositions.size() == count) {
            float center = mPositions.get(current).horizontalCenter();
            if (next > current) {
                center += (mPositions.get(next).horizontalCenter() - center) * f;
            }
            mScrollView.scrollTo((int) (center - mScrollView.getWidth() / 2f), 0);
        }
    }

    @Override
    public void onPageSelected(int position) {
        mCurrentIndex = position;
        applySelection();
        if (mIndicator != null) {
            mIndicator.onPageSelected(position);
        }
        if (mScrollState == SCROLL_STATE_IDLE) {
            if (!scrollToSelected(true)) {
                mNeedScrollToSelected = true;
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        mScrollState = state;
        if (state == SCROLL_STATE_IDLE) {
            mLastScrollValue = -1f;
        }
        if (mIndicator != null) {
            mIndicator.onPageScrollStateChanged(state);
        }
    }

    // ---- building --------------------------------------------------------------------------

    private void rebuild() {
        mTitleContainer.removeAllViews();
        mIndicatorContainer.removeAllViews();
        mTitles.clear();
        mIndicator = null;
        mPositions.clear();
        if (mAdapter == null) {
            return;
        }
        Context context = getContext();
        int count = mAdapter.getCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = mAdapter.getTitleView(context, i);
            mTitles.add(title);
            if (title instanceof View) {
                View view = (View) title;
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                mTitleContainer.addView(view);
            }
        }
        applyTitleLayout();

        mIndicator = mAdapter.getIndicator(context);
        if (mIndicator instanceof View) {
            View view = (View) mIndicator;
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            mIndicatorContainer.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }

        // The selection survives a rebuild (the app selects, then notifies the adapter).
        applySelection();
        if (mIndicator != null) {
            mIndicator.onPageScrollStateChanged(mScrollState);
            mIndicator.onPageSelected(mCurrentIndex);
        }
        mNeedScrollToSelected = true;
        requestLayout();
    }

    private void applyTitleLayout() {
        mTitleContainer.setLayoutParams(new LayoutParams(
                mAdjustMode ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        for (int i = 0; i < mTitleContainer.getChildCount(); i++) {
            View child = mTitleContainer.getChildAt(i);
            LinearLayout.LayoutParams lp;
            if (mAdjustMode) {
                lp = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f);
            } else {
                lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            }
            child.setLayoutParams(lp);
        }
        requestLayout();
    }

    private void applySelection() {
        int count = mTitles.size();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = mTitles.get(i);
            if (title == null) {
                continue;
            }
            if (i == mCurrentIndex) {
                title.onSelected(i, count);
            } else {
                title.onDeselected(i, count);
            }
        }
    }

    // ---- layout ----------------------------------------------------------------------------

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mAdapter == null) {
            return;
        }
        computePositions();
        if (mIndicator != null) {
            mIndicator.onPositionDataProvide(mPositions);
        }
        if (mNeedScrollToSelected && mScrollState == SCROLL_STATE_IDLE) {
            if (scrollToSelected(false)) {
                mNeedScrollToSelected = false;
            }
        }
    }

    /** Title bounds in the indicator's coordinates (the indicator container's origin). */
    private void computePositions() {
        mPositions.clear();
        int dx = mTitleContainer.getLeft() - mIndicatorContainer.getLeft();
        int dy = mTitleContainer.getTop() - mIndicatorContainer.getTop();
        for (int i = 0; i < mTitles.size(); i++) {
            IPagerTitleView title = mTitles.get(i);
            PositionData data = new PositionData();
            if (title instanceof View && ((View) title).getParent() == mTitleContainer) {
                View v = (View) title;
                data.mLeft = dx + v.getLeft();
                data.mTop = dy + v.getTop();
                data.mRight = dx + v.getRight();
                data.mBottom = dy + v.getBottom();
                // Any TextView gets text bounds here; the library takes content bounds only from
                // titles implementing its IMeasurablePagerTitleView and uses the whole view for
                // others.
                if (v instanceof TextView) {
                    TextView tv = (TextView) v;
                    int innerLeft = data.mLeft + tv.getPaddingLeft();
                    int innerRight = data.mRight - tv.getPaddingRight();
                    int available = Math.max(0, innerRight - innerLeft);
                    CharSequence text = tv.getText();
                    Paint paint = tv.getPaint();
                    int textWidth = TextUtils.isEmpty(text) ? 0
                            : (int) Math.ceil(paint.measureText(text, 0, text.length()));
                    textWidth = Math.min(textWidth, available);
                    data.mContentLeft = innerLeft + (available - textWidth) / 2;
                    data.mContentRight = data.mContentLeft + textWidth;
                    Paint.FontMetrics fm = paint.getFontMetrics();
                    int textHeight = (int) Math.ceil(fm.descent - fm.ascent);
                    int innerTop = data.mTop + tv.getPaddingTop();
                    int innerBottom = data.mBottom - tv.getPaddingBottom();
                    data.mContentTop = innerTop + Math.max(0, (innerBottom - innerTop - textHeight) / 2);
                    data.mContentBottom = Math.min(innerBottom, data.mContentTop + textHeight);
                } else {
                    data.mContentLeft = data.mLeft;
                    data.mContentTop = data.mTop;
                    data.mContentRight = data.mRight;
                    data.mContentBottom = data.mBottom;
                }
            }
            mPositions.add(data);
        }
    }

    /** Scrolls the selected title to the middle; false when positions are not known yet. */
    private boolean scrollToSelected(boolean smooth) {
        if (mCurrentIndex < 0 || mCurrentIndex >= mPositions.size()) {
            return false;
        }
        if (mAdjustMode) {
            return true;
        }
        int x = mPositions.get(mCurrentIndex).horizontalCenter() - mScrollView.getWidth() / 2;
        if (smooth) {
            mScrollView.smoothScrollTo(x, 0);
        } else {
            mScrollView.scrollTo(x, 0);
        }
        return true;
    }
}
