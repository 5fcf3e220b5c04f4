/*
 * Builds one checkable frame per adapter item and keeps the selected positions in step with the
 * frames' checked states. Every adapter change removes all children and rebuilds them. The
 * selection is then taken from the adapter's pre-selected set, so earlier taps are dropped. A tap
 * updates the selection under the max count rule, then calls both listeners even when nothing
 * changed.
 */
package com.soldalio.ui.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.FrameLayout;

import java.util.HashSet;
import java.util.Set;

/**
 * A FlowLayout showing the tags of a TagAdapter. A tap on a tag toggles its selection (with a max
 * select count of 1 the tap moves the selection; at a larger count no more tags are selected),
 * then the select listener and the tag click listener are told, in that order. Each tag view is
 * wrapped in a checkable frame whose checked state the tag view shows.
 */
public class TagFlowLayout extends FlowLayout {

    private TagAdapter mTagAdapter;
    /**
     * Child index equals position, because each item adds exactly one child, in order.
     */
    private final Set<Integer> mSelectedView = new HashSet<>();
    /**
     * -1 means no limit; 0 allows no selection at all.
     */
    private int mSelectedMax = -1;
    private OnSelectListener mOnSelectListener;
    private OnTagClickListener mOnTagClickListener;

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        mOnSelectListener = onSelectListener;
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        mOnTagClickListener = onTagClickListener;
    }

    /** -1: no limit. */
    public void setMaxSelectCount(int count) {
        mSelectedMax = count;
    }

    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        // Attached first, so setSelectedList can reach this layout. A null adapter throws here.
        adapter.attach(this);
        changeAdapter();
    }

    public TagAdapter getAdapter() {
        return mTagAdapter;
    }

    /** A copy of the selected positions. */
    public Set<Integer> getSelectedList() {
        return new HashSet<>(mSelectedView);
    }

    void onAdapterChanged(TagAdapter adapter) {
        if (adapter == mTagAdapter) changeAdapter();
    }

    @SuppressWarnings("unchecked")
    private void changeAdapter() {
        // Old frames and their listeners are removed, and the selection restarts empty before the
        // pre-selected set fills it.
        removeAllViews();
        mSelectedView.clear();
        Set<Integer> preChecked = mTagAdapter.getPreCheckedList();
        for (int i = 0; i < mTagAdapter.getCount(); i++) {
            View tagView = mTagAdapter.getView(this, i, mTagAdapter.getItem(i));
            TagView container = new TagView(getContext());
            // The tag view takes its pressed and checked states from the frame, so selectors
            // inside the tag can show selection.
            tagView.setDuplicateParentStateEnabled(true);
            // A clickable tag with no listener of its own would swallow taps meant for the frame;
            // making it non-clickable lets them reach the frame.
            if (!tagView.hasOnClickListeners()) tagView.setClickable(false);
            LayoutParams lp = tagView.getLayoutParams();
            // The tag's own params become margin params for this layout, keeping its margins, but
            // the frame is sized to wrap.
            LayoutParams outer = lp != null ? generateLayoutParams(lp) : generateDefaultLayoutParams();
            outer.width = LayoutParams.WRAP_CONTENT;
            outer.height = LayoutParams.WRAP_CONTENT;
            // Inside the frame the tag keeps its requested width and height.
            container.addView(tagView, new FrameLayout.LayoutParams(lp != null ? lp.width : LayoutParams.WRAP_CONTENT,
                    lp != null ? lp.height : LayoutParams.WRAP_CONTENT));
            final int position = i;
            // position is captured per item, so the handler knows which tag was tapped.
            container.setOnClickListener(v -> onTagClicked((TagView) v, position));
            addView(container, outer);
            if (preChecked.contains(i)) {
                container.setChecked(true);
                mSelectedView.add(i);
            }
        }
    }

    private void onTagClicked(TagView view, int position) {
        if (view.isChecked()) {
            view.setChecked(false);
            mSelectedView.remove(position);
        } else if (mSelectedMax == 1 && mSelectedView.size() == 1) {
            int old = mSelectedView.iterator().next();
            ((TagView) getChildAt(old)).setChecked(false);
            mSelectedView.clear();
            view.setChecked(true);
            mSelectedView.add(position);
        } else if (mSelectedMax < 0 || mSelectedView.size() < mSelectedMax) {
            view.setChecked(true);
            mSelectedView.add(position);
        }
        // The listener gets a copy, so changes to it do not touch this layout's set.
        if (mOnSelectListener != null) mOnSelectListener.onSelected(new HashSet<>(mSelectedView));
        // The boolean the click listener returns is ignored.
        if (mOnTagClickListener != null) mOnTagClickListener.onTagClick(view, position, this);
    }

    /** The checkable frame around one tag view. */
    private static class TagView extends FrameLayout implements Checkable {
        private static final int[] CHECKED_STATE = {android.R.attr.state_checked};
        private boolean mChecked;

        TagView(Context context) {
            super(context);
        }

        @Override
        public void setChecked(boolean checked) {
            if (mChecked != checked) {
                mChecked = checked;
                refreshDrawableState();
            }
        }

        @Override
        public boolean isChecked() {
            return mChecked;
        }

        @Override
        public void toggle() {
            setChecked(!mChecked);
        }

        @Override
        protected int[] onCreateDrawableState(int extraSpace) {
            // One extra slot is requested so there is room to merge the checked state.
            int[] states = super.onCreateDrawableState(extraSpace + 1);
            if (mChecked) mergeDrawableStates(states, CHECKED_STATE);
            return states;
        }
    }
}
