/*
 * Holds the tag items and a set of pre-selected positions. The layout attaches itself in
 * setAdapter. After that, setSelectedList calls back into the layout so it rebuilds every tag
 * view.
 */
package com.soldalio.ui.view.flowlayout;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Gives a TagFlowLayout its tags: one view per item, and the positions to show selected. Setting
 * the selected positions makes the layout that shows this adapter rebuild its tags.
 */
public abstract class TagAdapter<T> {

    private final List<? extends T> mTagDatas;
    /**
     * Positions are not checked against getCount; a position past the end selects nothing.
     */
    private final Set<Integer> mCheckedPosSet = new HashSet<>();
    private TagFlowLayout mLayout;

    public TagAdapter(List<? extends T> datas) {
        mTagDatas = datas;
    }

    public int getCount() {
        return mTagDatas == null ? 0 : mTagDatas.size();
    }

    public T getItem(int position) {
        // Throws for a null list, but getCount treats null as empty, so the layout never asks for
        // an item then.
        return mTagDatas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public void setSelectedList(int... poses) {
        Set<Integer> set = new HashSet<>();
        for (int pos : poses) set.add(pos);
        setSelectedList(set);
    }

    public void setSelectedList(Set<Integer> set) {
        mCheckedPosSet.clear();
        if (set != null) mCheckedPosSet.addAll(set);
        // Before a layout is attached the set is only stored; setAdapter reads it when it builds
        // the tags.
        if (mLayout != null) mLayout.onAdapterChanged(this);
    }

    Set<Integer> getPreCheckedList() {
        return mCheckedPosSet;
    }

    void attach(TagFlowLayout layout) {
        mLayout = layout;
    }
}
