/*
 * Holds the layout's two id'd views as final public fields. The Impl subclass finds them and
 * passes them through the protected constructor.
 */
package com.soldalio.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout/item_org_select_title (in the form the data-binding compiler writes): the
 * views with ids.
 */
public abstract class ItemOrgSelectTitleBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivArrow;

    @NonNull
    public final TextView tvOrgName;

    /**
     * The views come in alphabetical field order: ivArrow before tvOrgName.
     */
    protected ItemOrgSelectTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                        ImageView ivArrow, TextView tvOrgName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivArrow = ivArrow;
        this.tvOrgName = tvOrgName;
    }
}
