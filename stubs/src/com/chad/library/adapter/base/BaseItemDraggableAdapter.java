// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served here): written from the app's calls.
package com.chad.library.adapter.base;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

/**
 * BaseQuickAdapter whose rows can be reordered by dragging, through an ItemTouchHelper built on
 * {@link com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback}. Moves are applied to
 * the adapter's data list.
 */
public abstract class BaseItemDraggableAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    private ItemTouchHelper mItemTouchHelper;
    private boolean mItemDraggable;
    private int mToggleViewId;
    private boolean mDragOnLongPress = true;

    public BaseItemDraggableAdapter(int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }

    /** Enables dragging by a long press anywhere on the row. */
    public void enableDragItem(@NonNull ItemTouchHelper itemTouchHelper) {
        enableDragItem(itemTouchHelper, 0, true);
    }

    /**
     * Enables dragging. With a non-zero toggleViewId only that view of each row starts a drag:
     * by a long press when dragOnLongPress is true, by touching it otherwise.
     */
    public void enableDragItem(@NonNull ItemTouchHelper itemTouchHelper, int toggleViewId, boolean dragOnLongPress) {
        mItemDraggable = true;
        mItemTouchHelper = itemTouchHelper;
        mToggleViewId = toggleViewId;
        mDragOnLongPress = dragOnLongPress;
        if (getItemCount() > 0) {
            notifyDataSetChanged();
        }
    }

    public void disableDragItem() {
        mItemDraggable = false;
        mItemTouchHelper = null;
    }

    public boolean isItemDraggable() {
        return mItemDraggable;
    }

    /** True when the drag starts from a toggle view rather than from a long press on the row. */
    public boolean hasToggleView() {
        return mToggleViewId != 0;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(@NonNull final K holder, int position) {
        super.onBindViewHolder(holder, position);
        if (mItemTouchHelper == null || !mItemDraggable || mToggleViewId == 0) {
            return;
        }
        View toggle = holder.getView(mToggleViewId);
        if (toggle == null) {
            return;
        }
        if (mDragOnLongPress) {
            toggle.setOnTouchListener(null);
            toggle.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (mItemDraggable && mItemTouchHelper != null) {
                        mItemTouchHelper.startDrag(holder);
                        return true;
                    }
                    return false;
                }
            });
        } else {
            toggle.setOnLongClickListener(null);
            toggle.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getActionMasked() == MotionEvent.ACTION_DOWN
                            && mItemDraggable && mItemTouchHelper != null) {
                        mItemTouchHelper.startDrag(holder);
                        return true;
                    }
                    return false;
                }
            });
        }
    }

    /** Called when a row is picked up. */
    public void onItemDragStart(RecyclerView.ViewHolder viewHolder) {
    }

    /** Moves the dragged row's item to the target row's position in the data and on screen. */
    public void onItemDragMoving(RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        int from = source.getAdapterPosition();
        int to = target.getAdapterPosition();
        if (from == RecyclerView.NO_POSITION || to == RecyclerView.NO_POSITION || from == to) {
            return;
        }
        if (from < 0 || to < 0 || from >= mData.size() || to >= mData.size()) {
            return;
        }
        if (from < to) {
            for (int i = from; i < to; i++) {
                Collections.swap(mData, i, i + 1);
            }
        } else {
            for (int i = from; i > to; i--) {
                Collections.swap(mData, i, i - 1);
            }
        }
        notifyItemMoved(from, to);
    }

    /** Called when a dragged row is dropped. */
    public void onItemDragEnd(RecyclerView.ViewHolder viewHolder) {
    }
}
